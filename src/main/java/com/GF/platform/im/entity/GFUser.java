package com.GF.platform.im.entity;

/**
 * The signed-in user (GFConstant.user); nothing reads its fields yet.
 */
public class GFUser {
}
