/*
 * Shows a full-screen image pager over a host layout found by a fixed id, fed with either web
 * addresses or file paths. A request can come through InvokeOpenGalleryMessage, which posts to the
 * handler built in the constructor, and that handler calls OpenGallery with the constructor's
 * activity. OpenGallery can also be called directly with any activity. The static isOperating flag
 * allows one gallery at a time: OpenGallery sets it and CloseGallery clears it, removes the view
 * and notifies native code. A broadcast receiver closes the gallery on the back key, and the OK
 * and cancel buttons hand off to BJMSystemImageSelectorHelpler.
 */
package org.zaltador.gui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.zaltador.foundation.BJMFoundationDefine;

import ru.truba.touchgallery.GalleryWidget.BasePagerAdapter;
import ru.truba.touchgallery.GalleryWidget.FilePagerAdapter;
import ru.truba.touchgallery.GalleryWidget.GalleryViewPager;
import ru.truba.touchgallery.GalleryWidget.UrlPagerAdapter;

public class BJMSystemGalleryHelpler {

    /**
     * Reads the "param" extra of the shared mediator action. "onBackKey" closes the gallery only
     * if one is open. "onDestroy" unregisters this receiver from the constructor's activity.
     */
    public class OnMediatorReceiver extends BroadcastReceiver {
        
        @Override
        public void onReceive(Context context, Intent intent) {
            String key = intent.getAction();
            if (key.equals(ACTION)) {
                String param = intent.getExtras().getString("param");
                if (param.equalsIgnoreCase("onBackKey")) {
                    if (isOperating) {
                        CloseGallery();
                    }
                } else if (param.equalsIgnoreCase("onDestroy")) {
                    Log.i("BJMEngine", "BJMSystemGalleryHelpler unregister mediatorRecevier");
                    sPublishActivity.get().unregisterReceiver(mediatorRecevier);
                }
            }
        }
    }

    /**
     * The image selector helper's receiver filters on the same action string, so one broadcast
     * reaches both receivers.
     */
    private final String ACTION = "BjmProxyMediator";

    private static final String PARAM_GALLERY_FILES = "gallery_files";
    private static final String PARAM_GALLERY_INDEX = "gallery_index";

    public static final int MSG_OPEN_GALLERY_ACTIVITY = 0;

    /**
     * sPublishActivity is the constructor's activity, used for the receiver and the message path.
     * sActivity is the activity from the latest OpenGallery call, and CloseGallery and GetResID
     * read it. Both are static, so the most recent constructor or open call wins.
     */
    private static WeakReference<Activity> sPublishActivity = null;
    private static WeakReference<Activity> sActivity = null;
    private static Handler sSystemHandler = null;
    /**
     * Once set, later open requests are dropped until CloseGallery clears it.
     */
    private static boolean isOperating = false;
    private static boolean isFromImageSelector = false;
    /**
     * The host view group must exist in the activity's hierarchy under this id, because the
     * gallery is added to it and removed from it.
     */
    private static final int Cocos2dx_Layout_Id = 100000;

    /**
     * Set on the inflated root so CloseGallery can find and remove exactly that view.
     */
    private static final int Gallery_Layout_Id = 10002;
    private static ArrayList<String> aryFiles;

    private OnMediatorReceiver mediatorRecevier = new OnMediatorReceiver();

    /**
     * On API 33 and later the receiver is registered as not exported, so broadcasts from other
     * apps are not delivered. The handler is also built here, so the thread running the
     * constructor is the one that later runs OpenGallery.
     */
    public BJMSystemGalleryHelpler(Activity activity) {
        sPublishActivity = new WeakReference<Activity>(activity);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            sPublishActivity.get().registerReceiver(mediatorRecevier, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            sPublishActivity.get().registerReceiver(mediatorRecevier, filter);
        }
        Log.i("BJMEngine", "BJMSystemGalleryHelpler register mediatorRecevier");
        InitHandler();
    }

    private static void InitHandler() {
        // A Handler built without a looper binds to the current thread's looper.
        // MSG_OPEN_GALLERY_ACTIVITY unpacks the bundle and opens in non-selector mode. Other codes
        // are ignored.
        sSystemHandler = new Handler() {
            public void handleMessage(Message msg) {
                synchronized (this) {
                    switch (msg.what) {
                        case MSG_OPEN_GALLERY_ACTIVITY: {
                            OpenGallery(msg.getData().getStringArrayList(
                                    PARAM_GALLERY_FILES), msg.getData()
                                    .getInt(PARAM_GALLERY_INDEX), false,
                                    sPublishActivity.get());
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        };
    }

    /**
     * Can be called from any thread, because the view work runs on the handler's thread. The
     * constructor must have run first, since sSystemHandler starts as null.
     */
    public static void InvokeOpenGalleryMessage(ArrayList<String> files,
            int index) {
        Message msg = new Message();
        msg.what = MSG_OPEN_GALLERY_ACTIVITY;
        Bundle b = new Bundle();
        b.putStringArrayList(PARAM_GALLERY_FILES, files);
        b.putInt(PARAM_GALLERY_INDEX, index);
        msg.setData(b);
        sSystemHandler.sendMessage(msg);
    }

    public static void OpenGallery(ArrayList<String> aryFiles_, int index,
            boolean fromImageSelector, Activity activity) {
        // A second request while a gallery is shown only logs and returns.
        if (isOperating) {
            BJMFoundationDefine
                    .LogD("System Gallery: is running. Skip request!");
            return;
        }

        // Stored before the first GetResID call, which reads sActivity.
        sActivity = new WeakReference<Activity>(activity);

        isOperating = true;
        isFromImageSelector = fromImageSelector;

        // The layout is looked up by resource name and added to the host layout filling its
        // parent.
        LinearLayout gallery = (LinearLayout) View
                .inflate(sActivity.get(), GetResID("bjm_gallery", "layout"),
                        null);
        gallery.setBackgroundColor(Color.BLACK);
        gallery.setId(Gallery_Layout_Id);

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        ViewGroup cocos_layout = (ViewGroup) sActivity.get().findViewById(
                Cocos2dx_Layout_Id);
        cocos_layout.addView(gallery, param);

        // These lookups run after addView so that findViewById on the activity reaches the
        // children of the inflated layout.
        final TextView g_text = (TextView) sActivity.get().findViewById(
                GetResID("bjm_gallery_text", "id"));
        // The counter always starts at "1/N", whatever index is. For 5 files it reads "1/5" until
        // the first page change.
        g_text.setText(1 + "/" + aryFiles_.size());

        final View topView = sActivity.get().findViewById(
                GetResID("bjm_gallery_top", "id"));

        final Button g_ok = (Button) sActivity.get().findViewById(
                GetResID("bjm_gallery_ok", "id"));
        g_ok.setBackgroundColor(Color.TRANSPARENT);
        // Converts the first path in the list through DealFilePath, which writes it to the
        // selector's output path. Then it closes the gallery and finishes the selector activity.
        g_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BJMSystemImageSelectorHelpler.DealFilePath(aryFiles_.get(0));
                BJMSystemGalleryHelpler.CloseGallery();
                BJMSystemImageSelectorHelpler.closeImageSelectorActivity();
            }
        });

        final Button g_cancel = (Button) sActivity.get().findViewById(
                GetResID("bjm_gallery_cancel", "id"));
        g_cancel.setBackgroundColor(Color.TRANSPARENT);
        // In selector mode it first reports failure through Close(false), then closes both views
        // the same way as OK.
        g_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isFromImageSelector) {
                    BJMSystemImageSelectorHelpler.Close(false);
                }
                BJMSystemGalleryHelpler.CloseGallery();
                BJMSystemImageSelectorHelpler.closeImageSelectorActivity();
            }
        });

        // Display views
        if (topView != null) {
            topView.setVisibility(View.VISIBLE);
        }

        // The top view is shown only when the gallery was opened from the image selector.
        if (!isFromImageSelector) {
            if (topView != null)
                topView.setVisibility(View.GONE);
        }

        BasePagerAdapter galleryAdapter;

        if (aryFiles_.size() > 0
                && (aryFiles_.get(0).contains("http://")
                        || aryFiles_.get(0).contains("https://"))) {
            galleryAdapter = new UrlPagerAdapter(sActivity.get(), aryFiles_,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isFromImageSelector) {
                                CloseGallery();
                            }
                        }
                    });
        } else {
            galleryAdapter = new FilePagerAdapter(sActivity.get(), aryFiles_,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isFromImageSelector) {
                                CloseGallery();
                            }
                        }
                    });
        }

        // If the pager is not found, this only logs, and the gallery view stays attached with
        // isOperating still true.
        GalleryViewPager mViewPager = (GalleryViewPager) sActivity.get()
                .findViewById(GetResID("viewer", "id"));

        if (mViewPager != null) {
            galleryAdapter
                    .setOnItemChangeListener(new BasePagerAdapter.OnItemChangeListener() {
                        @Override
                        public void onItemChange(int currentPosition) {
                            final TextView g_text = (TextView) sActivity.get()
                                    .findViewById(
                                            GetResID("bjm_gallery_text", "id"));
                            // The int addition is evaluated before the string concatenation. So
                            // position 2 of 5 files shows "3/5".
                            g_text.setText(1 + currentPosition + "/"
                                    + aryFiles_.size());
                        }
                    });

            // Keeps three pages on each side of the current page alive.
            mViewPager.setOffscreenPageLimit(3);

            mViewPager.setAdapter(galleryAdapter);
            // Called after setAdapter so that the start index applies to the new pages.
            mViewPager.setCurrentItem(index);
        } else {
            BJMFoundationDefine.LogD("fail to find GalleryViewPager...");
        }
    }

    /**
     * Relies on sActivity, so an OpenGallery call must have come first. nativeClose runs only when
     * the host layout is found.
     */
    public static void CloseGallery() {
        isOperating = false;
        ViewGroup cocos_layout = (ViewGroup) sActivity.get().findViewById(
                Cocos2dx_Layout_Id);
        if (cocos_layout != null) {
            cocos_layout.removeView(cocos_layout.findViewById(Gallery_Layout_Id));
            nativeClose();
        }
    }

    /**
     * Looks up the id by name in the app's package. getIdentifier returns 0 when there is no such
     * resource.
     */
    private static int GetResID(String name, String type) {
        return sActivity.get().getResources().getIdentifier(name, type,
                sActivity.get().getPackageName());
    }

    private static native void nativeClose();

    /**
     * Instance accessor for the static flag, so every instance reports the same value.
     */
    public boolean isOperate() {
        return isOperating;
    }
}
