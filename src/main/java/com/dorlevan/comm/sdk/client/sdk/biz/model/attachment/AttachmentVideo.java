/*
 * Video-message attachment that adds an image URL, a play duration, a width and a height to the
 * file attachment's fields. Gson maps the JSON keys onto them. Parcel copies the file fields first
 * and then these four.
 */
package com.dorlevan.comm.sdk.client.sdk.biz.model.attachment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 视频消息
 */
public class AttachmentVideo extends AttachmentFile implements Parcelable {

    @SerializedName("img_url")
    public String imageUrl;
    /**
     * 播放时长
     */
    @SerializedName("play_time")
    public int playTime;
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;

    /**
     * The implicit AttachmentFile() call sets "file" before this line replaces it with "video".
     */
    public AttachmentVideo() {
        this.type = "video";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(imageUrl);
        dest.writeInt(playTime);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    /**
     * After super(in), reads a string and then three ints, mirroring writeToParcel field for
     * field.
     */
    protected AttachmentVideo(Parcel in) {
        super(in);
        imageUrl = in.readString();
        playTime = in.readInt();
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AttachmentVideo> CREATOR = new Creator<AttachmentVideo>() {
        @Override
        public AttachmentVideo createFromParcel(Parcel in) {
            return new AttachmentVideo(in);
        }

        @Override
        public AttachmentVideo[] newArray(int size) {
            return new AttachmentVideo[size];
        }
    };
}
