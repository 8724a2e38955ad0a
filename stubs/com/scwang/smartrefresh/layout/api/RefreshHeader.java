// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.api.RefreshHeader (1.x is not
// served): the view shown above the content while a refresh runs, told when it starts and ends.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** The refresh has begun; the header is shown at the given height. */
    void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight);

    /** The refresh is over; answers how many milliseconds the header stays before it hides. */
    int onFinish(RefreshLayout layout, boolean success);
}
