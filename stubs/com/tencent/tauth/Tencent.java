// Stand-in for the Tencent QQ open SDK's com.tencent.tauth.Tencent (the SDK is not on Maven Central and
// its share goes through the QQ app). Sharing hands the text to the QQ app with a plain ACTION_SEND;
// without that app it answers onError, as the SDK does.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

public class Tencent {
    static final String QQ_PACKAGE = "com.tencent.mobileqq";
    static final int ERROR_APP_MISSING = -6;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return appId == null ? null : new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, params.getString("imageUrl"), listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        List<String> images = params.getStringArrayList("imageUrl");
        share(activity, params, images == null || images.isEmpty() ? null : images.get(0), listener);
    }

    private void share(Activity activity, Bundle params, String image, IUiListener listener) {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{params.getString("title"), params.getString("summary"),
                params.getString("targetUrl"), image}) {
            if (part != null && !part.isEmpty()) text.append(text.length() > 0 ? "\n" : "").append(part);
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(QQ_PACKAGE).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text.toString()).putExtra("appId", appId);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            listener.onError(new UiError(ERROR_APP_MISSING, "QQ is not installed", e.getMessage()));
            return;
        }
        // onComplete comes as soon as QQ opens, with a null response. The SDK answers later, from
        // the result QQ returns to the activity.
        listener.onComplete(null);
    }
}
