/*
 * Backs a chat screen between two game roles. The stored room identity (chat type, uid, game id,
 * server id and the two role ids) is turned into request maps and sent through GFRequest to the
 * Lua or JS side. Replies come back through the do* methods, which turn bridge maps into GFMessage
 * objects, keep them in the shared GFGameMessageControl list and report to the current
 * OnGFDataListener under string keys. The setters must run before loading or refreshing, because
 * every request reads these fields. The first page clears the list and seeds the time-bar state,
 * later pages are put in front, and each batch triggers role-info requests that fill in names and
 * heads afterwards.
 */
package com.GF.platform.im.model.chatGameroom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.GF.platform.R;
import com.GF.platform.im.base.GFRequest;
import com.GF.platform.im.base.OnGFDataListener;
import com.GF.platform.im.base.manager.messagecontrol.GFGameMessageControl;
import com.GF.platform.im.base.manager.model.GFModelManager;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.event.GFEventDispatch;
import com.GF.platform.im.event.request.chatroom.GFChatRoomEvent;
import com.GF.platform.im.event.request.chatroom.GFRoomDelMsgRequestEvent;
import com.GF.platform.im.event.request.chatroom.GFRoomRefreshMsgRequestEvent;
import com.GF.platform.im.event.request.chatroom.GFRoomSendMsgRequestEvent;
import com.GF.platform.im.util.GFUtil;
import com.GF.platform.im.view.chattools.AudioDownloadRunnable;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GFChatGameRoomModel implements IGFChatGameRoomModel{

    /** 上下文 **/
    private Context mContext = null;

    /**
     * Process-wide message list from GFGameMessageControl.getDefault(). Clearing or inserting here
     * changes what every other holder of that singleton sees.
     */
    private GFGameMessageControl mControl = null ;

    /**
     * Replaced by sendMessage, delMessage and refreshMessages, so every later callback goes to
     * whichever listener was passed most recently.
     */
    private OnGFDataListener listener = null;

    /**
     * Starts true, so haveMoreMsg reports false until a page reply carries a "no_more" value.
     */
    private boolean no_more = true;

    public int chatType ;

    public String uid;

    public int gameId ;

    public int serverId;

    public int otherRole; //对方游戏角色ID

    public int selfRole; //自己本服角色ID

    /**
     * Date of the newest message that showed a time bar. The first page and doLoadMessageAdd both
     * compare against it and move it forward, but older pages loaded later leave it alone.
     */
    private double lastTime;

    /**
     * Stays true until a page reply with a non-empty list is handled. Until then each page reply
     * clears the shared list and reports with the first-load key.
     */
    private boolean isFirst = true;
    /**
     * The four name and head fields cache what doLoadRoleNameWithHead learned for each side, so
     * getGFMessage can give new messages a name and head before their own role-info reply arrives.
     */
    private String meHeadUrl ;
    private String youHeadUrl ;
    private String meNickName ;
    private String youNickName ;
    private int meSex = -1;
    private int youSex = -1;

    private Handler mHandler ;

    public GFChatGameRoomModel(Context context, OnGFDataListener listener) {
        this.mContext = context;
        this.listener = listener;
        // Registered under a fixed key, so a second instance replaces the first in the manager.
        GFModelManager.getDefault().putModel("GFChatGameRoomModel",this);
        mControl = GFGameMessageControl.getDefault();
        // Bound to the main looper so that results from the download thread reach the listener on
        // the UI thread.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch(msg.what){
                    case 0:
                        // A what value of 0 carries the message as a parcelable under "msg". It is
                        // looked up again by msgId because the list may have been cleared or
                        // changed during the download; messages no longer in range are dropped
                        // silently.
                        GFMessage message = msg.getData().getParcelable("msg");
                        if (null != GFChatGameRoomModel.this.listener){
                            int index = mControl.getMessagePosition(message.getMsgId());
                            if (index>=0&&index<mControl.getMessageSize()) {
                                GFChatGameRoomModel.this.listener.onSuccess("PostMsgSendState", message, index);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public void setGameInfo(int gameId, int serverId, int otherRole, int selfRole) {
        this.gameId = gameId;
        this.serverId = serverId;
        this.otherRole = otherRole;
        this.selfRole = selfRole;
    }

    @Override
    public void changedRelationship() {
        final WritableMap params = Arguments.createMap();
        params.putString("uid",uid);
        // Only the uid is sent. The answer is handed back through setRelationShip.
        GFRequest.request("RNCRequestRelationship",params, GFRequest.Type.LUA);
    }

    @Override
    public void setRelationShip(ReadableMap map) {
        // Passes the map through unchanged under the friend-check key.
        this.listener.onSuccess("hwy.rn.CheckIsGameFriend",map);
    }

    @Override
    public void loadChatRoomInfo() {
        final WritableMap params = Arguments.createMap();
        params.putInt("type",chatType);
        params.putString("id",uid);
        params.putInt("gameid",gameId);
        params.putInt("other_role",otherRole);
        params.putInt("self_role",selfRole);
        // Sends the same parameters as refreshMessages. Whether the reply counts as a first load
        // or a refresh is decided by isFirst in doLoadChatRoomInfo, not by which method sent it.
        GFRequest.request("RNCGetMsgByPage",params, GFRequest.Type.LUA);
    }

    @Override
    public void sendMessage(GFMessage message, OnGFDataListener listener) {
        // Subscribes to the event bus before posting the send event. The only unregister call is
        // in onRoomDelMsgRequestEvent.
        GFEventDispatch.register(this);
        this.listener = listener;
        GFEventDispatch.post("EVENT_CHAT_ROOM_SEND_MESSAGE_REQUEST",message);
    }

    @Override
    public void delMessage(GFMessage message, OnGFDataListener listener) {
        this.listener = listener;
        List<GFMessage> list = new ArrayList<>();
        list.add(message);
        // The shared list is left untouched. The single message is wrapped in a one-element list
        // and handed to the listener, which does the removal.
        listener.onSuccess("RNCDeleteMsgByMsgid",list);
    }

    public void refreshMessages(OnGFDataListener listener){
        this.listener = listener;
        final WritableMap params = Arguments.createMap();
        params.putInt("type",chatType);
        params.putString("id",uid);
        params.putInt("gameid",gameId);
        params.putInt("other_role",otherRole);
        params.putInt("self_role",selfRole);
        GFRequest.request("RNCGetMsgByPage",params, GFRequest.Type.LUA);
    }

    @Override
    public boolean haveMoreMsg(){
        return !no_more;
    }

    /**
     * Items are read from the highest index down to 0 and collected in that order into smList,
     * which is then inserted at position 0 of the shared list, so a page loaded later ends up
     * before messages already shown.
     */
    public void doLoadChatRoomInfo(ReadableMap map){
        List<GFMessage> smList = new ArrayList<>();

        // Runs on every reply while isFirst holds, including replies with an empty list, since
        // isFirst only flips after a non-empty page.
        if (isFirst){
            mControl.clear();
        }
        if (map.hasKey("no_more")){
            no_more = map.getBoolean("no_more");
        }
        if (map.hasKey("list")&&map.getType("list")== ReadableType.Array){
            final ReadableArray readableArray = map.getArray("list");
            if (null != readableArray && readableArray.size()>0) {
                double _time_ = 0;
                // On the first page lastTime is seeded with the time of the item at the highest
                // index, which is also the first one processed. Later pages use the local _time_
                // instead, so lastTime keeps tracking the newest bar for incoming messages.
                if (isFirst){
                    ReadableMap last_map = readableArray.getMap(readableArray.size()-1);
                    lastTime = last_map.getDouble("time");
                }else {
                    ReadableMap last_map = readableArray.getMap(readableArray.size()-1);
                    _time_ = last_map.getDouble("time");
                }
                for (int i = readableArray.size() - 1; i >= 0; i--) {
                    final ReadableMap sqlData = readableArray.getMap(i);
                    GFMessage message = getGFMessage(sqlData);
                    //判断是否展示时间条
                    if (isFirst){
                        boolean isShowDate = GFUtil.showTimeStamp(message.getDate(),lastTime);
                        message.setShowDate(isShowDate);
                        if (isShowDate){
                            lastTime = message.getDate();
                        }
                    }else {
                        // For an older page a bar is shown only if the date passes the check
                        // against both the newest shown bar and the last bar set inside this page.
                        boolean isShowDate = GFUtil.showTimeStamp(message.getDate(),lastTime)&& GFUtil.showTimeStamp(message.getDate(),_time_);
                        message.setShowDate(isShowDate);
                        if (isShowDate){
                            _time_ = message.getDate();
                        }
                    }
                    // The first item processed always gets a time bar, whatever the checks
                    // returned.
                    if (i == readableArray.size()-1){
                        message.setShowDate(true);
                    }
                    smList.add(message);
                }

                mControl.addAll(0,smList);

                // The first page reports only no_more. A refresh also passes the number of items
                // just added.
                if (isFirst){
                    listener.onSuccess("EVENT_GET_CHAT_ROOM_REQUEST_MESSAGE",no_more);
                    isFirst = false;
                }else {
                    listener.onSuccess("EVENT_CHAT_ROOM_REFRESH_MESSAGE_REQUEST",readableArray.size(),no_more);
                }
                // One role-info request is sent per new message. Each carries its msgId so that
                // doLoadRoleNameWithHead can find the message when the reply arrives.
                for (int j = 0 ;j<smList.size();j++){
                    WritableMap w = Arguments.createMap();
                    GFMessage m = smList.get(j);
                    w.putDouble("msgId",m.getMsgId());
                    w.putString("uid",m.getUid());
                    w.putInt("gameid",m.getGameId());
                    // Own messages ask about the self role id, and all other messages ask about
                    // the other role id.
                    if (m.getCategory() == GFMessage.Category.NORMAL_ME){ //游戏角色
                        w.putInt("roleid",m.getSelfRoleID());
                    }else {
                        w.putInt("roleid",m.getOtherRoleID());
                    }
                    w.putString("from","PostGetMsgByPage");
                    GFRequest.request("hwy.rn.GetGameRoleInfo",w,GFRequest.Type.JS);
                }
            } else {
                // Reached when the list is present but empty. isFirst stays set, while no_more has
                // already been updated above.
                listener.onSuccess("EVENT_CHAT_LIST_CANCEL_MESSAGE_REQUEST");
            }
        }else {
            // Reached when "list" is missing or is not an array.
            listener.onSuccess("EVENT_CHAT_LIST_CANCEL_MESSAGE_REQUEST");
        }
    }

    @Override
    public void setGagedState(ReadableMap map,String from){
        listener.onSuccess("PostGameIsSlient",map);
    }


    @Override
    public void doLoadRoleNameWithHead(ReadableMap map){
        // Both parts are needed: args carries the msgId from the request, and info carries
        // role_name and an optional head.
        if (map.hasKey("args") && map.hasKey("info")){
            ReadableMap args = map.getMap("args");
            ReadableMap info = map.getMap("info");
            Double msgId = args.getDouble("msgId");
            GFMessage message = mControl.getMessage(msgId);
            // A msgId of zero or below, or one no longer in the shared list, is ignored without a
            // callback.
            if (msgId> 0 && message != null){
                message.setNickName(info.getString("role_name"));
                if (info.hasKey("head")){
                    message.setHead(info.getString("head"));
                }
                // Caches the name and head per side for messages built later. Messages whose
                // category is neither of the two are updated but not cached.
                if (message.getCategory() == GFMessage.Category.NORMAL_ME){
                    meHeadUrl =  message.getHead() ;
                    meNickName =  message.getNickName();
                }else if (message.getCategory() == GFMessage.Category.NORMAL_YOU){
                    youHeadUrl = message.getHead();
                    youNickName =  message.getNickName() ;
                }
                // The message position is sent so the listener can redraw just that row.
                // getMessagePosition is queried again at this point.
                listener.onSuccess("hwy.rn.GetGameRoleInfo",message.getNickName(),message.getHead(),message.getWidget(),mControl.getMessagePosition(msgId));
            }
        }
    }

    /**
     * 加载
     * @param map
     */
    public void doLoadMessageAdd(ReadableMap map){
        // Only these three keys are checked for presence. Pushes that lack any of them are
        // dropped.
        if (map.hasKey("gameid")&& map.hasKey("other_role")&&map.hasKey("self_role")){
            String _uid =  map.getString("uid");
            int gId = map.getInt("gameid");
            int otherId = map.getInt("other_role");
            int selfId = map.getInt("self_role");

            // Room match on a composite key. For example, a push with gameid 5, other_role 7 and
            // self_role 9 gives "5_7_9", and it is added only if this model was given the same
            // three values through setGameInfo.
            String _id1 = gId+"_"+otherId+"_"+selfId;
            String _id2 = this.gameId+"_"+this.otherRole+"_"+this.selfRole;
            if (_id1.equals(_id2)){
                GFMessage message = getGFMessage(map);
                // Incoming messages compare against lastTime and move it forward, just as the
                // first page does.
                boolean isShowDate = GFUtil.showTimeStamp(message.getDate(),lastTime);
                message.setShowDate(isShowDate);
                if (isShowDate){
                    lastTime = message.getDate();
                }
                // For a message with a pic flag: if a local entry with that flag exists and has
                // send state 2, the new message is appended. Otherwise it replaces the entry at
                // that flag's position, or is appended when no entry has that flag.
                if (message.getPicFlag() != null){
                    GFMessage _message = mControl.getMessageByFlog(message.getPicFlag());
                    if (_message != null && _message.getSendState() == 2){
                        mControl.addMessage(message);
                    }else {
                        int position = mControl.getMessagePositionByFlag(message.getPicFlag());
                        if (position>=0){
                            mControl.remove(position);
                            mControl.addMessage(position,message);
                        }else {
                            mControl.addMessage(message);
                        }
                    }
                }else {
                    mControl.addMessage(message);
                }
                // The listener is told to refresh without arguments. A role-info request for the
                // new message follows.
                listener.onSuccess("EVENT_CHAT_ROOM_SEND_MESSAGE_REQUEST");
                WritableMap w = Arguments.createMap();
                w.putDouble("msgId",message.getMsgId());
                w.putString("uid",message.getUid());
                if (message.getCategory() == GFMessage.Category.NORMAL_ME){ //角色ID
                    w.putInt("roleid",message.getSelfRoleID());
                }else {
                    w.putInt("roleid",message.getOtherRoleID());
                }
                w.putInt("gameid",message.getGameId());
                w.putInt("other_role",message.getOtherRoleID());
                w.putInt("self_role",message.getSelfRoleID());
                w.putString("from","PostGetMsgByPage");
                GFRequest.request("hwy.rn.GetGameRoleInfo",w,GFRequest.Type.JS);
            }

        }
    }

    @Override
    public void doLoadNickNameWithHead(ReadableMap map) {

    }

    /**
     * 改变状态
     * @param map
     */
    public void doChangeSendState(ReadableMap map){
        // Both "msgid" and "state" must be present, and a msgId with no message in the shared list
        // is ignored.
        if (map.hasKey("msgid")&&map.hasKey("state")){
            Double msgId =  map.getDouble("msgid");
            Double state =  map.getDouble("state");
            GFMessage message = mControl.getMessage(msgId);
            // The position is read before any changes and reported unchanged to the listener.
            int position = mControl.getMessagePosition(msgId);
            if (message!= null){
                message .setSendState(state);
                if (map.hasKey("sid")){
                    message.setSid(map.getString("sid"));
                }
                if (map.hasKey("time")){
                    message.setDate(map.getDouble("time"));
                }
                if (map.hasKey("data")&&ReadableType.Array ==  map.getType("data")){
                    ReadableArray array = map.getArray("data");
                    // An empty "data" array leaves the previous list of arrays on the message
                    // unchanged.
                    if (array.size()>0){
                        List<ReadableArray> arrayList = new ArrayList<>();
                        for (int i =0 ;i< array.size();i++){
                            arrayList.add(array.getArray(i));
                        }
                        message.setHelloDatas(arrayList);
                    }
                }

                // Only state 2 clears the uploading flag; any other state value sets it.
                if (state ==2){
                    message.setUploading(false);
                }else {
                    message.setUploading(true);
                }
                if (map.hasKey("data")&&ReadableType.String ==  map.getType("data")) {
                    message.setHelloData(map.getString("data"));
                }
                // "type" may arrive as a number or a string. The string form goes through
                // Integer.parseInt, so text like "3.0" or "" throws NumberFormatException.
                if (map.hasKey("type")){
                    if (ReadableType.Number == map.getType("type")){
                        double type = map.getDouble("type");
                        message.setHelloType((int) type);
                    }else {
                        message.setHelloType(Integer.parseInt(map.getString("type")));
                    }
                }
                listener.onSuccess("PostMsgSendState",message,position);
            }
        }
    }

    /**
     * Builds a voice-send request from the upload reply. "result" is read only when "args" is
     * present, and the map is expected to carry it together with args.voice.
     */
    public void doSendChatVoice(ReadableMap map){

        if (map.hasKey("args")){
            ReadableMap result = map.getMap("result");
            ReadableMap args = map.getMap("args");
            // A missing code counts as -1. Only code 0 gives succ true, so for example code 500 is
            // sent as a failed send.
            int code = result.hasKey("code")? (int)result.getDouble("code") : -1;
            boolean status = false;
            if (code == 0){
                status = true;
            }
            ReadableMap voice = args.getMap("voice");
            // The JSON built here has the shape getGFMessage's voice case parses: "msg" becomes
            // the URL, and the voice "time" is stored as "duration".
            Map map22 = new HashMap();
            if (voice.hasKey("msg")){
                map22.put("msg",voice.getString("msg"));
            }
            if (voice.hasKey("md5")){
                map22.put("md5",voice.getString("md5"));
            }
            if (voice.hasKey("path")){
                map22.put("path",voice.getString("path"));
            }
            if (voice.hasKey("time")){
                map22.put("duration",voice.getDouble("time"));
            }

            map22.put("type",2);

            String s = new Gson().toJson(map22);

            final WritableMap params = Arguments.createMap();
            params.putBoolean("succ",status);
            params.putString("uid",uid);
            params.putInt("gameid",gameId);
            params.putInt("serverid",serverId);
            params.putInt("other_role",otherRole);
            params.putInt("self_role",selfRole);
            params.putString("msg",s);

            boolean isResend = false;
            if (args.hasKey("isResend")){
                isResend = args.getBoolean("isResend");
            }
            // The original msgid is added only when isResend is true and args carries "msgid".
            // Otherwise the Lua side gets no msgid.
            if (isResend){
                if (args.hasKey("msgid")){
                    Double msgID = args.getDouble("msgid");
                    params.putDouble("msgid",msgID);
                }
            }
            GFRequest.request("RNCGameSendVoiceChat",params, GFRequest.Type.LUA);
        }else {
            // Without args no request is sent, and only a toast is shown.
            GFUtil.showToast(mContext,"失败");
        }
    }

    @Override
    public void doSendImageProgress(ReadableMap map) {

    }

    public void setGameEmoticonData(ReadableArray array){
        listener.onSuccess("hwy.rn.gameEmoticonData",array);
    }

    public void doSendImage(ReadableMap map){
        // The map is ignored; the listener only redraws its layout.
        listener.refreshLayout();
    }

    public void doSelectAllImages(ReadableMap map){
        listener.onSuccess("PostSelectAllImages",map);
    }

    /**
     * 发送花
     * @param map
     */
    public void doSendFlower(ReadableMap map){
        listener.onSuccess("hwy.rn.onSendFlower",map);
    }

    @Override
    public void getHelloInfo(String uid1, String uid2) {
        // Sends two user-info lookups: uid1 is sent with isreply 1 and uid2 with isreply 0,
        // matching how getGFMessage assigns own and other-side messages.
        WritableMap param1 = Arguments.createMap();
        param1.putString("uid",uid1);
        param1.putBoolean("hello",true);
        param1.putInt("isreply",1);
        param1.putString("from","PostGetMsgByPage");
        GFRequest.request("hwy.rn.GetUserInfo",param1,GFRequest.Type.JS);
        WritableMap param2 = Arguments.createMap();
        param2.putString("uid",uid2);
        param2.putBoolean("hello",true);
        param2.putInt("isreply",0);
        param2.putString("from","PostGetMsgByPage");
        GFRequest.request("hwy.rn.GetUserInfo",param2,GFRequest.Type.JS);
    }

    /**
     * 佰乐场
     * @param map
     */
    public void doSendYZH(ReadableMap map){
        listener.onSuccess("hwy.rn.YZINFO",map);
    }
    public void forwardMessage(ReadableMap map){
        listener.onSuccess("hwy.rn.ForwardMessage",map);
    }

    /**
     * 风采名片
     * @param map
     */
    public void sendCardMessage(ReadableMap map){
        listener.onSuccess("hwy.rn.ChooseFollowing",map);
    }

    /**
     * 撤回消息回调
     * @param map
     */
    public void OnDrawbackMsgCallback(ReadableMap map){
        listener.onSuccess("OnDrawbackMsgCallback",map);
    }

    //--------<EventBus>------------------------

    /**
     * 发送消息
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomSendMsgRequestEvent(GFRoomSendMsgRequestEvent event){
    }
    /**
     * 删除消息
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomDelMsgRequestEvent(GFRoomDelMsgRequestEvent event){
        // Reports under the send key with the event's message, then removes the bus registration
        // made in sendMessage.
        listener.onSuccess("EVENT_CHAT_ROOM_SEND_MESSAGE_REQUEST",event.message);
        GFEventDispatch.unregister(GFChatGameRoomModel.this);
    }
    /**
     * 刷新消息
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRoomRefreshMsgRequestEvent(GFRoomRefreshMsgRequestEvent event){
    }


    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onChatRoomEvent(GFChatRoomEvent event){
    }



    /**
     * 将数据转换为消息
     * @param sqlData
     * @return
     */
    private GFMessage getGFMessage(ReadableMap sqlData){
            // Reads msgid, time, msgtype and isreply without hasKey checks, so every row passed in
            // is expected to carry them. The remaining fields are optional.
            GFMessage message = new GFMessage();
            message.setMsgId(sqlData.getDouble("msgid"));
            message.setDate(sqlData.getDouble("time"));
            if (sqlData.hasKey("state"))
            message.setSendState(sqlData.getDouble("state"));
            final double dmsgType = sqlData.getDouble("msgtype");
            message.setMsgType(dmsgType);


            if (sqlData.hasKey("gameid")) {
                int gameId = sqlData.getInt("gameid");
                message.setGameId(gameId);
            }

            if (sqlData.hasKey("serverid")) {
                int serverId = sqlData.getInt("serverid");
                message.setServerId(serverId);
            }
            if (sqlData.hasKey("other_role")) {
                int otherRole = sqlData.getInt("other_role");
                message.setOtherRoleID(otherRole);
            }
            if (sqlData.hasKey("self_role")) {
                int selfRole = sqlData.getInt("self_role");
                message.setSelfRoleID(selfRole);
            }
            if (sqlData.hasKey("roleid")) {
                int roleid = sqlData.getInt("roleid");
                message.setRoleId(roleid);
            }

            // msgtype is cut to an int before the switch: 1 is text, 2 is voice JSON and 3 is a
            // picture URL. Any other value, including 23, which is checked further down, gets the
            // undefined-type text in place of its info.
            switch ((int) dmsgType) {
                case 1:
                    String msg1 = sqlData.getString("msg");
                    message.setInfo(msg1);
                    break;
                case 2:
                    String msg2 = sqlData.getString("msg");
                    message.setInfo(msg2);
                    message.setAudioReading(false);
                    //语音的时长
                    Map<String, Object> map = GFUtil.getMapFromJson(msg2);
                    if (map != null && map.size() > 0) {
                        message.setUrl((String)map.get("msg"));

                        // The duration can be an Integer, a String or, in any other case, a
                        // Double, and each is cut to whole units. For example, "3.7" becomes 3.
                        Object obj = map.get("duration");
                        long durationtime;
                        if (obj instanceof Integer) {
                            durationtime = (Integer) obj;
                        } else if (obj instanceof String) {
                            durationtime = (long) Double.parseDouble((String) obj);
                        }else {
                            durationtime = ((Double) obj).longValue();
                        }

                        message.setAudioTime(durationtime);
                        File file = null;
                        if (map.containsKey("path")) {
                            file = new File((String)map.get("path"));
                        }
                        // The cache name is the MD5 of the URL's UTF-8 bytes with ".amr" appended.
                        // The audio path is taken from the JSON "path" file if it exists, then
                        // from this cache file, and only if both are absent is a download started.
                        String md5EncryptedString = GFUtil.getMD5EncryptedString(message.getUrl().getBytes(StandardCharsets.UTF_8));
                        String s = GFUtil.getCacheFilePath(mContext) + md5EncryptedString + ".amr";
                        File cacheFile = new File(s);
                        message.setDownloading(false);
                        //判断本地是否存在缓存文件
                        if (file != null && file.exists()) {
                            message.setAudioPath((String)map.get("path"));
                        } else if (cacheFile.exists()) {
                            message.setAudioPath(s);
                        } else {
                            //下载语音
                            message.setDownloading(true);
                            // The message is returned before the download ends; its downloading
                            // flag stays set until the handler callback replaces it in the UI.
                            downloadFile(message);
                        }
                    }
                    break;
                case 3:
                    String msg3 = sqlData.getString("msg");
                    message.setInfo(sqlData.getString("msg"));
                    message.setPicture(msg3);
                    //收到网络图片
                    message.setUrl(msg3);
                    break;
                default:
                    message.setUndefinedType(true);
                    message.setInfo(mContext.getString(R.string.undefined_im_type));
                    break;

            }

        // isreply 1 makes the message the user's own, with a blank uid. 0 makes it the other
        // side's, with the row's uid. Any other value leaves the category unset and applies no
        // cached name or head.
        double isReply = sqlData.getDouble("isreply");
        if (isReply == 1.0) {
            message.setCategory(GFMessage.Category.NORMAL_ME);
            message.setUid("");
            if (meNickName!= null){
                message.setNickName(meNickName);
            }
            if (meHeadUrl != null){
                message.setHead(meHeadUrl);
            }

        } else if (isReply == 0.0) {
            message.setUid(sqlData.getString("uid"));
            message.setCategory(GFMessage.Category.NORMAL_YOU);
            if (youNickName!= null){
                message.setNickName(youNickName);
            }
            if (youHeadUrl != null){
                message.setHead(youHeadUrl);
            }
        }

        if (sqlData.hasKey("data")&&ReadableType.String == sqlData.getType("data")){
            message.setHelloData(sqlData.getString("data"));
        }
        if (sqlData.hasKey("type")&&ReadableType.Number == sqlData.getType("type")){
            message.setHelloType((int) sqlData.getDouble("type"));
        }

            if (sqlData.hasKey("readed")) {
                double state1 = sqlData.getDouble("readed");

                // A voice message from the other side with readed 2 is marked as unheard audio.
                if (isReply == 0.0 && dmsgType == 2) {
                    //判断是否给出未读消息标示
                    if (state1 == 2) {
                        message.setReadedAudio(false);
                    }
                }
                // A type-23 message with readed 1 is marked as already played, so the gif is not
                // shown as new.
                if (dmsgType == 23 && state1 == 1) {
                    message.setPlayedGif(true);
                }
            }
            if (sqlData.hasKey("sid")) {
                message.setSid(sqlData.getString("sid"));
            }
        // Copies the current static selection mode from GFGameMessageControl into each message as
        // it is built.
        message.setShowSelected(GFGameMessageControl.isShowSelect);
        return message;
    }

    @Override
    public void downloadFile(GFMessage message) {
        //开启线程下载语音
        ExecutorService threadPool = Executors.newCachedThreadPool();
        threadPool.execute(new AudioDownloadRunnable(mContext,message,mHandler));
    }

}
