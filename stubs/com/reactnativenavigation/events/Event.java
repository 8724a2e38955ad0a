// Stand-in for react-native-navigation v1's com.reactnativenavigation.events.Event.
package com.reactnativenavigation.events;

public interface Event {
    String getType();
}
