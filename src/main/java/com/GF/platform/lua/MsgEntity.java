/*
 * Plain mutable bean: each field has a bare getter and setter, with no checks, defaults or
 * conversion.
 */
package com.GF.platform.lua;

/**
 * A message as the Lua side sends it and gets it back: kind, ids, text and media JSON.
 */
public class MsgEntity {
    /**
     * Unset int fields read as 0 and unset Strings as null, so a 0 cannot be told apart from a
     * value never set.
     */
    private int msgType;
    /**
     * seq is a String while msgid is an int; nothing here ties the two together.
     */
    private String seq;
    private String content;
    /**
     * Held as raw text; nothing here parses it.
     */
    private String medias;
    private int chatType;
    private int gid;
    private String uid;
    private int msgid;
    private String msg;
    private int msgCategory;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMedias() {
        return medias;
    }

    public void setMedias(String medias) {
        this.medias = medias;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getMsgid() {
        return msgid;
    }

    public void setMsgid(int msgid) {
        this.msgid = msgid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getMsgCategory() {
        return msgCategory;
    }

    public void setMsgCategory(int msgCategory) {
        this.msgCategory = msgCategory;
    }
}
