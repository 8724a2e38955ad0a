/*
 * Carries one image path, set by the constructor and read through getImagePath.
 */
package com.GF.platform.hwyim.event;

public class SelectImgEvent {

    private String imagePath;

    public SelectImgEvent(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }
}
