/*
 * Shows the electronic insurance documents of one order and lets the user open, download, confirm
 * or dispute them. launch passes the order number and state in the Intent, and onGetBundle reads
 * them back. onCreate then binds views, hides the banners and shows a loading view, and asks the
 * presenter for the policy. The presenter answers through getInsurancePolicyResult or
 * getInsurancePolicyWithEmpty, which fill the shared data list and pick which banners show. The
 * confirm and dispute buttons open dialogs that send a request, and on success hide the bottom bar
 * and post an update event on EventBus.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.PdfLookActivity;
import com.jallalor.bid.adapter.insurance.ElectronicsPolicyAdapter;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.insurance.ElectronicsPolicyBean;
import com.jallalor.cly.sdk.bean.insurance.GetInsurancePolicyResponse;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Every ElectronicsPolicyView method is implemented here: some start requests through
 * mvpPresenter, the others are the callbacks that show the presenter's results.
 */
public class ElectronicsPolicyActivity extends BaseMVPActivity<com.jallalor.bid.activity.service.insurance.presenter.ElectronicsPolicyPresenter> implements com.jallalor.bid.activity.service.insurance.view.ElectronicsPolicyView{

    @BindView(R.id.layoutSmart)
    com.jallalor.bid.widget.SmartLayout layoutSmart;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.viewDivider)
    View mViewDivider;
    @BindView(R.id.tvNotice)
    TextView mTvNotice;
    @BindView(R.id.layoutNotice)
    FrameLayout mLayoutNotice;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layoutBottom)
    LinearLayout layoutBottom;
    private ElectronicsPolicyAdapter mElectronicsPolicyAdapter;
    /**
     * This same list is given to the adapter when it is built and again in setNewData;
     * getInsurancePolicyResult clears and refills it on each successful result.
     */
    private List<ElectronicsPolicyBean> data = new ArrayList<>();

    private String orderNumber;
    private int orderState;

    /**
     * These extra keys are shared by launch and onGetBundle and must stay identical for the values
     * to arrive.
     */
    private static final String ORDER_NO = "orderNumber";
    private static final String ORDER_STATE = "orderState";

    public static void launch(Activity mContext , String orderNo , int orderState) {
        Intent intent = new Intent(mContext, ElectronicsPolicyActivity.class);
        intent.putExtra(ORDER_NO , orderNo);
        intent.putExtra(ORDER_STATE , orderState);
        AppActivityManager.getInstance().goTo(mContext, intent);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        orderNumber = getIntent().getStringExtra(ORDER_NO);
        // If the extra is absent, orderState falls back to 0.
        orderState = getIntent().getIntExtra(ORDER_STATE , 0);
    }

    @Override
    protected com.jallalor.bid.activity.service.insurance.presenter.ElectronicsPolicyPresenter createPresenter() {
        return new com.jallalor.bid.activity.service.insurance.presenter.ElectronicsPolicyPresenter(this , lifecycleSubject);
    }

    /**
     * Order matters: bind must follow setContentView, setListener needs the adapter made in
     * initUI, and the request starts last, after the loading view is shown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_electronincs_policy);
        ButterKnife.bind(this);
        initUI();
        setListener();
        initData();
    }

    @Override
    protected void initUI() {
        // The notice, bottom bar and divider start hidden; getInsurancePolicyResult decides which
        // to reveal.
        mTvTitle.setText("电子保单");
        mTvRight.setVisibility(View.GONE);
        mLayoutNotice.setVisibility(View.GONE);
        layoutBottom.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.GONE);
        mElectronicsPolicyAdapter = new ElectronicsPolicyAdapter(data);
        GuiHelper.getInstance().initRecycleViewWithLineDivider(activity , mRecyclerView , mElectronicsPolicyAdapter);
        layoutSmart.showLoadingView();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Tapping the URL and the look button both open the viewer through lookPdf; the load
        // button downloads the item's URL under its name.
        mElectronicsPolicyAdapter.setOnElectronicsItemClickListener(new ElectronicsPolicyAdapter.OnElectronicsItemClickListener() {
            @Override
            public void onURLClick(ElectronicsPolicyBean item) {
                lookPdf(item);
            }

            @Override
            public void onPDFLookClick(ElectronicsPolicyBean item) {
                lookPdf(item);
            }

            @Override
            public void onPDFLoadClick(ElectronicsPolicyBean item) {
                loadPDF(item.getUrl() , item.getName());
            }
        });
    }

    @Override
    protected void initData() {
        getInsurancePolicy();
    }

    @Override
    public void getInsurancePolicy() {
        WeakHashMap<String , Object> paramMap = new WeakHashMap<>();
        // "method" names the remote operation and orderNum picks the order; the same pattern is
        // used for confirming and disputing.
        paramMap.put("method" , "ims.bid.insurance.getPolicy");
        paramMap.put("orderNum" , orderNumber);
        mvpPresenter.getInsurancePolicy(paramMap);
    }

    @Override
    public void getInsurancePolicyWithEmpty() {
        // Called when there is no policy to show, replacing the list with the empty view and its
        // message.
        layoutSmart.showEmptyView();
        layoutSmart.showEmptyTextView("还未上传保单");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getInsurancePolicyResult(boolean success, String msg, GetInsurancePolicyResponse.InsurancePolicyBean insurancePolicyBean) {
        // On success the list is rebuilt from scratch, so a repeated result does not add duplicate
        // rows.
        if (success) {
            layoutSmart.showNormal();
            data.clear();
            // Rows come in a fixed order (commercial policy, compulsory traffic policy, commercial
            // invoice, traffic invoice), each only if its URL is non-empty; with just the traffic
            // policy and commercial invoice URLs set, the list has two rows in that order.
            if (!TextUtils.isEmpty(insurancePolicyBean.getCommercialMonadUrl())) {
                data.add(ElectronicsPolicyBean.build("商业险电子保单" , insurancePolicyBean.getCommercialMonadUrl()));
            }
            if (!TextUtils.isEmpty(insurancePolicyBean.getTrafficMonadUrl())) {
                data.add(ElectronicsPolicyBean.build("交通强制险电子保单" , insurancePolicyBean.getTrafficMonadUrl()));
            }
            if (!TextUtils.isEmpty(insurancePolicyBean.getCommercialInvoiceUrl())) {
                data.add(ElectronicsPolicyBean.build("商业险发票" , insurancePolicyBean.getCommercialInvoiceUrl()));
            }
            if (!TextUtils.isEmpty(insurancePolicyBean.getTrafficInvoiceUrl())) {
                data.add(ElectronicsPolicyBean.build("交通强制保险发票" , insurancePolicyBean.getTrafficInvoiceUrl()));
            }
            mElectronicsPolicyAdapter.setNewData(data);

            // States 65 and 67 show the notice and the confirm/dispute bar and leave the notice
            // text as it was; state 66 writes the wrong info into the notice but keeps the bar
            // hidden; any other state shows only the divider.
            if (insurancePolicyBean.getPolicyState() == 65 || insurancePolicyBean.getPolicyState() == 67) {
                mViewDivider.setVisibility(View.GONE);
                mLayoutNotice.setVisibility(View.VISIBLE);
                layoutBottom.setVisibility(View.VISIBLE);
            } else if (insurancePolicyBean.getPolicyState() == 66) {
                mTvNotice.setText("保单有误：" + insurancePolicyBean.getWrongInfo());
                mViewDivider.setVisibility(View.GONE);
                mLayoutNotice.setVisibility(View.VISIBLE);
            } else {
                mViewDivider.setVisibility(View.VISIBLE);
            }
        } else {
            // On failure msg is not shown; a generic toast and the error view replace the list.
            showToast("加载失败");
            layoutSmart.showErrorView();
        }
    }

    @Override
    public void loadPDF(String url, String fileName) {
        // The loading indicator stays until loadPDFResullt hides it, which also toasts errorMsg
        // whether or not the download worked.
        showLoading("");
        mvpPresenter.loadPDF(url , fileName);
    }

    @Override
    public void loadPDFResullt(boolean success, String errorMsg) {
        hideLoading();
        showToast(errorMsg);
    }

    @Override
    public void completeOrder() {
        showLoading("");
        WeakHashMap<String , Object> paramMap = new WeakHashMap<>();
        paramMap.put("method" , "ims.bid.insurance.policyBeConfirmed");
        // The user name comes from SharedFileUtils.
        paramMap.put("username" , SharedFileUtils.getInstance(this).getUserName());
        paramMap.put("orderNum" , orderNumber);
        mvpPresenter.completeOrder(paramMap);
    }

    @Override
    public void completeOrderResult(boolean success, String msg) {
        hideLoading();
        showToast(msg);
        // Hiding the bottom bar after success stops a second confirm or dispute on this screen;
        // the event lets any subscriber refresh its order list.
        if (success) {
            layoutBottom.setVisibility(View.GONE);
            EventBus.getDefault().post(EvenTag.build("insuranceBidOrderListUpdate" , null));
        }
    }

    @Override
    public void wrongOrder(String wrongInfo) {
        // Only reached from the dispute dialog, which passes text only when it is non-empty.
        showLoading("");
        WeakHashMap<String , Object> paramMap = new WeakHashMap<>();
        paramMap.put("method" , "ims.bid.insurance.policyWrong");
        paramMap.put("username" , SharedFileUtils.getInstance(this).getUserName());
        paramMap.put("orderNum" , orderNumber);
        paramMap.put("wrongInfo" , wrongInfo);
        mvpPresenter.wrongOrder(paramMap);
    }

    @Override
    public void wrongOrderResult(boolean success, String msg) {
        hideLoading();
        showToast(msg);
        if (success) {
            layoutBottom.setVisibility(View.GONE);
            EventBus.getDefault().post(EvenTag.build("insuranceBidOrderListUpdate" , null));
        }
    }

    /**
     * Storage read and write permissions are checked first; if granted the viewer opens with the
     * item's name and URL, if denied only a toast appears and nothing opens.
     */
    private void lookPdf(final ElectronicsPolicyBean  policyBean){
        JBTPermissionUtils.checkPermission(ElectronicsPolicyActivity.this,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE , Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull String[] grantedPermissions) {
                        // 权限申请成功
                        PdfLookActivity.launch(activity , policyBean.getName() , policyBean.getUrl());
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull String[] deniedPermissions) {
                        Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback(){
        this.finish();
    }

    /**
     * Closing the notice swaps it for the divider but leaves the bottom bar as it was.
     */
    @OnClick(R.id.tvNoticeDelete)
    public void tvNoticeDeleteClick(){
        mLayoutNotice.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tvNoConfirm)
    public void tvNoConfirmClick(){
        // An empty entry only shows a toast and sends no request; non-empty text goes to
        // wrongOrder as the wrong info.
        CommDialogHelper.builder().withTitleWords("提示").withNoticeWords("请输入保单错误内容，以便服务商家修正")
                .withCenterRightWords(true)
                .withRightCallBack(new CommDialogHelper.OnRightClickWithResultListener() {
                    @Override
                    public void onRightClick(String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            wrongOrder(msg);
                        } else {
                            showToast("保单有误内容不能为空");
                        }
                    }
                }).build().showEditDialog(activity);
    }

    @OnClick(R.id.tvConfirm)
    public void tvConfirmClick(){
        // The request is sent only when the right-hand button of the dialog is pressed.
        CommDialogHelper.builder().withTitleWords("提示").withNoticeWords("是否确认电子保单与实际订单相符！")
                .withCenterRightWords(true)
                .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        completeOrder();
                    }
                }).build().showDialog(activity);
    }
}
