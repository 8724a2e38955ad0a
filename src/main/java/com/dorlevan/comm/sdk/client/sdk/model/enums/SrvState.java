/*
 * Enum of service availability keyed by 1 and 2, with None at -1.
 */
package com.dorlevan.comm.sdk.client.sdk.model.enums;

/**
 * 服务状态
 **/
public enum SrvState {
    None(-1),
    Available(1),
    Unavailable(2);

    private int value;

    private SrvState(int value) {
        this.value = value;
    }

    /**
     * Unknown ints, including 0, map to None instead of null.
     */
    public static SrvState ofValue(int value) {
        for (SrvState state : SrvState.values()) {
            if (state.getValue() == value) {
                return state;
            }
        }
        return SrvState.None;
    }


    public int getValue() {
        return value;
    }
}
