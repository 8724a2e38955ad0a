/*
 * Sets up ShareSDK and opens its one-key share menu for a link. The shared instance holds the
 * credentials from initAppDatas and the per-platform sort ids. Each share call re-runs init to
 * initialize the SDK and register QQ, QZone, Wechat and Wechat Moments, then builds an OnekeyShare
 * and shows it. A negative sort id both skips a platform's registration and hides it from the
 * menu.
 */
package org.zaltador.gamefriendsdk.app.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

import org.zaltador.core.utils.Util;

import sdk.proxy.android_sharesdk.onekeyshare.OnekeyShare;

public class ShareSDKUtil {

    /**
     * Created on the first getInstance call, so credentials given to initAppDatas reach later
     * share calls only through this same object.
     */
    static private ShareSDKUtil instance;

    public static ShareSDKUtil getInstance() {
        if (instance == null) {
            instance = new ShareSDKUtil();
        }
        return instance;
    }


    private void init(Activity activity) {
        init(activity, null);
    }

    private String sAppKey = "YOUR_SHARESDK_APP_KEY";
    private String sQQAppId = "YOUR_QQ_APP_ID";
    private String sQQAppKey = "YOUR_QQ_APP_KEY";
    private String sWechatId = "YOUR_WECHAT_APP_ID";
    private String sWechatSecret = "YOUR_WECHAT_APP_SECRET";


    /**
     * Replaces all five credentials without checks. An empty QQ id/key or Wechat id/secret makes
     * init skip registering that platform, but it stays in the menu unless its sort id is
     * negative.
     */
    public void initAppDatas(String appKey, String qqAppID, String qqAppKey, String wechatID, String wechatSecret) {
        sAppKey = appKey;
        sQQAppId = qqAppID;
        sQQAppKey = qqAppKey;
        sWechatId = wechatID;
        sWechatSecret = wechatSecret;
    }

    /**
     * Overrides the stored app key only when appKey is non-empty; the one-argument overload passes
     * null, so the stored key is used.
     */
    private void init(Activity activity, String appKey) {

        if (!Util.stringIsEmpty(appKey)) {
            sAppKey = appKey;
        }

        ShareSDK.initSDK(activity, sAppKey);
        HashMap<String, Object> hashMap = new HashMap<String, Object>();

        Log.i("BJMEngine", "init()");


        // Registers QQ only with a non-negative sort id and both QQ credentials set; Id and SortId
        // both carry the sort id, e.g. 3 by default.
        if (iQQSortId >= 0 && !TextUtils.isEmpty(sQQAppId) && !TextUtils.isEmpty(sQQAppKey)) {

            Log.i("BJMEngine", "add QQ");
            hashMap.put("Id", String.valueOf(iQQSortId));
            hashMap.put("SortId", String.valueOf(iQQSortId));
            hashMap.put("AppId", sQQAppId);
            hashMap.put("AppKey", sQQAppKey);
            hashMap.put("ShareByAppClient", "true");
            hashMap.put("Enable", "true");
            ShareSDK.setPlatformDevInfo(QQ.NAME, hashMap);
            // The map is reused, so clearing stops one platform's keys leaking into the next, e.g.
            // QQ's AppKey reaching the Wechat entry, which only sets AppSecret.
            hashMap.clear();
        }


        if (iQQZoneSortId >= 0 && !TextUtils.isEmpty(sQQAppId) && !TextUtils.isEmpty(sQQAppKey)) {
            Log.i("BJMEngine", "add QQZone");
            hashMap.put("Id", String.valueOf(iQQZoneSortId));
            hashMap.put("SortId", String.valueOf(iQQZoneSortId));
            hashMap.put("AppId", sQQAppId);
            hashMap.put("AppKey", sQQAppKey);
            hashMap.put("ShareByAppClient", "true");
            hashMap.put("Enable", "true");
            ShareSDK.setPlatformDevInfo(QZone.NAME, hashMap);
            hashMap.clear();
        }

        // Both Wechat entries use one id and secret and differ only in sort id.
        if (iWechatSortId >= 0 && !TextUtils.isEmpty(sWechatId) && !TextUtils.isEmpty(sWechatSecret)) {
            Log.i("BJMEngine", "add Wechat");
            hashMap.put("Id", String.valueOf(iWechatSortId));
            hashMap.put("SortId", String.valueOf(iWechatSortId));
            hashMap.put("AppId", sWechatId);
            hashMap.put("AppSecret", sWechatSecret);
            hashMap.put("BypassApproval", "false");
            hashMap.put("Enable", "true");
            ShareSDK.setPlatformDevInfo(Wechat.NAME, hashMap);
            hashMap.clear();
        }

        if (iWechatMomentsSortId >= 0 && !TextUtils.isEmpty(sWechatId) && !TextUtils.isEmpty(sWechatSecret)) {
            Log.i("BJMEngine", "add WechatMonments");
            hashMap.put("Id", String.valueOf(iWechatMomentsSortId));
            hashMap.put("SortId", String.valueOf(iWechatMomentsSortId));
            hashMap.put("AppId", sWechatId);
            hashMap.put("AppSecret", sWechatSecret);
            hashMap.put("BypassApproval", "false");
            hashMap.put("Enable", "true");
            ShareSDK.setPlatformDevInfo(WechatMoments.NAME, hashMap);
            hashMap.clear();
        }
    }

    // A negative sort id hides the platform in the share menu
    private int iQQSortId = 3;
    /**
     * The default order is Wechat 1, Moments 2, QQ 3, QZone 4; short message and both Weibo
     * platforms are -1, so they are hidden.
     */
    private int iQQZoneSortId = 4;
    private int iWechatSortId = 1;
    private int iWechatMomentsSortId = 2;
    private int iShortMsgSortId = -1;
    private int iSinaWeboSortId = -1;
    private int iTencentWeboSortId = -1;


    /**
     * sContent fills the title, text and site; sUrl fills the title URL, link and site URL.
     */
    public void share(Activity activity, String sAppName, String sUrl,
                      String sContent, String sImagePath) {

        init(activity);

        OnekeyShare oks = new OnekeyShare();

        oks.setTitle(sContent);
        oks.setTitleUrl(sUrl);
        oks.setText(sContent);
        oks.setImageUrl(sImagePath);

        oks.setUrl(sUrl);

        oks.setSite(sContent);
        oks.setSiteUrl(sUrl);

        hidePlatform(oks, iQQSortId, QQ.NAME);
        hidePlatform(oks, iQQZoneSortId, QZone.NAME);
        hidePlatform(oks, iWechatSortId, Wechat.NAME);
        hidePlatform(oks, iWechatMomentsSortId, WechatMoments.NAME);
        hidePlatform(oks, iShortMsgSortId, ShortMessage.NAME);
        hidePlatform(oks, iSinaWeboSortId, SinaWeibo.NAME);
        hidePlatform(oks, iTencentWeboSortId, TencentWeibo.NAME);

        oks.show(activity);
    }

    /**
     * Returns whether platformName was added to the hidden list, which happens for any negative
     * sort, e.g. -1.
     */
    private boolean hidePlatform(OnekeyShare oks,int sort , String platformName){
        boolean bHidden = false;
        if(sort < 0){
            oks.addHiddenPlatform(platformName);
            bHidden = true;
        }
        return bHidden;
    }
}
