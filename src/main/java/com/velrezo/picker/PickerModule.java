/*
 * Exposes a React Native module that lets JavaScript take a photo, pick images from an in-app
 * gallery or pick a video, optionally crop the image, and get back a promise with the file path,
 * size and related fields. openPicker stores the call's options and promise in fields, then starts
 * the camera, VideoSelectActivity or GalleryActivity for a result. onActivityResult later reads
 * those same fields on an AsyncTask to build the reply. Images are copied into the cache, and with
 * cropping on they go through gotoCropImage, whose UCrop result returns to onActivityResult under
 * UCrop.REQUEST_CROP. Only one call can be pending, since the promise and options live in single
 * fields.
 */
package com.velrezo.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.blankj.utilcode.utils.FileUtils;
import com.facebook.hwylog.HWYLog;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.velrezo.picker.imagepicker.imageloager.GalleryActivity;
import com.velrezo.picker.imagepicker.utils.BJMBitmapHelper;
import com.velrezo.picker.imagepicker.utils.ImagePickerUtil;
import com.velrezo.picker.ucrop.UCrop;
import com.velrezo.picker.videopicker.VideoSelectActivity;
import com.reactnativenavigation.controllers.HWYFileProvider;
import com.reactnativenavigation.controllers.NavigationActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public class PickerModule extends ReactContextBaseJavaModule implements ActivityEventListener {

    /**
     * Request codes given to startActivityForResult pick the branch in onActivityResult's if-else
     * chain, so each must differ from the others and from UCrop.REQUEST_CROP, or the earlier
     * branch would take the result.
     */
    private static final int IMAGE_PICKER_REQUEST = 1;
    private static final int TAKE_PICTURE_REQUEST = 2;
    private static final int VIDEO_PICKER_REQUEST = 3;
    /**
     * This rejection code is shared by user cancels, a failed copy in single-image picks and a
     * directory passed as path.
     */
    private static final String E_PICKER_CANCELLED_KEY = "picker_cancel";
    private static final String E_PICKER_CANCELLED_MSG = "User cancelled image selection";
    private static final String E_FAILED_TO_SHOW_PICKER = "E_FAILED_TO_SHOW_PICKER";
    private static final String E_NO_IMAGE_DATA_FOUND = "E_NO_IMAGE_DATA_FOUND";
    private static final String E_ACTIVITY_DOES_NOT_EXIST = "E_ACTIVITY_DOES_NOT_EXIST";
    private Context mContext;
    /**
     * The option fields below are overwritten by each openPicker call and read when the matching
     * result arrives, so they always describe the most recent call.
     */
    private boolean cropping = false;
    private boolean circle = false;
    private boolean multiple = false;
    /**
     * width and height keep their last value when a call omits them; they set the crop aspect
     * ratio and the crop result bound, not the picked image's size.
     */
    private int width = 1280;
    private int height = 1280;
    /**
     * Sent to the gallery as its selection limit; it defaults to 9 when multiple is set, else 1.
     */
    private int maxFiles;
    /**
     * Longest-edge limit in pixels, default 1280: sent to the gallery, used to scale camera photos
     * and given to UCrop as its maximum bitmap size.
     */
    private int maxEdge;
    private boolean gif;
    private boolean video;
    /**
     * Activity captured by openPicker; getImage and gotoCropImage use it, not the activity passed
     * to onActivityResult.
     */
    private Activity activity;
    private boolean camera;
    /**
     * 拍摄的图片文件
     */
    private File cameraOutFile;
    /**
     * 图片存放路径，未传入时使用默认缓存路径
     */
    private String path;
    /**
     * Promise of the pending call; most branches set it to null once settled, so a later result
     * for the same code finds nothing to settle.
     */
    private Promise mPickerPromise;
    //是否使用默认路径（未传入path）
    private boolean useDefaultPath = true;
    /**
     * Set true right after the camera is launched and back to false when its result arrives,
     * whether or not a promise is waiting.
     */
    public static boolean isTakingPicture;

    public PickerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
        // Registering here makes every activity result reaching the React context pass through
        // onActivityResult, which filters by request code.
        reactContext.addActivityEventListener(this);
    }

    @Override
    public String getName() {
        // JavaScript reaches this module under this name.
        return "ImageCropPicker";
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(final Activity activity, final int requestCode, final int resultCode, final Intent data) {
        // Result handling runs in doInBackground because it copies, scales and reads files; the
        // four arguments travel through execute and are cast back in the same order.
        new AsyncTask<Object, Integer, Object>() {
            @Override
            protected Object doInBackground(Object... objects) {
                try {
                    Activity activity = (Activity) objects[0];
                    final int requestCode = (int) objects[1];
                    final int resultCode = (int) objects[2];
                    final Intent data = (Intent) objects[3];
                    if (requestCode == TAKE_PICTURE_REQUEST) {
                        isTakingPicture = false;
                        if (mPickerPromise == null) {
                            return null;
                        }
                        if (resultCode == Activity.RESULT_CANCELED) {
                            mPickerPromise.reject(E_PICKER_CANCELLED_KEY, E_PICKER_CANCELLED_MSG);
                        } else if (resultCode == Activity.RESULT_OK) {
                            File file;
                            // The && means a copy is tried only when the caller gave a path; if
                            // that copy fails, or no path was given, the cache file the camera
                            // wrote is used instead.
                            if (!useDefaultPath && FileUtils.copyFile(cameraOutFile.getAbsolutePath(), path)) {
                                file = new File(path);
                            } else {
                                file = new File(cameraOutFile.getAbsolutePath());
                            }

                            if (file.exists()) {
                                // Because camera is set, getImage(String) scales the photo to
                                // maxEdge and copies it into the cache, so the returned path
                                // points to that copy.
                                WritableMap image = getImage(file.getAbsolutePath());
                                if (new File(Uri.parse(image.getString("path")).getPath()).exists()) {
                                    if (cropping) {
                                        // Cropping starts from the cache copy; the promise stays
                                        // pending until the crop result arrives.
                                        gotoCropImage(Uri.parse(image.getString("path")));
                                    } else {
                                        mPickerPromise.resolve(image);
                                        mPickerPromise = null;
                                    }
                                }
                            }
                        }
                    } else if (requestCode == VIDEO_PICKER_REQUEST) {
                        if (resultCode == Activity.RESULT_CANCELED) {
                            mPickerPromise.reject(E_PICKER_CANCELLED_KEY, E_PICKER_CANCELLED_MSG);
                        } else if (resultCode == Activity.RESULT_OK) {
                            // VideoSelectActivity returns a HashMap under the videos extra; every
                            // value is cast to String, so size, duration and frame dimensions
                            // reach JavaScript as strings, and path carries the first-frame image,
                            // not the video.
                            Bundle extras = data.getExtras();
                            Object videos = extras.get("videos");
                            if (videos instanceof HashMap) {
                                HashMap map = (HashMap) videos;
                                WritableMap video = Arguments.createMap();

                                video.putString("fileName", (String) map.get("fileName"));
                                video.putString("mimeType", (String) map.get("mimeType"));
                                video.putString("filePath", (String) map.get("filePath"));
                                video.putString("fileSize", (String) map.get("fileSize"));
                                video.putString("duration", (String) map.get("duration"));
                                video.putString("path", (String) map.get("firstFrameImgPath"));
                                video.putString("height", (String) map.get("firstFrameImgHeight"));
                                video.putString("width", (String) map.get("firstFrameImgWidth"));
                                mPickerPromise.resolve(video);
                            }
                        }
                    } else if (requestCode == IMAGE_PICKER_REQUEST) {
                        if (mPickerPromise == null) {
                            return null;
                        }
                        if (resultCode == Activity.RESULT_CANCELED) {
                            mPickerPromise.reject(E_PICKER_CANCELLED_KEY, E_PICKER_CANCELLED_MSG);
                        } else if (resultCode == Activity.RESULT_OK) {

                            // GalleryActivity returns the chosen file paths as a serializable list
                            // under resultList.
                            ArrayList<String> resultList = (ArrayList<String>) data.getSerializableExtra("resultList");
                            // In multiple mode each path goes through getImage(String) and the
                            // promise resolves with an array; cropping is not applied on this
                            // branch.
                            if (multiple) {
                                WritableArray result = Arguments.createArray();
                                for (String file : resultList) {
                                    WritableMap image = getImage(file);
                                    result.pushMap(image);
                                }
                                mPickerPromise.resolve(result);
                                mPickerPromise = null;
                            } else {
                                // The target is removed first so the copy below writes a fresh
                                // file; the isFile check leaves anything that is not a regular
                                // file in place.
                                File file1 = new File(path);
                                if (file1.isFile() && file1.exists()) {
                                    file1.delete();
                                }
                                // Only the first selected path is used; a null or empty list stops
                                // the && before the copy and falls to the copy-failure rejection.
                                if (resultList != null && resultList.size() > 0 && FileUtils.copyFile(resultList.get(0), path)) {
                                    Uri uri = Uri.parse("file://" + path);
                                    if (cropping) {
                                        gotoCropImage(uri);
                                    } else {
                                        // used=true makes getImage resolve the real file path from
                                        // the Uri through RealPathUtil before reading bounds.
                                        mPickerPromise.resolve(getImage(uri, true));
                                        mPickerPromise = null;
                                    }
                                } else {
                                    mPickerPromise.reject(E_PICKER_CANCELLED_KEY, "file copy failure");
                                }
                            }
                        }


                    } else if (requestCode == UCrop.REQUEST_CROP) {
                        if (mPickerPromise == null) {
                            return null;
                        }
                        // A null Intent is reported as a cancel; otherwise UCrop.getOutput gives
                        // the cropped file's Uri.
                        if (data != null) {
                            Uri resultUri = UCrop.getOutput(data);
                            if (resultUri != null) {
                                // used=false reads bounds straight from the Uri path, the cache
                                // file that gotoCropImage named.
                                mPickerPromise.resolve(getImage(resultUri, false));
                            } else {
                                mPickerPromise.reject(E_NO_IMAGE_DATA_FOUND, "Cannot find image data");
                            }
                        } else {
                            mPickerPromise.reject(E_PICKER_CANCELLED_KEY, E_PICKER_CANCELLED_MSG);
                        }

                    } else if (requestCode == UCrop.RESULT_ERROR) {
                        mPickerPromise.reject(E_NO_IMAGE_DATA_FOUND, "Cannot find image data");
                    }
                } catch (Exception e) {
                    // Any exception is logged and rejects the pending promise.
                    HWYLog.error("PickerModule onActivityResult ",e);
                    if (mPickerPromise != null) {
                        mPickerPromise.reject(E_NO_IMAGE_DATA_FOUND, e);
                        mPickerPromise = null;
                    }
                }
                return null;
            }
        }.execute(activity, requestCode, resultCode, data);
    }

    @ReactMethod
    public void openPicker(ReadableMap options, final Promise promise) {

        // Falls back to the navigation library's app activity when React reports no current one.
        activity = getCurrentActivity();
        if (activity == null) {
            activity = NavigationActivity.appActivity;
        }
        mPickerPromise = promise;
        if (activity == null) {
            promise.reject(E_ACTIVITY_DOES_NOT_EXIST, "Activity doesn't exist");
            return;
        }
        // With photo permissions missing, a permission dialog is shown and the call returns
        // without starting any picker.
        if (ImagePickerUtil.lacksPermissions(mContext, ImagePickerUtil.PHOTO_SELECT_PERMISSIONS)) {
            ImagePickerUtil.startPermissionDialog(getCurrentActivity(), ImagePickerUtil.PHOTO_SELECT_PERMISSIONS);
            return;
        }
        //multiple
        multiple = options.hasKey("multiple") && options.getBoolean("multiple");
        //width
        width = options.hasKey("width") ? (int) options.getDouble("width") : width;
        //height
        height = options.hasKey("height") ? (int) options.getDouble("height") : height;
        //cropping
        cropping = options.hasKey("cropping") && options.getBoolean("cropping");
        //circle
        circle = options.hasKey("circle") && options.getBoolean("circle");
        //camera
        camera = options.hasKey("camera") && options.getBoolean("camera");
        //最大限制图片数量
        maxFiles = options.hasKey("maxFiles") ? (int) options.getDouble("maxFiles") : (multiple ? 9 : 1);
        //图片最大边
        maxEdge = options.hasKey("maxEdge") ? (int) options.getDouble("maxEdge") : 1280;

        // A caller path must name a file: a directory rejects the call, while any other value
        // turns off default-path use so results are copied there.
        path = options.hasKey("path") ? options.getString("path") : null;
        gif = options.hasKey("gif") && options.getBoolean("gif");
        video = options.hasKey("video") && options.getBoolean("video");
        if (path != null) {
            if (new File(path).isDirectory()) {
                mPickerPromise.reject("picker_cancel", path + " is directory,not a file");
                return;
            }
            useDefaultPath = false;
        } else {
            //默认缓存路径
            path = ImagePickerUtil.getCacheFilePath(activity.getApplicationContext()) + System.currentTimeMillis() + ".jpg";
            // Without a caller path the target is a .jpg in the cache folder named by the current
            // millisecond count.
            useDefaultPath = true;
        }

        if (camera) {
            // The camera always writes to its own timestamped cache file; copying to a caller path
            // happens later in onActivityResult.
            String currentPath = ImagePickerUtil.getCacheFilePath(activity.getApplicationContext())
                    + System.currentTimeMillis() + ".jpg";
            cameraOutFile = new File(currentPath);
            Uri tempPath;
            if (Build.VERSION.SDK_INT < 24) {
                tempPath = Uri.fromFile(cameraOutFile);
            } else {
                tempPath = HWYFileProvider.getUriForFile(activity, activity.getPackageName() + ".provider",
                        cameraOutFile);
            }
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT makes the camera app write the photo to that Uri, so onActivityResult
            // reads the file rather than the returned Intent.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempPath);
            activity.startActivityForResult(cameraIntent, TAKE_PICTURE_REQUEST);
            isTakingPicture = true;
        } else {
            if (video) {
                //调用自带的录制录像，或从相册选取
                Intent intent = new Intent(activity, VideoSelectActivity.class);
                // The video screen gets no options; its result returns under VIDEO_PICKER_REQUEST.
                activity.startActivityForResult(intent, VIDEO_PICKER_REQUEST);
            } else {
                //调用自带的图库
                Intent intent = new Intent(activity, GalleryActivity.class);
                intent.putExtra("type", 2);
                // size carries maxFiles as the selection limit; maxEdge and gif pass through as
                // given.
                intent.putExtra("size", maxFiles);
                intent.putExtra("maxEdge", maxEdge);
                intent.putExtra("gif", gif);
                activity.startActivityForResult(intent, IMAGE_PICKER_REQUEST);
            }
        }

    }

    private WritableMap getImage(Uri uri, boolean used) {
        WritableMap map = new WritableNativeMap();
        String path = uri.getPath();
        if (used) {
            path = RealPathUtil.getRealPathFromURI(activity, uri);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds makes decodeFile fill outWidth and outHeight without allocating
        // pixels; a file that cannot be decoded leaves them at -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        // This local path shadows the field, so the caller's target path is untouched.
        map.putString("path", "file://" + path);
        map.putInt("width", options.outWidth);
        map.putInt("height", options.outHeight);
        return map;
    }

    /**
     * Builds the reply for a picked or captured file by copying it into the cache under a name
     * from its hash, returning that copy's path, size, hash and a random flag.
     */
    private WritableMap getImage(String image) {
        File input = new File(image);
        String fileName = input.getName();
        // suffix keeps the dot, so photo.JPG gives .JPG; a name with no dot makes lastIndexOf
        // return -1 and substring throw, which onActivityResult's catch turns into a rejection.
        String suffix = fileName.substring(fileName.lastIndexOf("."));
        // Only when the last call used the camera is the image scaled to maxEdge by width and
        // saved to the cache under its own name; if saving fails the unscaled file is kept.
        if (camera) {
            //Ensure that the image is not too large
            Bitmap bitmap = BJMBitmapHelper.getScaleBitmapFromFile(image, maxEdge, BJMBitmapHelper.Restrict.WIDTH);
            String tempPath = ImagePickerUtil.getCacheFilePath(activity) + fileName;
            boolean flag = ImagePickerUtil.saveBitMapToSD(bitmap, tempPath, suffix);
            // The bitmap is recycled once saved, since only the file is used afterwards.
            bitmap.recycle();
            if (flag) {
                image = tempPath;
                input = new File(image);
            }
        }
        // The output name comes from this value rather than the source name, so an equal value
        // always yields the same cache path, and it is returned as md5.
        String md5 = ImagePickerUtil.getMD5EncryptedString(ImagePickerUtil.getFileFromSD(image));
        String outputPath = ImagePickerUtil.getCacheFilePath(activity) + md5 + suffix;
        File output;
        output = new File(outputPath);
        // The input is copied, not moved, so the source file stays at its old path.
        FileUtils.copyFile(input.getAbsolutePath(), outputPath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(outputPath, options);
        options.inJustDecodeBounds = false;
        int width = options.outWidth;
        int height = options.outHeight;
        WritableMap map = Arguments.createMap();
        map.putString("path", "file://" + outputPath);
        map.putInt("width", width);
        map.putInt("height", height);
        map.putString("md5", md5);
        // Random flag unique to this result
        map.putString("flag", UUID.randomUUID().toString());
        return map;
    }

    /**
     * Launches UCrop with an output file in the cache directory whose format follows the source:
     * PNG and WebP keep theirs, anything else becomes JPEG.
     */
    private void gotoCropImage(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(uri.getPath(), options);
        // These locals are the source image's bounds; this.width and this.height are the caller's
        // aspect ratio.
        int width = options.outWidth;
        int height = options.outHeight;
        String mimeType = options.outMimeType;
        String fileType;
        if (TextUtils.isEmpty(mimeType) || !("image/png".equals(mimeType) || "image/webp".equals(mimeType))) {
            fileType = Bitmap.CompressFormat.JPEG.name();
        } else {
            // Skips the six characters of "image/", so image/png gives png and image/webp gives
            // webp.
            fileType = mimeType.substring(6);
        }
        // A random UUID name keeps each crop apart from earlier ones; the extension is the
        // lowercased format, such as jpeg or png.
        Uri outPutUri = Uri.fromFile(new File(activity.getCacheDir(), UUID.randomUUID().toString() + "." + fileType.toLowerCase()));
        UCrop uCrop = UCrop.of(uri, outPutUri);
        UCrop.Options op = new UCrop.Options();
        // Upper-casing maps png, webp or JPEG onto the CompressFormat constant names PNG, WEBP and
        // JPEG.
        op.setCompressionFormat(Bitmap.CompressFormat.valueOf(fileType.toUpperCase()));
        // Circle mode forces a 1:1 ratio and hides frame and grid under a round mask; alpha 0x99
        // is 153 of 255, a partly see-through black.
        if (circle) {
            op.setCircleDimmedLayer(true);
            op.setDimmedLayerColor(Color.argb(0x99, 0x00, 0x00, 0x00));
            op.setShowCropFrame(false);
            op.setShowCropGrid(false);
            uCrop.withAspectRatio(1, 1);
        } else {
            op.setCircleDimmedLayer(false);
            op.setShowCropFrame(true);
            op.setShowCropGrid(true);
            // Otherwise the ratio is the option width to height, so 1280 and 720 give 16:9.
            uCrop.withAspectRatio(this.width, this.height);
        }
        op.setToolbarColor(Color.argb(0xff, 0x00, 0x00, 0x00));
        op.setStatusBarColor(Color.argb(0xff, 0x00, 0x00, 0x00));
        op.setHideBottomControls(true);
        op.setCompressionQuality(100);
        /**
         * ucrop 限制图片最大边
         */
        op.setMaxBitmapSize(maxEdge);
        // wid*hei > 5M
        if (width * height > 5 * 1024 * 1024) {
            // The threshold is 5*1024*1024 = 5,242,880 pixels: a 3000x2000 source (6,000,000)
            // exceeds it, a 2000x2000 one (4,000,000) does not.
            int reqWidth;
            int reqHeight;
            // The result bound keeps the caller's ratio with its longer side at maxEdge: width
            // 1280, height 720 and maxEdge 1280 give 1280x720; equal sides take the else branch
            // and give a square.
            if (this.width > this.height) {
                reqWidth = maxEdge;
                reqHeight = (int) (maxEdge * 1.0d / this.width * this.height);
            } else {
                reqHeight = maxEdge;
                reqWidth = (int) (maxEdge * 1.0d / this.height * this.width);
            }
            uCrop.withMaxResultSize(reqWidth, reqHeight);
        }
        uCrop.withOptions(op);
        // UCrop's result comes back to onActivityResult under UCrop.REQUEST_CROP, where the
        // still-pending promise is settled.
        uCrop.start(activity);
    }
}
