/*
 * Stand-in for TouchGallery's GalleryViewPager (the fork the game shell uses): a plain ViewPager,
 * no pinch zoom.
 */
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Touches only page, unlike TouchGallery, which intercepts them for zooming.
 */
public class GalleryViewPager extends ViewPager {

    public GalleryViewPager(Context context) {
        super(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
