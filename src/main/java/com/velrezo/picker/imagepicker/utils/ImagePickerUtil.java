/*
 * Static helpers for the picker: the cache path and permission checks hand off to GFUtil, and the
 * rest write bitmaps, read whole files and hash bytes.
 */
package com.velrezo.picker.imagepicker.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.GF.platform.im.util.GFUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * File, permission and digest helpers of the image picker; the cache and permission ones are GFUtil's.
 */
public class ImagePickerUtil {

    /**
     * Camera plus external storage read and write, for passing to lacksPermissions and
     * startPermissionDialog.
     */
    public static final String[] PHOTO_SELECT_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** The app's cache folder, ending with "/" (the IM's helper: one place for both). */
    public static String getCacheFilePath(Context context) {
        return GFUtil.getCacheFilePath(context);
    }

    public static boolean lacksPermissions(Context context, String[] permissions) {
        return GFUtil.lacksPermissions(context, permissions);
    }

    public static void startPermissionDialog(Activity activity, String[] permissions) {
        GFUtil.startPermissionDialog(activity, permissions);
    }

    /** Writes the bitmap to path, as PNG for a ".png" suffix, else as JPEG; false on failure. */
    public static boolean saveBitMapToSD(Bitmap bitmap, String path, String suffix) {
        // Only ".png" gives PNG; ".jpg", ".jpeg", ".webp" and any other suffix give JPEG.
        Bitmap.CompressFormat format = ".png".equalsIgnoreCase(suffix)
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(path)) {
            // Quality 100 is the highest JPEG setting, and PNG, being lossless, ignores it;
            // try-with-resources closes the stream on every path.
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** The file's bytes, or null when it cannot be read. */
    public static byte[] getFileFromSD(String path) {
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            // The whole file is read into one array sized from its length.
            byte[] bytes = new byte[(int) file.length()];
            // readFully throws if the file ends early, and that also yields null.
            file.readFully(bytes);
            return bytes;
        } catch (IOException e) {
            return null;
        }
    }

    /** Lower-case hex MD5 of the bytes. */
    public static String getMD5EncryptedString(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                // Masking with 0xff stops negative bytes from sign-extending, and %02x pads each
                // to two digits, so the 16 digest bytes give 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // A missing MD5 algorithm becomes an unchecked exception, so callers need no checked
            // handling.
            throw new IllegalStateException(e);
        }
    }
}
