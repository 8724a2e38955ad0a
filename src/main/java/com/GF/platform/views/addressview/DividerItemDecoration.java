/*
 * Reserves and paints a gap under every row of a RecyclerView: getItemOffsets makes the room and
 * onDraw fills it with the divider colour.
 */
package com.GF.platform.views.addressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.GF.platform.R;

/**
 * A line of the section gap's width (pixels) under each row.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    /**
     * Zero until setSectionGapWidth is called; at zero no room is reserved and nothing visible is
     * drawn.
     */
    private int mSectionGapWidth;

    public DividerItemDecoration(Context context) {
        mPaint.setColor(ContextCompat.getColor(context, R.color.address_view_divider));
    }

    public void setSectionGapWidth(int sectionGapWidth) {
        mSectionGapWidth = sectionGapWidth;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, mSectionGapWidth);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Covers exactly the reserved strip and is as wide as the child: a child whose bottom
            // is at 100 px, with a gap of 2, gets a bar from 100 to 102.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mSectionGapWidth, mPaint);
        }
    }
}
