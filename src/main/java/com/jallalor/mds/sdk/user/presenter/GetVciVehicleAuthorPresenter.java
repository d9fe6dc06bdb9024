/*
 * Fetches the vehicle authorization list for one VCI serial and merges it into the authorization
 * data kept in SharedFileUtils. The request uses the stored guid, which LoginPresenter saves after
 * a successful login. On result code "0000" the returned entries are stored first and the view is
 * then told true. Any other code only tells the view false and leaves the stored data unchanged.
 */
package com.jallalor.mds.sdk.user.presenter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.httpbean.GetVciAuthorBean;
import com.jallalor.mds.sdk.httpbean.VciVehicleAuthorBean;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.user.view.IGetVciVehicleAuthorView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class GetVciVehicleAuthorPresenter extends BasePresenter {

    private IGetVciVehicleAuthorView mView;
    private SharedFileUtils mSharedFileUtils;

    public GetVciVehicleAuthorPresenter(IGetVciVehicleAuthorView view) {
        mView = view;
        mSharedFileUtils = mView.getSharedFileUtils();
        // mContext is inherited from BasePresenter and is set to the view's activity here.
        mContext = mView.getActivity();
    }

    public void getVciAuthorVehicle(String url, String customerno, int serviceno, String vcisn) {
        Map<String, Object> map = new HashMap<>(2);
        map.put("customerno", customerno);
        map.put("serviceno", serviceno);
        map.put("guid", mSharedFileUtils.getGuid());
        map.put("vcisn", vcisn);
        // Only onSuccess is overridden, so every other outcome is left to DialogOkhttpCallback's
        // own handling. The empty string is its second constructor argument.
        mOkHttpRequest.get(url, map, new DialogOkhttpCallback<GetVciAuthorBean>(mView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, GetVciAuthorBean getVciAuthorBean) {
                String respond = getVciAuthorBean.getResultcode();
                if (respond.equals("0000")) {
                    //保存授权VIN信息
                    setVciAuthorVehicle(getVciAuthorBean);
                    //获取授权VCI信息 返回
                    mView.getVciVehicleAuthorResulte(true);
                } else {
                    mView.getVciVehicleAuthorResulte(false);
                }
            }
        });
    }

    /**
     * 保存授权VIN列表信息
     *
     * @param authorBean
     */
    public void setVciAuthorVehicle(GetVciAuthorBean authorBean) {
        // The stored list is the starting point. Empty stored JSON, or JSON that parses to null,
        // starts a new empty list.
        List<VciVehicleAuthorBean> vciVehicleAuthorBeanList;
        String json = mSharedFileUtils.getVciVehicleAuthorData();
        if (TextUtils.isEmpty(json)) {
            vciVehicleAuthorBeanList = new ArrayList<>();
        } else {
            Type type = new TypeToken<List<VciVehicleAuthorBean>>() {
            }.getType();
            vciVehicleAuthorBeanList = GsonUtils.fromJson(json, type);
            if (null == vciVehicleAuthorBeanList) {
                vciVehicleAuthorBeanList = new ArrayList<>();
            }
        }

        // Each returned entry is flattened into a count, the vcisn and a plain list of vehicle
        // numbers. Any stored entries with the same vcisn are removed before the new one is
        // appended, so at most one entry per vcisn survives. For example, stored [A, B] plus
        // response [B'] gives [A, B'], and a replaced entry moves to the end.
        for (int i = 0; i < authorBean.getData().size(); i++) {
            VciVehicleAuthorBean vciVehicleAuthorBean = new VciVehicleAuthorBean();
            vciVehicleAuthorBean.setCount(authorBean.getData().get(i).getCount());
            List<String> vehiclenumList = new ArrayList<>();
            for (int j = 0; j < authorBean.getData().get(i).getContent().size(); j++) {
                vehiclenumList.add(authorBean.getData().get(i).getContent().get(j).getVehiclenum());
            }
            vciVehicleAuthorBean.setContent(vehiclenumList);
            vciVehicleAuthorBean.setVcisn(authorBean.getData().get(i).getVcisn());
            // The loop runs backwards so that removing index k does not shift entries that have
            // not been checked yet.
            for (int k = vciVehicleAuthorBeanList.size() - 1; k >= 0; k--) {
                if (TextUtils.equals(vciVehicleAuthorBeanList.get(k).getVcisn(), vciVehicleAuthorBean.getVcisn())) {
                    vciVehicleAuthorBeanList.remove(k);
                }
            }
            vciVehicleAuthorBeanList.add(vciVehicleAuthorBean);
        }
        // The whole merged list is serialized again and overwrites the stored value.
        json = GsonUtils.toJsonStr(vciVehicleAuthorBeanList);
        mSharedFileUtils.saveVciVehicleAuthorData(json);
    }
}
