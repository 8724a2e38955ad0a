// Stand-in for ShareSDK's cn.sharesdk.framework.Platform (served from its maker's repository only). A share
// is handed to the platform's app (QQ and QZone: QQ; Wechat and WechatMoments: WeChat; others: any app) as
// a plain ACTION_SEND of its title, text, link and image, with the platform's AppId.
package cn.sharesdk.framework;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import java.util.Map;

public class Platform {
    private final String name;
    private final Map<String, Object> info;

    Platform(String name, Map<String, Object> info) {
        this.name = name;
        this.info = info;
    }

    public String getName() {
        return name;
    }

    String devInfo(String key) {
        Object value = info.get(key);
        return value == null ? "" : value.toString();
    }

    /**
     * This returns whether an app took the intent; ShareSDK's share returns nothing and reports
     * through the platform's action listener.
     */
    public boolean share(ShareParams params) {
        StringBuilder text = new StringBuilder();
        for (String part : new String[] { params.title, params.text, params.url != null ? params.url : params.titleUrl, params.imageUrl }) {
            if (part != null && !part.isEmpty()) text.append(text.length() > 0 ? "\n" : "").append(part);
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text.toString())
                .putExtra("appId", devInfo("AppId")).putExtra("platform", name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (name.startsWith("QQ") || name.startsWith("QZone")) intent.setPackage("com.tencent.mobileqq");
        else if (name.startsWith("Wechat")) intent.setPackage("com.tencent.mm");
        try {
            ShareSDK.app.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w("ShareSDK", name + " share: app missing");
            return false;
        }
    }

    /** What a share carries. */
    public static class ShareParams {
        public String title;
        public String titleUrl;
        public String text;
        public String imageUrl;
        public String url;
        public String site;
        public String siteUrl;
    }
}
