/*
 * Asks the server to verify a value-added payment for a customer and order. On a 10000 result it
 * replaces that VCI's stored permission record in SharedFileUtils and then tells the view.
 * getVerifyPayResult issues the request, and its callback runs the private update before calling
 * VerifyPayResultView.VerifyPayResult, so on success the view always sees data that is already
 * saved. On any other result the view is still notified, and the code is passed to
 * HttpRespondCode.
 */
package com.jallalor.mds.sdk.pay;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.httpbean.VciVehicleAuthorBean;
import com.jallalor.mds.sdk.httpbean.VerifyPayResultBean;
import com.jallalor.mds.sdk.okhttp.request.HttpRespondCode;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 解析和保存从服务器得到的权限数据，并进行更新UI界面反馈的操作
 */

public class VerifyPayResultPresenter extends BasePresenter {
    private static final String METHOD = "ims.valueAdded.verifyPayResult";
    private VerifyPayResultView mView;
    private SharedFileUtils mSharedFileUtils;

    public VerifyPayResultPresenter(VerifyPayResultView mView) {
        this.mView = mView;
        this.mSharedFileUtils = mView.getSharedFileUtils();
    }

    /**
     * Sends a GET to path with method, guid (the customer number) and orderNumber. The view is
     * notified whatever result comes back, so that callback alone does not mean success.
     */
    public void getVerifyPayResult(String path, String customerNo, String orderNo) {
        Map<String, Object> map = new HashMap<String, Object>(2);
        map.put("method", METHOD);
        map.put("guid", customerNo);
        map.put("orderNumber", orderNo);
        Log.d("VerifyPayParams", map.toString());
        mOkHttpRequest.get(path, map,
                new SimpleOkHttpCallback<VerifyPayResultBean>(mView.getActivity()) {
                    @Override
                    public void onSuccess(Response response, VerifyPayResultBean verifyPayResultBean) {
                        super.onSuccess(response, verifyPayResultBean);
                        String result = verifyPayResultBean.getResult();

                        // Only 10000 triggers the local save, and saving runs first so the stored
                        // list is current when the view reacts.
                        if ("10000".equals(result)) {
                            VerifyPayResult(verifyPayResultBean);
                            mView.VerifyPayResult();
                        } else {
                            mView.VerifyPayResult();
                            HttpRespondCode.handleRespond(mView.getActivity(), result);
                        }
                    }

                    @Override
                    public void onTokenError(Response response, int code) {
                        super.onTokenError(response, code);
                    }
                });
    }

    /**
     * 服务端验证成功后，组装唯一的一个VciVehicleAuthorBean，
     * 解析更新最新的权限列表， 列表为空的时候，直接返回，
     * 否则便遍历删除VCI号相同的VciVehicleAuthorBean,然后再添加这个新生成的VciVehicleAuthorBean，
     * 最后 将这个完整的vehicleAuthorBeanArray 更新到本地SP中.
     */
    private void VerifyPayResult(VerifyPayResultBean verifyPayResultBean) {
        List<VciVehicleAuthorBean> vciVehicleAuthorList = GsonUtils.fromJson(
                mSharedFileUtils.getVciVehicleAuthorData(), new TypeToken<List<VciVehicleAuthorBean>>() {
                }.getType());
        VciVehicleAuthorBean vehicleAuthorBean = new VciVehicleAuthorBean();
        // When the stored list is empty, the method returns before adding anything, so the new
        // record is not saved at all.
        if (vciVehicleAuthorList.size() == 0) {
            return;
        }
        // Every matching entry is removed through the iterator, which avoids a
        // ConcurrentModificationException. For example, stored [A with 2 powers, B with 1] and a
        // response for A with 3 powers end as [B(1), A(3)].
        Iterator<VciVehicleAuthorBean> it = vciVehicleAuthorList.iterator();
        while (it.hasNext()) {
            VciVehicleAuthorBean bean = it.next();
            //VCI号相等就删除
            if (bean.getVcisn().equals(verifyPayResultBean.getData()
                    .getVciNum())) {
                it.remove();
            }
        }
        vehicleAuthorBean.setVcisn(verifyPayResultBean.getData().getVciNum());
        vehicleAuthorBean.setContent(verifyPayResultBean.getData().getPowers());
        // Count always mirrors the size of the powers list it is stored with.
        vehicleAuthorBean.setCount(verifyPayResultBean.getData().getPowers()
                .size());
        vciVehicleAuthorList.add(vehicleAuthorBean);
        //保存写入的新的VciVehicleAuthorBean列表
        mSharedFileUtils.saveVciVehicleAuthorData(GsonUtils.toJsonStr(vciVehicleAuthorList));
    }
}
