/*
 * Holds one contact-list group: its type, two counts and its member list, each stored exactly as
 * set, with the list reference kept rather than copied and null until setSubDatas runs.
 */
package com.GF.platform.views.contacttabview.service;

import java.util.List;

/**
 * One group of the contact list (官方客服, 游戏好友, 好友) with its members and counts.
 */
public class GFGroupItem {
    private String type;
    /**
     * The counts are set apart from subDatas, so they need not match its size.
     */
    private int onlineCount;
    private int offlineCount;
    private List<GFContactModel> subDatas;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public int getOfflineCount() {
        return offlineCount;
    }

    public void setOfflineCount(int offlineCount) {
        this.offlineCount = offlineCount;
    }

    public List<GFContactModel> getSubDatas() {
        return subDatas;
    }

    public void setSubDatas(List<GFContactModel> subDatas) {
        this.subDatas = subDatas;
    }
}
