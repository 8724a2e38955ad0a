/*
 * Parcelable, Gson-mapped sync entry of an int key, a long value and a fetch direction string; it
 * serializes to JSON under key, value and fetch_type and crosses Android component boundaries
 * through writeToParcel and CREATOR.
 */
package com.dorlevan.comm.sdk.client.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HimSync implements Parcelable {

    @SerializedName("key")
    public int key;
    @SerializedName("value")
    public long value;
    @SerializedName("fetch_type")
    public String fetchType;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.key);
        dest.writeLong(this.value);
        dest.writeString(this.fetchType);
    }

    /**
     * Leaves fetchType null, unlike the two-argument constructor.
     */
    public HimSync() {
    }

    public HimSync(int key, long value) {
        this.key = key;
        this.value = value;
        this.fetchType = HimConst.FETCH_TYPE_NEWER_THAN;
    }

    public HimSync(int key, long value, String fetchType) {
        this.key = key;
        this.value = value;
        this.fetchType = fetchType;
    }

    protected HimSync(Parcel in) {
        this.key = in.readInt();
        this.value = in.readLong();
        this.fetchType = in.readString();
    }

    public static final Parcelable.Creator<HimSync> CREATOR = new Parcelable.Creator<HimSync>() {
        @Override
        public HimSync createFromParcel(Parcel source) {
            return new HimSync(source);
        }

        @Override
        public HimSync[] newArray(int size) {
            return new HimSync[size];
        }
    };

    @Override
    public String toString() {
        return "HimSync{" +
                "key=" + key +
                ", value=" + value +
                ", fetchType='" + fetchType + '\'' +
                '}';
    }
}
