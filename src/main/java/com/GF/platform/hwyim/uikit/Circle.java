package com.GF.platform.hwyim.uikit;

/**
 * Plain mutable holder; no validation is done on radius or color.
 */
public class Circle {

    public float x, y; // 圆心坐标
    public float radius; // 半径
    public int color; // 圆的颜色

}
