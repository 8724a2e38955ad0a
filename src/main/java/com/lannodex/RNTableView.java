/*
 * Wraps a RecyclerView inside a SmartRefreshLayout as a React Native view, with sticky section
 * headers, a table header and footer, swipe-to-edit and handle-dragged rows. Prop setters store
 * values and set mDirty. onAfterUpdateTransaction then rebuilds the whole item list once in
 * reload. Scrolling, drags, pull-to-refresh, load-more, presses and edits are turned into
 * RNTableEvent and RNTableViewScrollEvent objects and sent through the UIManager's
 * EventDispatcher, with this view's id as the target.
 */
package com.lannodex;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.facebook.hwylog.HWYLog;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.R;
import eu.davidea.flexibleadapter.common.DividerItemDecoration;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Acts as its own adapter listener (load-more and item moves) and its own refresh listener, so
 * those callbacks arrive here.
 */
public class RNTableView extends LinearLayout implements FlexibleAdapter.EndlessScrollListener, FlexibleAdapter.OnItemMoveListener, OnRefreshListener {

  /**
   * These match RecyclerView's scroll-state values 0, 1 and 2; only IDLE is checked, in
   * onScrollStateChanged.
   */
  public static final int SCROLL_STATE_IDLE = 0;
  public static final int SCROLL_STATE_DRAGGING = 1;
  public static final int SCROLL_STATE_SETTLING = 2;

  private EventDispatcher mEventDispatcher;

  /**
   * Created once in the constructor; reload always puts the header item at adapter position 0 and
   * the footer item last.
   */
  private RNTableHeaderItem mHeaderItem;
  private RNTableFooterItem mFooterItem;

  private FlexibleAdapter<AbstractFlexibleItem> mAdapter;

  private RNRecyclerView mRecyclerView;
  private SmartRefreshLayout mRefreshLayout;

  private String mReactModuleForCell;
  private String mReactModuleForSection;
  /**
   * Each entry is read as a map with an "items" array and optional "label", "headerHeight" and
   * "data" keys; reload iterates it, so it must be set before the first dirty reload.
   */
  private ReadableArray mSections;
  /**
   * When non-null, these rows are put at the start of every section, before the section's own
   * rows.
   */
  private ReadableArray mAdditionalItems;
  private DividerItemDecoration mDividerItemDecoration;

  private int mSeparatorIndent;
  /**
   * Action state from the previous onActionStateChanged call, used to spot the change from DRAG to
   * IDLE that ends a drag.
   */
  private int mLastState;
  /**
   * mDragFrom is the position where the current drag first moved (reset to -1 when a drag starts);
   * mDragTo is the latest target position.
   */
  private int mDragFrom, mDragTo;
  /**
   * Public so other classes can fill these; a completed drag clears both collections and makes
   * mMovedItem clickable again.
   */
  public ImageView mMovedItem;
  public Map<Integer, SwipeLayout.SwipeListener> mListeners = new HashMap<>();
  public List<SwipeLayout> mList = new ArrayList<>();


  /**
   * Measures with EXACTLY specs at the current width and height, so the size stays the same, then
   * lays out at the current bounds; any exception is logged and swallowed.
   */
  protected Runnable measureAndLayout = new Runnable() {
    @Override
    public void run() {
      try {
        measure(
                MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        layout(getLeft(), getTop(), getRight(), getBottom());
      }catch (Exception e){
        HWYLog.error("RNTableView measureAndLayout",e);
      }

    }
  };

  // flags to control whether the native view should update itself in the next update transaction.
  private boolean mDirty = false;

  /**
   * Backing list given to the adapter in the constructor; reload reads the previous items for
   * reuse and only then clears it.
   */
  private List<AbstractFlexibleItem> mItems = new ArrayList<>();
  /**
   * Filled through addViewHolder; cleanup unmounts each holder's React root and empties the list.
   */
  private List<RNTableItem.ViewHolder> mItemViewHolders = new ArrayList<>();

  /**
   * Main-looper handler; scroll callbacks are posted to it, so the scroll event is computed and
   * sent on a later pass of the loop.
   */
  private Handler mHandler;

  // caching
  private boolean mDynamicCellHeight = false;
  private boolean mEditing = false;
  private int mEditingStyle = RNTableViewManager.TableViewCellEditingStyle.None.ordinal();
  /**
   * Field initializers run after the LinearLayout constructor, so resources and context are
   * already usable here; these defaults hold until the header setters replace them.
   */
  private int mHeaderHeight = getResources().getDimensionPixelSize(R.dimen.sticky_header_item_height);
  private int mHeaderColor = ContextCompat.getColor(getContext(), R.color.sticky_header_title_color);
  private int mHeaderBackground = ContextCompat.getColor(getContext(), R.color.sticky_header_backgournd_color);

  private int mItemCount = 0;
  /**
   * When false, calculateAbsoluteOffset returns 0 and every scroll event reports offset 0.
   */
  private boolean needVerticalScrollOffset = true;

  public RNTableView(ReactContext reactContext) {
    super(reactContext);
    // Sets a hardware layer only when the view is not already hardware accelerated, and either the
    // system type is not "sys_emui" or the SDK level is 23 or lower.
    if((SystemTypeUtil.getSystem()== null ||!SystemTypeUtil.getSystem().equals("sys_emui")|| Build.VERSION.SDK_INT <=23)&&!isHardwareAccelerated()){
      this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    mHandler = new Handler(Looper.getMainLooper());
    mEventDispatcher = reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher();

    mHeaderItem = new RNTableHeaderItem();
    mFooterItem = new RNTableFooterItem();

    // setup the rootView
    setOrientation(LinearLayout.VERTICAL);
    LayoutInflater inflater = (LayoutInflater) reactContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflated with attachToRoot false and then added with match-parent params; addView(View,
    // LayoutParams) is not overridden here, so this child is really attached.
    View rootView = inflater.inflate(R.layout.table_layout, this, false);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    addView(rootView, layoutParams);

    // setup the stickyHeaderView
    RNStickyHeaderView stickyHeaderView = new RNStickyHeaderView(getContext());

    FrameLayout recyclerViewContainer = (FrameLayout) rootView.findViewById(R.id.recycler_view_container);
    mRecyclerView = new RNRecyclerView(getContext());
    recyclerViewContainer.addView(mRecyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    // Added after the recycler, so the sticky header view draws above the list inside the
    // FrameLayout.
    recyclerViewContainer.addView(stickyHeaderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    // setup the refreshLayout
    mRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_layout);

    // setup adapter
    mAdapter = new FlexibleAdapter<>(mItems, this);
    // The adapter draws sticky headers into this container, and headers are shown from the first
    // layout.
    mAdapter.setHeaderGroup(stickyHeaderView);
    mAdapter.setDisplayHeadersAtStartUp(true);

    // setup the recyclerViews
    mRecyclerView.setLayoutManager(new RNLinearLayoutManager(reactContext));
    mRecyclerView.setAdapter(mAdapter);

    // remove default animator
    mRecyclerView.setItemAnimator(null);

    // Tells the RecyclerView that content changes do not change its own size, so adapter updates
    // do not resize it.
    mRecyclerView.setHasFixedSize(true);

    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, final int dx, final int dy) {

        // Posting defers the offset calculation and event dispatch until after the current scroll
        // callback returns.
        mHandler.post(new Runnable() {
          @Override
          public void run() {
            try {
              onRecyclerViewScrolled(dx, dy);
            }catch (Exception e){
              e.printStackTrace();
              HWYLog.error("RNTableView onScrolled",e);
            }

          }
        });
      }

      // When scrolling stops, reports the last visible adapter position; it stays 0 if the layout
      // manager is not an RNLinearLayoutManager.
      public void onScrollStateChanged (RecyclerView recyclerView, int newState){
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == SCROLL_STATE_IDLE) {
          int lastIndex = 0;
          if (mRecyclerView.getLayoutManager() instanceof RNLinearLayoutManager)
            lastIndex = ((RNLinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();

          mEventDispatcher.dispatchEvent(RNTableEvent.momentumScrollEndEvent(getId(), 0, lastIndex));
        }
      }
    });

    // Sticky headers are turned on only after the header container and the adapter are set up
    // above.
    mAdapter.enableStickyHeaders();

    // enable handle drag action
    mAdapter.setHandleDragEnabled(true);
    // Rows can only be dragged by their handle, never by a long press.
    mAdapter.setLongPressDragEnabled(false);

    mRefreshLayout.setOnRefreshListener(this);
    // Pull-to-refresh stays off until setShowsPullToRefresh(true).
    mRefreshLayout.setEnableRefresh(false);
  }

  public void addViewHolder(RNTableItem.ViewHolder holder){
    mItemViewHolders.add(holder);
  }

  /**
   * Style 0 removes the divider decoration; any other value creates a divider that uses the
   * current indent and adds it.
   */
  public void setSeparatorStyle(int separatorStyle) {
    // None
    if (separatorStyle == 0) {
      if (mDividerItemDecoration != null) {
        mRecyclerView.removeItemDecoration(mDividerItemDecoration);
        mDividerItemDecoration = null;
      }
    } else {
      mDividerItemDecoration = new DividerItemDecoration(getContext(), R.drawable.divider);
      mDividerItemDecoration.setIndent(mSeparatorIndent);

      mRecyclerView.addItemDecoration(mDividerItemDecoration);
    }
  }

  /**
   * Sums getItemHeight of every adapter item above the first attached recycler child, then adds
   * how far that child has scrolled past the top. Example: the child is at position 3, items 0 to
   * 2 are 50, 40 and 40 high, and the child's top is -20, so the offset is 130 - (-20) = 150. The
   * result is only accurate if getItemHeight matches the laid-out heights.
   */
  private int calculateAbsoluteOffset() {

    if(!needVerticalScrollOffset)
    {
      return 0;
    }

    int offset = 0;
    if (getChildCount() > 0) {
      int top = 0;
      View view = mRecyclerView.getChildAt(0);
      RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(view);
      int pos = holder.getAdapterPosition();
      for (int i = 0; i < pos; i++) {
        AbstractFlexibleItem item = mAdapter.getItem(i);
        top += item.getItemHeight();
      }

      offset = top - view.getTop();
    }

    return offset;
  }

  /**
   * Only vertical movement sends an event; x is always reported as 0, and both content size and
   * layout size are reported as this view's width and height.
   */
  private void onRecyclerViewScrolled(int dx, int dy) {
    if (dy != 0) {

      int offset = calculateAbsoluteOffset();

      ReactContext context = ((ReactContext) getContext());
      EventDispatcher eventDispatcher = context
              .getNativeModule(UIManagerModule.class)
              .getEventDispatcher();

      eventDispatcher.dispatchEvent(RNTableViewScrollEvent.obtain(
              getId(),
              RNTableEventType.SCROLL,
              0,
              offset,
              getWidth(),
              getHeight(),
              getWidth(),
              getHeight()));
    }
  }

  public static class ItemData {
    public Bundle bundle;
  }

  /**
   * Bundle keys: "data" holds the row map, "section" and "row" its position, "tableViewReactTag"
   * this view's id, and "__cell" marks it as a cell.
   */
  private ItemData toData(ReadableMap item, int section, int index) {
    ItemData data = new ItemData();
    data.bundle = new Bundle();
    data.bundle.putBundle("data", Arguments.toBundle(item));
    data.bundle.putInt("section", section);
    data.bundle.putInt("row", index);
    data.bundle.putInt("tableViewReactTag", getId());
    data.bundle.putBoolean("__cell", true);
    return data;
  }

  /**
   * Fills the bundle only when the section entry is a map whose "data" value is also a map;
   * otherwise the section header gets an empty bundle.
   */
  private Bundle toSectionDatas(ReadableArray array, int section) {
    Bundle bundle = new Bundle();
    if (!array.isNull(section) && array.getType(section) == ReadableType.Map && array.getMap(section).hasKey("data") && array.getMap(section).getType("data") == ReadableType.Map) {
      Bundle sectionData = new Bundle();
      bundle.putBundle("data", Arguments.toBundle(array.getMap(section).getMap("data")));
      bundle.putInt("section", section);

    }
    return bundle;
  }

  /**
   * Reuses the RNTableItem at the same absolute index in the previous item list, so unchanged
   * positions keep their item objects; indexes out of range or holding header, footer or section
   * items get a new RNTableItem.
   */
  private RNTableItem itemFromPool(int index) {
    if (index >= 0 && index < mItems.size()) {
      AbstractFlexibleItem item = mItems.get(index);
      if (item instanceof RNTableItem) {
        return (RNTableItem) item;
      }
    }

    return new RNTableItem(this);
  }

  /**
   * A missing or false "canMove" or "canEdit" key means the row cannot be dragged or swiped; every
   * property is set again, because a reused item may still hold another row's state.
   */
  private RNTableItem createItem(ReadableMap itemData, RNTableStickyHeaderItem sectionItem, int section, int index, int totalIndex) {
    boolean isDraggable = false, isSwipeable = false;

    if (itemData.hasKey("canMove") && itemData.getBoolean("canMove")) {
      isDraggable = true;
    }

    if (itemData.hasKey("canEdit") && itemData.getBoolean("canEdit")) {
      isSwipeable = true;
    }
    RNTableItem item = itemFromPool(totalIndex);
    item.setup(section, index, sectionItem);
    item.setDraggable(isDraggable);
    item.setSwipeable(isSwipeable);
    item.setItemData(toData(itemData, section, index));
    item.setReactModuleForCell(mReactModuleForCell);
    item.setDynamicCellHeight(mDynamicCellHeight);
    item.setEditMode(mEditing, isDraggable, isSwipeable, mEditingStyle);

    return item;
  }

  /**
   * Builds the list as: header item, then for each section its additional items followed by its
   * rows, then the footer item. Row indexes run across both parts of a section, so 2 additional
   * items and 3 rows get indexes 0 to 4. A section with a React header module gets a module
   * header; otherwise a non-empty "label" gives a plain title header, and with neither the section
   * has no header.
   */
  private void reload() {
    if (mDividerItemDecoration != null) {
      // Dividers draw over items only when not editing.
      mDividerItemDecoration.setDrawOver(!mEditing);
    }

    List<AbstractFlexibleItem> items = new ArrayList<>();
    items.add(mHeaderItem);

    for (int section = 0; section < mSections.size(); section++) {
      ReadableMap sectionData = mSections.getMap(section);

      String sectionType = null;
      // Defaults to the pixel height from setHeaderHeight, unless the section gives its own
      // "headerHeight".
      double titleHeight =  mHeaderHeight;

      if(sectionData.hasKey("label")){
        sectionType = sectionData.getString("label");
      }
      if(sectionData.hasKey("headerHeight")){
        titleHeight =  sectionData.getDouble("headerHeight");
      }

      RNTableStickyHeaderItem sectionItem = null;
      if (!TextUtils.isEmpty(mReactModuleForSection)) {
        sectionItem = new RNTableStickyHeaderItem(section);
        sectionItem.setReactModuleForSection(mReactModuleForSection);
        sectionItem.setDatas(toSectionDatas(mSections, section));
        sectionItem.setHeight(titleHeight);
      } else  if (!TextUtils.isEmpty(sectionType)) {
        sectionItem = new RNTableStickyHeaderItem(section);
        sectionItem.setTitle(sectionType);
        sectionItem.setHeight(titleHeight);
        sectionItem.setTitleColor(mHeaderColor);
        sectionItem.setBackground(mHeaderBackground);
      }
      int index = 0;

      // check additional items
      if (mAdditionalItems != null) {
        for (int row = 0; row < mAdditionalItems.size(); row++, index++) {
          // The absolute index passed for pool lookup is items.size(), which counts the header
          // item at 0, so it matches the position the row will have in the new list.
          items.add(createItem(mAdditionalItems.getMap(row), sectionItem, section, index, items.size()));
        }
      }

      ReadableArray sectionItems = sectionData.getArray("items");
      // A section with a header and no rows adds only the header item, so the header still shows;
      // a section with no header and no rows adds nothing.
      if (sectionItem != null && sectionItems.size() == 0) {
        items.add(sectionItem);
      } else {
        for (int row = 0; row < sectionItems.size(); row++, index++) {
          items.add(createItem(sectionItems.getMap(row), sectionItem, section, index, items.size()));
        }
      }
    }

    items.add(mFooterItem);

    // clear the cached items
    mItems.clear();

    // update adapter
    mAdapter.onLoadMoreComplete(items);
    mAdapter.notifyDataSetChanged();
  }

  public void cleanup(){
    for (RNTableItem.ViewHolder holder : mItemViewHolders) {
      holder.rootView.unmountReactApplication();
    }
    mItemViewHolders.clear();
  }

  /**
   * Runs reload at most once per batch of prop changes, however many setters set mDirty.
   */
  void onAfterUpdateTransaction() {
    if (mDirty) {
      mDirty = false;

      reload();
    }
  }

  void setSections(@Nullable ReadableArray sections) {
    mSections = sections;
    mDirty = true;
  }

  void setAdditionalItems(@Nullable ReadableArray additionalItems) {
    mAdditionalItems = additionalItems;
    mDirty = true;
  }

  void setReactModuleForCell(String reactModuleForCell) {
    mReactModuleForCell = reactModuleForCell;
    mDirty = true;
  }

  void setReactModuleForSection(String reactModuleForSection) {
    mReactModuleForSection = reactModuleForSection;
    mDirty = true;
  }

  /**
   * Each layout request also posts one manual measure-and-layout pass of this view.
   */
  @Override
  public void requestLayout() {
    super.requestLayout();
    post(measureAndLayout);
  }

  @Override
  public void onLoadMore() {
    mEventDispatcher.dispatchEvent(RNTableEvent.loadMoreEvent(getId()));
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    mEventDispatcher.dispatchEvent(RNTableEvent.pullToRefreshEvent(getId()));
  }

  /**
   * For the built-in delete button, the delete event carries the row's index from before removal.
   * Later rows of the same section are then renumbered from that index. Example: deleting row 2 of
   * rows 0 to 4 turns rows 3 and 4 into 2 and 3. Renumbering stops at the first RNTableItem of
   * another section, and any other item type is skipped. A custom button only sends an event and
   * leaves the list unchanged.
   */
  public void onItemEdited(int position, boolean custom) {
    AbstractFlexibleItem anItem = mAdapter.getItem(position);
    if (anItem instanceof RNTableItem) {
      RNTableItem item = (RNTableItem) anItem;
      if (!custom) {
        // if the item delete button clicked, then remove it from the adapter.
        mEventDispatcher.dispatchEvent(RNTableEvent.itemDeleteEvent(getId(), item.getIndex(), item.getSection(), item.getData()));
        // update the items index number.
        int section = item.getSection();
        int index = item.getIndex();
        for (int i = position + 1; i < mAdapter.getItemCount(); i++) {
          AbstractFlexibleItem subItem = mAdapter.getItem(i);
          if (subItem instanceof RNTableItem) {
            RNTableItem subSectionItem = (RNTableItem) subItem;
            if (subSectionItem.getSection() == section) {
              subSectionItem.setIndex(index++);
            } else {
              // out of same section index number, can break;
              break;
            }
          }
        }
        mAdapter.removeItem(position);
      } else {
        // swipable delete button setup by javascript
        mEventDispatcher.dispatchEvent(RNTableEvent.itemCustomEditEvent(getId(), item.getIndex(), item.getSection(), item.getData()));
      }
    }
  }

  public void onItemClick(int position) {
    AbstractFlexibleItem anItem = mAdapter.getItem(position);
    if (anItem instanceof RNTableItem) {
      RNTableItem item = (RNTableItem) anItem;
      mEventDispatcher.dispatchEvent(RNTableEvent.pressEvent(getId(), item.getIndex(), item.getSection(), item.getData()));
    }
  }

  /**
   * Called at each step of a drag. The two items swap their section and index values, the first
   * source position is kept for the whole drag, and the target is updated each step.
   */
  @Override
  public void onItemMove(int fromPosition, int toPosition) {
    AbstractFlexibleItem anFromItem = mAdapter.getItem(fromPosition);
    AbstractFlexibleItem anToItem = mAdapter.getItem(toPosition);

    if (anFromItem instanceof RNTableItem && anToItem instanceof RNTableItem) {
      RNTableItem itemFrom = (RNTableItem) anFromItem;
      RNTableItem itemTo = (RNTableItem) anToItem;

      itemFrom.swapSectionAndIndex(itemTo);

      // move the item within this section.
      if (mDragFrom == -1) {
        mDragFrom = fromPosition;
      }

      mDragTo = toPosition;
    }
  }

  /**
   * When a drag ends in a different position than it started, the move event is built from the
   * section and index now held by the items at the start and end positions. mLastState is written
   * last, so the next call can compare against this state.
   */
  @Override
  public void onActionStateChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

    if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
      mDragFrom = -1;
    }

    if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
      if (mLastState == ItemTouchHelper.ACTION_STATE_DRAG && mDragFrom != mDragTo) {
        if (mList != null) {
          mList.clear();
          if (mMovedItem != null) {
            mMovedItem.setClickable(true);
          }
        }
        if (mListeners != null) {
          mListeners.clear();
        }
        AbstractFlexibleItem anFromItem = mAdapter.getItem(mDragFrom);
        AbstractFlexibleItem anToItem = mAdapter.getItem(mDragTo);
        if (anFromItem instanceof RNTableItem && anToItem instanceof RNTableItem) {
          RNTableItem itemFrom = (RNTableItem) anFromItem;
          RNTableItem itemTo = (RNTableItem) anToItem;
          mEventDispatcher.dispatchEvent(RNTableEvent.itemMoveEvent(getId(), itemFrom.getIndex(), itemFrom.getSection(), itemTo.getIndex(), itemTo.getSection()));
        }
      }
    }
    mLastState = actionState;
  }

  /**
   * Does not attach the child. Header and footer views only receive a reference to this table, and
   * any other view passed through this overload is ignored.
   */
  @Override
  public void addView(View child, int index) {
    if (child instanceof RNTableHeaderView) {
      ((RNTableHeaderView) child).setTableView(this);
    } else if (child instanceof RNTableFooterView) {
      ((RNTableFooterView) child).setTableView(this);
    }
  }

  /**
   * The header view is shown inside the header item, which reload always keeps at position 0; a
   * full rebind displays it.
   */
  public void setHeaderView(RNTableHeaderView headerView) {
    mHeaderItem.setContentView(headerView);
    mAdapter.notifyDataSetChanged();
  }

  public void setFooterView(RNTableFooterView footerView) {
    mFooterItem.setContentView(footerView);
    mAdapter.notifyDataSetChanged();
  }

  public void setShowsPullToRefresh(boolean showsPullToRefresh) {
    mRefreshLayout.setEnableRefresh(showsPullToRefresh);
  }

  public void setShowsInfiniteScrolling(boolean showsInfiniteScrolling) {

    if (showsInfiniteScrolling) {
      // While enabled, the adapter shows an RNTableLoadMoreProgressItem and calls onLoadMore when
      // the end is reached.
      mAdapter.setEndlessScrollListener(this,  new RNTableLoadMoreProgressItem());
    }
    else {
      mAdapter.setEndlessScrollListener(null, null);
    }
  }

  public void setRefreshing(boolean refreshing) {
    // Does nothing if the refresh state already matches, so repeated props do not restart or
    // finish a refresh.
    if (mRefreshLayout.isRefreshing() == refreshing) {
      return;
    }

    if (refreshing)
      mRefreshLayout.autoRefresh();
    else
      mRefreshLayout.finishRefresh();
  }

  public void setLoading(boolean loading) {
    // only the end of loading is forwarded to the adapter
    if (!loading)
      mAdapter.onLoadMoreComplete (null);
  }

  /**
   * Like the other cached setters, an unchanged value returns without setting mDirty, so it causes
   * no reload.
   */
  public void setEditing(boolean editing) {
    if (mEditing == editing) {
      return;
    }

    mEditing = editing;
    mDirty = true;
  }

  public void setDynamicCellHeight(boolean dynamic) {
    if (mDynamicCellHeight == dynamic) {
      return;
    }

    mDynamicCellHeight = dynamic;

    mDirty = true;
  }

  /**
   * Uses section as an index into the adapter's header items. That matches the section number only
   * when every earlier section has a header; values out of range are ignored.
   */
  public void setSelectedSection(int section) {
    if (mAdapter == null || mRecyclerView == null) {
      return;
    }

    List<IHeader> headers = mAdapter.getHeaderItems();
    if (section >= 0 && section < headers.size()) {
      IHeader header = headers.get(section);
      int position = mAdapter.getGlobalPositionOf(header);
      mRecyclerView.scrollToPosition(position);
    }
  }

  public RNRecyclerView getRecyclerView() {
    return mRecyclerView;
  }

  public void setTableViewCellEditingStyle(int editingStyle) {
    if (mEditingStyle == editingStyle) {
      return;
    }

    mEditingStyle = editingStyle;

    mDirty = true;
  }

  public void setHeaderHeight(float height) {
    // Converts dip to pixels and truncates, so a 40.5 dip value at density 2 becomes 81 px.
    int intHeight = (int) PixelUtil.toPixelFromDIP(height);
    if (mHeaderHeight == intHeight) {
      return;
    }

    mHeaderHeight = intHeight;

    mDirty = true;
  }

  public void setHeaderTextColor(@Nullable int color) {
    if (mHeaderColor == color) {
      return;
    }

    mHeaderColor = color;

    mDirty = true;
  }

  public void setHeaderBGColor(@Nullable int color) {
    if (mHeaderBackground == color) {
      return;
    }

    mHeaderBackground = color;

    mDirty = true;
  }

  public void setFooterHeight(float height) {
  }

  public void setFooterTextColor(@Nullable int color) {
  }

  public void setFooterBGColor(@Nullable int color) {
  }

  /**
   * The stored indent is used by decorations created later in setSeparatorIndent's caller
   * setSeparatorStyle, and is applied at once to the current divider.
   */
  public void setSeparatorIndent(float indent) {
    mSeparatorIndent = (int) PixelUtil.toPixelFromDIP(indent);
    if (mDividerItemDecoration != null) {
      mDividerItemDecoration.setIndent(mSeparatorIndent);
    }
  }

  /**
   * Keys left out keep the recycler's current padding, and values are converted from dip to
   * pixels. A non-zero top or bottom also offsets the refresh header or footer. Example: {top: 10}
   * at density 2 gives 20 px top padding and a header inset of 20. Clip-to-padding is turned off
   * so rows can scroll through the padding.
   */
  public void setContentInset(ReadableMap insets) {
    if (!insets.hasKey("top") && !insets.hasKey("left") && !insets.hasKey("bottom") && !insets.hasKey("right")) {
      return;
    }

    float left = insets.hasKey("left")?PixelUtil.toPixelFromDIP((float)insets.getDouble("left")):mRecyclerView.getPaddingLeft();
    float top = insets.hasKey("top")?PixelUtil.toPixelFromDIP((float)insets.getDouble("top")):mRecyclerView.getPaddingTop();
    float right = insets.hasKey("right")?PixelUtil.toPixelFromDIP((float)insets.getDouble("right")):mRecyclerView.getPaddingRight();
    float bottom = insets.hasKey("bottom")?PixelUtil.toPixelFromDIP((float)insets.getDouble("bottom")):mRecyclerView.getPaddingBottom();

    if (top != 0)
      mRefreshLayout.setHeaderInsetStartPx((int)top);
    if (bottom != 0 )
      mRefreshLayout.setFooterInsetStartPx((int)bottom);
    mRecyclerView.setClipToPadding(false);
    mRecyclerView.setPadding((int)left, (int)top, (int)right, (int)bottom);
  }

  public void setNeedVerticalScrollOffset(boolean need){
    needVerticalScrollOffset = need;
    return;
  }
}
