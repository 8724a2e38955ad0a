/*
 * Base of the Parcelable attachments: it writes type first, and each subclass calls
 * super.writeToParcel before adding its own fields, so a reader must take type first and then the
 * fields in the subclass's order.
 */
package com.dorlevan.comm.sdk.client.sdk.biz.model.attachment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Base of the media attachments of a message; each kind sets its type name.
 */
public abstract class Attachment implements Parcelable {

    @SerializedName("type")
    public String type;

    public Attachment() {
    }

    protected Attachment(Parcel in) {
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
