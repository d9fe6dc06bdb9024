/*
 * Drives the maintenance list screen, fetching the nearby shop list and the bulletin board through
 * MaintainServiceModule and passing each outcome to MaintainServiceView. The two requests are
 * independent: each has its own callback and its own result method on the view, and nothing here
 * ties one to the other. Each callback skips the view when mView is null.
 */
package com.jallalor.bid.activity.service.maintain.presenter;

import com.jallalor.bid.activity.service.maintain.model.MaintainServiceModule;
import com.jallalor.bid.activity.service.maintain.view.MaintainServiceView;
import com.jallalor.cly.sdk.bean.bulletin.GetBulletinBoardResponse;
import com.jallalor.cly.sdk.bean.maintain.QueryMaintainListResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class MaintainServicePresenter extends BasePresenter<MaintainServiceView, MaintainServiceModule> {
    public MaintainServicePresenter(MaintainServiceView mView, PublishSubject<ActivityLifeCycleEvent> lifeCycleEventPublishSubject) {
        super(mView, lifeCycleEventPublishSubject);
    }
    /**
     * Builds the model from the lifecycle subject; each call returns a new MaintainServiceModule.
     */
    @Override
    public MaintainServiceModule createModel(PublishSubject<ActivityLifeCycleEvent> subject) {
        return new MaintainServiceModule(subject);
    }
    /*
    * 接口：商户列表
    * 描述：用于获取当前地址附近的商户信息
    * */
    public void getMaintainServiceShops(WeakHashMap<String, Object> mapHead){
        mModel.getMaintainServiceShops(mapHead, new ModelCallBack<QueryMaintainListResponse>() {
            @Override
            public void onSuccess(QueryMaintainListResponse response) {
                if (mView!=null){
                    // Both branches report success=true with the result code; isOk decides whether
                    // the view gets the response with an empty message or null with the server's
                    // message.
                    if (response.isOk()){
                        mView.getQueryMaintainServiceShopsResult(true, response.getResult_code() ,"", response);
                    }else {
                        mView.getQueryMaintainServiceShopsResult(true, response.getResult_code(),response.getMessage(),null);
                    }
                }
            }

            @Override
            public void onErrors(String requestCode, String errorMessage) {
                if (mView!=null){
                    // success=false means the model reported an error, either from the transport
                    // or from a response that was not ok.
                    mView.getQueryMaintainServiceShopsResult(false,requestCode,errorMessage,null);
                }
            }
        });
    }
    /*
    * 接口：拉取公告
    * 描述：拉取公告
    * */
    public void getBulletinBoard(WeakHashMap<String, Object> mapHead){
        mModel.getBulletinBoard(mapHead, new ModelCallBack<GetBulletinBoardResponse>() {

            @Override
            public void onSuccess(GetBulletinBoardResponse response) {
                if (mView!=null){
                    // Unlike the shop list, no result code reaches the view here, only the message
                    // and the response or null.
                    if (response.isOk()){
                        mView.getBulletinBoardResult(true,"",response);
                    }else {
                        mView.getBulletinBoardResult(true,response.getMessage(),null);
                    }
                }
            }

            @Override
            public void onErrors(String requestCode, String errorMessage) {
                if (mView!=null){
                    mView.getBulletinBoardResult(false,errorMessage,null);
                }
            }
        });
    }
}
