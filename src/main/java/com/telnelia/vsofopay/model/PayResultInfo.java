/*
 * Carries a payment outcome as a result code, a description and an order number; all three are set
 * by the constructor but stay public and writable.
 */
package com.telnelia.vsofopay.model;

public class PayResultInfo {
    public PayResultInfo(int resultCode, String description, String orderNumber){
        this.resultCode = resultCode;
        this.description = description;
        this.orderNumber = orderNumber;
    }

    public int resultCode;
    public String description;
    public String orderNumber;
}
