/*
 * Shows the pay center's recharge page. It displays the user's balance, optionally the product
 * price, and four payment-type entries, each of which pushes a payment page onto the PageManager.
 * Built without a parent pay-center page, it starts at balance 0 and sends request 39 on every
 * onResume. The reply reaches onEventMainThread, which parses the balance from BJMGFCommon and
 * redraws it. Built with a parent page, it copies the parent's balance once and passes the parent,
 * not the balance, to the payment pages. onCreateView must run first, because the click handlers
 * and renderers use the views it looks up.
 */
package org.zaltador.gamefriendsdk.app.dock.page.impl;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.zaltador.BJMGFCommon;
import org.zaltador.core.utils.LogProxy;
import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.core.utils.Util;
import org.zaltador.gamefriendsdk.app.dock.activity.BJMGFActivity;
import org.zaltador.gamefriendsdk.app.dock.page.BaseActivityPage;
import org.zaltador.gamefriendsdk.app.eventhandler.event.BaseReceiveEvent;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;

/**
 * @see  DockPayCenterPage
 * Description:支付中心充值界面
 */
public class DockPayCenterRechargePage extends BaseActivityPage{
	private final String TAG = DockPayCenterRechargePage.class.getSimpleName();
	private RelativeLayout mBackLayout=null;
	private TextView  myBalanceTextView=null;//当前余额
	/**支付类型*/
	private TextView alipayTextView=null;//支付宝支付
	private TextView unionPayTextView=null;//银联支付
	private TextView smsPayTextView=null;//短信支付
	private TextView rechargeCardPayTextView=null;//充值卡支付
	private RelativeLayout buyInfoLayout;	
	private TextView rechargeMoney;	
	/**支付中心界面*/
	private DockPayCenterPage payCenterPage;
	/**余额*/
	private int balance=0;
	
	public DockPayCenterRechargePage(Context context, PageManager pagemanager,BJMGFActivity activity) {
		super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_dock_pay_center_recharge_page"),context, pagemanager,activity);
		// The standalone variant shows 0 until the balance query answers.
		this.balance=0;
		LogProxy.d(TAG, "create DockPayCenterRechargePage for hanwanyou");
	}
	
	public DockPayCenterRechargePage(Context context,PageManager pagemanager,DockPayCenterPage payCenterPage,BJMGFActivity activity) {
		super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_dock_pay_center_recharge_page"),context, pagemanager,activity);
		this.payCenterPage=payCenterPage;		
		// Needs a non-null payCenterPage. The balance is copied once at construction, so later
		// changes to the parent's balance do not appear here.
		this.balance=this.payCenterPage.balance;
		LogProxy.d(TAG, "create DockPayCenterRechargePage");
	}


	@Override
	public boolean canBack() {		
		return true;
	}

	@Override
	public void onCreateView(View view) {	
		buyInfoLayout=(RelativeLayout)view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_dock_pay_recharge_center_priceLayoutId"));
		if(bjmgfData.isPlatform()){
			buyInfoLayout.setVisibility(View.VISIBLE);
			rechargeMoney=(TextView)view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_pay_recharge_center_priceId"));			
			// The price shown is the product name cut just before the unit string. For example, if
			// the unit string starts at index 2, only characters 0 and 1 are shown. If the unit
			// string is not found, the full name is shown.
			int index=bjmgfData.getPayOrderData().getProductName().indexOf(getString("bjmgf_sdk_dock_pay_center_productNameUnitStr"));
			if(index!=-1){
				rechargeMoney.setText(bjmgfData.getPayOrderData().getProductName().subSequence(0, index));
			}else{
				rechargeMoney.setText(bjmgfData.getPayOrderData().getProductName());
			}
		}else{
			buyInfoLayout.setVisibility(View.GONE);
		}
		
		
		mBackLayout=(RelativeLayout)view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_dock_pay_center_recharge_closeLlId"));
		myBalanceTextView=(TextView)view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_dock_pay_center_recharge_balanceId"));
		/**初始化支付类型*/
		alipayTextView=(TextView)view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_dock_pay_center_recharge_pay_type_alipayId"));
		unionPayTextView=(TextView)view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_dock_pay_center_recharge_pay_type_unionpayId"));
		smsPayTextView=(TextView)view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_dock_pay_center_recharge_pay_type_smsPayId"));
		rechargeCardPayTextView=(TextView)view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_dock_pay_center_recharge_pay_type_rechargeCardPayId"));
		// Must follow the findViewById calls above, because dealWithEvent registers listeners on
		// those fields and would fail on null views.
		dealWithEvent();
		//按全局配置决定是否显示短信支付
		if(!BJMGFGlobalData.isSmsPayShow()){
			smsPayTextView.setVisibility(View.GONE);
		}else{
			smsPayTextView.setVisibility(View.VISIBLE);
		}
		// The base class is called only after this page's views and listeners are set up.
		super.onCreateView(view);
	}
	
	private void dealWithEvent(){
		mBackLayout.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {					
				// Drops the pending pay data held in bjmgfData before the page closes.
				bjmgfData.clearPayDatas();
				quit();
			}
		});
		alipayTextView.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				BaseActivityPage axypayTypePage;
				// The alipay and union-pay entries both open DockOtherTypePage and differ only in
				// the code string passed. Each branch picks the constructor that matches how this
				// page was built.
				if (payCenterPage==null) {					
					axypayTypePage = new DockOtherTypePage(context,
							manager, balance,true,activity,"115");
				} else {					
					axypayTypePage = new DockOtherTypePage(context,
							manager, payCenterPage, true,activity,"115");
				}				
				manager.addPage(axypayTypePage);
			}
		});
		smsPayTextView.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				BaseActivityPage sederpayTypePage;
				if(payCenterPage==null){
					sederpayTypePage = new DockSMSpayTypePage(context,
							manager,balance,true,activity);
				}else{
					sederpayTypePage = new DockSMSpayTypePage(context,
							manager,payCenterPage,true,activity);
				}			
				manager.addPage(sederpayTypePage);				
			}
		});
		rechargeCardPayTextView.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {				
				BaseActivityPage sederpayTypePage;
				if (payCenterPage==null) {					
					sederpayTypePage = new DockRechargeCardpayTypePage(context,
							manager,balance,true,activity);
				} else {					
					sederpayTypePage = new DockRechargeCardpayTypePage(context,
							manager,payCenterPage,true,activity);
				}				
				manager.addPage(sederpayTypePage);
			}
		});
		unionPayTextView.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {					
				BaseActivityPage sderpayTypePage;	
				if (payCenterPage==null) {					
					sderpayTypePage = new DockOtherTypePage(context,
							manager, balance,true,activity,"117");
				} else {					
					sderpayTypePage = new DockOtherTypePage(context,
							manager, payCenterPage, true,activity,"117");
				}				
				manager.addPage(sderpayTypePage);
			}
		});
	}

	@Override
	public void createdSendHttp() {}
	
	@Override
	public void onResume() {
		// Only the standalone variant queries the server; with a parent, the balance was already
		// copied from it. The query repeats on each resume, so returning from a payment page
		// refreshes the balance.
		if(payCenterPage==null){
			LogProxy.d(TAG, "onResume reqeryBalance");
			reqeryBalance();//查询余额
		}
	}
	
	//	发送查询余额的通信
	private void reqeryBalance() {
		// Uses request type 39, the same type onEventMainThread checks for the reply.
		communicator.sendRequest(39);
	}

	
	/**
	 * 设置界面数据
	 */
	@Override
	public void setView() {
		// A negative balance shows an empty field instead of a number; zero shows "0".
		if(balance>=0){
			myBalanceTextView.setText(String.valueOf(balance));
		}else{
			myBalanceTextView.setText("");
		}	
	}
	
	public void renderView() {
		if(balance>=0){
			myBalanceTextView.setText(String.valueOf(balance));
		}else{
			myBalanceTextView.setText("");
		}		
	}


	public void onEventMainThread(BaseReceiveEvent revEvent) {
		// The progress dialog is dismissed for every event, but only request 39 replies are
		// handled further.
		dismissProgressDialog();
		if(revEvent.getRequestType()==39){
			if(revEvent.isSuccess()){
				if(!Util.stringIsEmpty(BJMGFCommon.getUserBalance())){
					try{
						// If parsing fails, balance keeps its previous value and is still
						// rendered. For example, "abc" on a fresh standalone page leaves it
						// showing 0.
						balance=Integer.parseInt(BJMGFCommon.getUserBalance());
					}
					catch(NumberFormatException e){
						e.printStackTrace();
					}
					
					if(myBalanceTextView!=null){
						myBalanceTextView.setVisibility(View.VISIBLE);
					}
					renderView();
					LogProxy.d(TAG, "balance="+balance);
				}else{
					// A successful reply with an empty balance counts as a failure: a toast is
					// shown and the page closes. A reply with isSuccess false leaves the page as
					// it was.
					showToastCenter(getString("bjmgf_sdk_dock_pay_center_query_balance_fail_str"));
					quit();
				}
			}
		}
	}

}
