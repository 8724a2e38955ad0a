/*
 * View that shows the result of a verification-code request as a message.
 */
package com.jalvivel.foundation.ui;

public interface IVerifyCodeView {
    void showResult(String msg);
}
