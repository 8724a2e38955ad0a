/*
 * Common card attachment whose constructor only sets moduleId to 4; its fields and Parcelable
 * methods are inherited.
 */
package com.dorlevan.comm.sdk.client.sdk.biz.model.attachment.card;

import android.os.Parcelable;

import com.dorlevan.comm.sdk.client.sdk.biz.model.attachment.AttachmentCommonCard;

public class CommonCardGroupShare extends AttachmentCommonCard implements Parcelable {
    public CommonCardGroupShare() {
        moduleId = 4;
    }
}
