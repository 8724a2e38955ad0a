/*
 * Holds one chat message or conversation-list entry for the IM screens: sender identity, content
 * (text, picture, audio, expression bitmap, location, greeting and nurture data), unread counters
 * and per-row UI flags, all through plain getters and setters. The class classifies an entry from
 * chatType together with uid or gid, and getType derives a content type from expression, picture
 * and audioTime. Parcelable support writes and reads a fixed subset of fields in one shared order,
 * so every other field is back at its initializer value after a round trip. getPicture turns a
 * bare path into a URI with a scheme.
 */
package com.GF.platform.im.entity;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.react.bridge.ReadableArray;

import java.util.List;
import java.util.Map;

/**
 * Fields missing from writeToParcel do not survive parcelling: gameId, imageMap, the reply
 * gfMessage, picture sizes, location and others come back as their declared defaults.
 */
public class GFMessage implements Parcelable {

    /**
     * 游戏id
     */
    private int gameId;

    private String gameTagName;

    private String sid = "";

    /**
     * Message id and type are kept as doubles and parcelled with writeDouble, so a setter value
     * round-trips unchanged.
     */
    private double msgId = 0;
    private double msgType = 0;
    private boolean middleShow = false;
    /**
     * Starts at -1, so a fresh object never satisfies isGroupNotify, which needs gid 0, until
     * setGid(0) is called.
     */
    private int gid = -1;
    private int gType = 1;

    public String getPath() {
        return picture;
    }

    /**
     * Not parcelled; only toString reads it inside this class.
     */
    private Map<String,Object> imageMap;

    public void setImageMap(Map<String, Object> imageMap) {
        this.imageMap = imageMap;
    }

    public Map<String, Object> getImageMap() {
        return imageMap;
    }

    // 消息类型
    private int chatType;

    public int getChatType() {
        return this.chatType;
    }

    /**
     * A group notification entry is chatType 3 with gid exactly 0; chatType 3 with any other gid
     * is not one.
     */
    public boolean isGroupNotify() {
        return chatType == 3 && gid == 0;
    }

    /**
     * chatType 4 counts as normal, so an entry with chatType 4 and uid "0" is true for both
     * isNormal and isSystem; callers that branch on these must test isSystem first if they need to
     * tell the two apart.
     */
    public boolean isNormal() {
        return chatType == 1 || chatType == 4;
    }

    public boolean isSayHi() {
        return chatType == 2;
    }

    /**
     * uid is only dereferenced when chatType is 5 because of the short-circuit, so uid must be
     * non-null for chatType 5 entries; uid "0" means daily and "1" means subscribe, and any other
     * uid matches neither.
     */
    public boolean isDaily() {
        return chatType == 5 && uid.equals("0");
    }

    public boolean isSubscribe() {
        return chatType == 5 && uid.equals("1");
    }

    /**
     * Calls equals on uid only when chatType is 4, so uid must be non-null for those entries.
     */
    public boolean isSystem() {
        return chatType == 4 && uid.equals("0");
    }

    public void setChatType(int type) {
        this.chatType = type;
    }

    /**
     * Two chatType codes, 20 and 21, both count as game entries; no other predicate here checks
     * these codes.
     */
    public boolean isGame() {
        return this.chatType == 20 || this.chatType == 21;
    }

    /**
     * Of the four unread counters only this one is parcelled; the interaction, new-fans and reward
     * counts reset to 0 after a parcel round trip.
     */
    private int unreadNum = 0; //未读消息条数

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    // 未读互动消息数
    private int unreadInteractionNum;
    // 未读新粉丝数
    private int unreadNewFansNum;
    // 未读打赏数
    private int unreadRewardNum;

    public String getSid() {
        return sid;
    }

    public GFMessage() {

    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setPicture(String path) {
        this.picture = path;
    }

    /**
     * Separate flag; getPicture does not read it and decides local versus remote only from the
     * path prefix.
     */
    private boolean isLocalPicture;

    public void setLocalPicture(boolean localPicture) {
        isLocalPicture = localPicture;
    }

    public boolean isLocalPicture() {
        return isLocalPicture;
    }

    /**
     * 发送状态
     **/
    private double sendState;

    /**
     * The parameter is named reason, but it only sets sendState, which is parcelled as a double.
     */
    public void setSendState(double reason) {
        this.sendState = reason;
    }

    public double getSendState() {
        return sendState;
    }

    /**
     * 消息uid
     **/
    private String uid = "";

    /**
     * Parcelled right after uidNum; only read and written through setLastUid and getLastUid.
     */
    private String lastUid = "";

    /**
     * @return 消息uid
     */
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    //语音文件路径
    private String audioPath = "";

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }


    /**
     * Transient UI state; not parcelled, so it is false again after unparcelling.
     */
    private boolean isDownloading;

    public boolean isDownloading() {
        return isDownloading;
    }

    public void setDownloading(boolean downloading) {
        isDownloading = downloading;
    }

    //语音是否阅读
    private boolean readedAudio = true;

    public boolean isReadedAudio() {
        return readedAudio;
    }

    public void setReadedAudio(boolean readedAudio) {
        this.readedAudio = readedAudio;
    }

    /**
     * 是否播放过GIF动画
     */
    private boolean playedGif = false;
    private boolean isAudioReading = false; // 语音是否播放

    public boolean isPlayedGif() {
        return playedGif;
    }

    public void setPlayedGif(boolean played) {
        playedGif = played;
    }

    public boolean isAudioReading() {
        return isAudioReading;
    }

    public void setAudioReading(boolean audioReading) {
        isAudioReading = audioReading;
    }

    // 显示选择框
    private boolean showSelected;

    public boolean isShowSelected() {
        return showSelected;
    }

    public void setShowSelected(boolean showSelected) {
        this.showSelected = showSelected;
    }

    // 是否选中
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    private boolean newAt;
    private boolean newAcmt;

    private String groupNick;


    public boolean isNewAt() {
        return newAt;
    }

    public void setNewAt(boolean newAt) {
        this.newAt = newAt;
    }

    public boolean isNewAcmt() {
        return newAcmt;
    }

    public void setNewAcmt(boolean newAcmt) {
        this.newAcmt = newAcmt;
    }

    /**
     * @return 获取昵称
     */
    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    private String draft = "";

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    /**
     * Parcelled as an int; a plain index field with no logic in this class.
     */
    private int oldPosition;

    public int getOldPosition() {
        return oldPosition;
    }

    public void setOldPosition(int oldPosition) {
        this.oldPosition = oldPosition;
    }

    private String nickName = "";

    /**
     * 个性签名
     **/
    private String sign = "";

    /**
     * @return 个性签名
     */
    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }


    private String info = "";

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Stored and parcelled as a double; no unit or format is applied here.
     */
    private double date;

    public double getDate() {
        return date;
    }

    public void setDate(double date) {
        this.date = date;
    }

    public void setShowDate(boolean showDate) {
        isShowDate = showDate;
    }

    public boolean isShowDate() {
        return isShowDate;
    }

    /**
     * Parcelled as one byte, 1 for true and 0 for false.
     */
    private boolean isShowDate;

    private String head = "";

    /**
     * @return 头像
     */
    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    private String widget = ""; // 挂件
    private String aut = ""; // 认证

    /**
     * Only two values; category stays null unless one of the longer constructors or setCategory
     * sets it, and toString prints that null as "null".
     */
    public enum Category {
        NORMAL_ME,NORMAL_YOU
    }

    private Category category;

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    /**
     * 表情
     */
    private Bitmap expression;

    public Bitmap getExpression() {
        return expression;
    }

    public void setExpression(Bitmap expression) {
        this.expression = expression;
    }

    /**
     * 图片
     */
    private String picture = "";

    /**
     * 是否置顶
     */
    private boolean isTop;

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean isTop) {
        this.isTop = isTop;
    }

    /**
     * Independent of isTop; neither value is computed from the other here.
     */
    private double stick;

    public double getStick() {
        return stick;
    }

    public void setStick(double stick) {
        this.stick = stick;
    }

    /**
     * Defaults to 1; not parcelled.
     */
    private int notifyType = 1;

    public int getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }

    //语音播放时间
    private long audioTime;

    public long getAudioTime() {
        return audioTime;
    }

    public void setAudioTime(long audioTime) {
        this.audioTime = audioTime;
    }

    /**
     * Sets only the four display fields; category, expression and the rest keep their declared
     * defaults.
     */
    public GFMessage(String nickName, String info, double date, String head) {
        super();

        this.nickName = nickName;
        this.info = info;
        this.date = date;
        this.head = head;
    }

    /**
     * The only constructor that takes an expression bitmap; a non-null bitmap makes getType return
     * 0.
     */
    public GFMessage(String nickName, String info, double date, String head, Category category, Bitmap expression, boolean isTop) {
        super();

        this.nickName = nickName;
        this.info = info;
        this.date = date;
        this.head = head;
        this.category = category;
        this.expression = expression;
        this.isTop = isTop;
    }

    public GFMessage(String nickName, String info, double date, String head, Category category, boolean isTop) {
        super();

        this.nickName = nickName;
        this.info = info;
        this.date = date;
        this.head = head;
        this.category = category;
        this.isTop = isTop;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * one field on either side shifts every later read and corrupts the object, so both methods
     * must change together. Field initializers run before this body, so fields not read here keep
     * their defaults (gType 1, middleIsShow true, picWidth 100).
     */
    protected GFMessage(Parcel in) {
        msgId = in.readDouble();
        msgType = in.readDouble();
        uid = in.readString();
        uidNum = in.readDouble();
        lastUid = in.readString();
        gid = in.readInt();
        nickName = in.readString();
        lastNickName = in.readString();
        info = in.readString();
        date = in.readDouble();
        // Booleans travel as single bytes; any non-zero byte reads back as true.
        isShowDate = in.readByte() != 0;
        head = in.readString();
        // Uses Bitmap's class loader to rebuild the bitmap; a null written by writeParcelable
        // reads back as null.
        expression = in.readParcelable(Bitmap.class.getClassLoader());
        picture = in.readString();
        isTop = in.readByte() != 0;
        oldPosition = in.readInt();
        draft = in.readString();
        checked = in.readByte() != 0;
        showSelected = in.readByte() != 0;
        audioTime = in.readLong();
        audioPath = in.readString();
        sendState = in.readDouble();
        unreadNum = in.readInt();
        chatType = in.readInt();
        url = in.readString();
        toSign = in.readString();
        // Restores the raw stored type, but getType recomputes and overwrites it on its next call.
        type = in.readInt();
    }

    /**
     * Parcelable requires this public static CREATOR; it delegates to the Parcel constructor.
     */
    public static final Creator<GFMessage> CREATOR = new Creator<GFMessage>() {
        @Override
        public GFMessage createFromParcel(Parcel in) {
            return new GFMessage(in);
        }

        @Override
        public GFMessage[] newArray(int size) {
            return new GFMessage[size];
        }
    };

    private int serverId;

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public String getGameTagName() {
        return gameTagName;
    }

    public void setGameTagName(String gameTagName) {
        this.gameTagName = gameTagName;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    /**
     * 游戏角色Id
     */
    private int roleId;

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    /**
     * 单聊 对方 角色id
     */
    private int otherRoleID;

    public int getOtherRoleID() {
        return otherRoleID;
    }

    public void setOtherRoleID(int otherRoleID) {
        this.otherRoleID = otherRoleID;
    }

    /**
     * 单聊 自己 角色ID
     */
    private int selfRoleID;

    public int getSelfRoleID() {
        return selfRoleID;
    }

    public void setSelfRoleID(int selfRoleID) {
        this.selfRoleID = selfRoleID;
    }

    public int getBindRoleId() {
        return bindRoleId;
    }

    public void setBindRoleId(int bindRoleId) {
        this.bindRoleId = bindRoleId;
    }

    /**
     * 绑定角色ID
     */
    private int bindRoleId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(msgId);
        dest.writeDouble(msgType);
        dest.writeString(uid);
        dest.writeDouble(uidNum);
        dest.writeString(lastUid);
        dest.writeInt(gid);
        dest.writeString(nickName);
        dest.writeString(lastNickName);
        dest.writeString(info);
        dest.writeDouble(date);
        dest.writeByte(isShowDate ? (byte) 1 : (byte) 0);
        dest.writeString(head);
        // The flags are passed through unchanged to the bitmap's own parceling.
        dest.writeParcelable(expression,flags);
        dest.writeString(picture);
        dest.writeByte((byte) (isTop ? 1 : 0));
        dest.writeInt(oldPosition);
        dest.writeString(draft);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (showSelected ? 1 : 0));
        dest.writeLong(audioTime);
        dest.writeString(audioPath);
        dest.writeDouble(sendState);
        dest.writeInt(unreadNum);
        dest.writeInt(chatType);
        dest.writeString(url);
        dest.writeString(toSign);
        // Writes the stored type field, not getType(), so the value sent is whatever was last set
        // or computed.
        dest.writeInt(type);
    }

    public String getWidget() {
        return widget;
    }

    public void setWidget(String widget) {
        this.widget = widget;
    }

    public String getAut() {
        return aut;
    }

    public void setAut(String aut) {
        this.aut = aut;
    }

    private int groupLevel; // 群聊时，用户在群的等级
    public int getGroupLevel(){return groupLevel;}
    public void setGroupLevel(int level){groupLevel=level;}

    public String getLastNickName(){return lastNickName;}
    public void setLastNickName(String old){lastNickName=old;}

    public String getLastUid(){return lastUid;}
    public void setLastUid(String last){lastUid=last;}

    /**
     * Defaults to "normal"; parcelled with the other strings.
     */
    private String toSign = "normal";
    public String getToSign(){return toSign;}
    public void setToSign(String sign){toSign=sign;}

    public double getUidNum() {
        return uidNum;
    }

    public void setUidNum(double uidNum) {
        this.uidNum = uidNum;
    }

    /**
     * Numeric form of the uid, parcelled separately; nothing here keeps it in step with the string
     * uid.
     */
    private double uidNum;

    private String lastNickName = "";


    public void setMsgId(double msgId) {
        this.msgId = msgId;
    }

    public double getMsgId() {
        return this.msgId;
    }

    public void setMsgType(double msgType) {
        this.msgType = msgType;
    }

    public double getMsgType() {
        return this.msgType;
    }

    public boolean isMiddleShow() {
        return middleShow;
    }

    /**
     * Separate from middleShow and starts true while middleShow starts false; neither is parcelled
     * and only middleShow appears in toString.
     */
    private boolean middleIsShow = true;

    public void setMiddleShow(boolean middleShow) {
        this.middleShow = middleShow;
    }
    public boolean isMiddleIsShow(){return  middleIsShow;}
    public void setMiddleIsShow(boolean middleIsShow){this.middleIsShow = middleIsShow;}


    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {this.gid = gid;}

    /**
     * Getter keeps the lower-case g prefix of gType; the default of 1 is not parcelled.
     */
    public int getgType() {
        return gType;
    }

    public void setgType(int gType) {
        this.gType = gType;
    }



    // 图片
    private String url;
    /**
     * Large-image URL, flag, upload progress and sizes are not parcelled; only url is.
     */
    private String bigPicUrl;
    private String picFlag;
    private boolean isUploading; // 是否上传中
    private int picLoad; //已上传
    private int picTotal; //要上传总数
    /**
     * Unset sizes stay 100 by 100, but passing 0 to a setter stores 640 or 960 instead, so the two
     * "missing" cases give different sizes.
     */
    private int picWidth = 100; //图片宽度
    private int picHeight = 100; //图片高度
    private int type = 1;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * @return 返回大图地址
     */
    public String getBigPicUrl() {
        return bigPicUrl;
    }

    public void setBigPicUrl(String bigPicUrl) {
        this.bigPicUrl = bigPicUrl;
    }

    public String getPicFlag() {
        return picFlag;
    }

    public void setPicFlag(String picFlag) {
        this.picFlag = picFlag;
    }

    /**
     * 是否正在上传中
     */
    public boolean isUploading() {
        return isUploading;
    }

    public void setUploading(boolean uploading) {
        isUploading = uploading;
    }

    public int getPicLoad() {
        return picLoad;
    }

    public void setPicLoad(int picLoad) {
        this.picLoad = picLoad;
    }

    public int getPicTotal() {
        return picTotal;
    }

    public void setPicTotal(int picTotal) {
        this.picTotal = picTotal;
    }

    public int getPicWidth() {
        return picWidth;
    }

    public void setPicWidth(int picWidth) {
        // Zero is replaced by 640: setPicWidth(0) stores 640, setPicWidth(300) stores 300;
        // negative values are stored as given.
        this.picWidth = picWidth == 0 ? 640 : picWidth;
    }

    public int getPicHeight() {
        return picHeight;
    }

    public void setPicHeight(int picHeight) {
        // Zero is replaced by 960: setPicHeight(0) stores 960, setPicHeight(480) stores 480.
        this.picHeight = picHeight == 0 ? 960 : picHeight;
    }

    public void setType(int type) {
        // The value set here is overwritten the next time getType runs.
        this.type = type;
    }

    private String address;
    public void setAddress(String address){this.address = address;}
    public String getAddress(){ return address;}

    private double latitude; //位置的纬度
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLatitude() { return latitude; }

    private double longitude; //位置的经度
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }

    private int flowerCount;//送花数量
    public void setFlowerCount(int count) {
        this.flowerCount = count;
    }
    public int getFlowerCount() {
        return flowerCount;
    }

    /**
     * Holds React Native ReadableArray values; not parcelled and not shown by toString.
     */
    private List<ReadableArray> helloDatas;// 发送的打招呼 的 files
    public void setHelloDatas(List<ReadableArray> datas) { this.helloDatas = datas;}
    public List<ReadableArray> getHelloDatas() { return this.helloDatas;}

    //培育
    private int nurtureMsgType;
    private String nurtureIconUrl = "";
    private String nurtureMsg;
    public int getNurtureMsgType() {return nurtureMsgType;}
    public void setNurtureMsgType(int nurtureMsgType) {this.nurtureMsgType = nurtureMsgType;}
    public String getNurtureIconUrl() {return nurtureIconUrl;}
    public void setNurtureIconUrl(String nurtureIconUrl) {this.nurtureIconUrl = nurtureIconUrl;}
    public String getNurtureMsg() {return nurtureMsg;}
    public void setNurtureMsg(String nurtureMsg) {this.nurtureMsg = nurtureMsg;}

    /**
     * Reply target; toString prints it through its own toString, so the output nests the whole
     * reply chain.
     */
    private GFMessage gfMessage;// 回复
    public void setGfMessage(GFMessage gfMessage){ this.gfMessage = gfMessage; }
    public GFMessage getGfMessage(){ return this.gfMessage; }

    private String helloData;
    /**
     * Greeting fields are plain holders; only helloData and helloType appear in toString.
     */
    private int helloType;
    private int helloMeSex;
    private int helloYouSex;

    public String getHelloData() {return helloData;}
    public void setHelloData(String helloData) {this.helloData = helloData;}

    public int getHelloType() { return helloType; }
    public void setHelloType(int helloType) { this.helloType = helloType; }

    /**
     * 自己的性别
     */
    public int getHelloMeSex() {
        return helloMeSex;
    }

    public void setHelloMeSex(int meSex) {
        this.helloMeSex = meSex;
    }

    /**
     * 对方的性别
     */
    public int getHelloYouSex() {
        return helloYouSex;
    }

    public void setHelloYouSex(int youSex) {
        this.helloYouSex = youSex;
    }

    /**
     * 服务器返回的未知类型消息
     */
    private boolean isUndefinedType = false;
    public boolean isUndefinedType() {
        return isUndefinedType;
    }

    public void setUndefinedType(boolean isUndefinedType) {
        this.isUndefinedType = isUndefinedType;
    }

    /**
     * Plain int holder; not parcelled.
     */
    private int sync_id;
    public int getSync_id() {
        return sync_id;
    }

    public void setSync_id(int sync_id) {
        this.sync_id = sync_id;
    }

    public int getUnreadInteractionNum() {
        return unreadInteractionNum;
    }

    public void setUnreadInteractionNum(int unreadInteractionNum) {
        this.unreadInteractionNum = unreadInteractionNum;
    }

    public void setUnreadNewFansNum(int unreadNewFansNum) {
        this.unreadNewFansNum = unreadNewFansNum;
    }

    public void setUnreadRewardNum(int unreadRewardNum) {
        this.unreadRewardNum = unreadRewardNum;
    }

    public int getUnreadNewFansNum() {
        return unreadNewFansNum;
    }

    public int getUnreadRewardNum() {
        return unreadRewardNum;
    }
    /**
     * Recomputes type from content and stores it before returning. Expression set gives 0;
     * otherwise a picture that is not blank gives 2; otherwise audioTime above 0 gives 3;
     * otherwise 1. Example: no expression, picture "  " (blank after trim), audioTime 1500 gives
     * 3. The second test is always true when reached.
     */
    public int getType() {
        if (expression == null) {
            if (picture.trim().length() > 0) {
                type = 2;
            } else if (audioTime > 0) {
                type = 3;
            } else {
                type = 1;
            }
        } else if (expression != null) {
            type = 0;
        }

        return type;
    }

    /**
     * A picture of only whitespace counts as no picture; calls trim on picture, so picture must be
     * non-null.
     */
    public boolean isPic() {
        return picture.trim().length() > 0;
    }

    /**
     * 返回图片的路径
     *
     * @return 带协议头的路径
     */
    public String getPicture() {
        // Null and "" both map to "", so callers get no scheme-only string for a missing picture.
        if (picture == null || picture.equals("")) {
            return "";
        }

        // Tests the trimmed value for a known scheme but returns the untrimmed original, so
        // leading spaces stay in the result.
        if (picture.trim().startsWith("http://") || picture.trim().startsWith("https://") || picture.trim().startsWith("file://")
                || picture.trim().startsWith("content://") || picture.trim().startsWith("asset://")
                || picture.trim().startsWith("res://")) {
            return picture;
        }

        return "file://" + picture;  //不带协议头的路径默认是本地图片
    }

    /**
     * 是否有图片或着图片 uri
     */
    public boolean hasPicOrUri() {
        // True if either picture or url is non-blank; this null-safe check differs from isPic,
        // which looks only at picture and needs it non-null.
        if ((picture == null || picture.trim().equals("")) && (url == null || url.trim().equals(""))) {
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        // Prints only a subset of fields for logging; the nested reply is printed by calling its
        // own toString.
        return "{sid:" + sid + ",uid:" + uid + ",lastUid" + lastUid + ",msgId:" + msgId + ",gid:" + gid
                + ",msgType:"  + msgType  + ",middleShow:" + middleShow + ",gType:" + gType + ",nickName:"
                + nickName + ",info:" + info + ",category:" + category + ",picture:" + picture + ",imageMap:" + imageMap + ",nurtureMsgType:"
                + nurtureMsgType + ",nurtureIconUrl:" + nurtureIconUrl + ",nurtureMsg:" + nurtureMsg + ",helloData:" + helloData + ",helloType:"
                + helloType + ";\n gfMessage = " + gfMessage + "}";
    }
}
