/*
 * Each inflated row stores its holder as its tag, so a recycled row gives back the same holder
 * along with its cached views. getView finds a child by id once and keeps it in a SparseArray.
 */
package com.GF.platform.im.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds one list row and the views found in it, so each is looked up once.
 */
public class GFViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private GFViewHolder(Context context, ViewGroup parent, int layoutId) {
        // Inflating against parent without attaching gives the row the parent's layout params; the
        // list attaches the row itself.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    /** The holder of a recycled row, or of a new row inflated from layoutId. */
    public static GFViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new GFViewHolder(context, parent, layoutId);
        }
        // A convertView passed here must have been made by this class, or the tag is not a holder.
        return (GFViewHolder) convertView.getTag();
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public View getConvertView() {
        return convertView;
    }
}
