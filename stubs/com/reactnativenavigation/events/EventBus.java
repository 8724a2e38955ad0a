// Stand-in for react-native-navigation v1's com.reactnativenavigation.events.EventBus: navigation events (such as
// ScreenCloseEvent) to the registered subscribers.
package com.reactnativenavigation.events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public enum EventBus {
    instance;

    /**
     * Strong references: unlike the library's weak ones, a subscriber never unregistered stays
     * reachable.
     */
    private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();

    public void register(Subscriber subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unregister(Subscriber subscriber) {
        subscribers.remove(subscriber);
    }

    public boolean isSubscribed(Subscriber subscriber) {
        return subscribers.contains(subscriber);
    }

    public void post(Event event) {
        for (Subscriber subscriber : subscribers) {
            subscriber.onEvent(event);
        }
    }
}
