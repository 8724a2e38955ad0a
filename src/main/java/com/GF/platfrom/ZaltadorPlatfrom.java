/*
 * Keeps one shared sharing object that registerPlatfrom must set up before any share call, because
 * share reads the activity and the QQ and WeChat objects it stores. Each share method builds two
 * content maps, one for QQ and one for WeChat. share then lists the icon names of the registered
 * platforms, shows ZaltadorDialog with them and, when a button is tapped, sends the matching map
 * to that platform together with the current callback.
 */
package com.GF.platfrom;

import android.app.Activity;
import android.text.TextUtils;

import com.GF.platfrom.api.IShareCallBack;
import com.GF.platfrom.api.IZaltador;
import com.GF.platfrom.uikit.ZaltadorDialog;
import com.GF.platfrom.zaltador.ZaltadorPlatfromQq;
import com.GF.platfrom.zaltador.ZaltadorPlatfromWeCat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Shares through QQ and WeChat: each share shows the dialog of the registered platforms (QZone
 * only while its flag is on) and hands the content to the one the user taps.
 */
public class ZaltadorPlatfrom implements IZaltador {

    /**
     * These names are both the icons offered and the button names the dialog passes back;
     * ZaltadorUtils.isApkInstall keys on their qq, qzone and wecat substrings.
     */
    private static final String QQ = "zaltador_share_icon_qq";
    private static final String QZONE = "zaltador_share_icon_qzone";
    private static final String WECAT = "zaltador_share_icon_wecat";
    private static final String WECAT_FRIEND = "zaltador_share_icon_wecatfriend";

    private static ZaltadorPlatfrom sDefault;

    private Activity mActivity;
    private ZaltadorPlatfromQq mQq;
    private ZaltadorPlatfromWeCat mWeCat;
    private boolean mQzone;
    private IShareCallBack mShareCallback;

    /**
     * synchronized so two threads calling it first still end up with one instance.
     */
    public static synchronized IZaltador getdefault() {
        if (sDefault == null) {
            sDefault = new ZaltadorPlatfrom();
        }
        return sDefault;
    }

    /** Registers the platforms whose id is given; an empty id leaves that platform as it was. */
    @Override
    public void registerPlatfrom(Activity activity, String qqAppId, String wechatAppId) {
        mActivity = activity;
        if (!TextUtils.isEmpty(qqAppId)) {
            mQq = new ZaltadorPlatfromQq(activity, qqAppId);
        }
        if (!TextUtils.isEmpty(wechatAppId)) {
            mWeCat = new ZaltadorPlatfromWeCat(activity, wechatAppId);
        }
    }

    @Override
    public void setPlatfromFlag(String qqAppid, boolean flag) {
        // Only the flag is kept; share reads it on every call, so a change applies to the next
        // dialog.
        mQzone = flag;
    }

    @Override
    public void shareImage(String bmpurl) {
        share(qq(2, null, null, null, bmpurl), wx("bojoyimage", bmpurl));
    }

    @Override
    public void shareText(String text) {
        share(qq(1, text, null, null, null), wx("bojoytext", text));
    }

    @Override
    public void shareImageText(String bmpurl, String text) {
        // WeChat gets only the image URL here, so the text reaches QQ alone.
        share(qq(4, text, null, null, bmpurl), wx("bojoyimage", bmpurl));
    }

    @Override
    public void shareHtml(String url, String title, String summary, String filepath) {
        Map<String, Object> wx = wx("bojoyhtmlurl", url);
        wx.put("bojoyhtmltitle", title);
        wx.put("bojoyhtmlsummary", summary);
        wx.put("bojoyhtmlimageurl", filepath);
        share(qq(3, title, summary, url, filepath), wx);
    }

    @Override
    public void setShareCallback(IShareCallBack shareCallback) {
        mShareCallback = shareCallback;
    }

    /**
     * All five keys are always present; the ones a share type does not use hold null.
     */
    private static Map<String, Object> qq(int type, String title, String summary, String targetUrl, String imageUrl) {
        Map<String, Object> data = new HashMap<>();
        data.put("type", type);
        data.put("bojoyqqtitle", title);
        data.put("bojoyqqsummary", summary);
        data.put("bojoyqqtargeturl", targetUrl);
        data.put("bojoyqqimageurl", imageUrl);
        return data;
    }

    private static Map<String, Object> wx(String key, String value) {
        Map<String, Object> data = new HashMap<>();
        data.put(key, value);
        return data;
    }

    private void share(final Map<String, Object> qqData, final Map<String, Object> wxData) {
        ArrayList<String> names = new ArrayList<>();
        if (mQq != null) {
            names.add(QQ);
            if (mQzone) {
                names.add(QZONE);
            }
        }
        if (mWeCat != null) {
            names.add(WECAT);
            names.add(WECAT_FRIEND);
        }
        // With neither platform registered the list is empty and the dialog is still shown.
        new ZaltadorDialog(mActivity, names, new ZaltadorDialog.ZaltadorDialogListener() {
            @Override
            public void back(String btnName) {
                // QQ passes 2 and QZone 3; any other button name takes the WeChat branch, where
                // the friend icon passes 1 and the plain WeChat icon 0.
                if (QQ.equals(btnName) || QZONE.equals(btnName)) {
                    // mShareCallback is read at tap time, so a callback set after the dialog opens
                    // is the one used.
                    mQq.setShareDate(qqData, QQ.equals(btnName) ? 2 : 3, mShareCallback);
                } else {
                    mWeCat.setShareDate(wxData, WECAT_FRIEND.equals(btnName) ? 1 : 0, mShareCallback);
                }
            }
        }).show();
    }
}
