/*
 * Holds one user's profile, with ids, display URLs, times, level, description and six generic
 * extra columns, and carries it between components through Parcelable. The no-argument constructor
 * presets infoType to INTO_TYPE_USER. Parcelling writes the fields in a fixed order that the
 * Parcel constructor reads back identically. userType is meant to hold USER_TYPE_NORMAL or
 * USER_TYPE_CUSTOMER, and a default object has userType 0, which is USER_TYPE_NORMAL.
 */
package com.dorlevan.comm.sdk.client.sdk.biz.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户信息
 *
 */

public class HimUser implements Parcelable {
    /**用户类型 - 普通客户*/
    public static final int USER_TYPE_NORMAL = 0;
    /** 用户类型 - 商家客户 */
    public static final int USER_TYPE_CUSTOMER = 1;
	/** 信息类型 - 用户信息 */
	public static final int INTO_TYPE_USER = 1;

    /** 用户ID */
    public long uid;
    /** 用户类型 */
    public int userType;
    /** 用户昵称 */
    public String name;
    /** 用户头像 */
    public String faceUrl;
    /** 挂件URL */
    public String pendantUrl;
	/** 气泡URL */
	public String bubbleUrl;
    /** 置顶时间 */
    public long stickTime;
    /** 信息类型：1-用户信息 */
    public long infoType;
	/** 创建时间 */
	public long createTime;
	/** 用户等级 */
	public int level;
	/** 个人简介 */
	public String desc;
	/** 封面URL */
	public String backgroundUrl;
    /** 扩展字段 */
    public int extraColumn1;
    /** 扩展字段 */
    public int extraColumn2;
    /** 扩展字段 */
    public int extraColumn3;
    /** 扩展字段 */
    public String extraColumn4;
    /** 扩展字段 */
    public String extraColumn5;
    /** 扩展字段 */
    public String extraColumn6;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write sequence is the parcel layout: long, int, four strings, three longs, int, two
        // strings, three ints and three strings. The Parcel constructor must keep that exact
        // sequence.
        dest.writeLong(this.uid);
        dest.writeInt(this.userType);
        dest.writeString(this.name);
        dest.writeString(this.faceUrl);
        dest.writeString(this.pendantUrl);
		dest.writeString(this.bubbleUrl);
        dest.writeLong(this.stickTime);
        // infoType is a long even though INTO_TYPE_USER is an int, so it is written with writeLong
        // and read with readLong.
        dest.writeLong(this.infoType);
		dest.writeLong(this.createTime);
		dest.writeInt(this.level);
		dest.writeString(this.desc);
		dest.writeString(this.backgroundUrl);
        dest.writeInt(this.extraColumn1);
        dest.writeInt(this.extraColumn2);
        dest.writeInt(this.extraColumn3);
        dest.writeString(this.extraColumn4);
        dest.writeString(this.extraColumn5);
        dest.writeString(this.extraColumn6);
    }

    public HimUser() {
        // Only this constructor sets infoType to 1. An object rebuilt from a Parcel takes whatever
        // infoType was written, even if it was changed after construction.
        this.infoType = INTO_TYPE_USER;
    }

    /**
     * Reads the fields in the same order and with the same types as writeToParcel. A field added
     * to one method but not the other shifts every later value.
     */
    protected HimUser(Parcel in) {
        this.uid = in.readLong();
        this.userType = in.readInt();
        this.name = in.readString();
        this.faceUrl = in.readString();
        this.pendantUrl = in.readString();
		this.bubbleUrl = in.readString();
        this.stickTime = in.readLong();
        this.infoType = in.readLong();
		this.createTime = in.readLong();
		this.level = in.readInt();
		this.desc = in.readString();
		this.backgroundUrl = in.readString();
        this.extraColumn1 = in.readInt();
        this.extraColumn2 = in.readInt();
        this.extraColumn3 = in.readInt();
        this.extraColumn4 = in.readString();
        this.extraColumn5 = in.readString();
        this.extraColumn6 = in.readString();
    }

    /**
     * Android finds this by name to unparcel users and to allocate arrays of them.
     */
    public static final Creator<HimUser> CREATOR = new Creator<HimUser>() {
        @Override
        public HimUser createFromParcel(Parcel source) {
            return new HimUser(source);
        }

        @Override
        public HimUser[] newArray(int size) {
            return new HimUser[size];
        }
    };

	@Override
	public String toString() {
		// Prints every field. String fields are quoted, so null and empty values can be told
		// apart.
		return "HimUser{" +
				"uid=" + uid +
				", userType=" + userType +
				", name='" + name + '\'' +
				", faceUrl='" + faceUrl + '\'' +
				", pendantUrl='" + pendantUrl + '\'' +
				", bubbleUrl='" + bubbleUrl + '\'' +
				", stickTime=" + stickTime +
				", infoType=" + infoType +
				", createTime=" + createTime +
				", level=" + level +
				", desc='" + desc + '\'' +
				", backgroundUrl='" + backgroundUrl + '\'' +
				", extraColumn1=" + extraColumn1 +
				", extraColumn2=" + extraColumn2 +
				", extraColumn3=" + extraColumn3 +
				", extraColumn4='" + extraColumn4 + '\'' +
				", extraColumn5='" + extraColumn5 + '\'' +
				", extraColumn6='" + extraColumn6 + '\'' +
				'}';
	}
}
