/*
 * Watches the accelerometer and treats any single-axis reading above 14 as a shake. On a shake it
 * posts an httpURLSwitch tag on the default EventBus, then calls an optional listener. Each
 * getInstance call builds a new object that registers itself at once. onPause unregisters it and
 * onResume registers it again, so callers should pair them.
 */
package com.jallalor.core.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.jallalor.common.evenbus.EvenTag;

import de.greenrobot.event.EventBus;

/**
 * 接口机模式，摇一摇
 */

public class ShakeUtils implements SensorEventListener {
    private SensorManager mSensorManager = null;
    private ShakeUtils.OnShakeListener mOnShakeListener = null;
    /**
     * Threshold in m/s², compared with the absolute value of each axis separately; a reading of
     * -15 on Y counts.
     */
    private static final int SENSOR_VALUE = 14;

    /**
     * Registration happens here, so readings arrive before setOnShakeListener is called. Shakes in
     * that window still post to EventBus.
     */
    private ShakeUtils(Context context) {
        //获取传感器管理器
        mSensorManager = (SensorManager) context.
                getSystemService(Context.SENSOR_SERVICE);
        //启动重力感应器
        onResume();
    }

    // 获取实例
    public static ShakeUtils getInstance(Context context) {
        return new ShakeUtils(context);
    }

    public void setOnShakeListener(OnShakeListener listener) {
        mOnShakeListener = listener;
    }

    // 开启监听
    public void onResume() {
        //添加监听器
        mSensorManager.registerListener(this, mSensorManager
                        .getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    // 关闭监听
    public void onPause() {
        mSensorManager.unregisterListener(this);
    }

    // 传感器数值变化时判断是否摇晃
    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();
        //values[0]:X轴，values[1]：Y轴，values[2]：Z轴
        float[] values = event.values;

        // Only accelerometer events are handled, matching the single sensor registered in
        // onResume.
        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            /*
             * 正常情况下，任一轴数值最大就在9.8~10之间，只有在用力摇晃手机时才会超过14
             */
            if ((Math.abs(values[0]) > SENSOR_VALUE || Math
                    .abs(values[1]) > SENSOR_VALUE || Math.abs(values[2]) > SENSOR_VALUE)) {
                System.out.println("sensor value ==  "+values[0]+" "+values[1]+" "+values[2]);
                //发送消息
                EventBus.getDefault().post(EvenTag.build("httpURLSwitch", null));
                // The listener is optional; the EventBus post above happens regardless.
                if (null != mOnShakeListener) {
                    mOnShakeListener.onShake();
                }
            }

        }

    }

    //当传感器精度改变时回调该方法，Do nothing.
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnShakeListener {
        public void onShake();
    }
}
