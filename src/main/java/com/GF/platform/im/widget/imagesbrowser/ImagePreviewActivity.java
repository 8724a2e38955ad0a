/*
 * A full-screen preview that reads the picture list and start index from its Intent and fills a
 * ViewPager through ImagePreviewAdapter. The root layout is handed to the adapter with the list.
 * Back and finishActivityAnim both close with a fade-out.
 */
package com.GF.platform.im.widget.imagesbrowser;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.GF.platform.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen picture pager: extras IMAGE_INFO (a List of ImageInfo) and CURRENT_ITEM (the page
 * shown first).
 */
public class ImagePreviewActivity extends Activity {

    public static final String IMAGE_INFO = "IMAGE_INFO";
    public static final String CURRENT_ITEM = "CURRENT_ITEM";

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bjmgf_image_preview_activity);
        // The extra must be a serializable List of ImageInfo. The cast is unchecked, so a wrong
        // element type fails only when an element is used. A missing extra leaves an empty pager.
        List<ImageInfo> list = (List<ImageInfo>) getIntent().getSerializableExtra(IMAGE_INFO);
        if (list == null) {
            list = new ArrayList<>();
        }
        ViewPager pager = findViewById(R.id.bjmgf_image_preview_pager);
        pager.setAdapter(new ImagePreviewAdapter(this, list, (RelativeLayout) findViewById(R.id.bjmgf_image_preview_root)));
        // When CURRENT_ITEM is absent, the first page is shown.
        pager.setCurrentItem(getIntent().getIntExtra(CURRENT_ITEM, 0));
    }

    @Override
    public void onBackPressed() {
        finishActivityAnim();
    }

    public void finishActivityAnim() {
        finish();
        // Must follow finish(). It sets no enter animation (0) and a fade-out for the closing
        // screen.
        overridePendingTransition(0, android.R.anim.fade_out);
    }
}
