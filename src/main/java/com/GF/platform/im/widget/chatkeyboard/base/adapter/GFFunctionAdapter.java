/*
 * Binds the chat keyboard's function panel. Each GFFunction becomes an item with a remote icon, a
 * label and a red-dot marker, and taps are forwarded to a FunctionAdapterListener. Red-dot state
 * comes from the item's reddot map. A tap on a flagged item reports it as read through a GFRequest
 * call and hides the dot before notifying the listener.
 */
package com.GF.platform.im.widget.chatkeyboard.base.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.GF.platform.R;
import com.GF.platform.im.base.GFCommonAdapter;
import com.GF.platform.im.base.GFRequest;
import com.GF.platform.im.base.GFViewHolder;
import com.GF.platform.im.widget.chatkeyboard.base.entity.GFFunction;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import com.facebook.react.bridge.WritableMap;

import java.util.List;
import java.util.Map;

public class GFFunctionAdapter extends GFCommonAdapter<GFFunction> {


    public interface FunctionAdapterListener {
        void functionSelected(GFFunction function);
    }

    /**
     * May be null; items then get no click handler at all.
     */
    private FunctionAdapterListener mListener = null;

    public GFFunctionAdapter(Context context, List<GFFunction> datas, FunctionAdapterListener listener) {
        super(context, datas, R.layout.bjmgf_message_chat_function_item);
        this.mListener = listener;
    }

    @Override
    public void convert(GFViewHolder holder, final GFFunction gfFunction, int index) {

        SimpleDraweeView iconIv = (SimpleDraweeView) holder.getView(R.id.bjmgf_message_chat_function_iv);
        GenericDraweeHierarchy hierarchy = iconIv.getHierarchy();
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        //本地图片作为占位图和失败图，网络图标加载成功后显示网络图标
        BitmapDrawable bitmapDrawable = new BitmapDrawable(gfFunction.getPic());
        hierarchy.setPlaceholderImage(bitmapDrawable, ScalingUtils.ScaleType.FIT_XY);
        hierarchy.setFailureImage(bitmapDrawable, ScalingUtils.ScaleType.FIT_XY);
        TextView textTv = (TextView) holder.getView(R.id.bjmgf_message_chat_function_tv);
        iconIv.setImageURI(gfFunction.getIcon());
        textTv.setText(gfFunction.getName());

        final ImageView reddot = (ImageView) holder.getView(R.id.reddot_remind);
        if (null != mListener) {
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For items whose map has android equal to 1, this puts readed = 1.0 into the
                    // map from getReddotMap, sends it as RNCMakeRedDotMsgReaded with the LUA
                    // request type, and hides the dot. It does so on every such tap, even if
                    // readed is already 1.
                    if (gfFunction.getReddotMap() != null && (Double) gfFunction.getReddotMap().get("android") == 1) {
                        Map<String, Object> map = gfFunction.getReddotMap();
                        map.put("readed", 1.0);
                        WritableMap json = GFRequest.convertParams(map);
                        GFRequest.request("RNCMakeRedDotMsgReaded", json, GFRequest.Type.LUA);
                        reddot.setVisibility(View.GONE);
                    }
                    // Called on every tap, flagged or not, after the read handling.
                    mListener.functionSelected(gfFunction);
                }
            });
        }
        // The dot shows only when android is 1 and readed is 0. For example, android 1.0 with
        // readed 0.0 shows it, while readed 1.0 hides it. Both branches set visibility, so a
        // recycled view never keeps an earlier item's dot.
        if (gfFunction.getReddotMap() != null && (Double) gfFunction.getReddotMap().get("android") == 1 && (Double) gfFunction.getReddotMap().get("readed") == 0) {
            reddot.setVisibility(View.VISIBLE);
        } else {
            reddot.setVisibility(View.GONE);
        }
    }
}
