/*
 * Converts chat messages between two layouts. In the new layout, content is a JSON array whose
 * items hold either text or a media key, and medias is a JSON object of media entries under those
 * keys. In the old layout, an integer type comes with a type-specific payload string.
 * getHwyImMsgType derives the old type from a new message, transformOldToNew builds new content
 * and medias from an old type and payload, and transformNewToOld rebuilds the old payload, so the
 * keys one direction writes are the keys the other reads. Card URLs come from
 * transformScreenOpenUrl, and image payloads going back get a density suffix from scaleImgUrl;
 * each package-level method catches every exception and returns 0, null or an empty string
 * instead.
 */
package com.GF.platform.hwyim.service;

import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.GF.platform.lua.MsgEntity;
import com.GF.platform.utils.RemoteConfig;
import com.google.gson.Gson;
import com.dorlevan.comm.sdk.client.sdk.biz.model.HimMessage;
import com.reactnativenavigation.controllers.NavigationActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no fields; every method is static and creates its own Gson, so nothing is kept between
 * calls.
 */
public class HwyImUtils {

    /**
     * 获取平台消息类型
     *
     * @return 消息类型，无法识别或解析出错时为 0
     */
    static int getHwyImMsgType(HimMessage message) {
        // A parse error, a missing media entry or a value of the wrong type throws, and the catch
        // below turns it into 0, the same value an unrecognised message gets.
        try {
            String content = message.content;
            String medias = message.medias;
            int msgType = message.msgType;

            // 0 remains the result for any msgType not listed below, and for msgType 2 messages
            // whose media type or module id is not matched.
            int curMsgType = 0;
            Gson gson = new Gson();

            // msgType 1 maps to 1, 3 to 21 and 4 to 28, the reverse of the setMsgType calls for
            // old types 1, 21 and 28 in transformOldToNew; only msgType 2 needs the media lookup.
            switch (msgType) {
                case 1: //普通消息
                    curMsgType = 1;
                    break;
                case 3:
                    curMsgType = 21;
                    break;
                case 2: //图文消息
                    // Both strings must be non-empty; a msgType 2 message without content or media
                    // data keeps the result 0.
                    if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(medias)) {

                        // Gson parsing into a raw Map turns JSON objects into maps and every JSON
                        // number into a Double, which is why module_id is read as a Double further
                        // down.
                        Map<String, Map<String, Object>> mediasMap = gson.fromJson(medias, Map.class);
                        if (null != mediasMap && 0 != mediasMap.size()) {

                            List<Map<String, String>> contentList = gson.fromJson(content, List.class);
                            if (null != contentList && 0 != contentList.size()) {
                                // Only the first content item decides the type. Example: content
                                // [{"media":"common_card2"}] with medias
                                // {"common_card2":{"type":"common_card","module_id":2}} takes the
                                // common_card branch with module id 2 and gives 13.
                                String mediaName = contentList.get(0).get("media");

                                // When the named key is absent, map is null and the next line
                                // throws; the catch turns that into 0.
                                Map<String, Object> map = mediasMap.get(mediaName);

                                String type = (String) map.get("type");
                                // A missing type makes this switch on a null string throw
                                // NullPointerException, which also ends in 0.
                                switch (type) {
                                    case "img": //图片消息
                                        curMsgType = 2;
                                        break;
                                    case "location": //位置消息
                                        curMsgType = 10;
                                        break;
                                    case "audio": //音频消息
                                        curMsgType = 3;
                                        break;
                                    case "common_card": //通用卡片消息，按 module_id 区分
                                    {
                                        // module_id has gone through JSON, so even the integer 1
                                        // written by transformOldToNew arrives as 1.0 and is
                                        // truncated back to 1; an id outside 1 to 6 leaves the
                                        // result at 0.
                                        int moduleId = (int) ((Double) map.get("module_id")).doubleValue();

                                        switch (moduleId) {
                                            case 1: //Ta的求包养的广告消息
                                                curMsgType = 11;
                                                break;
                                            case 2: //Ta的广场动态分享消息
                                                curMsgType = 13;
                                                break;
                                            case 3: //Ta的文交所的广告消息
                                                curMsgType = 14;
                                                break;
                                            case 4: //Ta的群资料分享消息
                                                curMsgType = 19;
                                                break;
                                            case 5: //系统消息
                                                curMsgType = 30;
                                                break;
                                            case 6: //小助手消息
                                                curMsgType = 31;
                                                break;
                                            default:
                                                break;
                                        }
                                        break;
                                    }
                                    case "name_card": //名片消息
                                        curMsgType = 6;
                                        break;
                                    case "gift": //礼物消息
                                        curMsgType = 22;
                                        break;
                                    case "gift_bag": //红包消息
                                        curMsgType = 29;
                                        break;
                                    case "dice": //骰子消息
                                        curMsgType = 23;
                                        break;
                                    case "new_dynamic_emoji": //动态表情消息
                                        curMsgType = 24;
                                        break;
                                    case "arean_pk_invite": //PK邀请
                                        curMsgType = 16;
                                        break;
                                    case "yue_zhan": //约战消息
                                        curMsgType = 15;
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                    break;
                case 4:
                    curMsgType = 28;
                    break;
            }
            return curMsgType;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception.
        return 0;
    }

    /**
     * 将老版本的数据转换为新版本的IM数据结构
     *
     * @param type 消息类型
     */
    static MsgEntity transformOldToNew(int type, String content, String token) {
        // data becomes the content array, holding one item with either a text or a media key, and
        // medias becomes an object keyed by that same media key. An exception from parsing the
        // payload returns null, never a half-filled entity; an unlisted type gives content [] and
        // medias {} with no setMsgType call.
        try {
            MsgEntity msgEntity = new MsgEntity();

            // mediasMap is scratch space that each branch clears, fills with one entry and copies
            // into medias; only one branch runs, so medias ends with at most one entry.
            Map<String, Map<String, Object>> mediasMap = new HashMap<>();
            Gson gson = new Gson();
            List<Map<String, String>> data = new ArrayList<>();
            Map<String, Map<String, Object>> medias = new HashMap<>();
            switch (type) {
                case 1: //普通消息
                {
                    // Old type 1 becomes msgType 1 with the payload stored unchanged as the text.
                    msgEntity.setMsgType(1);
                    // 文本消息
                    Map<String, String> map = new HashMap<>();
                    map.put("text", content);
                    data.add(map);
                }
                break;
                case 6: //名片消息
                {
                    // Every media-backed old type becomes msgType 2, and the key put in data must
                    // equal the key put in medias, because getHwyImMsgType and transformMedias
                    // find the entry by that key.
                    msgEntity.setMsgType(2);
                    Map<String, String> map = new HashMap<>();
                    map.put("media", "name_card");
                    data.add(map);

                    // 媒介消息
                    mediasMap.clear();
                    Map<String, Object> mediaMap = new HashMap<>();
                    mediaMap.put("type", "name_card");
                    // For a name card the whole payload is the uid string.
                    mediaMap.put("uid", content); // 名片的 uid 在 content 中

                    // 媒介消息1 {@key name_card}
                    mediasMap.put("name_card", mediaMap);

                    medias.putAll(mediasMap);
                }
                break;
                case 29: //红包消息
                {
                    msgEntity.setMsgType(2);
                    // 文本消息
                    Map<String, String> map = new HashMap<>();
                    map.put("media", "gift_bag");
                    data.add(map);

                    // 媒介消息
                    mediasMap.clear();
                    Map<String, Object> mediaMap = new HashMap<>();
                    mediaMap.put("type", "gift_bag");

                    // 其他数据
                    Map<String, Object> otherMap = gson.fromJson(content, Map.class);
                    String desc = (String) otherMap.get("desc");
                    String title = (String) otherMap.get("title");
                    String detail = (String) otherMap.get("content");

                    // id字段类型兼容处理
                    int id = otherMap.get("batchId") instanceof Double ? (int) ((Double) otherMap.get("batchId")).doubleValue() : Integer.parseInt(String.valueOf(otherMap.get("batchId")));
                    // groupId is parsed the same way, so a groupId that is not a whole number
                    // fails the whole conversion; ext_obj below stores the raw value.
                    int groupId = otherMap.get("groupId") instanceof Double ? (int) ((Double) otherMap.get("groupId")).doubleValue() : Integer.parseInt(String.valueOf(otherMap.get("groupId")));

                    // uid字段类型兼容处理
                    String uid = otherMap.get("uid") instanceof Double ? String.valueOf((int) ((Double) otherMap.get("uid")).doubleValue()) : String.valueOf(otherMap.get("uid"));

                    // 红包 id
                    mediaMap.put("id", id);

                    // 红包标题
                    mediaMap.put("title", title);

                    // 红包内容
                    mediaMap.put("content", detail);

                    // 红包描述
                    mediaMap.put("desc", desc);

                    // UID
                    mediaMap.put("uid", uid);

                    // 其他字段
                    Map<String, Object> extObj = new HashMap<>();

                    // 红包其他配置
                    extObj.put("explain", otherMap.get("explain"));

                    // 红包所属的群组id
                    extObj.put("groupId", otherMap.get("groupId"));

                    // 红包状态
                    extObj.put("state", otherMap.get("state"));

                    // 红包类型
                    extObj.put("type", otherMap.get("type"));

                    // explain, groupId, state and type sit under ext_obj, not at the top level;
                    // case 29 of transformNewToOld reads them back from there.
                    mediaMap.put("ext_obj", extObj);

                    // 媒介消息1 {@key gift_bag}
                    mediasMap.put("gift_bag", mediaMap);

                    medias.putAll(mediasMap);
                }
                break;
                case 15: //约战消息
                {
                    msgEntity.setMsgType(2);
                    Map<String, String> map = new HashMap<>();
                    map.put("media", "yue_zhan");
                    data.add(map);

                    // 媒介消息
                    mediasMap.clear();
                    Map<String, Object> mediaMap = new HashMap<>();
                    mediaMap.put("type", "yue_zhan");

                    // The payload is split on the pipe character and read at indexes 2, 4, 6 and
                    // 8, so it needs at least nine segments; fewer throw
                    // ArrayIndexOutOfBoundsException and the method returns null. Example:
                    // a|b|T|c|I|d|{}|e|1 gives title T, image I, arena data {} and status 1.
                    String[] bodyParts = content.split("\\|");

                    // 约战的标题
                    String title = bodyParts[2];
                    String imgUrl = bodyParts[4];

                    // 约战的数据
                    String arenaData = bodyParts[6];
                    // The ninth segment must be integer text, or parsing throws and the conversion
                    // returns null.
                    int status = Integer.parseInt(bodyParts[8]);

                    // The seventh segment must be JSON text for a map, or Gson throws and the
                    // conversion returns null.
                    Map<String, Object> arenaDataMap = new Gson().fromJson(arenaData, Map.class);

                    // The full pipe string is kept as ext_str below, and case 15 of
                    // transformNewToOld returns it unchanged, so the old payload comes back
                    // intact.
                    mediaMap.put("content", title);
                    mediaMap.put("img_url", imgUrl);
                    // token must be numeric text because it is parsed as a long; a non-numeric
                    // token returns null.
                    mediaMap.put("uid", Long.parseLong(token)); // 这个字段需要 long 传入

                    // 约战使用的数据
                    mediaMap.put("ext_str", content);

                    // 媒介消息1 {@key yue_zhan}
                    mediasMap.put("yue_zhan", mediaMap);

                    medias.putAll(mediasMap);
                }
                break;
                case 10: //位置消息
                {
                    msgEntity.setMsgType(2);
                    Map<String, String> map = new HashMap<>();
                    map.put("media", "location");
                    data.add(map);

                    // 媒介消息
                    mediasMap.clear();
                    Map<String, Object> mediaMap = new HashMap<>();
                    mediaMap.put("type", "location");

                    // 坐标信息
                    Map<String, Object> locationMap = gson.fromJson(content, Map.class);

                    // latitude 维度 longitude 经度 address 详细地址 name 位置名称
                    mediaMap.put("latitude", locationMap.get("latitude"));
                    mediaMap.put("longitude", locationMap.get("longitude"));
                    mediaMap.put("address", locationMap.get("address"));
                    mediaMap.put("name", locationMap.get("name"));

                    // 跳转地图界面需要的url信息
                    Map<String, Object> urlMap = new HashMap<>();
                    // The whole parsed location map, not only the four copied fields, becomes the
                    // passProps of the map screen.
                    urlMap.put("args", locationMap);
                    // 1 is the only positive modal value passed in this file, so the location card
                    // is the only URL here that carries a modal flag.
                    String openUrl = transformScreenOpenUrl("位置", "hwy.MapViewScreen", urlMap, 1);
                    mediaMap.put("url", openUrl);

                    // 媒介消息1 {@key location}
                    mediasMap.put("location", mediaMap);

                    medias.putAll(mediasMap);
                }
                break;
                case 21: //消息类型 3 的文本消息
                {
                    // Old type 21 goes back to msgType 3, the reverse of the mapping in
                    // getHwyImMsgType.
                    msgEntity.setMsgType(3);
                    // 文本消息
                    Map<String, String> map = new HashMap<>();
                    map.put("text", content);
                    data.add(map);
                }
                break;
                case 11: //Ta的求包养的广告消息
                {
                    msgEntity.setMsgType(2);
                    Map<String, String> map = new HashMap<>();
                    // The media key is common_card1, but getHwyImMsgType reads the type and
                    // module_id of the entry, not the key, to get back to 11.
                    map.put("media", "common_card1");
                    data.add(map);

                    // 媒介消息
                    mediasMap.clear();
                    Map<String, Object> mediaMap = new HashMap<>();
                    mediaMap.put("type", "common_card");
                    mediaMap.put("module_id", 1);

                    // 描述内容
                    String description = "";

                    // 图片信息
                    String imgUrl = "";

                    // 父类点击类型
                    int jumpType = -1;

                    // 子类点击类型
                    int innerType = -1;

                    // Without a pipe, description and image stay empty and jumpType stays -1.
                    // Example: 2|hello gives jumpType 2, image msg_2.png and description hello;
                    // 4|7|hi gives innerType 7, image gift_7.png and description hi; a first
                    // segment of 5 uses the interact_ prefix, and any other first segment in three
                    // parts adds no prefix, so 3|7|hi gives 7.png.
                    if (content.contains("|")) {
                        String[] parts = content.split("\\|");
                        // The first segment must be integer text; anything else throws
                        // NumberFormatException and returns null.
                        jumpType = Integer.parseInt(parts[0]);

                        // Only two or three segments complete the file name; any other count
                        // leaves imgUrl as the bare folder path ending in /m/qby/icon/.
                        imgUrl = RemoteConfig.getPfResURL() + "/m/qby/icon/";
                        if (parts.length == 2) { // 包含 content 和 jumpType，用于父类型跳转，图片为：msg_jumpType
                            imgUrl += "msg_" + parts[0] + ".png";
                            description = parts[1];
                        } else if (parts.length == 3) { // 包含 content、jumpType、innerType，用于子类型跳转，图片为 gift/interact_innerType
                            innerType = Integer.parseInt(parts[1]);

                            if (Integer.parseInt(parts[0]) == 4) {
                                imgUrl += "gift_";
                            } else if (Integer.parseInt(parts[0]) == 5) {
                                imgUrl += "interact_";
                            }
                            imgUrl += parts[1] + ".png";
                            description = parts[2];
                        }
                    }

                    // 描述内容
                    mediaMap.put("tile", "求包养");
                    mediaMap.put("content", description);

                    // 图片信息
                    mediaMap.put("img_url", imgUrl);

                    Map<String, Object> argsMap = new HashMap<>();
                    argsMap.put("nurturing_type", jumpType);

                    if (innerType >= 0) {
                        argsMap.put("inner_id", innerType);
                    }
                    // ext_str keeps the raw payload, and case 11 of transformNewToOld returns it
                    // as the old payload, so the parsed values above serve only the card display
                    // and its URL.
                    mediaMap.put("ext_str", content);

                    // These passProps go to the screen opened from the card: the first-segment
                    // jumpType, a lockTime of 1.5 and the token as UserID.
                    Map<String, Object> urlMap = new HashMap<>();

                    // 父类型 id
                    urlMap.put("jumpType", jumpType);

                    // 锁时间
                    urlMap.put("lockTime", 1.5);

                    // uid
                    urlMap.put("UserID", token);

                    // 跳转求包养界面需要的url信息
                    String openUrl = transformScreenOpenUrl("求包养", "hwy.NurtureScreen", urlMap, -1);
                    // -1 keeps modal out of the URL.
                    mediaMap.put("url", openUrl);

                    // 媒介消息1 {@key common_card1}
                    mediasMap.put("common_card1", mediaMap);

                    medias.putAll(mediasMap);
                }
                break;
                case 13: //Ta的广场动态分享消息
                {
                    msgEntity.setMsgType(2);
                    Map<String, String> map = new HashMap<>();
                    map.put("media", "common_card2");
                    data.add(map);

                    // 媒介消息
                    mediasMap.clear();
                    Map<String, Object> mediaMap = new HashMap<>();
                    mediaMap.put("type", "common_card");
                    mediaMap.put("module_id", 2);

                    // dynId and circleId must be JSON numbers: a string or missing value makes the
                    // Double cast throw, and the method returns null.
                    Map<String, Object> other = gson.fromJson(content, Map.class);
                    int id = (int) ((Double) other.get("dynId")).doubleValue(); // 动态id
                    int quanId = (int) ((Double) other.get("circleId")).doubleValue(); // 圈子id
                    String from = (String) other.get("from");
                    String url = (String) other.get("url");
                    // A missing content becomes empty text here and then the placeholder below.
                    String contentMsg = other.get("content") != null?(String) other.get("content") : "";// 分享的内容文本信息

                    int contentMsgLength =  0;

                    if (null != contentMsg && contentMsg.length() > 0)
                        contentMsgLength =  contentMsg.length();

                    // Empty share text is replaced with the placeholder [发布], so the card never
                    // shows blank content.
                    if (null == contentMsg || contentMsg.length() <= 0)
                      contentMsg = "[发布]";

                    // 描述内容
                    mediaMap.put("id", id);
                    mediaMap.put("content", contentMsg);

                    // 图片信息
                    mediaMap.put("img_url", url);

                    // circleId and from sit under ext_obj; case 13 of transformNewToOld reads them
                    // back from there.
                    Map<String, Object> extObj = new HashMap<>();
                    extObj.put("circleId", quanId);
                    extObj.put("from", from);

                    mediaMap.put("ext_obj", extObj);

                    // The detail screen gets the circle and the dynamic as quanId and dynamicId.
                    Map<String, Object> urlMap = new HashMap<>();
                    urlMap.put("quanId", quanId);
                    urlMap.put("dynamicId", id);

                    // 跳转动态详情界面需要的url信息
                    String openUrl = transformScreenOpenUrl("动态详情", "hwy.CircleDynamicDetailsScreen", urlMap, -1);
                    mediaMap.put("url", openUrl);

                    // 媒介消息1 {@key common_card2}
                    mediasMap.put("common_card2", mediaMap);

                    medias.putAll(mediasMap);
                }
                break;
                case 14: //Ta的文交所的广告消息
                {
                    msgEntity.setMsgType(2);
                    Map<String, String> map = new HashMap<>();
                    map.put("media", "common_card3");
                    data.add(map);

                    // 媒介消息
                    mediasMap.clear();
                    Map<String, Object> mediaMap = new HashMap<>();
                    mediaMap.put("type", "common_card");
                    mediaMap.put("module_id", 3);

                    Map<String, Object> other = gson.fromJson(content, Map.class);

                    // id may be a JSON number or integer text; a missing or non-numeric id throws
                    // and the method returns null.
                    int id = 0;
                    if (other.get("id") instanceof Double) {
                        id = (int) ((Double) other.get("id")).doubleValue(); // 标题id
                    } else {
                        id = Integer.parseInt((String) other.get("id"));
                    }

                    // The payload's title goes to the card title and its text to the card content;
                    // case 14 of transformNewToOld maps content back to text, so both survive the
                    // round trip.
                    String desc = (String) other.get("title");
                    String title = (String) other.get("text");
                    String imgUrl = (String) other.get("head");
                    String url = (String) other.get("address");

                    // 描述内容
                    mediaMap.put("id", id);
                    mediaMap.put("title", desc);
                    mediaMap.put("content", title);

                    // 图片信息头像
                    mediaMap.put("img_url", imgUrl);

                    // 元数据中的跳转字段
                    Map<String, Object> userData = new HashMap<>();
                    // userData rides inside passProps next to the page address.
                    userData.put("open_type", 0);
                    userData.put("dentity_id", 0);
                    userData.put("screen", "hwy.ChatScreen");

                    Map<String, Object> urlMap = new HashMap<>();
                    urlMap.put("url", url);
                    urlMap.put("userData", userData);

                    // 跳转网页界面需要的url信息
                    String openUrl = transformScreenOpenUrl("", "hwy.WebViewScreen", urlMap, -1);
                    mediaMap.put("url", openUrl);

                    // 扩展字段
                    Map<String, Object> extMap = new HashMap<>();
                    // type and address are kept in ext_obj because the card fields above have no
                    // place for them; case 14 of transformNewToOld reads both back.
                    extMap.put("type", other.get("type")); // 广告类型
                    extMap.put("address", url); // 广告的url

                    mediaMap.put("ext_obj", extMap);

                    // 媒介消息1 {@key common_card3}
                    mediasMap.put("common_card3", mediaMap);

                    medias.putAll(mediasMap);
                }
                break;
                case 2: //图片消息
                {
                    msgEntity.setMsgType(2);
                    Map<String, String> map = new HashMap<>();
                    map.put("media", "img");
                    data.add(map);

                    // 媒介消息
                    mediasMap.clear();
                    Map<String, Object> mediaMap = new HashMap<>();
                    mediaMap.put("type", "img");

                    // The old image payload keys are renamed: url2 becomes img_url, md5 becomes
                    // name and total becomes size, while path, width and height keep their names;
                    // case 2 of transformNewToOld reverses this.
                    Map<String, Object> other = gson.fromJson(content, Map.class);

                    // 本地路径
                    mediaMap.put("path", other.get("path"));

                    // 服务器路径
                    mediaMap.put("img_url", other.get("url2"));

                    // 图片的宽高
                    mediaMap.put("width", other.get("width"));
                    mediaMap.put("height", other.get("height"));

                    // 图片的名字
                    mediaMap.put("name", other.get("md5"));
                    mediaMap.put("size", other.get("total"));

                    // 媒介消息1 {@key img}
                    mediasMap.put("img", mediaMap);

                    medias.putAll(mediasMap);
                }
                break;
                case 3: //语音消息
                {
                    msgEntity.setMsgType(2);
                    Map<String, String> map = new HashMap<>();
                    map.put("media", "audio");
                    data.add(map);

                    // 媒介消息
                    mediasMap.clear();
                    Map<String, Object> mediaMap = new HashMap<>();
                    mediaMap.put("type", "audio");

                    // time becomes play_time and md5 becomes name; case 3 of transformNewToOld
                    // renames both back.
                    Map<String, Object> other = gson.fromJson(content, Map.class);

                    mediaMap.put("url", other.get("url"));
                    mediaMap.put("name", other.get("md5"));
                    mediaMap.put("path", other.get("path"));

                    // 播放时长
                    mediaMap.put("play_time", other.get("time"));

                    // 媒介消息1 {@key audio}
                    mediasMap.put("audio", mediaMap);

                    medias.putAll(mediasMap);
                }
                break;
                case 24: //动态表情消息
                {
                    msgEntity.setMsgType(2);

                    Map<String, String> map = new HashMap<>();
                    map.put("media", "new_dynamic_emoji");
                    data.add(map);

                    // 媒介消息
                    mediasMap.clear();
                    Map<String, Object> mediaMap = new HashMap<>();
                    mediaMap.put("type", "new_dynamic_emoji");

                    // name, fileName and filePath go to title, name and ext_obj.filePath. The url
                    // is the remote resource folder plus fileName, so a missing fileName gives a
                    // URL that ends in the text null.
                    Map<String, Object> other = gson.fromJson(content, Map.class);

                    Object name = other.get("name");
                    Object fileName = other.get("fileName");
                    Object filePath = other.get("filePath");

                    // 动态表情名称
                    mediaMap.put("title", name);

                    // 动态表情对应的fileName
                    mediaMap.put("name", fileName);

                    // 动态表情对应的远程资源路径
                    mediaMap.put("url", RemoteConfig.getPfResURL() + "/m/mall/icon/" + other.get("fileName"));

                    // 扩展字段 {@key filePath} 本地资源路径
                    Map<String, Object> extObj = new HashMap<>();
                    extObj.put("filePath", filePath);

                    mediaMap.put("ext_obj", extObj);

                    // 媒介消息1 {@key new_dynamic_emoji}
                    mediasMap.put("new_dynamic_emoji", mediaMap);

                    medias.putAll(mediasMap);
                }
                break;
                case 16: //PK邀请
                {
                    msgEntity.setMsgType(2);

                    Map<String, String> map = new HashMap<>();
                    map.put("media", "arean_pk_invite");
                    data.add(map);

                    // 媒介消息
                    mediasMap.clear();
                    Map<String, Object> mediaMap = new HashMap<>();
                    mediaMap.put("type", "arean_pk_invite");

                    Map<String, Object> other = gson.fromJson(content, Map.class);

                    String title = (String) other.get("text");
                    String imgUrl = (String) other.get("head");

                    // dentity_id must be a JSON string; a numeric value arrives as a Double, the
                    // String cast throws and the method returns null.
                    String battleId = (String) other.get("dentity_id");

                    mediaMap.put("id", battleId);
                    mediaMap.put("title", "擂台PK");
                    mediaMap.put("content", title);
                    mediaMap.put("img_url", imgUrl);

                    // The raw payload is kept as ext_str, and case 16 of transformNewToOld returns
                    // it unchanged.
                    mediaMap.put("ext_str", content);

                    mediasMap.put("arean_pk_invite", mediaMap);

                    medias.putAll(mediasMap);
                }
                break;
                case 22: //礼物消息
                {
                    msgEntity.setMsgType(2);
                    Map<String, String> map = new HashMap<>();
                    map.put("media", "gift");
                    data.add(map);

                    // 媒介消息
                    mediasMap.clear();
                    Map<String, Object> mediaMap = new HashMap<>();
                    mediaMap.put("type", "gift");

                    Map<String, Object> other = gson.fromJson(content, Map.class);

                    Object title = other.get("text");

                    mediaMap.put("content", title);

                    // The gift object is stored as parsed under ext_obj and comes back unchanged
                    // under gift in transformNewToOld.
                    mediaMap.put("ext_obj", other.get("gift"));

                    // 媒介消息1 {@key gift}
                    mediasMap.put("gift", mediaMap);

                    medias.putAll(mediasMap);
                }
                break;
                case 23: //骰子消息
                {
                    msgEntity.setMsgType(2);
                    Map<String, String> map = new HashMap<>();
                    map.put("media", "dice");
                    data.add(map);

                    // 媒介消息
                    mediasMap.clear();
                    Map<String, Object> mediaMap = new HashMap<>();
                    mediaMap.put("type", "dice");

                    Map<String, Object> other = gson.fromJson(content, Map.class);

                    Object name = other.get("name");
                    // custom is stored as des; case 23 of transformNewToOld maps it back to
                    // custom.
                    Object des = other.get("custom");

                    // 骰子结果
                    mediaMap.put("name", name);

                    // 骰子描述
                    mediaMap.put("des", des);

                    // 媒介消息1 {@key dice}
                    mediasMap.put("dice", mediaMap);

                    medias.putAll(mediasMap);
                }
                break;
                case 30: //系统消息
                {
                    msgEntity.setMsgType(2);
                    Map<String, String> map = new HashMap<>();
                    map.put("media", "common_card5");
                    data.add(map);

                    // 媒介消息
                    mediasMap.clear();
                    Map<String, Object> mediaMap = new HashMap<>();

                    mediaMap.put("type", "common_card");
                    mediaMap.put("module_id", 5);

                    // title, content, url, from and link become title, content, img_url, name and
                    // ext_str, the same keys transformSubMedias reads back into title, content,
                    // url, from and link.
                    Map<String, Object> other = gson.fromJson(content, Map.class);
                    Object title = other.get("title");
                    Object mContent = other.get("content");
                    Object url = other.get("url");
                    Object from = other.get("from");
                    Object link = other.get("link");

                    mediaMap.put("title", title);
                    mediaMap.put("content", mContent);
                    mediaMap.put("img_url", url);
                    mediaMap.put("name", from);

                    mediaMap.put("ext_str", link);

                    mediasMap.put("common_card5", mediaMap);

                    medias.putAll(mediasMap);
                }
                break;
                case 19: //Ta的群资料分享消息
                {
                    msgEntity.setMsgType(2);
                    Map<String, String> map = new HashMap<>();
                    map.put("media", "common_card4");
                    data.add(map);

                    // 媒介消息
                    mediasMap.clear();

                    Map<String, Object> mediaMap = new HashMap<>();
                    mediaMap.put("type", "common_card");
                    mediaMap.put("module_id", 4);

                    // 群名
                    String name = "";

                    // 群头像 url
                    String face = "";

                    // 描述
                    String desc = "";

                    Map<String, Object> other = gson.fromJson(content, Map.class);

                    name = (String) other.get("name");
                    face = (String) other.get("face");
                    desc = (String) other.get("content");

                    // A numeric id such as 1001.0 becomes 1001 and then the text 1001; a string id
                    // is kept. A missing id gives the text null, Long.parseLong throws and the
                    // method returns null.
                    int id = 0;
                    String groupId = "";
                    if (other.get("id") instanceof Double) {
                        id = (int) ((Double) other.get("id")).doubleValue(); // 群id
                        groupId = String.valueOf(id);
                    } else {
                        groupId = String.valueOf(other.get("id"));
                    }


                    mediaMap.put("id", Long.parseLong(groupId));
                    mediaMap.put("title", name);
                    mediaMap.put("content", desc);
                    mediaMap.put("img_url", face);

                    Map<String, Object> urlMap = new HashMap<>();
                    // The group screen receives the id as text under gid.
                    urlMap.put("gid", groupId);

                    // 跳转群资料界面
                    String openUrl = transformScreenOpenUrl("群资料", "hwy.GroupInfoDetailScreen", urlMap, -1);
                    mediaMap.put("url", openUrl);

                    mediasMap.put("common_card4", mediaMap);
                    medias.putAll(mediasMap);
                }
                break;
                case 28: //消息类型 4 的文本消息
                {
                    // Old type 28 goes back to msgType 4, the reverse of the mapping in
                    // getHwyImMsgType.
                    msgEntity.setMsgType(4);

                    // 文本消息
                    Map<String, String> map = new HashMap<>();
                    map.put("text", content);
                    data.add(map);
                }
                break;
                default:
                    break;
            }

            // Integers put by this method serialize as plain numbers, but values copied from
            // parsed payloads are Doubles and serialize with a decimal point, for example 640.0.
            msgEntity.setContent(gson.toJson(data));
            msgEntity.setMedias(gson.toJson(medias));
            return msgEntity;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only after an exception.
        return null;
    }

    private static String transformScreenOpenUrl(String title, String screen, Map<String, Object> map, int modal) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("title", title);
        dataMap.put("screen", screen);
        dataMap.put("passProps", map);
        if (modal > 0) {
            dataMap.put("modal", modal); // 是否以弹层的形式打开
        }

        String mapToJson = new Gson().toJson(dataMap);
        try {
            // URLEncoder escapes braces, quotes and non-ASCII text as %XX bytes and turns spaces
            // into plus signs, so the JSON travels as a single query value. Every Java platform
            // must support UTF-8, so the catch is not expected to run; if it did, the raw JSON
            // would be appended.
            mapToJson = URLEncoder.encode(mapToJson, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String openUrl = "hwy://open/?args=" + mapToJson;

        return openUrl;
    }

    /**
     * 将新版 IM 数据转换回旧版的数据
     */
    static String transformNewToOld(HimMessage message) {
        // Returns the old payload for the type getHwyImMsgType derives. An empty string covers an
        // empty content array, a first item that is not an object, type 0, a missing media entry
        // and any exception.
        try {
            String content = message.content;
            String medias = message.medias;
            Gson gson = new Gson();

            // Gson returns null for null content, so size() throws and the catch returns an empty
            // string.
            List<Map<String, String>> contentList = gson.fromJson(content, List.class);
            if (contentList.size() <= 0)
                return "";

            // 首个元素必须为 Map
            if (!(contentList.get(0) instanceof Map))
                return "";

            Map<String, String> curContentMap = contentList.get(0);

            // getHwyImMsgType parses content and medias again on its own, so an unknown or
            // unmatched media type stops here with an empty string.
            int msgType = HwyImUtils.getHwyImMsgType(message);
            if (msgType == 0)
                return "";

            Map<String, Object> mediaMap;
            switch (msgType) {
                // Text types return the item's text; an item without a text key falls through to
                // the empty string.
                case 1:       // 普通文本消息
                case 21:      // 文本类消息
                case 28:      // 文本类消息
                    if (curContentMap.containsKey("text")) {
                        return curContentMap.get("text");
                    }
                    break;
                case 3:      // 语音
                    // transformMedias parses medias again on every call, so the map changed below
                    // is a fresh copy and not shared.
                    mediaMap = transformMedias(medias, curContentMap);
                    if (null != mediaMap) {
                        // Each value is copied to its old key before the new key is removed; other
                        // keys such as type, url and path stay in the output.
                        mediaMap.put("time", mediaMap.get("play_time"));
                        mediaMap.put("md5", mediaMap.get("name"));

                        mediaMap.remove("play_time");
                        mediaMap.remove("name");

                        return gson.toJson(mediaMap);
                    }
                    break;
                case 2:    // 图片消息
                    mediaMap = transformMedias(medias, curContentMap);
                    if (null != mediaMap) {
                        Map<String, Object> pictureMap = new HashMap<>();

                        String imgUrl = (String) mediaMap.get("img_url");
                        Object md5 = mediaMap.get("name");
                        Object width = mediaMap.get("width");
                        Object height = mediaMap.get("height");
                        Object size = mediaMap.get("size");
                        Object path = mediaMap.get("path");

                        // Example: img_url .../p.jpg on a screen with density 2 gives url
                        // .../p.jpg-t200, while url2 keeps .../p.jpg.
                        pictureMap.put("url", scaleImgUrl(imgUrl));  // 按屏幕密度拼接缩略图后缀
                        pictureMap.put("url2", imgUrl); // 新字段给原始
                        pictureMap.put("md5", md5);
                        pictureMap.put("total", size);
                        pictureMap.put("path", path);
                        pictureMap.put("width", width);
                        pictureMap.put("height", height);

                        return gson.toJson(pictureMap);
                    }
                    break;
                case 10:   // 位置
                    mediaMap = transformMedias(medias, curContentMap);
                    if (null != mediaMap) {
                        // The location entry is returned whole, including the type and url keys
                        // added by transformOldToNew.
                        return gson.toJson(mediaMap);
                    }
                    break;
                case 6:       // 名片
                    mediaMap = transformMedias(medias, curContentMap);
                    if (null != mediaMap) {
                        Object uidObj = mediaMap.get("uid");
                        // A numeric uid such as 12345.0 comes back as 12345; a missing uid returns
                        // null, and a value that is neither Double nor String throws and gives an
                        // empty string.
                        return uidObj instanceof Double ? String.valueOf((int) ((Double) uidObj).doubleValue()) : (String) uidObj; // 名片 uid
                    }
                    break;
                case 13: // ta 的广场动态分享
                    mediaMap = transformMedias(medias, curContentMap);
                    if (null != mediaMap) {
                        // Reverses case 13 of transformOldToNew; the numbers come back as Doubles,
                        // for example dynId 55.0. A missing ext_obj makes extObj null, the
                        // circleId lookup throws, and the result is an empty string.
                        Map<String, Object> dynamicMap = new HashMap<>();

                        // 动态 id
                        dynamicMap.put("dynId", mediaMap.get("id"));

                        // 内容简介
                        dynamicMap.put("content", mediaMap.get("content"));

                        // 图片 url
                        dynamicMap.put("url", mediaMap.get("img_url"));

                        // 扩展字段
                        Map<String, Object> extObj = (Map<String, Object>) mediaMap.get("ext_obj");

                        // 圈子id
                        dynamicMap.put("circleId", extObj.get("circleId"));
                        dynamicMap.put("from", extObj.get("from"));

                        return gson.toJson(dynamicMap);
                    }
                    break;
                case 19: // ta 的群资料分享
                    mediaMap = transformMedias(medias, curContentMap);
                    if (null != mediaMap) {
                        // Reverses case 19 of transformOldToNew; id comes back as a JSON number
                        // even when the original payload held it as text.
                        Map<String, Object> refGroupMap = new HashMap<>();

                        // 群名称
                        refGroupMap.put("name", mediaMap.get("title"));

                        // 群 id
                        refGroupMap.put("id", mediaMap.get("id"));

                        // 群头像
                        refGroupMap.put("face", mediaMap.get("img_url"));

                        // 群描述
                        refGroupMap.put("content", mediaMap.get("content"));

                        return gson.toJson(refGroupMap);
                    }
                    break;

                case 30:     // 系统消息
                    Map<String, Object> commonCardMap = transformMedias(medias, curContentMap);
                    if (null != commonCardMap) {
                        // The defaults "type" and -2 never match the "" and -1 that
                        // transformSubMedias uses for missing keys, so a card lacking either key
                        // yields null and an empty string.
                        String type = commonCardMap.containsKey("type") ? (String) commonCardMap.get("type") : "type";
                        int moduleId = -2;

                        if (commonCardMap.containsKey("module_id")) {
                            moduleId = (int) ((Double) commonCardMap.get("module_id")).doubleValue();
                        }

                        // The card is checked against its own type and module_id, so this passes
                        // whenever both keys are present.
                        commonCardMap = transformSubMedias(commonCardMap, type, moduleId);

                        if (null != commonCardMap) {
                            return gson.toJson(commonCardMap);
                        }
                    }
                    break;
                case 31:// 小助手消息，ext_obj 中带有子卡片列表
                {
                    commonCardMap = transformMedias(medias, curContentMap);
                    if (null != commonCardMap
                            && commonCardMap.containsKey("type")
                            && commonCardMap.containsKey("module_id")) {
                        // Both keys were checked above, but module_id must still be a JSON number
                        // or the Double cast throws and the result is empty.
                        String type = (String) commonCardMap.get("type");
                        int moduleId = (int) ((Double) commonCardMap.get("module_id")).doubleValue();

                        // 主结构
                        Map<String, Object> mainMap = transformSubMedias(commonCardMap, type, moduleId);
                        if (null != mainMap) {
                            List<Map<String, Object>> extList = new ArrayList<>();
                            // Each map item in ext_obj is kept only if its own type and module_id
                            // equal the main card's; non-map items and mismatches are dropped.
                            // Example: main card common_card with module 6 and ext_obj
                            // [{common_card, 6}, {img}] keeps one sub-card. The output's ext_obj
                            // is always a list, empty when nothing qualifies.
                            if (commonCardMap.containsKey("ext_obj")
                                    && commonCardMap.get("ext_obj") instanceof List) {
                                List<?> other = (List<?>) commonCardMap.get("ext_obj");
                                if (other.size() > 0) {
                                    for (Object item : other) {
                                        if (item instanceof Map) {
                                            Map<String, Object> o = transformSubMedias((Map<String, Object>) item, type, moduleId);
                                            if (null != o) {
                                                extList.add(o);
                                            }
                                        }
                                    }
                                }
                            }

                            // 原有主结构加入扩展数据数组
                            mainMap.put("ext_obj", extList);

                            return gson.toJson(mainMap);
                        }
                    }
                }
                break;
            case 14://文交所标题广告
                // Reverses case 14 of transformOldToNew: content goes back to text, img_url to
                // head, and type and address come out of ext_obj.
                commonCardMap = transformMedias(medias, curContentMap);
                if (null != commonCardMap) {
                    Map<String, Object> advertismentMap = new HashMap<>();

                    // 广告 id
                    advertismentMap.put("id", commonCardMap.get("id"));

                    // 标题
                    advertismentMap.put("title", commonCardMap.get("title"));

                    // 内容简介
                    advertismentMap.put("text", commonCardMap.get("content"));

                    // 头像
                    advertismentMap.put("head", commonCardMap.get("img_url"));

                    // 扩展字段
                    Map<String, Object> txsAdExtObj = (Map<String, Object>) commonCardMap.get("ext_obj");

                    // ext_obj must be present as an object; if it is missing, txsAdExtObj is null,
                    // this line throws and the result is an empty string.
                    advertismentMap.put("type", txsAdExtObj.get("type"));
                    advertismentMap.put("address", txsAdExtObj.get("address"));

                    return gson.toJson(advertismentMap);
                }

                    break;
                case 11:    // Ta的求包养广告
                    commonCardMap = transformMedias(medias, curContentMap);
                    if (null != commonCardMap) {
                        // ext_str holds the full original payload stored by transformOldToNew, so
                        // it is returned as is; a missing ext_str returns null.
                        return (String) commonCardMap.get("ext_str");
                    }
                    break;
                case 15: // Ta的约战邀请
                    commonCardMap = transformMedias(medias, curContentMap);
                    if (null != commonCardMap) {
                        return (String) commonCardMap.get("ext_str");
                    }
                    break;
                case 24:       // 动态表情
                    commonCardMap = transformMedias(medias, curContentMap);
                    if (null != commonCardMap) {
                        Map<String, Object> dynamicEmojiMap = new HashMap<>();

                        // 动态表情名称
                        dynamicEmojiMap.put("name", commonCardMap.get("title"));

                        // 动态表情的 fileName
                        dynamicEmojiMap.put("fileName", commonCardMap.get("name"));

                        // 动态表情资源路径
                        Map<String, Object> extObj = (Map<String, Object>) commonCardMap.get("ext_obj");
                        // ext_obj must be present; without it extObj is null, this line throws and
                        // the result is an empty string.
                        dynamicEmojiMap.put("filePath", extObj.get("filePath"));

                        return gson.toJson(dynamicEmojiMap);
                    }
                    break;
                case 22:      // 礼物消息
                    commonCardMap = transformMedias(medias, curContentMap);
                    if (null != commonCardMap) {
                        Map<String, Object> giftMap = new HashMap<>();

                        // 内容文本简述
                        giftMap.put("text", commonCardMap.get("content"));

                        // {@key ext_obj} 下面的数据
                        giftMap.put("gift", commonCardMap.get("ext_obj"));

                        return gson.toJson(giftMap);
                    }
                    break;
                case 29:// 红包消息
                    commonCardMap = transformMedias(medias, curContentMap);
                    // Reverses case 29 of transformOldToNew: id goes back to batchId, and explain,
                    // groupId, state and type come out of ext_obj, which must be present or the
                    // result is empty.
                    if (null != commonCardMap) {
                        Map<String, Object> envelopeMap = new HashMap<>();

                        // 红包id
                        envelopeMap.put("batchId", commonCardMap.get("id"));

                        // 红包标题
                        envelopeMap.put("title", commonCardMap.get("title"));

                        // 红包内容
                        envelopeMap.put("content", commonCardMap.get("content"));

                        // 红包描述
                        envelopeMap.put("desc", commonCardMap.get("desc"));

                        // UID
                        envelopeMap.put("uid", commonCardMap.get("uid"));

                        // 扩展字段
                        Map<String, Object> extObj = (Map<String, Object>) commonCardMap.get("ext_obj");

                        // 其他设置字段
                        envelopeMap.put("explain", extObj.get("explain"));

                        // 红包所属群组
                        envelopeMap.put("groupId", extObj.get("groupId"));

                        // 红包状态
                        envelopeMap.put("state", extObj.get("state"));

                        // 红包类型
                        envelopeMap.put("type", extObj.get("type"));

                        return gson.toJson(envelopeMap);
                    }
                    break;
                case 23:      // 骰子消息
                    commonCardMap = transformMedias(medias, curContentMap);
                    if (null != commonCardMap) {
                        // name is copied back and des returns to its old key custom.
                        Map<String, Object> diceMap = new HashMap<>();

                        // 骰子结果
                        diceMap.put("name", commonCardMap.get("name"));

                        // 骰子描述
                        diceMap.put("custom", commonCardMap.get("des"));

                        return gson.toJson(diceMap);
                    }
                    break;
                case 16:  // PK 邀请
                    commonCardMap = transformMedias(medias, curContentMap);
                    if (null != commonCardMap) {
                        // As with cases 11 and 15, the raw payload kept in ext_str is the old
                        // payload.
                        return (String) commonCardMap.get("ext_str");
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when a branch finds no media entry or key, when msgType is unlisted, or after an
        // exception.
        return "";
    }

    /**
     * Builds the old card layout only when the card's own type and module_id equal the expected
     * pair. A missing type reads as "" and a missing module_id as -1, so such a card matches only
     * a caller that passes those same values. img_url, name and ext_str come out as url, from and
     * link.
     */
    private static Map<String, Object> transformSubMedias(Map<String, Object> commonCardMap, String type, int moduleId) {
        String targetType = commonCardMap.containsKey("type") ? (String) commonCardMap.get("type") : "";
        int targetModuleId = -1;
        if (commonCardMap.containsKey("module_id")) {
            // module_id must be a JSON number; a string value makes the cast throw, and the
            // exception reaches the caller's catch.
            targetModuleId = (int) ((Double) commonCardMap.get("module_id")).doubleValue();
        }

        if (targetType.equals(type) && targetModuleId == moduleId) {
            Map<String, Object> subMap = new HashMap<>();

            // 标题
            subMap.put("title", commonCardMap.get("title"));

            // 内容简介
            subMap.put("content", commonCardMap.get("content"));

            // 图片
            subMap.put("url", commonCardMap.get("img_url"));

            // 来自哪里
            subMap.put("from", commonCardMap.get("name"));

            // 跳转 URL
            subMap.put("link", commonCardMap.get("ext_str"));

            return subMap;
        }

        return null;
    }

    /**
     * Parses medias on every call, so each caller gets a map of its own. Returns null when the
     * item has no media key, when medias is null or an empty object, or when the named key is
     * absent.
     */
    private static Map<String, Object> transformMedias(String medias, Map<String, String> curContentMap) {
        /**
         * 根据 content 中的 media id值到media中查找对应的 Key 值作为唯一定位
         */
        if (curContentMap.containsKey("media")) {
            // Gson returns null for a null medias string, which the next check treats like an
            // empty object.
            Map<String, Map<String, Object>> mediasMap = new Gson().fromJson(medias, Map.class);
            if (null != mediasMap && mediasMap.size() > 0) {
                String mediaName = curContentMap.get("media");
                if (mediasMap.containsKey(mediaName)) {
                    return mediasMap.get(mediaName);
                }
            }
        }

        return null;
    }

    /**
     * Chooses a thumbnail suffix from 100 × the screen density: density 0.75 gives 75 and -t64,
     * 2.0 gives 200 and -t200, 3.0 gives 300 and still -t200, 3.5 gives 350 and -t320, and 5.12 or
     * more gives -t512.
     */
    private static String scaleImgUrl(String origin) {
        String url = origin;

        final float imgDpi = 100;

        // 根据缩略图比例加上后缀
        String fileExt = "";
        // Without the static activity, no display metrics can be read and the URL is returned
        // unchanged.
        if (null != NavigationActivity.appActivity) {
            //--- 获取手机屏幕参数
            DisplayMetrics dm = new DisplayMetrics();
            NavigationActivity.appActivity
                    .getWindowManager()
                    .getDefaultDisplay()
                    .getMetrics(dm);

            //--- 根据不同分辨率进行缩略图处理（以 100dpi 作为基准）
            float resultDpi = imgDpi * dm.density;

            // A zero density leaves fileExt empty, so the URL gets no suffix.
            if (resultDpi != 0) {
                if (resultDpi < 120) {
                    fileExt = "-t64";
                } else if (resultDpi >= 120 && resultDpi < 320) {
                    fileExt = "-t200";
                } else if (resultDpi >= 320 && resultDpi < 512) {
                    fileExt = "-t320";
                } else if (resultDpi >= 512) {
                    fileExt = "-t512";
                }
            }

            // The suffix is added at the very end of the URL, after any extension, for example
            // .../p.jpg-t320; a null origin becomes the text null.
            url += fileExt;
        }

        return url;
    }
}
