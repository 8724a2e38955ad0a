/*
 * Renders the shared datas list. Position 0 uses the placeholder layout with only a selection
 * mark, and every other position uses the POI layout showing name and address. A row click passes
 * the message, holder and bound position to the PoiSelectListener. That listener changes the
 * selection flags and calls notifyDataSetChanged, so every row is rebound.
 */
package com.GF.platform.views.addressview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.GF.platform.R;
import com.GF.platform.views.addressview.Model.POIMessage;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class AddressViewAdapter extends RecyclerView.Adapter<AddressViewAdapter.ViewHolder> {
    private Context mContext;
    private List<POIMessage> datas;
    private LayoutInflater inflater;
    private PoiSelectListener selectListener;


    public AddressViewAdapter(Context mContext, List<POIMessage> datas) {
        this.mContext = mContext;
        this.datas = datas;
        inflater = LayoutInflater.from(this.mContext);
    }


    /**
     * viewType comes from getItemViewType: 0 for the placeholder at position 0, 1 for every POI
     * row.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new ViewHolder(
                    inflater.inflate(R.layout.address_view_item_null, parent, false), viewType);
        } else {
            return new ViewHolder(
                    inflater.inflate(R.layout.address_view_item, parent, false), viewType);
        }
    }

    @Override
    public void onBindViewHolder(AddressViewAdapter.ViewHolder holder, int position) {
        final POIMessage message = datas.get(position);
        if (message.isOnSelected()) {
            holder.ivSelected.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelected.setVisibility(View.GONE);
        }
        // Position 0 is skipped because its message has no PoiInfo and its holder never looked up
        // the text views.
        if (position > 0) {
            PoiInfo poiInfo = message.getPoiInfo();
            holder.tvPOIName.setText(poiInfo.name);
            holder.tvPOIAddress.setText(poiInfo.address);
        }
        // The listener keeps the position from bind time. It stays correct because each selection
        // calls notifyDataSetChanged, which rebinds the rows.
        holder.llPOI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    selectListener.onSelected(message, holder, position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }


    public void setSelectListener(PoiSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface PoiSelectListener {
        void onSelected(POIMessage message,ViewHolder holder ,int position);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llPOI;
        public ImageView ivSelected;
        public TextView tvPOIName;
        public TextView tvPOIAddress;

        // 每个Item中的View
        public ViewHolder(View view, int viewType) {
            super(view);
            llPOI = view.findViewById(R.id.address_view_poi);
            ivSelected = view.findViewById(R.id.address_view_poi_selected);
            if (viewType == 1) {
                tvPOIName = view.findViewById(R.id.address_view_poi_name);
                tvPOIAddress = view.findViewById(R.id.address_view_poi_address);
            }
        }
    }
}
