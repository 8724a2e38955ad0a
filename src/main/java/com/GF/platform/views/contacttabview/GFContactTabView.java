/*
 * Shows a contact list as an expandable list inside a frame, with an optional header card for one
 * recommended user. The list adapter is fed from the default GFContactDataService instance. This
 * view gives that service its handler, so a message with what 0 refreshes the adapter, but only
 * while the list is not scrolling. The scroll listener refreshes again once scrolling stops.
 * setRecommendFriend fills or clears the header from a map and stores the uid and relationship
 * that the header's click handlers later send as requests.
 */
package com.GF.platform.views.contacttabview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.GF.platform.R;
import com.GF.platform.im.base.GFRequest;
import com.GF.platform.utils.EmojiTextView;
import com.GF.platform.utils.RemoteConfig;
import com.GF.platform.views.contacttabview.service.AnimatedExpandableListView;
import com.GF.platform.views.contacttabview.service.ExpandableAdapter;
import com.GF.platform.views.contacttabview.service.GFContactDataService;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.hwylog.HWYLog;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import java.io.File;

public class GFContactTabView extends FrameLayout {

    private Context mContext;
    private AnimatedExpandableListView mListView;
    private ExpandableAdapter mAdapter;

    private View headerView;
    private RelativeLayout headerMain;
    private TextView headerNone;
    private SimpleDraweeView headerPic;
    private EmojiTextView headerName;
    private TextView headerSign;
    private TextView headerGrade;
    private EmojiTextView headerDescription;
    private TextView headerChange;
    private LinearLayout headerAttention;
    private ImageView headerAttentionPic;
    private TextView headerAttentionContent;

    /**
     * Last scroll state reported by the list's scroll listener. It starts at 0, the idle state, so
     * handler refreshes are allowed before any scroll happens.
     */
    private int scrollState = 0;

    /**
     * Measures this view at its current width and height with EXACTLY specs and lays it out in
     * place, so pending child changes are applied without waiting for a layout pass from the
     * parent.
     */
    protected Runnable measureAndLayout = new Runnable() {
        @Override
        public void run() {
            GFContactTabView.this.measure(View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(getHeight(), View.MeasureSpec.EXACTLY));
            GFContactTabView.this.layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };


    @Override
    public void requestLayout() {
        super.requestLayout();
        // Posts only when a layout is actually pending; the runnable then runs on a later pass of
        // the UI thread's message loop.
        if (isLayoutRequested()) {
            this.post(measureAndLayout);
        }
    }


    /**
     * The no-argument Handler binds to the looper of the thread that builds this view, so
     * handleMessage runs on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(mAdapter != null){
                // Messages whose what is not 0 are ignored. A refresh skipped during a scroll is
                // not queued; the idle branch of the scroll listener covers it.
                if(msg.what == 0 ){
                    // 仅在列表静止时刷新
                    if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

        }
    };

    public GFContactTabView(@NonNull Context context) {
        super(context);
        mContext = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.gf_contact_list_view,this,false);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        // rootView was inflated with attachToRoot false, so it is added here explicitly with
        // match-parent params.
        addView(rootView,layoutParams);

        // This writes a static field of the service. When several of these views exist, only the
        // most recently constructed one receives refresh messages.
        GFContactDataService.mHandler = mHandler;

        mListView = rootView.findViewById(R.id.animated_expandable_lv);
        // 隐藏列表自带指示器
        mListView.setGroupIndicator(null);
        mListView.setDividerHeight(0);

        headerView = LayoutInflater.from(context).inflate(R.layout.gf_contact_header_new_item,this,false);
        // A list header needs AbsListView.LayoutParams, while inflating against this FrameLayout
        // yields frame params.
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.WRAP_CONTENT));
        headerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A uid of -1 means no recommended user is loaded, so the click does nothing.
                if(headerUid == -1){
                    return;
                }
                // Asks the JS side to open the user detail screen, passing the uid as a string
                // inside passProps.
                WritableMap map = Arguments.createMap();
                map.putString("uid",String.valueOf(headerUid));
                WritableMap screenMap = Arguments.createMap();
                screenMap.putString("title","个人资料");
                screenMap.putString("screen","hwy.UserInfoDetailScreen");
                screenMap.putMap("passProps",map);
                GFRequest.request("hwy.rn.ShowScreen",screenMap, GFRequest.Type.JS);
            }
        });
        // closeRecommond is initialised to true before this constructor body runs, so with that
        // initialiser the header is not added here. The third argument false makes the header row
        // unselectable.
        if(!closeRecommond){
            mListView.addHeaderView(headerView,null,false);
        }

        // The adapter gets whatever getDatas returns once, here; later updates reach the screen
        // through notifyDataSetChanged calls.
        mAdapter = new ExpandableAdapter(context);
        mAdapter.setData(GFContactDataService.getDefault().getDatas());
        mListView.setAdapter(mAdapter);

        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
                // Toggles the group by hand and returns true, so the list's default click handling
                // does not toggle it a second time.
                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                } else {
                    // 伸开父items
                    parent.expandGroup(groupPosition, false);
                }
                return true;
            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Stores the state for the handler's check, and on reaching idle refreshes,
                // applying any update the handler skipped while the list moved.
                GFContactTabView.this.scrollState = scrollState;
                if(scrollState == SCROLL_STATE_IDLE){
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        initHeaderView();
    }

    /**
     * Looks up the header's children once; setRecommendFriend relies on these fields being set.
     */
    private void initHeaderView(){
        headerMain = headerView.findViewById(R.id.contact_header_main);
        headerNone = headerView.findViewById(R.id.contact_header_none);
        headerPic = headerView.findViewById(R.id.contact_header_pic);
        headerName = headerView.findViewById(R.id.contact_header_name);
        headerSign = headerView.findViewById(R.id.contact_header_sign);
        headerGrade = headerView.findViewById(R.id.contact_header_grade);
        headerDescription = headerView.findViewById(R.id.contact_header_description);
        headerChange = headerView.findViewById(R.id.contact_header_change);
        headerAttention = headerView.findViewById(R.id.contact_header_attention);
        headerAttentionPic = headerView.findViewById(R.id.contact_header_attention_pic);
        headerAttentionContent = headerView.findViewById(R.id.contact_header_attention_content);

        headerChange.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the JS side for a different recommendation, sending an empty map.
                GFRequest.request("hwy.rn.RecommendFriend",Arguments.createMap(), GFRequest.Type.JS);
            }
        });

        headerAttention.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(headerUid == -1){
                    return;
                }
                // The follow request is sent only while the stored relationship is 5, the same
                // value for which setRecommendFriend shows the follow label and icon.
                if(headerRelationship != 5){
                    return;
                }
                WritableMap map = Arguments.createMap();
                // Here uid goes out as a double, unlike the header click, which sends it as a
                // string.
                map.putDouble("uid",headerUid);
                map.putInt("relationship",headerRelationship);
                GFRequest.request("hwy.rn.Attention", map,GFRequest.Type.JS);
            }
        });
    }

    /**
     * -1 and 5 are the reset values restored whenever the header is cleared or fails to load.
     */
    private long headerUid = -1;
    private int headerRelationship = 5;
    private boolean closeRecommond = true;
    /**
     * Returns at once while closeRecommond is true. Otherwise a non-empty map fills the header,
     * and a null or empty map removes it and resets the stored uid and relationship. Either way
     * the adapter is refreshed at the end.
     */
    @SuppressLint("SetTextI18n")
    public void setRecommendFriend(ReadableMap map){
        if(closeRecommond){
            return;
        }
        if(map != null && map.keySetIterator().hasNextKey()){
            if(headerMain.getVisibility() == View.GONE){
                headerMain.setVisibility(View.VISIBLE);
                headerNone.setVisibility(View.GONE);
            }
            try{
                // An earlier empty or failed update may have removed the header, so it is re-added
                // before being filled.
                if(mListView.getHeaderViewsCount() == 0){
                    mListView.addHeaderView(headerView);
                }
                String facreUrl = map.getString("faceUrl");
                String nick = map.getString("nick");
                String psign = map.hasKey("psign")?map.getString("psign"):"";
                String sex = map.getString("sex");
                String sign = map.getString("sign");
                int grade = (int)map.getDouble("grade");
                // Numbers arrive as doubles and are truncated by the casts; for example, grade
                // 12.0 becomes the label LV.12.
                headerUid = (long)map.getDouble("uid");
                headerRelationship = (int)map.getDouble("relationship");

                // A faceUrl not starting with http in any letter case is treated as relative and
                // joined to the remote resource base. For example, icons/a.png becomes base plus
                // "/" plus icons/a.png, since File.separator is "/" on Android.
                if(!facreUrl.toLowerCase().startsWith("http")){
                    facreUrl = RemoteConfig.getPfResURL()+ File.separator+facreUrl;
                }
                headerPic.setImageURI(facreUrl);
                headerName.setText(nick);
                headerDescription.setText(psign);
                headerSign.setText(sign);
                headerGrade.setText("LV."+grade);
                // Relationship 5 shows the follow label with its icon; any other value shows the
                // followed label and hides the icon.
                if(headerRelationship == 5){
                    headerAttentionContent.setText("关注");
                    headerAttentionPic.setVisibility(View.VISIBLE);
                }else{
                    headerAttentionContent.setText("已关注");
                    headerAttentionPic.setVisibility(View.GONE);
                }
                // Any sex value other than the string 1 selects the girl badge background.
                if(sex.equals("1")){
                    Drawable drawable = ContextCompat.getDrawable(mContext,R.drawable.contact_header_sign_boy);
                    headerSign.setBackground(drawable);
                }else{
                    Drawable drawable = ContextCompat.getDrawable(mContext,R.drawable.contact_header_sign_girl);
                    headerSign.setBackground(drawable);
                }
            }catch (Exception e){
                // Any exception while reading or applying the fields, such as a null faceUrl or
                // sex, hides the header card. It also restores the reset uid and relationship, so
                // the click handlers then do nothing.
                if(mListView.getHeaderViewsCount() > 0){
                    mListView.removeHeaderView(headerView);
                }
                headerNone.setVisibility(View.VISIBLE);
                headerMain.setVisibility(View.GONE);
                headerUid = -1;
                headerRelationship = 5;
                HWYLog.error("GFContactTabView setRecommendFriend ",e);
                e.printStackTrace();
            }
        }else{
            // A null or empty map clears the header in the same way as a failure.
            if(mListView.getHeaderViewsCount() > 0){
                mListView.removeHeaderView(headerView);
            }
            headerUid = -1;
            headerRelationship = 5;
            headerNone.setVisibility(View.VISIBLE);
            headerMain.setVisibility(View.GONE);
        }
        // Refreshes the list so that an added or removed header row is shown.
        mAdapter.notifyDataSetChanged();
    }

}
