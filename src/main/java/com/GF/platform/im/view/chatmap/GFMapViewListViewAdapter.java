/*
 * Binds the place list to rows, showing each entry's name and address and a mark on every entry
 * flagged as selected. It reads the same list object that the map view fills, so changes show
 * after that view calls notifyDataSetChanged.
 */
package com.GF.platform.im.view.chatmap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.GF.platform.R;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class GFMapViewListViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<PoiInfoData> mDatas;
    private LayoutInflater inflater;

    public GFMapViewListViewAdapter(Context context,
                                  List<PoiInfoData> datas) {
        mContext = context;
        mDatas = datas;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions, since entries carry no stable id.
        return position;
    }

    /**
     * New rows are inflated once and their child views are cached in a holder in the tag. Recycled
     * rows reuse the holder and skip the lookups.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.bjmgf_message_chat_map_listview_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.bjmgf_message_chat_map_list_item_name);
            holder.address = (TextView) convertView.findViewById(R.id.bjmgf_message_chat_map_list_item_address);
            holder.selected = (ImageView) convertView.findViewById(R.id.bjmgf_message_chat_map_list_item_selected);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PoiInfo info = mDatas.get(position).getPoiInfo();
        holder.name.setText(info.name);
        holder.address.setText(info.address);
        // Visibility is set in both branches because a recycled row keeps the mark from whatever
        // entry it showed before.
        if (mDatas.get(position).isOnSelected()) {
            holder.selected.setVisibility(View.VISIBLE);
        } else {
            holder.selected.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ViewHolder {
        public TextView name;
        public TextView address;
        public ImageView selected;
    }
}
