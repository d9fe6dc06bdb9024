/*
 * Holds a list of user messages, each a MessagesBean that may point to an OrderInfo describing a
 * related order. Gson's SerializedName annotation maps the JSON key message onto the messageX
 * field, so the Java name differs from the wire name. The only logic is isReadMessage, which turns
 * the numeric readState into a boolean. Everything else stores and returns values unchanged.
 */
package com.jallalor.cly.sdk.bean.message;

import com.google.gson.annotations.SerializedName;
import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 用户消息（ims.bid.user.messageList）
 */
public class GetClyUserMessageResponse extends BaseBean {
    /**
     * Stays null until set, so callers iterating it must check for null first.
     */
    private List<MessagesBean> messages;

    public List<MessagesBean> getMessages() {
        return messages;
    }

    public void setMessages(List<MessagesBean> messages) {
        this.messages = messages;
    }

    public static class MessagesBean implements Serializable {
        private int id;
        private String additional;
        private long createTime;
        private String image;
        /**
         * If this annotation is removed, Gson matches the field by its Java name messageX, and a
         * payload key named message is no longer read into it.
         */
        @SerializedName("message")
        private String messageX;
        private OrderInfo orderInfo;
        /**
         * Holds the read state as an int; only the value 1 counts as read in isReadMessage.
         */
        private int readState;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAdditional() {
            return additional;
        }

        public void setAdditional(String additional) {
            this.additional = additional;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getMessageX() {
            return messageX;
        }

        public void setMessageX(String messageX) {
            this.messageX = messageX;
        }

        public OrderInfo getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(OrderInfo orderInfo) {
            this.orderInfo = orderInfo;
        }

        public int getReadState() {
            return readState;
        }

        public void setReadState(int readState) {
            this.readState = readState;
        }

        /**
         * Compares readState with 1. A value of 1 gives true, while 0, 2 or any other number gives
         * false, including the 0 an unset int holds.
         */
        public boolean isReadMessage() {
            return readState == 1;
        }
    }

    /**
     * Holds the linked order data for a message. All fields are plain stored values, and skipType
     * is an int that no code here interprets.
     */
    public static class OrderInfo implements Serializable {
        private String biddingId;
        private String biddingNumber;
        private String businessId;
        private String orderNum;
        private String serviceModule;
        private int skipType;

        public String getBiddingId() {
            return biddingId;
        }

        public void setBiddingId(String biddingId) {
            this.biddingId = biddingId;
        }

        public String getBiddingNumber() {
            return biddingNumber;
        }

        public void setBiddingNumber(String biddingNumber) {
            this.biddingNumber = biddingNumber;
        }

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getServiceModule() {
            return serviceModule;
        }

        public void setServiceModule(String serviceModule) {
            this.serviceModule = serviceModule;
        }

        public int getSkipType() {
            return skipType;
        }

        public void setSkipType(int skipType) {
            this.skipType = skipType;
        }
    }
}
