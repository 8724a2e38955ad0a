/*
 * Static display helpers: screen height and the shorter screen side, either in pixels or divided
 * by density; dp-to-pixel conversion; and a short toast that can be shown from any thread, either
 * run at once on the main thread or posted through a main-looper Handler.
 */
package com.GF.platform.utils;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

public class ScreenUtils {

    private static Handler mainHandler;


    /**
     * Blocks instantiation, including through reflection, because every member is static.
     */
    private ScreenUtils() {
        throw new UnsupportedOperationException("can not be instanced");
    }

    /**
     * getRealMetrics includes the system bars. When isReal is true the pixels are divided by
     * density, for example 1920 px at density 3.0 gives 640.
     */
    public static int getScreenHeight(Context c, boolean isReal) {
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(dm);
        int ret = dm.heightPixels;
        if (!isReal)
            return ret;
        float density = dm.density;
        return (int) (ret / density);
    }

    public static int getScreenWidth(Context c, boolean isReal) {
        WindowManager wm = ((WindowManager) c.getSystemService(Context.WINDOW_SERVICE));
        Display display = wm.getDefaultDisplay();
        Point p = new Point();
        display.getSize(p);
        // Takes the shorter side, so the result does not depend on orientation. getSize may leave
        // out system decorations, unlike the height method.
        int width = p.x > p.y ? p.y : p.x;// 取宽高中较小的一边
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        if (!isReal)
            return width;
        float density = dm.density;
        return (int) (width / density);
    }

    public static int dp2Px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel instead of truncating: 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5);
    }


    /**
     * 显示Toast弹窗
     */
    public static void showToast(Context activity, String text) {
        // The Handler is created here on every call, and execute depends on it existing before it
        // posts.
        mainHandler = new Handler(Looper.getMainLooper());
        final Context finalActivity = activity;
        final String finalText = text;
        execute(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(finalActivity, finalText, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runs the task at once on the main thread; from any other thread it posts the task to the
     * main looper.
     */
    private static void execute(Runnable runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

}
