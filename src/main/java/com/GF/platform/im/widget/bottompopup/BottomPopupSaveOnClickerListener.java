/*
 * Callbacks for the image-save variant of the message bottom popup: save the message image,
 * cancel, or act on QR-code text.
 */
package com.GF.platform.im.widget.bottompopup;

import com.GF.platform.im.entity.GFMessage;

public interface BottomPopupSaveOnClickerListener {

    /**
     * 保存图片监听
     */
    void saveImage(GFMessage message);

    /**
     * 取消监听
     */
    void cancel();

    /**
     * 二维码图片
     */
    void qrImage(String saveQRCodeContent);
}
