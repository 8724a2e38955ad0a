/*
 * Enum of message send and upload states keyed by the same ints as HimConst's MSG_STATE constants.
 */
package com.dorlevan.comm.sdk.client.sdk.model.enums;

/**
 * 消息发送状态
 **/
public enum MsgState {
    None(-1),
    Sending(1),
    Success(2),
    Failed(3),
    Timeout(4),
    Uploading(5),       //正在上传
    UploadingFail(6);  //上传失败

    private int value;

    private MsgState(int value) {
        this.value = value;
    }

    /**
     * Returns the first state with a matching value, or None for unknown input such as 0.
     */
    public static MsgState ofValue(int value) {
        for (MsgState state : MsgState.values()) {
            if (state.getValue() == value) {
                return state;
            }
        }
        return MsgState.None;
    }


    public int getValue() {
        return value;
    }
}
