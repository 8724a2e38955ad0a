/*
 * Image-message attachment that adds an image URL, a path, and a pixel width and height to the
 * file attachment's URL, name and size. Gson maps JSON keys onto all of them. Parcel copies the
 * file fields first and then these four.
 */
package com.dorlevan.comm.sdk.client.sdk.biz.model.attachment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 图片消息
 */
public class AttachmentImage extends AttachmentFile implements Parcelable {

    /**
     * 图片地址
     */
    @SerializedName("img_url")
    public String imageUrl;
    @SerializedName("path")
    public String path;
    /**
     * 图片宽度
     */
    @SerializedName("width")
    public int width;
    /**
     * 图片高度
     */
    @SerializedName("height")
    public int height;

    /**
     * AttachmentFile() runs first and sets "file"; this line replaces it with "img", so images
     * carry their own tag.
     */
    public AttachmentImage() {
        this.type = "img";
    }

    /**
     * super(in) must read exactly what super.writeToParcel wrote, which leaves the parcel
     * positioned at imageUrl.
     */
    protected AttachmentImage(Parcel in) {
        super(in);
        imageUrl = in.readString();
        path = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(imageUrl);
        dest.writeString(path);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public static final Creator<AttachmentImage> CREATOR = new Creator<AttachmentImage>() {
        @Override
        public AttachmentImage createFromParcel(Parcel in) {
            return new AttachmentImage(in);
        }

        @Override
        public AttachmentImage[] newArray(int size) {
            return new AttachmentImage[size];
        }
    };
}
