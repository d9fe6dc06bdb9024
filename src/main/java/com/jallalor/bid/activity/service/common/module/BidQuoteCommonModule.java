/*
 * Wraps the bid-and-quote endpoints of the inherited API_STORE so that callers get results through
 * a ModelCallBack instead of raw responses. Each public method hands one request to the inherited
 * toSubscribe together with an anonymous HttpCallBack. Errors raised before a response arrives are
 * passed on unchanged through onErrors, and for a server response most handlers choose between
 * onSuccess and onErrors from isOk(). Most methods send the caller's parameter map as it is, while
 * image upload builds its own map and passes only the URL on. The class keeps no fields of its
 * own, so calls are independent and may come in any order.
 */
package com.jallalor.bid.activity.service.common.module;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.GrabUploadFileResponse;
import com.jallalor.cly.sdk.bean.OfferListResponse;
import com.jallalor.cly.sdk.bean.service.ConfirmOrderResponse;
import com.jallalor.cly.sdk.bean.service.CreateOrderResponse;
import com.jallalor.cly.sdk.bean.service.GetOfferDetailsResponse;
import com.jallalor.cly.sdk.bean.service.OrderDetailsResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

/**
 * 竞价报价
 */
public class BidQuoteCommonModule extends BaseModel {
    /**
     * The lifecycle subject is only handed to BaseModel; nothing in this class reads it.
     */
    public BidQuoteCommonModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * 图片上传
     */
    public void upLoadImage(String base64Image, final ModelCallBack<String> modelCallBack) {
        // Unlike the other methods, this one builds the request parameters itself: the method
        // name, the Base64 image text and a fixed form value, so the caller supplies only the
        // encoded image.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.base.uploadImage");
        map.put("base64Image", base64Image);
        map.put("form", "3");

        toSubscribe(API_STORE.uploadImage(map), new HttpCallBack<GrabUploadFileResponse>() {
            @Override
            public void onErrors(String code, String errorMsg) {
                modelCallBack.onErrors(code, errorMsg);
            }

            @Override
            public void onResponse(GrabUploadFileResponse result) {
                // Only the URL is handed on; HttpCallBack.onNext has already sent a response that
                // is not OK to onErrors.
                modelCallBack.onSuccess(result.getUrl());
            }
        });
    }

    /**
     * 报价单列表
     */
    public void quotedPriceList(WeakHashMap<String, Object> map, final ModelCallBack<OfferListResponse.DataBean> modelCallBack) {
        // The caller's map is sent unchanged. On an OK response whatever getData() returns, null
        // included, goes to onSuccess, whereas BidQuoteListModule turns null data into onErrors.
        toSubscribe(API_STORE.bidQuotedList(map), new HttpCallBack<OfferListResponse>() {
            @Override
            public void onErrors(String code, String errorMsg) {
                modelCallBack.onErrors(code, errorMsg);
            }

            @Override
            public void onResponse(OfferListResponse result) {
                if (result.isOk()) {
                    modelCallBack.onSuccess(result.getData());
                } else {
                    modelCallBack.onErrors(result.getResult_code(), result.getMessage());
                }
            }
        });
    }
    /**
     * 报价详情
     */
    public void quotedPriceDetail(WeakHashMap<String,Object> map,final ModelCallBack<GetOfferDetailsResponse> modelCallBack){
        // On an OK response the whole GetOfferDetailsResponse goes to onSuccess, not just its
        // data, so the caller can read every field it carries.
        toSubscribe(API_STORE.bidQuotedDetail(map),new HttpCallBack<GetOfferDetailsResponse>(){

            @Override
            public void onErrors(String result_code, String message) {
                modelCallBack.onErrors(result_code, message);
            }

            @Override
            public void onResponse(GetOfferDetailsResponse result) {
                if (result.isOk()) {
                    modelCallBack.onSuccess(result);
                } else {
                    modelCallBack.onErrors(result.getResult_code(), result.getMessage());
                }
            }
        });
    }

    /**
     * 订单详情
     */
    public void quotedOrderDetail(WeakHashMap<String,Object> map,final ModelCallBack<OrderDetailsResponse> modelCallBack){
        // This method uses bidQuotedOrderDetail and the OrderDetailsResponse from the service
        // package. BidQuoteOrderModule has a similar method built on bidQuoteOrderDetail, with a
        // different OrderDetailsResponse type from the order package.
        toSubscribe(API_STORE.bidQuotedOrderDetail(map),new HttpCallBack<OrderDetailsResponse>(){

            @Override
            public void onErrors(String result_code, String message) {
                modelCallBack.onErrors(result_code, message);
            }

            @Override
            public void onResponse(OrderDetailsResponse result) {
                if (result.isOk()) {
                    modelCallBack.onSuccess(result);
                } else {
                    modelCallBack.onErrors(result.getResult_code(), result.getMessage());
                }
            }
        });
    }
    /**
     * 上传证件
     */
    public void uploadPapers(WeakHashMap<String,Object> map,final ModelCallBack<String> modelCallBack){
        // Only a BaseBean comes back, and its message text is what onSuccess receives, so callers
        // get no other payload from this call.
        toSubscribe(API_STORE.uploadPapers(map),new HttpCallBack<BaseBean>(){

            @Override
            public void onErrors(String result_code, String message) {
                modelCallBack.onErrors(result_code, message);
            }

            @Override
            public void onResponse(BaseBean result) {
                if (result.isOk()) {
                    modelCallBack.onSuccess(result.getMessage());
                } else {
                    modelCallBack.onErrors(result.getResult_code(), result.getMessage());
                }
            }
        });
    }
    /**
     * 获取用户确认信息
     */
    public void getUserConfirmData(WeakHashMap<String,Object> map,final ModelCallBack<ConfirmOrderResponse> modelCallBack){
        // On an OK response the full ConfirmOrderResponse goes to onSuccess. Otherwise its
        // result_code and message go to onErrors, the same split the other checked handlers here
        // use.
        toSubscribe(API_STORE.getUserConfirmData(map),new HttpCallBack<ConfirmOrderResponse>(){

            @Override
            public void onErrors(String result_code, String message) {
                modelCallBack.onErrors(result_code, message);
            }

            @Override
            public void onResponse(ConfirmOrderResponse result) {
                if (result.isOk()) {
                    modelCallBack.onSuccess(result);
                } else {
                    modelCallBack.onErrors(result.getResult_code(), result.getMessage());
                }
            }
        });
    }
    /**
     * 提交Order
     */
    public void bidQuoteUserCreate(WeakHashMap<String,Object> map,final ModelCallBack<String> modelCallBack){
        // The callback is typed String because getData() of CreateOrderResponse is handed to
        // onSuccess directly on an OK response. Changing either type means changing the other.
        toSubscribe(API_STORE.bidQuoteUserCreate(map),new HttpCallBack<CreateOrderResponse>(){

            @Override
            public void onErrors(String result_code, String message) {
                modelCallBack.onErrors(result_code, message);
            }

            @Override
            public void onResponse(CreateOrderResponse result) {
                if (result.isOk()) {
                    modelCallBack.onSuccess(result.getData());
                } else {
                    modelCallBack.onErrors(result.getResult_code(), result.getMessage());
                }
            }
        });
    }
}
