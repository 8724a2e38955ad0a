/*
 * Empty marker interface that model interfaces such as IGFChatGameGroupModel extend.
 */
package com.GF.platform.im.model;

public interface GFBaseModel {

}
