package com.dratetor.sdkpermission;

/**
 * Permission helper the host hands to BaseSdkTools; only stored by this library.
 */
public class EasyPermission {
}
