package com.jalvivel.foundation.bean;

/**
 * Easy-login data the host saves in BaseSdkTools; only stored by this library.
 */
public class EasyLoginData {
}
