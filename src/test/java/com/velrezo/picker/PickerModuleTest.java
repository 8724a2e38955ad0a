/*
 * Runs ImageCropPicker's openPicker through the navigation host's React instance, and plays the
 * part of the gallery, crop and camera screens by feeding their results back through the
 * activity's shadow. Each test chooses PickerPackage before building NavigationActivity, grants
 * the photo permissions, starts a call and then reads its how and value fields. Later steps finish
 * asynchronously, so the test sleeps and idles the main looper until the next screen starts or the
 * call settles, with "resolve" and an image map or array.
 */
package com.velrezo.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.GF.platform.R;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.reactnativenavigation.NavigationApplication;
import com.reactnativenavigation.PackagesApplication;
import com.reactnativenavigation.controllers.NavigationActivity;
import com.velrezo.picker.imagepicker.imageloager.GalleryActivity;
import com.velrezo.picker.imagepicker.utils.ImagePickerUtil;
import com.velrezo.picker.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** ImageCropPicker through the React Native host: a gallery image cropped to the asked ratio, a camera photo kept at the asked path. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PackagesApplication.class)
public class PickerModuleTest {

    @Test
    public void galleryImageIsCroppedToTheRequestedRatio() throws Exception {
        // This must come before the activity is built, because that creates the React context.
        PackagesApplication.use(new PickerPackage());
        Application app = NavigationApplication.instance;
        shadowOf(app).grantPermissions(ImagePickerUtil.PHOTO_SELECT_PERMISSIONS);
        File source = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            // A 400 x 400 PNG serves as the picked image.
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ReactInstanceManager host = NavigationApplication.instance.getReactGateway().getReactInstanceManager();

        // Asks for a 200 x 100 crop, a ratio of 2:1.
        ReactInstanceManager.Call call = host.callModule("ImageCropPicker", "openPicker",
                "[{\"cropping\": true, \"width\": 200, \"height\": 100}]");
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), gallery.intent.getComponent().getClassName());
        // The gallery returns the chosen paths as a string ArrayList under resultList.
        ArrayList<String> chosen = new ArrayList<>(Collections.singletonList(source.getAbsolutePath()));
        shadow.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().putExtra("resultList", chosen));

        ShadowActivity.IntentForResult crop = null;
        // The crop screen starts only after the gallery result is processed; the test polls up to
        // 100 times, 50 ms apart.
        for (int i = 0; i < 100 && crop == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            crop = shadow.getNextStartedActivityForResult();
        }
        assertNotNull("crop screen started", crop);
        // The real crop screen is built from the crop intent and its done button is pressed; its
        // result code and intent are then handed back, as if it had returned.
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        cropScreen.findViewById(R.id.ucrop_done).performClick();
        shadow.receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        for (int i = 0; i < 100 && call.how == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("resolve", call.how);
        ReadableMap image = (ReadableMap) call.value;
        // The 400-wide source keeps its full width and is cut to 2:1, giving 400 x 200 rather than
        // being scaled to 200 x 100.
        assertEquals(400, image.getInt("width"));
        assertEquals(200, image.getInt("height"));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // path is a URI string, so only its path part is opened; the file's own height is 200 too.
        BitmapFactory.decodeFile(Uri.parse(image.getString("path")).getPath(), bounds);
        assertEquals(200, bounds.outHeight);
    }

    @Test
    public void photosPickedTogetherStayInTheGallery() throws Exception {
        PackagesApplication.use(new PickerPackage());
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(ImagePickerUtil.PHOTO_SELECT_PERMISSIONS);
        // A 40 x 30 JPEG in the app's files folder.
        File source = new File(activity.getFilesDir(), "photo.jpg");
        OutputStream out = new FileOutputStream(source);
        Bitmap.createBitmap(40, 30, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();

        ReactInstanceManager.Call call = NavigationApplication.instance.getReactGateway().getReactInstanceManager()
                .callModule("ImageCropPicker", "openPicker", "[{\"multiple\": true}]");
        ShadowActivity shadow = shadowOf(activity);
        // The only activity started for a result here is the gallery.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("resultList", new ArrayList<>(Collections.singletonList(source.getPath()))));
        for (int i = 0; i < 100 && call.how == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The picked file is still there, and the returned path names an existing file.
        assertTrue(source.exists());
        ReadableMap image = ((ReadableArray) call.value).getMap(0);
        assertTrue(new File(Uri.parse(image.getString("path")).getPath()).exists());
        assertEquals(40, image.getInt("width"));
    }

    @Test
    public void cameraPhotoIsCopiedToTheRequestedPath() throws Exception {
        PackagesApplication.use(new PickerPackage());
        Application app = NavigationApplication.instance;
        shadowOf(app).grantPermissions(ImagePickerUtil.PHOTO_SELECT_PERMISSIONS);
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ReactInstanceManager host = NavigationApplication.instance.getReactGateway().getReactInstanceManager();
        // The path asked for in the camera call, under the app's files folder.
        File wanted = new File(app.getFilesDir(), "avatar.jpg");

        ReactInstanceManager.Call call = host.callModule("ImageCropPicker", "openPicker",
                "[{\"camera\": true, \"path\": \"" + wanted + "\"}]");
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The flag is set while the camera result is pending.
        assertEquals(true, PickerModule.isTakingPicture);
        // the camera app writes its photo to the URI it was given
        try (OutputStream out = app.getContentResolver().openOutputStream(
                (Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            // A 300 x 200 JPEG written through the EXTRA_OUTPUT URI.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result intent is empty; the photo is found through the URI given to the camera.
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        for (int i = 0; i < 100 && call.how == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("resolve", call.how);
        // The flag is cleared once the result has been handled.
        assertEquals(false, PickerModule.isTakingPicture);
        ReadableMap image = (ReadableMap) call.value;
        assertEquals(300, image.getInt("width"));
        // the photo is kept at the asked path; JS gets its scaled copy in the cache, named by its digest
        String md5 = ImagePickerUtil.getMD5EncryptedString(ImagePickerUtil.getFileFromSD(Uri.parse(image.getString("path")).getPath()));
        assertEquals(md5, image.getString("md5"));
        // The asked path holds the photo as a non-empty file.
        assertTrue(wanted.length() > 0);
    }
}
