/*
 * Draws a centered text label with a horizontal line on each side under each list row that the
 * callback marks as the latest message, and reserves space for it below that row. The label is
 * measured once, in the constructor. Both the layout pass and the draw pass then use that size,
 * and both ask the callback row by row.
 */
package com.GF.platform.im.widget.latestseparator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.GF.platform.utils.Util;

public class LatestSeparator extends RecyclerView.ItemDecoration {

    /**
     * Decides for each adapter position whether the separator follows that row. getItemOffsets and
     * onDrawOver both ask it, so their answers must agree.
     */
    private DecorationCallback mCallback;
    private Context mContext;
    private Paint paint;
    private Paint paintText;
    private int tHeight, tWidth;
    private final String latestStr = "以下为最新消息";

    public interface DecorationCallback {
        boolean isLatestMsg(int itemPosition);
    }

    public LatestSeparator(Context context,DecorationCallback callback) {
        mCallback = callback;
        mContext = context;
        int separatorColor = Color.parseColor("#9ea2ad");
        paint = new Paint();
        paint.setColor(separatorColor);
        paintText = new Paint();
        paintText.setColor(separatorColor);
        paintText.setTextSize(Util.sp2px(mContext, 13));
        Rect bounds = new Rect();
        // Measured once at 13sp so that tWidth and tHeight, in pixels, can center the label on
        // every draw.
        paintText.getTextBounds(latestStr, 0, latestStr.length(), bounds);
        tWidth = bounds.width();
        tHeight = bounds.height();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        if (mCallback.isLatestMsg(pos)) {
            // Reserves 70 pixels under the marked row. The lines and label are drawn into this
            // gap, starting at the row's bottom edge.
            outRect.bottom = 70;
        } else {
            outRect.bottom = 0;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(view);
            if (mCallback.isLatestMsg(pos)) {
                int top = view.getBottom();
                int width = view.getWidth();
                int left = view.getLeft();
                int right = view.getRight();
                // The lines sit at half the text height. For width 1080 and tWidth 400, the left
                // line runs from 170 to 335, the text from 340 to 740, and the right line from 745
                // to 910.
                c.drawLine((width - tWidth) / 4, top + tHeight / 2, (width - tWidth) / 2 - 5, top + tHeight / 2, paint);
                c.drawLine((width + tWidth) / 2 + 5, top + tHeight / 2, (width + tWidth) / 2 + (width - tWidth) / 4, top + tHeight / 2, paint);
                // The y argument is the text baseline, so the glyphs sit roughly between top and
                // top plus tHeight.
                c.drawText(latestStr, (width - tWidth) / 2, top + tHeight , paintText);
            }
        }
    }
}
