/*
 * Gift-pack attachment with an id, a title, content, a user id, a description and two free-form
 * strings, read from JSON by Gson and copied through Parcel. The seven fields follow the base
 * fields in a fixed, mixed sequence of longs and strings. The Parcel constructor must read them
 * back in that same sequence.
 */
package com.dorlevan.comm.sdk.client.sdk.biz.model.attachment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 礼包消息
 */
public class AttachmentGiftBag extends Attachment implements Parcelable {

    @SerializedName("id")
    public long id;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("uid")
    public long uid;
    @SerializedName("desc")
    public String desc;
    @SerializedName("ext_field")
    public String extFieldJson;
    @SerializedName("ext")
    public String ext;

    public AttachmentGiftBag() {
        this.type = "gift_bag";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Types matter as well as order. If id were read with readString instead of readLong, the
        // reader would consume bytes meant for later fields, and every value after it would be
        // wrong.
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeLong(uid);
        dest.writeString(desc);
        dest.writeString(extFieldJson);
        dest.writeString(ext);
    }

    protected AttachmentGiftBag(Parcel in) {
        super(in);
        id = in.readLong();
        title = in.readString();
        content = in.readString();
        uid = in.readLong();
        desc = in.readString();
        extFieldJson = in.readString();
        ext = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AttachmentGiftBag> CREATOR = new Creator<AttachmentGiftBag>() {
        @Override
        public AttachmentGiftBag createFromParcel(Parcel in) {
            return new AttachmentGiftBag(in);
        }

        @Override
        public AttachmentGiftBag[] newArray(int size) {
            return new AttachmentGiftBag[size];
        }
    };
}
