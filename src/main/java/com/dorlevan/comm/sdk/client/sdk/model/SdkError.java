/*
 * Error value of a command number, a sequence string and an int code, plus named negative code
 * constants grouped by range: -82xx for message checks, -86xx for group rules and -87xx for media
 * and friend limits.
 */
package com.dorlevan.comm.sdk.client.sdk.model;

public class SdkError {

    /**
     * 错误码
     */
    public static final int MEDIA_TYPE_LIMIT = -8701;

    /**
     * 消息共通错误码
     */
    public static final int IM_ERROR_UNKNOW_MSG_TYPE = -8200;
    /**
     * Message codes run consecutively from -8200 to -8205.
     */
    public static final int IM_ERROR_MEDIA_TYPE = -8201;
    public static final int IM_ERROR_MEDIAS_OBJECT_TYPE = -8202;
    public static final int IM_ERROR_MSG_CONTENT = -8203;
    public static final int IM_ERROR_LOGIN_USER_ID = -8204;
    public static final int IM_ERROR_MSG_FASTER = -8205;
    /**
     * 好友系统错误码
     */
    public static final int IM_ERROR_IN_BLACK_LIST = -8702;
    public static final int IM_ERROR_NOT_FRIEND = -8703;

    /**
     * Group codes run consecutively from -8601 to -8610.
     */
    public static final int GROUP_NOT_EXIST = -8601;
    public static final int GROUP_IN_FREEZE = -8602;
    public static final int GROUP_USER_IN_SILENT = -8603;
    public static final int GROUP_ALL_USER_IN_SILENT = -8604;
    public static final int GROUP_USER_NOT_EXIST = -8605;
    public static final int GROUP_OPERATE_NO_PERMISSION = -8606;
    public static final int GROUP_MEMBER_PRIVILEGE_NOTALLOW = -8607;
    public static final int GROUP_MANAGER_PRIVILEGE_NOTALLOW = -8608;
    public static final int GROUP_MSG_PARSE_FAIL = -8609;
    public static final int GROUP_AT_ALL_TIMES_LIMET = -8610;

    /**
     * These are public and non-final, so holders may change them after construction.
     */
    public int cmd;
    public String seq;
    public int code;

    public SdkError(int cmd, String seq, int code) {
        this.cmd = cmd;
        this.seq = seq;
        this.code = code;
    }

    @Override
    public String toString() {
        // Only seq is quoted, since it is the one string field.
        return "SdkError{" +
                "cmd=" + cmd +
                ", seq='" + seq + '\'' +
                ", code=" + code +
                '}';
    }
}
