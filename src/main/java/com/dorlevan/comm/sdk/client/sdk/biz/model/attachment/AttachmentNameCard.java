/*
 * Contact-card attachment with a user id, a user name and an image URL, mapped from JSON by Gson
 * and sent through Parcel. Besides these fields, type is written again at the end of the parcel
 * and read back last.
 */
package com.dorlevan.comm.sdk.client.sdk.biz.model.attachment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 名片消息
 */
public class AttachmentNameCard extends Attachment implements Parcelable {

    @SerializedName("uid")
    public long uid;
    @SerializedName("user_name")
    public String userName;
    @SerializedName("img_url")
    public String imageUrl;

    public AttachmentNameCard() {
        this.type = "name_card";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(uid);
        dest.writeString(userName);
        dest.writeString(imageUrl);
        // Because this is the final write, the matching readString in the Parcel constructor runs
        // after super(in). The type read from the parcel is therefore the value the object ends up
        // with.
        dest.writeString(type);
    }

    protected AttachmentNameCard(Parcel in) {
        super(in);
        uid = in.readLong();
        userName = in.readString();
        imageUrl = in.readString();
        type = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AttachmentNameCard> CREATOR = new Creator<AttachmentNameCard>() {
        @Override
        public AttachmentNameCard createFromParcel(Parcel in) {
            return new AttachmentNameCard(in);
        }

        @Override
        public AttachmentNameCard[] newArray(int size) {
            return new AttachmentNameCard[size];
        }
    };
}
