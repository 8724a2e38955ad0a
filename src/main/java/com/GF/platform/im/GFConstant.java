/*
 * Collects the event names and numeric codes shared by the IM code, the React Native screens and
 * the game-side (Lua) bridge, plus a few runtime values. String values of the form "hwy.rn.X" name
 * actions, "hwy.X" values name screens, and "RNC..." or "Post..." strings sit under fields the
 * existing comments tag as Lua. Integer groups encode chat, message, relationship and
 * permission-request codes, and separate groups reuse the same small numbers. AUDIO_OUT_PATH is
 * computed once at class initialisation as the external storage directory + "/Download/" + current
 * whole seconds + ".amr", so 1234567 ms gives ".../Download/1234.amr"; BD_AK and user also hold
 * runtime values.
 */
package com.GF.platform.im;

import android.Manifest;
import android.os.Environment;

import com.reactnativenavigation.NavigationApplication;
import com.GF.platform.im.entity.GFUser;
import com.GF.platform.utils.Util;

/**
 * Fields that are static final primitives or Strings set from literals are constant variables, so
 * javac copies their values into every class that reads them. Reading them does not run this
 * class's static initialiser, and changing one means recompiling its readers. The initialiser runs
 * only when a non-constant member is first touched (a permission array, AUDIO_OUT_PATH, BD_AK or
 * user). At that point NavigationApplication.instance must already be set, because BD_AK
 * dereferences it. A null there fails class initialisation with ExceptionInInitializerError, and
 * later accesses throw NoClassDefFoundError.
 */
public class GFConstant {

    /**
     * The values in this first group each spell their own field name as an upper-case token,
     * unlike the dotted "hwy." names used for React Native further down.
     */
    public final static String EVENT_IMAGE_SELECT = "EVENT_IMAGE_SELECT";       // 通知页面选择图片

    //js通知im更新状态
    public static final String EVENT_SEND_MESSAGE = "EVENT_SEND_MESSAGE";
    public static final String EVENT_GET_CHAT_ROOM_REQUEST_MESSAGE = "EVENT_GET_CHAT_ROOM_REQUEST_MESSAGE";
    public static final String EVENT_FUNCTION_SELECTED = "EVENT_FUNCTION_SELECTED";
    public static final String EVENT_UI = "EVENT_UI";

    // 权限授权回调
    public static final String EVENT_PERMISSION = "EVENT_PERMISSION";
    /**
     * These two values use the dotted "hwy.rn." form shared by the React Native action names
     * below, not the upper-case tokens above them.
     */
    public static final String EVENT_JS_AT_GROUP_ILLEGAL = "hwy.rn.groupIllegal";
    public static final String EVENT_JS_RECOMMEND_FRIEND = "hwy.rn.RecommendFriend";

    //录音权限
    public static final String[] RECORD_AUDIO = new String[]{
            Manifest.permission.RECORD_AUDIO
    };
    // 录音输出路径 sdcard/Download
    public static String AUDIO_OUT_PATH = Environment.getExternalStorageDirectory() + "/Download/" + System.currentTimeMillis() / 1000 + ".amr";
    /**
     * This is an integer level declared among the event names, and its value differs from
     * MSG_TYPE_SYSTEM (10000).
     */
    public static final int GROUP_TEXT_LINK_SYSTEM = 10002;    //文字群系统级别

    /**
     * This is an upper-case token like the first group, and it is unrelated in value to
     * EVENT_JS_GET_GROUP_NOTICE ("hwy.rn.getGroupNotice").
     */
    public static final String GET_NOTICE = "GET_NOTICE";

    /**
     * Zero is a non-negative request code, which the Android runtime permission APIs require, and
     * the result callback receives it back to identify which request finished.
     */
    public final static int PERMISSION_REQUEST_CODE = 0;
    /**
     * These three permissions are requested as one set. Android returns a separate grant result
     * for each entry, so a caller has to check every result, not just the first.
     */
    public final static String[] PHOTO_SELECT_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    public final static String SHA1 = "D6:42:75:C9:AE:F0:92:D0:10:99:39:A5:52:97:66:66:20:11:9A:86";

    /**
     * This set shares the two storage permissions with PHOTO_SELECT_PERMISSIONS and adds
     * RECORD_AUDIO, while the one-entry RECORD_AUDIO array above holds only the microphone
     * permission.
     */
    public final static String[] AUDIO_PERMISSIONS = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * The set has two entries. The trailing comma after the fine-location permission is legal in a
     * Java array initialiser and adds no element.
     */
    public final static String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };


    //默认状态
    public final static int AUDIO_STATUS_DEFAULT = 0;
    //语音取消发送
    public final static int AUDIO_STATUS_CANCEL = 1;
    //语音正在播放中
    public final static int AUDIO_STATUS_PLAY = 2;

    //联系人列表展示type
    public final static String CONTACT_LIST_BY_UID = "contact_list_by_uid";
    /**
     * String.equals is case-sensitive, so this value matches only with its upper-case "GID"
     * ending. It differs from CONTACT_LIST_BY_UID only in that last token.
     */
    public final static String CONTACT_LIST_BY_GID = "contact_list_by_GID";

    //rn展示页面通用前缀
    public final static String EVENT_JS_SHOW_SCREEN = "hwy.rn.ShowScreen";

    //rn获取用户信息通用前缀
    public final static String EVENT_JS_GETUSERINFO = "hwy.rn.GetUserInfo";

    //rn获取CircleDynamicDetailsScreen动态详情页面
    public final static String EVENT_JS_CIRCLE_DYNAMIC_DETAILS_SCREEN = "hwy.CircleDynamicDetailsScreen";

    //rn获取CircleNoticeScreen戒指公告页面
    public final static String EVENT_JS_CIRCLE_NOTICE_SCREEN = "hwy.CircleNoticeScreen";

    //rn事件获取群信息通用前缀
    public final static String EVENT_JS_GETGROUPINFO = "hwy.rn.GetGroupInfo";

    //rn事件显示关注用户通用前缀
    public final static String EVENT_JS_FOLLOWINGSCREEN = "hwy.FollowingScreen";

    //rn事件显示通知页面(公告)通用前缀
    public final static String EVENT_JS_NOTICE_SCREEN = "hwy.GroupNoticePopupWindow";

    //rn 群公告列表页面
    public static final String EVENT_JS_GROUP_NOTICELISTSCREEN = "hwy.GroupNoticeListScreen";

    //rn 选择群内关注用户弹窗通用前缀
    public static final String EVENT_JS_CHOOSEFOLLOWING = "hwy.rn.ChooseFollowing";

    //rn @群成员
    public static final String EVENT_JS_AT_GROUPMEMBER = "hwy.rn.AtGroupMember";
    //rn @所有群成员
    public static final String EVENT_JS_AT_ALLGROUPMEMBER = "hwy.rn.AtAllGroupMember";
    //rn @游戏群成员
    public static final String EVENT_JS_AT_GAME_GROUP_MEMBER = "hwy.rn.AtGameGroupMember";
    //@所有人标记
    public static final String EVENT_JS_AT_ALL_MARK = "EVENT_JS_AT_ALL_MARK";


    //rn事件显示地图页面通用前缀
    public final static String EVENT_JS_MAPSCREEN="hwy.MapViewScreen";

    //rn事件显示关注和互为击剑的页面
    public final static String EVENT_JS_INTERACTION_SCREEN="hwy.InteractionScreen";

    //rn 打开小游戏Y站拦截页面
    public static final String EVENT_JS_GAMESCREEN = "hwy.MiniGameMaskYZScreen";

    //rn 打开小游戏Y站拦截结果页面
    public static final String EVENT_JS_MINIGAME_YZ_RSULT_SCREEN = "hwy.MiniGameMaskYZResultScreen";

    //rn 获取群通知
    public static final String EVENT_JS_GET_GROUP_NOTICE = "hwy.rn.getGroupNotice";

    //rn 群主管理员名称
    public static final String EVENT_JS_GROUP_MANAGER_NAME = "hwy.rn.groupManagerInfo";

    //rn 切换群内用户名称
    public static final String EVENT_JS_SWITCH_GROUP_NAME = "hwy.rn.switchGroupUserName";

    //rn 显示群公告
    public static final String EVENT_JS_ON_SHOW_NOTICE = "hwy.rn.onShowNotice";

    //rn 隐藏公告
    public static final String EVENT_JS_HIDE_NOTICE_VIEW = "hwy.rn.hideNoticeView";
    //rn 显示公告
    public static final String EVENT_JS_SHOW_NOTICE_VIEW = "hwy.rn.showNoticeView";

    //rn 编辑状态
    public static final String EVENT_JS_EDITING = "hwy.rn.editing";

    //rn 踢出群
    public static final String EVENT_JS_KICK = "hwy.rn.Kick";

    //Lua 群是否禁言
    public static final String EVENT_LUA_POST_GROUP_IS_GAGGED = "PostIsGagged";

    //Lua 查询群是否禁言
    public static final String EVENT_LUA_RNC_GROUP_IS_GAGGED = "RNCGroupIsGagged";

    //Lua 是否发送@所有 消息
    public static final String EVENT_LUA_GROUP_SEND_AT_ALL = "RNCGroupSendAtAll";

    //发送鲜花
    public static final String EVENT_LUA_RNC_SEND_FLOWER = "RNCSendFlower";

    //发送鲜花
    public static final String EVENT_JS_SEND_FLOWER = "hwy.rn.onSendFlower";

    //送花页面
    public static final String EVENT_JS_SENDFLOWERSCREEN = "hwy.SendFlowerScreen";

    /**
     * This value differs from EVENT_JS_UPLOAD_IMAGE_PROGRESS ("hwy.rn.UploadChatImageProgress")
     * only by the "PickAnd" segment. The pick-and-upload flow and the plain upload flow therefore
     * report progress under separate names.
     */
    public static final String EVENT_JS_PICK_UPLOAD_PROGRESS = "hwy.rn.PickAndUploadChatImageProgress";

    //贴纸变更通知
    public static final String EVENT_RN_ON_STICKER_HAS_CHANGED = "hwy.rn.onStickerHasChanged";

    //区分rn弹窗，是否未挂断铃声，震动
    public static final String EVENT_RN_POST_RING_RO_VIBRATE = "PostRingOrVibrate";

    //打开礼包
    public static final String EVENT_JS_GIFT_PACKS = "hwy.rn.OpenGiftBag";

    //礼物的展示
    public static final String EVENT_JS_SHOWGIFTANIMATION = "hwy.showGiftAnimaiton";

    //礼物弹窗
    public static final String EVENT_JS_GIFTMODAL = "hwy.rn.showGiftModal";


    //IM与游戏端交互的通用前缀
    public static final String EVENT_JS_GAMECHATINFO = "hwy.rn.GetGameChatInfo";

    /**
     * Screen targets like this one drop the ".rn." segment and end in "Screen", the same form as
     * the other "hwy.*Screen" values in this class.
     */
    public static final String EVENT_JS_CHAT_SEARCH_SCREEN = "hwy.ChatSearchScreen";

    /**
     * Compare EVENT_JS_GAMEROLEINFO, which carries the same role-info idea as an "hwy.rn." action
     * name rather than a screen name.
     */
    public static final String EVENT_JS_CHAT_ROLE_INFO_SCREEN = "hwy.ChatRoleInfoScreen";

    /**
     * The timeout counterpart on the Lua side is EVENT_LUA_POST_ON_SOCKET_TIMEOUT
     * ("PostOnSocketTimeout"), and the React Native one is EVENT_JS_SOCKET_TIMEOUT.
     */
    public static final String EVENT_LUA_POST_ON_SOCKET_CONNECTED = "PostOnSocketConnected";    //Socket是否成功

    //IM与游戏端交互,获取游戏当前UID的通用前缀
    public static final String EVENT_JS_GET_CURRENT_UID = "hwy.rn.GetCurrentUID";

    /**
     * This action name shares its stem with the screen name EVENT_JS_CHANGEBGSCREEN, but the two
     * strings are distinct and never compare equal.
     */
    public static final String EVENT_JS_CHANGE_BG = "hwy.rn.ChangeChatBackGround";

    //更换聊天背景页面
    public static final String EVENT_JS_CHANGEBGSCREEN = "hwy.ChangeChatBackGroundScreen";

    //IM与游戏端交互,获取游戏角色信息
    public static final String EVENT_JS_GAMEROLEINFO = "hwy.rn.GetGameRoleInfo";

    /**
     * The gift list screen, the gift modal (EVENT_JS_GIFTMODAL) and the gift flash screen
     * (EVENT_JS_GIFT_FLASH) each have their own name, so the three never collide.
     */
    public static final String EVENT_JS_GIFTSCREEN = "hwy.GiftListScreen";

    //IM与游戏端交互,礼物闪现动画
    public static final String EVENT_JS_GIFT_FLASH = "hwy.GiftAnimationScreen";


    /**
     * This value begins with "On" rather than "RNC" or "Post".
     * EVENT_RNC_DRAW_BACK_GROUP_MSG_CALL_BACK ("OnDrawbackGroupMsgCallback") is the group-chat
     * name built the same way.
     */
    public static final String EVENT_ON_DRAEBACK_MSG_CALL_BACK = "OnDrawbackMsgCallback";   //撤回消息回调
    /**
     * Group and one-to-one recall use different values ("RNCDrawbackGroupMsg" and
     * "RNCDrawbackMsg"), so the two never compare equal.
     */
    public static final String EVENT_RNC_DRAW_BACK_GROUP_MSG = "RNCDrawbackGroupMsg";    //撤回消息

    public static final String EVENT_RNC_DRAW_BACK_IM_MSG = "RNCDrawbackMsg";    //撤回IM聊天消息

    public static final String EVENT_LUA_POST_ROLE_IS_SILENT = "PostGameIsSlient";    //校验角色是否禁言

    /**
     * This value shares the "MsgBand" stem with EVENT_LUA_RNC_DELETEMSGBAND ("RNCDeleteMsgBand"),
     * but uses the "Post" prefix instead of "RNC".
     */
    public static final String EVENT_LUA_POST_DEL_MSG_BAND = "PostDelMsgBand";    //删除消息

    public static final String EVENT_RNC_DRAW_BACK_GROUP_MSG_CALL_BACK = "OnDrawbackGroupMsgCallback";   //撤回消息回调

    public static final String EVENT_JS_SHAREGAME = "hwy.rn.ShareGame";

    /**
     * This name pairs with EVENT_JS_PICK_UPLOAD_PROGRESS, while EVENT_JS_UPLOAD_IMAGE pairs with
     * EVENT_JS_UPLOAD_IMAGE_PROGRESS. The four values are all distinct.
     */
    public static final String EVENT_JS_PICK_UPLOAD_IMAGE = "hwy.rn.PickAndUploadChatImage";   //选图回传

    public static final String EVENT_JS_UPLOAD_IMAGE_PROGRESS = "hwy.rn.UploadChatImageProgress";   //选图上传回传

    public static final String EVENT_JS_UPLOAD_IMAGE = "hwy.rn.UploadChatImage";   //选图上传

    public static final String EVENT_LUA_POST_ON_SOCKET_TIMEOUT = "PostOnSocketTimeout";   // SocketTimeout 回传

    /**
     * The value is a dotted name without ".rn." and without a "Screen" suffix.
     */
    public static final String EVENT_JS_IMAGE_BROWSER = "hwy.ImageBrowser";   // RN 通知调用Native图片浏览器

    /**
     * This value shares its stem with EVENT_LUA_RNC_SELECT_ALL_IMAGES ("RNCSelectAllImages"),
     * differing only in the "Post" or "RNC" prefix.
     */
    public static final String EVENT_LUA_POST_SELECT_ALL_IMAGES = "PostSelectAllImages";   // 图片选择回传

    public static final String EVENT_JS_GROUP_INFO_DETAIL_SCREEN = "hwy.GroupInfoDetailScreen";   // 群组信息详情


    public static final String EVENT_JS_USER_INFO_DETAIL_SCREEN = "hwy.UserInfoDetailScreen";   //用户信息详情

    public static final String EVENT_JS_STICKERLIST_SCREEN = "hwy.StickerListScreen";   //贴纸列表

    public static final String EVENT_JS_STICKERLIST_EDIT_SCREEN = "hwy.StickerListEditScreen";   //贴纸列表界面编辑按钮

    public static final String EVENT_JS_SELECT_CONTACTS_SCREEN = "hwy.SelectContactsScreen";   //选择联系人

    public static final String EVENT_JS_SELECT_GAME_CONTACTS_SCREEN = "hwy.GameGroupMemberScreen";   //选择游戏群组联系人

    public static final String EVENT_JS_GROUP_MEMBER_INFO_SCREEN = "hwy.GroupMemberInfoScreen";   //群成员信息

    public static final String EVENT_JS_GROUP_MANAGE_SCREEN = "hwy.GroupManageScreen";    //群组管理

    public static final String EVENT_JS_DEL_MESSAGE = "hwy.rn.DelMessage";  //删除消息

    public static final String EVENT_JS_FORWARDMESSAGE = "hwy.rn.ForwardMessage";  //转发消息

    //创建群组消息
    public static final String EVENT_LUA_RNC_GROUP_SEND_LOCATION = "RNCGroupSendLocation";   //群发送地址消息
    /**
     * Group sends all begin "RNCGroupSend", one-to-one sends in the next block begin "RNCSend",
     * and game sends begin "RNCGameSend" or "RNCGameGroupSend". A new message kind needs its own
     * value in each family it applies to.
     */
    public static final String EVENT_LUA_RNC_GROUP_SEND_INTERACTION = "RNCGroupSendInteraction";   //群交互消息
    public static final String EVENT_LUA_RNC_GROUP_SEND_AT = "RNCGroupSendAt";   //群发送at消息
    public static final String EVENT_LUA_RNC_GROUP_SEND_TEXT_CHAT = "RNCGroupSendTextChat";   //群发送文字消息
    public static final String EVENT_LUA_RNC_SEND_GROUP_GAF_FACE_CHAT = "RNCGroupSendGafFaceChat";   //群发gif表情
    public static final String EVENT_LUA_RNC_GROUP_SEND_IMAGE_CHAT = "RNCGroupSendImageChat";   //群发送图片消息
    public static final String EVENT_LUA_RNC_GROUP_SEND_VOICE_CHAT = "RNCGroupSendVoiceChat";   //群发送语音消息
    /**
     * The value carries the unread-count name "PostGroupNewMsgNum", not a by-page name. Code that
     * compares event strings sees that text.
     */
    public static final String EVENT_LUA_POST_GROUP_UNREAD_MSG_BY_PAGE = "PostGroupNewMsgNum";   //群未读消息数
    /**
     * This value is EVENT_LUA_RNC_GET_GROUP_MSG_BY_PAGE ("RNCGetGroupMsgByPage") with "Post" in
     * place of "RNC". The same stem-sharing links other RNC and Post names in this class.
     */
    public static final String EVENT_LUA_POST_GROUP_MSG_BY_PAGE = "PostGetGroupMsgByPage";   //分页获取群消息回传
    public static final String EVENT_LUA_POST_GROUP_MSG_SEND_STATE = "PostGroupMsgSendState";   //群消息发送状态
    public static final String EVENT_LUA_POST_GROUP_MSG_ADD = "PostGroupMsgAdd";   //群消息添加

    //发送消息
    public static final String EVENT_LUA_RNC_SEND_TEXT_CHAT = "RNCSendTextChat";   //发送文字消息
    public static final String EVENT_LUA_RNC_SEND_GAF_FACE_CHAT = "RNCSendGafFaceChat";   //发gif表情
    public static final String EVENT_LUA_RNC_SEND_IMAGE_CHAT = "RNCSendImageChat";   //发送图片消息
    public static final String EVENT_LUA_RNC_SEND_LOCATION = "RNCSendLocation";   //发送地址消息
    public static final String EVENT_LUA_RNC_SEND_VOICE_CHAT = "RNCSendVoiceChat";   //发送语音消息
    public static final String EVENT_LUA_RNC_SEND_INTERACTION = "RNCSendInteraction";   //发送交互消息
    public static final String EVENT_LUA_RNC_SEND_YUEZHAN = "RNCSendYueZhan";   //发送约战消息
    public static final String EVENT_LUA_RNC_SEND_NURTURN = "RNCSendNurture";   //发送修行消息
    /**
     * The field name carries RNC, but the value starts with "Post". The request-style name is
     * EVENT_LUA_RNC_REQUEST_RELATIONSHIP, so the string prefix, not the field prefix, is what
     * separates the two.
     */
    public static final String EVENT_LUA_RNC_POST_RELATIONSHIP = "PostRelationship";   // 好友关系回传
    public static final String EVENT_LUA_RNC_REQUEST_RELATIONSHIP = "RNCRequestRelationship";   // 发送请求好友关系

    /**
     * BG_FROM_SYSTEM (0) and BG_FROM_SELF (1) are the only background-source codes declared here.
     */
    public static final int BG_FROM_SYSTEM = 0;   //聊天背景默认系统自带
    public static final int BG_FROM_SELF = 1;   //聊天背景默认自己设置
    public static final String RNC_LUA_SYNC_LIST = "RNCGetSyncList";    //列表同步
    public static final String POST_SYSTM_MESSAGE_BY_PAGE = "PostGetSystemMsgByPage";    //分页获取系统消息回传
    public static final String EVENT_LUA_POST_SESSION_STATE = "PostSessionState";    //会话状态回传
    /**
     * This value pairs by stem with EVENT_LUA_POST_GROUP_MSG_BY_PAGE ("PostGetGroupMsgByPage").
     */
    public static final String EVENT_LUA_RNC_GET_GROUP_MSG_BY_PAGE = "RNCGetGroupMsgByPage";    //分页获取群消息
    public static final String EVENT_LUA_RNC_SEND_CIRCLE_SHARE_DYNAMIC = "RNCSendCircleShareDynamic";    //戒圈链接分享消息

    public static final String EVENT_LUA_RNC_SEND_GROUP_SHARE = "RNCSendGroupShare";   //群组链接分享

    public static final String EVENT_LUA_RNC_SEND_CARD = "RNCSendCard";   //名片消息

    public static final String EVENT_LUA_RNC_SEND_CARD_SHARE = "RNCSendCardShare";   //消息分享名片消息

    /**
     * The value has neither the "RNC" nor the "Post" prefix, despite the RNC in the field name.
     */
    public static final String EVENT_LUA_RNC_CHANGED_FRIEND_RALATIONSHIP = "ChangedFriendsRelationship";   //修改好友关系

    /**
     * This value and EVENT_LUA_RNC_POST_RELATIONSHIP ("PostRelationship") are separate strings, so
     * one does not match the other.
     */
    public static final String EVENT_LUA_RNC_POST_RELOAD_RELATIONSHIP = "PostReloadRelationship";   //重新加载好友关系

    public static final String EVENT_LUA_RNC_MARKDOTMSGREADED = "RNCMakeRedDotMsgReaded";   //标记红点消息已读

    public static final String EVENT_JS_SET_BADGE = "hwy.rn.SetBadge";   //设置app小红点

    public static final String EVENT_LUA_POST_MARKREDDOT = "PostMarkRedDot";   //标记红点回传
    public static final String EVENT_LUA_POST_READALLMSG = "PostReadAllMsg";   //全部消息已读回传

    public static final String EVENT_LUA_RNC_GAME_SEND_FACE_CHAT = "RNCGameSendFaceChat";   //发送游戏表情
    public static final String EVENT_LUA_RNC_GAME_SEND_TEXT_CHAT = "RNCGameSendTextChat";   //发送游戏文字消息

    public static final String EVENT_LUA_RNC_GAME_SEND_VOICE_CHAT = "RNCGameSendVoiceChat";   //发送游戏语音

    public static final String EVENT_LUA_RNC_GAME_GROUP_SEND_FACE_CHAT = "RNCGameGroupSendFaceChat";   //发送游戏群表情

    public static final String EVENT_LUA_RNC_GAME_GROUP_SEND_TEXT_CHAT = "RNCGameGroupSendTextChat";   //发送游戏群文字

    public static final String EVENT_LUA_RNC_GAME_GROUP_SEND_AT = "RNCGameGroupSendAt";   //发送游戏群@消息

    public static final String EVENT_LUA_RNC_GAME_GROUP_SEND_VOICE_CHAT = "RNCGameGroupSendVoiceChat";   //发送游戏群语音

    public static final String EVENT_LUA_RNC_SET_CHATTING_STATE = "RNCSetChattingState";   //设置聊天状态

    public static final String EVENT_JS_SET_NOTE_SCREEN = "hwy.SetNoteScreen";   //跳转备注和标签页面

    public static final String EVENT_JS_REWARD_SCREEN = "hwy.ReceiveRewardScreen";   //报酬页面

    public static final String EVENT_JS_WEBVIEWSCREEN = "hwy.WebViewScreen";   //开启web

    public static final String EVENT_LUA_RNC_SELECT_ALL_IMAGES = "RNCSelectAllImages";   //图片选择的角标标注

    public static final String EVENT_LUA_RNC_CLEAR_MESSAGE_CONTENT = "RNCClearMsgContent";   //删除IM会话-预览消息预览



    /**
     * This value differs from EVENT_LUA_RNC_MARKDOTMSGREADED ("RNCMakeRedDotMsgReaded"). Red-dot
     * marking and plain read-marking travel under different names.
     */
    public static final String EVENT_LUA_RNC_MARK_MSG_AS_READED = "RNCMarkMsgAsReaded";   //标记消息已读

    public static final String EVENT_LUA_POST_NEW_ANNOUNCEMENT = "PostNewAnnouncement";   //公告信息回调


    /**
     * RELATIONSHIP_ codes run without gaps from RELATIONSHIP_OWN (0) to RELATIONSHIP_STRANGER (5),
     * so a value outside 0-5 matches none of them. "static final" and "final static" mean the same
     * in Java.
     */
    public static final int RELATIONSHIP_OWN = 0;  //自己和自己的关系
    public final static int RELATIONSHIP_FRIEND = 1;  //互为击剑关系
    public final static int RELATIONSHIP_CONCERN = 2;  //单方关注
    public final static int RELATIONSHIP_FAN = 3;  //单方粉丝
    public final static int RELATIONSHIP_BLACKLIST = 4;  //黑名单关系
    public final static int RELATIONSHIP_STRANGER = 5;  //陌生人关系

    //IM与游戏端交互,获取Y站信息
    public static final String EVENT_JS_YZINFO = "hwy.rn.YZINFO";

    /**
     * Three distinct Y-station names exist: "hwy.rn.YZINFO", this "hwy.rn.GetYZInfo" and
     * EVENT_JS_ACCCEPT_YZ_INFO ("hwy.rn.ACCEPTYZINFO"). Because comparison by String.equals is
     * case-sensitive, none of them matches another.
     */
    public static final String EVENT_JS_GET_YZ_INFO = "hwy.rn.GetYZInfo";

    public static final String EVENT_LUA_RNC_SET_BG = "RNCSetSessionBG";    //设置聊天界面的背景

    public static final String EVENT_LUA_RNC_DRAFT_STATE = "RNCSetSessionDraftAndKeyboardState";    //设置会话草稿和键盘状态
    /**
     * This value pairs by stem with EVENT_LUA_POST_MESSAGE_BY_PAGE ("PostGetMsgByPage"), while the
     * group-chat pair uses "GroupMsg" in both names.
     */
    public static final String EVENT_LUA_RNC_GET_MESSAGE_BY_PAGE = "RNCGetMsgByPage";    //分页获取消息

    public static final String EVENT_JS_GET_GROUP_MEMBER_INFO = "hwy.rn.GetGroupMemberInfo";  //获取群成员信息

    public static final String EVENT_JS_SOCKET_TIMEOUT = "hwy.rn.SocketTimeout";  //socket 网络断开



    public static final String EVENT_JS_CHECK_GAME_FRIEND = "hwy.rn.CheckIsGameFriend";  //校验是否游戏好友

    public static final String EVENT_JS_SHOW_GAMECHATSCREEN = "hwy.GameChatScreen";  //显示游戏聊天界面

    /**
     * The plain chat screen and EVENT_JS_SHOW_GAMECHATSCREEN are separate targets, in the same way
     * as CHAT_TYPE_ has separate codes for game chats.
     */
    public static final String EVENT_JS_SHOW_CHATSCREEN = "hwy.ChatScreen";  //显示聊天界面

    public static final String EVENT_LUA_RNC_CHECK_ROLE_SILENT = "RNCheckGameRoleSlient";  //校验游戏角色是否禁言

    public static final String EVENT_JS_GAME_EMOTICON_DATA = "hwy.rn.gameEmoticonData";  //游戏表情数据

    public static final String EVENT_JS_GAME_UPLOAD_CHAT_VOICE = "hwy.rn.GameUploadChatVoice";  //游戏上传语音


    /**
     * This value differs from EVENT_LUA_POST_GROUP_MSG_SEND_STATE ("PostGroupMsgSendState") only
     * in the "Group" segment. The same holds for EVENT_LUA_POST_MESSAGE_ADD and
     * EVENT_LUA_POST_GROUP_MSG_ADD.
     */
    public static final String EVENT_LUA_POST_MESSAGE_SEND_STATE = "PostMsgSendState";   //消息发送状态回传RN

    public static final String EVENT_LUA_POST_MESSAGE_ADD = "PostMsgAdd";   //消息添加

    public static final String EVENT_LUA_POST_MESSAGE_BY_PAGE = "PostGetMsgByPage";   //根据页获取消息信息

    /**
     * The game-side counterpart is EVENT_JS_GAME_UPLOAD_CHAT_VOICE ("hwy.rn.GameUploadChatVoice"),
     * which is a different string.
     */
    public static final String EVENT_JS_UPLOAD_CHAT_VOICE = "hwy.rn.UploadChatVoice";  //上传语音

    public static final String EVENT_JS_MULTI_ROLES_BIND_SCREEN = "hwy.MultiRolesBindScreen";  //多角色绑定

    public static final String EVENT_JS_NETWORK_NOT_REACHABLE_SCREEN = "hwy.NetworkNotReachableScreen";  //网络不可用

    public static final String EVENT_JS_PRIVACY_SETTING_SCREEN = "hwy.PrivacySettingScreen";  //隐私设置
    public static final String EVENT_JS_PAGETOINTERCEPTSCREEN = "hwy.PageToInterceptScreen";
    public static final String EVENT_JS_RN_ANALYTISCHAT = "hwy.rn.analyticsChat";  //Rn页面统计交互数据

    public static final String EVENT_JS_CONTACTTAB_OPERA = "hwy.rn.ContactTabOpera";  //联系人标签操作




    /**
     * The field name lacks the EVENT_ prefix, but the value follows the "hwy.rn." action form.
     */
    public static final String NEW_IM_CUSTOMER_REDOT_NOTICE = "hwy.rn.CustomerRedotNotice";

    public static final String EVENT_JS_LASTESTSCREEN = "hwy.LatestChatScreen";

    public static final String EVENT_JS_POP_WINDOW_YZ = "hwy.PopWindowYZ";


    public static final String EVENT_JS_SHOW_SUBSCRIBESCREEN = "hwy.SubscribeListScreen";
    public static final String EVENT_JS_SHOW_DAILYLISTSCREEN = "hwy.DailyListScreen";
    public static final String EVENT_JS_SHOW_HILISTSCREEN = "hwy.HiListScreen";
    public static final String EVENT_JS_SHOW_SYSTEMLISTSCREEN = "hwy.SystemListScreen";
    /**
     * Each list has an "RNCGet..." request name here and a "Post..." name in the block below,
     * covering the Msg, Daily, Hi and System lists. The circle count pairs as "RNCCircleMsgNum"
     * and "PostCircleMsgNum".
     */
    public static final String EVENT_LUA_RNC_GETMSGLIST = "RNCGetMsgList";    //获取消息列表
    public static final String EVENT_LUA_RNC_GETDAILYLIST = "RNCGetDailyList";
    public static final String EVENT_LUA_RNC_GETHILIST = "RNCGetHiList";
    public static final String EVENT_LUA_RNC_RNCCIRCLEMSGNUM = "RNCCircleMsgNum";   //戒圈动态消息红点数量
    /**
     * No "Post..." name for this red-dot list is declared in this class.
     */
    public static final String EVENT_LUA_RNC_GETREDDOTUNREADEDLIST = "RNCGetReddotUnreadedList";
    public static final String EVENT_LUA_RNC_GETSYSTEMLIST = "RNCGetSystemList";

    //列表回传
    public static final String EVENT_LUA_RNC_POSTMSGLIST = "PostMsgList";
    public static final String EVENT_LUA_RNC_POSTDAILYLIST = "PostDailyList";
    public static final String EVENT_LUA_RNC_POSTHILIST = "PostHiList";
    public static final String EVENT_LUA_RNC_POSTSYSTEMLIST = "PostSystemList";
    /**
     * This value shares its stem with EVENT_JS_POSTCIRCLEMSGNUM ("hwy.rn.PostCircleMsgNum"), but
     * the "hwy.rn." prefix keeps the two strings from ever being equal.
     */
    public static final String EVENT_LUA_RNC_POSTCIRCLEMSGNUM = "PostCircleMsgNum";

    /**
     * These by-message-id names carry the same existing comments as the JavaScript names
     * EVENT_JS_DEL_MESSAGE and EVENT_JS_FORWARDMESSAGE, but none of the four strings are equal.
     */
    public static final String EVENT_LUA_RNC_DELETE_MSG_BY_MSGID = "RNCDeleteMsgByMsgid";  //删除消息
    public static final String EVENT_LUA_RNC_FORWARD_MSG_BY_MSGID = "RNCForwardMsgByMsgid";  //转发消息
    public static final String EVENT_LUA_RNC_SETMSGBANDSTICK = "RNCSetMsgBandStick";
    /**
     * The Post-side name with the same stem is EVENT_LUA_POST_DEL_MSG_BAND ("PostDelMsgBand").
     */
    public static final String EVENT_LUA_RNC_DELETEMSGBAND = "RNCDeleteMsgBand";

    //Y站界面
    public static final String EVENT_JS_INCREASE_FANS_SCREEN = "hwy.IncreaseFansScreen";      //增加粉丝数
    /**
     * This is a dotted "hwy.rn." action name, while its neighbours in this block are screen names.
     */
    public static final String EVENT_JS_SEND_LOCATION = "hwy.rn.SendLocation";                //发送位置
    public static final String EVENT_JS_GREETSCREEN = "hwy.GreetScreen";                      //打招呼
    public static final String EVENT_JS_NURTURESCREEN = "hwy.NurtureScreen";




    public static final String EVENT_JS_Attention = "hwy.rn.Attention"; //关注或取消关注
    public static final String EVENT_JS_INVITEFRIEDS = "hwy.rn.InviteFriends"; //邀请好友
    public static final String EVENT_JS_POSTCIRCLEMSGNUM = "hwy.rn.PostCircleMsgNum"; //戒圈消息数量
    public static final String EVENT_JS_ACCCEPT_YZ_INFO = "hwy.rn.ACCEPTYZINFO"; //接收Y站信息

    public static final String SIGN_CHAT_ROOM = "GFChatRoomModel";
    public static final String EVENT_CHAT_ROOM_DEL_MESSAGE_REQUEST = "EVENT_CHAT_ROOM_DEL_ME    SSAGE_REQUEST";
    /**
     * Like the group at the top of the class, these values spell their own field names.
     */
    public static final String EVENT_CHAT_ROOM_SEND_MESSAGE_REQUEST = "EVENT_CHAT_ROOM_SEND_MESSAGE_REQUEST";
    public static final String EVENT_CHAT_ROOM_REFRESH_MESSAGE_REQUEST = "EVENT_CHAT_ROOM_REFRESH_MESSAGE_REQUEST";
    public static final String EVENT_CHAT_LIST_DEL_MESSAGE_REQUEST = "EVENT_CHAT_LIST_DEL_MESSAGE_REQUEST";
    public static final String EVENT_CHAT_LIST_CANCEL_MESSAGE_REQUEST = "EVENT_CHAT_LIST_CANCEL_MESSAGE_REQUEST";
    public static final String EVENT_CHAT_GROUP_REFRESH_UNREAD_MESSAGE_REQUEST = "EVENT_CHAT_GROUP_REFRESH_UNREAD_MESSAGE_REQUEST";
    public static final String EVENT_DELETE_MESSAGE = "EVENT_DELETE_MESSAGE";


    //获取AK
    public static final String BD_AK = Util.getAppKey(NavigationApplication.instance.getApplicationContext(), "com.baidu.lbsapi.API_KEY", null);
    /**
     * The field is not final and starts as null, so readers see null until a user is assigned.
     * Because it is static, there is a single value for the whole process.
     */
    public static GFUser user = null; // 登录用户
    //聊天界面
    public static final String SIGN_CHAT_DAILY = "GFChatDailyModel";
    public static final String SIGN_CHAT_SYSTEM = "GFChatSystemModel";
    public static final String SIGN_CHAT_GROUP = "GFChatGroupModel";
    public static final String SIGN_CHAT_SECRETARY = "GFChatSecretaryModel";
    //游戏群聊
    public static final String SIGN_CHAT_GAME_GROUP = "GFChatGameGroupModel";
    //游戏单聊天
    public static final String SIGN_CHAT_GAME_SINGLE = "GFChatGameRoomModel";

    // 聊天权限
    public static final int FROM_ALL = 0;
    public static final int FROM_EMOJI = 1;
    public static final int FROM_FUNCTION = 1;

    // 用户群聊权限
    public static final int GROUP_LEVEL_ADMIN = 2;
    public static final int GROUP_LEVEL_OPINIONATOR = 3;

    //关系类别
    public final static String SYSTEM_FROM_USER_INFO = "UserInfoFromSystemNurture"; // 用户信息频闭系统修行
    /**
     * Both 1000 and 1001 lie between the content codes (up to 50) and MSG_TYPE_SYSTEM (10000).
     */
    public final static int MSG_TYPE_FOLLW_NOTIFY = 1000;


    public final static int MSG_TYPE_FRIEND_NOTIFY = 1001;

    /**
     * 会话类型
     **/
    public final static int CHAT_TYPE_ROOM = 1;   // 游戏聊天频道
    /**
     * CHAT_TYPE_ values run from 1 to 6 and then jump to 20 and 21 for the game chats, so 0 and
     * 7-19 are not assigned here.
     */
    public final static int CHAT_TYPE_HI = 2;     // 互为佩剑
    public final static int CHAT_TYPE_GROUP = 3;  // 群组聊天
    public final static int CHAT_TYPE_SYSTEM = 4; // 系统消息
    public final static int CHAT_TYPE_DAILY = 5;  // 云语
    public final static int CHAT_TYPE_SECRETARY = 6;

    //单人游戏聊天
    public final static int CHAT_TYPE_GAME_SINGLE = 20;

    //游戏群聊天
    public final static int CHAT_TYPE_GAME_GROUP = 21;


    // 游戏群消息类型与消息内容类型

    public final static int GAME_GROUP_TYPE_SYSTEM = 2;

    /**
     * GAME_MSG_TYPE_ codes (1-5) are a separate numbering from MSG_TYPE_. For example, 2 is
     * GAME_MSG_TYPE_AUDIO but MSG_TYPE_PIC, so a number only has meaning together with the set it
     * came from.
     */
    public final static int GAME_MSG_TYPE_TEXT = 1;

    public final static int GAME_MSG_TYPE_AUDIO = 2;

    public final static int GAME_MSG_TYPE_FACE = 3;

    public final static int GAME_MSG_TYPE_MARKDOWN = 4;

    public final static int GAME_MSG_TYPE_MENTION = 5;
    /**
     * 所有消息的类型
     **/
    public final static int MSG_TYPE_UNKNOW = 0;
    /**
     * MSG_TYPE_ values are not in numeric order. 18 and 24 appear after 10000, 16 and 50 appear
     * further down, and 1000 and 1001 appear above. No MSG_TYPE_ constant uses 12, 20 or 25, so
     * check the whole class before picking a new code.
     */
    public final static int MSG_TYPE_EXPRESSION = 0;   // 表情
    public final static int MSG_TYPE_TEXT = 1;         // 文本
    public final static int MSG_TYPE_PIC = 2;          // 图片
    public final static int MSG_TYPE_AUDIO = 3;        // 音频
    public final static int MSG_TYPE_FLOWER = 4;       // 鲜花
    public final static int MSG_TYPE_FIGHT = 5;
    public final static int MSG_TYPE_CARD = 6;         // 名片消息
    public final static int MSG_TYPE_GAME = 7;        // 游戏邀请
    public final static int MSG_TYPE_WISHING = 8;
    public final static int MSG_TYPE_REALIZE = 9;
    public final static int MSG_TYPE_LOCATION = 10;    // 地址消息
    public final static int MSG_TYPE_NURTURE = 11;
    public final static int MSG_TYPE_CIRCLE_SHARE = 13;   //戒圈消息分享
    public final static int MSG_TYPE_MINI_SHARE = 14;     //小游戏分享
    public final static int MSG_TYPE_YUE_ZHAN = 15;      //约战
    public final static int MSG_TYPE_FLOWER_HI = 17;
    public final static int MSG_TYPE_GROUP_SHARE = 19;     //群组分享链接
    public final static int MSG_TYPE_GROUP_AT = 21;        //群聊中@
    public final static int MSG_TYPE_GIFT = 22;            //礼物消息
    public final static int MSG_TYPE_INTERACTION = 23;     //互动消息
    public final static int MSG_TYPE_MESSAGE_REVOKE = 26;     //消息撤回
    public final static int MSG_TYPE_GIFT_HI = 27;         //赠送礼物
    public final static int MSG_TYPE_GROUP_AT_ALL = 28;    // 群聊@所有人
    public final static int MSG_TYPE_MESSAGE_GIFT_PACKS = 29;     //礼包
    /**
     * At 10000, this is the largest MSG_TYPE_ value and far above every other code in the set.
     */
    public final static int MSG_TYPE_SYSTEM = 10000;           // 系统消息
    public final static int MSG_TYPE_SYS_FLOWER_HI = 18;
    public final static int MSG_TYPE_GIF_FACE = 24;        //gif表情
    public final static int MSG_TYPE_COMMON_SHARE = 30;    //通用链接分享
    public final static int MSG_TYPE_SYSTEM_MULTI_CARD = 31;//系统消息组合名片


    /**
     * 修行类型
     **/

    //通用消息类型
    public final static int MSG_TYPE_MESSAGE_UNIVERSAL_MSG_TYPE = 50;

    /**
     * NURTURE_TYPE_ codes run from 1 to 8 without gaps, and their values overlap other sets. For
     * example, 4 is NURTURE_TYPE_GIFT, MSG_TYPE_FLOWER and SYSTEM_MSG_TYPE_MULTY.
     */
    public final static int NURTURE_TYPE_SEEK = 1;         // 寻妙啸
    public final static int NURTURE_TYPE_INVITE = 2;       // 擂台滴蜡
    public final static int NURTURE_TYPE_NURTURED = 3;     // 已弟子之礼相待
    public final static int NURTURE_TYPE_GIFT = 4;         // 赠送礼物
    public final static int NURTURE_TYPE_INTERACT = 5;

    public final static int NURTURE_TYPE_INTIMACY = 6;    //功德
    public final static int NURTURE_TYPE_HAREM = 7;    //加入后宫
    public final static int NURTURE_TYPE_MASTER = 8;    //拜堂


    /**
     * This belongs to the MSG_TYPE_ numbering even though it sits among the nurture codes, and it
     * fills the gap between MSG_TYPE_YUE_ZHAN (15) and MSG_TYPE_FLOWER_HI (17).
     */
    public final static int MSG_TYPE_ARENA_PK_INVITE = 16;    // 擂台祭祖


    /**
     * SYSTEM_MSG_TYPE_ codes from 1 to 7 form another separate numbering. For example, 6 is
     * SYSTEM_MSG_TYPE_NURTURE but MSG_TYPE_CARD in the message set.
     */
    public final static int SYSTEM_MSG_TYPE_TEXT = 1;
    public final static int SYSTEM_MSG_TYPE_IMAGE = 2; // 图片不跳转
    public final static int SYSTEM_MSG_TYPE_SINGLE = 3; //单个按钮
    public final static int SYSTEM_MSG_TYPE_MULTY = 4;
    public final static int SYSTEM_MSG_TYPE_FLOWER = 5;
    public final static int SYSTEM_MSG_TYPE_NURTURE = 6;
    /**
     * Seven is the highest system message code, so a value outside 1-7 matches none of these
     * constants.
     */
    public final static int SYSTEM_MSG_TYPE_TEXT_LINK = 7;
}
