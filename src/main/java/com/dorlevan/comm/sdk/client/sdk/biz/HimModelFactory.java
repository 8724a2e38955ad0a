/*
 * Converts between the app-facing chat models (messages, users, sync requests) and the TCP-layer
 * models, and builds and reads the JSON strings kept in a message's content and medias fields. A
 * single shared instance holds one Gson, which every conversion here uses. Content is a JSON array
 * whose first element carries either a text or a media key. Attachments are a JSON object keyed by
 * that media key, and the entry's "type" picks the attachment class. packContent and
 * packAttachment produce the strings that createMessage stores, convertMsg(HimMessage) turns a
 * message into an outgoing packet, and incoming IMMsg objects come back through convertMsg(IMMsg).
 */
package com.dorlevan.comm.sdk.client.sdk.biz;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dorlevan.comm.sdk.client.sdk.HimSdk;
import com.dorlevan.comm.sdk.client.sdk.biz.model.HimMessage;
import com.dorlevan.comm.sdk.client.sdk.biz.model.HimMessageContent;
import com.dorlevan.comm.sdk.client.sdk.biz.model.HimUser;
import com.dorlevan.comm.sdk.client.sdk.biz.model.attachment.Attachment;
import com.dorlevan.comm.sdk.client.sdk.biz.model.attachment.AttachmentImage;
import com.dorlevan.comm.sdk.client.sdk.biz.model.attachment.AttachmentLocation;
import com.dorlevan.comm.sdk.client.sdk.biz.model.attachment.AttachmentNameCard;
import com.dorlevan.comm.sdk.client.sdk.model.HimSync;
import com.dorlevan.comm.sdk.client.sdk.model.HimSyncPage;
import com.dorlevan.comm.sdk.client.sdk.model.enums.ChatType;
import com.dorlevan.comm.sdk.client.sdk.model.enums.MsgState;
import com.dorlevan.comm.sdk.client.sdk.model.enums.MsgType;
import com.dorlevan.comm.sdk.tcp.exception.ExceptionCommSDK;
import com.dorlevan.comm.sdk.tcp.model.CommConst;
import com.dorlevan.comm.sdk.tcp.model.CommModel;
import com.dorlevan.comm.sdk.tcp.model.IMMsg;
import com.dorlevan.comm.sdk.tcp.model.IMMsgContent;
import com.dorlevan.comm.sdk.tcp.model.IMMsgSnd;
import com.dorlevan.comm.sdk.tcp.model.SyncKey;
import com.dorlevan.comm.sdk.tcp.model.SyncKeyPage;
import com.dorlevan.comm.sdk.tcp.model.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Holds no state besides the Gson instance, and every conversion builds a new result object, so
 * one instance can serve all callers.
 */
public class HimModelFactory {

    /**
     * Holder idiom: INSTANCE is created when the holder class is first loaded, which happens on
     * the first getInstance call, and JVM class initialisation runs that only once.
     */
    private static class HimModelFactoryHolder {
        private final static HimModelFactory INSTANCE = new HimModelFactory();
    }

    public static HimModelFactory getInstance() {
        return HimModelFactoryHolder.INSTANCE;
    }

    private HimModelFactory() {
    }

    /**
     * The adapter is registered for the exact type Map<String, Object>, so only lookups with that
     * parameterised type use it, as the medias parse in convertMsg does. The raw TreeMap lookups
     * in the attachment methods fall to Gson's default object handling, where every JSON number
     * arrives as a Double.
     */
    private final Gson gson = new GsonBuilder().registerTypeAdapter(new TypeToken<Map<String, Object>>() {
    }.getType(), new MapObjectTypeAdapter()).create();

    public Gson getGson() {
        return this.gson;
    }

    /**
     * Builds the outgoing packet by parsing the content string into a list of IMMsgContent. The
     * recipient key is chosen by chat type: to_uid for P2P and to_gid for Group, and any other
     * chat type gets neither key.
     */
    public IMMsgSnd convertMsg(HimMessage msg) {
        IMMsgSnd result = new IMMsgSnd();
        result.put(CommModel.keys_base.seq.key(), msg.seq);
        result.put(IMMsgSnd.keys.msg_type.key(), msg.msgType);
        result.put(IMMsgSnd.keys.msg_category.key(), msg.msgCategory);
        result.put(IMMsgSnd.keys.content.key(), gson.fromJson(msg.content, new TypeToken<List<IMMsgContent>>() {
        }.getType()));
        switch (MsgType.ofValue(msg.msgType)) {
            // Only media messages parse medias, through the registered map adapter, so whole
            // numbers inside it become Long values.
            case MEDIA:
                result.put(IMMsgSnd.keys.medias.key(), gson.fromJson(msg.medias, new TypeToken<Map<String, Object>>() {
                }.getType()));
                break;
            default:
                // Non-media messages still carry a medias entry, set to a bare Object instead of
                // leaving the key out.
                result.put(IMMsgSnd.keys.medias.key(), new Object());
                break;
        }
        result.put(IMMsgSnd.keys.from_uid.key(), msg.fromUid);
        switch (ChatType.ofValue(msg.chatType)) {
            case P2P:
                result.put(IMMsgSnd.keys.to_uid.key(), msg.toUid);
                break;
            case Group:
                result.put(IMMsgSnd.keys.to_gid.key(), msg.toGid);
                break;
        }
        return result;
    }

    /**
     * Maps a received packet field by field and marks it as successfully delivered.
     */
    public HimMessage convertMsg(IMMsg msg) {
        HimMessage result = new HimMessage();
        result.seq = msg.getSeq();
        // A positive group id is what marks a group chat; for example, toGid 0 with toUid 42
        // yields P2P.
        result.chatType = (msg.getToGid() > 0 ? ChatType.Group : ChatType.P2P).getValue();
        result.toUid = msg.getToUid();
        result.toGid = msg.getToGid();
        result.fromUid = msg.getFromUid();
        result.msgType = msg.getMsgType();
        result.msgCategory = msg.getMsgCategory();
        result.createTime = msg.getCreateTime();
        result.msgState = MsgState.Success.getValue();
        result.syncId = msg.getSyncId();
        // If either string getter throws, the error is printed and content or medias stays unset,
        // while the remaining fields are still filled.
        try {
            result.content = msg.getStringContent();
            result.medias = msg.getStringMedias();
        } catch (ExceptionCommSDK e) {
            e.printStackTrace();
        }
        result.msgId = msg.getMsgId();
        // Read state depends on whether the SDK reports an active session at the moment of
        // conversion, not on anything in the packet.
        result.isRead = HimSdk.getInstance().isInSession() ? 1 : 0;
        // Messages whose sender is the logged-in user, such as one's own messages echoed back, get
        // isReply 1.
        result.isReply = msg.getFromUid() == HimSdk.getInstance().getLoginUserId() ? 1L : 0L;
        result.acceptType = msg.getAcceptType();
        return result;
    }

    /**
     * Null or empty input yields an empty list, never null, and the output keeps the input order.
     */
    public List<HimMessage> convertMsg(List<IMMsg> msgs) {
        List<HimMessage> result = new ArrayList<>();
        if (msgs != null && !msgs.isEmpty()) {
            for (int i = 0; i < msgs.size(); i++) {
                result.add(convertMsg(msgs.get(i)));
            }
        }
        return result;
    }

    /**
     * A null sync yields an IM-type key with value 0 and "newer_than". A null or empty fetchType
     * on a real sync also falls back to "newer_than", while its key and value are copied
     * unchanged.
     */
    public SyncKey convertSync(HimSync sync) {
        final String defaultFetchType = "newer_than";
        if (sync == null) {
            return new SyncKey(CommConst.SyncKeyType.IM.value(), 0L, defaultFetchType);
        }
        String fetchType = sync.fetchType;
        if (fetchType == null || TextUtils.isEmpty(fetchType)) {
            fetchType = defaultFetchType;
        }
        return new SyncKey(sync.key, sync.value, fetchType);
    }

    /**
     * Null elements in the list become the default IM key from convertSync, so the output has the
     * same length as the input.
     */
    public List<SyncKey> convertSync(List<HimSync> syncs) {
        List<SyncKey> result = new ArrayList<>();
        if (syncs != null && !syncs.isEmpty()) {
            for (int i = 0; i < syncs.size(); i++) {
                result.add(convertSync(syncs.get(i)));
            }
        }
        return result;
    }

    /**
     * Unlike convertSync, a null page maps to null and gets no default. Only a blank fetchType is
     * defaulted.
     */
    public SyncKeyPage convertSyncPage(HimSyncPage syncPage) {
        final String defaultFetchType = "newer_than";
        if (syncPage == null) {
            return null;
        }
        String fetchType = syncPage.fetchType;
        if (fetchType == null || TextUtils.isEmpty(fetchType)) {
            fetchType = defaultFetchType;
        }
        return new SyncKeyPage(syncPage.msgId, syncPage.toUid, syncPage.toGid, syncPage.limit, fetchType);
    }

    /**
     * Because convertSyncPage maps null to null, the result can contain null entries where the
     * input did.
     */
    public List<SyncKeyPage> convertSyncPage(List<HimSyncPage> syncPages) {
        List<SyncKeyPage> result = new ArrayList<>();
        if (syncPages != null && !syncPages.isEmpty()) {
            for (int i = 0; i < syncPages.size(); i++) {
                result.add(convertSyncPage(syncPages.get(i)));
            }
        }
        return result;
    }

    /**
     * Maps nick to name and PSign to desc. The user must not be null, since its getters are called
     * directly.
     */
    public HimUser convertUser(User user) {
        HimUser result = new HimUser();
        result.uid = user.getUid();
        result.name = user.getNick();
        result.userType = user.getType();
        result.desc = user.getPSign();
        result.pendantUrl = user.getPendantUrl();
        result.faceUrl = user.getFaceUrl();
        return result;
    }

    public List<HimUser> convertUser(List<User> users) {
        List<HimUser> result = new ArrayList<>();
        if (users != null && !users.isEmpty()) {
            for (int i = 0; i < users.size(); i++) {
                result.add(convertUser(users.get(i)));
            }
        }
        return result;
    }

    /**
     * Returns an empty list for null or empty input, and also when parsing throws, after printing
     * the error. Gson can still return null for a JSON null literal, which is why unpackContent
     * checks for null.
     */
    private List<HimMessageContent> unpackContentList(String content) {
        List<HimMessageContent> result = new ArrayList<>();
        if (content != null && !TextUtils.isEmpty(content)) {
            try {
                result = gson.fromJson(content, new TypeToken<List<HimMessageContent>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Only the first element counts. When the list is empty or null, a new empty HimMessageContent
     * is returned, so callers never see null here. For example, [{"text":"hi"},{"text":"x"}]
     * yields the element with text "hi".
     */
    private HimMessageContent unpackContent(String content) {
        HimMessageContent mContent = new HimMessageContent();
        List<HimMessageContent> contentList = unpackContentList(content);
        if (contentList != null && !contentList.isEmpty()) {
            mContent = contentList.get(0);
        }
        return mContent;
    }

    /**
     * Returns the first content element's text, or the fallback object's text field when parsing
     * yields nothing.
     */
    public String unpackContentText(String content) {
        String result = null;
        HimMessageContent mContent = unpackContent(content);
        if (mContent != null) {
            result = mContent.text;
        }
        return result;
    }

    /**
     * The media value found here is the key under which the matching attachment is stored in the
     * medias JSON.
     */
    public String unpackContentMedia(String content) {
        String result = null;
        HimMessageContent mContent = unpackContent(content);
        if (mContent != null) {
            result = mContent.media;
        }
        return result;
    }

    /**
     * Reads only the attachment's type string, without building an attachment object. For example,
     * content [{"media":"m1"}] with attachment {"m1":{"type":"img"}} returns "img". It returns
     * null when either input is blank, the key or entry is missing, or parsing or a cast throws.
     */
    public String unpackAttachmentMediaType(String attachment, String content) {
        String result = null;
        if (attachment != null && !TextUtils.isEmpty(attachment) &&
                content != null && !TextUtils.isEmpty(content)) {
            final String key = unpackContentMedia(content);
            if (key != null && !TextUtils.isEmpty(key)) {
                Map<String, Object> attachmentObject = null;
                try {
                    // Nested JSON objects come back as maps under Gson's default handling, which
                    // the cast to Map on the entry relies on.
                    attachmentObject = gson.fromJson(attachment, new TypeToken<TreeMap>() {
                    }.getType());
                    Map<String, Object> aObject = null;
                    if (attachmentObject != null && attachmentObject.size() > 0) {
                        aObject = (Map<String, Object>) attachmentObject.get(key);
                        if (aObject != null && aObject.size() > 0) {
                            result = (String) aObject.get("type");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * T is unchecked: the caller picks it. If the stored type differs from the caller's choice, a
     * ClassCastException is thrown where the caller assigns the result.
     */
    public <T extends Attachment> T unpackAttachment(String attachment, String content) {
        T result = null;
        final String mKey = unpackContentMedia(content);
        if (mKey != null && !TextUtils.isEmpty(mKey)) {
            result = unpackAttachmentByKey(attachment, mKey);
        }
        return result;
    }

    /**
     * Dispatches on the entry's "type": "location", "img" and "name_card" each build their own
     * class. Any other or missing type, or any exception (which is printed), leaves the result
     * null.
     */
    private <T extends Attachment> T unpackAttachmentByKey(String attachment, String key) {
        T result = null;
        if (attachment != null && !TextUtils.isEmpty(attachment) &&
                key != null && !TextUtils.isEmpty(key)) {
            Map<String, Object> attachmentObject = null;
            try {
                attachmentObject = gson.fromJson(attachment, new TypeToken<TreeMap>() {
                }.getType());
                Map<String, Object> aObject = null;
                if (attachmentObject != null && attachmentObject.size() > 0) {
                    aObject = (Map<String, Object>) attachmentObject.get(key);
                    if (aObject != null && aObject.size() > 0) {
                        String type = (String) aObject.get("type");
                        if (type != null && !TextUtils.isEmpty(type)) {
                            switch (type) {
                                case "location":
                                    result = (T) unpackLocationByKey(attachment, key, aObject);
                                    break;
                                case "img":
                                    result = (T) unpackImageByKey(attachment, key, aObject);
                                    break;
                                case "name_card":
                                    result = (T) unpackNameCardByKey(attachment, key, aObject);
                                    break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Numbers arrive as Double, so each one is unboxed through double and then narrowed; for
     * example, a width of 640.0 becomes 640. A missing numeric key throws during unboxing, which
     * is caught, so fields assigned earlier keep their values and later ones keep their defaults.
     */
    private AttachmentImage unpackImageByKey(String attachment, String key, Map<String, Object> attachmentData) {
        AttachmentImage result = new AttachmentImage();
        if (attachment != null && !TextUtils.isEmpty(attachment) &&
                key != null && !TextUtils.isEmpty(key)  &&
                attachmentData != null && !attachmentData.isEmpty()) {
            try {
                result.imageUrl = (String) attachmentData.get("img_url");
                result.path = (String) attachmentData.get("path");
                result.name = (String) attachmentData.get("name");
                result.type = (String) attachmentData.get("type");
                // Fields are read in this order, so the string fields are already set if a numeric
                // one fails.
                result.width = (int) ((double) attachmentData.get("width"));
                result.height = (int) ((double) attachmentData.get("height"));
                result.size = (long) ((double) attachmentData.get("size"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Longitude and latitude stay boxed Double values. A missing coordinate leaves null, while a
     * non-numeric value throws a ClassCastException that is caught after the earlier fields are
     * set.
     */
    private AttachmentLocation unpackLocationByKey(String attachment, String key, Map<String, Object> attachmentData) {
        AttachmentLocation result = new AttachmentLocation();
        if (attachment != null && !TextUtils.isEmpty(attachment) &&
                key != null && !TextUtils.isEmpty(key)  &&
                attachmentData != null && !attachmentData.isEmpty()) {
            try {
                result.imageUrl = (String) attachmentData.get("img_url");
                result.longitude = (Double) attachmentData.get("longitude");
                result.latitude = (Double) attachmentData.get("latitude");
                result.url = (String) attachmentData.get("url");
                result.address = (String) attachmentData.get("address");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * The uid arrives as a Double and is narrowed to long; for example, 10001.0 becomes 10001.
     */
    private AttachmentNameCard unpackNameCardByKey(String attachment, String key, Map<String, Object> attachmentData) {
        AttachmentNameCard result = new AttachmentNameCard();
        if (attachment != null && !TextUtils.isEmpty(attachment) &&
                key != null && !TextUtils.isEmpty(key)  &&
                attachmentData != null && !attachmentData.isEmpty()) {
            try {
                result.imageUrl = (String) attachmentData.get("img_url");
                result.uid = (long) ((double) attachmentData.get("uid"));
                result.userName = (String) attachmentData.get("user_name");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Wraps data in a single-element array, the same shape that unpackContent reads back. TXT
     * fills text, MEDIA fills media, and other types serialise an element with neither set. A null
     * type throws in the switch, and that is caught, so the method returns "[]".
     */
    public String packContent(MsgType type, String data) {
        String result = "[]";
        try {
            List<HimMessageContent> list = new ArrayList<>();
            HimMessageContent content = new HimMessageContent();
            switch (type) {
                case TXT:
                    content.text = data;
                    break;
                case MEDIA:
                    content.media = data;
                    break;
            }
            list.add(content);
            result = gson.toJson(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Produces a one-entry object {key: attachment}, which unpackAttachmentByKey reads back using
     * the same key that packContent stored as the media value. If serialisation throws, the method
     * returns "{}".
     */
    public String packAttachment(String key, Attachment attachment) {
        String result = "{}";
        try {
            Map<String, Object> attachmentObject = new HashMap<>();
            attachmentObject.put(key, attachment);
            result = gson.toJson(attachmentObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Builds a locally authored message: the sender is the logged-in user, and toUserId goes into
     * toUid or toGid depending on the chat type. isReply and isRead are both 1, the category is
     * fixed at 1, and createTime is the device clock in milliseconds.
     */
    public HimMessage createMessage(String seq, String content, String medias, long toUserId, MsgType msgType, ChatType chatType, MsgState msgState) {
        HimMessage message = new HimMessage();
        message.seq = seq;
        message.content = content;
        message.medias = medias;
        message.fromUid = HimSdk.getInstance().getLoginUserId();
        switch (chatType) {
            case P2P:
                message.toUid = toUserId;
                break;
            case Group:
                message.toGid = toUserId;
                break;
        }
        message.msgType = msgType.getValue();
        message.chatType = chatType.getValue();
        message.msgState = msgState.getValue();
        message.msgCategory = 1;
        message.createTime = System.currentTimeMillis();
        message.isReply = 1L;
        message.isRead = 1;
        return message;
    }

    /**
     * Recursively reads any JSON value into List, LinkedTreeMap, String, Boolean, null or a
     * number. Whole numbers become Long instead of Gson's default Double.
     */
    private class MapObjectTypeAdapter extends TypeAdapter<Object> {
        public Object read(JsonReader reader) throws IOException {
            switch (reader.peek()) {
                case BEGIN_ARRAY:
                    List<Object> list = new ArrayList<>();
                    reader.beginArray();
                    while (reader.hasNext()) {
                        list.add(read(reader));
                    }
                    reader.endArray();
                    return list;

                case BEGIN_OBJECT:
                    // LinkedTreeMap keeps keys in the order they appear in the JSON.
                    Map<String, Object> map = new LinkedTreeMap<>();
                    reader.beginObject();
                    while (reader.hasNext()) {
                        map.put(reader.nextName(), read(reader));
                    }
                    reader.endObject();
                    return map;

                case STRING:
                    return reader.nextString();

                case NUMBER:
                    // Every number is first read as a double. For example, 5 reads as 5.0 and
                    // becomes 5L, 2.5 stays a double, and 1e20 exceeds the long range and stays a
                    // double.
                    double dbNum = reader.nextDouble();
                    // 数字超过long的最大值，返回浮点类型
                    if (dbNum > 9223372036854775807L) {
                        return dbNum;
                    }
                    // 判断数字是否为整数值
                    long lngNum = (long) dbNum;
                    // For values below the long range, the cast clamps to Long.MIN_VALUE, so this
                    // comparison fails and the double is returned.
                    if (dbNum == lngNum) {
                        return lngNum;
                    } else {
                        return dbNum;
                    }

                case BOOLEAN:
                    return reader.nextBoolean();

                case NULL:
                    reader.nextNull();
                    return null;

                // Only value tokens are expected at this point. A name, end token or end of
                // document here throws.
                default:
                    throw new IllegalStateException();
            }
        }

        public void write(JsonWriter writer, Object value) throws IOException {

        }
    }

}
