/*
 * The callback a presenter uses to report a request's success or failure.
 */
package com.obbedex.payment.ui.view;

public interface IBaseView {

	void showSuccess();

	void showError(String errMsg, String funcName);
}
