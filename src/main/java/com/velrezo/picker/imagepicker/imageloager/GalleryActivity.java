/*
 * Loads image paths, newest first, in onCreate, then builds in code a Done bar above a
 * three-column grid. Tapping a cell toggles its path in mSelected; the grid then redraws and the
 * bar shows the count. done() turns the selection into cache copies and finishes with RESULT_OK.
 * mImages order is the grid order, and mSelected keeps paths in the order they were tapped, which
 * is also the order of the result.
 */
package com.velrezo.picker.imagepicker.imageloager;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GF.platform.R;
import com.blankj.utilcode.utils.FileUtils;
import com.velrezo.picker.imagepicker.utils.BJMBitmapHelper;
import com.velrezo.picker.imagepicker.utils.ImagePickerUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The image gallery: the device's images (GIFs only when "gif" is set), up to "size" of them
 * chosen. "Done" answers "resultList": copies in the picker's cache, scaled so their width is at
 * most "maxEdge" (GIFs copied as they are). Back cancels.
 */
public class GalleryActivity extends Activity {

    /**
     * Paths of the listed images, in grid position order.
     */
    private final List<String> mImages = new ArrayList<>();
    /**
     * Selected paths in tap order; the result list follows this order.
     */
    private final ArrayList<String> mSelected = new ArrayList<>();
    private int mMaxCount;
    private TextView mDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "size" extra allows one image.
        mMaxCount = getIntent().getIntExtra("size", 1);
        boolean gif = getIntent().getBooleanExtra("gif", false);
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // Column 1 is the MIME type and column 0 the path, matching the projection order.
                if (gif || !"image/gif".equals(cursor.getString(1))) {
                    mImages.add(cursor.getString(0));
                }
            }
        }
        mDone = new TextView(this);
        mDone.setId(R.id.gallery_done);
        mDone.setPadding(32, 24, 32, 24);
        mDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new ImageAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = mImages.get(position);
                // remove returns true when the path was already selected, and the tap then just
                // deselects it; otherwise the path is added only while the count is below the
                // limit, so taps past the limit do nothing.
                if (!mSelected.remove(path) && mSelected.size() < mMaxCount) {
                    mSelected.add(path);
                }
                ((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
                showCount();
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(mDone);
        // Height 0 with weight 1 makes the grid fill the space left below the Done bar.
        root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        showCount();
    }

    private void showCount() {
        // The format string receives the selected count and the limit, in that order.
        mDone.setText(getString(R.string.gallery_done, mSelected.size(), mMaxCount));
    }

    private void done() {
        // A missing "maxEdge" extra means a width of at most 1280 pixels.
        int maxEdge = getIntent().getIntExtra("maxEdge", 1280);
        ArrayList<String> result = new ArrayList<>();
        for (String path : mSelected) {
            String name = new File(path).getName();
            // The suffix keeps its dot: "IMG_1.PNG" gives ".PNG", which is later saved as PNG, and
            // a name without a dot gets ".jpg".
            String suffix = name.contains(".") ? name.substring(name.lastIndexOf(".")) : ".jpg";
            // nanoTime keeps copies of files with the same name apart in the shared cache folder.
            String copy = ImagePickerUtil.getCacheFilePath(this) + System.nanoTime() + suffix;
            // GIFs are copied byte for byte, because decoding to a Bitmap keeps only one frame.
            if (suffix.equalsIgnoreCase(".gif")) {
                if (FileUtils.copyFile(path, copy)) {
                    result.add(copy);
                }
                continue;
            }
            Bitmap bitmap = BJMBitmapHelper.getScaleBitmapFromFile(path, maxEdge, BJMBitmapHelper.Restrict.WIDTH);
            // A file that fails to decode or save is left out, so the result can be shorter than
            // the selection.
            if (bitmap != null && ImagePickerUtil.saveBitMapToSD(bitmap, copy, suffix)) {
                result.add(copy);
            }
        }
        // RESULT_OK is set even when nothing was selected or every copy failed; the caller then
        // gets an empty list.
        setResult(RESULT_OK, new Intent().putExtra("resultList", result));
        finish();
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public Object getItem(int position) {
            return mImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(GalleryActivity.this);
            view.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 240));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each cell decodes its image at a width of at most 240 pixels every time it is bound.
            view.setImageBitmap(BJMBitmapHelper.getScaleBitmapFromFile(mImages.get(position), 240, BJMBitmapHelper.Restrict.WIDTH));
            boolean selected = mSelected.contains(mImages.get(position));
            // Selected cells get 8 pixels of padding over a coloured background, which shows as a
            // frame around the picture.
            view.setPadding(selected ? 8 : 0, selected ? 8 : 0, selected ? 8 : 0, selected ? 8 : 0);
            view.setBackgroundColor(selected ? Color.rgb(0x1e, 0x88, 0xe5) : Color.TRANSPARENT);
            return view;
        }
    }
}
