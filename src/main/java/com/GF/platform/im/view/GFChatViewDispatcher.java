/*
 * A LinearLayout that hosts one chat screen at a time, chosen by a numeric chatType read from a
 * React Native ReadableMap. setArgs copies the recognised keys into fields, and also writes meId
 * and switchDrawback into static fields of GFEventMaster and GFToolView. It then calls resetView,
 * which unregisters and detaches every existing child chat view, before obtaining and adding the
 * one that matches chatType. Because resetView nulls each reference, the null checks in setArgs
 * always find null, so getInstance is called again on every setArgs call. requestLayout is
 * overridden to re-measure and lay out the dispatcher at its current size on a posted runnable.
 */
package com.GF.platform.im.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.GF.platform.im.model.GFEventMaster;
import com.GF.platform.im.view.chatdailyroom.GFChatDailyRoomView;
import com.GF.platform.im.view.chatgamegroup.GFChatGameGroupView;
import com.GF.platform.im.view.chatgameroom.GFChatGameRoomView;
import com.GF.platform.im.view.chatgroup.GFChatGroupView;
import com.GF.platform.im.view.chatroom.GFChatRoomView;
import com.GF.platform.im.view.chatsecretary.GFChatSecretaryView;
import com.GF.platform.im.view.chatsystem.GFChatSystemView;
import com.GF.platform.im.widget.tooltip.GFToolView;
import com.facebook.hwylog.HWYLog;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;

public class GFChatViewDispatcher extends LinearLayout {

    private Context context;
    /**
     * Selects the child view in setArgs; the default 0 matches no branch, so nothing is shown
     * until a known type arrives.
     */
    private int chatType = 0;
    /**
     * uid and gid are always held as strings; numeric map values are read with getInt and
     * converted, so 12345 becomes "12345".
     */
    private String uid;
    private String gid;
    private String meId;
    /**
     * Mirrored into the static GFToolView.getSwitchDrawback whenever setArgs reads it.
     */
    private boolean switchDrawback = false;

    /**
     * These MATCH_PARENT params are used when adding the system, daily room, group and room views;
     * the secretary and both game views are added without them.
     */
    private LinearLayout.LayoutParams lp;

    private GFChatSystemView gfChatSystemView;
    private GFChatDailyRoomView gfChatDailyRoomView;
    private GFChatGroupView gfChatGroupView;
    private GFChatRoomView gfChatRoomView;
    private GFChatSecretaryView gfChatSecretaryView;
    // 游戏频道
    private GFChatGameRoomView gfChatGameRoomView;
    // 游戏群频道
    private GFChatGameGroupView gfChatGameGroupView;

    /**
     * The game fields keep their last value when a key is absent, and only the game room and game
     * group views receive them.
     */
    private int gameId;
    private int serverId;
    private int selfRole;
    private int otherRole;

    /**
     * Private; instances come from getInstance.
     */
    private GFChatViewDispatcher(Context context) {
        super(context);
        this.context = context;
        lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Returns a new dispatcher on each call; nothing is cached.
     */
    public static GFChatViewDispatcher getInstance(Context context){
        return new GFChatViewDispatcher(context);
    }

    /**
     * Every key is optional, and an absent key leaves that field's previous value. A later call
     * with fewer keys therefore reuses values from earlier calls.
     */
    public void setArgs(ReadableMap params){
        if(params.hasKey("chatType")){
            chatType = params.getInt("chatType");
        }
        if(params.hasKey("uid")){
            if(params.getType("uid") == ReadableType.Number){
                uid = String.valueOf(params.getInt("uid"));
            }else {
                uid = params.getString("uid");
            }
        }
        if(params.hasKey("gid")){
            if (params.getType("gid") == ReadableType.Number) {
                gid = String.valueOf(params.getInt("gid"));
            } else {
                gid = params.getString("gid");
            }
        }
        if(params.hasKey("me")){
            meId = params.getString("me");
            // Also stored in the static GFEventMaster.meId, which is shared beyond this view.
            GFEventMaster.meId = meId;
        }
        if(params.hasKey("switchDrawback")){
            switchDrawback = params.getBoolean("switchDrawback");
            GFToolView.getSwitchDrawback = switchDrawback;
        }
        if (params.hasKey("gameId")){
            gameId = params.getInt("gameId");
        }
        if (params.hasKey("serverId")){
            serverId = params.getInt("serverId");
        }
        if (params.hasKey("selfRole")){
            selfRole = params.getInt("selfRole");
        }
        if (params.hasKey("otherRole")){
            otherRole = params.getInt("otherRole");
        }
        // Unlike the fields, info is local and starts as null on each call, so it is passed on
        // only when the current map contains it.
        String info = null;
        if(params.hasKey("info")){
            info = params.getString("info");
        }
        // Runs before any view is added, so after this call the newly chosen chat view is the only
        // one of the seven attached.
        resetView();
        // 4 selects GFChatSystemView, 5 GFChatDailyRoomView, 3 GFChatGroupView, 1 GFChatRoomView,
        // 6 GFChatSecretaryView, 20 GFChatGameRoomView and 21 GFChatGameGroupView. Any other value
        // leaves the layout empty after the reset.
        if(chatType == 4){
            if(gfChatSystemView == null){
                gfChatSystemView = GFChatSystemView.getInstance(context);
            }
            addView(gfChatSystemView, lp);
            gfChatSystemView.setUidAndMeIdAndHiddenKeyboard(uid, meId);
        }else if(chatType == 5){
            if(gfChatDailyRoomView == null){
                gfChatDailyRoomView = GFChatDailyRoomView.getInstance(context);
            }
            addView(gfChatDailyRoomView, lp);
            gfChatDailyRoomView.setUidAndMeIdAndHiddenKeyboard(uid, meId);
        }else if(chatType == 3){
            if(gfChatGroupView == null){
                gfChatGroupView = GFChatGroupView.getInstance(context);
            }
            addView(gfChatGroupView, lp);
            // union is read only here and is false when the key is absent.
            gfChatGroupView.setGidAndMeId(gid, meId, params.hasKey("union") && params.getBoolean("union"));
        }else if(chatType == 1){
            if(gfChatRoomView == null){
                gfChatRoomView = GFChatRoomView.getInstance(context);
            }
            addView(gfChatRoomView, lp);
            gfChatRoomView.setUidAndMeId(uid, meId, info);
        }else if(chatType == 6){
            if(gfChatSecretaryView == null){
                gfChatSecretaryView = GFChatSecretaryView.getInstance(context);
            }
            addView(gfChatSecretaryView);
            gfChatSecretaryView.setUidAndMeId(uid, meId, info);
        }else if (chatType == 20){
            if (gfChatGameRoomView == null){
                gfChatGameRoomView = GFChatGameRoomView.getInstance(context);
            }
            addView(gfChatGameRoomView);
            gfChatGameRoomView.setUidAndMeId(uid, meId, gameId, serverId, otherRole, selfRole, info);
        }else if (chatType == 21){
            if (gfChatGameGroupView == null){
                gfChatGameGroupView = GFChatGameGroupView.getInstance(context);
            }
            addView(gfChatGameGroupView);
            // The game group view always receives false as its last argument, whatever the map
            // holds.
            gfChatGameGroupView.setGidAndMeId(gid, meId, gameId, serverId, otherRole, selfRole, false);
        }
    }

    /**
     * For each non-null child, its events are unregistered before it is removed and its reference
     * dropped, so a replaced view stays subscribed to nothing. Fields that are already null are
     * skipped.
     */
    private void resetView(){
        if(gfChatSystemView != null){
            gfChatSystemView.unregisterEvent();
            removeView(gfChatSystemView);
            gfChatSystemView = null;
        }
        if(gfChatDailyRoomView != null){
            gfChatDailyRoomView.unregisterEvent();
            removeView(gfChatDailyRoomView);
            gfChatDailyRoomView = null;
        }
        if(gfChatGroupView != null){
            gfChatGroupView.unregisterEvent();
            removeView(gfChatGroupView);
            gfChatGroupView = null;
        }
        if(gfChatRoomView != null){
            gfChatRoomView.unregisterEvent();
            removeView(gfChatRoomView);
            gfChatRoomView = null;
        }
        if(gfChatSecretaryView != null){
            gfChatSecretaryView.unregisterEvent();
            removeView(gfChatSecretaryView);
            gfChatSecretaryView = null;
        }
        if (gfChatGameRoomView != null){
            gfChatGameRoomView.unregisterEvent();
            removeView(gfChatGameRoomView);
            gfChatGameRoomView = null;
        }
        if (gfChatGameGroupView != null){
            gfChatGameGroupView.unregisterEvent();
            removeView(gfChatGameGroupView);
            gfChatGameGroupView = null;
        }
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        if (isLayoutRequested()) {
            post(new Runnable() {
                @Override
                public void run() {
                    // Exceptions from measure or layout are printed and logged through HWYLog, so
                    // the posted task never rethrows them.
                    try {
                        measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
                        layout(getLeft(), getTop(), getRight(), getBottom());
                    }catch (Exception e){
                        e.printStackTrace();
                        HWYLog.error("GFChatViewDispatcher", e);
                    }
                }
            });
        }
    }

}
