/*
 * Static helpers for Fresco views and for saving a bitmap. saveImageToGallery writes the file and
 * hands it to saveGallery, which registers it with the media store and the scanner. Each step
 * shows a toast with its result.
 */
package com.GF.platform.im.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.GF.platform.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.hwylog.HWYLog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Fresco helpers of the IM views, and saving pictures to the gallery.
 */
public class GFImageUtil {

    /** A controller for uri that plays animations and reuses the view's old controller. */
    public static DraweeController getCommonController(SimpleDraweeView view, String uri) {
        // Passing the old controller lets Fresco reuse it instead of building a new one for the
        // view.
        return Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .setOldController(view.getController())
                .build();
    }

    /** Placeholder, progress bar and failure image while a picture loads. */
    public static void setFrescoProgressAndFailure(Context context, SimpleDraweeView view) {
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        // CENTER_INSIDE shrinks the placeholder and failure images to fit but never enlarges them.
        hierarchy.setPlaceholderImage(R.drawable.placeholder, ScalingUtils.ScaleType.CENTER_INSIDE);
        hierarchy.setProgressBarImage(new ProgressBarDrawable());
        hierarchy.setFailureImage(context.getResources().getDrawable(R.drawable.no_find), ScalingUtils.ScaleType.CENTER_INSIDE);
    }

    /** Writes the bitmap as <now>.<type> (png, else jpeg) into the "hwy" pictures folder and adds it. */
    public static void saveImageToGallery(Context context, Bitmap bitmap, String type) {
        // The folder is hwy at the root of external storage. The result of mkdirs is not checked,
        // so a missing folder shows up as a failed write below.
        File dir = new File(Environment.getExternalStorageDirectory(), "hwy");
        dir.mkdirs();
        // Only "png", in any case, gives PNG: "PNG" gives png, while "gif" or null gives jpg.
        boolean png = "png".equalsIgnoreCase(type);
        String name = System.currentTimeMillis() + (png ? ".png" : ".jpg");
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 matters only for JPEG; PNG is lossless and ignores it.
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            HWYLog.error("GFImageUtil saveImageToGallery", e);
            ToastUtil.show(context, "保存失败");
            // After a failed write, the picture is not added to the gallery.
            return;
        }
        saveGallery(context, file, name);
    }

    /** Adds a saved picture to the media store and tells the scanner. */
    public static void saveGallery(Context context, File file, String name) {
        try {
            // A failure here is only logged; the scan and the success toast still follow.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), name, null);
        } catch (Exception e) {
            HWYLog.error("GFImageUtil saveGallery", e);
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        ToastUtil.show(context, "已保存到相册：" + file.getAbsolutePath());
    }
}
