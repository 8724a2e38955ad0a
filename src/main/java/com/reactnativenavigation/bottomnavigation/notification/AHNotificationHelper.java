package com.reactnativenavigation.bottomnavigation.notification;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * Static helpers that resolve notification colors against a caller-supplied default.
 */
public final class AHNotificationHelper {

    private AHNotificationHelper() {
        //can't be instantiated
    }

    /**
     * Method that give's you the TextColor of a {@link AHNotification}.
     * In case no color is defined the default one will be returned.
     *
     * @param notification DO NOT NULL
     * @param defaultColor default color if no is set
     * @return text color from notification or default color if no color is set
     */
    public static int getTextColor(@NonNull AHNotification notification, @ColorInt int defaultColor) {
        int color = notification.getTextColor();
        // A color of 0 (fully transparent black) counts as unset, so an explicit transparent text
        // color can never be chosen here.
        return color == 0 ? defaultColor : color;
    }

    /**
     * Method that give's you the BackgroundColor of a {@link AHNotification}.
     * In case no color is defined the default one will be returned.
     *
     * @param notification DO NOT NULL
     * @param defaultColor default color if no is set
     * @return background color from notification or default color if no color is set
     */
    public static int getBackgroundColor(@NonNull AHNotification notification, @ColorInt int defaultColor) {
        int color = notification.getBackgroundColor();
        // As with the text color, 0 means unset, so a transparent background always falls back to
        // defaultColor.
        return color == 0 ? defaultColor : color;
    }
}
