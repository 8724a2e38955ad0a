// Stand-in for FlexibleAdapter's old API (eu.davidea:flexible-adapter 5.0.x, not served; 5.1.0 differs):
// a RecyclerView adapter over the caller's own list of items (the list is shared, not copied), with
// section headers shown as rows before their sections' first items and sticking to the top of a header group,
// drag by handle or long press through ItemTouchHelper, and an endless-scroll progress item that asks for more
// when it is bound.
package eu.davidea.flexibleadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.flexibleadapter.items.IHeader;
import eu.davidea.flexibleadapter.items.ISectionable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FlexibleAdapter<T extends IFlexible> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface EndlessScrollListener {
        void onLoadMore();
    }

    public interface OnItemMoveListener {
        void onItemMove(int fromPosition, int toPosition);

        void onActionStateChanged(RecyclerView.ViewHolder viewHolder, int actionState);
    }

    private final List<T> items;
    private final OnItemMoveListener moveListener;
    private final ItemTouchHelper touchHelper = new ItemTouchHelper(new DragCallback());
    private RecyclerView recyclerView;
    private ViewGroup headerGroup;
    private boolean stickyHeaders;
    private boolean headersShown;
    private boolean handleDragEnabled;
    private boolean longPressDragEnabled;
    private EndlessScrollListener endlessListener;
    private T progressItem;
    private boolean loading;
    private IHeader stickyHeader;
    private final RecyclerView.OnScrollListener stickyUpdater = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            if (dx != 0 || dy != 0) updateStickyHeader(); // (0, 0) comes amid a layout: stickyAfterLayout takes it
        }
    };
    private final ViewTreeObserver.OnGlobalLayoutListener stickyAfterLayout = this::updateStickyHeader;

    /** listeners: the object that implements the listener interfaces it wants (here OnItemMoveListener). */
    public FlexibleAdapter(List<T> items, Object listeners) {
        this.items = items != null ? items : new ArrayList<>();
        // Only OnItemMoveListener is picked up. Click, long-click or swipe listeners the object
        // also implements are ignored here, while the library registers them too.
        this.moveListener = listeners instanceof OnItemMoveListener ? (OnItemMoveListener) listeners : null;
    }

    public void setHeaderGroup(ViewGroup group) {
        headerGroup = group;
    }

    /** Shown headers are rows: each section's header goes into the list just before its section's first item. */
    public void setDisplayHeadersAtStartUp(boolean display) {
        headersShown = display;
        showHeaders();
    }

    public void enableStickyHeaders() {
        stickyHeaders = true;
        if (recyclerView != null) followForSticky(recyclerView);
    }

    private void followForSticky(RecyclerView rv) {
        rv.addOnScrollListener(stickyUpdater);
        rv.getViewTreeObserver().addOnGlobalLayoutListener(stickyAfterLayout);
    }

    public void setHandleDragEnabled(boolean enabled) {
        handleDragEnabled = enabled;
    }

    public boolean isHandleDragEnabled() {
        return handleDragEnabled;
    }

    public void setLongPressDragEnabled(boolean enabled) {
        longPressDragEnabled = enabled;
    }

    public void startDrag(RecyclerView.ViewHolder holder) {
        touchHelper.startDrag(holder);
    }

    /** With a listener, binding the last row appends the progress item and asks for more. */
    public void setEndlessScrollListener(EndlessScrollListener listener, T progress) {
        endlessListener = listener;
        progressItem = progress;
    }

    /** Ends a load: drops the progress item and appends the new items, if any. */
    public void onLoadMoreComplete(List<T> newItems) {
        if (progressItem != null) items.remove(progressItem);
        loading = false;
        if (newItems != null) items.addAll(newItems);
        showHeaders();
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        if (position < 0 || position >= items.size()) return;
        items.remove(position);
        notifyItemRemoved(position);
    }

    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public List<IHeader> getHeaderItems() {
        List<IHeader> headers = new ArrayList<>();
        for (T item : items) {
            if (item instanceof IHeader) headers.add((IHeader) item);
        }
        return headers;
    }

    public int getGlobalPositionOf(IFlexible item) {
        return items.indexOf(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getLayoutRes();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        for (T item : items) {
            if (item.getLayoutRes() == viewType) {
                return item.createViewHolder(this, LayoutInflater.from(parent.getContext()), parent);
            }
        }
        throw new IllegalStateException("no item with layout " + viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        items.get(position).bindViewHolder(this, holder, position, payloads);
        if (endlessListener != null && progressItem != null && !loading && position == items.size() - 1
                && items.get(position) != progressItem && recyclerView != null) {
            loading = true;
            recyclerView.post(() -> {
                items.add(progressItem);
                notifyItemInserted(items.size() - 1);
                endlessListener.onLoadMore();
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView rv) {
        recyclerView = rv;
        touchHelper.attachToRecyclerView(rv);
        if (stickyHeaders) followForSticky(rv);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView rv) {
        rv.removeOnScrollListener(stickyUpdater);
        rv.getViewTreeObserver().removeOnGlobalLayoutListener(stickyAfterLayout);
        touchHelper.attachToRecyclerView(null);
        recyclerView = null;
    }

    @SuppressWarnings("unchecked")
    private void showHeaders() {
        for (int i = 0; headersShown && i < items.size(); i++) {
            IHeader header = items.get(i) instanceof ISectionable ? ((ISectionable) items.get(i)).getHeader() : null;
            if (header != null && !items.contains(header)) items.add(i++, (T) header);
        }
    }

    /**
     * Shows in the header group the header of the section the first visible row belongs to; the next section's header
     * row pushes it up as it comes to the top.
     */
    @SuppressWarnings("unchecked")
    private void updateStickyHeader() {
        if (!stickyHeaders || headerGroup == null || recyclerView == null
                || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) return;
        IHeader header = null;
        T first = getItem(((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
        if (first instanceof IHeader) header = (IHeader) first;
        else if (first instanceof ISectionable) header = ((ISectionable) first).getHeader();
        float push = 0;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View row = recyclerView.getChildAt(i);
            T item = getItem(recyclerView.getChildAdapterPosition(row));
            if (item instanceof IHeader && item != header && row.getTop() > 0) {
                push = Math.min(0, row.getTop() - headerGroup.getHeight());
                break;
            }
        }
        headerGroup.setTranslationY(push);
        if (header == stickyHeader) return;
        stickyHeader = header;
        headerGroup.removeAllViews();
        if (header == null) return;
        RecyclerView.ViewHolder holder = header.createViewHolder(this, LayoutInflater.from(headerGroup.getContext()), headerGroup);
        header.bindViewHolder(this, holder, getGlobalPositionOf(header), Collections.emptyList());
        headerGroup.addView(holder.itemView);
    }

    private final class DragCallback extends ItemTouchHelper.Callback {
        @Override
        public int getMovementFlags(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder holder) {
            T item = getItem(holder.getAdapterPosition());
            return item != null && item.isDraggable() ? makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) : 0;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return longPressDragEnabled;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            // Always off here, so items with setSwipeable(true) never swipe and onSwiped never
            // runs; the library turns swipe on through the adapter's own swipe setting.
            return false;
        }

        @Override
        public boolean onMove(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
            int fromPosition = from.getAdapterPosition(), toPosition = to.getAdapterPosition();
            T target = getItem(toPosition);
            if (target == null || !target.isDraggable()) return false;
            Collections.swap(items, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
            if (moveListener != null) moveListener.onItemMove(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
            super.onSelectedChanged(holder, actionState);
            if (moveListener != null) moveListener.onActionStateChanged(holder, actionState);
        }
    }
}
