/*
 * Voice-message attachment that extends the file attachment with an image URL, a play duration and
 * an inline base64 payload. Gson maps these fields to the JSON keys given, and Parcel copies them.
 * Both writeToParcel and the Parcel constructor handle the file fields first and then these three,
 * so the two sequences must stay in step.
 */
package com.dorlevan.comm.sdk.client.sdk.biz.model.attachment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 语音消息
 */
public class AttachmentAudio extends AttachmentFile implements Parcelable {

    @SerializedName("img_url")
    public String imageUrl;
    /**
     * 播放时长
     */
    @SerializedName("play_time")
    public int playTime;
    @SerializedName("base64")
    public String base64;

    /**
     * Java runs AttachmentFile() first, which sets the tag to "file"; this line then replaces it
     * with "audio".
     */
    public AttachmentAudio() {
        this.type = "audio";
    }

    protected AttachmentAudio(Parcel in) {
        super(in);
        imageUrl = in.readString();
        playTime = in.readInt();
        base64 = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(imageUrl);
        dest.writeInt(playTime);
        dest.writeString(base64);
    }

    public static final Creator<AttachmentAudio> CREATOR = new Creator<AttachmentAudio>() {
        @Override
        public AttachmentAudio createFromParcel(Parcel in) {
            return new AttachmentAudio(in);
        }

        @Override
        public AttachmentAudio[] newArray(int size) {
            return new AttachmentAudio[size];
        }
    };
}
