/*
 * Stand-in for TouchGallery's BasePagerAdapter (the fork whose adapters take a click listener):
 * one image page a resource, a listener told when the shown page changes.
 */
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public abstract class BasePagerAdapter extends PagerAdapter {

    public interface OnItemChangeListener {
        void onItemChange(int currentPosition);
    }

    protected final Context mContext;
    protected final List<String> mResources;
    private final View.OnClickListener mClickListener;
    private OnItemChangeListener mOnItemChangeListener;
    private int mCurrentPosition = -1;

    protected BasePagerAdapter(Context context, List<String> resources, View.OnClickListener clickListener) {
        mContext = context;
        mResources = resources;
        mClickListener = clickListener;
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        mOnItemChangeListener = listener;
    }

    /** Loads the image of one resource into the page's view. */
    protected abstract void load(ImageView view, String resource);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A plain ImageView, so pages here do not zoom or pan by touch as TouchGallery's
        // TouchImageView pages do.
        ImageView view = new ImageView(mContext);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setOnClickListener(mClickListener);
        load(view, mResources.get(position));
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    protected static void show(final ImageView view, final Bitmap bitmap) {
        view.post(() -> view.setImageBitmap(bitmap));
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (mCurrentPosition != position) {
            mCurrentPosition = position;
            if (mOnItemChangeListener != null) {
                mOnItemChangeListener.onItemChange(position);
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mResources.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
