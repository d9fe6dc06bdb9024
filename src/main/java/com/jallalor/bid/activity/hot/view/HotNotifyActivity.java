/*
 * Shows one bulletin notice as an icon and phone number, with a close button and a tappable phone
 * row. The notice can arrive through launch, which serializes a DataBean into the intent under
 * "hotNotify" for onGetBundle to read back. It can also arrive through requestGetBulletinBoard,
 * which asks the presenter for the board and receives the first entry in getBulletinBoardResult.
 * Both paths store the notice in dataBean and draw it with updateUi.
 */
package com.jallalor.bid.activity.hot.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.hot.presenter.HotNotifyPresenter;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.cly.sdk.bean.bulletin.GetBulletinBoardResponse;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.mds.sdk.common.utils.ToastUtils;

import java.util.WeakHashMap;

public class HotNotifyActivity extends BaseMVPActivity<HotNotifyPresenter> implements HotNotifyView {

    public static void launch(Activity activity, GetBulletinBoardResponse.DataBean dataBean){
        Intent intent = new Intent(activity,HotNotifyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("hotNotify",dataBean);
        intent.putExtras(bundle);
        AppActivityManager.getInstance().goTo(activity,intent);
    }

    /**
     * Current notice; null means nothing was passed or fetched, which the phone click handles with
     * a toast.
     */
    GetBulletinBoardResponse.DataBean dataBean;

    @Override
    public void onGetBundle(Bundle savedInstanceState) {
        super.onGetBundle(savedInstanceState);
        dataBean = (GetBulletinBoardResponse.DataBean) getIntent().getSerializableExtra("hotNotify");
    }

    @BindView(R.id.imgHotNotifyClose)
    ImageView imgHotNotifyClose;
    @BindView(R.id.linearPhoneHotNotify)
    LinearLayout linearPhoneHotNotify;

    @BindView(R.id.imgHotIcon)
    ImageView imgHotIcon;
    @BindView(R.id.tvPhoneHotNotify)
    TextView tvPhoneHotNotify;


    @Override
    protected HotNotifyPresenter createPresenter() {
        return new HotNotifyPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it, and
        // initData runs last because updateUi writes into the bound views.
        setContentView(R.layout.act_hot_notify);
        ButterKnife.bind(this);
        initUI();
        setListener();
        initData();
    }

    @Override
    protected void initUI() {

    }

    @Override
    protected void initData() {
        if(dataBean != null){
            updateUi(dataBean);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @Override
    public void requestGetBulletinBoard() {
        WeakHashMap<String,Object> map = new WeakHashMap<>();
        map.put("method","ims.bid.bulletin.board");
        // The method name selects the bulletin board call on the server, and audiences is sent as
        // 1.
        map.put("audiences",1);
        mvpPresenter.getBulletinBoard(map);
    }

    @Override
    public void getBulletinBoardResult(boolean successResult, String errorMsg,
                                       GetBulletinBoardResponse bulletinBoardResponse) {
        // Failed requests leave the screen unchanged, and a missing or empty data list also
        // changes nothing.
        if(successResult){
            if(bulletinBoardResponse.getData() != null && bulletinBoardResponse.getData().size() != 0){
                dataBean = bulletinBoardResponse.getData().get(0);
                updateUi(dataBean);
            }

        }
    }

    private void updateUi(GetBulletinBoardResponse.DataBean dataBean){
        // With no attachment the icon is not loaded and only the phone number is set.
        if(dataBean.getAttachment() != null){
            CommonUtils.showShopsHeadIcon(dataBean.getAttachment().getImage(),activity,0,imgHotIcon);
        }
        tvPhoneHotNotify.setText(dataBean.getTel());

    }

    @OnClick(R.id.imgHotNotifyClose)
    public void closeHotNotify(){
        finish();
    }

    @OnClick(R.id.linearPhoneHotNotify)
    public void phoneHotNotify(){
        if(dataBean != null){
            CommonUtils.phoneRelate(activity,dataBean.getTel());

        }else{
            // Without a notice there is no number to dial, so a toast saying the data could not be
            // fetched is shown instead.
            ToastUtils.show(activity,"获取数据失败");

        }
    }
}
