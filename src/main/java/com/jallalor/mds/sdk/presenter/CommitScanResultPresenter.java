/*
 * Uploads a vehicle scan result in four chained steps. commitResult checks the VIN and data and
 * keeps only checked ScanSystemInfo entries. commitVciPath records a route for VINs that lack one.
 * addLocationGpsToResult waits for a Baidu location and converts it to WGS-84, and uploadResult
 * then posts the result as JSON. Because the upload only starts once a location fix arrives,
 * outcomes reach ISaveOrCommitScanResultPresenter later, through commitSuccess or commitFailure
 * with a message.
 */
package com.jallalor.mds.sdk.presenter;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.jallalor.mds.sdk.location.BDLocationUtils;
import com.jallalor.mds.sdk.location.CoordinateTransformUtils;
import com.jallalor.mds.sdk.okhttp.request.BaseOkHttpCallback;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.scan.bean.ActivateFunctionPath;
import com.jallalor.mds.sdk.scan.bean.ActivateInfo;
import com.jallalor.mds.sdk.scan.bean.ScanResult;
import com.jallalor.mds.sdk.vin.VinUtils;
import com.jallalor.mds.sdk.vin.bean.BaseRsp;
import com.jallalor.mds.sdk.vin.bean.RouteRow;
import com.jallalor.mds.sdk.vin.bean.RspDiagnoseUpload;
import com.jallalor.mds.sdk.xml.model.ScanSystemInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 上传扫描结果数据
 */

public class CommitScanResultPresenter {

    private ISaveOrCommitScanResultPresenter mCallBack;
    private Context mContext;

    public CommitScanResultPresenter(ISaveOrCommitScanResultPresenter callBack, Context context) {
        mCallBack = callBack;
        mContext = context;
    }

    public void commitResult(String vin, List<Object> data, ScanResult result) {
        // Null VINs and VINs shorter than 8 characters are rejected because the first eight
        // characters are taken as the VDS below.
        if (vin == null || vin.length() < 8 || data == null) {
            mCallBack.commitFailure("上传数据无效");
            return;
        }
        List<ActivateInfo> infoList = new ArrayList<>();
        // For a 17-character VIN this keeps characters 0 to 7, and every checked system's
        // activation path gets the same value.
        String vds = vin.substring(0, 8);
        for (Object object : data) {
            if (object instanceof ScanSystemInfo) {
                ScanSystemInfo systemInfo = (ScanSystemInfo) object;
                if (systemInfo.isCheck()) {
                    ActivateInfo activateInfo = systemInfo.getActivateInfo();
                    activateInfo.getActivateFunctionPath().setVds(vds);
                    infoList.add(activateInfo);
                }
            } else {
                // Any element that is not a ScanSystemInfo aborts the whole commit, even if
                // earlier entries were already collected.
                mCallBack.commitFailure("上传数据格式无效");
                return;
            }
        }

        if (result != null) {
            // Unchecked systems are left out, so this list may be empty; commitVciPath reports
            // that case.
            result.setActivateInfoList(infoList);
            commitVciPath(vin, result);
        } else {
            mCallBack.commitFailure("上传数据格式无效");
        }
    }

    private void commitVciPath(String vin, ScanResult result) {
        List<ActivateInfo> list = result.getActivateInfoList();
        if (list.size() == 0) {
            mCallBack.commitFailure("未选择要上传的数据");
            return;
        }
        RouteRow route = VinUtils.getRouteByVin(vin);
        // A stored route with a non-empty VDS means the VIN is already known, so the result goes
        // straight to the location lookup.
        if (route != null && route.getVds() != null && !route.getVds().equals("")) {
            addLocationGpsToResult(result);
        } else {
            List<ActivateFunctionPath> activateFunctionPathList = new ArrayList<>();
            for (ActivateInfo info : list) {
                ActivateFunctionPath activateFunctionPath = info.getActivateFunctionPath();
                // Every path gets the same two-digit scope pattern before being saved.
                activateFunctionPath.setScope("\\d{2}");
                activateFunctionPathList.add(activateFunctionPath);
            }
            RouteRow row = new RouteRow();
            // The first path's country and brand name the new route and key the saved paths; the
            // size check above guarantees a first element exists.
            String country = activateFunctionPathList.get(0).getCountry();
            String brand = activateFunctionPathList.get(0).getBrand();
            row.setName(country, brand);
            row.setVdsFromVin(vin);
            try {
                VinUtils.saveRouteRow(row);
                VinUtils.saveVciPaths(country, brand, activateFunctionPathList);
            } catch (Exception e) {
                e.printStackTrace();
            }
            addLocationGpsToResult(result);
        }
    }

    //清除激活信息中的路径信息
    private List<ActivateInfo> clearPathInfo(List<ActivateInfo> list) {
        // Clears both path fields in place and returns the same list; null or empty input is
        // returned unchanged.
        if (list != null && list.size() > 0) {
            for (ActivateInfo info : list) {
                info.setActivateFunctionPath(null);
                info.setFunctionPath(null);
            }
        }
        return list;
    }

    private void uploadResult(ScanResult scanResult) {
        // The vehicle number is replaced by "0" unless it is all digits.
        scanResult.setVehicleNum(getScanResultModelNum(scanResult.getVehicleNum()));
        String scanResultStr = GsonUtils.toJsonStr(scanResult);

        Log.e("TAG", "scanResult:" + scanResultStr);

        VinUtils.diagnoseUpload(scanResultStr, new BaseOkHttpCallback<RspDiagnoseUpload>() {
            @Override
            public boolean onRequestBefore(Request request) {
                return true;
            }

            @Override
            public void onRequestFailure(Request request, IOException e) {
                mCallBack.commitFailure("数据提交失败");
                Log.e("TAG", "requestFailure:" + request.toString());
            }

            @Override
            public void onRequestComplete(Response response) {

            }

            @Override
            public void onSuccess(Response response, RspDiagnoseUpload rspDiagnoseUpload) {
                Log.e("TAG", "success:" + GsonUtils.toJsonStr(rspDiagnoseUpload));
                // Success needs a non-null response whose result equals BaseRsp.RESULT_SUCCESS;
                // anything else is reported as a server-side failure.
                if (rspDiagnoseUpload != null && rspDiagnoseUpload.getResult().equals(BaseRsp.RESULT_SUCCESS)) {
                    mCallBack.commitSuccess(rspDiagnoseUpload);
                } else {
                    mCallBack.commitFailure("服务器返回结果失败");
                }
            }

            @Override
            public void onError(Response response, int responseCode, Exception e) {
                mCallBack.commitFailure("数据提交失败");
            }

            @Override
            public void onTokenError(Response response, int responseCode) {
                mCallBack.commitFailure("数据提交失败");
            }
        });
    }

    private String getScanResultModelNum(String vehicleNum) {
        // For example, "1234" passes through, while null, "" or "12A" become "0".
        if (vehicleNum != null && vehicleNum.matches("[0-9]+")) {
            return vehicleNum;
        } else {
            return "0";
        }
    }

    //向扫描结果添加GPS信息
    private void addLocationGpsToResult(final ScanResult scanResult) {
        BDLocationUtils bdLocationUtils = BDLocationUtils.getInstance(mContext);
        bdLocationUtils.startGetLocation(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                double bdLatitude = bdLocation.getLatitude();
                double bdLongitude = bdLocation.getLongitude();

                //将百度坐标系的经纬度转换为国际坐标系的经纬度
                double[] location = CoordinateTransformUtils.bd09towgs84(bdLongitude, bdLatitude);

                // bd09towgs84 takes longitude first, and the string writes index 1 before index 0,
                // reversing that order.
                String gpsStr = String.valueOf(location[1]) + "," + String.valueOf(location[0]);
                scanResult.setGps(gpsStr);
                uploadResult(scanResult);
                // Location updates stop only after the upload has been started from this callback.
                BDLocationUtils.getInstance(mContext).stopGetLocation();
            }
        });
    }
}
