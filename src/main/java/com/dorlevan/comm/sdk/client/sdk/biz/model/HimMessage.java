/*
 * Holds one chat message as plain public fields and carries it between Android components or
 * processes through Parcelable. writeToParcel writes every field in a fixed order, the Parcel
 * constructor reads them back in that same order, and CREATOR is the entry point Android uses to
 * rebuild instances; HimMessagePage passes that CREATOR to rebuild its message list. The integer
 * constants give the codes used in chatType, msgType, msgCategory, msgState, isRead and isReply,
 * and the string constants the codes for acceptType. No field is validated, so any value can be
 * stored and will be parcelled as is.
 */
package com.dorlevan.comm.sdk.client.sdk.biz.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 消息体实体类
 *
 */
public class HimMessage implements Parcelable {

    /** 消息类型 – 文本 */
    public static final int MSG_TYPE_TXT = 1;
    /** 消息类型 – 媒体文件 */
    public static final int MSG_TYPE_MEDIA = 2;
    /** 消息类型 – 提醒 */
    public static final int MSG_TYPE_AT_SOMEONE = 3;
    /** 消息类型 – 全体成员 */
    public static final int MSG_TYPE_AT_ALL = 4;

    /** 消息分类 –单聊 */
    public static final int MSG_CATEGORY_CHAT = 1;
    /** 消息分类 –系统消息 */
    public static final int MSG_CATEGORY_SYSTEM = 2;
    /** 消息分类 –群系统消息 */
    public static final int MSG_CATEGORY_SYSTEM_GROUP = 3;

    /** 接收类型 – 接收并通知 */
    public static final String ACCEPT_TYPE_ACCEPT = "1";
    /** 接收类型 – 接收不通知 */
    public static final String ACCEPT_TYPE_ACCEPT_NOT_NOTIFY = "2";
    /** 接收类型 – 拒绝 */
    public static final String ACCEPT_TYPE_REJECT = "3";

    /** 消息状态 –待发送 */
    public static final int MSG_STATE_SENDING = 1;
    /** 消息状态 –已发送 */
    public static final int MSG_STATE_SUCCESS = 2;
    /** 消息状态 –发送失败 */
    public static final int MSG_STATE_FAILED = 3;
    /** 消息状态 –消息超时 */
    public static final int MSG_STATE_TIMEOUT = 4;
    /** 消息状态 –待上传 */
    public static final int MSG_STATE_UPLOADING = 5;
    /** 消息状态 –上传失败 */
    public static final int MSG_STATE_UPLOADING_FAILED = 3;

    /** 已读 */
    public static final int READ_STATE_READ = 1;
    /** 未读 */
    public static final int READ_STATE_UNREAD = 0;

    /** 是回复本人 */
    public static final long IS_REPLY_SELF = 1;
    /** 是回复他人 */
    public static final long IS_REPLY_OPPOSITE = 0;

    /** 会话类型 – 单聊 */
    public static final int CHAT_TYPE_P2P = 1;     // 会话类型 – 单聊
    /** 会话类型 – 群聊 */
    public static final int CHAT_TYPE_GROUP = 2;  // 会话类型 – 群聊
    /** 会话类型 – 直播间房间 */
    public static final int CHAT_TYPE_ROOM = 3;  // 会话类型 – 直播间房间

    /** 客户端定义全局唯一ID */
    public long localId;
    /** 同步消息ID */
    public long syncId;
    /** 会话类型 */
    public int chatType;
    /** 消息类型 */
    public int msgType;
    /** 消息类别 */
    public int msgCategory;
    /** 分配的消息ID */
    public String msgId;
    /** 接收消息用户ID */
    public long toUid;
    /** 接收消息群ID */
    public long toGid;
    /** 发送方用户ID */
    public long fromUid;
    /** 发送方的时间 */
    public long createTime;
    /** 消息状态 */
    public int msgState;
    /** 序列号 */
    public String seq;
    /** 消息内容(为Json) */
    public String content;
    /** 媒体内容(Json格式) */
    public String medias;
    /** 已读 1已读、0未读 */
    public int isRead;
    /** 0 回复他人；1 回自己 */
    public long isReply;
    /** 接收类型, ACCEPT_TYPE_ACCEPT等 */
    public String acceptType;
    /** 扩展字段 */
    public int extraColumn1;
    /** 扩展字段 */
    public int extraColumn2;
    /** 扩展字段 */
    public int extraColumn3;
    /** 扩展字段 */
    public String extraColumn4;
    /** 扩展字段 */
    public String extraColumn5;
    /** 扩展字段 */
    public String extraColumn6;
    /** 上传进度 */
    public int uploadProgress;
    /** 是否正在重新发送 */
    public boolean isResend;

    /**
     * 是否是自己发的消息
     */
    public boolean isReplySelf() {
        // isReply is a long compared directly with IS_REPLY_SELF (1). IS_REPLY_OPPOSITE (0) and
        // any other value, such as 2, both give false.
        return isReply == IS_REPLY_SELF;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel layout. Each write must be matched by a read of
        // the same type at the same position in the Parcel constructor, or every field after a
        // mismatch is read from the wrong offset. A new field has to be added to both methods in
        // the same place.
        dest.writeLong(this.localId);
        dest.writeLong(this.syncId);
        dest.writeInt(this.chatType);
        dest.writeInt(this.msgType);
        dest.writeInt(this.msgCategory);
        // writeString accepts null, and the matching readString returns null, so unset strings
        // come back unset.
        dest.writeString(this.msgId);
        dest.writeLong(this.toUid);
        dest.writeLong(this.toGid);
        dest.writeLong(this.fromUid);
        dest.writeLong(this.createTime);
        dest.writeInt(this.msgState);
        dest.writeString(this.seq);
        dest.writeString(this.content);
        dest.writeString(this.medias);
        dest.writeInt(this.isRead);
        dest.writeLong(this.isReply);
        dest.writeString(this.acceptType);
        dest.writeInt(this.extraColumn1);
        dest.writeInt(this.extraColumn2);
        dest.writeInt(this.extraColumn3);
        dest.writeString(this.extraColumn4);
        dest.writeString(this.extraColumn5);
        dest.writeString(this.extraColumn6);
        dest.writeInt(this.uploadProgress);
        // The boolean is stored as a single byte: 1 for true, 0 for false.
        dest.writeByte(this.isResend ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves numbers at 0, strings null and isResend false. Since 0 equals READ_STATE_UNREAD and
     * IS_REPLY_OPPOSITE, a new message reads as unread and not from self until the fields are set.
     */
    public HimMessage() {
    }

    /**
     * Mirrors writeToParcel field by field. It is protected, so outside code rebuilds instances
     * through CREATOR.
     */
    protected HimMessage(Parcel in) {
        this.localId = in.readLong();
        this.syncId = in.readLong();
        this.chatType = in.readInt();
        this.msgType = in.readInt();
        this.msgCategory = in.readInt();
        this.msgId = in.readString();
        this.toUid = in.readLong();
        this.toGid = in.readLong();
        this.fromUid = in.readLong();
        this.createTime = in.readLong();
        this.msgState = in.readInt();
        this.seq = in.readString();
        this.content = in.readString();
        this.medias = in.readString();
        this.isRead = in.readInt();
        this.isReply = in.readLong();
        this.acceptType = in.readString();
        this.extraColumn1 = in.readInt();
        this.extraColumn2 = in.readInt();
        this.extraColumn3 = in.readInt();
        this.extraColumn4 = in.readString();
        this.extraColumn5 = in.readString();
        this.extraColumn6 = in.readString();
        this.uploadProgress = in.readInt();
        // Any nonzero byte reads back as true.
        this.isResend = in.readByte() != 0;
    }

    /**
     * Android finds this field by its exact name when unparcelling, so it must stay public,
     * static, final and named CREATOR.
     */
    public static final Parcelable.Creator<HimMessage> CREATOR = new Parcelable.Creator<HimMessage>() {
        @Override
        public HimMessage createFromParcel(Parcel source) {
            return new HimMessage(source);
        }

        @Override
        public HimMessage[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, which Parcel uses when
            // reading typed arrays.
            return new HimMessage[size];
        }
    };

    @Override
    public String toString() {
        // Prints every field. String fields are wrapped in single quotes, except acceptType, and
        // null strings print as null.
        return "HimMessage{" +
                "localId=" + localId +
                ", syncId=" + syncId +
                ", chatType=" + chatType +
                ", msgType=" + msgType +
                ", msgCategory=" + msgCategory +
                ", msgId='" + msgId + '\'' +
                ", toUid=" + toUid +
                ", toGid=" + toGid +
                ", fromUid=" + fromUid +
                ", createTime=" + createTime +
                ", msgState=" + msgState +
                ", seq='" + seq + '\'' +
                ", content='" + content + '\'' +
                ", medias='" + medias + '\'' +
                ", isRead=" + isRead +
                ", isReply=" + isReply +
                ", acceptType=" + acceptType +
                ", extraColumn1=" + extraColumn1 +
                ", extraColumn2=" + extraColumn2 +
                ", extraColumn3=" + extraColumn3 +
                ", extraColumn4='" + extraColumn4 + '\'' +
                ", extraColumn5='" + extraColumn5 + '\'' +
                ", extraColumn6='" + extraColumn6 + '\'' +
                ", uploadProgress=" + uploadProgress +
                ", isResend=" + isResend +
                '}';
    }
}
