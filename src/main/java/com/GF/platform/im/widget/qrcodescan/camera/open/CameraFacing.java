package com.GF.platform.im.widget.qrcodescan.camera.open;

/**
 * @name CameraFacing
 *
 * 摄像头枚举
 *
 */
public enum CameraFacing {

  /**
   * The camera is on the back of the device.
   */
  BACK,
  FRONT
}
