/*
 * Challenge-invitation attachment holding a user id, text, an image URL, a module id and two
 * free-form strings, one of them named as JSON text. Gson maps these fields from JSON, and Parcel
 * copies them. The no-argument constructor fixes the type tag, and the Parcel constructor rebuilds
 * the object from data written by writeToParcel.
 */
package com.dorlevan.comm.sdk.client.sdk.biz.model.attachment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 约战
 */
public class AttachmentBattle extends Attachment implements Parcelable {

    @SerializedName("uid")
    public long uid;
    @SerializedName("content")
    public String content;
    @SerializedName("img_url")
    public String imageUrl;
    @SerializedName("module_id")
    public int moduleId;
    @SerializedName("ext_field")
    public String extFieldJson;
    @SerializedName("ext")
    public String ext;

    public AttachmentBattle() {
        this.type = "yue_zhan";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base-class fields go first because the Parcel constructor calls super(in) before it
        // reads anything else. The six fields after it must keep this exact order and these exact
        // types, or every later read is misaligned.
        super.writeToParcel(dest, flags);
        dest.writeLong(uid);
        dest.writeString(content);
        dest.writeString(imageUrl);
        dest.writeInt(moduleId);
        dest.writeString(extFieldJson);
        dest.writeString(ext);
    }

    protected AttachmentBattle(Parcel in) {
        super(in);
        uid = in.readLong();
        content = in.readString();
        imageUrl = in.readString();
        moduleId = in.readInt();
        extFieldJson = in.readString();
        ext = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AttachmentBattle> CREATOR = new Creator<AttachmentBattle>() {
        @Override
        public AttachmentBattle createFromParcel(Parcel in) {
            return new AttachmentBattle(in);
        }

        @Override
        public AttachmentBattle[] newArray(int size) {
            return new AttachmentBattle[size];
        }
    };

}
