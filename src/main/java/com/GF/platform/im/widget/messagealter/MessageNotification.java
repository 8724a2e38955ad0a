/*
 * Alerts the user to an incoming message with a short sound, a vibration, both or neither, using
 * per-key settings stored as JSON. One shared instance is created lazily from the app activity,
 * and it loads the sound into a one-stream SoundPool when it is built. Each
 * messageNotificationIfNeed call reloads the two flags from disk before choosing which alerts to
 * fire. The flags stay in public fields between calls.
 */
package com.GF.platform.im.widget.messagealter;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;
import android.util.Log;

import com.GF.platform.R;
import com.GF.platform.utils.Environment;
import com.google.gson.Gson;
import com.reactnativenavigation.controllers.NavigationActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class MessageNotification {
    public static final String TAG = "MessageNotification";
    /**
     * The flag value meaning enabled; any other value counts as off.
     */
    private static final int isOpen = 1;

    public Context mContext;
    private SoundPool sp;//声明一个SoundPool
    private Map<Integer, Integer> mapSRC;//存放SoundPool对象加载的音频

    private static MessageNotification messageNotification;

    /**
     * 是否开启震动 1打开 0关闭
     */
    public int vibratorStatus;

    /**
     * 是否开启声音 1打开 0关闭
     */
    public int soundStatus;

    /**
     * Returns null while NavigationActivity.appActivity is null. Otherwise it creates the instance
     * on the first call and returns that same instance afterwards.
     */
    public static MessageNotification getInstance() {
        if (NavigationActivity.appActivity != null) {
            if (messageNotification == null) {
                messageNotification = new MessageNotification(NavigationActivity.appActivity);
            }
        } else {
            return null;
        }
        return messageNotification;
    }

    private MessageNotification(Activity context){
        this.mContext = context.getApplicationContext();
        initSoundPool();
    }

    public void messageNotificationIfNeed(String key){
        checkAPPSettingsInfoIfNeed(key);
        // For example, vibrate 1 with sound 0 only vibrates. Both set to 0 reaches the log-only
        // branch.
        if(vibratorStatus == isOpen && soundStatus != isOpen) {
            vibrated();
        }else if(soundStatus == isOpen && vibratorStatus != isOpen){
            play(1, 0);
        } else if (soundStatus == isOpen && vibratorStatus == isOpen) {//声音和震动都打开的时候
             vibrated();
             play(1, 0);
        } else {//全部禁用
            Log.i(TAG,"This is mute mode！");
        }
    }

    public void vibrated() {
        //获取系统震动服务
        Vibrator vib = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);//震动300毫秒
        vib.vibrate(300);
    }

    private void play(int sound, int number) {
        //第一个参数：Map.put(object,key)；
        //第二个参数：左耳道音量；【0~~~1】
        //第三个参数：右耳道音量；
        //第四个参数：优先级；
        //第五个参数：循环次数；【0 不循环 , -1循环】
        //第六个参数：回放速度；【0.5~~~2 之间】
        sp.play(mapSRC.get(sound), 0.2f, 0.2f, 0, number, 1);
    }

    private void initSoundPool() {
        // Only one stream can play at a time.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);

        mapSRC = new HashMap<Integer, Integer>();

        mapSRC.put(1, sp.load(mContext, R.raw.sound, 0));
    }

    public void checkAPPSettingsInfoIfNeed(String key){
        final String message_settings_folder = key;
        final String message_settings_filename = "global_message_settings" + ".json";
        // Resolves to Environment.getDataPath()/key/global_message_settings.json, so each key has
        // its own settings.
        String path = Environment.getDataPath() + File.separator+ message_settings_folder + File.separator;
        String filePath = path + message_settings_filename;
        File file2 = new File(filePath);
        int status = isOpen;
        if(file2.exists()) {
            InputStream is = null;
            try {
                is = new FileInputStream(file2);
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                String json = new String(buffer, "UTF-8");
                // Gson maps JSON numbers to Double, hence the cast to double before narrowing to
                // int; for example, 1.0 becomes 1.
                Map map = (Map) new Gson().fromJson(json, Map.class);
                vibratorStatus = (int) ((double) map.get("isOpenVibrateNoti"));
                soundStatus = (int) ((double) map.get("isOpenSoundNoti"));
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // With no settings file, sound and vibration both default to enabled.
            vibratorStatus = status;
            soundStatus = status;
        }
    }
}
