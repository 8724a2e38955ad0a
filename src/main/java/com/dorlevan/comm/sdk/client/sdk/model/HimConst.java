/*
 * Static constant codes for chat, message, service, read and sync states, plus fetch and accept
 * values, with no instances or logic; several sets repeat the numbers of the enums in model.enums.
 */
package com.dorlevan.comm.sdk.client.sdk.model;

/**
 * 常量
 **/
public class HimConst {

    public static final String PREFS_NAME_SUFFIX = "_HIM_PREFS";

    /**
     * These equal ChatType.P2P, Group and ChatRoom, so ChatType.ofValue turns these ints into the
     * enum.
     */
    public static final int CHAT_TYPE_P2P = 1;
    public static final int CHAT_TYPE_GROUP = 2;
    public static final int CHAT_TYPE_ROOM = 3;

    public static final int MSG_CATEGORY_CHAT = 1;
    public static final int MSG_CATEGORY_SYSTEM = 2;
    public static final int MSG_CATEGORY_SYSTEM_GROUP = 3;
    //用于推送消息回复数据
    public static final int MSG_CATEGORY_ONLINE_PUSH = 4;

    /**
     * These equal SrvState.Available and Unavailable.
     */
    public static final int SRV_STATE_AVAILABLE = 1;
    public static final int SRV_STATE_UNAVAILABLE = 2;

    public static final int READ_STATE_UNREAD = 0;
    public static final int READ_STATE_READ = 1;

    /**
     * These match MsgState one to one, e.g. MsgState.ofValue(5) gives Uploading.
     */
    public static final int MSG_STATE_SENDING = 1;
    public static final int MSG_STATE_SUCCESS = 2;
    public static final int MSG_STATE_FAILED = 3;
    public static final int MSG_STATE_TIMEOUT = 4;
    public static final int MSG_STATE_UPLOADING = 5;       //正在上传
    public static final int MSG_STATE_UPLOADING_FAIL = 6;  //上传失败
    /**
     * 消息类型：1 文本；2 多媒体（包括图片、语音、视频等一切非文本消息）；
     * 3 @ （消息内有@某人）；4 @ALL（即full group amt，内容是@某人，但格式与不仅仅是文本）。
     */
    public static final int MSG_TYPE_TXT = 1;
    /**
     * Together with MSG_TYPE_TXT these equal MsgType's values 1 to 4.
     */
    public static final int MSG_TYPE_MEDIA = 2;
    public static final int MSG_TYPE_AT_SOMEONE = 3;
    public static final int MSG_TYPE_AT_ALL = 4;

    public static final int USER_TYPE_NORMAL = 0;
    public static final int USER_TYPE_CUSTOMER = 1;

    /**
     * This is the same -1 that each enum in model.enums uses for None, which their ofValue returns
     * for unknown ints.
     */
    public static final int NONE = -1;

    public static final int INFO_TYPE_USER = 1;
    public static final int INFO_TYPE_ROOM = 2;
    public static final int INFO_TYPE_GROUP = 3;

    /**
     * HimSync's two-argument constructor defaults fetchType to FETCH_TYPE_NEWER_THAN.
     */
    public static final String FETCH_TYPE_NEWER_THAN = "newer_than";
    public static final String FETCH_TYPE_OLDER_THAN = "older_than";

    /**
     * These are strings rather than ints, so compare them with equals.
     */
    public static final String ACCEPT_TYPE_ACCEPT = "1";
    public static final String ACCEPT_TYPE_ACCEPT_NOT_NOTIFY = "2";
    public static final String ACCEPT_TYPE_REJECT = "3";

    public static final long IS_REPLY_SELF = 1;
    public static final long IS_REPLY_OPPOSITE = 0;


    public static final int SYNC_ING = 1; // 同步中
    public static final int SYNC_END = 0; // 同步结束





}
