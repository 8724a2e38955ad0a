/*
 * Hand-game attachment tagged "dice", carrying name, description and ext strings. Gson maps the
 * JSON key "des" to desc, and Parcel copies the base fields and then these three strings.
 */
package com.dorlevan.comm.sdk.client.sdk.biz.model.attachment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 猜拳
 */
public class AttachmentFingerGuessing extends Attachment implements Parcelable {

    @SerializedName("name")
    public String name;
    @SerializedName("des")
    public String desc;
    @SerializedName("ext")
    public String ext;

    public AttachmentFingerGuessing() {
        // Objects built here carry "dice" in type, not a value taken from the class name.
        this.type = "dice";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeString(ext);
    }

    /**
     * Reading mirrors writeToParcel: the base fields, then name, desc and ext. Any change to one
     * side needs the same change on the other.
     */
    protected AttachmentFingerGuessing(Parcel in) {
        super(in);
        name = in.readString();
        desc = in.readString();
        ext = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AttachmentFingerGuessing> CREATOR = new Creator<AttachmentFingerGuessing>() {
        @Override
        public AttachmentFingerGuessing createFromParcel(Parcel in) {
            return new AttachmentFingerGuessing(in);
        }

        @Override
        public AttachmentFingerGuessing[] newArray(int size) {
            return new AttachmentFingerGuessing[size];
        }
    };
}
