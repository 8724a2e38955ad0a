package com.GF.platform.im.widget.multiselector.entity;

/** One picture of a {@link GFFolder}. */
public class GFImage {
}
