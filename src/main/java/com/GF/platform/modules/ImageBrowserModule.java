/*
 * Exposes an image viewer and an image saver to React Native JavaScript. `show` turns lists of
 * image URLs plus on-screen bounds into `ImageInfo` records and opens `ImagePreviewActivity` from
 * `NavigationActivity.appActivity`. The bounds come from a JS-supplied `rect` or, when that is
 * absent, from native views looked up by tag on the UI thread. When the preview launched by the
 * tag path returns OK, a `GFOpenShowImageEvent` is posted on the default EventBus. `save`
 * downloads a URL on a background thread into the app's external files folder, then `result`
 * inserts it into MediaStore on the main thread and shows a toast.
 */
package com.GF.platform.modules;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.GF.platform.im.event.normal.GFOpenShowImageEvent;
import com.GF.platform.im.widget.imagesbrowser.ImageInfo;
import com.GF.platform.im.widget.imagesbrowser.ImagePreviewActivity;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.hwylog.HWYLog;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.network.OkHttpClientProvider;
import com.facebook.react.uimanager.NativeViewHierarchyManager;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.UIBlock;
import com.facebook.react.uimanager.UIManagerModule;
import com.reactnativenavigation.controllers.NavigationActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ImageBrowserModule extends ReactContextBaseJavaModule  implements  ActivityEventListener{
    /**
     * Request code shared by the tag path of `show` and `onActivityResult`; only activities
     * started with it can trigger the EventBus post.
     */
    public static final int OPEN_IMAGE_SHOW_VIEW= 789;
    public ImageBrowserModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Without this registration, `onActivityResult` is never called for results delivered to
        // the React context.
        reactContext.addActivityEventListener(this);
    }



    @ReactMethod
    public void show(final  ReadableMap config){
        try {
            // JS numbers arrive as doubles, so the index is truncated, for example 2.0 becomes 2.
            final int index  = (int) config.getDouble("index");
            final ReadableArray sources  =   config.getArray("sources");
            final ReadableArray defaultSources  =   config.getArray("defaultSources");
            // `sourceRects` is optional; `sources` and `defaultSources` are required and must hold
            // at least as many entries as `sources`, or `getString` throws and the exception is
            // only logged below.
            final ReadableArray sourceRects  =  (config.hasKey("sourceRects")?config.getArray("sourceRects"):null);
            if (config.hasKey("rect")){
             final  ReadableMap rect = config.getMap("rect");
             List<ImageInfo> imageInfos  =  new ArrayList<>();
                for (int i =0;i<sources.size();i++){
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setThumbnailUrl(defaultSources.getString(i));
                    imageInfo.setBigImageUrl(sources.getString(i));
                    if (sourceRects!=null){
                        ReadableMap sourceRect  = sourceRects.getMap(i);
                        // The size is converted from dp to device pixels, like every rect value in
                        // this branch.
                        imageInfo.setImageHeight((int) PixelUtil.toPixelFromDIP(sourceRect.getDouble("height")));
                        imageInfo.setImageWidth((int) PixelUtil.toPixelFromDIP(sourceRect.getDouble("width")));
                    }
                    // Only the tapped image gets on-screen bounds; the other entries carry URLs
                    // and optional sizes only.
                    if(i==index){
                        int left = (int) PixelUtil.toPixelFromDIP(rect.getDouble("x")) ;
                        int top = (int) PixelUtil.toPixelFromDIP(rect.getDouble("y"));
                        int width  =  (int) PixelUtil.toPixelFromDIP(rect.getDouble("width"));
                        int height =(int) PixelUtil.toPixelFromDIP(rect.getDouble("height")) ;
                        // Right and bottom are converted from the summed dp value instead of left
                        // plus width, so rounding can differ: at density 2.625 with x=10.5 and
                        // width=100, left is 27 and width is 262, but right is 290, not 289.
                        int right = (int) PixelUtil.toPixelFromDIP(rect.getDouble("x")+rect.getDouble("width"));
                        int bottom =(int) PixelUtil.toPixelFromDIP(rect.getDouble("y")+rect.getDouble("height"));

                        // The numerator adds x twice plus the width, so this is the midpoint x +
                        // width/2: x=10 and width=100 give 60 dp before conversion.
                        int centerX =(int)  PixelUtil.toPixelFromDIP((rect.getDouble("x")+rect.getDouble("x")+rect.getDouble("width"))/2);
                        int centerY = (int) PixelUtil.toPixelFromDIP((rect.getDouble("y")+rect.getDouble("y")+rect.getDouble("height"))/2);

                        imageInfo.setLeft(left);
                        imageInfo.setImageViewX(left);
                        imageInfo.setTop(top);
                        imageInfo.setImageViewY(top);
                        imageInfo.setRight(right);
                        imageInfo.setBottom(bottom);
                        imageInfo.setCenterX(centerX);
                        imageInfo.setCenterY(centerY);

                        imageInfo.setImageViewWidth(width);
                        imageInfo.setImageViewHeight(height);

                    }
                    imageInfos.add(imageInfo);
                }
                // With no activity set, the list is built and silently dropped.
                if (NavigationActivity.appActivity!=null){
                    Intent intent = new Intent(NavigationActivity.appActivity,ImagePreviewActivity.class);
                    Bundle bundle = new Bundle();
                    // The cast assumes `ArrayList` and `ImageInfo` are serializable; `ImageInfo`'s
                    // declaration must keep that true.
                    bundle.putSerializable("IMAGE_INFO", (Serializable) imageInfos);
                    bundle.putInt("CURRENT_ITEM", index);
                    intent.putExtras(bundle);
                    // This path uses `startActivity`, so it never produces the
                    // `OPEN_IMAGE_SHOW_VIEW` result that `onActivityResult` waits for.
                    NavigationActivity.appActivity.startActivity(intent);
                    // Passing zero for both animations suppresses the default window transition.
                    NavigationActivity.appActivity.overridePendingTransition(0,0);
                }
            } else{
                final  ReadableArray viewTags = config.getArray("tags");
                final int count =viewTags.size();
                // The UI block runs on the UI thread after pending view updates, which is needed
                // for `resolveView` to find the native views for the tags.
                getReactApplicationContext().getNativeModule(UIManagerModule.class).addUIBlock(new UIBlock(){
                    @Override
                    public void execute(NativeViewHierarchyManager nativeViewHierarchyManager) {
                        try {
                        List<ImageInfo> imageInfos  =  new ArrayList<>();
                        for (int i =0;i<sources.size();i++){
                            ImageInfo imageInfo = new ImageInfo();
                            imageInfo.setThumbnailUrl(defaultSources.getString(i));
                            imageInfo.setBigImageUrl(sources.getString(i));
                            // Images beyond the tag count get no bounds, just as non-selected
                            // images do in the rect branch.
                            if(i<count){

                                // A tag that no longer maps to a view makes `resolveView` throw;
                                // the catch below logs it and no preview opens.
                                View currentView = nativeViewHierarchyManager.resolveView((int) viewTags.getDouble(i));

                                Rect frame = new Rect();
                                // 此方法得到的尺寸是View实际显示的尺寸 将会被屏幕边缘切割
                                currentView.getGlobalVisibleRect(frame);
                                // `getGlobalVisibleRect` reports window pixels already, so unlike
                                // the rect branch no dp conversion is applied.
                                imageInfo.setLeft(frame.left);
                                imageInfo.setImageViewX(frame.left);
                                imageInfo.setTop(frame.top);
                                imageInfo.setImageViewY(frame.top);
                                imageInfo.setRight(frame.right);
                                imageInfo.setBottom(frame.bottom);
                                imageInfo.setCenterX(frame.centerX());
                                imageInfo.setCenterY(frame.centerY());
                                imageInfo.setImageViewWidth(frame.width());
                                imageInfo.setImageViewHeight(frame.height());
                            }
                            imageInfos.add(imageInfo);
                        }
                        if (NavigationActivity.appActivity!=null){
                            Intent intent = new Intent(NavigationActivity.appActivity,ImagePreviewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("IMAGE_INFO", (Serializable) imageInfos);
                            bundle.putInt("CURRENT_ITEM", index);
                            intent.putExtras(bundle);
                            // Started for a result so that closing the preview with RESULT_OK
                            // reaches `onActivityResult`.
                            NavigationActivity.appActivity.startActivityForResult(intent,OPEN_IMAGE_SHOW_VIEW);
                            NavigationActivity.appActivity.overridePendingTransition(0,0);
                        }
                        } catch (Exception e) {
                             HWYLog.error("ImageBrowserModule show execute" ,e);
                        }
                    }
                });
            }
        } catch (Exception e) {
            HWYLog.error("ImageBrowserModule show" ,e);
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Both the OK result and this module's request code are required; other modules' results
        // pass through untouched.
        if(resultCode==Activity.RESULT_OK && requestCode==OPEN_IMAGE_SHOW_VIEW){
            GFOpenShowImageEvent gfOpenShowImageEvent = new GFOpenShowImageEvent();
            EventBus.getDefault().post(gfOpenShowImageEvent);
        }
    }

    /**
     * Required by `ActivityEventListener`; new intents need no handling here.
     */
    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public String getName() {
        // JavaScript reaches this module under this name.
        return "ImageBrowserModule";
    }


    /**
     * Returns null for a null URI and an empty string when the query returns no cursor, matches
     * zero or several rows, or fails; the `IllegalArgumentException` thrown for a null cursor is
     * caught below, so it also yields the empty string.
     */
    private String getFilePathByContentResolver(Context context, Uri uri) {
        if (null == uri) {
            return null;
        }
        String filePath  = "";
        try {
            Cursor c = context.getContentResolver().query(uri, null,null, null, null );
            if (c == null) {
                throw new IllegalArgumentException(
                        "Query on " + uri + " returns null result.");
            }
            try {
                if ((c.getCount() != 1) || !c.moveToFirst()) {
                } else {
                    filePath = c.getString(
                            c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
            } finally {
                // The cursor is closed even when the column lookup throws.
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filePath;
    }
    private void result(final String content,final boolean success,final File file,final String imageName){
        // Posted to the main looper because `save` calls this from its download thread and `Toast`
        // needs a looper thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Activity currentActivity = getReactApplicationContext().getCurrentActivity();
                if (success){
                    try {
                        // `insertImage` copies the file into the media store and returns a content
                        // URI string, or null when the insert fails.
                        String uriPath = MediaStore.Images.Media.insertImage(currentActivity.getContentResolver(), file.getAbsolutePath(), imageName, null);
                        String uriPathDist = file.getPath();
                        if (uriPath!=null){
                            // An empty result from the lookup makes `new File("")` report
                            // not-existing, so the code falls back to the downloaded file's path.
                            uriPathDist   =  getFilePathByContentResolver(currentActivity, Uri.parse(uriPath));
                            File pathFile =   new File(uriPathDist);
                            if (!pathFile.exists()){
                                uriPathDist = file.getPath();
                            }
                        }
                        // The media scan is requested for whichever path was kept, the MediaStore
                        // copy or the private file.
                        currentActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + uriPathDist)));
                        // The private download is deleted only when a separate MediaStore copy
                        // exists on disk; otherwise it stays as the saved image.
                        if (!uriPathDist.equals(file.getPath())){
                            file.delete();
                        }
                        Toast.makeText(currentActivity, content,Toast.LENGTH_SHORT ).show();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(currentActivity, content,Toast.LENGTH_SHORT ).show();
                }
            }
        });
    }
    @ReactMethod
    public void save(final String imageUrl){
        Activity currentActivity = getReactApplicationContext().getCurrentActivity();
        // Runtime permissions apply only from API 23; older devices skip straight to the download.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] mPermissionList = new String[] {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            //验证是否许可权限
            for (String str : mPermissionList) {
                if (ContextCompat.checkSelfPermission(currentActivity,str) == PackageManager.PERMISSION_DENIED) {
                    // After asking, the method returns without downloading, so JS must call `save`
                    // again once the permission is granted.
                    ActivityCompat.requestPermissions(currentActivity, mPermissionList, 0);
                    return;
                }
            }
        }


        // Lives under the app-specific external folder, named `dratetor`; `mkdir` creates only
        // this one level.
        final File rootFile = new File(currentActivity.getExternalFilesDir(null), "dratetor");
        if(!rootFile.exists()){
            rootFile.mkdir();
        }
        // Millisecond timestamps name the file, such as <millis>.jpg, so two saves within the same
        // millisecond would share a name.
        final String imageName =   System.currentTimeMillis()+".jpg";
        final File imageFile = new File(rootFile,imageName);
        new Thread(){
            @Override
            public void run() {
                // `execute` blocks, which is why this runs on a new thread rather than the JS or
                // main thread.
                Call call    = OkHttpClientProvider.getOkHttpClient().newCall(new Request.Builder().url(imageUrl).get().build());
                Response response = null;
                try {
                    response = call.execute();
                    // Only status 200 counts as success; any other code, including other 2xx
                    // codes, reports failure.
                    if (response.code() == 200){
                        InputStream inputStream =   response.body().byteStream();
                        OutputStream outputStream = new FileOutputStream(imageFile.getAbsolutePath());
                        byte[] buf = new byte[1024];
                        int ch = -1;
                        // Copies in 1024-byte chunks until `read` returns -1 at end of stream.
                        while ((ch=inputStream.read(buf))!=-1){
                            outputStream.write(buf,0,ch);
                        }
                        outputStream.flush();
                        outputStream.close();
                        inputStream.close();
                        // Hands the file and its name to `result`, which inserts it into
                        // MediaStore and shows the success toast.
                        result("保存成功",true,imageFile,imageName);
                    }else {
                        result("保存失败",false,null,null);
                    }
                }catch (Exception e){
                    result("保存失败",false,null,null);
                    e.printStackTrace();
                }finally {
                    // The response is closed on every path once it exists, which releases the
                    // connection.
                    if (response!=null){
                        response.close();
                    }
                }
            }
        }.start();

    }

    /**
     * Returns null unless the URL is in Fresco's memory or disk cache; the file itself is read
     * from the main disk cache keyed by the raw URL string, so an entry only in memory can still
     * come back null.
     */
    public FileBinaryResource getImageResources(String imageUrl){
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        if (!imagePipeline.isInBitmapMemoryCache(Uri.parse(imageUrl)) && !imagePipeline.isInDiskCacheSync(Uri.parse(imageUrl))){
            return null;
        }
        return (FileBinaryResource) Fresco.getImagePipelineFactory().getMainFileCache().getResource(new SimpleCacheKey(imageUrl));
    }

    /**
     * Despite the name, returns a bare file extension, defaulting to `jpg`.
     */
    public String getMimiType(String imageUrl){
        Uri uri = Uri.parse(imageUrl);
        String mimeType = "jpg";
        uri.getPath();
        String fileName  =  uri.getLastPathSegment();
        // A dot at index zero, as in `.hidden`, is not treated as an extension, so the default
        // stays.
        if (fileName!=null&&fileName.lastIndexOf(".")>0){
            // A trailing dot, as in `file.`, leaves nothing after it and keeps the default.
            if ( fileName.lastIndexOf(".")+1<fileName.length()){
                String extension  =  fileName.substring(fileName.lastIndexOf(".")+1);
                mimeType = extension;
            }
        }

        return mimeType;
    }
}
