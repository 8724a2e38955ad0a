/*
 * Holds constants for the IM code: card-type strings for media messages, numeric module ids,
 * message types and categories, string event names, and a two-value left/right enum. Nothing here
 * keeps state. Every field is a compile-time constant, so Java copies its value into each class
 * that reads it, and a changed value takes effect there only after that class is recompiled.
 */
package com.GF.platform.hwyim.service;

public class HwyImConstant {

    public static final String HWY_RN_NEW_IM_RED_DOT = "hwy.rn.CustomerNotice";


    //Category media 省略 传个字符串就完事 type  字符串  该内容为cardType
    public static final String MEDIA_TYPE_IMG = "img";//图片
    /**
     * These values are plain lowercase strings, and the constant names do not always match them:
     * MEDIA_TYPE_PK holds "arean_pk_invite" and MEDIA_TYPE_NAME_GREAD holds "great".
     */
    public static final String MEDIA_TYPE_AUDIO = "audio";//语音
    public static final String MEDIA_TYPE_VIDEO="video";//视频
    public static final String MEDIA_TYPE_COMMON_CARD = "common_card";//公共卡片
    public static final String MEDIA_TYPE_FILE = "file";//文件
    public static final String MEDIA_TYPE_GIFT_BAG = "gift_bag";//礼包
    public static final String MEDIA_TYPE_DICE = "dice";//骰子/猜拳
    public static final String MEDIA_TYPE_NEW_DYNAMIC_EMOJI = "new_dynamic_emoji";//动态图片
    public static final String MEDIA_TYPE_PK="arean_pk_invite";//竞技相关（目前仅PK）
    public static final String MEDIA_TYPE_NAME_CARD="name_card";//名片，向上子对象取 card_name_card_content
    public static final String MEDIA_TYPE_NAME_GIFT="gift";//赠送礼物
    public static final String MEDIA_TYPE_NAME_LOCATION="location";//被动定位
    public static final String MEDIA_TYPE_NAME_GREAD="great";//发送OK
    public static final String MEDIA_TYPE_YUE_ZHAN = "yue_zhan";//约战



    /**
     * Module ids are consecutive ints from 1 through 6.
     */
    public static final int  MODULE_ID_NURTURE = 1; //训练的兵
    public static final int  MODULE_ID_CIRCLE_SHARE = 2;  //圈子分享
    public static final int  MODULE_ID_MINI_SHARE = 3; //小程序分享
    public static final int  MODULE_ID_GROUP_SHARE = 4;   //群组分享
    public static final int  MODULE_ID_COMMON_SHARE = 5; //公共卡片分享（底层仅做存储和透传，不做业务处理）
    public static final int  MODULE_ID_MULTI_CARD = 6;


    /**
     * Message type values range from 1 to 4.
     */
    public static final int MSG_TYPE_TEXT=1;
    public static final int MSG_TYPE_MEDIA=2;
    public static final int MSG_TYPE_GROUP_INVITE=2;
    public static final int MSG_TYPE_AT_MESSAGE=3;
    public static final int MSG_TYPE_AT_ALL=4;


    /**
     * Category values run from 1 to 7, then MSG_CATEGORY_HWY_REVOKE jumps to 10; no constant in
     * this class holds 8 or 9.
     */
    public static final int MSG_CATEGORY_CHAT=1;//居中的小灰条
    public static final int MSG_CATEGORY_SYSTEM=2;//一对一系统
    public static final int MSG_CATEGORY_GROUP_SYSTEM=3;//群组系统
    public static final int MSG_CATEGORY_GROUP_SYSTEM_PUSH=4;//群组系统
    public static final int MSG_CATEGORY_GROUP_INVITE=5;//群组邀请
    public static final int MSG_CATEGORY_SECRETARY=6;//小秘书
    public static final int MSG_CATEGORY_HWY_SERVICE=7;//圈选消息
    public static final int MSG_CATEGORY_HWY_REVOKE = 10;//撤回消息


    //数据回来之后 走的触发数据
    public static final String LUA_REQUEST_SUBSCRIBE = "RNCRequestSubscribe";//请求订阅号列表数据
    /**
     * The constant names start with LUA_, but these values start with "RNC".
     */
    public static final String LUA_ON_ONLINE_NOTICE = "RNCOnOnlineNotice";//上线通知
    public static final String LUA_SYNC_OUT_LINT_MSG = "RNCSyncOutlineMsg";//离线通知
    public static final String LUA_RNC_PATCH_GROUP_MSG = "RNCPatchGroupMsg";//离线分组消息
    public static final String LUA_ON_GROUP_ONLINE_MSG = "RNCGroupOnlineMsg";//群组离线消息


    /**
     * Revoke and send-state names come in single/group pairs whose values differ only in the words
     * Single and Group.
     */
    public static final String LUA_ROOM_REVOKE_STATE_EVENT="OnSingleRevokeMsgCallback";//消息撤回的回调
    public static final String LUA_GROUP_REVOKE_STATE_EVENT="OnGroupRevokeMsgCallback";//群组消息撤回的回调


    public static final String LUA_GROUP_SEND_STATE_EVENT = "OnGroupSendMsgCallback";    //群组消息发送状态
    public static final String LUA_ROOM_SEND_STATE_EVENT = "OnSingleSendMsgCallback";     // 单人消息发送状态


    public static final String POST_ON_ENTER_BACKGROUND="PostOnEnterBackground";//进入后台时，最后活跃时间上报



    public static final String POST_SYNC_LIST="PostSyncList";//群列表的群名称，头像，成员数，最后一条离线消息
    public static final String LUA_ON_SINGEL_MSG_LIST = "OnSingleMsgList";
    public static final String LUA_ON_GROUP_MSG_LIST = "OnGroupMsgList";
    public static final String LUA_PATCH_GROUP_MSG = "patchGroupMsg";

    /**
     * As with the send-state pair above, the one-to-one and group send handler names differ only
     * by the word Group.
     */
    public static final String LUA_ROOM_SEND_EVENT="OnSendMsgHandler";//一对一发送通知
    public static final String LUA_GROUP_SEND_EVENT="OnSendGroupMsgHandler";//群组发送消息的通知

    public static final String LUA_ON_SINGLE_ONLINE_PUSH="OnSingleOnlinePush";//一对一在线推送
    public static final String LUA_ON_GROUP_ONLINE_PUSH="OnGroupOnlinePush";//群组在线推送


    //左右消息
    public enum Category{
        /**
         * LEFT is 0 and RIGHT is 1. getValue returns the number given to the constructor, while
         * ordinal() matches it only as long as the declaration order stays LEFT, RIGHT.
         */
        LEFT(0),
        RIGHT(1);

        /**
         * Set once in the constructor, with no setter.
         */
        private int value;

        Category(int value){
            this.value=value;
        }

        public int getValue(){
            return value;
        }
    }


}
