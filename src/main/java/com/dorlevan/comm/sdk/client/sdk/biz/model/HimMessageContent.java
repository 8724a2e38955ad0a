/*
 * Holds a message body as a text string and a media string. Gson maps these from the JSON keys
 * text and media, and they are parcelled as two strings, text first.
 */
package com.dorlevan.comm.sdk.client.sdk.biz.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 消息内容
 *
 */

public class HimMessageContent implements Parcelable {
    @SerializedName("text")
    public String text;
    @SerializedName("media")
    public String media;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The text-then-media order must match the read order in the Parcel constructor; swapping
        // one side would exchange the two values.
        dest.writeString(this.text);
        dest.writeString(this.media);
    }

    public HimMessageContent() {
    }

    protected HimMessageContent(Parcel in) {
        this.text = in.readString();
        this.media = in.readString();
    }

    public static final Parcelable.Creator<HimMessageContent> CREATOR = new Parcelable.Creator<HimMessageContent>() {
        @Override
        public HimMessageContent createFromParcel(Parcel source) {
            return new HimMessageContent(source);
        }

        @Override
        public HimMessageContent[] newArray(int size) {
            return new HimMessageContent[size];
        }
    };

    @Override
    public String toString() {
        // Both values are quoted, so an empty string shows as '' and a missing one as null.
        return "HimMessageContent{" +
                "text='" + text + '\'' +
                ", media='" + media + '\'' +
                '}';
    }
}
