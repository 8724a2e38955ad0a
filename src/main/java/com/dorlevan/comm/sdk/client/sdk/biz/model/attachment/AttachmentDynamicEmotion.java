/*
 * Animated-emoji attachment with title, name, URL and ext strings, filled by Gson from the JSON
 * keys given. It is sent through Parcel as the base fields followed by the four strings.
 */
package com.dorlevan.comm.sdk.client.sdk.biz.model.attachment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 动态表情
 */
public class AttachmentDynamicEmotion extends Attachment implements Parcelable {

    @SerializedName("title")
    public String title;
    @SerializedName("name")
    public String name;
    @SerializedName("url")
    public String url;
    @SerializedName("ext")
    public String ext;

    /**
     * Gson builds objects through this constructor when one exists, so a parsed emoji starts with
     * this tag before the JSON values are applied.
     */
    public AttachmentDynamicEmotion() {
        this.type = "new_dynamic_emoji";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(ext);
    }

    /**
     * Reads in the same order that writeToParcel writes; readString returns null wherever a null
     * was written.
     */
    protected AttachmentDynamicEmotion(Parcel in) {
        super(in);
        title = in.readString();
        name = in.readString();
        url = in.readString();
        ext = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AttachmentDynamicEmotion> CREATOR = new Creator<AttachmentDynamicEmotion>() {
        @Override
        public AttachmentDynamicEmotion createFromParcel(Parcel in) {
            return new AttachmentDynamicEmotion(in);
        }

        @Override
        public AttachmentDynamicEmotion[] newArray(int size) {
            return new AttachmentDynamicEmotion[size];
        }
    };
}
