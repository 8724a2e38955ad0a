/*
 * Generic file attachment with a URL, a name and a size, and the base class for the audio, image
 * and video attachments. Those subclasses call super(in) and super.writeToParcel, so they read and
 * write these three fields before their own.
 */
package com.dorlevan.comm.sdk.client.sdk.biz.model.attachment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 文件类型
 */
public class AttachmentFile extends Attachment implements Parcelable {

    @SerializedName("url")
    public String url;
    @SerializedName("name")
    public String name;
    @SerializedName("size")
    public long size;

    public AttachmentFile() {
        this.type = "file";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding, removing or reordering fields here shifts the parcel layout of every subclass,
        // so both methods must change together.
        super.writeToParcel(dest, flags);
        dest.writeString(url);
        dest.writeString(name);
        dest.writeLong(size);
    }

    protected AttachmentFile(Parcel in) {
        super(in);
        url = in.readString();
        name = in.readString();
        size = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AttachmentFile> CREATOR = new Creator<AttachmentFile>() {
        @Override
        public AttachmentFile createFromParcel(Parcel in) {
            return new AttachmentFile(in);
        }

        @Override
        public AttachmentFile[] newArray(int size) {
            return new AttachmentFile[size];
        }
    };
}
