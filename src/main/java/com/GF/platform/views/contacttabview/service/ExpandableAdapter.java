/*
 * Adapts a list of GFGroupItem groups and their contact members to an AnimatedExpandableListView.
 * Group rows show the group type, its offline count in brackets and an open or closed arrow.
 * Member rows are filled by bindData after resetView restores the reused row's defaults, and the
 * member's type decides which extra fields stay visible. Taps, long presses and popup actions do
 * nothing locally beyond setting listeners: each builds a WritableMap and hands it to
 * GFRequest.request to the JS side. setData must supply a list before the list view asks for
 * counts, and one popup instance serves every row.
 */
package com.GF.platform.views.contacttabview.service;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.GF.platform.R;
import com.GF.platform.im.base.GFRequest;
import com.GF.platform.im.util.GFImageUtil;
import com.GF.platform.utils.EmojiTextView;
import com.GF.platform.utils.Util;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.hwylog.HWYLog;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.reactnativenavigation.controllers.NavigationActivity;

import java.util.List;

public class ExpandableAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    /**
     * Kept to resolve colors, drawables and dp sizes while binding rows.
     */
    private Context mContext;
    private LayoutInflater inflater;
    private List<GFGroupItem> items;
    /**
     * Created once in the constructor and shared by all member rows, so its model and listener are
     * whatever the latest long press or bind set.
     */
    private GFContactTabSubOperaPopup operaPopp;

    public ExpandableAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        operaPopp = new GFContactTabSubOperaPopup(context);

    }

    /**
     * The list is stored as given and read directly by every count and getter, so a null list
     * makes those calls throw; nothing here refreshes the view after the swap.
     */
    public void setData(List<GFGroupItem> items) {
        this.items = items;
    }

    /**
     * View holder kept in the group row's tag so a recycled row skips the findViewById lookups.
     */
    class GroupHolder {

        RelativeLayout section;
        TextView mTitle;
        TextView mCount;
        ImageView mImg;
    }

    /**
     * View holder for a member row, reused across members of any type, which is why bindData
     * resets visibility before filling it.
     */
    class ChildHolder {

        LinearLayout item;
        SimpleDraweeView subHeader;
        ImageView sex;
        EmojiTextView name;
        TextView state;
        EmojiTextView sign;

        TextView gfName;
        View gfLine;
        EmojiTextView gfServerName;
        TextView chat;
        TextView groupManage;
        View splitLine, splitLineMargin;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Returns the real member count; the animated base class uses this while it draws rows
        // during expand and collapse.
        return items.get(groupPosition).getSubDatas().size();
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public GFGroupItem getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves, so a group's id changes if the list order changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        try {
            GroupHolder groupHolder = null;
            GFGroupItem groupItem = getGroup(groupPosition);
            // A recycled view is reused only when its tag is a GroupHolder; any other view is
            // replaced by a fresh inflation.
            if (view == null || !(view.getTag() instanceof GroupHolder)) {
                groupHolder = new GroupHolder();
                view = inflater.inflate(R.layout.gf_contact_section_item, parent, false);

                groupHolder.section = (RelativeLayout) view.findViewById(R.id.contact_section);
                groupHolder.mTitle = (TextView) view.findViewById(R.id.contact_section_title);
                groupHolder.mCount = (TextView) view.findViewById(R.id.contact_section_count);
                groupHolder.mImg = (ImageView) view.findViewById(R.id.contact_section_img);

                view.setTag(groupHolder);
            } else {
                groupHolder = (GroupHolder) view.getTag();
            }

            groupHolder.mTitle.setText(groupItem.getType());
            // The count is wrapped in brackets, so an offline count of 3 shows "[3]".
            groupHolder.mCount.setText("[" + String.valueOf(groupItem.getOfflineCount()) + "]");
            groupHolder.mImg.setImageResource(isExpanded ? R.drawable.gf_contact_img_open : R.drawable.gf_contact_img_close);
        } catch (Exception e) {
            e.printStackTrace();
            HWYLog.error("ExpandableAdapter getGroupView ", e);
        }

        return view;
    }

    @Override
    public GFContactModel getChild(int groupPosition, int childPosition) {
        //位置超出该分组成员数时，返回只带分组类型的空成员
        if (childPosition >= items.get(groupPosition).getSubDatas().size()) {
            GFContactModel item = new GFContactModel();
            item.setType(items.get(groupPosition).getType());
            return item;
        }
        // Cast is needed because getSubDatas is read as a list of a wider type; an element that is
        // not a GFContactModel throws here.
        return (GFContactModel) items.get(groupPosition).getSubDatas().get(childPosition);
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        try {
            ChildHolder childHolder = null;
            final GFContactModel model = getChild(groupPosition, childPosition);
            // Same reuse rule as the group rows: only a view tagged with a ChildHolder is rebound,
            // anything else is inflated fresh.
            if (view == null || !(view.getTag() instanceof ChildHolder)) {
                childHolder = new ChildHolder();
                view = inflater.inflate(R.layout.gf_contact_sub_item, parent, false);

                childHolder.item = (LinearLayout) view.findViewById(R.id.contact_sub_item);
                childHolder.subHeader = (SimpleDraweeView) view.findViewById(R.id.contact_sub_item_header);
                childHolder.sex = (ImageView) view.findViewById(R.id.contact_sub_item_sex);
                childHolder.name = (EmojiTextView) view.findViewById(R.id.contact_sub_item_include_name);
                childHolder.state = (TextView) view.findViewById(R.id.contact_sub_item_include_state);
                childHolder.sign = (EmojiTextView) view.findViewById(R.id.contact_sub_item_include_sign);
                childHolder.gfName = (TextView) view.findViewById(R.id.contact_sub_item_include_gf_name);
                childHolder.gfLine = view.findViewById(R.id.contact_sub_item_include_gf_line);
                childHolder.gfServerName = (EmojiTextView) view.findViewById(R.id.contact_sub_item_include_gf_server_name);
                childHolder.chat = (TextView) view.findViewById(R.id.contact_sub_item_include_gf_chat);
                childHolder.groupManage = (TextView) view.findViewById(R.id.contact_sub_item_include_gf_group_manager);
                childHolder.splitLine = view.findViewById(R.id.contact_sub_item_split);
                childHolder.splitLineMargin = view.findViewById(R.id.contact_sub_item_split_margin);

                view.setTag(childHolder);
            } else {
                childHolder = (ChildHolder) view.getTag();
            }

            // Binding runs before the split lines are set, and any exception inside bindData is
            // caught there, so the split lines are still set.
            bindData(childHolder, model);

            // Every member except the last in its group gets the inset divider; the last gets the
            // full-width one. With 3 members, positions 0 and 1 show the inset line and position 2
            // the full line.
            if (childPosition + 1 < items.get(groupPosition).getSubDatas().size()) {
                childHolder.splitLineMargin.setVisibility(View.VISIBLE);
                childHolder.splitLine.setVisibility(View.GONE);
            } else {
                childHolder.splitLineMargin.setVisibility(View.GONE);
                childHolder.splitLine.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            HWYLog.error("ExpandableAdapter getRealChildView ", e);
        }

        return view;
    }

    private void bindData(final ChildHolder childHolder, final GFContactModel model) {
        try {
            // Must run first: the holder may have been hidden or narrowed by a row of another
            // type, and the switch below only hides fields, it never restores them.
            resetView(childHolder);

            if (model.getHeader() != null && model.getHeader().length() > 0) {
                childHolder.subHeader.setController(GFImageUtil.getCommonController(childHolder.subHeader, model.getHeader()));
            } else {
                childHolder.subHeader.setController(GFImageUtil.getCommonController(childHolder.subHeader, "res://" + NavigationActivity.appActivity.getPackageName() + "/2131165461"));
            }

            // Sex 0 and 1 pick the two icons; any other value clears the image so a recycled row
            // does not keep an earlier member's icon.
            if (model.getSex() == 0) {
                childHolder.sex.setImageResource(R.drawable.gf_contact_tab_ios_girl);
            } else if (model.getSex() == 1) {
                childHolder.sex.setImageResource(R.drawable.gf_contact_tab_ios_boy);
            } else {
                childHolder.sex.setImageResource(0);
            }
            // A non-empty note wins over the raw name, so a friend with note "A" and name "B"
            // shows "A".
            childHolder.name.setText((model.getNote() != null && model.getNote().length() > 0) ? model.getNote() : model.getName());
            if (model.getSign() != null) {
                // The ems limit is set again on each bind because game-friend rows lower it to 8
                // and the holder may come from such a row.
                childHolder.sign.setMaxEms(20);
                childHolder.sign.setText(model.getSign());
            } else {
                childHolder.sign.setText("");
            }


            // Types matching none of the three cases keep the state left by resetView, with the
            // game name, server name and divider visible.
            switch (model.getType()) {
                case "游戏好友":
                    // For game friends the sign line is reused to show the in-game nick, replacing
                    // the sign text set above, and the name is narrowed from 130 to 100 dp.
                    childHolder.sign.setMaxEms(8);
                    childHolder.sign.setText(model.getGfNick());
                    childHolder.name.setMaxWidth(Util.dip2px(mContext, 100));

                    if (model.getGfName() != null && model.getGfName().length() > 0) {
                        childHolder.gfName.setVisibility(View.VISIBLE);
                        childHolder.gfName.setText(model.getGfName());
                        // The cast assumes the gfName background is a GradientDrawable; a
                        // different background throws and the row is left partly bound.
                        GradientDrawable gradientDrawable = (GradientDrawable) childHolder.gfName.getBackground();
                        // Trimmed so a name with stray spaces still matches; names not listed
                        // leave the background color as it already was.
                        switch (model.getGfName().trim()) {
                            case "熹妃传":
                                gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.gf_ff938e));
                                break;
                            case "熹妃Q传":
                                gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.gf_ff9bb5));
                                break;
                            case "熹妃q传":
                                gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.gf_ff9bb5));
                                break;
                            case "京门风月":
                                gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.gf_76dff5));
                                break;
                            case "宫廷计":
                                gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.gf_ffba68));
                                break;
                        }
                    } else {
                        childHolder.gfName.setVisibility(View.GONE);
                    }

                    if (model.getGfServerName() != null && model.getGfServerName().length() > 0) {
                        childHolder.gfServerName.setVisibility(View.VISIBLE);
                        childHolder.gfLine.setVisibility(View.VISIBLE);
                        Drawable drawable = null;
                        String disName = model.getGfServerName();
                        // A server name that starts with a platform prefix gets that platform's
                        // icon, and the prefix is cut from the shown text. For example, "Android
                        // 3" shows " 3" with the Android icon. A name with neither prefix is
                        // shown whole, with no icon.
                        if (disName.startsWith("iOS")) {
                            drawable = ContextCompat.getDrawable(NavigationActivity.appActivity, R.drawable.gf_contact_tab_ios);
                            childHolder.gfServerName.setText(disName.substring(disName.indexOf("iOS") + 3));
                        } else if (disName.startsWith("Android")) {
                            drawable = ContextCompat.getDrawable(NavigationActivity.appActivity, R.drawable.gf_contact_tab_android);
                            childHolder.gfServerName.setText(disName.substring(disName.indexOf("Android") + 7));
                        } else {
                            childHolder.gfServerName.setText(disName);
                        }
                        // setCompoundDrawables draws with the bounds it is given, so the icon
                        // needs bounds at its own minimum size or it would not show.
                        if (drawable != null) {
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        }
                        // Passing a null drawable clears an icon left on a recycled row when the
                        // name has no platform prefix.
                        childHolder.gfServerName.setCompoundDrawables(drawable, null, null, null);
                    } else {
                        childHolder.gfServerName.setVisibility(View.GONE);
                        childHolder.gfLine.setVisibility(View.GONE);
                    }
                    break;
                case "官方客服":
                    childHolder.state.setVisibility(View.GONE);
                    childHolder.gfServerName.setVisibility(View.GONE);
                    childHolder.gfLine.setVisibility(View.GONE);
                    childHolder.gfName.setVisibility(View.GONE);

                    // While isAlreadyLoadedUserInfo stays false, each bind of this row sends the
                    // user-info request again, with the member type, uid and a source tag.
                    if (!model.isAlreadyLoadedUserInfo()) {
                        WritableMap params = Arguments.createMap();
                        params.putString("type", model.getType());
                        params.putString("uid", model.getUid());
                        params.putString("from", "contact_list_by_uid");

                        GFRequest.request("hwy.rn.GetUserInfo", params, GFRequest.Type.JS);
                    }
                    break;
                case "好友":
                    childHolder.gfServerName.setVisibility(View.GONE);
                    childHolder.gfLine.setVisibility(View.GONE);
                    childHolder.gfName.setVisibility(View.GONE);
                    break;
            }

            // Listeners are set on every bind so they capture the member now shown, not the one
            // the recycled row held before.
            childHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WritableMap params = Arguments.createMap();
                    params.putInt("chatType", 1);
                    params.putString("uid", model.getUid());
                    // Only official-service members add newIM to the chat screen props; other
                    // types open the chat with chatType 1 and the uid alone.
                    if (model.getType().equals("官方客服")) {
                        params.putBoolean("newIM", true);
                    }

                    WritableMap containerParams = Arguments.createMap();
                    containerParams.putString("title", "聊天");
                    containerParams.putString("screen", "hwy.ChatScreen");
                    containerParams.putMap("passProps", params);

                    GFRequest.request("hwy.rn.ShowScreen", containerParams, GFRequest.Type.JS);
                }
            });

            // Same chat request as a row tap, minus the newIM flag; resetView hides this button
            // and nothing in this file shows it again.
            childHolder.chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WritableMap params = Arguments.createMap();
                    params.putInt("chatType", 1);
                    params.putString("uid", model.getUid());

                    WritableMap containerParams = Arguments.createMap();
                    containerParams.putString("title", "聊天");
                    containerParams.putString("screen", "hwy.ChatScreen");
                    containerParams.putMap("passProps", params);

                    GFRequest.request("hwy.rn.ShowScreen", containerParams, GFRequest.Type.JS);
                }
            });

            childHolder.groupManage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WritableMap params = Arguments.createMap();
                    // Opens the group management screen keyed by the member's gid rather than its
                    // uid.
                    params.putString("groupId", model.getGid());

                    WritableMap containerParams = Arguments.createMap();
                    containerParams.putString("title", "群管理");
                    containerParams.putString("backButtonTitle", "玩友");
                    containerParams.putString("screen", "hwy.GroupManageScreen");
                    containerParams.putMap("passProps", params);

                    GFRequest.request("hwy.rn.ShowScreen", containerParams, GFRequest.Type.JS);
                }
            });

            childHolder.item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The model is set before showing so the shared popup acts on the member that
                    // was long-pressed; returning true consumes the press so no click follows.
                    operaPopp.setModel(model);
                    operaPopp.showAtLocation(NavigationActivity.appActivity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    return true;
                }
            });

            // Set again on every bind, but it reads operaModel from the popup rather than the
            // captured model, so the latest listener serves any row.
            operaPopp.setOperaOnClickListener(new GFContactTabSubOperaPopup.OperaOnCLickListener() {
                @Override
                public void onClick(String str, GFContactModel operaModel) {
                    switch (str) {
                        case "取消关注":
                        case "移出黑名单":
                            WritableMap params1 = Arguments.createMap();
                            // Unfollow sends type 2 and removing from the blacklist sends type 3,
                            // both with the member's uid.
                            if (str.equals("取消关注")) {
                                params1.putInt("type", 2);
                            } else if (str.equals("移出黑名单")) {
                                params1.putInt("type", 3);
                            }
                            params1.putString("uid", operaModel.getUid());

                            GFRequest.request("hwy.rn.ContactTabOpera", params1, GFRequest.Type.JS);
                            break;
                        case "关注":
                            // The model is marked as followed locally before the request goes out,
                            // so the change does not wait for a reply.
                            operaModel.setOpera(1);
                            WritableMap params2 = Arguments.createMap();
                            params2.putInt("type", 1);
                            params2.putString("uid", operaModel.getUid());
                            GFRequest.request("hwy.rn.ContactTabOpera", params2, GFRequest.Type.JS);
                            break;
                        case "备注":
                            // The note editor gets the uid, the raw name and the current note; any
                            // other action string falls through the switch and does nothing.
                            WritableMap params3 = Arguments.createMap();
                            params3.putString("uid", operaModel.getUid());
                            params3.putString("rawName", operaModel.getName());
                            params3.putString("note", operaModel.getNote());

                            WritableMap containerParams = Arguments.createMap();
                            containerParams.putString("title", "修改备注");
                            containerParams.putString("screen", "hwy.SetNoteScreen");
                            containerParams.putMap("passProps", params3);

                            GFRequest.request("hwy.rn.ShowScreen", containerParams, GFRequest.Type.JS);
                            break;
                    }
                }
            });
        } catch (Exception e) {
            // An exception anywhere above stops binding at that point, so later fields and
            // listeners keep their values from the row's previous member.
            e.printStackTrace();
            HWYLog.error("ExpandableAdapter bindData ", e);
        }
    }

    /**
     * Restores the defaults every bind starts from: state, chat and group management hidden, game
     * fields shown, state text at 12 and the name capped at 130 dp.
     */
    private void resetView(ChildHolder childHolder) {
        childHolder.state.setVisibility(View.GONE);
        childHolder.gfName.setVisibility(View.VISIBLE);
        childHolder.gfServerName.setVisibility(View.VISIBLE);
        childHolder.gfLine.setVisibility(View.VISIBLE);
        childHolder.chat.setVisibility(View.GONE);
        childHolder.groupManage.setVisibility(View.GONE);
        childHolder.state.setTextSize(12);
        childHolder.name.setMaxWidth(Util.dip2px(mContext, 130));
    }
}
