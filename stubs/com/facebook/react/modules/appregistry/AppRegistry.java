// Stand-in for React Native's com.facebook.react.modules.appregistry.AppRegistry (a JS module: ReactRootView's
// runApplication calls are recorded by ReactContext.getJSModule).
package com.facebook.react.modules.appregistry;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.WritableMap;

public interface AppRegistry extends JavaScriptModule {
    void runApplication(String appKey, WritableMap appParameters);

    void unmountApplicationComponentAtRootTag(int rootNodeTag);
}
