/*
 * Lists the detail states a bid quote order can show, each with a numeric string code and a
 * Chinese label, covering the payment, service, cancellation and refund stages. setOrderState
 * turns an order's raw order status, refund mode and refund status into one of these constants,
 * and falls back to STATE_UNKNOWN for any code it does not map.
 */
package com.jallalor.bid.model.eums;

/**
 * ***************************************
 * 功能: 竞价订单详情状态
 *********************************************
 */
public enum BidQuoteOrderDetailState {
    // 待付款
    STATE_UNPAY("10000", "待支付"),
    // 已支付
    STATE_PAY("10001", "已支付"),
    // 待服务
    STATE_ACCEPT("10002", "待服务"),
    // 服务完成
    STATE_FINISH("10003", "已完成"),
    //待评价
    STATE_FINISH_EVA("10013", "待评价"),
    // 未取消
    STATE_UNCANCEL("10004", "未取消"),
    // 商家取消
    STATE_BUSINESS_CANCEL("10005", "商家取消"),
    // 车主取消
    STATE_USER_CANCEL("10006", "车主取消"),
    // 订单超时取消
    STATE_TIME_OUT("10007", "订单超时取消"),
    // 订单已失效
    STATE_INVALIDATE("10567", "已失效"),
    // 退款失败
    STATE_REFUND_FAIL("10008", "退款失败"),
    // 无退款
    STATE_REFUND_NONE("10009", "无退款"),
    // 退款审核中
    STATE_REFUND_VERY_ING("10010", "退款审核中"),
    // 退款中
    STATE_REFUND_ING("10011", "退款中"),
    // 退款成功
    STATE_REFUND_SUCCESS("10012", "退款成功"),
    // 未知状态
    STATE_UNKNOWN("9999", "未知状态");

    BidQuoteOrderDetailState(String stateCode, String stateDesc) {
        this.stateCode = stateCode;
        this.stateDesc = stateDesc;
    }

    /**
     * Codes are kept as strings, and the setters below change the shared constant for the whole
     * process.
     */
    private String stateCode;

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getStateDesc() {
        return stateDesc;
    }

    public void setStateDesc(String stateDesc) {
        this.stateDesc = stateDesc;
    }

    private String stateDesc;

    /**
     * Does not read this constant's own fields, so any constant can serve as the receiver; the
     * result depends only on the three arguments.
     */
    public BidQuoteOrderDetailState setOrderState(int orderStatus, int refundMode, int refundStatus) {
        BidQuoteOrderDetailState contractState;
        // A refund mode of 0 means the order status alone decides the state and refundStatus is
        // ignored; for example, orderStatus 40 gives STATE_FINISH_EVA (10013) while 50 gives
        // STATE_FINISH (10003).
        if (refundMode == 0) {
            switch (orderStatus) {
                case 10:
                    contractState = BidQuoteOrderDetailState.STATE_UNPAY;
                    break;
                case 20:
                    contractState = BidQuoteOrderDetailState.STATE_PAY;
                    break;
                case 30:
                    contractState = BidQuoteOrderDetailState.STATE_ACCEPT;
                    break;
                case 40:
                    contractState = BidQuoteOrderDetailState.STATE_FINISH_EVA;
                    break;
                case 50:
                    contractState = BidQuoteOrderDetailState.STATE_FINISH;
                    break;
                default:
                    contractState = BidQuoteOrderDetailState.STATE_UNKNOWN;
                    break;
            }
        } else {
            // Any nonzero refund mode ignores orderStatus: refundStatus 0 maps to
            // STATE_INVALIDATE, -10 maps to STATE_REFUND_FAIL, and an unlisted value such as 25
            // maps to STATE_UNKNOWN.
            switch (refundStatus) {
                case 0:
                    contractState = BidQuoteOrderDetailState.STATE_INVALIDATE;
                    break;
                case 10:
                    contractState = BidQuoteOrderDetailState.STATE_REFUND_VERY_ING;
                    break;
                case 20:
                    contractState = BidQuoteOrderDetailState.STATE_REFUND_ING;
                    break;
                case 30:
                    contractState = BidQuoteOrderDetailState.STATE_REFUND_SUCCESS;
                    break;
                case -10:
                    contractState = BidQuoteOrderDetailState.STATE_REFUND_FAIL;
                    break;
                default:
                    contractState = BidQuoteOrderDetailState.STATE_UNKNOWN;
                    break;
            }
        }
        return contractState;
    }
}
