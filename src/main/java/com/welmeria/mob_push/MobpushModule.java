/*
 * Exposes MobPush to JavaScript as the native module MobPushManager. JavaScript submits privacy
 * consent, calls initPush to start the SDK and register the receiver, and can stop and restart
 * push. Stopping removes that receiver and restarting adds it back. The receiver turns received
 * and opened notifications into maps with title, content, custom_content and push_channel, and
 * emits them through the device event emitter. Custom messages, tag callbacks and alias callbacks
 * are only logged. The registration ID and the stopped state come back through promises.
 */
package com.welmeria.mob_push;

import android.content.Context;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;

import java.util.HashMap;

class MobpushModule extends ReactContextBaseJavaModule {

  private static final String TAG = "gel_log MobPush";
  /**
   * Kept so that sendEvent can reach the JavaScript event emitter.
   */
  private ReactApplicationContext mReactApplicationContext;

  public MobpushModule(ReactApplicationContext reactContext) {
    super(reactContext);
    mReactApplicationContext = reactContext;
  }

  /**
   * A single instance is used for both adding and removing, so removePushReceiver takes off the
   * same object that addPushReceiver registered.
   */
  private MobPushReceiver mobPushReceiver = new MobPushReceiver() {
    @Override
    public void onCustomMessageReceive(Context context, MobPushCustomMessage message) {
      Log.d(TAG, "onCustomMessageReceive: 接收自定义消息 ");
      //自定义消息不做展示
    }

    @Override
    public void onNotifyMessageReceive(Context context, MobPushNotifyMessage message) {
      Log.d(TAG, "onNotifyMessageReceive: 接收通知消息");
      //收到通知
      String title = message.getTitle();
      String content = message.getContent();
      // If the message has no extras, transformMap turns null into an empty custom_content map.
      HashMap<String, String> extrasMap = message.getExtrasMap();
      int channel = message.getChannel();

      WritableMap params = Arguments.createMap();
      params.putString("title", title);
      params.putString("content", content);
      params.putMap("custom_content", MobPushConfig.transformMap(extrasMap));
      params.putInt("push_channel", channel);

      // Emitted as messageReceived when a notification arrives, before any tap.
      sendEvent(MobPushConfig.EVENT_MESSAGE_RECEIVED, params);
    }

    @Override
    public void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage message) {
      Log.d(TAG, "onNotifyMessageOpenedReceive: 接收通知消息被点击事件");
      //通知消息点击事件
      String title = message.getTitle();
      String content = message.getContent();
      HashMap<String, String> extrasMap = message.getExtrasMap();
      int channel = message.getChannel();


      WritableMap params = Arguments.createMap();
      params.putString("title", title);
      params.putString("content", content);
      //附加字段
      params.putMap("custom_content", MobPushConfig.transformMap(extrasMap));
      //通知渠道
      params.putInt("push_channel", channel);
      // Marks the tap case; the received event above carries no clicked key.
      params.putBoolean("clicked", true);
      sendEvent(MobPushConfig.EVENT_REMOTE_NOTIFICATION_RECEIVED, params);
    }

    @Override
    public void onTagsCallback(Context context, String[] tags, int operation, int errorCode) {
      Log.d(TAG, "onTagsCallback: ");
    }

    @Override
    public void onAliasCallback(Context context, String alias, int operation, int errorCode) {
      Log.d(TAG, "onAliasCallback: 接收alias的增改删查操作");
    }
  };

  @ReactMethod
  public void submitPrivacyGrantResult(boolean agree, final Promise promise) {
    // The promise settles only when the SDK calls back: it resolves with the Void result, which is
    // null, or rejects with the SDK's error.
    MobSDK.submitPolicyGrantResult(agree, new OperationCallback<Void>() {
      @Override
      public void onComplete(Void result) {
        // 隐私协议授权结果提交成功
        Log.d(TAG, "隐私协议授权结果提交：成功");

        promise.resolve(result);
      }

      @Override
      public void onFailure(Throwable error) {
        // 隐私协议授权结果提交失败
        Log.d(TAG, "隐私协议授权结果提交：失败");

        promise.reject(error);
      }
    });
  }

  @ReactMethod
  public void initPush() {
    // The SDK is initialised first and the receiver is registered after, so callbacks start
    // reaching JavaScript from here on.
    MobPush.initMobPush();
    MobPush.addPushReceiver(mobPushReceiver);
  }

  @ReactMethod
  public void getRegistrationId(final Promise promise) {
    // The promise resolves asynchronously with whatever ID the SDK returns; this method never
    // rejects it.
    MobPush.getRegistrationId(new MobPushCallback<String>() {
      @Override
      public void onCallback(String rid) {
        Log.d(TAG, "onCallback: registrationId = " + rid);

        promise.resolve(rid);
      }
    });
  }

  @ReactMethod
  public void isPushStopped(final Promise promise) {
    promise.resolve(MobPush.isPushStopped());
  }

  @ReactMethod
  public void restartPush() {
    // Restarts only when push is stopped, and adds back the receiver that stopPush removed.
    if (MobPush.isPushStopped()) {
      MobPush.restartPush();
      MobPush.addPushReceiver(mobPushReceiver);
    }
  }

  @ReactMethod
  public void stopPush() {
    // Stops only when push is running, and also detaches the receiver so no events reach
    // JavaScript.
    if (!MobPush.isPushStopped()) {
      MobPush.stopPush();
      MobPush.removePushReceiver(mobPushReceiver);
    }
  }

  /**
   * JavaScript listeners subscribe to the device event emitter under eventName to receive params.
   */
  private void sendEvent(String eventName, WritableMap params) {
    mReactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
        .emit(eventName, params);
  }

  @Override
  public String getName() {
    // The name JavaScript uses to reach this module among the native modules.
    return "MobPushManager";
  }
}
