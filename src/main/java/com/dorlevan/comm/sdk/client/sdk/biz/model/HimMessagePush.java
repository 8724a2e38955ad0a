/*
 * Holds a pushed message notice: category, target group, creation time and a nested
 * HimMessagePushObj. Gson fills these from the keys msg_category, to_gid, create_time and ext_obj,
 * and the nested object is parsed into its own class. When parcelled, the nested object goes
 * through writeParcelable and comes back through readParcelable.
 */
package com.dorlevan.comm.sdk.client.sdk.biz.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 消息
 *
 */

public class HimMessagePush implements Parcelable {
    @SerializedName("msg_category")
    public int msgCategory;
    @SerializedName("to_gid")
    public long toGid;
    @SerializedName("create_time")
    public long createTime;
    @SerializedName("ext_obj")
    public HimMessagePushObj extObj;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.msgCategory);
        dest.writeLong(this.toGid);
        dest.writeLong(this.createTime);
        // writeParcelable records the class name before the object's own fields and passes flags
        // down. A null extObj is written as a null marker and reads back as null.
        dest.writeParcelable(this.extObj, flags);
    }

    public HimMessagePush() {
    }

    protected HimMessagePush(Parcel in) {
        this.msgCategory = in.readInt();
        this.toGid = in.readLong();
        this.createTime = in.readLong();
        // The class loader of HimMessagePushObj is used to resolve the class name written by
        // writeParcelable and to find its CREATOR.
        this.extObj = in.readParcelable(HimMessagePushObj.class.getClassLoader());
    }

    public static final Parcelable.Creator<HimMessagePush> CREATOR = new Parcelable.Creator<HimMessagePush>() {
        @Override
        public HimMessagePush createFromParcel(Parcel source) {
            return new HimMessagePush(source);
        }

        @Override
        public HimMessagePush[] newArray(int size) {
            return new HimMessagePush[size];
        }
    };

    @Override
    public String toString() {
        // extObj is appended through its own toString. HimMessagePushObj does not override
        // toString, so this part shows the default class-and-hash form.
        return "HimMessagePush{" +
                "msgCategory=" + msgCategory +
                ", toGid=" + toGid +
                ", createTime=" + createTime +
                ", extObj=" + extObj +
                '}';
    }
}
