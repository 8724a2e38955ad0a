/*
 * Gives JavaScript video frame thumbnails and media durations through MediaMetadataRetriever. get
 * and getByTimeUs fetch a frame and the duration together, write the frame as a JPEG into a cache
 * directory under a random name, and resolve a map with its file URI, size and duration string.
 * getRingDuring fetches only the duration. Both paths go through getVideoInfos, which picks the
 * data source by path prefix and returns an array whose length and content depend on the requested
 * Type, or null when retrieval fails.
 */
package com.GF.platform.modules;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.UUID;

public class RNThumbnailModule extends ReactContextBaseJavaModule {
    private final ReactApplicationContext reactContext;

    public RNThumbnailModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @ReactMethod
    public void get(String filePath, Promise promise) {
        // A time of -1 is passed through to getFrameAtTime, and a negative time lets the retriever
        // return any frame it considers representative.
        getByTimeUs(filePath, -1, promise);
    }


    @ReactMethod
    public void getByTimeUs(String filePath, int timeUs, Promise promise) {
        Object[] infos = getVideoInfos(filePath,timeUs,Type.ALL);
        // With Type.ALL, a usable result holds two entries, a Bitmap and a duration string; a null
        // array from a failed retrieval, or a null frame failing the instanceof check, rejects
        // here. The duration entry itself may still be null.
        if (infos == null || infos.length != 2 || !(infos[0] instanceof Bitmap)) {
            promise.reject("-1", "E_RNThumnail_ERROR");
            return;
        }

        Bitmap bitmap = (Bitmap) infos[0];
        String timeStr = (String) infos[1];

        // Prefers the external cache while external storage is mounted and falls back to the
        // internal cache; if the chosen directory is null, a thumb folder on external storage is
        // used instead.
        File cacheDir;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheDir = reactContext.getExternalCacheDir();
        } else {
            cacheDir = reactContext.getCacheDir();
        }

        if (cacheDir == null) {
            cacheDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/thumb");
        }

        String cacheDirPath = cacheDir.getAbsolutePath();

        try {

            File cacheDirFile = new File(cacheDirPath);
            if (!cacheDirFile.exists()) {
                cacheDirFile.mkdirs();
            }

            // A random UUID in the name keeps repeated calls from writing over each other's
            // thumbnails.
            String filename = "thumb-" + UUID.randomUUID().toString() + ".jpeg";
            File file = new File(cacheDirPath, filename);
            file.createNewFile();
            OutputStream fOut = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality; the stream is flushed and closed before the
            // path is handed back.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();

            WritableMap map = Arguments.createMap();

            // Width and height are the frame's pixel size, and time is the raw duration metadata
            // string in milliseconds.
            map.putString("path", "file://" + cacheDirPath + "/" + filename);
            map.putDouble("width", bitmap.getWidth());
            map.putDouble("height", bitmap.getHeight());
            map.putString("time", timeStr);

            promise.resolve(map);
        } catch (Exception ex) {
            Log.e("E_RNThumnail_ERROR", String.valueOf(ex.getMessage()));
            promise.reject("E_RNThumnail_ERROR", ex);
        }
    }


    @ReactMethod
    public void getRingDuring(String filePath, Promise promise) {
        Object[] infos = getVideoInfos(filePath, -1, Type.TIME);
        // Type.TIME yields a single-entry array; a null duration fails the instanceof check and
        // rejects.
        if (infos == null || infos.length != 1 || !(infos[0] instanceof String)) {
            promise.reject("-1", "Get time error");
            return;
        }
        String timeStr = (String) infos[0];
        promise.resolve(timeStr);
    }

    @Override
    public String getName() {
        return "RNThumbnail";
    }

    private Object[] getVideoInfos(String filePath, int timeUs,Type type) {
        Object[] result = null;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                if (filePath.startsWith("http")) {
                    retriever.setDataSource(filePath, new HashMap<String, String>());
                } else if (filePath.startsWith("file://")) {
                    retriever.setDataSource(reactContext.getApplicationContext(), Uri.parse(filePath));
                } else {
                    retriever.setDataSource(reactContext.getApplicationContext(), Uri.fromFile(new File(filePath)));
                }
                switch (type){
                    case TIME:
                        {
                            String timeStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            result = new Object[]{ timeStr };
                        }
                        break;
                    case IMAGE:
                        {
                            Bitmap bitmap = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                            result = new Object[]{ bitmap };
                        }
                        break;
                    default: {
                        Bitmap bitmap = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        String timeStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        result = new Object[]{ bitmap, timeStr };
                    }
                    break;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                retriever.release();
            }
        } catch (Throwable throwable) {
            throw lombok.Lombok.sneakyThrow(throwable);
        }
        return result;
    }

    /**
     * Selects what getVideoInfos extracts: TIME gives [duration], IMAGE gives [frame], and ALL,
     * through the default branch, gives [frame, duration].
     */
    private enum Type{
       TIME,IMAGE,ALL;
    }
}
