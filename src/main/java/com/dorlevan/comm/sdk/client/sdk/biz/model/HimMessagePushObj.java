/*
 * Holds the extra object inside a push notice: a long key, an int type and a string content,
 * mapped by Gson from the keys key, type and content. It is parcelled as a long, an int and a
 * string, in that order, when HimMessagePush writes it.
 */
package com.dorlevan.comm.sdk.client.sdk.biz.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 推送消息扩展对象
 *
 */

public class HimMessagePushObj implements Parcelable {
    @SerializedName("key")
    public long key;
    @SerializedName("type")
    public int type;
    @SerializedName("content")
    public String content;

    public HimMessagePushObj() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The long, int, string order must match the reads in the Parcel constructor.
        dest.writeLong(this.key);
        dest.writeInt(this.type);
        dest.writeString(this.content);
    }

    protected HimMessagePushObj(Parcel in) {
        this.key = in.readLong();
        this.type = in.readInt();
        this.content = in.readString();
    }

    /**
     * readParcelable in HimMessagePush locates this field by name to rebuild the nested object.
     */
    public static final Parcelable.Creator<HimMessagePushObj> CREATOR = new Parcelable.Creator<HimMessagePushObj>() {
        @Override
        public HimMessagePushObj createFromParcel(Parcel source) {
            return new HimMessagePushObj(source);
        }

        @Override
        public HimMessagePushObj[] newArray(int size) {
            return new HimMessagePushObj[size];
        }
    };
}
