/*
 * Builds the dock's account-management page, which shows the passport, uid, bound phone, email,
 * face image and VIP level, and sends each row's tap to a sub-page pushed on the PageManager.
 * Creation sends request 16. When it succeeds the view is refreshed from BJMGFCommon and request
 * 42 is sent, and the success of 42 fills in the VIP level text and URL. onResume re-reads the
 * same sources, and if the global isGetVip flag is set it clears the flag and sends request 42
 * again. The email row combines BJMGFCommon.getEmail() with a locally stored "email&&state" string
 * kept under a per-passport key.
 */
package org.zaltador.gamefriendsdk.app.dock.page.impl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.zaltador.BJMGFCommon;
import org.zaltador.core.utils.LogProxy;
import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.core.utils.UniversalImageLoaderHelper;
import org.zaltador.core.utils.Util;
import org.zaltador.gamefriendsdk.app.BJMGFSdk;
import org.zaltador.gamefriendsdk.app.dock.activity.BJMGFActivity;
import org.zaltador.gamefriendsdk.app.dock.page.BaseActivityPage;
import org.zaltador.gamefriendsdk.app.eventhandler.event.BaseReceiveEvent;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.model.PayOrderData;
import org.zaltador.gamefriendsdk.app.model.UserData;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;
import org.zaltador.gamefriendsdk.app.utils.SPUtils;

public class DockAccountPage extends BaseActivityPage {

	private final String TAG = DockAccountPage.class.getSimpleName();

	// view
	private RelativeLayout mAccountInfo;
	private TextView mNickName;
	private TextView mUserId;

	private RelativeLayout mModifyPwdLayout;
	private RelativeLayout mSwitchAccountLayout;
	private RelativeLayout mVipLayout;
	private RelativeLayout mBindEmailLayout;
	private TextView bindEmailText;
	private RelativeLayout mBindPhoneLayout;
	private RelativeLayout mAboutLayout;

	private UserData userData;
	private UserData sourceUserData = new UserData();
	private ImageView faceImage;
	private int roundRectSize;
	private int vipLevel;
	private TextView vipLevelText;
	private String vipUrl = "";
	private UniversalImageLoaderHelper imageLoaderHelper = UniversalImageLoaderHelper.getDefault();
	private BJMGFGlobalData bjmgfData = BJMGFGlobalData.getDefault();
	private TextView bindPhoneText;
	private TextView unBindPhoneText;
	private String strEmail = ""; // 邮箱
	/**
	 * Compared only against "nocheck" in setEmailInfo, and that result decides which label the
	 * email row shows.
	 */
	private String strState = ""; // 邮箱验证状态
	private ImageView arrowAccount;

	public DockAccountPage(Context context, PageManager pagemanager,
			BJMGFActivity activity) {
		super(ReflectResourceId.getLayoutId(context,
				"bjmgf_sdk_dock_account_page"), context, pagemanager, activity);

		// In normal dock type the shared personal data is replaced with a new UserData before it
		// is read, so this page does not start from the earlier record.
		if (bjmgfData.isNormalDockType()) {
			bjmgfData.setUserPersonalData(new UserData());
		}

		userData = bjmgfData.getUserPersonalData();
		sourceUserData.clone(userData);

		// The handler is bound to the activity's main looper so that work posted through it runs
		// on the UI thread.
		handler = new Handler(activity.getMainLooper());
		imageLoaderHelper.init(context);
	}

	public void onCreateView(View view) {

		mModifyPwdLayout = (RelativeLayout) getView("bjmgf_sdk_float_account_manager_modifyPwdLlId");
		mSwitchAccountLayout = (RelativeLayout) getView("bjmgf_sdk_float_account_manager_changeAccountLlId");
		mVipLayout = (RelativeLayout) getView("bjmgf_sdk_float_account_manager_vipItemId");
		mBindPhoneLayout = (RelativeLayout) getView("bjmgf_sdk_float_account_manager_phoneId");
		mAboutLayout = (RelativeLayout) getView("bjmgf_sdk_float_account_manager_aboutLlId");
		mBindEmailLayout = (RelativeLayout) getView("bjmgf_sdk_float_account_manager_modifyEmailLlId");
		faceImage = (ImageView) getView("bjmgf_sdk_float_account_manager_headiconImageId");
		mAccountInfo = (RelativeLayout) getView("bjmgf_sdk_float_account_info_id");
		mNickName = (TextView) getView("bjmgf_sdk_account_nickname");
		mUserId = (TextView) getView("bjmgf_sdk_account_id");
		unBindPhoneText = (TextView) getView("bjmgf_sdk_float_account_manager_unbindPhoneTextViewId");
		bindPhoneText = (TextView) getView("bjmgf_sdk_float_account_manager_phone_contentId");
		arrowAccount = (ImageView) getView("bjmgf_sdk_float_account_manager_headicon_arrowImageId");
		
		vipLevelText = (TextView) getView("bjmgf_sdk_float_account_manager_vip_contentId");
		bindEmailText = (TextView) getView("bjmgf_sdk_float_account_manager_bindEmailTextViewId");

		mAccountInfo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//当是正常的浮标模式，则不能点击条目
				if(bjmgfData.isNormalDockType()){
					arrowAccount.setVisibility(View.GONE);
				}else{
					
					arrowAccount.setVisibility(View.VISIBLE);
					BaseActivityPage bindPhonePage = new DockAccountInfoPage(context,
							manager, activity);
					manager.addPage(bindPhonePage);
			    }
			}
		});
		
		mModifyPwdLayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				BaseActivityPage modifyPasswordPage = new DockModifyPasswordPage(
						context, manager, activity);
				manager.addPage(modifyPasswordPage);
			}
		});

		mBindEmailLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The routing depends on the text that setEmailInfo wrote. The "nocheck" label
				// opens the unverified page with the stored strEmail, text equal to the server
				// email opens the modify page, and anything else, such as the unbound label, opens
				// the bind page.
				if (bindEmailText.getText().equals(
						getString("bjmgf_sdk_floatWindow_accountManager_bindEmailStr_nocheck"))) {
					DockNoVerifiedEmailPage email = new DockNoVerifiedEmailPage(context, manager, activity);
					email.setEmail(strEmail);
					manager.addPage(email);					
				} else {
					if (bindEmailText.getText().equals(BJMGFCommon.getEmail())) {
						DockModifyEmailPage modifyEmailPage = new DockModifyEmailPage(context, manager, activity);
						manager.addPage(modifyEmailPage);
					} else {
						BaseActivityPage bindEmailPage = new DockBindEmailPage(context, manager, activity);
						manager.addPage(bindEmailPage);
					}
				}
			}
		});

		mSwitchAccountLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The order is: the dock-reopen flag is cleared, the page quits (which also resets
				// the pay-order data), and then the switch is started. The success toast is shown
				// as soon as switchAccount returns.
				activity.setNeedOpenDock(false);
				quit();

				BJMGFSdk.getDefault().switchAccount(activity);
				Toast.makeText(
						activity,
						activity.getResources().getString(
								ReflectResourceId.getStringId(activity,
										"bjmgf_sdk_switch_account_success")),
						Toast.LENGTH_SHORT).show();
			}
		});

		mVipLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// vipUrl stays "" until request 42 succeeds with a level of 0 or more. A tap
				// before that is ignored.
				if (Util.stringIsEmpty(vipUrl)) {
					return;
				}
				Uri levelUri = Uri.parse(vipUrl);
				Intent intent = new Intent(Intent.ACTION_VIEW, levelUri);
				activity.startActivity(intent);
			}
		});

		mBindPhoneLayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Only one of the two texts is VISIBLE once setView has run, through setPhoneBlue
				// or setPhoneGray. If neither is visible, the tap does nothing.
				if (unBindPhoneText.getVisibility() == View.VISIBLE) {
					BaseActivityPage bindPhonePage = new DockBindPhonePage(
							context, manager, activity);
					manager.addPage(bindPhonePage);
				} else if (bindPhoneText.getVisibility() == View.VISIBLE) {

					BaseActivityPage modifyPhonePage = new DockModifyPhonePage(
							context, manager, activity);
					manager.addPage(modifyPhonePage);
				}
			}
		});

		mAboutLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				BaseActivityPage dockAboutPage = new DockAboutPage(context,
						manager, activity);
				manager.addPage(dockAboutPage);
			}
		});

		// This first call uses the userData captured in the constructor; setView calls it again
		// after reloading userData.
		setFaceImage();
		
		if(bjmgfData.isNormalDockType()){
			arrowAccount.setVisibility(View.GONE);
		}else{
			arrowAccount.setVisibility(View.VISIBLE);
		}
		// The base class runs only after every listener and the arrow state are in place.
		super.onCreateView(view);
	}

	@Override
	public void createdSendHttp() {
		// The dialog is dismissed in onEventMainThread whatever event arrives.
		showProgressDialog();
		communicator.sendRequest(16);
	}

	public void setView() {
		userData = bjmgfData.getUserPersonalData();
		mNickName.setText(BJMGFCommon.getPassport());
		mUserId.setText("玩友号:" + BJMGFCommon.getUid());
		
		Log.i("BJMEngine", "BJMGFCommon.getBindMobile() = " + BJMGFCommon.getBindMobile());
		// 判断用户账号是否绑定手机号码
		if (BJMGFCommon.getBindMobile().trim().length() != 0) {
			// 赋值
			bindPhoneText.setText(BJMGFCommon.getBindMobile());
			setPhoneGray();
		} else {
			bindPhoneText
					.setText(getString("bjmgf_sdk_floatWindow_accountManager_unbindPhoneStr"));
			
			setPhoneBlue();
		}

		// Run again because userData was just re-read from the global data and may carry a new
		// faceUrl or sex.
		setFaceImage();
		
		// 设置标题
		setTopicStr(getString("bjmgf_sdk_floatWindow_accountManagerStr"));
		hideRightBtn();
		// 对返回键的操作
		setBackListener(new View.OnClickListener() {

			public void onClick(View v) {
				quit();
			}
		});

	}

	public void onResume() {
		Log.i(TAG, "resume page");
		setView();
		setEmailInfo();
		super.onResume();
		// The flag is cleared before the request is sent, so one set flag triggers exactly one VIP
		// refresh.
		if (bjmgfData.isGetVip) {
			showProgressDialog();
			bjmgfData.isGetVip = false;
			communicator.sendRequest(42);
		}
	}

	@Override
	public boolean canBack() {
		quit();
		return true;
	}

	private void setFaceImage() {
		// With no faceUrl the icon depends on sex: "0" gives the female default, "1" the male
		// default, and empty or any other value the normal face. With a faceUrl the image is
		// loaded from that URL, sized from the dimension resource.
		if (Util.stringIsEmpty(userData.faceUrl)) {
			if (Util.stringIsEmpty(userData.sex)) {
				faceImage.setImageResource(ReflectResourceId.getDrawableId(
						context, "bjmgf_sdk_head_face_normal"));
			} else if (userData.sex.equals("0")) { // 女性
				faceImage.setImageResource(ReflectResourceId.getDrawableId(
						context, "bjmgf_sdk_user_default_icon_female"));

			} else if (userData.sex.equals("1")) { // 男性
				faceImage.setImageResource(ReflectResourceId.getDrawableId(
						context, "bjmgf_sdk_user_default_icon_male"));
			} else {
				faceImage.setImageResource(ReflectResourceId.getDrawableId(
						context, "bjmgf_sdk_head_face_normal"));
			}
		} else {
			// getDimension returns pixels as a float, which is truncated to an int for the loader.
			roundRectSize = (int) context.getResources().getDimension(
					ReflectResourceId.getDimenId(context,
							"bjmgf_sdk_user_head_icon_size")); // 头像
			imageLoaderHelper.loadImageUrl(context, faceImage, userData.faceUrl,
					null, roundRectSize);
		}

	}

	public void onEventMainThread(BaseReceiveEvent revEvent) {

		LogProxy.i(TAG, "dismissProgressDialog");
		// Every event, whatever its request type, dismisses the progress dialog.
		dismissProgressDialog();

		// A successful request 16 refreshes the view and then chains request 42. A failure leaves
		// the view as it was and sends nothing further.
		if (revEvent.getRequestType() == 16) {
			if (revEvent.isSuccess()) {
				this.setView();
				this.setEmailInfo();

				showProgressDialog();
				communicator.sendRequest(42);
			}
		} else if (revEvent.getRequestType() == 42) {
			if (revEvent.isSuccess()) {
				vipLevel = BJMGFCommon.getVIPLevel();
				// A negative level leaves the VIP text and the URL untouched. Any other level
				// indexes VIP_LEVEL_NAMES directly, so it must be below that array's length.
				if (vipLevel >= 0) {
					// combineVIPUrl() is called before getVIPInfoUrl() is read, and the result
					// becomes the URL the VIP row opens.
					communicator.combineVIPUrl();
					vipUrl = BJMGFCommon.getVIPInfoUrl();
					LogProxy.d(TAG, "vipUrl=" + vipUrl);
					vipLevelText.setText(BJMGFGlobalData.VIP_LEVEL_NAMES[vipLevel]);
				}
			}
		}
	}

	private void setEmailInfo() {
		String str = SPUtils.get("BJMGF_SDK_USER_EMAIL", activity, "email"+ BJMGFCommon.getPassport(), "").toString();
		LogProxy.i(TAG, "str = " + str);
		if (!str.equals("")) {
			// A non-empty value must contain "&&", because index 1 is read without a length check.
			String[] arryStr = str.split("&&");
			strEmail = arryStr[0];
			strState = arryStr[1];
		}
		LogProxy.i(TAG, "strState = " + strState);
		LogProxy.i(TAG, "BJMGFCommon.getEmail() = " + BJMGFCommon.getEmail());
		// When the server has no email, the label comes from the stored state and is shown in
		// blue; the unverified label appears only for "nocheck". Otherwise the server email is
		// shown in gray.
		if (BJMGFCommon.getEmail().trim().length() == 0) {
			if (strState.equals("nocheck")) {
				bindEmailText
						.setText(getString("bjmgf_sdk_floatWindow_accountManager_bindEmailStr_nocheck"));
			} else {
				bindEmailText
						.setText(getString("bjmgf_sdk_floatWindow_accountManager_unbindPhoneStr"));
			}
			setTextBlue();
		} else {
			bindEmailText.setText(BJMGFCommon.getEmail());
			setTextGray();
		}
	}

	private void setTextGray() {
		bindEmailText.setTextColor(context.getResources().getColor(
				ReflectResourceId.getColorId(context, "bjmgf_sdk_account_gray")));
	}

	private void setTextBlue() {
		bindEmailText.setTextColor(context.getResources().getColor(
				ReflectResourceId.getColorId(context, "bjmgf_sdk_blue")));
	}
	
	private void setPhoneGray() {
		bindPhoneText.setVisibility(View.VISIBLE);
		// INVISIBLE keeps the hidden text's layout space, so the row keeps its size when the state
		// changes.
		unBindPhoneText.setVisibility(View.INVISIBLE);
	}

	private void setPhoneBlue() {
		bindPhoneText.setVisibility(View.INVISIBLE);
		unBindPhoneText.setVisibility(View.VISIBLE);
	}

	public void quit() {
		super.quit();
		// Leaving this page also replaces the shared pay-order data with a new PayOrderData.
		bjmgfData.setPayOrderData(new PayOrderData());
	}

}
