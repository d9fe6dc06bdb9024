/*
 * Presenter for a navigation screen. It loads and clears the navigation history through the model,
 * and it stores home and company addresses in DataDb under the keys "home" and "company". It
 * starts driving route planning after a location permission check. A click either plans a route to
 * a stored address at once or opens a place search or map picker with a request code.
 * onActivityResult matches that code to save the chosen address, or to record it as history and
 * navigate. Each model observable is bound to the view lifecycle and passed through
 * RxUtils.transformer1 before it is subscribed.
 */
package com.jallalor.cly.module.main.navi;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.baidu.mapapi.model.LatLng;
import com.jallalor.cly.bean.JBTAddress;
import com.jallalor.cly.bean.JBTNaviHistroy;
import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.utils.BDLocationUtils;
import com.jallalor.cly.utils.BDNaviUtils;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;

import java.util.List;

import rx.Subscriber;

public class NaviPresenter extends AbsPresenter<INaviContract.IView,IModel> implements INaviContract.IPresenter {

    /**
     * Request codes sent to the view's search or map picker and matched again in onActivityResult.
     * They must stay distinct, because the switch there picks its branch by this value alone.
     */
    public static final int REQ_NAVI_SERACH = 0X01;
    public static final int REQ_NAVI_MAP = 0X02;
    public static final int REQ_HOME_SERACH = 0X03;
    public static final int REQ_COMPANY_SERACH = 0X04;

    public NaviPresenter(IModel model) {
        super(model);
    }

    @Override
    public void getHistroy() {
        // History is loaded asynchronously, and the subscription is tied to the view lifecycle by
        // bindToLifecycle. Only onNext acts, handing the view the whole list in one call.
        getIModel()
                .getNaviHistroys()
                .compose(bindToLifecycle())
                .compose(RxUtils.<List<JBTNaviHistroy>>transformer1())
                .subscribe(new Subscriber<List<JBTNaviHistroy>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<JBTNaviHistroy> histroys) {
                        getIView().showHistroy(histroys);
                    }
                });
    }

    @Override
    public void clearHistroy() {
        getIModel()
                .clearNaviHistroys()
                .compose(bindToLifecycle())
                .compose(RxUtils.<Boolean>transformer1())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The model reports the outcome as a boolean. Only true clears the list in
                        // the view; false shows a toast and leaves the list as it is.
                        if (aBoolean){
                            getIView().clearHistroy();
                        }else{
                            getIView().showToast("删除失败");
                        }
                    }
                });
    }

    @Override
    public void getHome() {
        // The read uses a null default, so a missing "home" entry tells the view to show no name.
        JBTAddress home = getIModel().readValue(DataDb.getInstance(), "home", JBTAddress.class, null);
        if (home != null){
            getIView().showHomeAddress(home.getName());
        }else {
            getIView().showHomeAddress(null);
        }
    }

    @Override
    public void getCompany() {
        JBTAddress company = getIModel().readValue(DataDb.getInstance(), "company", JBTAddress.class, null);
        if (company != null){
            getIView().showCompanyAddress(company.getName());
        }else {
            getIView().showCompanyAddress(null);
        }
    }

    @Override
    public void onHomeClick() {
        // When a home is stored, the route is planned at once. Otherwise the user goes to place
        // search with REQ_HOME_SERACH, and onActivityResult saves the pick.
        JBTAddress home = getIModel().readValue(DataDb.getInstance(), "home", JBTAddress.class, null);
        if (home != null){
            startRoutePlanDriving(home);
        }else{
            getIView().gotoPlaceSearch("com.jallalor.action.place", REQ_HOME_SERACH);
        }
    }

    @Override
    public void onCompanyClick() {
        JBTAddress company = getIModel().readValue(DataDb.getInstance(), "company", JBTAddress.class, null);
        if (company != null){
            startRoutePlanDriving(company);
        }else{
            getIView().gotoPlaceSearch("com.jallalor.action.place", REQ_COMPANY_SERACH);
        }
    }

    @Override
    public void onHomeEditClick() {
        // Editing always reopens the search, even when a home is set. The new pick overwrites the
        // "home" entry when the search returns.
        getIView().gotoPlaceSearch("com.jallalor.action.place", REQ_HOME_SERACH);
    }

    @Override
    public void onCompanyEditClick() {
        getIView().gotoPlaceSearch("com.jallalor.action.place", REQ_COMPANY_SERACH);
    }

    @Override
    public void startRoutePlanDriving(final JBTAddress address) {
        // A null destination shows a toast and stops before any permission request.
        if (address == null){
            getIView().showToast("请先设置终点");
            return;
        }
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION};
        // Route planning runs only from the permission callback. onFailed does nothing, so a
        // denial ends the flow with no message.
        JBTPermissionUtils.checkPermission(getIView().getActivity(), permissions, new PermissionListener() {
            @Override
            public void onSucceed(int i, @NonNull String[] strings) {
                // The start point is the current position from BDLocationUtils. A null value means
                // no fix, so a toast is shown and no route is planned.
                LatLng start = BDLocationUtils.getMyLocationLatLng();
                if (start == null){
                    getIView().showToast("获取我的位置失败");
                    return;
                }
                // The destination LatLng is built from the address's latitude first, then its
                // longitude.
                BDNaviUtils.getInstance().startRoutePlanDriving(getIView().getActivity(),start,new LatLng(address.getLat(),address.getLng()));
            }

            @Override
            public void onFailed(int i, @NonNull String[] strings) {

            }
        });
    }

    @Override
    public void onPlaceSerachClick() {
        getIView().gotoPlaceSearch("com.jallalor.action.placenavi", REQ_NAVI_SERACH);
    }

    @Override
    public void onPlaceMapClick() {
        getIView().gotoPlaceMapPicker("com.jallalor.action.placenavi", REQ_NAVI_MAP);

    }

    @Override
    public void onHistroyItemClick(final JBTNaviHistroy address) {
        // This path also asks for the storage permissions. After they are granted,
        // startRoutePlanDriving checks the location permissions again. The history item is passed
        // as the destination, so JBTNaviHistroy must be assignable to JBTAddress.
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
        JBTPermissionUtils.checkPermission(getIView().getActivity(), permissions, new PermissionListener() {
            @Override
            public void onSucceed(int i, @NonNull String[] strings) {
                startRoutePlanDriving(address);
            }

            @Override
            public void onFailed(int i, @NonNull String[] strings) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,Intent data) {
        // A cancelled or failed pick returns before the intent extras are read.
        if (resultCode != Activity.RESULT_OK){
            return;
        }
        JBTAddress add = data.getParcelableExtra("address");
        switch (requestCode){
            // Search and map results are handled the same way. The address is wrapped as a history
            // entry, added to the view's list, saved through addHistroy, and then used as the
            // route destination.
            case REQ_NAVI_SERACH:
            {
                JBTNaviHistroy histroy = new JBTNaviHistroy(add);
                getIView().addHistroy(histroy);
                addHistroy(histroy);
                startRoutePlanDriving(add);
            }
                break;
            case REQ_NAVI_MAP:
            {
                JBTNaviHistroy histroy = new JBTNaviHistroy(add);
                getIView().addHistroy(histroy);
                addHistroy(histroy);
                startRoutePlanDriving(add);
            }
                break;
            // A home or company pick updates the label and saves the address under the key that
            // getHome, getCompany and the click handlers read. No navigation starts from these
            // branches.
            case REQ_HOME_SERACH:
                getIView().showHomeAddress(add.getName());
                getIModel().saveValue(DataDb.getInstance(),"home",add);
                break;
            case REQ_COMPANY_SERACH:
                getIView().showCompanyAddress(add.getName());
                getIModel().saveValue(DataDb.getInstance(),"company",add);
                break;
        }
    }

    /**
     * Saves one history entry through the model. The boolean result is not used, because the
     * caller has already added the entry to the view.
     */
    private void addHistroy(JBTNaviHistroy histroy){
        getIModel()
                .addNaviHistroy(histroy)
                .compose(bindToLifecycle())
                .compose(RxUtils.<Boolean>transformer1())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }
                });
    }
}
