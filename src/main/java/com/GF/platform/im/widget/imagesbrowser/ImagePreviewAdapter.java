/*
 * Backs a full-screen image pager. Each page inflates a zoomable drawee view, loads a thumbnail
 * and then the full image through Fresco, and sends tap and drag-to-close gestures back to the
 * hosting ImagePreviewActivity. setPrimaryItem records the visible page and puts its big-image URL
 * into a GFMessage held by the bottom popup, so long press and the popup's save and QR actions act
 * on that page. Long press tries to read a QR code from the cached file before showing the popup.
 * Saving either re-encodes the cached bitmap or downloads GIFs on a worker thread, which reports
 * back through a main-looper Handler.
 */
package com.GF.platform.im.widget.imagesbrowser;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.GF.platform.App;
import com.GF.platform.R;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.util.GFImageUtil;
import com.GF.platform.im.util.GFUtil;
import com.GF.platform.im.widget.bottompopup.BottomPopupSaveOnClickerListener;
import com.GF.platform.im.widget.bottompopup.BottomPopupWindow;
import com.GF.platform.im.widget.photodraweeview.Attacher;
import com.GF.platform.im.widget.photodraweeview.OnPhotoTapListener;
import com.GF.platform.im.widget.photodraweeview.PhotoDraweeView;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.hwylog.HWYLog;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.modules.fresco.PhysFSProducerFactory;
import com.facebook.react.modules.fresco.SystraceRequestListener;
import com.facebook.react.modules.network.OkHttpClientProvider;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Serves as both the pager's page factory and the listener for photo taps, long presses and the
 * popup's save, QR and cancel callbacks. All of these share the fields below.
 */
public class ImagePreviewAdapter extends PagerAdapter implements OnPhotoTapListener, View.OnLongClickListener , BottomPopupSaveOnClickerListener {
    /**
     * Page data, indexed by pager position; getCount reports zero while it is null.
     */
    private List<ImageInfo> imageInfo;
    private RelativeLayout rootView;
    private Activity activity;
    /**
     * One black drawable is shared by the root layout and every page's Attacher, so each page can
     * change the same background.
     */
    private ColorDrawable bgColorDrawable;
    private BottomPopupWindow mBottomPopup;
    /**
     * Set only by setPrimaryItem and never cleared, so it keeps pointing at the last primary page.
     */
    private View currentView;
    /**
     * Fallback page view, written by both setPrimaryItem and instantiateItem, so it may hold a
     * page that was created but never shown as primary.
     */
    private View view;
    private int currentPosition;
    private int screenWidth;
    private int screenHeight;
    private static final String TAG = "ImagePreviewAdapter";

    /**
     * Gates onLongClick; while false, a long press is consumed without showing the popup.
     */
    private boolean canOnLongClick = true;
    /**
     * A single message object reused for every page; only its URL is rewritten, and the popup
     * keeps a reference to it through setData.
     */
    private GFMessage message = new GFMessage();

    public ImagePreviewAdapter(Activity activity, @NonNull List<ImageInfo> urlList,
                               RelativeLayout rootView) {
        this.rootView = rootView;
        this.imageInfo = urlList;
        this.activity = activity;
        bgColorDrawable = new ColorDrawable(Color.BLACK);
        // The rootView background is set here so the preview starts on black before any page is
        // shown.
        rootView.setBackgroundDrawable(bgColorDrawable);
        this.screenWidth = GFUtil.getScreenWidth(activity);
        this.screenHeight = GFUtil.getScreenHeight(activity);
        // The adapter registers itself as the popup's save listener, so the popup's buttons call
        // back into saveImage, qrImage and cancel below.
        mBottomPopup = new BottomPopupWindow(activity);
        mBottomPopup.setBottomPopupSaveOnClickerListener(this);
        mBottomPopup.setFunction(4);
    }

    @Override
    public int getCount() {
        return imageInfo == null ? 0 : imageInfo.size();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        try {
            // The pager passes in the object returned by instantiateItem, which is the page's root
            // View, so this cast matches isViewFromObject.
            currentView = (View) object;
            view = currentView;
            this.currentPosition = position;
            // Guards against an empty list; with no items the popup keeps whatever URL the message
            // already had.
            if (imageInfo != null && imageInfo.size() > 0)
                message.setUrl(this.imageInfo.get(currentPosition).getBigImageUrl());
            mBottomPopup.setData(message);
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    /**
     * Never returns null. It falls back from the current primary view, to the last view seen, to a
     * new empty View, for example before the first setPrimaryItem call.
     */
    public View getPrimaryItem() {
        View primary = currentView;
        if (primary == null) {
            if (view == null) {
                primary = new View(activity.getApplicationContext());
            } else {
                primary = view;
            }
        }
        return primary;
    }

    /**
     * Looks up the R.id.pv image inside the primary page. If there is no page, or the lookup
     * throws, it returns a new detached ImageView so callers never get null from this path.
     */
    public ImageView getPrimaryImageView() {
        try {
            if (currentView != null) {
                return currentView.findViewById(R.id.pv);
            }
            if (view != null) {
                return view.findViewById(R.id.pv);
            }

        } catch (Exception e) {
            HWYLog.error("ImagePreviewAdapter getPrimaryImageView",e);
        }
        return new ImageView(activity.getApplicationContext());
    }

    @Override
    public boolean isViewFromObject(View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = null;
        try {
            // On inflate failure, Fresco is initialized with getDefaultConfig and the inflate is
            // retried once; a second failure is not caught here and leaves this method.
            view = LayoutInflater.from(activity).inflate(R.layout.item_photoview, container, false);
        } catch (InflateException e) {
            e.printStackTrace();
            HWYLog.error("ImagePreviewAdapter instantiateItem ",e);
            ImagePipelineConfig config = getDefaultConfig(activity.getApplicationContext());
            Fresco.initialize(activity.getApplicationContext(), config);
            view = LayoutInflater.from(activity).inflate(R.layout.item_photoview, container, false);
        }
        try {
            final ImageInfo info = imageInfo.get(position);
            final PhotoDraweeView imageView = view.findViewById(R.id.pv);
            // Posted so update runs after layout, when getWidth and getHeight report measured
            // sizes rather than zero.
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        imageView.update(imageView.getWidth(), imageView.getHeight());
                    }catch (Exception e){
                        HWYLog.error("ImagePreviewAdapter instantiateItem run",e);
                    }
                }
            });
            GFImageUtil.setFrescoProgressAndFailure(activity, imageView);
            imageView.setOnLongClickListener(this);
            if (info.thumbnailUrl == null || info.thumbnailUrl.isEmpty()) {
                info.thumbnailUrl = "res://" + activity.getPackageName()
                        + "/" + R.drawable.placeholder;
            }
            // A missing big-image URL is replaced the same way with the no_find drawable, so the
            // request below always has a source.
            if (info.bigImageUrl == null || info.bigImageUrl.isEmpty()) {
                info.bigImageUrl = "res://" + activity.getPackageName()
                        + "/" + R.drawable.no_find;
            }
            ImageRequest thumbnailRequest =ImageRequestBuilder.newBuilderWithSource(Uri.parse(info.thumbnailUrl))
                    .setProgressiveRenderingEnabled(true)
                    .build();
            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(info.bigImageUrl))
                    .setProgressiveRenderingEnabled(true);
            // Resize hints are applied only when both dimensions are positive; otherwise Fresco
            // decodes at full size.
            if (info.imageHeight > 0 && info.imageWidth > 0) {
                imageRequestBuilder.setResizeOptions(new ResizeOptions(info.imageWidth, info.imageHeight));
            }
            ImageRequest imageRequest = imageRequestBuilder.build();
            PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
            controllerBuilder.setAutoPlayAnimations(true);
            // The thumbnail is set as the low-resolution request, so Fresco shows it until the
            // full image arrives.
            controllerBuilder.setLowResImageRequest(thumbnailRequest);
            controllerBuilder.setImageRequest(imageRequest);
            controllerBuilder.setControllerListener(new BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, @Nullable com.facebook.imagepipeline.image.ImageInfo imageInfo, @Nullable Animatable anim) {
                    super.onFinalImageSet(id, imageInfo, anim);
                    // A null image info means there is no final image; long press is then blocked
                    // on this page so the popup never acts on a missing image.
                    if (imageInfo == null) {
                        // Only this page's listener is removed, so other pages keep long press.
                        imageView.setOnLongClickListener(null);
                        return;
                    }
                    // Long press is re-enabled here because a failure on an earlier load may have
                    // removed it.
                    imageView.setOnLongClickListener(ImagePreviewAdapter.this);
                    imageView.update(imageInfo.getWidth(), imageInfo.getHeight());
                    int width = imageInfo.getWidth();
                    int height = imageInfo.getHeight();
                    // The integer division picks out only images at least twice as tall as wide:
                    // 1000x3000 gives 3 and qualifies, while 1000x1999 gives 1 and does not. A
                    // zero width is treated as 1 to avoid dividing by zero.
                    if (height / (width == 0 ? 1 : width) >= 2) {
                        imageView.post(new Runnable() {
                            @Override
                            public void run() {
                                // With a 1080x1920 screen and a 1000x3000 image, scale =
                                // (1000/3000)*1920 = 640, the width the image has when fitted to
                                // screen height. max = 1080/640 ≈ 1.69, so the image is zoomed to
                                // fill the screen width. The maximum zoom is raised only when max
                                // exceeds 3.
                                float scale = (width * 1.0f / height) * screenHeight;
                                float max = screenWidth * 1.0f / scale;
                                if (max > 3) {
                                    imageView.setMaximumScale(max);
                                }
                                if (max < 1) max = 1.0f;
                                // The focus x is half the fitted width and the focus y is 0, so
                                // the zoom is anchored to the top of the image.
                                imageView.setScale(max, scale * 1.0f / 2, 0, true);
                            }
                        });
                    }
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    super.onFailure(id, throwable);
                    // As in onFinalImageSet, a failure blocks long press on this page only.
                    imageView.setOnLongClickListener(null);
                    imageView.update(imageView.getWidth(), imageView.getHeight());
                }
            });
            imageView.setController(controllerBuilder.build());
            imageView.setOnPhotoTapListener(this);
            // Ratios of the source thumbnail size to this view's current size. They are passed
            // with the thumbnail's left and top to the Attacher, which gets the location the image
            // came from.
            float scaleW = (float) info.imageViewWidth / imageView.getWidth();
            float scaleH = (float) info.imageViewHeight / imageView.getHeight();
            Attacher attacher = imageView.getAttacher();
            attacher.setParentDrawable(bgColorDrawable);
            attacher.setLastImageLocation(info.getLeft(), info.getTop(), info.imageViewWidth, info.imageViewHeight, scaleW, scaleH);
            // Dragging the page away closes the popup first, then finishes the activity with its
            // exit animation.
            attacher.setIDragClose(new Attacher.IDragListener() {
                @Override
                public void onClosePage() {
                    mBottomPopup.dismiss();
                    ((ImagePreviewActivity) activity).finishActivityAnim();
                }
            });
            imageView.setOnDoubleTapListener(new DefaultOnDoubleTapListener(attacher));
            // The page is added to the container only if every step above succeeded. The view is
            // still returned and recorded either way.
            container.addView(view);
        }catch (Exception e){
            HWYLog.error("ImagePreviewAdapter instantiateItem",e);
        }
        this.view = view;
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        // Only removes the view; Fresco controllers and listeners attached to it are left to the
        // view itself.
        container.removeView((View) object);
    }

    /**
     * A single tap anywhere on the photo closes the preview.
     */
    @Override
    public void onPhotoTap(View view, float x, float y) {
        ((ImagePreviewActivity) activity).finishActivityAnim();
        mBottomPopup.dismiss();
    }


    @Override
    public boolean onLongClick(View v) {
        // Decodes a QR code only when the current URL's file is in Fresco's file cache and its
        // extension is not gif. Otherwise content stays null and the popup is shown without QR
        // text.
        if(canOnLongClick){
            String content = null;
            GFMessage message = mBottomPopup.getData();
            if(message != null && message.getUrl() != null){
                String url = message.getUrl();
                FileBinaryResource fileBinaryResource = getImgResource(url);
                if(fileBinaryResource != null && fileBinaryResource.getFile().exists() && !getMimiType(url).toLowerCase().equals("gif")){
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        Bitmap bitmap = BitmapFactory.decodeFile(fileBinaryResource.getFile().getPath(), options);
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // Copies the bitmap into an ARGB int array, the input format
                        // RGBLuminanceSource expects. Memory grows with width*height, so a
                        // 4000x3000 image needs 12 million ints.
                        int[] pixels = new int[width * height];
                        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
                        BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
                        QRCodeReader reader = new QRCodeReader();

                        // ZXing throws when no code is found; the catch below turns that into a
                        // null content instead of an error.
                        Result re = reader.decode(bitmap1);
                        if(re != null){
                            content = re.getText();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            mBottomPopup.setQRContent(content);
            ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
            // The popup is anchored to the first child of the activity's content frame, at the
            // bottom centre.
            mBottomPopup.showAtLocation(viewGroup.getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
        // Always returns true, so the long press is consumed even when canOnLongClick is false.
        return true;
    }

    @Override
    public void qrImage(String text) {
        mBottomPopup.dismiss();
        ((ImagePreviewActivity) activity).finishActivityAnim();
        ReactContext reactContext = App.instance.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        if (reactContext != null) {
            WritableMap data = Arguments.createMap();
            data.putString("url",text);
            reactContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("url", data);
        }
    }

    @Override
    public void saveImage(GFMessage message) {
        // From Android M on, storage writes need the runtime permission. When it is missing, the
        // permission dialog is started and this save is abandoned rather than retried.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] unauthorizedPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (GFUtil.lacksPermissions(activity, unauthorizedPermissions)) {
                GFUtil.startPermissionDialog(activity, unauthorizedPermissions);
                mBottomPopup.dismiss();
                return;
            }
        }
        String url = message.getUrl();
        FileBinaryResource resource = getImgResource(url);
        if (resource != null && resource.getFile().exists()) {
            String type = getMimiType(url);
            // GIFs are fetched again over the network, because decoding the cached file to a
            // Bitmap would keep only one frame. A trailing "-wp" is cut from the URL first, so
            // "a.gif-wp" downloads "a.gif".
            if (type.toLowerCase().equals("gif")) {
                String imgUrl = url;
                if(url.endsWith("-wp")){
                    imgUrl = url.substring(0,url.lastIndexOf("-wp"));
                }
                downloadImg(imgUrl);
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                Bitmap bitmap = BitmapFactory.decodeFile(resource.getFile().getPath(), options);
                GFImageUtil.saveImageToGallery(activity.getApplicationContext(), bitmap,type);
            }
        } else {
            // The URL is not in Fresco's cache, so a failure toast is posted through the handler.
            mHandler.sendEmptyMessage(1);
        }
        mBottomPopup.dismiss();
    }

    @Override
    public void cancel() {
        mBottomPopup.dismiss();

    }

    /**
     * Bound to the main looper, so the download thread can hand results back for gallery and toast
     * calls that must run on the UI thread. Message 0 carries "file" and "fileName" in its Bundle;
     * message 1 means failure.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 0:
                    Bundle data = msg.getData();
                    String file = data.getString("file");
                    String fileName = data.getString("fileName");
                    GFImageUtil.saveGallery(activity.getApplicationContext(), new File(file),fileName);
                    break;
                case 1:
                    GFUtil.showToast(activity.getApplicationContext(), "保存失败");
                    break;
            }
        }
    };
    /**
     * Returns the cached file only when the URI is in the bitmap memory cache or the disk cache;
     * otherwise it returns null. The file is then read from the main file cache under a
     * SimpleCacheKey built from the raw URL string.
     */
    private FileBinaryResource getImgResource(String url) {
        FileBinaryResource resource = null;
        ImagePipeline pipeline = Fresco.getImagePipeline();
        if (pipeline.isInBitmapMemoryCache(Uri.parse(url)) || pipeline.isInDiskCacheSync(Uri.parse(url))) {
            resource =(FileBinaryResource) Fresco.getImagePipelineFactory().getMainFileCache().getResource(new SimpleCacheKey(url));

        }
        return resource;
    }

    /**
     * Returns the text after the last dot, with any "-wp" suffix and what follows it removed, so
     * "a.png-wp" gives "png". It defaults to "jpg" when there is no dot after index 0 or the dot
     * is the last character.
     */
    private String getMimiType(String url) {
        String mimiType = "jpg";
        if (url.lastIndexOf(".") > 0 && url.lastIndexOf(".") + 1 < url.length()) {
            mimiType = url.substring(url.lastIndexOf(".") + 1);
            if(mimiType.endsWith("-wp")){
                mimiType = mimiType.substring(0,mimiType.indexOf("-wp"));
            }
        }
        return mimiType;
    }

    private void downloadImg(final String url ){
        // Runs the blocking OkHttp call on a plain new thread, so saveImage returns at once and
        // the result arrives later through mHandler.
        new Thread(){
            @Override
            public void run() {
                Response response = null;
                try{
                    Request request = new Request.Builder().url(url).get().build();
                    response = OkHttpClientProvider.getOkHttpClient().newCall(request).execute();
                    // Only a 200 response is written to disk; other status codes post no message
                    // at all.
                    if(response.code() == 200){
                        ResponseBody body = response.body();
                        InputStream inputStream = body.byteStream();

                        File file = new File(Environment.getExternalStorageDirectory(), "hwy");
                        // The target directory is created under external storage if it is missing.
                        // If it cannot be created, failure message 1 is sent instead.
                        if(file.exists() || file.mkdir() ){
                            // The file name uses the current time in milliseconds, so repeated
                            // saves of the same GIF make separate files.
                            String fileName = System.currentTimeMillis()+".gif";
                            File targetFile = new File(file, fileName);
                            FileOutputStream outputStream = new FileOutputStream(targetFile);
                            byte[] data = new byte[1024];
                            int t = 0;
                            // Copies the stream in 1 KB chunks until read returns -1, then flushes
                            // and closes both streams before notifying the handler.
                            while ((t = inputStream.read(data))!=-1){
                                outputStream.write(data,0,t);
                            }
                            outputStream.flush();
                            inputStream.close();
                            outputStream.close();
                            Message message = new Message();
                            message.what = 0;
                            Bundle bundle = new Bundle();
                            bundle.putString("file",targetFile.getAbsolutePath());
                            bundle.putString("fileName",fileName);
                            message.setData(bundle);
                            mHandler.sendMessage(message);
                            return;
                        }
                        mHandler.sendEmptyMessage(1);
                    }
                }catch (Exception e){
                    mHandler.sendEmptyMessage(1);
                    e.printStackTrace();
                }finally {
                    // The response is closed on every path, including the early return after
                    // success, which frees the connection.
                    if(response!=null){
                        response.close();
                    }
                }
            }
        }.start();
    }
    /**
     * Builds the pipeline config used when Fresco has to be initialized after a failed inflate:
     * the shared OkHttp client, no downsampling, a Systrace request listener, and a PhysFS
     * producer factory.
     */
    private static ImagePipelineConfig getDefaultConfig(Context context) {
        Set<RequestListener> requestListeners = new HashSet<>();
        requestListeners.add(new SystraceRequestListener());
        ImagePipelineConfig config = OkHttpImagePipelineConfigFactory.newBuilder(context.getApplicationContext(), OkHttpClientProvider.getOkHttpClient())
                .setDownsampleEnabled(false)
                .setRequestListeners(requestListeners)
                .experiment().setProducerFactoryMethod(new PhysFSProducerFactory())
                .build();
        return config;
    }
}
