/*
 * Stand-in for TouchGallery's UrlPagerAdapter: pages download their image URL off the UI thread.
 */
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

public class UrlPagerAdapter extends BasePagerAdapter {

    public UrlPagerAdapter(Context context, List<String> resources, View.OnClickListener clickListener) {
        super(context, resources, clickListener);
    }

    @Override
    protected void load(final ImageView view, final String resource) {
        // Shows no progress indicator while downloading, unlike TouchGallery, whose pages display
        // a progress bar.
        new Thread(() -> {
            try (InputStream in = new URL(resource).openStream()) {
                show(view, BitmapFactory.decodeStream(in));
            } catch (Exception e) {
                Log.w("TouchGallery", "cannot load " + resource, e);
            }
        }).start();
    }
}
