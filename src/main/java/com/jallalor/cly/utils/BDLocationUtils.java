/*
 * Wraps Baidu location requests and coordinate conversion around one cached last fix. One-shot and
 * scheduled requests both write that static cache from their callbacks before forwarding to the
 * caller's listener. getMyLocation falls back to the JSON that saveMyLocation stores in DataDb
 * under "mylocation", and getDistance measures from whatever fix that yields. The scheduled client
 * is returned to the caller, who decides when it stops.
 */
package com.jallalor.cly.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;
import com.jallalor.bid.helper.BdLocationHelper;
import com.jallalor.cly.db.DataDb;

import java.math.BigDecimal;

public class BDLocationUtils {

    /**
     * Last accepted fix, shared by both request paths and read by getMyLocation; it is null until
     * a fix arrives or a saved one is read.
     */
    private static BDLocation mMyLocation = null;

    public static LocationClientOption defaultOption() {
        LocationClientOption locationOption = new LocationClientOption();
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        locationOption.setOpenGps(true);
        // 5000 ms between fixes for a started client; bd09ll below means Baidu latitude and
        // longitude.
        locationOption.setScanSpan(5000);
        locationOption.setCoorType("bd09ll");
        locationOption.setIsNeedAddress(true);
        locationOption.setAddrType("all");
        return locationOption;
    }

    public static void requestOnceLocation(Context context, LocationClientOption option, final BDLocationListener locationListener) {
        BdLocationHelper.builder().withContext(context).withOnReceiveLocationCallBack(new BdLocationHelper.OnReceiveLocationCallBack() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Fixes missing an address, province, city or district are dropped: they are not
                // cached and not passed to the listener.
                if (location == null || location.getAddrStr()==null || location.getProvince()==null || location.getCity() == null || location.getDistrict() == null) {
                    return;
                }
                mMyLocation = location;
                if (locationListener != null) {
                    locationListener.onReceiveLocation(
                            location);
                }
            }
        }).build().onStart();
    }

    public static void requestOnceLocation(Context context, BDLocationListener locationListener) {
        requestOnceLocation(context, BDLocationUtils.defaultOption(), locationListener);
    }

    public static LocationClient requestScheduleLocation(Context context, LocationClientOption locationOption, final BDLocationListener locationListener) {
        LocationClient locationClient = new LocationClient(context, locationOption);
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Unlike the one-shot path, any non-null fix is cached, and even a null one is
                // forwarded to the listener.
                if (location != null) {
                    mMyLocation = location;
                }
                if (locationListener != null) {
                    locationListener.onReceiveLocation(
                            location);
                }
            }
        });
        locationClient.start();
        // Returned so the caller can stop it.
        return locationClient;
    }

    public static LocationClient requestScheduleLocation(Context context, BDLocationListener locationListener) {
        LocationClient locationClient = requestScheduleLocation(context, defaultOption(), locationListener);
        return locationClient;
    }

    public static LatLng gpsToBd0911(double latitude, double longitude) {
        LatLng sourceLatLng = new LatLng(latitude, longitude);
        CoordinateConverter converter  = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(sourceLatLng);
        return converter.convert();
    }

    public static LatLng bd0911ToGps (double latitude, double longitude) {

        LatLng bdLatLng = new LatLng(latitude, longitude);
        CoordinateConverter converter  = new CoordinateConverter();
        // The input is converted as if it were GPS to measure the local offset, which is then
        // subtracted from the input instead of added.
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(bdLatLng);
        LatLng desLatLng = converter.convert();

        // 按正向转换的偏移量反推
        double latitude2 = bdLatLng.latitude * 2 - desLatLng.latitude;
        double longitude2 = bdLatLng.longitude * 2 - desLatLng.longitude;

        // Example: if the forward step moves latitude 30.000000 to 30.006000, the result is
        // 30*2-30.006 = 29.994, rounded half up to 6 decimal places.
        BigDecimal roundedLatitude = new BigDecimal(latitude2).setScale(6, BigDecimal.ROUND_HALF_UP);
        BigDecimal roundedLongitude = new BigDecimal(longitude2).setScale(6, BigDecimal.ROUND_HALF_UP);

        LatLng latLng = new LatLng(roundedLatitude.doubleValue(), roundedLongitude.doubleValue());

        return latLng;
    }


    public static BDLocation getMyLocation() {
        if(mMyLocation==null) {
            // The saved fix is read lazily; while nothing is stored, the field stays null and each
            // call reads DataDb again.
            mMyLocation = readMyLocation();
        }
        return mMyLocation;
    }

    public static LatLng getMyLocationLatLng() {
        BDLocation myLocation = BDLocationUtils.getMyLocation();
        if(myLocation!=null){
            return new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
        } else {
            return null;
        }
    }


    public static void saveMyLocation(){
        if (null!=mMyLocation) {
            String json = new Gson().toJson(mMyLocation);
            // Does nothing until a fix has been received or read.
            DataDb.getInstance().saveValue("mylocation",json);
        }
    }

    public static BDLocation readMyLocation(){
        String value = DataDb.getInstance().readValue("mylocation", null);

        try {
            if(value!=null) {
                return new Gson().fromJson(value, BDLocation.class);
            }
        } catch (Exception e) {
            // Unparseable JSON is logged and treated as no saved fix.
            e.printStackTrace();
        }
        return null;
    }


    public static double getDistance(LatLng latLng) {
        LatLng myLatLng = BDLocationUtils.getMyLocationLatLng();
        // Returns -1 when either point is missing; otherwise the metres are cut to a whole number,
        // so 1234.7 becomes 1234.0.
        return (myLatLng == null||latLng==null)?-1:(int) DistanceUtil.getDistance(myLatLng, latLng);
    }

}
