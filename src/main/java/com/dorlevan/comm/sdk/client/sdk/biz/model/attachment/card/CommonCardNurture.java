/*
 * Common card attachment tagged with moduleId 1 that also names its nurturing sub-type codes as
 * int constants; the class itself never reads them.
 */
package com.dorlevan.comm.sdk.client.sdk.biz.model.attachment.card;

import android.os.Parcelable;

import com.dorlevan.comm.sdk.client.sdk.biz.model.attachment.AttachmentCommonCard;

public class CommonCardNurture extends AttachmentCommonCard implements Parcelable {
    /**
     * 请求培育
     */
    public final static int NURTURING_TYPE_REQ = 1;
    /**
     * 回复培育请求
     */
    public final static int NURTURING_TYPE_RESP = 3;
    /**
     * 属性变更
     */
    public final static int NURTURING_TYPE_PROPERTY = 4;
    /**
     * 亲密度互动
     */
    public final static int  NURTURING_TYPE_INTERACT = 5;

    /**
     * 广播亲密度攻略
     */
    public final static int  NURTURING_TYPE_INTERACT_HAREM = 7;

    /**
     * The codes skip 2 and 6, so no constant here matches those values.
     */
    public final static int NURTURING_TYPE_INTERACT_MASTER = 8;

    public CommonCardNurture() {
        moduleId = 1;
    }

}
