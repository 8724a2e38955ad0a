/*
 * Enum of message kinds keyed by the ints 1 to 4 also held in HimConst's MSG_TYPE constants.
 */
package com.dorlevan.comm.sdk.client.sdk.model.enums;

/**
 消息类型

 1 文本；
 2 多媒体（包括图片、语音、视频等一切非文本消息）；
 3 @ （消息内有@某人）；
 4 @ALL（即full group amt，内容是@某人，但格式与不仅仅是文本）。

 **/
public enum MsgType {
    None(-1),
    TXT(1),
    MEDIA(2),
    AT_SOME_ONE(3),
    AT_ALL(4);

    private int value;

    private MsgType(int value) {
        this.value = value;
    }

    /**
     * Scans values() in order; an unmatched int such as 7 maps to None, not null.
     */
    public static MsgType ofValue(int value) {
        for (MsgType type : MsgType.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return MsgType.None;
    }

    public int getValue() {
        return value;
    }
}
