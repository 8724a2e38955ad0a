/*
 * Fills the say-hi list layout with rows read from the shared GFDailyMessageListControl singleton,
 * which both the adapter and the touch handlers index by position. Construction clears that
 * control and asks the presenter for the daily list; the presenter then calls notifyDailyList or
 * notifyMessageItem to redraw. Row taps open the chat screen through GFRequest.redirectScreen. The
 * swipe action asks the presenter to delete and also removes the row locally.
 */
package com.GF.platform.im.view.chatdailylist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.GF.platform.R;
import com.GF.platform.im.base.GFRequest;
import com.GF.platform.im.base.manager.messagecontrol.GFDailyMessageListControl;
import com.GF.platform.im.contract.GFChatDailyListContract;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.model.GFEventMaster;
import com.GF.platform.im.presenter.chatdailylist.GFChatDailyListPresenter;
import com.GF.platform.im.util.GFImageUtil;
import com.GF.platform.im.util.GFUtil;
import com.GF.platform.im.view.chathilist.adapter.GFChatHiListAdapter;
import com.GF.platform.im.widget.recyclerviewenhanced.RecyclerTouchListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The list of daily rooms (GFDailyMessageListControl) in the say-hi list's rows: a row opens its
 * room, a swipe deletes it.
 */
public class GFChatDailyListView extends LinearLayout implements GFChatDailyListContract.View {
    /**
     * Shared singleton, so its contents outlive this view; hence the clear in the constructor.
     */
    private final GFDailyMessageListControl mControl = GFDailyMessageListControl.getDefault();
    private final RecyclerView.Adapter<GFChatHiListAdapter.ViewHolder> adapter;
    private final View nothing;
    private final GFChatDailyListPresenter presenter;

    private GFChatDailyListView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.bjmgf_message_hi_list_view, this, false);
        // Inflated without attaching, then added with match-parent params so the layout fills this
        // LinearLayout.
        addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        RecyclerView rv = view.findViewById(R.id.bjmgf_message_hi_rv);
        nothing = view.findViewById(R.id.bjmgf_message_hi_nothing);
        rv.setLayoutManager(new LinearLayoutManager(context));
        // Reuses GFChatHiListAdapter's row holder with the say-hi row layout; the count and the
        // rows come from mControl.
        adapter = new RecyclerView.Adapter<GFChatHiListAdapter.ViewHolder>() {
            @Override
            public GFChatHiListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new GFChatHiListAdapter.ViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.bjmgf_message_hi_list_view_item, parent, false));
            }

            @Override
            public void onBindViewHolder(GFChatHiListAdapter.ViewHolder holder, int position) {
                GFMessage message = mControl.getSystemMessage(position);
                holder.tvNickName.setText(message.getNickName());
                holder.tvInfo.setText(message.getInfo());
                holder.tvDate.setText(GFUtil.getDate((long) message.getDate(), true));
                if (message.getHead() != null && message.getHead().length() > 0) {
                    holder.ivHead.setController(GFImageUtil.getCommonController(holder.ivHead, message.getHead()));
                }
                // The unread badge is hidden at zero, but its text is still set.
                holder.tvUnRead.setVisibility(message.getUnreadNum() > 0 ? View.VISIBLE : View.GONE);
                holder.tvUnRead.setText(String.valueOf(message.getUnreadNum()));
            }

            @Override
            public int getItemCount() {
                return mControl.getSize();
            }
        };
        rv.setAdapter(adapter);
        // Touch handling uses the React context from GFEventMaster rather than this view's
        // context.
        rv.addOnItemTouchListener(new RecyclerTouchListener(GFEventMaster.getDefault().getReactContext(), this, rv)
                .setClickable(new RecyclerTouchListener.OnRowClickListener() {
                    @Override
                    public void onRowClicked(int position) {
                        GFMessage message = mControl.getSystemMessage(position);
                        // The chat screen is chosen by the room's chat type and uid.
                        Map<String, Object> screenData = new HashMap<>();
                        screenData.put("chatType", message.getChatType());
                        screenData.put("uid", message.getUid());
                        GFRequest.redirectScreen("hwy.ChatScreen", screenData);
                    }

                    @Override
                    public void onIndependentViewClicked(int independentViewID, int position) {
                    }
                })
                .setSwipeOptionViews(R.id.bjmgf_message_hi_swipe_del_rl)
                .setSwipeable(R.id.bjmgf_message_hi_item_rl, R.id.bjmgf_message_hi_action_ll, new RecyclerTouchListener.OnSwipeOptionsClickListener() {
                    @Override
                    public void onSwipeOptionClicked(int viewID, int position) {
                        // The row leaves the control and the list is redrawn right after the
                        // delete request is handed to the presenter.
                        GFMessage message = mControl.getSystemMessage(position);
                        presenter.delMessage(message);
                        mControl.remove(message);
                        notifyDailyList();
                    }
                }));
        // Clears rooms left in the shared control by an earlier view before the fetch, so the
        // fetched list is not wiped; presenter is assigned before getDailyList, which the swipe
        // handler also relies on.
        mControl.clear();
        presenter = new GFChatDailyListPresenter(this);
        presenter.getDailyList();
    }

    public static View newInstance(Context context) {
        return new GFChatDailyListView(context);
    }

    @Override
    public void notifyDailyList() {
        // The empty view shows exactly when the control has no rooms.
        nothing.setVisibility(mControl.getSize() > 0 ? GONE : VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyMessageItem(String nickName, String head, String widget, int position) {
        // Rebinds only that row, which rereads its data from the control.
        adapter.notifyItemChanged(position);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
