/*
 * Fills a RecyclerView with one row per MenuItemModel, each showing the icon and label from its
 * button params. Tapping a row sends the button's eventId to that item's navigator event id
 * through NavigationApplication, then dismisses the PopupWindow given to the constructor. Rows are
 * inflated from menu_popup_window_layout_item, and MenuViewHolder caches their views.
 */
package com.reactnativenavigation.layouts.popupmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.reactnativenavigation.NavigationApplication;
import com.reactnativenavigation.R;

import java.util.List;

public class MenuListAdapter extends RecyclerView.Adapter<MenuListAdapter.MenuViewHolder> {
    /**
     * The list is not copied, and its size is read on every getItemCount call.
     */
    private List<MenuItemModel> mDatas;
    private Context mContext;

    private PopupWindow popup;

    public MenuListAdapter(Context context, List<MenuItemModel> datas, PopupWindow popup) {
        this.popup = popup;
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public MenuListAdapter.MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new MenuListAdapter.MenuViewHolder(inflater.inflate(R.layout.menu_popup_window_layout_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        MenuItemModel model = mDatas.get(position);
        // Each item must have non-null params, because icon and label are read without a check.
        holder.icon.setImageDrawable(model.getParams().icon);
        holder.text.setText(model.getParams().label);
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is sent before the popup is dismissed.
                NavigationApplication.instance.sendNavigatorEvent(model.getParams().eventId, model.getNavigatorEventId());
                popup.dismiss();
            }
        });
    }

    /**
     * Ids equal positions, so an item's id changes whenever items before it are inserted or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout item;
        public ImageView icon;
        public TextView text;

        public MenuViewHolder(View view) {
            super(view);
            // The casts require these ids in the item layout to belong to views of these types.
            item = (LinearLayout) view.findViewById(R.id.menu_item_item);
            icon = (ImageView) view.findViewById(R.id.menu_item_icon);
            text = (TextView) view.findViewById(R.id.menu_item_text);
        }
    }
}
