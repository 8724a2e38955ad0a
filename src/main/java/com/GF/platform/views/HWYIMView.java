/*
 * Holds chat parameters read from an args map: chat type, uid, gid and the current user's id. The
 * user's id is also written to the static GFEventMaster.meId, where code outside this view can
 * read it.
 */
package com.GF.platform.views;

import android.content.Context;
import android.widget.LinearLayout;

import com.GF.platform.im.model.GFEventMaster;
import com.facebook.react.bridge.ReadableMap;

public class HWYIMView extends LinearLayout {


    private int chatType;

    private String uid;
    private String gid;
    private String meId;

    private Context context;

    public HWYIMView(Context context) {
        super(context);
        this.context = context;
    }

    public void setArgs(ReadableMap data) {
        // A null map, which React Native can pass when the prop is cleared, leaves all fields as
        // they were.
        if (data == null) {
            return;
        }
        // Each key is read only when it is present, so a partial map updates just those fields and
        // keeps the earlier values for the rest.
        if (data.hasKey("chatType")) {
            chatType = data.getInt("chatType");
        }
        if (data.hasKey("uid")) {
            uid = data.getString("uid");
        }

        if (data.hasKey("gid")) {
            gid = data.getString("gid");
        }

        if (data.hasKey("me")) {
            meId = data.getString("me");
            //初始化关于我的数据
            GFEventMaster.meId=meId;
        }
        if (data.hasKey("info")) {
            data.getString("info");
        }

    }
}
