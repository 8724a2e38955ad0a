package com.GF.platform.im.widget.qrcodescan;

/**
 * The app's QR scanner (QRCodeModule.open): the same camera scanner as the game shell's, whose text
 * comes back as the extra "result" with RESULT_OK.
 */
public class CaptureActivity extends org.zaltador.zxing.activity.CaptureActivity {
}
