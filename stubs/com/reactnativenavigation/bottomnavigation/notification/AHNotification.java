// Stand-in for react-native-navigation v1's bottom-navigation badge, com.reactnativenavigation.bottomnavigation
// .notification.AHNotification.
package com.reactnativenavigation.bottomnavigation.notification;

public class AHNotification {
    /**
     * Never set here: both getters always return 0.
     */
    private int textColor;
    private int backgroundColor;

    public int getTextColor() {
        return textColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
