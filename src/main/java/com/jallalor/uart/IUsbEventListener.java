package com.jallalor.uart;

/**
 * USB 串口事件
 */
public interface IUsbEventListener {

    /**
     * 收到串口数据
     *
     * @param data       数据
     * @param rec_length 有效长度
     */
    void receiverData(byte[] data, int rec_length);

    /**
     * 用户关闭了 USB 断开提示框
     */
    void closeUsbDisconnectDialog();

    /**
     * 插入了 OTG 设备
     */
    void showOtgAttachedDialog();

    /**
     * USB 设备已断开
     */
    void showUsbDisconnectDialog();
}
