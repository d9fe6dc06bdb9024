package com.jallalor.mds.sdk.scan.presenter;

/**
 *实现功能所需 , 包含不同系统,不同模块的各种状态.
 */
 public interface IExecuteEcuCallback {

    /**
     * 功能执行失败.
     * @param task The task code of the caller that failed.
     */
     void executeEcuFailure(int task);

    /**
     * 功能执行完成.
     * @param task The task code of the caller that finished.
     * @param data The result of the task.
     */
    void executeEcuSuccess(int task , Object data);

    /**
     * 正在执行命令中.
     * @param task The task code of the caller in progress.
     * @param progressText Show extra data.
     * @param current current step.
     * @param max cmd size.
     */
     void executeEcuProgress(int task, String progressText, int current, int max);

    /**
     * 出现异常 .
     * @param task The task code of the caller that hit the error.
     * @param errorMsg errorMsg.
     */
     void executeEcuError(int task, String errorMsg);

    /**
     * 蓝牙已断开.
     */
     void executeBluetoothDisConnected();

     /**
      * Asks the host to let the user pick a car brand before execution continues.
      */
     void chooseCarBrand();
}
