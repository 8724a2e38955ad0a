/*
 * Holds one contact or group entry as a plain mutable bean: every field starts at its Java default
 * (null, 0 or false) and changes only through its setter, with no checks or conversion on the way
 * in. Nothing is copied, so values set on one instance are seen by every holder of that reference.
 */
package com.GF.platform.views.contacttabview.service;

import java.util.List;

/**
 * One contact (or group) of the contact list, as JS sends it.
 */
public class GFContactModel {
    private String type;
    private String uid;
    private String header;
    private String name;
    private String note;
    private String sign;
    private String gfName;
    private String gfNick;
    private String gfServerName;
    private String gfHe;
    private String gid;
    private String groupType;
    /**
     * time is the only long field; the int counters below start at 0 until their setters run.
     */
    private long time;
    private int opera;
    private int sex;
    private int state;
    private int category;
    /**
     * groupMemberNum and groupMaxMemberNum are set independently of each other and of
     * groupMemberUid, so nothing here keeps the count equal to the list size or below the maximum.
     */
    private int groupMemberNum;
    private int groupMaxMemberNum;
    /**
     * Both flags read false until set, so a new model counts as not a manager and as not yet
     * having its user info loaded.
     */
    private boolean groupManager;
    private boolean alreadyLoadedUserInfo;
    /**
     * Null until setGroupMemberUid runs; the setter keeps the caller's list itself, so later edits
     * to that list show here and no copy guards against them.
     */
    private List<String> groupMemberUid;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getGfName() {
        return gfName;
    }

    public void setGfName(String gfName) {
        this.gfName = gfName;
    }

    public String getGfNick() {
        return gfNick;
    }

    public void setGfNick(String gfNick) {
        this.gfNick = gfNick;
    }

    public String getGfServerName() {
        return gfServerName;
    }

    public void setGfServerName(String gfServerName) {
        this.gfServerName = gfServerName;
    }

    public void setGfHe(String gfHe) {
        this.gfHe = gfHe;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getOpera() {
        return opera;
    }

    public void setOpera(int opera) {
        this.opera = opera;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setGroupMemberNum(int groupMemberNum) {
        this.groupMemberNum = groupMemberNum;
    }

    public void setGroupMaxMemberNum(int groupMaxMemberNum) {
        this.groupMaxMemberNum = groupMaxMemberNum;
    }

    public void setGroupManager(boolean groupManager) {
        this.groupManager = groupManager;
    }

    /**
     * Reports the flag exactly as last set; nothing in this class changes it on its own.
     */
    public boolean isAlreadyLoadedUserInfo() {
        return alreadyLoadedUserInfo;
    }

    public void setAlreadyLoadedUserInfo(boolean alreadyLoadedUserInfo) {
        this.alreadyLoadedUserInfo = alreadyLoadedUserInfo;
    }

    public void setGroupMemberUid(List<String> groupMemberUid) {
        this.groupMemberUid = groupMemberUid;
    }
}
