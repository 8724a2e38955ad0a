// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK (served from its maker's repository only). It keeps
// the app key and each platform's developer info; the platforms with info that is enabled are listed in
// their SortId order.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShareSDK {
    static Context app;
    static String appKey;
    static final Map<String, Map<String, Object>> devInfos = new LinkedHashMap<>();

    public static void initSDK(Context context, String key) {
        app = context.getApplicationContext();
        appKey = key;
    }

    public static void setPlatformDevInfo(String name, HashMap<String, Object> info) {
        devInfos.put(name, new HashMap<>(info));
    }

    public static Platform[] getPlatformList() {
        List<Platform> list = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : devInfos.entrySet()) {
            if ("true".equals(e.getValue().get("Enable"))) list.add(new Platform(e.getKey(), e.getValue()));
        }
        list.sort((a, b) -> Integer.parseInt(a.devInfo("SortId")) - Integer.parseInt(b.devInfo("SortId")));
        return list.toArray(new Platform[0]);
    }
}
