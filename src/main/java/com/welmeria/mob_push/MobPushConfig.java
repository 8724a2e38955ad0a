/*
 * Names the events sent from native code to JavaScript and the push action strings, and converts a
 * string map into a React Native WritableMap for those events.
 */
package com.welmeria.mob_push;

import com.facebook.hwylog.HWYLog;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class MobPushConfig {

  /**
   * native发送给js端的event
   */
  public static final String EVENT_REMOTE_NOTIFICATION_RECEIVED = "remoteNotificationReceived"; //通知消息被点击
  public static final String EVENT_LOCAL_NOTIFICATION_RECEIVED = "localNotificationReceived"; // 本地通知
  public static final String EVENT_REGISTERED = "remoteNotificationsRegistered"; // 获取registrationID
  public static final String EVENT_MESSAGE_RECEIVED = "messageReceived"; // 收到通知消息
  public static final String ACTION_ON_REGISTERED = "XGPushNotificationOnRegisterResult"; // 获取registrationID
  public static final String ACTION_ON_NOTIFICATION_SHOWED = "XGPushNotificationOnShowed"; // 通知消息被展示
  public static final String ACTION_ON_NOTIFICATION_CLICKED = "XGPushNotificationOnClicked"; // 通知消息被点击
  public static final String ACTION_ON_TEXT_MESSAGE = "XGPushNotificationOnTextMessage"; // 自定义消息


  /**
   * Copies each key and value as a string. A null map gives an empty map. If an exception happens
   * partway, it is logged and the entries copied so far are returned.
   */
  public static WritableMap transformMap(HashMap<String, String> map) {
    WritableMap params = Arguments.createMap();
    if (map == null) {
      return params;
    }
    try {
      Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
      while (iterator.hasNext()) {
        Map.Entry<String, String> entry = iterator.next();
        params.putString(entry.getKey(), entry.getValue());
      }
    } catch (Exception e) {
      e.printStackTrace();
      HWYLog.error("Util transformMap", e);
    }
    return params;
  }
}
