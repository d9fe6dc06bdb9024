package com.jallalor.mds.sdk.scan.presenter;

/**
 *实现功能所需 , 包含不同系统,不同模块的各种状态.
 */
 public interface IExecuteEcuCallback {

    /**
     * 功能执行失败.
     * @param errorTag 错误标记.
     */
     void executeEcuFailure(int errorTag);

    /**
     * 功能执行完成.
     * @param ecuType System type.
     * @param cmdList Command list.
     */
    void executeEcuSuccess(int ecuType , Object cmdList);

    /**
     * 正在执行命令中.
     * @param currentProgress Show current progress.
     * @param text Show extra data.
     * @param currentStep current step.
     * @param size cmd size.
     */
     void executeEcuProgress(int currentProgress, String text, int currentStep, int size);

    /**
     * 出现异常 .
     * @param errorTag 错误标记.
     * @param text errorMsg.
     */
     void executeEcuError(int errorTag, String text);

    /**
     * 蓝牙已断开.
     */
     void executeBluetoothDisConnected();

     /**
      * Asks the host to let the user pick a car brand before execution continues.
      */
     void chooseCarBrand();
}
