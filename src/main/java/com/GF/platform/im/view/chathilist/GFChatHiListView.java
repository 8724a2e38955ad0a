package com.GF.platform.im.view.chathilist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.GF.platform.R;
import com.GF.platform.im.base.GFRequest;
import com.GF.platform.im.base.manager.messagecontrol.GFHiMessageListControl;
import com.GF.platform.im.contract.GFChatHiListContract;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.model.GFEventMaster;
import com.GF.platform.im.presenter.chathilist.GFChatHiListPresenter;
import com.GF.platform.im.view.chathilist.adapter.GFChatHiListAdapter;
import com.GF.platform.im.widget.recyclerviewenhanced.RecyclerTouchListener;

import java.util.HashMap;
import java.util.Map;

public class GFChatHiListView extends LinearLayout implements GFChatHiListContract.View {
    private RecyclerView rvHi = null;
    private Context mContext;

    protected Runnable measureAndLayout = new Runnable() {
        @Override
        public void run() {
            measure(
                    MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY)
            );
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };
    private static long lastClickTime;
    private GFChatHiListPresenter presenter = null;
    private GFChatHiListAdapter adapter = null;
    private LinearLayout nothinBg;
    private LinearLayoutManager mLayoutManager = null;

    private RecyclerTouchListener onTouchListener = null;


    private GFChatHiListView(Context contxt) {
        super(contxt);
        mContext = contxt;
        LayoutInflater inflater = (LayoutInflater) contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.bjmgf_message_hi_list_view, this, false);
        addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        initView();

        initData();
    }

    public static GFChatHiListView newInstance(Context context) {
        return new GFChatHiListView(context);
    }

    private void initView() {

        rvHi = getView(R.id.bjmgf_message_hi_rv);
        nothinBg = (LinearLayout) this.getView(R.id.bjmgf_message_hi_nothing);
    }


    private void initData() {
        mLayoutManager = new LinearLayoutManager(getContext());
        rvHi.setLayoutManager(mLayoutManager);
        adapter = new GFChatHiListAdapter(mContext);
        rvHi.setAdapter(adapter);
        onTouchListener = new RecyclerTouchListener(GFEventMaster.getDefault().getReactContext(), this, rvHi);
        onTouchListener
                .setClickable(new RecyclerTouchListener.OnRowClickListener() {
                    @Override
                    public void onRowClicked(int position) {
                        long nowClickTime = System.currentTimeMillis();
                        // ignore repeated clicks within two seconds
                        if ((nowClickTime - lastClickTime) < 2000L) {
                            return;
                        }
                        lastClickTime = nowClickTime;

                        GFMessage message = GFHiMessageListControl.getDefault().getHiMessage(position);
                        message.setUnreadNum(0);
                        GFChatHiListAdapter.ViewHolder holder = (GFChatHiListAdapter.ViewHolder) rvHi.getChildViewHolder(rvHi.getChildAt(position - mLayoutManager.findFirstVisibleItemPosition()));
                        holder.tvUnRead.setVisibility(GONE);
                        Map<String, Object> screenData = new HashMap<>();
                        screenData.put("chatType", message.getChatType());
                        screenData.put("uid", message.getUid());
                        GFRequest.redirectScreen("hwy.ChatScreen", screenData);
                    }

                    @Override
                    public void onIndependentViewClicked(int widgetId, int position) {

                    }
                })
                .setSwipeOptionViews(R.id.bjmgf_message_hi_swipe_del_rl)
                .setSwipeable(R.id.bjmgf_message_hi_item_rl, R.id.bjmgf_message_hi_action_ll, new RecyclerTouchListener.OnSwipeOptionsClickListener() {
                    @Override
                    public void onSwipeOptionClicked(int viewID, int position) {
                        switch (viewID) {
                            case R.id.bjmgf_message_hi_swipe_del_rl:
                                GFMessage message = GFHiMessageListControl.getDefault().getHiMessage(position);
                                presenter.delMessage(message);
                                GFHiMessageListControl.getDefault().remove(message);
                                adapter.notifyDataSetChanged();
                                break;
                            default:

                                break;
                        }
                    }
                });
        rvHi.addOnItemTouchListener(onTouchListener);

        GFHiMessageListControl.getDefault().clear();
        presenter = new GFChatHiListPresenter(this);
        presenter.getHiList();

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void notifyHiList() {
        GFHiMessageListControl.getDefault().setIsFirstLoad(false);
        adapter.notifyDataSetChanged();
        if (GFHiMessageListControl.getDefault().getSize() > 0) {
            nothinBg.setVisibility(GONE);
        } else {
            nothinBg.setVisibility(VISIBLE);
        }
    }

    @Override
    public void notifyMessageItem(String nickName, String head, String widget, int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        GFHiMessageListControl.getDefault().setIsFirstLoad(true);
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        if (isLayoutRequested()) {
            post(measureAndLayout);
        }
    }

    public final <E extends View> E getView(int id) {
        try {
            return (E) findViewById(id);
        } catch (ClassCastException ex) {
            throw ex;

        }
    }
}
