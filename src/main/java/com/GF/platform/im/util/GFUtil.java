/*
 * Stateless static helpers, apart from the React context used for statistics and one shared
 * Random. Most wrap platform calls and turn failures into a logged error with null, false, "" or
 * an empty list as the result. Callers therefore check the returned value instead of catching
 * exceptions. The JSON helpers read with Gson, which gives numbers as Double.
 */
package com.GF.platform.im.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.GF.platform.R;
import com.GF.platform.im.GFConstant;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.widget.chatkeyboard.base.entity.GFFunction;
import com.GF.platform.utils.ScreenUtils;
import com.facebook.hwylog.HWYLog;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Helpers of the IM views: dates, files, permissions, sizes, the say-hello texts.
 */
public class GFUtil {
    /** A time stamp line shows when two messages are more than this far apart (ms). */
    private static final long TIME_STAMP_GAP = 5 * 60 * 1000;

    /**
     * Null until setReactContext runs; until then, getInfoAcquisition drops every mark.
     */
    private static ReactApplicationContext reactContext;
    private static final Random random = new Random();

    public static void setReactContext(ReactApplicationContext context) {
        reactContext = context;
    }

    /** Hands a usage mark (e.g. "Emoji_[ok]") to the JS side's statistics. */
    public static void getInfoAcquisition(String info) {
        if (reactContext == null) {
            return;
        }
        WritableMap map = Arguments.createMap();
        map.putString("key", info);
        // Emits "hwy.rn.InfoAcquisition" with the map {key: info}; JS code listens for that event
        // name on the device event emitter.
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("hwy.rn.InfoAcquisition", map);
    }

    /** The app's cache folder, ending with a separator. */
    public static String getCacheFilePath(Context context) {
        // getExternalCacheDir returns null when shared storage is unavailable, so the app-private
        // cache is used instead.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        // The trailing separator lets callers append a file name directly.
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * A message time (ms) as the chat shows it: today "HH:mm", yesterday "昨天 HH:mm", this year
     * "MM-dd HH:mm", else "yyyy-MM-dd HH:mm"; the conversation list leaves the clock off all but
     * today's.
     */
    public static String getDate(long time, boolean isList) {
        Calendar now = Calendar.getInstance();
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(time);
        // The clock text is made in every case but returned only for today or when isList is
        // false.
        String clock = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date.getTime());
        // A clone keeps now unchanged. add rolls across year ends, so on the first day of a year,
        // yesterday is the last day of the year before.
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        String day;
        if (sameDay(date, now)) {
            return clock;
        } else if (sameDay(date, yesterday)) {
            day = "昨天";
        } else if (date.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            day = new SimpleDateFormat("MM-dd", Locale.getDefault()).format(date.getTime());
        } else {
            day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date.getTime());
        }
        // For example, yesterday at 08:05 gives "昨天 08:05", or just "昨天" in the list.
        return isList ? day : day + " " + clock;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        // Both year and day of year must match, so the same day in another year counts as a
        // different day. Times are read in the default time zone.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** Whether a message at time (ms) gets its own time line after one shown at lastTime. */
    public static boolean showTimeStamp(double time, double lastTime) {
        // With the 300000 ms gap, messages 300000 ms apart share a time line and messages 300001
        // ms apart do not. abs makes the order of the arguments irrelevant.
        return Math.abs(time - lastTime) > TIME_STAMP_GAP;
    }

    public static int dip2px(Context context, float dp) {
        return ScreenUtils.dp2Px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context, false);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtils.getScreenHeight(context, false);
    }

    public static int getStatusHeight(ReactApplicationContext context) {
        // getIdentifier returns 0 when the platform has no such dimen, and the height is then 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getActionBarHeight(ReactApplicationContext context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            // The theme's action bar size is stored as a dimension, which is converted to pixels
            // for this display.
            return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
        }
        // A theme without the attribute gives 0.
        return 0;
    }

    public static boolean fileExists(String path) {
        // A null path is reported as missing rather than throwing.
        return path != null && new File(path).exists();
    }

    /** The file's bytes, or null when it cannot be read. */
    public static byte[] getFileFromSD(String path) {
        try {
            // The whole file is read into memory at once. A null path or any read error ends in
            // the catch and gives null.
            return Files.readAllBytes(new File(path).toPath());
        } catch (Exception e) {
            HWYLog.error("GFUtil getFileFromSD", e);
            return null;
        }
    }

    public static boolean writeFileFromString(File file, String content, boolean append) {
        if (file.getParentFile() != null) {
            // Missing parent folders are made first. A bare file name has no parent, so this step
            // is skipped.
            file.getParentFile().mkdirs();
        }
        // append true adds to the end of an existing file; false replaces its contents.
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            HWYLog.error("GFUtil writeFileFromString", e);
            return false;
        }
    }

    /** Lower-case hex MD5 of the bytes ("" for none). */
    public static String getMD5EncryptedString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                // b & 0xff turns a signed byte into 0 to 255, so -1 prints as "ff" rather than a
                // negative number. The 16 digest bytes give 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The JSON object as a map, or null when the text is not one. */
    public static Map<String, Object> getMapFromJson(String json) {
        try {
            // Gson reads JSON numbers into such a map as Double, so {"a":1} gives a = 1.0.
            // Malformed text throws into the catch and gives null.
            return new Gson().fromJson(json, new TypeToken<Map<String, Object>>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The greetings offered for a say-hello (asset im/hello_msg.json: rows of {"msg", "sex"}),
     * those for the other one's sex or for any ("sex" absent).
     */
    public static List<Map<String, Object>> getHelloMsgList(Context context, GFMessage message) {
        List<Map<String, Object>> result = new ArrayList<>();
        try (InputStreamReader in = new InputStreamReader(context.getAssets().open("im/hello_msg.json"), StandardCharsets.UTF_8)) {
            List<Map<String, Object>> all = new Gson().fromJson(in, new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            for (Map<String, Object> row : all) {
                Object sex = row.get("sex");
                // Gson gives the number as Double, hence the Number cast: 1.0 becomes 1 and
                // matches a helloYouSex of 1. A sex that is not a number throws into the catch,
                // leaving only the rows kept so far.
                if (sex == null || ((Number) sex).intValue() == message.getHelloYouSex()) {
                    result.add(row);
                }
            }
        } catch (Exception e) {
            // A missing asset or unreadable JSON gives an empty list, never null.
            HWYLog.error("GFUtil getHelloMsgList", e);
        }
        return result;
    }

    /** A random number from min up to, not including, max. */
    public static int getRandomNum(int min, int max) {
        // For example, min 3 and max 7 give 3 to 6. If max is not above min, nextInt throws
        // IllegalArgumentException.
        return min + random.nextInt(max - min);
    }

    public static boolean lacksPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                // Stops at the first permission not granted; an empty array gives false.
                return true;
            }
        }
        return false;
    }

    public static void startPermissionDialog(Activity activity, String[] permissions) {
        // The answer arrives in the activity's onRequestPermissionsResult under
        // GFConstant.PERMISSION_REQUEST_CODE, where hasAllPermissionsGranted can read
        // grantResults.
        ActivityCompat.requestPermissions(activity, permissions, GFConstant.PERMISSION_REQUEST_CODE);
    }

    public static boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        // An empty results array gives true.
        return true;
    }

    /** Says a permission is missing and offers the app's settings page. */
    public static void showMissingPermissionDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("当前应用缺少必要权限，请在设置中打开所需权限。")
                .setNegativeButton("取消", null)
                .setPositiveButton("设置", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
                    // NEW_TASK lets startActivity run from a context that is not an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                })
                .show();
    }

    /**
     * The keyboard's function panel for a chat: album 1, camera 2, then (not for customer service)
     * location 3, card 7 and, in a 1:1 chat, gift 4; each with its red-dot record, keyed by id.
     */
    public static List<GFFunction> getFunctionArray(Context context, int chatType, boolean isCustomerService,
                                                    Map<Integer, Map<String, Object>> reddot) {
        // all and icons are parallel arrays: a row's id, label and icon share an index, so both
        // arrays must change together.
        String[][] all = {{"1", "相册"}, {"2", "拍摄"}, {"3", "位置"}, {"7", "名片"}, {"4", "礼物"}};
        int[] icons = {R.mipmap.bjmgf_message_chat_fun_album, R.mipmap.bjmgf_message_chat_fun_camera,
                R.mipmap.bjmgf_message_chat_fun_location, R.mipmap.bjmgf_message_chat_fun_card, R.mipmap.bjmgf_message_chat_fun_gift};
        // Rows are taken from the front. Customer service gets album and camera, chatType 1 gets
        // all five, and any other chat gets the first four, ending with card.
        int count = isCustomerService ? 2 : chatType == 1 ? 5 : 4;
        List<GFFunction> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            GFFunction f = new GFFunction(all[i][0], all[i][1], "res://" + context.getPackageName() + "/" + icons[i], null);
            if (reddot != null) {
                // The string id is parsed to match the Integer keys; a missing key sets null.
                f.setReddotMap(reddot.get(Integer.parseInt(all[i][0])));
            }
            list.add(f);
        }
        return list;
    }

    public static void showToast(Context context, String text) {
        ToastUtil.show(context, text);
    }

    /**
     * The list's adapter must be a GFHeaderAndFooterRecyclerViewAdapter, or the cast throws
     * ClassCastException; the same holds for setFooterView.
     */
    public static void setHeaderView(RecyclerView recyclerView, View header) {
        ((GFHeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter()).setHeaderView(header);
    }

    public static void setFooterView(RecyclerView recyclerView, View footer) {
        ((GFHeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter()).setFooterView(footer);
    }
}
