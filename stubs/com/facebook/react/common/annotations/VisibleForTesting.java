// Stand-in for React Native's com.facebook.react.common.annotations.VisibleForTesting.
package com.facebook.react.common.annotations;

public @interface VisibleForTesting {
}
