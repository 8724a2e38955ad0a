/*
 * Offers no JS methods: its constructor gives the React context to GFEventMaster's default
 * instance and to GFUtil, so both hold one once React Native creates this module.
 */
package com.GF.platform.modules;

import com.GF.platform.im.model.GFEventMaster;
import com.GF.platform.im.util.GFUtil;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class GFEventModule extends ReactContextBaseJavaModule{
    public GFEventModule(ReactApplicationContext reactContext) {
        super(reactContext);
        GFEventMaster.getDefault().setReactContext(reactContext);
        GFUtil.setReactContext(reactContext);
    }

    @Override
    public String getName() {
        return "GFEventModule";
    }

}
