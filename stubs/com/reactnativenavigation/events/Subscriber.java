// Stand-in for react-native-navigation v1's com.reactnativenavigation.events.Subscriber.
package com.reactnativenavigation.events;

public interface Subscriber {
    void onEvent(Event event);
}
