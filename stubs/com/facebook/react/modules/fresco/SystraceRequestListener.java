// Stand-in for React Native's com.facebook.react.modules.fresco.SystraceRequestListener: a Fresco request listener
// that traces requests; no trace is taken here.
package com.facebook.react.modules.fresco;

import com.facebook.imagepipeline.listener.BaseRequestListener;

public class SystraceRequestListener extends BaseRequestListener {
}
