/*
 * Holds one SMS message as sender, content and send time strings.
 */
package com.telnelia.vsofopay.model;

public class SmsInfo {
    private String sender; //发件人地址
    private String content; //短信内容
    private String sendTime; //发送时间

    public SmsInfo(){

    }

    /**
     * This constructor leaves sendTime null until setSendTime is called.
     */
    public SmsInfo(String sender, String content) {
        this.sender = sender;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getSender() {
        return sender;
    }

    public void setContent(String value) {
        this.content = value;
    }

    public void setSendTime(String value) {
        this.sendTime = value;
    }

    public void setSender(String value) {
        this.sender = value;
    }
}
