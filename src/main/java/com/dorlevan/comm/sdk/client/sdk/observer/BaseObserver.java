/*
 * Abstract java.util.Observer base that adds no members of its own.
 */
package com.dorlevan.comm.sdk.client.sdk.observer;

import java.util.Observer;

public abstract class BaseObserver implements Observer {
}
