// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.SmartRefreshLayout (1.x is not
// served; 2.x moved to another package). A vertical layout around one content view: pulling down
// while the content is at its top (or autoRefresh) shows the header and calls the listener until
// finishRefresh. No load-more footer is drawn.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private final int pullDistance;
    private RefreshHeader header;
    private OnRefreshListener listener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private int footerInset;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) removeView(header.getView());
        header = newHeader;
        header.getView().setVisibility(refreshing ? VISIBLE : GONE);
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener l) {
        listener = l;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean autoRefresh() {
        if (refreshing || !enableRefresh) return false;
        refreshing = true;
        if (header != null) {
            header.getView().setVisibility(VISIBLE);
            header.onStartAnimator(this, header.getView().getHeight(), getHeight());
        }
        if (listener != null) listener.onRefresh(this);
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (!refreshing) return this;
        refreshing = false;
        if (header != null) {
            View view = header.getView();
            view.postDelayed(() -> view.setVisibility(GONE), Math.max(0, header.onFinish(this, true)));
        }
        return this;
    }

    public SmartRefreshLayout setHeaderInsetStartPx(int px) {
        setPadding(getPaddingLeft(), px, getPaddingRight(), getPaddingBottom());
        return this;
    }

    public SmartRefreshLayout setFooterInsetStartPx(int px) {
        // Kept but never read here, as no footer is drawn; in the library this value offsets the
        // footer.
        footerInset = px;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > pullDistance
                && enableRefresh && !refreshing && !contentCanScrollUp()) {
            // Refresh starts mid-drag, once the finger has moved four touch slops down with the
            // content at its top. The library instead lets the header follow the finger and
            // refreshes only on release past the trigger height.
            return autoRefresh();
        }
        return false;
    }

    private boolean contentCanScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (header == null || child != header.getView()) return child.canScrollVertically(-1);
        }
        return false;
    }
}
