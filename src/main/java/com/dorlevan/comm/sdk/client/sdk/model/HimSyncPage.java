/*
 * Parcelable, Gson-mapped request page for pulling messages of one conversation: a message id, a
 * target user or group id, a page size and a fetch direction. It carries data only and holds no
 * logic beyond parceling and toString.
 */
package com.dorlevan.comm.sdk.client.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 消息拉取同步页
 **/
public class HimSyncPage implements Parcelable {
    /**
     *  同步信息 define
        {
            "msg_id" : "latest_msg_id",
            "to_uid" : xxxx,                 // 需要同步会话的对象 [用户  ID]  单聊
            "to_gid" : xxxx,                 // 需要同步讨论组的组  ID         群聊
            "limit"  : 10,                   // 每次拉取条数
            "fetch_type"  : "newer_than"     // newer_than:拉取更新消息，older_than ：拉取更旧消息
        }
     */
    @SerializedName("msg_id")
    public String msgId;
    /**
     * These are primitive longs, so an id absent from the JSON stays 0 rather than null.
     */
    @SerializedName("to_uid")
    public long toUid;
    @SerializedName("to_gid")
    public long toGid;
    @SerializedName("limit")
    public int limit;
    @SerializedName("fetch_type")
    public String fetchType;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msgId);
        dest.writeLong(this.toUid);
        dest.writeLong(this.toGid);
        dest.writeInt(this.limit);
        dest.writeString(this.fetchType);
    }

    /**
     * All fields stay at their defaults; no constructor here fills fetchType, unlike HimSync.
     */
    public HimSyncPage() {
    }

    protected HimSyncPage(Parcel in) {
        this.msgId = in.readString();
        this.toUid = in.readLong();
        this.toGid = in.readLong();
        this.limit = in.readInt();
        this.fetchType = in.readString();
    }

    public static final Parcelable.Creator<HimSyncPage> CREATOR = new Parcelable.Creator<HimSyncPage>() {
        @Override
        public HimSyncPage createFromParcel(Parcel source) {
            return new HimSyncPage(source);
        }

        @Override
        public HimSyncPage[] newArray(int size) {
            return new HimSyncPage[size];
        }
    };

    @Override
    public String toString() {
        // msgId is printed without quotes while fetchType is quoted.
        return "HimSyncPage{" +
                "msgId=" + msgId +
                ", toUid=" + toUid +
                ", toGid=" + toGid +
                ", limit=" + limit +
                ", fetchType='" + fetchType + '\'' +
                '}';
    }
}
