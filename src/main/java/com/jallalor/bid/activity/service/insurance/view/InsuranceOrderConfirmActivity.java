/*
 * Shows a car-insurance bid quote for the user to confirm, then turns it into an order. `launch`
 * passes the bidding id. `onCreate` binds views, registers for EventBus events and requests the
 * confirm data, whose result fills the price breakdown, the insured party, the item list and the
 * totals from mInsuranceOrder. Confirming opens a dialog whose right button sends the create-order
 * request. Its result clears two stored strings, broadcasts an agree event and opens either the
 * online pay screen or a pay-success screen before finishing. `onEvent` closes the screen on
 * pay-success, agree or order-detail events.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.CommonPaySuccessActivity;
import com.jallalor.bid.activity.common.pay.view.CommonPayActivity;
import com.jallalor.bid.activity.service.common.presenter.BidQuoteConfirmPresenter;
import com.jallalor.bid.activity.service.common.view.BidQuoteConfirmView;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.cly.sdk.bean.eums.PayMode;
import com.jallalor.cly.sdk.bean.insurance.InsuranceOrder;
import com.jallalor.cly.sdk.bean.service.ConfirmOrderResponse;
import com.jallalor.cly.sdk.bean.service.OrderPriceResponse;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.WeakHashMap;

public class InsuranceOrderConfirmActivity extends BaseMVPActivity<BidQuoteConfirmPresenter> implements BidQuoteConfirmView {
    @BindView(R.id.layoutSmart)
    SmartLayout layoutSmart;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    @BindView(R.id.tvNameKey)
    TextView mTvNameKey;
    @BindView(R.id.tvNameVal)
    TextView mTvNameVal;
    @BindView(R.id.tvLicenseKey)
    TextView mTvLicenseKey;
    @BindView(R.id.tvLicenseVal)
    TextView mTvLicenseVal;

    @BindView(R.id.tvPriceInsuranceCompulsory)
    TextView tvPriceInsuranceCompulsory;
    @BindView(R.id.tvPriceTaxVehicle)
    TextView tvPriceTaxVehicle;
    @BindView(R.id.tvPriceBusiness)
    TextView tvPriceBusiness;
    @BindView(R.id.iconArrow)
    ImageView iconArrow;

    @BindView(R.id.layoutBusinessItem)
    RelativeLayout layoutBusinessItem;
    @BindView(R.id.viewDivider)
    View viewDivider;

    @BindView(R.id.layoutInsuranceItemAndDesc)
    LinearLayout layoutInsuranceItemAndDesc;
    @BindView(R.id.layoutInsuranceItems)
    LinearLayout mLayoutInsuranceItems;

    @BindView(R.id.tvInsuranceType4Desc)
    TextView mTvInsuranceType4Desc;
    @BindView(R.id.tvInsuranceCount)
    TextView mTvInsuranceCount;
    @BindView(R.id.tvOriginalPrice)
    TextView mTvOriginalPrice;
    @BindView(R.id.tvPayPrice)
    TextView mTvPayPrice;
    @BindView(R.id.tvPayMode)
    TextView mTvPayMode;

    /**
     * Read from the launch intent in `onGetBundle` and sent with both the confirm-data and
     * create-order requests; null if the screen was started without the extra.
     */
    private String biddingId;

    /**
     * Set only by a successful confirm-data result; the update methods and the pay-at-store branch
     * read it, so they rely on that result having arrived.
     */
    private InsuranceOrder mInsuranceOrder;

    public static void launch(Activity activity, String biddingId) {
        Intent intent = new Intent(activity, InsuranceOrderConfirmActivity.class);
        // The key must match the one read in `onGetBundle`.
        intent.putExtra("biddingId", biddingId);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onGetBundle(Bundle savedInstanceState) {
        super.onGetBundle(savedInstanceState);
        this.biddingId = getIntent().getStringExtra("biddingId");
    }

    @Override
    protected BidQuoteConfirmPresenter createPresenter() {
        return new BidQuoteConfirmPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_insurance_order_confirm);
        // Binding must come before `initUI` and `initData`, which write to the bound fields.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initUI();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in `onCreate`; without it EventBus would keep calling and
        // holding this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initUI() {
        mTvTitle.setText("订单确认");
        mTvRight.setVisibility(View.GONE);
        // The loading view stays up until `getUserConfirmDataResult` switches to the normal or
        // error view.
        layoutSmart.showLoadingView();
    }

    @Override
    protected void initData() {
        getUserConfirmData();
    }

    @Override
    public void getUserConfirmData() {
        // Same parameter set as `bidQuoteUserCreate` except for the method name, which selects the
        // confirm-data call.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.order.user.confirm");
        params.put("username", SharedFileUtils.getInstance(activity).getUserName());
        params.put("serviceModule", ServiceModule.SERVICE_1002.getServiceModule());
        params.put("biddingId", biddingId);
        mvpPresenter.getUserConfirmData(params);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getUserConfirmDataResult(boolean success, String msg, ConfirmOrderResponse confirmOrderResponse) {
        // All three checks must pass before mInsuranceOrder is replaced; otherwise the error view
        // and server message are shown and any earlier order object is kept.
        if (success && confirmOrderResponse.getData() != null && confirmOrderResponse.getData().getCarInsurance() != null) {
            layoutSmart.showNormal();
            mInsuranceOrder = confirmOrderResponse.getData().getCarInsurance();

            // The business id becomes a string by concatenation; GuiHelper fills the
            // layoutBusinessInfo area with it.
            GuiHelper.loadBusinessInfo(activity, "" + mInsuranceOrder.getBusinessInfo().getId(), R.id.layoutBusinessInfo);

            updateInsuranceTypeDataUi();
            updateInsuranceItemsUi();
            updatePriceUi();
        } else {
            layoutSmart.showErrorView();
            showToast(msg);
        }
    }

    @OnClick(R.id.layoutBusinessItemSelect)
    public void tvSelectPriceClick() {
        // Collapsing hides the item panel, shows the divider and turns the arrow to -180 degrees;
        // expanding reverses both and turns it back to 0, each over 300 ms. The starting state
        // comes from `updateInsuranceTypeDataUi`.
        if (layoutInsuranceItemAndDesc.getVisibility() == View.VISIBLE) {
            layoutInsuranceItemAndDesc.setVisibility(View.GONE);
            viewDivider.setVisibility(View.VISIBLE);
            iconArrow.animate().setDuration(300).rotation(-180).start();
        } else {
            layoutInsuranceItemAndDesc.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.GONE);
            iconArrow.animate().setDuration(300).rotation(0).start();
        }
    }

    @OnClick(R.id.ivMaintainBack)
    public void ivMaintainBackClick() {
        finish();
    }

    @OnClick(R.id.tv_tip)
    public void refreshPage() {
        // Re-sends the confirm-data request; its reply redraws the screen.
        initData();
    }

    @OnClick(R.id.tvConfirm)
    public void tvConfirmClick() {
        // The order is created only from the dialog's right button; the left one just closes the
        // dialog.
        CommDialogHelper.builder().
                withNoticeWords("请仔细核对订单是否信息，是否同意该报价")
                .withLeftWords("取消")
                .withRightWords("确定")
                .withCenterRightWords(false)
                .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        bidQuoteUserCreate();
                    }
                })
                .build()
                .showDialog(activity);
    }

    @OnClick(R.id.tvPayMode)
    public void tvPayModeClick() {
    }

    @Override
    public void bidQuoteUserCreate() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.order.user.create");
        params.put("username", SharedFileUtils.getInstance(activity).getUserName());
        params.put("serviceModule", ServiceModule.SERVICE_1002.getServiceModule());
        params.put("biddingId", biddingId);
        mvpPresenter.bidQuoteUserCreate(params);
        // The loading dialog appears after the request is handed to the presenter, and the result
        // callback hides it first.
        showLoading("订单确认中...");
    }

    @Override
    public void bidQuoteUserCreateResult(boolean success, String msg, String orderNum) {
        hideLoading();
        if (success) {
            // After a successful order, the strings stored under these two keys are emptied.
            SharedFileUtils.getInstance(activity).putString("InsuranceBidQuoteIDCardInfo", "");
            SharedFileUtils.getInstance(activity).putString("InsuranceBidQuoteBusinessLicenseInfo", "");
            // This activity is still registered, so its own `onEvent` also receives this event and
            // calls `finish`.
            EventBus.getDefault().post(EvenTag.build("insuranceBidAgree", null));

            // The branch depends on the pay-mode label's current text. If it equals PAY_ONLINE's
            // description, the pay screen opens with the new order number; otherwise a
            // pay-at-store success screen is built.
            if (PayMode.PAY_ONLINE.getPayModeDesc().equals(mTvPayMode.getText().toString())) {
                //需要支付
                CommonPayActivity.launch(activity, orderNum, CommonPayActivity.ACTION_CODE_BID);
                finish();
            } else {
                // The success data is built locally from the quote price, the fixed pay-way label,
                // module 1002 and the new order number.
                OrderPriceResponse.RepayBean repayBean = new OrderPriceResponse.RepayBean();
                repayBean.setPrice(mInsuranceOrder.getPrice());
                repayBean.setPayWay("到店支付");
                repayBean.setServiceModule(1002);
                repayBean.setOrderNum(orderNum);
                CommonPaySuccessActivity.launch(activity, repayBean);
                finish();
            }
        } else {
            showToast(msg);
        }
    }

    @SuppressLint("SetTextI18n")
    public void updateInsuranceTypeDataUi() {
        // Types 1 and 2 each set their own price label, and the last such item wins. Types 3 and 4
        // are summed as BigDecimal into the business total: a type 3 item at 1200.50 and a type 4
        // item at 180 give counts 1380.50, shown after "¥".
        BigDecimal counts = new BigDecimal("0");
        boolean haveBusinessType = false;
        for (InsuranceOrder.ItemListBean item : mInsuranceOrder.getItemList()) {
            //交商强
            if (item.getType() == 1) {
                tvPriceInsuranceCompulsory.setText("¥" + NumberUtils.sacleNumber(item.getPrice()));
            }
            if (item.getType() == 2) {
                tvPriceTaxVehicle.setText("¥" + NumberUtils.sacleNumber(item.getPrice()));
            }
            if (item.getType() == 3 || item.getType() == 4) {
                haveBusinessType = true;
                BigDecimal temp = new BigDecimal(item.getPrice());
                counts = counts.add(temp);
            }
        }
        // With no type 3 or 4 item, both the business row and its detail panel are hidden.
        if (haveBusinessType) {
            //包含商业的展示item
            tvPriceBusiness.setText("¥" + NumberUtils.sacleNumber(counts.toString()));
            layoutBusinessItem.setVisibility(View.VISIBLE);
            layoutInsuranceItemAndDesc.setVisibility(View.VISIBLE);
        } else {
            //不包含商业的隐藏item
            layoutBusinessItem.setVisibility(View.GONE);
            layoutInsuranceItemAndDesc.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    public void updateInsuranceItemsUi() {
        InsuranceOrder.PapersInfoBean papersInfo = mInsuranceOrder.getPapersInfo();
        // insureType 1 shows a person's name and ID card number. Any other value shows company
        // name and licence number, and only the getters of the chosen branch are called.
        if (papersInfo.getInsureType() == 1) {
            mTvNameKey.setText("姓名");
            mTvLicenseKey.setText("身份证号码");
            mTvNameVal.setText(papersInfo.getCarInsurancePapersPerson().getName());
            mTvLicenseVal.setText(papersInfo.getCarInsurancePapersPerson().getIdCardNum());
        } else {
            mTvNameKey.setText("企业名称");
            mTvLicenseKey.setText("统一社会信用代码");
            mTvNameVal.setText(papersInfo.getCarInsurancePapersCompany().getName());
            mTvLicenseVal.setText(papersInfo.getCarInsurancePapersCompany().getLicenseNum());
        }

        // Cleared first so that a reload through `refreshPage` does not append a second copy of
        // the rows.
        mLayoutInsuranceItems.removeAllViews();
        //商业险单独显示
        for (InsuranceOrder.ItemListBean item : mInsuranceOrder.getItemList()) {
            if (item.getType() == 3) {
                // One row per type 3 item, inflated without a parent and then added. The name
                // gains the property in parentheses when it is non-empty, e.g. item "A" with
                // property "B" shows "A (B)". The price is shown raw, without
                // `NumberUtils.sacleNumber`.
                View layoutInsuranceDetail = this.getLayoutInflater().inflate(R.layout.item_insurance_detail, null);
                TextView name = layoutInsuranceDetail.findViewById(R.id.tvInsuranceName);
                TextView price = layoutInsuranceDetail.findViewById(R.id.tvInsurancePrice);
                if (!TextUtils.isEmpty(item.getProperty())) {
                    name.setText(item.getInsuranceItem() + " (" + item.getProperty() + ")");
                } else {
                    name.setText(item.getInsuranceItem());
                }
                price.setText("￥" + item.getPrice());
                mLayoutInsuranceItems.addView(layoutInsuranceDetail);
            }
        }

        // Type 4 items are joined into one line of "<item>不计免赔 (<price>元)" parts. A comma follows
        // each part unless its item is the list's last element: for [type 3 A, type 4 B at 50,
        // type 4 C at 30] this gives "B不计免赔 (50元),C不计免赔 (30元)".
        StringBuilder insuranceType4Desc = new StringBuilder();
        for (int i = 0; i < mInsuranceOrder.getItemList().size(); i++) {
            if (mInsuranceOrder.getItemList().get(i).getType() == 4) {
                insuranceType4Desc.append(mInsuranceOrder.getItemList().get(i).getInsuranceItem()).append("不计免赔 (").append(mInsuranceOrder.getItemList().get(i).getPrice()).append("元)");
                if (i != mInsuranceOrder.getItemList().size() - 1) {
                    insuranceType4Desc.append(",");
                }
            }
        }
        // The description view is shown only when at least one type 4 item contributed text.
        if (!TextUtils.isEmpty(insuranceType4Desc.toString())) {
            mTvInsuranceType4Desc.setVisibility(View.VISIBLE);
            mTvInsuranceType4Desc.setText(insuranceType4Desc);
        } else {
            mTvInsuranceType4Desc.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    private void updatePriceUi() {
        // The count covers every item of every type, e.g. four items give "共4个项目".
        mTvInsuranceCount.setText("共" + mInsuranceOrder.getItemList().size() + "个项目");
        // Both prices must be numeric strings: `parseDouble` throws NumberFormatException on other
        // text and NullPointerException on null. For example, "1380.50" becomes 1380.5 and then
        // "1380.5" before formatting.
        double originalPriceD = Double.parseDouble(mInsuranceOrder.getOriginalPrice());
        double priceD = Double.parseDouble(mInsuranceOrder.getPrice());
        mTvOriginalPrice.setText("原价 ￥" + NumberUtils.sacleNumber(originalPriceD + ""));
        // The strike-through marks the original price as replaced by the pay price below it.
        mTvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mTvPayPrice.setText("¥" + NumberUtils.sacleNumber(priceD + ""));
    }

    public void onEvent(EvenTag evenTag) {
        if (evenTag == null) {
            return;
        }
        // Pay-success must match both tag and value. The agree and order-detail tags close the
        // screen on the tag alone.
        if ("insurancePaySuccess".equals(evenTag.getTag()) && "actionSuccess".equals(evenTag.getVal())) {
            finish();
        }
        if ("insuranceBidAgree".equals(evenTag.getTag()) || "bidQuoteOrderDetail".equals(evenTag.getTag())) {
            finish();
        }
    }

}
