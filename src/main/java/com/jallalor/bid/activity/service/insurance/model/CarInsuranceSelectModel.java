/*
 * Loads the full list of insurance items for selection and submits the chosen items.
 * getAllInsuranceItems sends the request through toSubscribe. It then restores an earlier
 * selection, parsed with Gson from a JSON string, onto items with matching names, and gives every
 * item still without a value the first entry of its comma-separated options. addCarInsuranceItems
 * sends the chosen item list and relays the response. Transport errors from both requests go
 * straight to the caller's ModelCallBack.onErrors.
 */
package com.jallalor.bid.activity.service.insurance.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallalor.cly.sdk.bean.insurance.AddCarInsuranceItemsResponse;
import com.jallalor.cly.sdk.bean.insurance.GetAllInsuranceItemsResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.WeakHashMap;

/**
 * @desc: 车险:选择险种
 */
public class CarInsuranceSelectModel extends BaseModel {
    public CarInsuranceSelectModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * insuranceSelects is a JSON array of DataBean entries from an earlier selection; a null or
     * empty string skips the restore step, and the items then only receive default values.
     */
    public void getAllInsuranceItems(WeakHashMap<String, Object> params, String insuranceSelects, ModelCallBack<List<GetAllInsuranceItemsResponse.DataBean>> modelCallBack) {
        toSubscribe(API_STORE.getAllInsuranceItems(params), new HttpCallBack<GetAllInsuranceItemsResponse>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(GetAllInsuranceItemsResponse data) {
                // When the response or its data is null, neither onSuccess nor onErrors is called.
                if (data != null && data.getData() != null) {
                    List<GetAllInsuranceItemsResponse.DataBean> list = data.getData();
                    if (!TextUtils.isEmpty(insuranceSelects)) {
                        //之前勾选过的险种
                        List<GetAllInsuranceItemsResponse.DataBean> hasChoseList = new Gson().fromJson(insuranceSelects, new TypeToken<List<GetAllInsuranceItemsResponse.DataBean>>() {
                        }.getType());
                        // The restore runs only when the fetched list has at least as many entries
                        // as the saved selection. Example: 5 items and 2 saved choices are merged,
                        // while 3 saved choices against 2 items skip the restore.
                        if (list != null && hasChoseList != null && list.size() >= hasChoseList.size()) {
                            for (GetAllInsuranceItemsResponse.DataBean diiB : hasChoseList) {
                                for (GetAllInsuranceItemsResponse.DataBean iiB : list) {
                                    // The "" + prefix turns a null itemName into the text "null",
                                    // so equals never throws. Each saved choice marks only the
                                    // first item with the same name, because of the break.
                                    if (("" + diiB.getItemName()).equals(iiB.getName())) {
                                        iiB.setSelect(true);
                                        // The saved property becomes the selected value, so the
                                        // defaulting loop below leaves this item as it is.
                                        iiB.setSelectVal(diiB.getProperty());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    if (list != null) {
                        for (GetAllInsuranceItemsResponse.DataBean iiB : list) {
                            // Example: propertys "A,B" with no restored value gives selectVal "A".
                            // An empty propertys splits into one empty element, so selectVal
                            // becomes the empty string.
                            String[] insuranceTypes = iiB.getPropertys().split(",");
                            if (TextUtils.isEmpty(iiB.getSelectVal()) && insuranceTypes.length > 0) {
                                iiB.setSelectVal(insuranceTypes[0]);
                            }
                        }
                    }

                    // The list is passed on with select flags and values set in place on the
                    // response's own objects.
                    modelCallBack.onSuccess(list);
                }
            }
        });
    }

    /**
     * itemList is sent exactly as given. A null response produces no callback.
     */
    public void addCarInsuranceItems(String id, String insuranceCompanyId, String itemList, ModelCallBack<AddCarInsuranceItemsResponse> modelCallBack) {
        toSubscribe(API_STORE.addCarInsuranceItems(id, insuranceCompanyId, itemList), new HttpCallBack<AddCarInsuranceItemsResponse>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(AddCarInsuranceItemsResponse data) {
                if (data != null)
                    modelCallBack.onSuccess(data);
            }
        });
    }
}
