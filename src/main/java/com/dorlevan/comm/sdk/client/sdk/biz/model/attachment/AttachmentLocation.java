/*
 * Location attachment holding a map image URL, longitude, latitude, a link URL and an address,
 * mapped from JSON by Gson and copied through a Parcel after the base Attachment fields.
 */
package com.dorlevan.comm.sdk.client.sdk.biz.model.attachment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 位置消息
 */
public class AttachmentLocation extends Attachment implements Parcelable {

    @SerializedName("img_url")
    public String imageUrl;
    @SerializedName("longitude")
    public double longitude;
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("url")
    public String url;
    @SerializedName("address")
    public String address;

    public AttachmentLocation() {
        // New instances carry the type tag "location".
        this.type = "location";
    }

    protected AttachmentLocation(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them; swapping the two doubles
        // would exchange the coordinates without any error, and a string read out of place would
        // shift every later field.
        super(in);
        imageUrl = in.readString();
        longitude = in.readDouble();
        latitude = in.readDouble();
        url = in.readString();
        address = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(imageUrl);
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
        dest.writeString(url);
        dest.writeString(address);
    }

    public static final Creator<AttachmentLocation> CREATOR = new Creator<AttachmentLocation>() {
        @Override
        public AttachmentLocation createFromParcel(Parcel in) {
            return new AttachmentLocation(in);
        }

        @Override
        public AttachmentLocation[] newArray(int size) {
            return new AttachmentLocation[size];
        }
    };
}
