/*
 * Offer status codes paired with Chinese labels; statusToDesc turns a numeric code back into its
 * constant.
 */
package com.jallalor.cly.sdk.bean.eums;

/**@Notes 报价状态
 **/
public enum  OfferState {
STATE_ROBBED(4,"已被抢"),
    STATE_INVALIDATE(5,"已失效"),
    STATE_WAITE_ACCEPT(10,"待选择"),
STATE_WAITE_SURE(15,"待确认"),
STATE_ACCEPT(20,"已成交"),
STATE_UN_PAY(40,"待支付"),
STATE_UN_SERVICE(50,"待服务"),
STATE_UN_FINISH(60,"已完成"),
STATE_UN_EVALUATE(70,"待评价"),
STATE_UNKNOWN(999,"未知状态");

    private int offerState;
    private String offerStateDesc;

    public  int getOfferState(){
        return offerState;
    }

    /**
     * The setters change the shared enum constant for the whole JVM, and a changed code also
     * changes what statusToDesc matches.
     */
    public void setOfferState(int offerState){
        this.offerState = offerState;
    }

    public String getOfferStateDesc(){
        return offerStateDesc;
    }

    public void setOfferStateDesc(String offerStateDesc){
        this.offerStateDesc = offerStateDesc;
    }

    OfferState(int offerState,String offerStateDesc){
        this.offerState = offerState;
        this.offerStateDesc = offerStateDesc;
    }

    /**
     * Scans the constants in declaration order for an equal code. Codes are sparse, so 20 gives
     * STATE_ACCEPT while 30 falls through to STATE_UNKNOWN. As an instance method, it needs some
     * constant as its receiver.
     */
    public OfferState statusToDesc(int state){
        for (int i = 0;i<OfferState.values().length;i++){
            if(state==OfferState.values()[i].offerState){
                return OfferState.values()[i];
            }
        }
        return STATE_UNKNOWN;
    }
}
