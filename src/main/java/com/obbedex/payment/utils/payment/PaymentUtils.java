/*
 * Builds, stores and parses order data for payments through a lazily created singleton.
 * setPayInfoForCollect turns an order and a channel into a JSON string. WeChat channels keep that
 * string in this instance, and all other channels hand it to BaseSdkTools, where getOrderInfo
 * reads it back. analyzePayInfo pulls the out_trade_no value out of an &-separated payment result.
 */
package com.obbedex.payment.utils.payment;

import com.jalvivel.foundation.tools.BaseSdkTools;
import com.alibaba.fastjson.JSONObject;
import com.obbedex.payment.model.entity.PayOrderData;

public class PaymentUtils {
    private static PaymentUtils paymentUtils;
    /**
     * Stays empty until a WeChat order is stored.
     */
    private String payInfoWeChat = "";


    private PaymentUtils() {
    }

    /**
     * The outer check skips the lock once the instance exists; the inner check stops two threads
     * that both saw null from each creating one.
     */
    public static PaymentUtils getInstance() {
        if (paymentUtils == null) {
            synchronized (PaymentUtils.class) {
                if (paymentUtils == null) {
                    paymentUtils = new PaymentUtils();
                }
            }
        }

        return paymentUtils;
    }

    /**
     * 微信支付存储的订单信息
     */
    public String getPayInfoWeChat() {
        return payInfoWeChat;
    }

    /**
     * 微信支付存储的订单信息
     */
    public void setPayInfoWeChat(String payInfo) {
        payInfoWeChat = payInfo;
    }

    /**
     * 返回最终支付所需信息
     */
    public String getOrderInfo() {
        return BaseSdkTools.getInstance().getOrderInfo();
    }

    /**
     * 组装订单信息；微信支付单独存储，其余渠道存入BaseSdkTools
     *
     * @param info 订单数据
     * @param type 支付渠道
     */
    public void setPayInfoForCollect(PayOrderData info, String type) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Money is stored as its string form, count is always "1" and type is always empty.
            jsonObject.put("money", String.valueOf(info.getMoney()));
            jsonObject.put("orderSerial", info.getOrderSerial());
            jsonObject.put("productName", info.getProductName());
            jsonObject.put("type", "");
            jsonObject.put("productId", info.getProductId());
            jsonObject.put("count", "1");
            jsonObject.put("payChannel", type);
            // A null type or a null info throws inside the try, which only prints the trace, so
            // nothing is stored.
            if (type.equals("weChatPay") || type.equals("weChatH5Pay")) {
                PaymentUtils.getInstance().setPayInfoWeChat(String.valueOf(jsonObject));
            } else {
                BaseSdkTools.getInstance().setOrderInfo(String.valueOf(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从支付返回的信息中取出out_trade_no的值
     *
     * @param result 以&分隔的返回信息
     * @return out_trade_no的值，未找到时为空串
     */
    public String analyzePayInfo(String result) {
        try {
            String[] temp = result.split("&");
            // The first segment containing out_trade_no anywhere wins; for
            // a=1&out_trade_no="123"&b=2 it returns 123. A segment without "=" gets indexOf -1, so
            // it is returned whole. A null result is caught and gives "".
            for (int i = 0; i < temp.length; i++) {
                String character = temp[i];
                if (character.contains("out_trade_no")) {
                    String payInfo = character.substring(character.indexOf("=") + 1, character.length())
                            .replace("\"", "");
                    return payInfo;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
