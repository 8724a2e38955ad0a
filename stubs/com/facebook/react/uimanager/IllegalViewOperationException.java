// Stand-in for React Native's com.facebook.react.uimanager.IllegalViewOperationException.
package com.facebook.react.uimanager;

/**
 * Signals a failed view operation as a plain RuntimeException, whereas React Native's version
 * extends JSApplicationCausedNativeException.
 */
public class IllegalViewOperationException extends RuntimeException {
    public IllegalViewOperationException(String msg) {
        super(msg);
    }
}
