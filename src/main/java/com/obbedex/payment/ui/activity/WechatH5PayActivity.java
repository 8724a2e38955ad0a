package com.obbedex.payment.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.zaltador.collect.tools.AcquisitionTools;
import com.jalvivel.foundation.event.BJMGFSdkEvent;
import com.jalvivel.foundation.utils.BaseDomainUtility;
import com.jalvivel.foundation.utils.DialogUtil;
import com.jalvivel.foundation.utils.ToastUtil;
import org.greenrobot.eventbus.EventBus;
import com.obbedex.ft_logger.LogProxy;
import com.obbedex.payment.R;
import com.obbedex.payment.app.FtPaymentSdk;
import com.obbedex.payment.app.tools.FtSDKTools;
import com.obbedex.payment.app.tools.PayTools;
import com.obbedex.payment.presenter.IPaymentPresenter;
import com.obbedex.payment.presenter.impl.PaymentPresenterImpl;
import com.obbedex.payment.ui.view.IBaseView;
import com.obbedex.payment.utils.payment.PaymentUtils;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

public class WechatH5PayActivity extends Activity implements IBaseView {

	private final String TAG = WechatH5PayActivity.class.getCanonicalName();
	
	EventBus eventBus =  EventBus.getDefault(); 
	
	private IPaymentPresenter paymentPresenter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The presenter is built before the early return, so it exists even when the page is not
		// loaded; onActivityResult needs it.
		paymentPresenter = new PaymentPresenterImpl(this, this);
		
		// This flag is set after WeChat is launched, so a re-created activity skips reloading the
		// page. onActivityResult clears it.
		if(FtSDKTools.getInstance().isLoadH5Activity){
			return;
		}
		
		setContentView(R.layout.ft_payment_sdk_wechath5pay_webview);
		final String payInfo = getIntent().getStringExtra("payInfo");
    	// Inside use takes the Referer from BaseDomainUtility; otherwise it comes from PayTools.
    	final String referer = PayTools.getInstance().getIsInsideUse()?BaseDomainUtility.getInstance().getWechatH5PayReferer(this):PayTools.getInstance().getReferer();
    	LogProxy.d(TAG, "referer:"+referer);
		final Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("Referer", referer);
		final WebView wView = (WebView) findViewById(R.id.ft_payment_sdk_wechath5_webview);
		WebSettings webSettings4 = wView.getSettings();
		webSettings4.setJavaScriptEnabled(true);
		//4.4.3 4.4.4上通过脚本跳转加载页面，并以referer作为基础地址
		if ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE)) {
			wView.loadDataWithBaseURL(referer, "<script>window.location.href=\""+payInfo+"\";</script>", 
					"text/html", 
					"utf-8", null);
		} else {
		    wView.loadUrl(payInfo, extraHeaders);
		}
		// Records stage "3" tagged with the order number plus ",weChatH5Pay". Stages "4" and "5"
		// use the same tag format.
		AcquisitionTools.getInstance().collectRechargeBehavior(this, "zhifu", "3", 
				FtSDKTools.getInstance().sdkPaymentOrderNo+",weChatH5Pay");
		
		wView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				System.out.println("shouldwebview url:" + url);

				if (url.startsWith("weixin://wap/pay?")) {
					// Only the first weixin URL in a round launches an app. Later ones return true
					// without doing anything until onActivityResult empties firstCallWechat.
					if(TextUtils.isEmpty(FtSDKTools.getInstance().firstCallWechat)){
						System.out.println("scheme,"+FtSDKTools.getInstance().firstCallWechat);
						FtSDKTools.getInstance().firstCallWechat = url;
						Intent intent = null;
						try {
							intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
						} catch (URISyntaxException e) {
							e.printStackTrace();
						}

						try {
							// Request code 13279 must match the check in onActivityResult.
							startActivityForResult(intent, 13279);
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
							// If no app can handle the link, this returns before isLoadH5Activity
							// is set. firstCallWechat stays filled, so later weixin URLs are also
							// ignored.
							return true;
						}
						//当调起微信支付时 Activity还是会执行声明周期所以要加这个标记
						FtSDKTools.getInstance().isLoadH5Activity = true;
					}

					return true;
				}

				//4.4.3 4.4.4上只在首次访问时通过脚本跳转加载页面
				if ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE)) {
					// The script redirect runs once per round; after that, returning false lets
					// the WebView load the URL itself.
					if(FtSDKTools.getInstance().firstVisitWXH5PayUrl){
						view.loadDataWithBaseURL(referer, "<script>window.location.href=\""+url+"\";</script>", 
								"text/html", 
								"utf-8", null);
						FtSDKTools.getInstance().firstVisitWXH5PayUrl = false;
					}
					return false;
				}
				// Any other URL is reloaded by hand so that it carries the Referer header, and
				// returning true stops the default load.
				final Map<String, String> extraHeaders = new HashMap<String, String>();
		        extraHeaders.put("Referer", referer);
				view.loadUrl(url, extraHeaders);
				return true;
			}

			@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				// This API 21+ overload checks neither firstCallWechat nor isLoadH5Activity, so
				// every weixin URL starts an activity.
				final String url = request.getUrl().toString();
				System.out.println("shouldwebview url:"+request.getUrl().toString());
				if(url.startsWith("weixin://wap/pay?")){
					Intent intent = null;
					try {
						intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}
					intent.setData(Uri.parse(url));
					try {
						startActivityForResult(intent, 13279);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
					return true;
				}

				final Map<String, String> extraHeaders = new HashMap<String, String>();
		        extraHeaders.put("Referer", referer);
				view.loadUrl(url, extraHeaders);
				return true;
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {  
			    handler.cancel();  // 证书校验失败时不继续加载  
			}  
			
		});
	
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AcquisitionTools.getInstance().collectRechargeBehavior(getApplicationContext(), "zhifu", "4", 
				FtSDKTools.getInstance().sdkPaymentOrderNo+",weChatH5Pay");
		// The flags are reset here so the next payment round starts fresh.
		FtSDKTools.getInstance().isLoadH5Activity = false;
		FtSDKTools.getInstance().firstCallWechat = "";
		FtSDKTools.getInstance().firstVisitWXH5PayUrl = true;
		if (!isFinishing()) {
			// The dialog is dismissed later in showSuccess or showError.
			DialogUtil.showProgressDialog(this);
		}
		LogProxy.d(TAG, "requestCode:"+requestCode+",resultcode:"+resultCode);
		// Only the WeChat launch's request code leads to an order query; the query result arrives
		// through showSuccess or showError.
		if (requestCode == 13279) {
			// 查询订单支付结果
			paymentPresenter.queryWechatH5Order(getApplicationContext(), FtSDKTools.getInstance().sdkPaymentOrderNo);
		}
	}
	
	@Override
	public void showError(String msg, String funcName) {
		// funcName is expected as "a,b". For "x,y", "y" is passed first and "x" third. Without a
		// comma, no network error is recorded.
		if(funcName.indexOf(",")>-1){
			String[] tFuncArray = funcName.split(",");
			Map<String,String> lRequestParams = new HashMap<String, String>();
			lRequestParams.put("ext3", FtSDKTools.getInstance().sdkPaymentOrderNo);
			AcquisitionTools.getInstance().collectNetWorkError(this,tFuncArray[1],"116",tFuncArray[0],msg, lRequestParams);
		}
		DialogUtil.dismissProgressDialog();
		ToastUtil.showMessage(getApplicationContext(), "支付失败," + msg);
		// Failure posts code 20 with the order number, both on EventBus and to the RN result
		// channel.
		eventBus.post(new BJMGFSdkEvent(20, FtSDKTools.getInstance().sdkPaymentOrderNo));
		FtPaymentSdk.getDefault().postToRnPayResult(new BJMGFSdkEvent(20, FtSDKTools.getInstance().sdkPaymentOrderNo));
		// The stored WeChat pay info is cleared so a later payment cannot reuse it.
		PaymentUtils.getInstance().setPayInfoWeChat("");
		finish();
	}
	

	@Override
	public void showSuccess() {
		AcquisitionTools.getInstance().collectRechargeBehavior(this, "zhifu", "5", 
				FtSDKTools.getInstance().sdkPaymentOrderNo+",weChatH5Pay");


		DialogUtil.dismissProgressDialog();
		ToastUtil.showMessage(this, "支付成功");
		// Success posts code 19 with the stored pay info. It must be read before it is cleared at
		// 223.
		eventBus.post(new BJMGFSdkEvent(19, PaymentUtils.getInstance().getPayInfoWeChat()));
		FtPaymentSdk.getDefault().postToRnPayResult(new BJMGFSdkEvent(19, PaymentUtils.getInstance().getPayInfoWeChat()));
		PaymentUtils.getInstance().setPayInfoWeChat("");
		finish();
	}
	


}
