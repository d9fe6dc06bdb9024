/*
 * Shows a map screen for the user's vehicle: the phone's own location on the map, a marker for the
 * car's position fetched from a server, and entry points to several vehicle screens. The map and
 * the location helper are created when the view is built, resumed and paused with the fragment,
 * and released in onDestroy. While the fragment is resumed, a 15-second interval timer keeps
 * requesting the car location and redrawing the marker. The phone position (curLatLng) and the car
 * position (carLatLng) are shared by the location callback, the car-location response and findCar,
 * and findCar needs both before it starts driving navigation. The sign-in view callbacks log in,
 * then load the vehicle list and store a default vehicle in shared preferences.
 */
package com.jallalor.bid.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.set.selfreport.SelfScanReportActivity;
import com.jallalor.bid.activity.sign.presenter.SignInPresenter;
import com.jallalor.bid.activity.sign.view.SignInView;
import com.jallalor.bid.base.BaseFragment;
import com.jallalor.bid.helper.BdLocationHelper;
import com.jallalor.bid.share.BaiduInfo;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.utils.DeviceUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.ui.LoginUtil;
import com.jallalor.cly.activity.CustomCaptureActivity;
import com.jallalor.cly.module.main.carcondition.CarconditionActivity;
import com.jallalor.cly.module.main.message.MessageActivity;
import com.jallalor.cly.module.main.routemanager.RouteManagerActivity;
import com.jallalor.cly.module.main.safecheck.SafeCheckActivity;
import com.jallalor.cly.sdk.bean.CarLocation;
import com.jallalor.cly.sdk.bean.LoginInfo;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListResponse;
import com.jallalor.cly.sdk.utils.MD5Utils;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.cly.utils.BDNaviUtils;
import com.jallalor.cly.utils.BindUtils;
import com.jallalor.common.configurations.JBT;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;
import com.nordavo.standard.cryptography.Encryptor;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainFragment extends BaseFragment implements View.OnClickListener,SignInView {

    private TextureMapView mapView;
    private BaiduMap baiduMap;
    private RoutePlanSearch planSearch;
    private BdLocationHelper mBdLocationHelper;
    /**
     * Both stay null until their first update: curLatLng comes from the location callback and
     * carLatLng from showCarLoaction. findCar checks both for null before navigating.
     */
    private LatLng curLatLng,carLatLng;
    /**
     * The current car marker is kept so each refresh can remove it before adding a new one,
     * leaving a single car marker on the map.
     */
    private Overlay carLocationOverlay;
    /**
     * Interval timer for car-location polling. A null or unsubscribed value means no timer is
     * running, and startCarLocationSchedule checks for that before starting one.
     */
    private Subscription carloatcionSubscription;
    public RelativeLayout relar_main_map;
    private SignInPresenter signInPresenter;

    @Override
    public void initData(Bundle savedInstanceState) {}

    @Override
    public void setListener() {}


    /**
     * Wires the three menu items and the two map buttons to onClick. It also sets the title text
     * and colours and puts the scan icon on the left title button.
     */
    public void initView(final View mView) {
        mView.findViewById(R.id.linearSafeCheck).setOnClickListener(this);
        mView.findViewById(R.id.linearRecord).setOnClickListener(this);
        mView.findViewById(R.id.linearManager).setOnClickListener(this);

        mView.findViewById(R.id.imageView_main_findcar).setOnClickListener(this);
        mView.findViewById(R.id.imageView_main_refresh).setOnClickListener(this);
        ((TextView) mView.findViewById(R.id.tvMainTitle)).setText("车况");
        //actionbar左侧按钮

        setBFTitleColor(context.getResources().getColor(R.color.white_1), mView);
        setBFTitleBackColor(context.getResources().getColor(R.color.bn_company_color), mView);
        setBFBack(R.drawable.scan_main, mView);
        // Width and height both use title_right_image_hegiht, so the left title icon is square.
        LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.title_right_image_hegiht)
                ,context.getResources().getDimensionPixelSize(R.dimen.title_right_image_hegiht));
        ivBack.setLayoutParams(params);
        setBFBackClickListener(mView);
        relar_main_map=(RelativeLayout)mView.findViewById(R.id.relar_main_map);
    }
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        SDKInitializer.initialize(JBT.getApplicationContext());
        View view = inflater.inflate(R.layout.fragment_mian_map, null);
        BDNaviUtils.getInstance().init(getActivity(),null);
        initState(view, getResources().getColor(R.color.bn_company_color));
        // The overload taking a View only binds listeners and titles; mapView and baiduMap are
        // assigned after it returns.
        initView(view);
        mapView = (TextureMapView) view.findViewById(R.id.bmapView_main);
        baiduMap = mapView.getMap();
        mapView.showZoomControls(false);
        mapView.removeViewAt(1);
        // The presenter gets this fragment as its SignInView, so sign-in results come back through
        // signInResult.
        signInPresenter = new SignInPresenter(this, lifecycleSubject);
        // The map starts at zoom 14 and is centred through BaiduInfo.getStartCenter with argument
        // 1, the same argument showCarLoaction passes to setStartCenter.
        BaiduInfo.setPercent(baiduMap,14f);
        BaiduInfo.getStartCenter(baiduMap,getActivity(),1);
        // The location layer must be enabled for the MyLocationData pushed in the location
        // callback to be drawn.
        baiduMap.setMyLocationEnabled(true);
        initLocationClient();
        initPlanSearch();
        return view;
    }
    @Override
    public void onDestroyView() { super.onDestroyView(); }

    /**
     * Builds the location helper; onResume and onPause start and stop it. Each fix updates
     * curLatLng, moves the map's my-location marker and saves the position and city to
     * preferences.
     */
    private void initLocationClient() {
        mBdLocationHelper = BdLocationHelper.builder()
                .withContext(getActivity())
                .withOnReceiveLocationCallBack(new BdLocationHelper.OnReceiveLocationCallBack() {
                    @Override
                    public void onReceiveLocation(BDLocation location) {
                        // Null fixes are dropped, so curLatLng keeps its previous value.
                        if (location == null) return ;
                        LatLng newPosition = new LatLng(location.getLatitude(),location.getLongitude());
                        // curLatLng is set before the try block, so findCar and the fallback
                        // centring see the new position even if the map or preference update below
                        // throws.
                        curLatLng = newPosition;
                        try{
                            MyLocationData locData = new MyLocationData.Builder()
                                    .accuracy(location.getRadius())
                                    .direction(100)
                                    .latitude(curLatLng.latitude)
                                    .longitude(curLatLng.longitude).build();
                            baiduMap.setMyLocationData(locData);
                            // Saved as "latitude,longitude"; for example, a fix at 31.2, 121.5 is
                            // stored as "31.2,121.5".
                            mSharedFileUtils.setMineAddressLatLon(location.getLatitude()+","
                                    +location.getLongitude());
                            // The city is stored only when the fix reports one, so the previous
                            // stored city is kept otherwise.
                            if(location.getCity()!=null){
                                mSharedFileUtils.setMineCity(location.getCity());
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }).build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(baiduMap!=null){baiduMap.setMyLocationEnabled(false);
        }
        if(planSearch!=null){ planSearch.destroy(); }
        if(mapView!=null){mapView.onDestroy();}
    }
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        if(mBdLocationHelper !=null){mBdLocationHelper.onPause();}
        stopCarLocationSchedule();
    }
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        if(mBdLocationHelper !=null){mBdLocationHelper.onResume();}
        startCarLocationSchedule();
    }

    /**
     * Recentres the map on the given point without changing the zoom level.
     */
    public void setPosition(LatLng position) {
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(position).build());
        baiduMap.setMapStatus(mapStatusUpdate);
    }
    /**
     * The route search created here is destroyed in onDestroy.
     */
    public void initPlanSearch() {
        planSearch = RoutePlanSearch.newInstance();
    }
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            //车辆管理
            case R.id.linearManager:
                if(LoginUtil.isLoginSuccess(activity,true)){
                    BindUtils.assertNewSn(this,
                            SharedFileUtils.getVehicleMessage(),true,
                            new BindUtils.OnAssertSuccessListener() {
                                @Override
                                public void onAssertSuccess() {
                                    gotoRouteManage();
                                }
                            });
                }

                break;
            //车况记录
            case R.id.linearRecord:
                if(LoginUtil.isLoginSuccess(activity,true)){
                    BindUtils.assertNewSn(this,
                            SharedFileUtils.getVehicleMessage(),true,
                            new BindUtils.OnAssertSuccessListener() {
                                @Override
                                public void onAssertSuccess() {
                                    gotoCarConditionRecord();
                                }
                            });
                }
                break;
            //安全检测
            case R.id.linearSafeCheck:
                if(LoginUtil.isLoginSuccess(activity,true)){
                    BindUtils.assertNewSn(this,
                            SharedFileUtils.getVehicleMessage(),true,
                            new BindUtils.OnAssertSuccessListener() {
                                @Override
                                public void onAssertSuccess() {
                                    gotoSafetyCheck();
                                }
                            });
                }

                break;
            case R.id.linearBack:
                // Scanning needs storage and camera permissions. When they are granted,
                // CustomCaptureActivity starts with request code 4, which onActivityResult matches
                // to open the self-report screen.
                String permission[]={Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE
                           ,Manifest.permission.CAMERA};
                JBTPermissionUtils.checkPermission(getContext(), permission, new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull String[] grantPermissions) {
                        Intent intent = new Intent();
                        intent.setClass(context, CustomCaptureActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivityForResult(intent, 4);
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull String[] deniedPermission) {
                        // If any permission is denied, only a toast is shown and the scanner does
                        // not open.
                        ToastUtils.show(getContext(), "没有权限不能使用该功能");
                    }
                });
                break;
            //刷新
            case R.id.imageView_main_refresh:
                // A manual refresh makes the same request as one timer tick.
                getCarLocation();
                break;
            //车辆找车
            case R.id.imageView_main_findcar:
                findCar();
                break;
        }
    }

    //获取车辆位置信息
    public void getCarLocation(){
        // Runs the request on the IO scheduler and handles the response on the main thread, where
        // the map can be changed.
        getModel()
                .getCarLoaction()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<CarLocation>(this){
                    @Override
                    public void onNext(CarLocation t) {
                        // Three outcomes: an OK response with both coordinates places the car
                        // marker; an OK response with either coordinate empty shows nothing_main
                        // and recentres on the phone; a failed response recentres on the phone
                        // without a message.
                        if(t.isOk()){
                            if(!TextUtils.isEmpty(t.getLATITUDE()) && !TextUtils.isEmpty(t.getLONGITUDE())){
                                showCarLoaction(t.getLatDouble(),t.getLngDouble());
                            }else {
                                showToast(getResources().getString(R.string.nothing_main));
                                setPosition(curLatLng);
                            }
                        }else {
                            setPosition(curLatLng);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
        });
    }
    //显示车辆位置
    public void showCarLoaction(double lat,double lng){
        // The raw coordinates pass through DateNow.jiupian before use, and the converted point is
        // what findCar navigates to.
        carLatLng = DateNow.jiupian(new LatLng(lat, lng));
        // Removing the previous marker first stops markers from piling up with every 15-second
        // poll.
        if(carLocationOverlay != null){
            carLocationOverlay.remove();
            carLocationOverlay = null;
        }
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.main_mycar);
        MarkerOptions option = new MarkerOptions()
                .icon(bitmap)
                .position(carLatLng);

        carLocationOverlay = baiduMap.addOverlay(option);

        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(carLatLng).build());
        baiduMap.setMapStatus(mapStatusUpdate);
        // The car position is saved with the same argument 1 that onCreateView's getStartCenter
        // call reads with.
        BaiduInfo.setStartCenter(getActivity(),1,carLatLng);
    }
    public void gotoCarConditionRecord(){
        startActivity(new Intent(getActivity(), CarconditionActivity.class));
    }
    public void gotoRouteManage(){
        startActivity(new Intent(getActivity(), RouteManagerActivity.class));
    }
    public void gotoSafetyCheck(){
        startActivity(new Intent(getActivity(), SafeCheckActivity.class));
    }
    /**
     * Opens the self-report screen with the scanned text under the bundle key "selfreport".
     */
    public void gotoSelfReport(String report){
        Intent intent = new Intent();
        intent.setClass(getActivity(), SelfScanReportActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("selfreport", report);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void startCarLocationSchedule(){
        // The guard stops a second timer from starting while one is still subscribed, for example
        // when resume runs twice without a pause.
        if(carloatcionSubscription == null || carloatcionSubscription.isUnsubscribed()){
            // The first tick fires immediately and later ticks follow every 15 000 ms. Each tick
            // is delivered on the main thread and calls getCarLocation.
            carloatcionSubscription = Observable
                .interval(0,15*1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        getCarLocation();
                    }
                });
        }
    }
    public void stopCarLocationSchedule(){
        // The field is cleared after unsubscribing, so the next startCarLocationSchedule call
        // creates a fresh timer.
        if(carloatcionSubscription != null && !carloatcionSubscription.isUnsubscribed()){
            carloatcionSubscription.unsubscribe();
            carloatcionSubscription = null;
        }
    }
    //给车辆导航
    public void findCar(){
        // Driving navigation needs location permission plus both endpoints: the phone's fix and a
        // car position loaded since the fragment was created.
        String permission[] = {Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION};
        JBTPermissionUtils.checkPermission(context, permission, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull String[] grantPermissions) {
                if(curLatLng != null && carLatLng != null){
                    BDNaviUtils.getInstance().startRoutePlanDriving(getActivity(),curLatLng,carLatLng);
                }else {
                    showToast("未获取到车辆位置数据");
                }
            }
            @Override
            public void onFailed(int requestCode, @NonNull String[] deniedPermission) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // BindUtils.handleResult sees every activity result before the scan request code is
        // checked.
        BindUtils.handleResult(requestCode, resultCode, data);
        //扫一扫
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            gotoSelfReport(CustomCaptureActivity.getActivityResult(data));
        }
    }
    public void gotoMessage(){
        startActivity(new Intent(getActivity(), MessageActivity.class));
    }

    @Override
    public void phoneBindUserName(String phone, String code) {

    }

    @Override
    public void phoneBindUserNameResult(boolean ok, String error, LoginInfo info) {

    }

    @Override
    public void userNameBindPhone(String code) {

    }

    @Override
    public void userNameBindPhoneResult(boolean ok, String error, LoginInfo info) {

    }

    @Override
    public void signInByUserName() {
        // Shows a progress dialog that signInResult dismisses once the presenter reports back.
        showProgressDialog(null, "");
        WeakHashMap<String, Object> param = new WeakHashMap<>();
        param.put("SERVICE", "97");
        param.put("DEVICEID", DeviceUtils.getIMEI(activity));
        param.put("USER", "demo_user");
        // AUTHCODE is built by taking the MD5 digest of the password and then encrypting it with
        // Encryptor.AES, using BuildConfig.AES_PARAMETER and the numeric argument shown.
        param.put("AUTHCODE", Encryptor.AES.encrypt(MD5Utils.encryptionMD5("PASSWORD_PLACEHOLDER"),
                "SECRET_PLACEHOLDER_1", "SECRET_PLACEHOLDER_2", com.jallalor.bid.activity.BuildConfig.AES_PARAMETER,
                10*2020 + 2));
        // The map holds SERVICE, DEVICEID, USER and AUTHCODE; the presenter's answer arrives in
        // signInResult.
        signInPresenter.signIn(param);
    }

    @Override
    public void getPhoneCode() {

    }

    @Override
    public void getPhoneCodeResult(boolean ok, String error) {

    }

    @Override
    public void signInResult(boolean ok, String error, LoginInfo user) {
        dismissProgressDialog();
        if (ok) {
            showToast("登录成功");
            EventBus.getDefault().post(EvenTag.build("loginRefresh", null));
            //获取车辆信息
            showProgressDialog(null,"更新车辆信息...");
            getDefCarInfo();
        } else {
            showToast(error);
        }
    }

    /**
     * Fetches the logged-in user's vehicle list and stores one vehicle as the default, which the
     * menu items later read through SharedFileUtils.getVehicleMessage.
     */
    private void getDefCarInfo() {
        HashMap<String, Object> params = new HashMap<>(8);
        params.put("method", "ims.bid.passport.vehicle.list");
        params.put("username", SharedFileUtils.getInstance(activity).getUserName());
        getModel()
                .getDefCarInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<VehicleListResponse>(this,null,false) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(VehicleListResponse vehicleListResponse) {
                        super.onNext(vehicleListResponse);
                        dismissProgressDialog();
                        List<VehicleListBean> vehicleList = vehicleListResponse.getVehicleList();
                        // The null check comes before size(), so a missing list and an empty list
                        // both clear the stored vehicle.
                        if (vehicleList != null && vehicleListResponse.getVehicleList().size() != 0) {
                            VehicleListBean defCar = null;//默认车
                            //遍历，查找默认车
                            for (VehicleListBean v : vehicleListResponse.getVehicleList()) {
                                // The first vehicle with isDefault equal to 1 wins. For example,
                                // in [A(0), B(1), C(1)] B is chosen, and in [A(0), B(0)] no
                                // vehicle matches, so the fallback below picks A.
                                if (v.getIsDefault() == 1) {
                                    defCar = v;
                                    break;
                                }
                            }
                            //没有默认车
                            if (defCar == null) {
                                defCar = vehicleListResponse.getVehicleList().get(0);
                            }
                            // The vehicle count is the full list size, so three listed vehicles
                            // store a count of 3 on whichever one is chosen.
                            defCar.setVehicleCount(vehicleListResponse.getVehicleList().size());
                            SharedFileUtils.setVehicleMessage(defCar);
                            mSharedFileUtils.setCarVehicle(defCar.getVehicleName());
                            mSharedFileUtils.setCarVehicleId(defCar.getRealName());
                            mSharedFileUtils.setMainCarNum(defCar.getPlateNum());
                        } else {
                            SharedFileUtils.setVehicleMessage(null);
                        }
                    }
                });
    }

    @Override
    public void getBoundUserResult(boolean ok, String error, LoginInfo info) {

    }

    @Override
    public void vehicleList() {

    }

    @Override
    public void vehicleListResult() {

    }
}
