/*
 * Application subclass that, once the base onCreate has run, hands itself to BJMProxyMediator as
 * the shared application handle.
 */
package sdk.proxy.android_GF;

import android.app.Application;

import base.proxy.mediator.BJMProxyMediator;

public class BJMProxyGFApplication extends Application {

	@Override
	public void onCreate() {

		super.onCreate();
		
		//设置Application句柄
		BJMProxyMediator.setApplication(this);
		
	}
	

}
