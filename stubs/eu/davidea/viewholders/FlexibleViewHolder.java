// Stand-in for FlexibleAdapter's old API (eu.davidea:flexible-adapter 5.0.x, not served; 5.1.0 differs):
// the base of the items' view holders; a drag handle view starts a drag when touched.
package eu.davidea.viewholders;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public class FlexibleViewHolder extends RecyclerView.ViewHolder {
    protected final FlexibleAdapter mAdapter;

    public FlexibleViewHolder(View view, FlexibleAdapter adapter) {
        this(view, adapter, false);
    }

    /**
     * Unlike FlexibleAdapter's holder, this ignores stickyHeader and sets no click listeners on
     * the item view.
     */
    public FlexibleViewHolder(View view, FlexibleAdapter adapter, boolean stickyHeader) {
        super(view);
        mAdapter = adapter;
    }

    public void setDragHandleView(View view) {
        view.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && mAdapter.isHandleDragEnabled()) {
                mAdapter.startDrag(this);
            }
            return false;
        });
    }
}
