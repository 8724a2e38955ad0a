/*
 * Adds callbacks for pay info, the pay result, and a result message.
 */
package com.obbedex.payment.ui.view;

public interface IPaymentView extends IBaseView{

	void getPayInfo(String info, String orderNo);

	void getPayResult(String payres, String extStr);

	void showResult(String string);
}
