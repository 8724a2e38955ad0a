/*
 * Registers this app's own native modules and view managers with React Native. App lists it among
 * its additional packages, and each call to its two methods builds new instances; the native
 * modules all share the given React application context.
 */
package com.GF.platform;

import com.GF.platform.modules.ContactsModule;
import com.GF.platform.modules.EnvModule;
import com.GF.platform.modules.GFEventModule;
import com.GF.platform.modules.GPUAndCPUModule;
import com.GF.platform.modules.IMModule;
import com.GF.platform.modules.ImageBrowserModule;
import com.GF.platform.modules.InputHelperModule;
import com.GF.platform.modules.LocationModule;
import com.GF.platform.modules.LuaModule;
import com.GF.platform.modules.NightModeModule;
import com.GF.platform.modules.NotificationModule;
import com.GF.platform.modules.OneKeyModule;
import com.GF.platform.modules.OpenSDKModule;
import com.GF.platform.modules.PayModule;
import com.GF.platform.modules.QRCodeModule;
import com.GF.platform.modules.RNDeviceConstants;
import com.GF.platform.modules.RNIdleModule;
import com.GF.platform.modules.RNThumbnailModule;
import com.GF.platform.modules.RecordingModule;
import com.GF.platform.modules.SMSModule;
import com.GF.platform.modules.TextSizeModule;
import com.GF.platform.modules.ViewShotModule;
import com.GF.platform.views.GFDailyListViewManager;
import com.GF.platform.views.GFHiListViewManager;
import com.GF.platform.views.GFMapViewManager;
import com.GF.platform.views.GFMessageListViewManager;
import com.GF.platform.views.GFMessageViewManager;
import com.GF.platform.views.HWYIMViewManager;
import com.GF.platform.views.addressview.GFAddressViewManager;
import com.GF.platform.views.contacttabview.GFContactTabViewManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.List;

/**
 * Has no fields, so every call to either method constructs new objects.
 */
public class GFPackage implements ReactPackage{
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Returns 22 modules, each built with the same reactContext. Arrays.asList gives a
        // fixed-size list, so callers can replace entries but cannot add or remove any.
        return Arrays.asList(
                new GFEventModule(reactContext),                    // 全局event
                new InputHelperModule(reactContext),                // 输入辅助
                new LuaModule(reactContext),                        // lua相关模块
                new EnvModule(reactContext),                        // 环境信息模块
                new TextSizeModule(reactContext),                   // 字体大小模块
                new PayModule(reactContext),                        // 支付
                new QRCodeModule(reactContext),                     // 扫码二维码模块
                new ImageBrowserModule(reactContext),               // 图片浏览器模块
                new ViewShotModule(reactContext),                   // 截长图模块
                new ContactsModule(reactContext),                   // 通讯录模块
                new SMSModule(reactContext),
                new OpenSDKModule(reactContext),
                new IMModule(reactContext),
                new NotificationModule(reactContext),
                new RecordingModule(reactContext),
                new NightModeModule(reactContext),
                new RNThumbnailModule(reactContext),
                new RNIdleModule(reactContext),
                new LocationModule(reactContext),
                new RNDeviceConstants(reactContext),
                new OneKeyModule(reactContext),
                new GPUAndCPUModule(reactContext)
        );
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Returns 8 view managers built with no constructor arguments, in the same kind of
        // fixed-size list.
        return Arrays.asList(
                new GFAddressViewManager(),
                new GFMessageViewManager(),
                new GFMessageListViewManager(),
                new GFHiListViewManager(),
                new GFDailyListViewManager(),
                new GFMapViewManager(),
                new GFContactTabViewManager(),
                new HWYIMViewManager()
        );
    }
}
