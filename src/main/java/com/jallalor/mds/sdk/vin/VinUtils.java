/*
 * A static entry point for a VIN and route SDK. init must run first, because it creates the shared
 * service that every network call uses and that each VciUpdateManager built here receives. Each
 * find method wraps a VciDBManager query in a newly created ActivatePathList, so callers get an
 * empty list rather than null when nothing matches. The remaining methods are pass-throughs to
 * VciDBManager for storage or to the service for network requests. init also schedules a repeating
 * alarm with ACTION_UPDATE, and UpdateReceiver reacts to any broadcast by running checkUpdate.
 */
package com.jallalor.mds.sdk.vin;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.jallalor.dbutils.x;
import com.jallalor.mds.sdk.okhttp.request.BaseOkHttpCallback;
import com.jallalor.mds.sdk.scan.bean.ActivateFunctionPath;
import com.jallalor.mds.sdk.scan.bean.ModelCaptionInfo;
import com.jallalor.mds.sdk.vin.bean.ActivatePathList;
import com.jallalor.mds.sdk.vin.bean.RouteMenu;
import com.jallalor.mds.sdk.vin.bean.RouteRow;
import com.jallalor.mds.sdk.vin.bean.RspDiagnoseUpload;
import com.jallalor.mds.sdk.vin.bean.RspGetVehicleModel;
import com.jallalor.mds.sdk.vin.bean.RspPayCreate;
import com.jallalor.mds.sdk.vin.bean.RspPayQuery;
import com.jallalor.mds.sdk.vin.bean.RspRouteQuery;
import com.jallalor.mds.sdk.vin.bean.RspStatUpload;
import com.jallalor.mds.sdk.vin.network.IVinService;
import com.jallalor.mds.sdk.vin.network.VinService;

import java.util.List;

public class VinUtils {

    /**
     * Stays null until init runs. diagnoseUpload, payCreate, payQuery, statUpload and
     * getVehicleModel dereference it directly.
     */
    private static IVinService mVinService;
    public static final String ACTION_UPDATE = "com.jallalor.vci.update";

    /**
     * It passes a null listener, so an update started from here only prints its progress.
     */
    public static class UpdateReceiver extends AlarmManagerUtil.AlarmReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);
            System.out.println("### UpdateReceiver onReceive");
            // Runs after the superclass handling so that its receive work completes first.
            VinUtils.checkUpdate(null);
        }
    }

    public static void init(Context context) {
        // The database library is initialised with the Application, taken from the given context's
        // application context.
        x.Ext.init((Application) context.getApplicationContext());
        mVinService = new VinService();
        // The alarm uses Flag.DAY and the ACTION_UPDATE action defined above.
        AlarmManagerUtil.setAlarm(context, ACTION_UPDATE, AlarmManagerUtil.Flag.DAY, 23, 59, 0, 0, 0, "定时更新", 0);
    }

    /**
     * Returns every stored path for the serial number. The list is empty when the query yields
     * null or no rows.
     */
    public static ActivatePathList findActivatePaths(String serialNum) {
        System.out.println("###findActivatePaths:" + serialNum);
        ActivatePathList activatePathList = new ActivatePathList();
        List<ActivateFunctionPath> activateFunctionPaths = VciDBManager.getVciPaths(serialNum);
        if (activateFunctionPaths != null && activateFunctionPaths.size() > 0) {
            activatePathList.addAll(activateFunctionPaths);
        }
        return activatePathList;
    }

    /**
     * 查找当前品牌的路径
     *
     * @param serialNum 序列号
     * @param brand     品牌
     */
    public static ActivatePathList findActivatePathsFilterBrand(String serialNum, String brand) {
        System.out.println("###findActivatePaths:" + serialNum);
        ActivatePathList activatePathList = new ActivatePathList();
        List<ActivateFunctionPath> activateFunctionPaths = VciDBManager.getVciPaths(serialNum);
        if (activateFunctionPaths != null && activateFunctionPaths.size() > 0) {
            for (ActivateFunctionPath activateFunctionPath : activateFunctionPaths) {
                if (activateFunctionPath.getBrand().equals(brand)) {
                    activatePathList.add(activateFunctionPath);
                }
            }
        }
        return activatePathList;
    }

    /**
     * 通过序列号查询需要加密的活动路径
     */
    public static ActivatePathList findActivatePathsBySecure(String serialNum) {
        System.out.println("###findActivatePaths:" + serialNum);
        ActivatePathList activatePathList = new ActivatePathList();
        List<ActivateFunctionPath> activateFunctionPaths = VciDBManager.getVciPaths(serialNum);
        if (activateFunctionPaths != null && activateFunctionPaths.size() > 0) {
            for (ActivateFunctionPath activateFunctionPath : activateFunctionPaths) {
                if (activateFunctionPath.hasSecureId()) {
                    activatePathList.add(activateFunctionPath);
                }
            }
        }
        return activatePathList;
    }

    /**
     * 通过序列号，ecuId模糊查找激活
     */
    public static ActivatePathList findActivatePathsLikeID(String serialNum, String ecuId, String vinCode) {
        System.out.println("###findActivatePathsLikeID:" + serialNum);
        ActivatePathList activatePathList = new ActivatePathList();
        List<ActivateFunctionPath> activateFunctionPaths = VciDBManager.getVciPathsLikeID(serialNum, ecuId, vinCode);
        if (activateFunctionPaths != null && activateFunctionPaths.size() > 0) {
            activatePathList.addAll(activateFunctionPaths);
        }
        return activatePathList;
    }

    /**
     * 通过序列号，ecuId精确查找激活
     */
    public static ActivatePathList findActivatePathsByID(String serialNum, String ecuId, String vinCode) {
        System.out.println("###findActivatePathsLikeID:" + serialNum);
        ActivatePathList activatePathList = new ActivatePathList();
        // A null serial number returns an empty list without querying the database.
        if (serialNum == null) return activatePathList;

        List<ActivateFunctionPath> activateFunctionPaths = VciDBManager.getVciPathsByID(serialNum, ecuId, vinCode);
        if (activateFunctionPaths != null && activateFunctionPaths.size() > 0) {
            activatePathList.addAll(activateFunctionPaths);
        }
        return activatePathList;
    }

    public static ActivatePathList findActivatePathsByModelNum(ModelCaptionInfo modelInfo) {
        System.out.println("###modelInfo:" + modelInfo);
        ActivatePathList activatePathList = new ActivatePathList();
        // A null model gives an empty list and skips the query.
        if (modelInfo == null) {
            return activatePathList;
        }
        List<ActivateFunctionPath> activateFunctionPaths = VciDBManager.getVciPathsByModelNum(modelInfo);
        if (activateFunctionPaths != null && activateFunctionPaths.size() > 0) {
            activatePathList.addAll(activateFunctionPaths);
        }
        return activatePathList;
    }

    public static ActivatePathList findActivatePathsByModelNum(String brand, String modelNum, String year, String edition) {
        ActivatePathList activatePathList = new ActivatePathList();
        // Only a null modelNum returns early; null brand, year or edition values are passed on to
        // the query.
        if (modelNum == null) {
            return activatePathList;
        }
        List<ActivateFunctionPath> activateFunctionPaths = VciDBManager.getVciPathsByModelNum(brand, modelNum, year, edition);
        if (activateFunctionPaths != null && activateFunctionPaths.size() > 0) {
            activatePathList.addAll(activateFunctionPaths);
        }
        return activatePathList;
    }

    public static ActivatePathList findActivatePathsByModelNumNoVin(String modelNum, String year, String authentication) {
        ActivatePathList activatePathList = new ActivatePathList();
        // Same early return as the four-argument overload, for the query without a VIN.
        if (modelNum == null) {
            return activatePathList;
        }
        List<ActivateFunctionPath> activateFunctionPaths = VciDBManager.getVciPathsByModelNumNoVin(modelNum, year, authentication);
        if (activateFunctionPaths != null && activateFunctionPaths.size() > 0) {
            activatePathList.addAll(activateFunctionPaths);
        }
        return activatePathList;
    }

    public static ActivatePathList findActivatePathsByModelNumAndScope(String brand, String modelNum, String year, String region, String authentication) {
        ActivatePathList activatePathList = new ActivatePathList();
        // Returns early only when modelNum is null and year is non-null. If both are null, the
        // query still runs with a null modelNum.
        if (modelNum == null && year != null) {
            return activatePathList;
        }
        List<ActivateFunctionPath> activateFunctionPaths = VciDBManager.getVciPathsByModelNumAndScope(brand, modelNum, year, region, authentication);
        if (activateFunctionPaths != null && activateFunctionPaths.size() > 0) {
            activatePathList.addAll(activateFunctionPaths);
        }
        return activatePathList;
    }

    public static ActivatePathList findActivatePathsByModelNumAndScopeNoVin(String modelNum, String year, String region, String authentication) {
        ActivatePathList activatePathList = new ActivatePathList();
        // Uses the same guard as findActivatePathsByModelNumAndScope, so both null still reaches
        // the query.
        if (modelNum == null && year != null) {
            return activatePathList;
        }
        List<ActivateFunctionPath> activateFunctionPaths = VciDBManager.getVciPathsByModelNumAndScopeNoVin(modelNum, year, region, authentication);
        if (activateFunctionPaths != null && activateFunctionPaths.size() > 0) {
            activatePathList.addAll(activateFunctionPaths);
        }
        return activatePathList;
    }

    /**
     * 从数据库里找出车型型号对应的modelInfo
     */
    public static ModelCaptionInfo findModelCaption(String modelNum, String country, String brand) {
        ModelCaptionInfo modelCaptionInfo = null;
        if (modelNum != null) {
            modelCaptionInfo = VciDBManager.getCaptionPathsModelNum(modelNum, country, brand);
        }
        return modelCaptionInfo;
    }

    /**
     * Calls VciDBManager with no null check on either argument.
     */
    public static List<ModelCaptionInfo> findModelInfoList(String brand, String modelNum) {
        return VciDBManager.getVehicleAllModelList(brand, modelNum);
    }

    /**
     * Returns VciDBManager's result for saving the route row.
     */
    public static boolean saveRouteRow(RouteRow row) {
        return VciDBManager.saveRouteRow(row);
    }

    /**
     * Saves the path list together with the path and secure configuration in a single VciDBManager
     * call.
     */
    public static boolean saveVciPaths(String path, String secureConfig, List<ActivateFunctionPath> activatePathList) {
        return VciDBManager.saveVciPaths(path, secureConfig, activatePathList);
    }

    public static List<RouteMenu> getRouteMenus() {
        return VciDBManager.getRouteMenus();
    }

    /**
     * Looks up the stored route row for this VIN through VciDBManager.checkContainsVin.
     */
    public static RouteRow getRouteByVin(String vin) {
        return VciDBManager.checkContainsVin(vin);
    }

    /**
     * Builds a new manager on each call, but downloads go into the shared download manager.
     * Overlapping checks therefore affect each other's isAllTaskFinish result.
     */
    public static void checkUpdate(OnVciUpdateListener listener) {
        System.out.println("###checkUpdate");
        VciUpdateManager vciUpdateManager = new VciUpdateManager(mVinService);
        vciUpdateManager.checkUpdate(listener);
    }

    /**
     * Starts only the route query with the caller's callback, with no comparison or download.
     */
    public static void routeQuery(BaseOkHttpCallback<RspRouteQuery> callback) {
        System.out.println("###routeQuery");
        VciUpdateManager vciUpdateManager = new VciUpdateManager(mVinService);
        vciUpdateManager.routeQuery(callback);
    }

    /**
     * The network methods from here down pass their arguments and callback straight to the service
     * set by init.
     */
    public static void diagnoseUpload(String content, BaseOkHttpCallback<RspDiagnoseUpload> callback) {
        mVinService.diagnoseUpload(content, callback);
    }

    public static void payCreate(String orderType, String orderId, BaseOkHttpCallback<RspPayCreate> callback) {
        mVinService.payCreate(orderType, orderId, callback);
    }

    public static void payCreate(String orderId, BaseOkHttpCallback<RspPayCreate> callback) {
        mVinService.payCreate(orderId, callback);
    }

    public static void payQuery(String orderId, BaseOkHttpCallback<RspPayQuery> callback) {
        mVinService.payQuery(orderId, callback);
    }

    public static void statUpload(String content, BaseOkHttpCallback<RspStatUpload> callback) {
        mVinService.statUpload(content, callback);
    }

    public static void getVehicleModel(String content, BaseOkHttpCallback<RspGetVehicleModel> callback) {
        mVinService.getVehicleModel(content, callback);
    }
}
