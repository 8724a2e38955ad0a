/*
 * Holds the server's reply to a sent message. It is filled from JSON by Gson through the
 * SerializedName keys, for example msg_id into msgId, and can be parcelled. Its seq, msgId,
 * createTime, syncId and msgState fields share names and types with fields of HimMessage. The
 * three ext strings are carried through without interpretation.
 */
package com.dorlevan.comm.sdk.client.sdk.biz.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 发送消息响应体
 *
 */

public class HimMessageAck implements Parcelable {
    @SerializedName("code")
    public int code;
    @SerializedName("seq")
    public String seq;
    @SerializedName("msg_id")
    public String msgId;
    @SerializedName("create_time")
    public long createTime;
    @SerializedName("sync_id")
    public long syncId;
    @SerializedName("msg_state")
    public int msgState;
    @SerializedName("ext1")
    public String ext1;
    @SerializedName("ext2")
    public String ext2;
    @SerializedName("ext3")
    public String ext3;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly. Three ints
        // or longs come first, then the strings, and a change to either method alone breaks
        // decoding.
        dest.writeInt(this.code);
        dest.writeString(this.seq);
        dest.writeString(this.msgId);
        dest.writeLong(this.createTime);
        dest.writeLong(this.syncId);
        dest.writeInt(this.msgState);
        dest.writeString(this.ext1);
        dest.writeString(this.ext2);
        dest.writeString(this.ext3);
    }

    /**
     * Leaves every field at its default: 0 for numbers and null for strings. Gson can create the
     * object through this no-argument constructor before it sets the mapped fields.
     */
    public HimMessageAck() {
    }

    /**
     * Assigns all nine fields exactly as given, with no checks, so null strings and any code or
     * state value are accepted.
     */
    public HimMessageAck(int code, String seq, String msgId, long createTime, long syncId, int msgState, String ext1, String ext2, String ext3) {
        this.code = code;
        this.seq = seq;
        this.msgId = msgId;
        this.createTime = createTime;
        this.syncId = syncId;
        this.msgState = msgState;
        this.ext1 = ext1;
        this.ext2 = ext2;
        this.ext3 = ext3;
    }

    protected HimMessageAck(Parcel in) {
        this.code = in.readInt();
        this.seq = in.readString();
        this.msgId = in.readString();
        this.createTime = in.readLong();
        this.syncId = in.readLong();
        this.msgState = in.readInt();
        this.ext1 = in.readString();
        this.ext2 = in.readString();
        this.ext3 = in.readString();
    }

    /**
     * Android calls this to rebuild acks from a Parcel and to allocate arrays of them.
     */
    public static final Creator<HimMessageAck> CREATOR = new Creator<HimMessageAck>() {
        @Override
        public HimMessageAck createFromParcel(Parcel source) {
            return new HimMessageAck(source);
        }

        @Override
        public HimMessageAck[] newArray(int size) {
            return new HimMessageAck[size];
        }
    };
}
