/*
 * Lists the int status codes a repair order can carry, from claim-upload states through bidding,
 * payment, refund, service and completion.
 */
package com.jallalor.cly.sdk.bean.repair;

public class RepairState {
    /**
     * The constants are not declared in numeric order; for example 66 comes before 64, and FINISH
     * (80) comes before WAITING_EVALUATE (70).
     */
    public final static int POLICY_ERROR = 66; // 理赔资料上传错误
    public final static int POLICY_UPLOADING = 64; // 理赔资料上传中
    public final static int POLICY_UPLOAD_OK = 65; // 理赔资料上传成功
    public final static int POLICY_UPLOAD_AGAIN = 67; //理赔信息再次上传
    /**
     * No two constants share a value, so each code maps back to exactly one name.
     */
    public final static int DISABLED = 1; // 订单不可用
    public final static int CANCLE = 2;// 删除
    public final static int TIMEOUT_COMPANY_CHOOSE = 3; // 超时未选择修理厂
    public final static int TIMEOUT_OFFER = 4; //超时未定损确定
    public final static int WAITING_DETECTION = 10; // 待检测
    public final static int BIDDING = 20; // 竞价中
    public final static int FINISH_DETECTION = 11; // 检测完成
    public final static int WAITING_CHOOSE = 30; // 待选择维修方案(竞价模式)
    public final static int WAITING_SURE = 35; // 待选择收款方(理赔定损最终确认)
    public final static int WAITING_PAY = 40; // 待支付
    public final static int WAITING_SERVICE = 50; // 待服务
    public final static int REFUND_WAITING = 51; // 退款中
    public final static int REFUND_SUCCESS = 52; // 退款成功
    public final static int WAITING_CONFIM = 60; // 待确认
    public final static int FINISH = 80; // 已完成
    public final static int WAITING_EVALUATE = 70; // 待评价
    public final static int ORDER_CANCLE = 75; // 订单取消
}
