/*
 * Represents one table row in a FlexibleAdapter list, linked to its section header item and to the
 * owning RNTableView. Before the adapter binds the row, the table view calls setup, setItemData,
 * setReactModuleForCell, setEditMode and setDynamicCellHeight; getData reads the nested "data"
 * bundle, so setItemData must come first. Binding remounts the row's ReactRootView with the cell
 * module and the full item bundle, and fixes the row height unless dynamic height is on. It also
 * wires swipe, edit and click listeners that call back into the table view. The table view's
 * shared list records the open swipe layout, so opening one row closes the one opened before it.
 */
package com.lannodex;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.daimajia.swipe.SwipeLayout;
import com.facebook.react.ReactRootView;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.events.NativeGestureUtil;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.R;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.utils.DrawableUtils;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

/**
 * Item with custom ViewHolder.<br/>
 */
public class RNTableItem extends AbstractSectionableItem<RNTableItem.ViewHolder, RNTableStickyHeaderItem> {


    /**
     * Holds an ordinal of RNTableViewManager.TableViewCellEditingStyle, because updateEditMode
     * compares it against None.ordinal().
     */
    private int mEditingStyle;

    /**
     * The row index of this item within its section
     */
    private int index;

    public int getSection() {
        return section;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Together with index, this is the only state that equals compares.
     */
    private int section;

    /**
     * Stays null until setItemData is called; getData and bindViewHolder dereference it without a
     * check.
     */
    private RNTableView.ItemData mData = null;
    private String mReactCell = "";
    private boolean mEditing = false;
    private boolean mCanEdit = false;
    private boolean mCanMove = false;
    private boolean mDynamicCellHeight = false;
    /**
     * Pixel height set only when a fixed-height row is bound; it stays 0 before the first bind and
     * whenever dynamic height is on.
     */
    private int mItemHeight;

    /**
     * Owning table view: it receives every created holder and the click and edit callbacks, and it
     * shares the open-swipe list and the listener map.
     */
    private RNTableView mTableView;

    public RNTableItem(RNTableView tableView) {
        // No header is passed here; setup assigns it later through the inherited header field.
        super(null);
        this.mTableView = tableView;
    }

    public void setup(int section, int rowIndex, RNTableStickyHeaderItem parent) {
        //Initial Setup
        this.section = section;
        this.index = rowIndex;
        this.header = parent;
    }

    public void setReactModuleForCell(String reactCell) {
        this.mReactCell = reactCell;
    }

    public void setDynamicCellHeight(boolean dynamicCellHeight) {
        this.mDynamicCellHeight = dynamicCellHeight;
    }

    public void setEditMode(boolean editing, boolean canMove, boolean canEdit, int editingStyle) {
        this.mEditing = editing;
        this.mCanEdit = canEdit;
        this.mCanMove = canMove;
        this.mEditingStyle = editingStyle;
    }

    public void setItemData(RNTableView.ItemData data) {
        this.mData = data;
    }

    /**
     * Throws NullPointerException if setItemData has not been called yet.
     */
    public Bundle getData() {
        return mData.bundle.getBundle("data");
    }

    /**
     * Exchanges positions: if this item is (0,2) and the other is (1,0), afterwards this is (1,0)
     * and the other is (0,2); because equals compares positions, the two items also trade
     * equality.
     */
    public void swapSectionAndIndex(RNTableItem item) {
        int section = this.section;
        int rowIndex = this.index;

        this.section = item.section;
        this.index = item.index;

        item.section = section;
        item.index = rowIndex;
    }

    /**
     * Changes only the row, so the item stays in its section.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * When an item is equals to another? When section and index are the same.
     */
    @Override
    public boolean equals(Object inObject) {
        if (inObject instanceof RNTableItem) {
            RNTableItem inItem = (RNTableItem) inObject;
            // Two items at the same position are equal even when their data differ.
            return this.section == inItem.section && this.index == inItem.index;
        }
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.table_item_layout;
    }

    @Override
    public int getItemHeight() {
        return mItemHeight;
    }

    @Override
    public ViewHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        // Every holder is registered with the table view when it is created, not when it is bound.
        ViewHolder holder = new ViewHolder(inflater.inflate(getLayoutRes(), parent, false), adapter);
        mTableView.addViewHolder(holder);
        return holder;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        // Lets the holder reach whichever item it currently shows, since holders are recycled
        // across items.
        holder.bindItem = this;
        boolean customEdit = getData().getBoolean("customEdit", false);
        String editTitle = getData().getString("editTitle", null);

        // A recycled holder may still run the previous row's React application, so it is unmounted
        // before the new cell starts.
        holder.rootView.unmountReactApplication();
        holder.rootView.startReactApplication(RNTableViewPackage.getReactInstanceManager(), mReactCell, mData.bundle);
        holder.rootView.requestLayout();

        if (!mDynamicCellHeight) {
            // Reads "height" in dp, default 44, and converts it with the display density, e.g. 44
            // dp at density 2.0 gives 88 px.
            int height = (int) PixelUtil.toPixelFromDIP(getData().getDouble("height", 44));
            holder.itemView.getLayoutParams().height = height;
            // Reassigning the same params makes the view lay itself out again with the new height.
            holder.itemView.setLayoutParams(holder.itemView.getLayoutParams());
            mItemHeight = height;
        }

        holder.updateEditMode(mEditing, mCanMove, mCanEdit, mEditingStyle, editTitle);

        // A recycled holder may still be swiped open; the shared open-swipe list is emptied so it
        // does not keep pointing at it.
        if (holder.swipe_layout.getOpenStatus() == SwipeLayout.Status.Open) {
            mTableView.mList.clear();
        }

        // The gray pressed-state background is applied unless "clearDefaultColor" is present and
        // true.
        if (!getData().containsKey("clearDefaultColor") || !getData().getBoolean("clearDefaultColor")) {
            // Define default selectable background
            DrawableUtils.setBackground(holder.rootView, DrawableUtils.getSelectableBackgroundCompat(Color.GRAY, Color.WHITE, Color.WHITE));
        }

        // Each holder keeps the single swipe listener attached to its own layout, so a recycled
        // holder reuses it and never gains another one.
        SwipeLayout.SwipeListener listener = holder.swipeListener;

        if (listener == null) {
            listener = new SwipeLayout.SwipeListener() {
                @Override
                public void onStartOpen(SwipeLayout layout) {
                    // A different row is already open: it is closed and forgotten before this one
                    // is recorded.
                    if (mTableView.mList.size() != 0) {
                        mTableView.mList.get(0).close();
                        mTableView.mList.clear();
                        mTableView.mMovedItem = null;
                    }
                    // After the clear above the list is empty, so this layout becomes the one
                    // recorded open row and its indent icon the moved item.
                    if (mTableView.mList.size() == 0) {
                        mTableView.mList.add(holder.swipe_layout);
                        mTableView.mMovedItem = holder.iv_indent;
                    }
                    // Each swipe callback tells React Native's touch handling that a native
                    // gesture has taken over, using a synthetic ACTION_DOWN at 0,0 as the event.
                    NativeGestureUtil.notifyNativeGestureStarted(holder.swipe_layout, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0));
                }

                @Override
                public void onOpen(SwipeLayout layout) {
                    NativeGestureUtil.notifyNativeGestureStarted(holder.swipe_layout, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0));
                }

                @Override
                public void onStartClose(SwipeLayout layout) {
                    NativeGestureUtil.notifyNativeGestureStarted(holder.swipe_layout, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0));
                }

                @Override
                public void onClose(SwipeLayout layout) {
                    NativeGestureUtil.notifyNativeGestureStarted(holder.swipe_layout, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0));

                }

                @Override
                public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
                    //when the SurfaceView Move.
                    NativeGestureUtil.notifyNativeGestureStarted(holder.swipe_layout, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0));
                    // An offset of 0 means the surface is back at its closed position, so the
                    // indent icon can open it again.
                    if (leftOffset == 0) {
                        holder.iv_indent.setClickable(true);
                    }
                }

                @Override
                public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
                    NativeGestureUtil.notifyNativeGestureStarted(holder.swipe_layout, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0));
                }
            };
            holder.swipe_layout.addSwipeListener(listener);
            holder.swipeListener = listener;
            // The map entry uses the position at the first bind only; later binds of the same
            // recycled holder do not update it.
            mTableView.mListeners.put(position, listener);
        }

        // Tapping the indent icon swipes the row open to show the edit button, and the icon stays
        // unclickable until the surface returns to offset 0 or the row is tapped while closed.
        holder.iv_indent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.swipe_layout.open();
                holder.iv_indent.setClickable(false);
            }
        });

        holder.btn_edit_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without animation before reporting, passing the holder's current adapter
                // position and the row's customEdit flag.
                holder.swipe_layout.close(false);
                mTableView.mList.clear();
                mTableView.onItemEdited(holder.getAdapterPosition(), customEdit);
            }
        });

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a row that is open or only partly open closes it instead of selecting
                // it.
                if (holder.swipe_layout.getOpenStatus() != SwipeLayout.Status.Close) {
                    holder.swipe_layout.close();
                    mTableView.mList.clear();
                } else {
                    mTableView.onItemClick(holder.getAdapterPosition());
                    holder.iv_indent.setClickable(true);
                }
            }
        });
    }

    /**
     * Provide a reference to the views for each data item.<br>
     * Complex data labels may need more than one view per item, and
     * you provide access to all the views for a data item in a view holder.<br>
     * Own the ViewHolder so you access every single expanded component
     * from the subclass of {@link RNTableItem} instance.
     */
    public static final class ViewHolder extends FlexibleViewHolder {

        public ReactRootView rootView;
        public ImageView iv_drag_handle;
        public SwipeLayout swipe_layout;
        public ImageView iv_indent;
        public Button btn_edit_item;


        public RNTableItem bindItem;

        /**
         * The single listener attached to this holder's swipe layout; null until the first bind.
         */
        private SwipeLayout.SwipeListener swipeListener;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);

            rootView = view.findViewById(R.id.root_view);
            swipe_layout = view.findViewById(R.id.swipe);
            iv_indent = view.findViewById(R.id.iv_indent);
            iv_drag_handle = view.findViewById(R.id.iv_drag_handle);
            btn_edit_item = view.findViewById(R.id.btn_edit_item);

        }

        /**
         * In edit mode swiping is off, the indent icon shows only for editable rows whose style is
         * not None, and the drag handle shows only for movable rows; outside edit mode both icons
         * are hidden and swiping is allowed under the same editable condition.
         */
        public void updateEditMode(boolean editing, boolean canMove, boolean canEdit, int editingStyle, String edit_title) {

            if (edit_title != null) {
                btn_edit_item.setText(edit_title);
            } else {
                // Without a custom title the button shows the delete_item string resource.
                btn_edit_item.setText(R.string.delete_item);
            }
            if (editing) {
                swipe_layout.setSwipeEnabled(false);

                if (canEdit && editingStyle != RNTableViewManager.TableViewCellEditingStyle.None.ordinal()) {
                    iv_indent.setVisibility(View.VISIBLE);
                } else {
                    iv_indent.setVisibility(View.GONE);
                }

                if (canMove) {
                    iv_drag_handle.setVisibility(View.VISIBLE);
                    // Registers the handle with FlexibleViewHolder so that touching it starts a
                    // drag.
                    setDragHandleView(iv_drag_handle);
                } else {
                    // The touch listener is removed as well as hidden, so the handle cannot start
                    // a drag.
                    iv_drag_handle.setOnTouchListener(null);
                    iv_drag_handle.setVisibility(View.GONE);
                }

            } else {
                // Disable Dragging when not in EditingMode
                iv_drag_handle.setOnTouchListener(null);
                iv_drag_handle.setVisibility(View.GONE);
                iv_indent.setVisibility(View.GONE);

                if (canEdit && editingStyle != RNTableViewManager.TableViewCellEditingStyle.None.ordinal()) {
                    swipe_layout.setSwipeEnabled(true);
                } else {
                    swipe_layout.setSwipeEnabled(false);
                }
            }
        }
    }
}
