// Stand-in for React Native's com.facebook.react.modules.systeminfo.AndroidInfoHelpers: the JS dev server address.
package com.facebook.react.modules.systeminfo;

import android.content.Context;

public class AndroidInfoHelpers {
    public static String getServerHost(Context context) {
        return "localhost:8081";
    }
}
