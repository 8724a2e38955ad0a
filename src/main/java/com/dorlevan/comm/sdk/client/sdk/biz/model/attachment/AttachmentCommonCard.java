/*
 * Card attachment whose variant is the integer moduleId, mapped by Gson from the JSON key
 * module_id and carried through a Parcel after the base Attachment fields.
 */
package com.dorlevan.comm.sdk.client.sdk.biz.model.attachment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 通用卡片消息; the kinds of card differ by module id.
 */
public class AttachmentCommonCard extends Attachment implements Parcelable {

    @SerializedName("module_id")
    public int moduleId;

    public AttachmentCommonCard() {
        // New instances carry the type tag "common_card".
        this.type = "common_card";
    }

    protected AttachmentCommonCard(Parcel in) {
        // The base reads its fields first, then moduleId, matching the order writeToParcel writes
        // them.
        super(in);
        moduleId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(moduleId);
    }

    public static final Creator<AttachmentCommonCard> CREATOR = new Creator<AttachmentCommonCard>() {
        @Override
        public AttachmentCommonCard createFromParcel(Parcel in) {
            return new AttachmentCommonCard(in);
        }

        @Override
        public AttachmentCommonCard[] newArray(int size) {
            return new AttachmentCommonCard[size];
        }
    };
}
