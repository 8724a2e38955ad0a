/*
 * Immutable order from the game; FtPaymentSdk logs and reports it by orderSerial, and
 * PaymentPresenterImpl copies its fields into the order form.
 */
package com.obbedex.payment.model.entity;

/**
 * The game's order to be paid.
 */
public class PayOrderData {
    private final String orderSerial;
    private final String productId;
    private final String productName;
    /**
     * Sent as text through String.valueOf, so 3 becomes "3".
     */
    private final int count;
    /**
     * Also sent through String.valueOf, so 6 goes out as "6.0" and 10000000 as "1.0E7".
     */
    private final double money;
    private final String serverId;
    private final String roleId;
    private final String sendUrl;
    private final String userId;
    private final String ext;
    private final String orderType;
    private final String extend;

    public PayOrderData(String orderSerial, String productId, String productName, int count, double money,
                        String serverId, String roleId, String sendUrl, String userId, String ext,
                        String orderType, String extend) {
        this.orderSerial = orderSerial;
        this.productId = productId;
        this.productName = productName;
        this.count = count;
        this.money = money;
        this.serverId = serverId;
        this.roleId = roleId;
        this.sendUrl = sendUrl;
        this.userId = userId;
        this.ext = ext;
        this.orderType = orderType;
        this.extend = extend;
    }

    /**
     * The serial links bus events and log lines to this order.
     */
    public String getOrderSerial() { return orderSerial; }
    public String getProductId() { return productId; }
    public String getProductName() { return productName; }
    public int getCount() { return count; }
    public double getMoney() { return money; }
    public String getServerId() { return serverId; }
    public String getRoleId() { return roleId; }
    public String getExt() { return ext; }
}
