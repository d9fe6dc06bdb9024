/*
 * Stores a user's per-category notification preferences as int codes, plus a time-section string,
 * a user name and vibration settings. Every int field except id has a plain getter and setter and
 * a boolean "Checked" getter that reports whether the code is non-zero, so on/off toggles can read
 * the multi-value codes directly. No method validates ranges, so any int that is set is kept and
 * returned as given.
 */
package com.jallalor.cly.sdk.bean.message;

public class MessageSettingBean {

    private int id;
    private int accidentWarnning;// 事故来电
    private int autoBidding;// 自动竞标
    private int decelerationWarnning;// 减速带预警
    private int disturbMode;// 免打扰
    private int eventNotice;// 活动通知
    /**
     * The 0/1/2 codes noted on these fields collapse in the Checked getters: both 1 and 2 read as
     * true, so a toggle cannot tell list display from voice.
     */
    private int fireDown;// 水温下限 0：没有 1：列表 2：语音
    private int fireUp;// 水温上限 0：没有 1：列表 2：语音
    private int remindMsg;// 提醒消息 0:不显示 1:显示  2:语音
    private int serviceMsg;// 服务消息 0:不显示 1:显示  2:语音
    private int spreadMag;// 传播消息 0:不显示 1:显示  2:语音
    private int systemMsg;// 系统消息 0:不显示 1:显示  2:语音
    /**
     * Starts at 1 while every other int starts at 0, so a newly built bean reports
     * getOrderMsgChecked() true and all other Checked getters false until values are set.
     */
    private int orderMsg = 1;// 订单消息 0:不显示 1:显示  2:语音
    private int receiveState;// 依然收到通知
    /**
     * Stored as an opaque string; no method here parses or checks its format.
     */
    private String sectionTime;// 时间段
    private int audioState;//使用语音提醒
    private String userName;
    private int shake;//震动提醒
    private int shackSensitivity;//震动灵敏度

    public int getReceiveState() {
        return receiveState;
    }

    public void setReceiveState(int receiveState) {
        this.receiveState = receiveState;
    }

    /**
     * Any non-zero value counts as checked; for example receiveState 2 or -1 both yield true, and
     * only 0 yields false.
     */
    public boolean getReceiveStateChecked() {
        return receiveState != 0 ;
    }

    public int getDisturbMode() {
        return disturbMode;
    }

    public void setDisturbMode(int disturbMode) {
        this.disturbMode = disturbMode;
    }


    /**
     * Looks only at disturbMode; sectionTime and receiveState are not consulted, so callers
     * combining them must read each getter.
     */
    public boolean getDisturbModeChecked() {
        return disturbMode != 0 ;
    }

    public String getSectionTime() {
        return sectionTime;
    }

    public void setSectionTime(String sectionTime) {
        this.sectionTime = sectionTime;
    }

    public int getOrderMsg() {
        return orderMsg;
    }

    /**
     * Overwrites the default of 1; setting 0 makes getOrderMsgChecked() return false.
     */
    public void setOrderMsg(int orderMsg) {
        this.orderMsg = orderMsg;
    }

    public boolean getOrderMsgChecked() {
        return orderMsg != 0 ;
    }


    public int getAudioState() {
        return audioState;
    }

    public void setAudioState(int audioState) {
        this.audioState = audioState;
    }

    /**
     * audioState is independent of the per-category codes: a category set to 2 still reports its
     * own value even when this returns false.
     */
    public boolean getAudioStateChecked() {
        return audioState != 0 ;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getRemindMsg() {
        return remindMsg;
    }

    public void setRemindMsg(int remindMsg) {
        this.remindMsg = remindMsg;
    }

    public boolean getRemindMsgChecked() {
        return remindMsg != 0 ;
    }



    public int getServiceMsg() {
        return serviceMsg;
    }

    public void setServiceMsg(int serviceMsg) {
        this.serviceMsg = serviceMsg;
    }

    public boolean getServiceMsgChecked() {
        return serviceMsg != 0 ;
    }

    public int getSpreadMag() {
        return spreadMag;
    }

    public void setSpreadMag(int spreadMag) {
        this.spreadMag = spreadMag;
    }

    public boolean getSpreadMagChecked() {
        return spreadMag != 0 ;
    }
    public int getSystemMsg() {
        return systemMsg;
    }

    public void setSystemMsg(int systemMsg) {
        this.systemMsg = systemMsg;
    }

    public boolean getSystemMsgChecked() {
        return systemMsg != 0 ;
    }
    public int getAutoBidding() {
        return autoBidding;
    }

    public void setAutoBidding(int autoBidding) {
        this.autoBidding = autoBidding;
    }

    public boolean getAutoBiddingChecked() {
        return autoBidding != 0 ;
    }

    public int getEventNotice() {
        return eventNotice;
    }

    public void setEventNotice(int eventNotice) {
        this.eventNotice = eventNotice;
    }

    public boolean getEventNoticeChecked() {
        return eventNotice != 0 ;
    }

    public int getFireUp() {
        return fireUp;
    }

    public void setFireUp(int fireUp) {
        this.fireUp = fireUp;
    }

    public boolean getFireUpChecked() {
        return fireUp != 0 ;
    }

    public int getFireDown() {
        return fireDown;
    }

    public void setFireDown(int fireDown) {
        this.fireDown = fireDown;
    }

    public boolean getFireDownChecked() {
        return fireDown != 0 ;
    }


    public int getAccidentWarnning() {
        return accidentWarnning;
    }

    public void setAccidentWarnning(int accidentWarnning) {
        this.accidentWarnning = accidentWarnning;
    }

    public boolean getAccidentWarnningChecked() {
        return accidentWarnning != 0 ;
    }

    public int getDecelerationWarnning() {
        return decelerationWarnning;
    }

    public void setDecelerationWarnning(int decelerationWarnning) {
        this.decelerationWarnning = decelerationWarnning;
    }

    public boolean getDecelerationWarnningChecked() {
        return decelerationWarnning != 0 ;
    }

    public int getShake() {
        return shake;
    }

    public void setShake(int shake) {
        this.shake = shake;
    }

    public boolean getShakeChecked() {
        return shake != 0 ;
    }

    public int getShackSensitivity() {
        return shackSensitivity;
    }

    public void setShackSensitivity(int shackSensitivity) {
        this.shackSensitivity = shackSensitivity;
    }

    /**
     * Treats sensitivity as a switch like the other codes, so any non-zero level, such as 3, reads
     * as true and the actual level is only available from getShackSensitivity().
     */
    public boolean getShackSensitivityChecked() {
        return shackSensitivity != 0 ;
    }
}
