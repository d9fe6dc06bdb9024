/*
 * Wraps a Baidu LocationClient that is configured once from builder values and delivers a single
 * fix per start. The builder holds defaults that callers can override, and build() passes them to
 * the private constructor, which creates the client, registers the listener and applies the
 * options straight away. The owner then calls onStart or onResume to start locating and onPause to
 * stop. When a fix arrives and a callback is set, the listener saves "lat,lon" to shared
 * preferences, passes the location to the callback and stops the client.
 */
package com.jallalor.bid.helper;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.common.configurations.JBT;

public class BdLocationHelper {
    private Context mContext;
    private boolean openGps;
    private int scanSpan;
    private String coorType;
    private boolean isNeedAddress;
    private String addrType;
    /**
     * Assigned in onCreate while the constructor runs; the lifecycle methods still null-check it
     * before use.
     */
    private LocationClient locationClient;

    private OnReceiveLocationCallBack mOnReceiveLocationCallBack;

    private BdLocationHelper(Context mContext,
                             boolean openGps,
                             int scanSpan,
                             String coorType,
                             boolean isNeedAddress,
                             String addrType,
                             OnReceiveLocationCallBack mOnReceiveLocationCallBack) {
        this.mContext = mContext;
        this.openGps = openGps;
        this.scanSpan = scanSpan;
        this.coorType = coorType;
        this.isNeedAddress = isNeedAddress;
        this.addrType = addrType;
        this.mOnReceiveLocationCallBack = mOnReceiveLocationCallBack;
        // onCreate runs inside the constructor, so withContext must be called before build();
        // otherwise mContext is null when it is handed to LocationClient.
        onCreate();

    }

    public static BdLocationBuilder builder() {
        return new BdLocationBuilder();
    }

    public static class BdLocationBuilder {
        private Context mContext;
        private boolean openGps;
        private int scanSpan;
        private String coorType;
        private boolean isNeedAddress;
        private String addrType;
        private OnReceiveLocationCallBack mOnReceiveLocationCallBack;

        /**
         * Defaults are GPS on, a scan span of 5000, "bd09ll" coordinates, addresses on and "all"
         * address detail. No builder method sets openGps, so it stays true.
         */
        public BdLocationBuilder() {
            this.openGps = true;
            this.scanSpan = 5000;
            this.coorType = "bd09ll";
            this.isNeedAddress = true;
            this.addrType = "all";
        }

        public BdLocationBuilder withContext(Context mContext) {
            this.mContext = mContext;
            return this;
        }

        public BdLocationBuilder withScanSpan(int scanSpan) {
            this.scanSpan = scanSpan;
            return this;
        }

        public BdLocationBuilder withCoorType(String coorType) {
            this.coorType = coorType;
            return this;
        }

        public BdLocationBuilder withIsNeedAddress(boolean isNeedAddress) {
            this.isNeedAddress = isNeedAddress;
            return this;
        }

        public BdLocationBuilder withOnReceiveLocationCallBack(OnReceiveLocationCallBack callBack) {
            this.mOnReceiveLocationCallBack = callBack;
            return this;
        }

        public BdLocationBuilder withAddrType(String addrType) {
            this.addrType = addrType;
            return this;
        }

        public BdLocationHelper build() {
            return new BdLocationHelper(mContext,
                    openGps,
                    scanSpan,
                    coorType,
                    isNeedAddress,
                    addrType,
                    mOnReceiveLocationCallBack);

        }

    }

    private void onCreate() {
        locationClient = new LocationClient(mContext);
        // mBDLocationListener is a field initializer, so it has already run before the constructor
        // body calls onCreate and is non-null here.
        locationClient.registerLocationListener(mBDLocationListener);
        LocationClientOption locationOption = new LocationClientOption();
        // 设置定位模式：高精度
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //打开gps
        locationOption.setOpenGps(openGps);
        //设置扫描间隔
        locationOption.setScanSpan(scanSpan);
        //设置返回的定位结果坐标系
        locationOption.setCoorType(coorType);
        //是否需要地址信息
        locationOption.setIsNeedAddress(isNeedAddress);
        //设置地址类型
        locationOption.setAddrType(addrType);
        // The options are applied before any start() call, so the first scan already uses them.
        locationClient.setLocOption(locationOption);

    }

    /**
     * 监听位置改变
     */
    private BDLocationListener mBDLocationListener=new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {

            // Without a callback nothing is saved and the client is not stopped, so it keeps
            // scanning at the scan span.
            if(mOnReceiveLocationCallBack!=null){
                // For example, a fix at 39.9, 116.4 is stored as "39.9,116.4" through the
                // application context rather than mContext.
                SharedFileUtils.getInstance(JBT.getApplicationContext()).setMineAddressLatLon(location.getLatitude()+","+location.getLongitude());
                mOnReceiveLocationCallBack.onReceiveLocation(location);
                // Stopping after the first delivered fix makes each start one-shot; onStart or
                // onResume must start the client again to get a newer fix.
                locationClient.stop();
            }

        }
    };

    public void onStart() {
        //开始地图定位
        if(locationClient!=null){
           locationClient.start();
        }
    }
    /**
     * Behaves like onStart, so a resumed owner starts another one-shot fix.
     */
    public void onResume() {
        //开始地图定位
        if(locationClient!=null){
            locationClient.start();
        }
    }
    public void onDestroyView() {

    }

    public void onPause(){
        if(locationClient!=null){
            // Stops only a running client; this is harmless after the listener has already stopped
            // it.
            if(locationClient.isStarted()){
                locationClient.stop();
            }
        }
    }

    public interface OnReceiveLocationCallBack{
           void onReceiveLocation(BDLocation location);
    }

}
