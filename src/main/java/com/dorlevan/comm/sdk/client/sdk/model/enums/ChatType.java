/*
 * Enum mapping chat kinds to the int codes also held in HimConst.
 */
package com.dorlevan.comm.sdk.client.sdk.model.enums;

/**
 会话类型
 **/
public enum ChatType {
    None(-1),
    P2P(1),
    Group(2),
    ChatRoom(3);

    private int value;

    ChatType(int value) {
        this.value = value;
    }

    /**
     * Linear scan over values(); an unknown int such as 5 yields None, never null.
     */
    public static ChatType ofValue(int value) {
        for (ChatType type : ChatType.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return ChatType.None;
    }

    public int getValue() {
        return value;
    }
}
