/*
 * Stand-in for TouchGallery's FilePagerAdapter: pages show image files by path.
 */
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class FilePagerAdapter extends BasePagerAdapter {

    public FilePagerAdapter(Context context, List<String> resources, View.OnClickListener clickListener) {
        super(context, resources, clickListener);
    }

    @Override
    protected void load(ImageView view, String resource) {
        // Decodes on the calling thread, unlike TouchGallery, which loads files in the background.
        view.setImageBitmap(BitmapFactory.decodeFile(resource));
    }
}
