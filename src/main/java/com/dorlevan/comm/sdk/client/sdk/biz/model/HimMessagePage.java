/*
 * Pairs a fetchType string with a list of HimMessage. The page is parcelled by writing the string
 * and then the list, and the list is rebuilt through HimMessage.CREATOR, so each element follows
 * HimMessage's parcel layout.
 */
package com.dorlevan.comm.sdk.client.sdk.biz.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 消息数据
 *
 */

public class HimMessagePage implements Parcelable {

	/** 请求来源 */
	public String fetchType;
	/** 消息列表 */
	public List<HimMessage> msgList;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.fetchType);
		// writeTypedList writes the list length and then each element through its own
		// writeToParcel. A null list is written as a negative length, so it reads back as null
		// rather than empty.
		dest.writeTypedList(this.msgList);
	}

	public HimMessagePage() {
	}

	protected HimMessagePage(Parcel in) {
		this.fetchType = in.readString();
		// The HimMessage creator must be given here because the typed list stores no class names.
		this.msgList = in.createTypedArrayList(HimMessage.CREATOR);
	}

	public static final Parcelable.Creator<HimMessagePage> CREATOR = new Parcelable.Creator<HimMessagePage>() {
		@Override
		public HimMessagePage createFromParcel(Parcel source) {
			return new HimMessagePage(source);
		}

		@Override
		public HimMessagePage[] newArray(int size) {
			return new HimMessagePage[size];
		}
	};
}
