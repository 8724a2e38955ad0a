/*
 * Common card attachment whose constructor only sets moduleId to 2; its fields and Parcelable
 * methods are inherited.
 */
package com.dorlevan.comm.sdk.client.sdk.biz.model.attachment.card;

import android.os.Parcelable;

import com.dorlevan.comm.sdk.client.sdk.biz.model.attachment.AttachmentCommonCard;

public class CommonCardCircleShare extends AttachmentCommonCard implements Parcelable {
    public CommonCardCircleShare() {
        moduleId = 2;
    }
}
