/*
 * Gift-message attachment with content text, a JSON-text field and an ext string, read from JSON
 * by Gson and passed through Parcel. writeToParcel and the Parcel constructor handle the base
 * fields first and then these three strings in one fixed order.
 */
package com.dorlevan.comm.sdk.client.sdk.biz.model.attachment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 礼物消息
 */
public class AttachmentGift extends Attachment implements Parcelable {

    @SerializedName("content")
    public String content;
    /**
     * Held as a String, so Gson expects a string value under "ext_field", and nothing here parses
     * its contents.
     */
    @SerializedName("ext_field")
    public String extFieldJson;
    @SerializedName("ext")
    public String ext;

    public AttachmentGift() {
        this.type = "gift";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(content);
        dest.writeString(extFieldJson);
        dest.writeString(ext);
    }

    protected AttachmentGift(Parcel in) {
        super(in);
        content = in.readString();
        extFieldJson = in.readString();
        ext = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AttachmentGift> CREATOR = new Creator<AttachmentGift>() {
        @Override
        public AttachmentGift createFromParcel(Parcel in) {
            return new AttachmentGift(in);
        }

        @Override
        public AttachmentGift[] newArray(int size) {
            return new AttachmentGift[size];
        }
    };
}
