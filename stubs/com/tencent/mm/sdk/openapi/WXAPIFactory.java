// Stand-in for WeChat's old SDK com.tencent.mm.sdk.openapi.WXAPIFactory (only the new opensdk is served,
// and sharing goes through the WeChat app). A request is handed to the WeChat app as a plain
// ACTION_SEND of its text; without that app sendReq answers false, as the SDK does.
package com.tencent.mm.sdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

public final class WXAPIFactory {
    static final String WECHAT_PACKAGE = "com.tencent.mm";

    private WXAPIFactory() {
    }

    /**
     * appId and checkSignature are not used here. The SDK checks the WeChat app's signature when
     * checkSignature is true.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            private String registered;

            @Override
            public boolean registerApp(String id) {
                if (!installed()) return false;
                registered = id;
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (registered == null || !(req instanceof SendMessageToWX.Req)) return false;
                WXMediaMessage msg = ((SendMessageToWX.Req) req).message;
                StringBuilder text = new StringBuilder();
                String object = msg.mediaObject == null ? null : msg.mediaObject.text();
                for (String part : new String[]{msg.title, msg.description, object}) {
                    if (part != null && !part.isEmpty()) text.append(text.length() > 0 ? "\n" : "").append(part);
                }
                Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WECHAT_PACKAGE).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, text.toString())
                        .putExtra("scene", ((SendMessageToWX.Req) req).scene)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    return false;
                }
            }

            private boolean installed() {
                try {
                    context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }
        };
    }
}
