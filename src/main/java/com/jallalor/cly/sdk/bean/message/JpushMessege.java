/*
 * Holds a push message payload as nested value types: AndroidPlatform pairs an alert string with
 * an Extras object, and Extras carries message identifiers, audio options and an attached
 * JpushOrderMsg. The outer class has no fields of its own and only groups the two static nested
 * classes.
 */
package com.jallalor.cly.sdk.bean.message;

import com.jallalor.common.db.dao.JpushOrderMsg;

public class JpushMessege {
    public static class AndroidPlatform {
        private String alert;
        /**
         * Null until setExtras is called; the getter returns the same reference, so changes made
         * through it show up in this object.
         */
        private Extras extras;

        public String getAlert() {
            return alert;
        }

        public void setAlert(String alert) {
            this.alert = alert;
        }

        public Extras getExtras() {
            return extras;
        }

        public void setExtras(Extras extras) {
            this.extras = extras;
        }
    }

    public static class Extras {
        private String msgId;
        private String msgType;
        private String audioType;
        /**
         * Kept as a String, so any numeric use of the play count needs parsing by the caller.
         */
        private String playCount;
        private JpushOrderMsg orderMsg;

        public String getMsgId() {
            return msgId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public String getAudioType() {
            return audioType;
        }

        public void setAudioType(String audioType) {
            this.audioType = audioType;
        }

        public String getPlayCount() {
            return playCount;
        }

        public void setPlayCount(String playCount) {
            this.playCount = playCount;
        }

        public JpushOrderMsg getOrderMsg() {
            return orderMsg;
        }

        public void setOrderMsg(JpushOrderMsg orderMsg) {
            this.orderMsg = orderMsg;
        }
    }
}
