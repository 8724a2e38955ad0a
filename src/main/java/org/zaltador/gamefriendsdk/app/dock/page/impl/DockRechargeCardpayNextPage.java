/*
 * Collects a prepaid card number and password for the card type and amount chosen on the preceding
 * card-type page, then submits a request of type 41 through the shared communicator. The
 * constructors copy the chosen cash and the balance; onCreateView builds the views, sizes the
 * inputs from the card's lengths and wires the back, hide-keyboard and next-step handlers. The
 * next-step handler validates the inputs, then prepareRequestParams builds a RechargeOrderDetail,
 * which setRequestParams copies into BJMGFCommon before sending. onEventMainThread handles the
 * reply, posts a result event and closes the page.
 */
package org.zaltador.gamefriendsdk.app.dock.page.impl;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import org.zaltador.BJMGFCommon;
import org.zaltador.core.utils.LogProxy;
import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.core.utils.Util;
import org.zaltador.gamefriendsdk.app.dock.activity.BJMGFActivity;
import org.zaltador.gamefriendsdk.app.dock.page.BaseActivityPage;
import org.zaltador.gamefriendsdk.app.dock.page.impl.widget.BJMSdkDialog;
import org.zaltador.gamefriendsdk.app.eventhandler.event.BJMGFSdkEvent;
import org.zaltador.gamefriendsdk.app.eventhandler.event.BaseReceiveEvent;
import org.zaltador.gamefriendsdk.app.model.PayOrderData;
import org.zaltador.gamefriendsdk.app.model.RechargeOrderDetail;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;

public class DockRechargeCardpayNextPage extends BaseActivityPage {
	private final String TAG = DockRechargeCardpayNextPage.class.getSimpleName();
	private RelativeLayout mBackLayout = null;
	private TextView goodDescription = null;
	/** 充值提醒 */
	private TextView rechargePrompt = null;
	private TextView goodDescriptionUnit;
	private EditText cardNoEditText;
	private EditText cardPWEditText;
	/** 顶部的view*/
	private TextView selectedInfoTextView = null;
	/** 充值支付按钮 */
	private Button rechargeAndPayBtn = null;
	/** 支付订单数据 */
	private PayOrderData payOrderData;
	/**
	 * True for a plain top-up: no shortfall check, and the prompt text stays hidden. False when an
	 * order is being paid, so the chosen cash is weighed against the order's cash and the balance.
	 */
	private boolean isRecharge;
	/**
	 * Amount chosen on the card-type page, copied once at construction; the next-step button
	 * refuses any value of zero or less.
	 */
	public int cash = 0;
	/** 充值请求参数 */
	private RechargeOrderDetail rechargeOrderDetail = null;

	/** 充值类型界面 */
	private DockRechargeCardpayTypePage page = null;

	private RelativeLayout bgLayout;
	private ScrollView scrollView;
	/**
	 * Balance used in the shortfall formulas; it is given directly by the first constructor and
	 * read from the pay center page by the second.
	 */
	private int balance;
	private DockPayCenterPage payCenterPage;

	public DockRechargeCardpayNextPage(Context context, PageManager pageManager, DockRechargeCardpayTypePage page,
			int balance, boolean isRecharge, BJMGFActivity gfActivity) {
		super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_dock_recharge_cardpay_next_page"), context,
				pageManager, gfActivity);
		this.isRecharge = isRecharge;
		this.page = page;
		// Read at construction so refreshViewByCashValue can use the order's cash; the next-step
		// handler reads it again before building the request.
		payOrderData = bjmgfData.getPayOrderData();
		cash = page.cash;
		this.balance = balance;
	}

	public DockRechargeCardpayNextPage(Context context, PageManager pageManager, DockRechargeCardpayTypePage page,
			DockPayCenterPage payCenterPage, boolean isRecharge, BJMGFActivity gfActivity) {
		super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_dock_recharge_cardpay_next_page"), context,
				pageManager, gfActivity);
		this.isRecharge = isRecharge;
		this.page = page;
		payOrderData = bjmgfData.getPayOrderData();
		cash = page.cash;
		this.payCenterPage = payCenterPage;
		// Requires a non-null payCenterPage, whose balance is taken once here and not refreshed
		// later.
		balance = this.payCenterPage.balance;
	}

	@Override
	public void setView() {
	}

	@Override
	public void onCreateView(View view) {
		bgLayout = (RelativeLayout) view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_dock_recharge_cardPay_next_layoutId"));
		scrollView = (ScrollView) view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_dock_recharge_cardPay_next_scrollview"));
		// 关闭层
		mBackLayout = (RelativeLayout) view
				.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_dock_recharge_cardPay_next_closeLlId"));
		// 充值商品描述
		goodDescriptionUnit = (TextView) view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_dock_recharge_cardPay_next_recharge_goods_unitStrId"));
		goodDescription = (TextView) view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_dock_recharge_cardPay_next_recharge_goodsStrId"));
		// Hidden first and shown again by refreshViewByCashValue, which onCreateView calls further
		// down.
		goodDescriptionUnit.setVisibility(View.GONE);
		goodDescription.setVisibility(View.GONE);
		//卡号
		cardNoEditText = (EditText) view.findViewById(ReflectResourceId.getViewId(context,
				"bjmgf_sdk_dock_recharge_cardPay_next_cardNoValueId"));
		String strFormat = getString("bjmgf_sdk_dock_recharge_cardPay_next_recharge_cardNoValue_str");
		String sFinalStr = String.format(strFormat, page.rechargeCard.cardNumberLength);
		cardNoEditText.setHint(sFinalStr);
		// The hint and the length cap come from the same card length, so the field cannot accept
		// more digits than checkCardNoLength requires.
		cardNoEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(page.rechargeCard.cardNumberLength)});
		//密码
		cardPWEditText = (EditText) view.findViewById(ReflectResourceId.getViewId(context,
				"bjmgf_sdk_dock_recharge_cardPay_next_cardPWValueId"));
		String pwFormat = getString("bjmgf_sdk_dock_recharge_cardPay_next_recharge_cardPWValue_str");
		String pwFinalStr = String.format(pwFormat, page.rechargeCard.cardPwdLength);
		cardPWEditText.setHint(pwFinalStr);
		cardPWEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(page.rechargeCard.cardPwdLength)});
		// 充值提醒
		rechargePrompt = (TextView) view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_dock_recharge_cardPay_next_recharge_promptId"));
		// 下一步按钮
		rechargeAndPayBtn = (Button) view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_dock_recharge_cardPay_next_nextStepbtnId"));
		// 选中的金额和支付方式
		selectedInfoTextView = (TextView) view
				.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_dock_recharge_cardPay_next_chooseResultStrId"));
		// Needs page.rechargeCard and page.cash set by the card-type page, like the two input
		// setups above.
		setSelectedInfoTextViewStr();

		refreshViewByCashValue(cash);
		// 关闭层
		mBackLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bjmgfData.setRechargeOrderDetail(null);
				// With pay info present the page quits and clears the pay data; otherwise it only
				// steps back to the previous page.
				if (!Util.stringIsEmpty(bjmgfData.getPayInfo())) {
					bjmgfData.clearPayDatas();
					quit();
				} else {
					goBack();
				}
			}
		});
		bgLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hideInput();
			}
		});

		scrollView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					hideInput();
					break;
				}
				// Returning false leaves the event to the ScrollView, so scrolling still works
				// while the keyboard is hidden on release.
				return false;
			}
		});
		//下一步按钮
		rechargeAndPayBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//选择的金额必须大于0
				if (cash <= 0) {
					showToastCenter(getString("bjmgf_sdk_dock_recharge_pleaseChooseMoney"));
					return;
				}
				payOrderData = bjmgfData.getPayOrderData();
				// Checks run in a fixed order (amount, empty fields, card number length, password
				// length), and the first failure shows its toast and stops.
				if (TextUtils.isEmpty(cardNoEditText.getText()) || TextUtils.isEmpty(cardPWEditText.getText())) {
					showToastCenter(getString("bjmgf_sdk_dock_recharge_cardPay_next_recharge_input_prompt_str"));
					return;
				}

				if (!checkCardNoLength()) {
					showToastCenter(getString("bjmgf_sdk_dock_recharge_cardPay_next_recharge_input_prompt_cardno_str"));
					return;
				}

				if (!checkCardPwLength()) {
					showToastCenter(getString("bjmgf_sdk_dock_recharge_cardPay_next_recharge_input_prompt_cardpw_str"));
					return;
				}
				// Must come before sendRechargeRequest, because setRequestParams reads the
				// rechargeOrderDetail built here.
				prepareRequestParams();
				sendRechargeRequest();
			}
		});
		// The prompt is hidden in recharge mode because refreshViewByCashValue returns before
		// setting its text in that mode.
		if(isRecharge){
			rechargePrompt.setVisibility(View.GONE);
		}else{
			rechargePrompt.setVisibility(View.VISIBLE);
		}
		super.onCreateView(view);
	}

	/**检查卡号长度*/
	private boolean checkCardNoLength() {
		// The length filter only caps the input, so this exact match is what rejects a card number
		// shorter than the card's configured length.
		return !TextUtils.isEmpty(cardNoEditText.getText()) && cardNoEditText.getText().length() == page.rechargeCard.cardNumberLength ;
	}

	/**检查密码长度*/
	private boolean checkCardPwLength() {
		return !TextUtils.isEmpty(cardPWEditText.getText()) && cardPWEditText.getText().length() == page.rechargeCard.cardPwdLength ;
	}

	private void setSelectedInfoTextViewStr() {
		String part1 = getString("bjmgf_sdk_dock_recharge_cardPay_next_chose_str");
		String part2 = getString("bjmgf_sdk_dock_recharge_cardPay_next_recharge_str");
		String part3 = getString("bjmgf_sdk_dock_recharge_cardPay_yuan_space_unit_str");
		// Joins the prefix, card name, middle text, cash and unit; the span offsets below are
		// running sums of these pieces' lengths.
		String selectedStr = part1 + page.rechargeCard.name + part2 + page.cash + part3;
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(selectedStr);
		ForegroundColorSpan color0 = new ForegroundColorSpan(context.getResources().getColor(
				ReflectResourceId.getColorId(context, "bjmgf_sdk_black")));
		ForegroundColorSpan color1 = new ForegroundColorSpan(context.getResources().getColor(
				ReflectResourceId.getColorId(context, "bjmgf_sdk_text_wish_role_color")));
		ForegroundColorSpan color2 = new ForegroundColorSpan(context.getResources().getColor(
				ReflectResourceId.getColorId(context, "bjmgf_sdk_text_wish_role_color")));
		ForegroundColorSpan color3 = new ForegroundColorSpan(context.getResources().getColor(
				ReflectResourceId.getColorId(context, "bjmgf_sdk_text_wish_role_color")));
		// Example: prefix length 3, name length 4, middle length 2, cash 50 give offsets 3, 7, 9
		// and 11, and the unit runs from 11 to the end.
		int s_len = part1.length();
		int e_len = part1.length() + page.rechargeCard.name.length();
		int ee_len = part1.length() + page.rechargeCard.name.length() + part2.length();
		int eee_len = part1.length() + page.rechargeCard.name.length() + part2.length() + String.valueOf(page.cash).length();
		int eeee_len = spannableStringBuilder.length();
		spannableStringBuilder.setSpan(color0, 0, s_len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringBuilder.setSpan(color1, s_len, e_len, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		spannableStringBuilder.setSpan(color0, e_len, ee_len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringBuilder.setSpan(color3, ee_len, eee_len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringBuilder.setSpan(color2, eee_len, eeee_len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		selectedInfoTextView.setText(spannableStringBuilder);
	}

	@Override
	public void createdSendHttp() {
	}

	

	private void sendRechargeRequest() {
		if (isRecharge) {
			doPay();
		} else {
			// Example: balance 50, chosen cash 10, order cash 20 gives 50 + (10 - 20) * 10 = -50,
			// so the confirm dialog appears; a result of zero or more pays at once.
			int realCost = (int) (balance + (cash - payOrderData.getCash()) * 10.0);
			if (realCost >= 0) {
				doPay();
			} else {
				showPayConfirmDialog();
			}
		}

	}

	private void doPay() {
		setRequestParams();
		showProgressDialog();
		// The reply arrives in onEventMainThread, which dismisses the progress dialog shown just
		// before this call.
		communicator.sendRequest(41);
	}

	private void showPayConfirmDialog() {
		final BJMSdkDialog sdkDialog = new BJMSdkDialog(context);
		sdkDialog.setTitle(getString("bjmgf_sdk_dock_pay_center_dialog_title_str"));
		sdkDialog.setMessage(getString("bjmgf_sdk_dock_recharge_prompt_paylessStr"));
		sdkDialog.setNegativeButton(getString("bjmgf_sdk_dock_dialog_btn_return_str"), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sdkDialog.dismiss();
			}
		});
		sdkDialog.setPositiveButton(getString("bjmgf_sdk_dock_dialog_btn_continue_str"), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sdkDialog.dismiss();
				// Continue pays anyway despite the shortfall; Return only dismisses the dialog and
				// leaves the inputs for another try.
				doPay();
			}
		});
		sdkDialog.show();
	}

	private void setRequestParams() {
		// Copies the detail built by prepareRequestParams into BJMGFCommon, which holds the values
		// the communicator sends; a null detail fails at this first line.
		BJMGFCommon.setCash(String.valueOf(rechargeOrderDetail.getCash()));
		BJMGFCommon.setMoney(String.valueOf(rechargeOrderDetail.getMoney()));
		BJMGFCommon.setAmount(String.valueOf(rechargeOrderDetail.getAmount()));
		BJMGFCommon.setUserid("");
		BJMGFCommon.setExt(rechargeOrderDetail.getExt());
		BJMGFCommon.setSendurl(rechargeOrderDetail.getSendUrl());
		BJMGFCommon.setChannel(rechargeOrderDetail.getChannel());
		BJMGFCommon.setServerID(rechargeOrderDetail.getAppServerID());
		BJMGFCommon.setExtend(rechargeOrderDetail.getExtend());
		BJMGFCommon.setApporderno(rechargeOrderDetail.getAppOrderNumber());
		BJMGFCommon.setOrderType(bjmgfData.getOrderType(2));
		BJMGFCommon.setOtherExtend(rechargeOrderDetail.getOtherExtend());
		BJMGFCommon.setPayid(rechargeOrderDetail.getPayID());
		BJMGFCommon.setGoodsname(rechargeOrderDetail.getProductName());

	}

	public void onEventMainThread(BaseReceiveEvent revEvent) {
		LogProxy.d(TAG, "Request_Recharge_Order");
		// Events of any other request type are ignored, since only request 41 is sent from this
		// page.
		if (revEvent.getRequestType() == 41) {
			LogProxy.d(TAG, "Request_Recharge_Order  2" + revEvent.getRespMsg());
			// Pay data is cleared and the progress dialog dismissed before the outcome is checked,
			// so this happens on success and on both failure paths.
			bjmgfData.clearPayDatas();
			dismissProgressDialog();
			if (revEvent.isSuccess()) {
				Toast.makeText(activity, getString("bjmgf_sdk_dock_recharge_ali_pay_order_success"), Toast.LENGTH_SHORT)
						.show();
				eventBus.post(new BJMGFSdkEvent(19));
			} else {
				// A failure whose message matches this resource string is treated like success for
				// the posted event (19), with a dialog in place of the toast; any other failure
				// posts 20 and quits at once.
				if (revEvent.getRespMsg().equals(
						getString("bjmgf_sdk_dock_recharge_cardPay_next_recharge_server_msg_str"))) {
					showDialog(getString("bjmgf_sdk_dock_recharge_cardPay_next_recharge_dialog_prompt_str"));
					eventBus.post(new BJMGFSdkEvent(19));
				// 充值失败
				} else {
					showToastCenter(revEvent.getRespMsg());
					eventBus.post(new BJMGFSdkEvent(20));
					quit();
				}

			}
		}
	}

	private void showDialog(String msg) {
		final BJMSdkDialog sdkDialog = new BJMSdkDialog(context);
		sdkDialog.setTitle(getString("bjmgf_sdk_dock_pay_center_dialog_title_str"));
		sdkDialog.setMessage(msg);
		sdkDialog.setPositiveButton(getString("bjmgf_sdk_dock_dialog_btn_ok_str"), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sdkDialog.dismiss();
				// Closing the dialog also closes the page, so the page stays open until the user
				// confirms the message.
				quit();
			}
		});
		sdkDialog.show();
	}

	public void refreshViewByCashValue(int cash) {

		String sCashFormat = getString("bjmgf_sdk_dock_recharge_goods_countStr");
		// Example: cash 5 gives 50 in the goods count text; the same factor of ten is used in the
		// shortfall formulas.
		int value = (int) (cash * 10.0);
		String sFinalStr = String.format(sCashFormat, value);
		goodDescriptionUnit.setVisibility(View.VISIBLE);
		goodDescription.setVisibility(View.VISIBLE);
		setPriceTitleColor(sFinalStr, goodDescription);
		if (isRecharge) {
			return;
		}
		// Example: balance 0, cash 30, order cash 20 gives 0 + 300 - 200 = 100, shown in the
		// pay-more text; a negative result shows the pay-less text and zero clears it.
		int realCost = (int) (balance + cash * 10.0 - payOrderData.getCash() * 10.0);
		if (realCost > 0) {
			String sbalanceFormat = getString("bjmgf_sdk_dock_recharge_prompt_paymoreStr");
			String str = String.format(sbalanceFormat, realCost);
			rechargePrompt.setText(str);
		} else if (realCost < 0) {
			rechargePrompt.setText(getString("bjmgf_sdk_dock_recharge_prompt_paylessStr"));
		} else {
			rechargePrompt.setText("");
		}
		// This reads the field, not the parameter, so the prompt is cleared whenever the page's
		// chosen cash is zero, whatever value was passed in.
		if (this.cash == 0) {
			rechargePrompt.setText("");
		}
	}

	private void setPriceTitleColor(String sFinalStr, TextView goodDescription2) {
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sFinalStr);
		ForegroundColorSpan chooseRMBColor = new ForegroundColorSpan(context.getResources().getColor(
				ReflectResourceId.getColorId(context, "bjmgf_sdk_textgray")));
		// Only the first five characters of the formatted count are grayed; the rest keeps the
		// view's own color.
		int chooseEndIndex = 5;
		spannableStringBuilder.setSpan(chooseRMBColor, 0, chooseEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		goodDescription2.setText(spannableStringBuilder);
	}

	private void prepareRequestParams() {
		// Card number, password and card id are joined with "|" into the extend value sent with
		// the order.
		String extendStr = cardNoEditText.getText() + "|" + cardPWEditText.getText() + "|" + page.rechargeCard.id;
		String payid = "";
		// Only these three ids are passed on as the pay id; any other id leaves it empty.
		if (page.currentRechargeCardDetailData.id.equals("111")) {
			payid = "111";
		} else if (page.currentRechargeCardDetailData.id.equals("113")) {
			payid = "113";
		} else if (page.currentRechargeCardDetailData.id.equals("112")) {
			payid = "112";
		}
		rechargeOrderDetail = new RechargeOrderDetail(payOrderData.getAppOrderNumber(), cash, payOrderData.getCash(),
				(int) (payOrderData.getCash() * 10.0), payOrderData.getUserID(), payOrderData.getExt(),
				payOrderData.getSendUrl(), payOrderData.getChannel(), payOrderData.getAppServerID(), extendStr,
				payOrderData.getOrderType(), BJMGFCommon.getMobile(), payid, payOrderData.getProductName());
		// In recharge mode the money and amount come from the chosen cash instead of the order,
		// e.g. cash 30 gives money 30 and amount 300.
		if (isRecharge) {
			rechargeOrderDetail.setMoney(cash);
			rechargeOrderDetail.setAmount((int) (cash * 10.0));
		}
		// Stored in shared data as well; the back handler in onCreateView resets it to null.
		bjmgfData.setRechargeOrderDetail(rechargeOrderDetail);
	}

}
