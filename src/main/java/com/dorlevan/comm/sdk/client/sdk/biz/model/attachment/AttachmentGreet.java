/*
 * Greeting attachment with content text, a JSON-text field and an ext string, read from JSON by
 * Gson. It is copied through Parcel as the base fields followed by these three strings.
 */
package com.dorlevan.comm.sdk.client.sdk.biz.model.attachment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 打招呼
 */
public class AttachmentGreet extends Attachment implements Parcelable {

    @SerializedName("content")
    public String content;
    @SerializedName("ext_field")
    public String extFieldJson;
    @SerializedName("ext")
    public String ext;

    /**
     * Gson uses this constructor when it creates objects, so parsed greetings start with type
     * "greet" before the JSON values are set.
     */
    public AttachmentGreet() {
        this.type = "greet";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(content);
        dest.writeString(extFieldJson);
        dest.writeString(ext);
    }

    /**
     * Order must match writeToParcel: content, then extFieldJson, then ext.
     */
    protected AttachmentGreet(Parcel in) {
        super(in);
        content = in.readString();
        extFieldJson = in.readString();
        ext = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AttachmentGreet> CREATOR = new Creator<AttachmentGreet>() {
        @Override
        public AttachmentGreet createFromParcel(Parcel in) {
            return new AttachmentGreet(in);
        }

        @Override
        public AttachmentGreet[] newArray(int size) {
            return new AttachmentGreet[size];
        }
    };
}
