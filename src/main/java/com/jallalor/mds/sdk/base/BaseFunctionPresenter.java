/*
 * Shared base for presenters. The constructor stores the Bluetooth service and then fills the
 * other three fields: a fixed thread pool with one thread per available processor, plus the
 * objects from BluetoothConnect.getInstance() and AnalysePresenter.getmInstance(). All four are
 * therefore set before any subclass constructor body runs.
 */
package com.jallalor.mds.sdk.base;

import com.jallalor.mds.sdk.active.presenter.AnalysePresenter;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.bluetooth.BluetoothService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseFunctionPresenter {

    protected ExecutorService mThreadPool;//线程池

    protected BluetoothConnect mBluetoothConnect;//本地蓝牙连接管理类

    protected BluetoothService mBluetoothService;//蓝牙连接后台服务

    protected AnalysePresenter mAnalysePresenter;//和ECU通讯辅助解析类(蓝牙TSP传输)

    protected BaseFunctionPresenter(BluetoothService service) {

        this.mBluetoothService = service;
        initBase();
    }

    /**
     * 初始化一些基础对象
     */
    private void initBase(){

        mThreadPool= Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        mBluetoothConnect=BluetoothConnect.getInstance();
        mAnalysePresenter= AnalysePresenter.getmInstance();
    }
}
