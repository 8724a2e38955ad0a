/*
 * Runs a photo-picking flow for native code. A request packs the output settings into a message
 * whose handler starts BJMImageSelectorActivity. The chosen file is decoded with downsampling,
 * rotated by its EXIF tag, scaled to a size that native code answers on the GL thread, and
 * compressed to outputPath. The outcome in mSuccess reaches native code when the mediator
 * broadcast says "onResume", through Cocos2dxActivity.runOnGLThread found by reflection.
 * isOperating blocks overlapping requests, and isExist marks a result still to be reported.
 */
package org.zaltador.gui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.zaltador.foundation.BJMFoundationDefine;

public class BJMSystemImageSelectorHelpler {

    /**
     * On "onResume" it calls runGLThread, which reports only while a request is pending. On
     * "onDestroy" it unregisters this receiver from sActivity.
     */
    public class OnMediatorReceiver extends BroadcastReceiver {
        
        @Override
        public void onReceive(Context context, Intent intent) {
            String key = intent.getAction();
            if (key.equals(ACTION)) {
                String param = intent.getExtras().getString("param");
                if (param.equalsIgnoreCase("onResume")) {
                    runGLThread();
                } else if (param.equalsIgnoreCase("onDestroy")) {
                    Log.i("BJMEngine", "BJMSystemImageSelectorHelpler unregister mediatorRecevier");
                    sActivity.get().unregisterReceiver(mediatorRecevier);
                }
            }
        }
    }

    private final String ACTION = "BjmProxyMediator";

    public static final String PARAM_OUTPUT_WIDTH = "output_width";
    public static final String PARAM_OUTPUT_HEIGHT = "ouput_height";
    public static final String PARAM_COMPRESS_FORMAT = "compress_format";
    public static final String PARAM_QUALITY = "quality";
    public static final String PARAM_OUTPUT_PATH = "output_path";
    public static final String PARAM_USE_CAMERA = "use_camera";

    public static final int INTENT_IMAGE_SELECTOR_ACTIVITY = 12340;
    public static final int INTENT_IMAGE_CLIPPING_ACTIVITY = 12341;
    public static final int INTENT_IMAGE_CAPTURE_ACTIVITY = 12342;

    public static final int MSG_OPEN_IMAGE_SELECTOR_ACTIVITY = 0;

    private static Handler sSystemHandler = null;
    /**
     * sActivity is the constructor's activity: it starts the selector and is the target of the
     * reflected runOnGLThread. imageSelectorActivity is whatever setImageSelectorActivity stored
     * last.
     */
    private static WeakReference<Activity> sActivity = null;
    private static WeakReference<Activity> imageSelectorActivity = null;

    public static int outputWidth = 0;// 输出图片宽
    public static int outputHeight = 0;// 输出图片高
    /**
     * Read by GetCompressFormat. quality is passed directly to Bitmap.compress, and outputPath is
     * the file that DealFileData writes.
     */
    public static String compressFormat = "jpg";
    public static boolean isOperating = false;
    public static boolean useCamera = false;

    public static String outputPath;

    // 图片文件名称(拍照)
    public static Uri photoUri;

    /**
     * Set when a request is accepted and cleared after one report in runGLThread, so each request
     * is reported at most once.
     */
    private static boolean isExist = false;
    public static int quality = 75;
    /**
     * Written by DealFilePath or Close and read when the report runs on the GL thread.
     */
    public static boolean mSuccess = false;
    private OnMediatorReceiver mediatorRecevier = new OnMediatorReceiver();

    public BJMSystemImageSelectorHelpler(Activity activity) {
        sActivity =new WeakReference<Activity>(activity);
        // The handler is built on the constructing thread's looper, before the receiver is
        // registered.
        InitHandler();

        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            sActivity.get().registerReceiver(mediatorRecevier, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            sActivity.get().registerReceiver(mediatorRecevier, filter);
        }
        Log.i("BJMEngine", "BJMSystemImageSelectorHelpler register mediatorRecevier");
    }

    private static void InitHandler() {
        sSystemHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                synchronized (this) {
                    switch (msg.what) {
                    case MSG_OPEN_IMAGE_SELECTOR_ACTIVITY: {
                        // The whole Message, which is Parcelable, is passed as the "msg" extra, so
                        // the activity gets every output setting from its bundle.
                        Intent intent = new Intent(sActivity.get(),
                                org.zaltador.gui.BJMImageSelectorActivity.class);
                        intent.putExtra("msg", msg);
                        sActivity.get().startActivity(intent);
                        break;
                    }
                    default:
                        break;
                    }
                }
            }
        };
    }

    public static void InvokeOpenImageSelectorMessage(int width, int height,
            String format, int quality, String path, int useCamera) {
        if (isOperating) {
            BJMFoundationDefine
                    .LogD("System Image Selector: is running. Skip request!");
            return;
        }

        // Both flags are set before posting, so a second call made before the activity opens is
        // skipped. A nonzero useCamera becomes true.
        isOperating = true;
        isExist = true;
        Message msg = new Message();
        msg.what = MSG_OPEN_IMAGE_SELECTOR_ACTIVITY;
        Bundle b = new Bundle();
        b.putInt(PARAM_OUTPUT_WIDTH, width);
        b.putInt(PARAM_OUTPUT_HEIGHT, height);
        b.putString(PARAM_COMPRESS_FORMAT, format);
        b.putString(PARAM_OUTPUT_PATH, path);
        b.putInt(PARAM_QUALITY, quality);
        b.putBoolean(PARAM_USE_CAMERA, (0 != useCamera));
        msg.setData(b);
        sSystemHandler.sendMessage(msg);
    }

    /**
     * Only the three plain rotation tags map to 90, 180 or 270. Flipped orientations, a missing
     * tag and read failures all give 0.
     */
    public static int readPictureDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degree = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degree = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degree = 270;
                break;

            default:
                break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return degree;
    }

    /**
     * Divides the longer side by 1024. For 4000x3000 this gives 3, and the decoder may round that
     * down to a power of two. For 800x600 it gives 0, which BitmapFactory treats as 1, meaning no
     * subsampling.
     */
    public static final int scaleBitmapSize(int width, int height) {
        int scale = 1;
        if (width > height) {
            scale = width / 1024;
        } else {
            scale = height / 1024;
        }

        return scale;
    }

    public static final Bitmap getScaleBitmapFromFile(String imagePath) {
        Bitmap bm = null;
        File file = new File(imagePath);
        // A missing file returns null without decoding.
        if (!file.exists()) {
            return null;
        }

        int imageDegree = readPictureDegree(imagePath);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(imagePath, options);

        options.inSampleSize = scaleBitmapSize(options.outWidth, options.outHeight);
        options.inInputShareable = true;
        options.inPurgeable = true;
        options.inJustDecodeBounds = false;

        Bitmap bm_ = BitmapFactory.decodeFile(imagePath, options);
        if (bm_ == null) {
            return null;
        }

        // After the full decode these hold the sampled size. For example, 4000x3000 decoded with a
        // sample of 2 becomes 2000x1500.
        int bitmapWidth = options.outWidth;
        int bitmapHeight = options.outHeight;

        if (imageDegree != 0) {
            Log.i("BJMEngine", "getScaleBitmapFromFile, image rotated "
                    + imageDegree + " decoded w, h" + bitmapWidth + ","
                    + bitmapHeight);

            Matrix matrix = new Matrix();
            matrix.postRotate(imageDegree);
            // The unrotated source is recycled once the rotated copy exists. For 90 or 270 degrees
            // the dimensions are swapped, so 2000x1500 becomes 1500x2000 before native code is
            // asked for a size.
            bm = Bitmap.createBitmap(bm_, 0, 0, bm_.getWidth(),
                    bm_.getHeight(), matrix, true);
            bitmapRecycle(bm_);
            if (imageDegree == 90 || imageDegree == 270) { // 转化后宽高切换
                bitmapWidth = options.outHeight;
                bitmapHeight = options.outWidth;
            }
        } else {
            bm = bm_;
        }

        // Only an answer of exactly two positive entries resizes the bitmap. createScaledBitmap
        // can return the same object when the size already matches, and that object is returned
        // without being recycled.
        int[] size = runGLThreadForSize(bitmapWidth, bitmapHeight);
        if (size != null && size.length == 2 && size[0] > 0 && size[1] > 0) {
            Bitmap bm_1 = Bitmap
                    .createScaledBitmap(bm, size[0], size[1], true);
            if (bm_1.equals(bm)) {
                return bm;
            }
            bitmapRecycle(bm);
            bm = bm_1;
        }
        return bm;
    }

    /**
     * Any value other than "png" falls back to JPEG.
     */
    public static Bitmap.CompressFormat GetCompressFormat() {
        // jpg, png
        if (compressFormat.equalsIgnoreCase("jpg")) {
            return Bitmap.CompressFormat.JPEG;
        } else if (compressFormat.equalsIgnoreCase("png")) {
            return Bitmap.CompressFormat.PNG;
        } else {
            return Bitmap.CompressFormat.JPEG;
        }
    }

    /**
     * The bitmap is recycled on every path, so the caller must not draw it afterwards. A false
     * return means the file could not be written.
     */
    private static boolean DealFileData(Bitmap bitmap) {
        Bitmap.CompressFormat format = GetCompressFormat();
        FileOutputStream fout;
        boolean result = true;
        try {
            // The stream is closed after writing, so the data is flushed. A failure to open or
            // close the file counts as an error.
            fout = new FileOutputStream(outputPath);
            bitmap.compress(format, quality, fout);
            fout.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            result = false;
        } catch (IOException e) {
            e.printStackTrace();
            result = false;
        }

        if (!result) {
            BJMFoundationDefine.LogD("System Image Selector: Fail to capture image from Album!");
        }
        bitmapRecycle(bitmap);

        return result;
    }

    /**
     * If decoding yields null, isOperating and mSuccess stay unchanged and false is returned. The
     * second recycle is a no-op because bitmapRecycle checks isRecycled.
     */
    public static boolean DealFilePath(String filePath) {
        boolean result = false;
        Bitmap bitmap = getScaleBitmapFromFile(filePath);
        if (bitmap != null) {
            result = DealFileData(bitmap);
            isOperating = false;
            mSuccess = result;
            bitmapRecycle(bitmap);
        }
        return result;
    }

    /**
     * Ends the request without writing any file. The recorded outcome is reported on the next
     * "onResume".
     */
    public static void Close(boolean result) {
        isOperating = false;
        mSuccess = result;
    }

    /**
     * getDeclaredMethod finds only methods declared on that class itself. Any lookup failure is
     * printed and returns null.
     */
    private static Method invokeRunOnGLThreadMethod() {
        String className = "org.cocos2dx.lib.Cocos2dxActivity";
        String mtdName = "runOnGLThread";
        try {
            Class<?> clientClass;
            clientClass = Class.forName(className);
            return clientClass.getDeclaredMethod(mtdName,
                    new Class[] { Runnable.class });
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * mSuccess is read when the runnable runs on the GL thread, not when it is posted. isExist is
     * cleared even if the reflective call throws one of the caught exceptions.
     */
    private static void runGLThread() {
        if (isExist) {
            try {
                Log.i("BJMEngine", "runGLThread imageSelector result");
                Method method = invokeRunOnGLThreadMethod();
                method.invoke(sActivity.get(), new Runnable() {
                    @Override
                    public void run() {
                        nativeImageSelected(mSuccess);
                    }
                });
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

            isExist = false;
        }
    }

    /**
     * A static slot shared between the GL thread, which writes it, and the waiting caller, which
     * reads it.
     */
    private static int[] _retSize = null;

    /**
     * The wait is inside a loop on a done flag under the same lock, so a notify that fires
     * before the wait is not lost. Any failure returns null, and the caller then keeps the
     * unscaled size.
     */
    private static int[] runGLThreadForSize(final int outWidth,
            final int outHeight) {
        // Cleared first so that a failed call cannot return the previous request's size.
        _retSize = null;
        try {
            final Object block = new Object();
            final boolean[] done = new boolean[1];
            Method method = invokeRunOnGLThreadMethod();

            // The calling thread blocks until the GL thread runs this runnable. So this must not
            // be called from the GL thread itself, because the runnable would then wait behind the
            // caller.
            method.invoke(sActivity.get(), new Runnable() {
                @Override
                public void run() {
                    synchronized (block) {
                        BJMSystemImageSelectorHelpler._retSize = nativeQueryImageScaleSize(
                                outWidth, outHeight);
                        done[0] = true;
                        block.notify();
                    }
                }
            });

            synchronized (block) {
                while (!done[0]) {
                    block.wait();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return _retSize;
    }

    /**
     * Returns true only when it actually recycled. A null or already recycled bitmap gives false.
     */
    public static final boolean bitmapRecycle(final Bitmap bitmap) {
        if (null != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
            return true;
        }
        return false;
    }

    public static void setImageSelectorActivity(
            WeakReference<Activity> newImageSelectorActivity) {
        imageSelectorActivity = newImageSelectorActivity;
    };

    /**
     * Does nothing if no activity reference was ever stored.
     */
    public static void closeImageSelectorActivity() {
        if (null != imageSelectorActivity) {
            imageSelectorActivity.get().finish();
        }
    }

    public static native void nativeImageSelected(boolean bFinished);

    /**
     * Given the decoded, rotation-corrected size, it returns the target width and height. Any
     * other shape of answer leaves the bitmap unscaled.
     */
    public static native int[] nativeQueryImageScaleSize(int width, int height);
}
