/*
 * Bridges a native table view to React Native. It creates RNTableView instances, forwards each JS
 * prop to the matching setter on the view, and passes commands to RNTableViewCommandHelper with
 * this manager as the handler for scroll commands. After each batch of props it lets the view
 * apply the combined changes, and it cleans the view up when React drops it. The style enums reach
 * JS as ordinals, so the numbers JS later sends in int props line up with enum order.
 */
package com.lannodex;

import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.common.annotations.VisibleForTesting;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.Map;

import javax.annotation.Nullable;

public class RNTableViewManager extends ViewGroupManager<RNTableView> implements RNTableViewCommandHelper.ScrollCommandHandler<RNTableView> {

    /**
     * Every enum here is exported by ordinal in getExportedViewConstants. Reordering or inserting
     * values therefore changes the numbers JS sees and sends back.
     */
    public enum TableViewStyle {
        Plain, Grouped
    }

    public enum TableViewCellStyle {
        /**
         * Subtitle has ordinal 1 even though it is exported last, because the number comes from
         * its position here and not from the map order.
         */
        Default, Subtitle , Value1, Value2
    }

    public enum TableViewCellEditingStyle {
        None, Delete, Insert
    }

    public enum TableViewCellSelectionStyle {
        None, Blue, Gray, Default
    }

    public enum TableViewCellSeparatorStyle {
        None, SingleLine, SingleLineEtched
    }

    public enum TableViewCellAccessory {
        None, DisclosureIndicator, DetailDisclosureButton, Checkmark, DetailButton
    }

    @VisibleForTesting
    public static final String REACT_CLASS = "RNTableView";

    @Override
    protected void onAfterUpdateTransaction(RNTableView view) {
        // The base hook runs first. The view's own hook then acts once, after all props in the
        // update batch have been set, instead of once per setter.
        super.onAfterUpdateTransaction(view);

        view.onAfterUpdateTransaction();
    }

    @Override
    public RNTableView createViewInstance(ThemedReactContext reactContext) {
        return new RNTableView(reactContext);
    }

    @Override
    public void onDropViewInstance(RNTableView view) {
        // Runs when React discards the view instance, letting the view release what it holds.
        view.cleanup();
    }

    @ReactProp(name = "sections")
    public void setSections(RNTableView view, @Nullable ReadableArray sections) {
        // sections can be null, for example when the prop is removed, and null is passed straight
        // to the view.
        view.setSections(sections);
    }

    @ReactProp(name = "additionalItems")
    public void setAdditionalItems(RNTableView view, @Nullable ReadableArray additionalItems) {
        view.setAdditionalItems(additionalItems);
    }

    @ReactProp(name = "reactModuleForCell")
    public void setReactModuleForCell(RNTableView view, String module) {
        view.setReactModuleForCell(module);
    }

    @ReactProp(name = "reactModuleForSection")
    public void setReactModuleForSection(RNTableView view, String module) {
        view.setReactModuleForSection(module);
    }

    @ReactProp(name = "showsPullToRefresh")
    public void setShowsPullToRefresh(RNTableView view, boolean show) {
        view.setShowsPullToRefresh(show);
    }
    
    @ReactProp(name = "showsInfiniteScrolling")
    public void setShowsInfiniteScrolling(RNTableView view, boolean show) {
        view.setShowsInfiniteScrolling(show);
    }
    
    @ReactProp(name = "refreshing")
    public void setRefreshing(RNTableView view, boolean refresh) {
        view.setRefreshing(refresh);
    }
    
    @ReactProp(name = "loading")
    public void setLoading(RNTableView view, boolean loading) {
        view.setLoading(loading);
    }

    @ReactProp(name = "tableViewCellEditingStyle")
    public void setTableViewCellEditingStyle(RNTableView view, int editingStyle) {
        view.setTableViewCellEditingStyle(editingStyle);
    }

    @ReactProp(name = "selectedSection")
    public void setSelectedSection(RNTableView view, int selectedSection) {
        view.setSelectedSection(selectedSection);
    }

    @ReactProp(name = "editing")
    public void setEditing(RNTableView view, boolean editing) {
        view.setEditing(editing);
    }

    @ReactProp(name = "separatorStyle")
    public void separatorStyle(RNTableView view, int separatorStyle) {
        view.setSeparatorStyle(separatorStyle);
    }

    @ReactProp(name = "dynamicCellHeight")
    public void setDynamicCellHeight(RNTableView view, boolean dynamicCellHeight) {
        view.setDynamicCellHeight(dynamicCellHeight);
    }

    @ReactProp(name = "separatorIndent")
    public void setSeparatorIndent(RNTableView view, float indent) {
        view.setSeparatorIndent(indent);
    }
    
    @ReactProp(name = "headerHeight")
    public void setHeaderHeight(RNTableView view, float height) {
        view.setHeaderHeight(height);
    }
    
    /**
     * The Color custom type makes React convert JS color values to ARGB ints. A missing prop
     * yields Color.TRANSPARENT, which is 0.
     */
    @ReactProp(name = "headerTextColor", defaultInt = Color.TRANSPARENT, customType = "Color")
    public void setHeaderTextColor(RNTableView view, @Nullable int color) {
        view.setHeaderTextColor(color);
    }

    @ReactProp(name = "headerBGColor", defaultInt = Color.TRANSPARENT, customType = "Color")
    public void setHeaderBGColor(RNTableView view, @Nullable int color) {
        view.setHeaderBGColor(color);
    }
    
    @ReactProp(name = "footerHeight")
    public void setFooterHeight(RNTableView view, float height) {
        view.setFooterHeight(height);
    }
    
    @ReactProp(name = "footerTextColor", defaultInt = Color.TRANSPARENT, customType = "Color")
    public void setFooterTextColor(RNTableView view, @Nullable int color) {
        view.setFooterTextColor(color);
    }
    
    @ReactProp(name = "footerBGColor", defaultInt = Color.TRANSPARENT, customType = "Color")
    public void setFooterBGColor(RNTableView view, @Nullable int color) {
        view.setFooterBGColor(color);
    }

    @ReactProp(name = "scrollEnabled")
    public void setScrollEnabled(RNTableView view, boolean scrollEnabled) {
        // Scroll locking takes effect only when the RecyclerView uses RNLinearLayoutManager. With
        // any other layout manager this prop changes nothing.
        if (view.getRecyclerView().getLayoutManager() instanceof RNLinearLayoutManager) {
            RNLinearLayoutManager layoutManager = (RNLinearLayoutManager) view.getRecyclerView().getLayoutManager();
            layoutManager.setCanScroll(scrollEnabled);
        }
    }

    @ReactProp(name = "needVerticalScrollOffset")
    public void setNeedVerticalScrollOffset(RNTableView view, boolean needVerticalScrollOffset) {
        view.setNeedVerticalScrollOffset(needVerticalScrollOffset);
    }

    @ReactProp(name = "contentInset")
    public void setContentInset(RNTableView view, ReadableMap contentInset) {
        view.setContentInset(contentInset);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    /**
     * Commands arrive by the numeric ids from getCommandsMap, and the helper routes scroll
     * commands back to scrollTo and scrollToRow here.
     */
    @Override
    public void receiveCommand(RNTableView view, int commandId, @Nullable ReadableArray args) {
        RNTableViewCommandHelper.receiveCommand(this, view, commandId, args);
    }

    @Override
    @Nullable
    public Map<String, Integer> getCommandsMap() {
        return RNTableViewCommandHelper.getCommandsMap();
    }

    @Override
    public void scrollTo(RNTableView view, RNTableViewCommandHelper.ScrollToCommandData data) {
        RecyclerView recyclerView = view.getRecyclerView();
        // The layout manager must be a LinearLayoutManager or a subclass of it, otherwise this
        // cast throws ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Halts a scroll already in progress so it does not carry on past the requested position.
        // This step is skipped when the smooth scrollbar is disabled.
        if (layoutManager.isSmoothScrollbarEnabled()) {
            recyclerView.stopScroll();
        }
        // Convert the Y offset into the item containing it plus the remaining offset inside that item
        int firstVisiblePosition = 0;
        int yOffset = data.mDestY;
        // With any other adapter the position stays 0, and the whole destY becomes the offset into
        // the first item.
        if (recyclerView.getAdapter() instanceof FlexibleAdapter<?>) {
            @SuppressWarnings("unchecked")
            FlexibleAdapter<AbstractFlexibleItem> adapter = (FlexibleAdapter<AbstractFlexibleItem>) recyclerView.getAdapter();
            int itemCount = adapter.getItemCount();
            // Defaults to the last position, which is used when destY lies beyond the sum of all
            // heights. For an empty adapter, max keeps it at 0.
            firstVisiblePosition = Math.max(itemCount - 1, 0);
            // Example with heights 50, 80 and 60 and destY 100. Item 0 (50 is not greater than
            // 100) leaves an offset of 50. Item 1 (80 is greater than 50) stops at position 1 with
            // offset 50. Null items are skipped without using up any offset.
            for (int i = 0; i < itemCount; i++) {
                AbstractFlexibleItem item = adapter.getItem(i);
                if (item != null) {
                    int height = item.getItemHeight();
                    if (height > yOffset) {
                        firstVisiblePosition = i;
                        break;
                    }
                    // If destY is past the total height, the loop ends with the last position and
                    // yOffset holding the excess.
                    yOffset -= height;
                }
            }
        }
        // The animated branch targets only the item position, while the offset remaining inside
        // the item is applied only in the non-animated branch.
        if (data.mAnimated) {
            layoutManager.smoothScrollToPosition(recyclerView, null, firstVisiblePosition);
        } else {
            // The item's top goes yOffset above the list's top, so destY is at the top.
            layoutManager.scrollToPositionWithOffset(firstVisiblePosition, -yOffset);
        }
    }

    @Override
    public void scrollToRow(RNTableView view, ReadableArray args) {
        RecyclerView recyclerView = view.getRecyclerView();
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager.isSmoothScrollbarEnabled()) {
            recyclerView.stopScroll();
        }
        if (args.size() >= 4){
            // The scroll position arrives as a JS number, so it is read as a double
            boolean animated = args.getBoolean(3);
            int scrollPosition = (int) args.getDouble(2);/*0：None, 1：Top, 2: CenteredVertically, 3: Bottom*/
            int yOffset = 0;

            // The adapter must be set, because its count decides the targets of codes 2 and 3.
            int itemCount = recyclerView.getAdapter().getItemCount();
            int firstVisiblePosition = 0;
            // Only codes 2 and 3 change the target, so 0, 1 and any other value go to position 0.
            // With 7 items, code 2 targets 3 (7/2) and code 3 targets 6. With 0 items, code 3
            // clamps to 0.
            switch (scrollPosition) {
                case 2:
                    firstVisiblePosition = itemCount/2;
                    break;
                case 3:
                    firstVisiblePosition = --itemCount < 0 ? 0 : itemCount;
                    break;
            }

            if (animated) {
                layoutManager.smoothScrollToPosition(recyclerView, null, firstVisiblePosition);
            } else {
                // yOffset is always 0 here, so the chosen row's top aligns with the list's top.
                layoutManager.scrollToPositionWithOffset(firstVisiblePosition, yOffset);
            }
        }
    }

    @Override
    @Nullable
    public Map getExportedViewConstants() {
        // The JS keys differ from some enum names, for example Line maps to SingleLine and
        // DisclosureButton to DetailDisclosureButton. So SeparatorStyle.Line is exported as 1 and
        // AccessoryType.Checkmark as 3.
        return MapBuilder.of(
                "Style", MapBuilder.of(
                        "Plain", TableViewStyle.Plain.ordinal(),
                        "Grouped", TableViewStyle.Grouped.ordinal()),
                "CellStyle", MapBuilder.of(
                        "Default", TableViewCellStyle.Default.ordinal(),
                        "Value1", TableViewCellStyle.Value1.ordinal(),
                        "Value2", TableViewCellStyle.Value2.ordinal(),
                        "Subtitle", TableViewCellStyle.Subtitle.ordinal()),
                "CellEditingStyle", MapBuilder.of(
                        "None", TableViewCellEditingStyle.None.ordinal(),
                        "Delete", TableViewCellEditingStyle.Delete.ordinal(),
                        "Insert", TableViewCellEditingStyle.Insert.ordinal()),
                "CellSelectionStyle", MapBuilder.of(
                        "None", TableViewCellSelectionStyle.None.ordinal(),
                        "Blue", TableViewCellSelectionStyle.Blue.ordinal(),
                        "Gray", TableViewCellSelectionStyle.Gray.ordinal(),
                        "Default", TableViewCellSelectionStyle.Default.ordinal()),
                "SeparatorStyle", MapBuilder.of(
                        "None", TableViewCellSeparatorStyle.None.ordinal(),
                        "Line", TableViewCellSeparatorStyle.SingleLine.ordinal(),
                        "LineEtched", TableViewCellSeparatorStyle.SingleLineEtched.ordinal()),
                "AccessoryType", MapBuilder.of(
                        "None", TableViewCellAccessory.None.ordinal(),
                        "DisclosureIndicator", TableViewCellAccessory.DisclosureIndicator.ordinal(),
                        "DisclosureButton", TableViewCellAccessory.DetailDisclosureButton.ordinal(),
                        "Checkmark", TableViewCellAccessory.Checkmark.ordinal(),
                        "DetailButton", TableViewCellAccessory.DetailButton.ordinal()
                )
        );
    }

    @Override
    @Nullable
    public Map getExportedCustomDirectEventTypeConstants() {
        // Maps each native event name from RNTableEventType to the JS prop that receives it, for
        // example MOMENTUM_END to onMomentumScrollEnd. As direct events, they go only to the view
        // that emitted them and do not bubble.
        return MapBuilder.builder()
                .put(RNTableEventType.WILL_DISPLAY_CELL.getJSEventName(), MapBuilder.of("registrationName", "onWillDisplayCell"))
                .put(RNTableEventType.END_DISPLAY_CELL.getJSEventName(), MapBuilder.of("registrationName", "onEndDisplayingCell"))
                .put(RNTableEventType.ITEM_NOTIFY.getJSEventName(), MapBuilder.of("registrationName", "onItemNotification"))
                .put(RNTableEventType.ACCESSORY_PRESS.getJSEventName(), MapBuilder.of("registrationName", "onAccessoryPress"))
                .put(RNTableEventType.PULL_TO_REFRESH.getJSEventName(), MapBuilder.of("registrationName", "onPullToRefresh"))
                .put(RNTableEventType.LOAD_MORE.getJSEventName(), MapBuilder.of("registrationName", "onLoadMore"))
                .put(RNTableEventType.CUSTOM_EDIT.getJSEventName(), MapBuilder.of("registrationName", "onCustomEdit"))
                .put(RNTableEventType.MOMENTUM_END.getJSEventName(), MapBuilder.of("registrationName", "onMomentumScrollEnd"))
                .build();
    }
}
