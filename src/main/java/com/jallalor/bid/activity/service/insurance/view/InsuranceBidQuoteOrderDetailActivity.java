/*
 * Shows one insurance bid order, loaded by the order number that launch puts in the intent, and
 * offers the actions its state allows. onCreate binds the views, registers with EventBus and
 * starts the detail request. The presenter replies through bidQuoteOrderDetailResult, which stores
 * the order in mCarInsuranceBean, fills each section and lets setOrderState set the action
 * buttons' visibility and labels. Button handlers branch on those labels to pay, view the policy,
 * cancel, delete, call or navigate. Cancel and delete also go through the presenter and, on
 * success, post the bidQuoteOrderDetail tag that makes registered screens, this one included,
 * reload.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.pay.view.CommonPayActivity;
import com.jallalor.bid.activity.service.insurance.presenter.InsuranceBidQuoteOrderDetailPresenter;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.model.eums.BidQuoteOrderDetailState;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.view.SelectNavPopupWindow2;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.cly.sdk.bean.order.OrderDetailsResponse;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.WeakHashMap;

/**
 * Most click handlers read mCarInsuranceBean, which only a successful detail result sets, so they
 * assume the order has already loaded.
 */
public class InsuranceBidQuoteOrderDetailActivity extends BaseMVPActivity<InsuranceBidQuoteOrderDetailPresenter> implements InsuranceBidQuoteOrderDetailView {

    /**
     * Intent extra key shared by launch, which writes the order number, and onGetBundle, which
     * reads it back.
     */
    private final static String ORDER_NUMBER = "orderNum";

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_right)
    TextView mTvRight;

    @BindView(R.id.imgTime)
    ImageView mImgTime;
    @BindView(R.id.tvOrderState)
    TextView mTvOrderState;
    @BindView(R.id.tvValidateTime)
    TextView mTvValidateTime;

    @BindView(R.id.tvBusinessName)
    TextView mTvBusinessName;
    @BindView(R.id.tvSignLabel)
    TextView mTvSignLabel;
    @BindView(R.id.ratingBar)
    com.hedgehog.ratingbar.RatingBar mRatingBar;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tvOrderCount)
    TextView mTvOrderCount;
    @BindView(R.id.tvPhone)
    TextView mTvPhone;

    @BindView(R.id.layoutOrder)
    LinearLayout mLayoutOrder;

    @BindView(R.id.tvAddress)
    TextView mTvAddress;
    @BindView(R.id.tvDistance)
    TextView mTvDistance;

    @BindView(R.id.tvInsuranceMessageTittle)
    TextView mTvInsuranceMessageTittle;
    @BindView(R.id.tvLicenseNameKey)
    TextView mTvLicenseNameKey;
    @BindView(R.id.tvLicenseNameVal)
    TextView mTvLicenseNameVal;
    @BindView(R.id.tvLicenseNumberKey)
    TextView mTvLicenseNumberKey;
    @BindView(R.id.tvLicenseNumberVal)
    TextView mTvLicenseNumberVal;
    @BindView(R.id.tvInsuranceItemsCount)
    TextView tvInsuranceItemsCount;
    @BindView(R.id.tvStrongInsurance)
    TextView mTvStrongInsurance;
    @BindView(R.id.tvCarInsurance)
    TextView mTvCarInsurance;
    @BindView(R.id.tvBusinessInsurance)
    TextView mTvBusinessInsurance;
    @BindView(R.id.layoutBusinessListTitle)
    RelativeLayout mLayoutBusinessListTitle;
    @BindView(R.id.layoutBusinessList)
    LinearLayout mLayoutBusinessList;
    @BindView(R.id.tvDeductiblesDesc)
    TextView mTvDeductiblesDesc;
    @BindView(R.id.layoutBusinessListContent)
    LinearLayout mLayoutBusinessListContent;
    @BindView(R.id.viewDividerOrderMessage)
    View viewDividerOrderMessage;

    @BindView(R.id.tvOrderNumber)
    TextView mTvOrderNumber;
    @BindView(R.id.tvOrderTime)
    TextView mTvOrderTime;
    @BindView(R.id.tvOrderPayType)
    TextView mTvOrderPayType;
    @BindView(R.id.tvOrderInvoiceWay)
    TextView mTvOrderInvoiceWay;

    @BindView(R.id.tvInsuranceTotalPriceVal)
    TextView mTvInsuranceTotalPriceVal;
    @BindView(R.id.tvInsuranceServicePriceKey)
    TextView mTvInsuranceServicePriceKey;
    @BindView(R.id.tvInsuranceServicePricePercent)
    TextView mTvInsuranceServicePricePercent;
    @BindView(R.id.tvInsuranceServicePriceVal)
    TextView mTvInsuranceServicePriceVal;
    @BindView(R.id.tvInsuranceCashBackKey)
    TextView mTvInsuranceCashBackKey;
    @BindView(R.id.tvInsuranceCashBackKeyVal)
    TextView mTvInsuranceCashBackKeyVal;
    @BindView(R.id.tvOriginalPrice)
    TextView mTvOriginalPrice;
    @BindView(R.id.tvPayPriceKey)
    TextView mTvPayPriceKey;
    @BindView(R.id.tvPayPrice)
    TextView mTvPayPrice;

    @BindView(R.id.tvLeftController)
    TextView mTvLeftController;
    @BindView(R.id.tvMiddleController)
    TextView mTvMiddleController;
    @BindView(R.id.tvRightController)
    TextView mTvRightController;
    @BindView(R.id.layoutController)
    LinearLayout mLayoutController;
    @BindView(R.id.layoutRefresh)
    SmartLayout mLayoutRefresh;


    /**
     * Created on the first navigation tap and then reused, so it keeps the coordinates from that
     * first tap even after a reload.
     */
    private SelectNavPopupWindow2  menuWindow;

    /**
     * Order number taken from the intent. It is sent with the detail request and used for payment,
     * while the other actions use the number inside the loaded order.
     */
    private String orderNum;
    /**
     * The last successfully loaded order. It is replaced on every successful reload and never
     * cleared.
     */
    private OrderDetailsResponse.DataBean.CarInsuranceBean mCarInsuranceBean;

    /**
     * Starts this screen through the app's activity manager, passing the order number as an extra.
     */
    public static void launch(Activity activity, String orderNum) {
        Intent intent = new Intent(activity, InsuranceBidQuoteOrderDetailActivity.class);
        intent.putExtra(ORDER_NUMBER, orderNum);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // Null when the intent carries no such extra, in which case the detail request is sent
        // without an order number.
        orderNum = getIntent().getStringExtra(ORDER_NUMBER);
    }

    @Override
    protected InsuranceBidQuoteOrderDetailPresenter createPresenter() {
        return new InsuranceBidQuoteOrderDetailPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, and binding must come before initUI, because
        // every later step writes to the bound fields.
        setContentView(R.layout.act_bid_quote_order_info_insurance);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so tags posted while the screen exists
        // reach onEventMainThread.
        EventBus.getDefault().register(this);

        initUI();
        setListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initUI() {
        mTvTitle.setText("订单详情");
        mTvRight.setVisibility(View.GONE);

        // The loading view stays up until the detail result switches to the normal view or the
        // error view.
        mLayoutRefresh.showLoadingView();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Pull to refresh repeats the same detail request as the first load.
        mLayoutRefresh.getSwipRefreshLayout().setOnRefreshListener(mOnRefreshListener);
    }

    @Override
    protected void initData() {
        bidQuoteOrderDetail();
    }

    /**
     * Builds the request parameters (method name, user name, order number and saved location) and
     * hands them to the presenter; the answer arrives later in bidQuoteOrderDetailResult.
     */
    @Override
    public void bidQuoteOrderDetail() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.order.user.details");
        map.put("username", SharedFileUtils.getInstance(activity).getUserName());
        map.put("orderNum", orderNum);
        map.put("gps", SharedFileUtils.getInstance(activity).getMineAddressLatLon());
        mvpPresenter.bidQuoteOrderDetail(map);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bidQuoteOrderDetailResult(boolean success, String errorMsg, OrderDetailsResponse.DataBean.CarInsuranceBean carInsuranceBean) {
        hideLoading();
        if (success) {
            mLayoutRefresh.showNormal();
            this.mCarInsuranceBean = carInsuranceBean;
            // Runs first because it resets the buttons and then sets them, along with the state
            // text and the remaining time, for the new state.
            setOrderState(mCarInsuranceBean.getOrderState(), mCarInsuranceBean.getCancelState(), mCarInsuranceBean.getRefundState());
            mTvBusinessName.setText(mCarInsuranceBean.getBusinessInfo().getAbbreviation());
            mTvSignLabel.setText(mCarInsuranceBean.getBusinessInfo().getCertifiedStateDesc());
            // Five stars in total. The level text is parsed as the filled amount, so "4.5" is
            // passed as 4.5f.
            mRatingBar.setStarCount(5);
            // A null or empty rating shows no stars; non-numeric text still throws.
            mRatingBar.setStar(TextUtils.isEmpty(mCarInsuranceBean.getBusinessInfo().getEvaluateLevel()) ? 0f : Float.parseFloat(mCarInsuranceBean.getBusinessInfo().getEvaluateLevel()));
            mTvScore.setText(mCarInsuranceBean.getBusinessInfo().getEvaluateLevel());
            // Appending an empty string turns the count into text before it is set.
            mTvOrderCount.setText(mCarInsuranceBean.getBusinessInfo().getCount() + "");

            mTvAddress.setText(mCarInsuranceBean.getBusinessInfo().getAddress());
            // A distance such as "3.2" is shown as "3.2KM"; a null or empty distance shows a fixed
            // message instead.
            if (!TextUtils.isEmpty(mCarInsuranceBean.getBusinessInfo().getDistance())) {
                mTvDistance.setText(mCarInsuranceBean.getBusinessInfo().getDistance() + "KM");
            } else {
                mTvDistance.setText("未获取到距离");
            }

            // 投保人证件：1 个人，其他为企业
            if (mCarInsuranceBean.getPapersInfo().getInsureType() == 1) {
                mTvLicenseNameKey.setText("姓名");
                mTvLicenseNameVal.setText(mCarInsuranceBean.getPapersInfo().getCarInsurancePapersPerson().getName());
                mTvLicenseNumberKey.setText("身份证号码");
                mTvLicenseNumberVal.setText(mCarInsuranceBean.getPapersInfo().getCarInsurancePapersPerson().getIdCardNum());
            } else {
                mTvLicenseNameKey.setText("企业名称");
                mTvLicenseNameVal.setText(mCarInsuranceBean.getPapersInfo().getCarInsurancePapersCompany().getName());
                mTvLicenseNumberKey.setText("统一社会信用代码");
                mTvLicenseNumberVal.setText(mCarInsuranceBean.getPapersInfo().getCarInsurancePapersCompany().getLicenseNum());
            }

            // Counts every item in the list whatever its type, so the total can exceed the rows
            // shown below.
            tvInsuranceItemsCount.setText("共计" + (mCarInsuranceBean.getItemList().size()) + "项");
            mTvStrongInsurance.setText("¥" + NumberUtils.sacleNumber(mCarInsuranceBean.getCompulsoryPrice()));
            mTvCarInsurance.setText("¥" + NumberUtils.sacleNumber(mCarInsuranceBean.getVehiclePrice()));
            mTvBusinessInsurance.setText("¥" + NumberUtils.sacleNumber(mCarInsuranceBean.getBusinessPrice()));
            // Cleared first so that a reload or refresh does not add the rows a second time.
            mLayoutBusinessList.removeAllViews();
            StringBuilder builder = new StringBuilder();
            // Each type 3 item becomes its own row, type 4 items are joined into one text, and
            // items of any other type are skipped.
            for (OrderDetailsResponse.DataBean.CarInsuranceBean.ItemListBeanX mItemListBeanX : mCarInsuranceBean.getItemList()) {
                // 3 商业险条目，4 不计免赔
                if (mItemListBeanX.getType() == 3) {
                    // Inflated with no parent and then added to the list below.
                    View one = getLayoutInflater().inflate(R.layout.item_insurance_detail, null);
                    TextView tvName = (TextView) one.findViewById(R.id.tvInsuranceName);
                    TextView tvPrice = (TextView) one.findViewById(R.id.tvInsurancePrice);
                    // A property is shown in brackets after the name, as "name (property)";
                    // without a property only the name is shown.
                    if (!TextUtils.isEmpty(mItemListBeanX.getProperty())) {
                        tvName.setText(mItemListBeanX.getInsuranceItem() + " (" + mItemListBeanX.getProperty() + ")");
                    } else {
                        tvName.setText(mItemListBeanX.getInsuranceItem());
                    }

                    tvPrice.setText("￥" + mItemListBeanX.getPrice());
                    mLayoutBusinessList.addView(one);
                } else if (mItemListBeanX.getType() == 4) {
                    // Each type 4 item adds "name不计免赔 (price元),", so items X at 10 and Y at 20
                    // give "X不计免赔 (10元),Y不计免赔 (20元)," before the last comma is cut.
                    builder.append(mItemListBeanX.getInsuranceItem());
                    builder.append("不计免赔 (");
                    builder.append(mItemListBeanX.getPrice());
                    builder.append("元)");
                    builder.append(",");
                }
            }
            String deductibles = "";
            // Only a non-empty builder ends with a comma, so with no type 4 items the text stays
            // empty and the line is hidden.
            if (builder.toString().endsWith(",")) {
                deductibles = builder.substring(0, builder.length() - 1);
            }
            if (!TextUtils.isEmpty(deductibles)) {
                mTvDeductiblesDesc.setVisibility(View.VISIBLE);
                mTvDeductiblesDesc.setText(deductibles);
            } else {
                mTvDeductiblesDesc.setVisibility(View.GONE);
            }

            mTvOrderNumber.setText("订单编号：" + mCarInsuranceBean.getOrderNum());
            mTvOrderTime.setText("下单时间：" + TimeUtils.longToTime(mCarInsuranceBean.getCreateTime(), -1));
            mTvOrderPayType.setText("支付方式：" + mCarInsuranceBean.getPayModeDesc());
            mTvOrderInvoiceWay.setText("发票类型：" + mCarInsuranceBean.getInvoiceTypeDesc());

            // The same original price fills both the total line here and the struck-through
            // original price further down.
            BigDecimal racPrice = new BigDecimal(mCarInsuranceBean.getOriginalPrices());
            mTvInsuranceTotalPriceVal.setText("¥" + NumberUtils.sacleNumber(racPrice.toString()));
            // The service charge text appears twice, once as given in the percent field and once
            // with a plus sign in the amount field. The return money gets a minus sign.
            mTvInsuranceServicePricePercent.setText(mCarInsuranceBean.getServiceCharge());
            mTvInsuranceServicePriceVal.setText("+" + mCarInsuranceBean.getServiceCharge());
            mTvInsuranceCashBackKeyVal.setText("-" + mCarInsuranceBean.getReturnMoney());

            mTvOriginalPrice.setText("原价¥" + NumberUtils.sacleNumber(racPrice.toString()));
            // Drawn struck through so that it reads as the original price beside the amount to
            // pay.
            mTvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            // The amount to pay is the order's own price value and is not computed here from the
            // lines above.
            BigDecimal realPrice = new BigDecimal(mCarInsuranceBean.getPrice());
            mTvPayPrice.setText("¥" + NumberUtils.sacleNumber(realPrice.toString()));
        } else {
            mLayoutRefresh.showErrorView();
        }
    }

    /**
     * Field initializers run when the activity object is built, before onCreate, so this listener
     * already exists when setListener attaches it.
     */
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            initData();
        }
    };

    /**
     * Sends the cancel request with the loaded order's number and the user's reason, then shows a
     * loading dialog that the result path hides later.
     */
    @Override
    public void bidQuoteOrderCancel(String remark) {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.order.user.cancel");
        map.put("username", SharedFileUtils.getInstance(activity).getUserName());
        map.put("orderNum", mCarInsuranceBean.getOrderNum());
        map.put("reason", remark);
        mvpPresenter.bidQuoteOrderCancel(map);
        showLoading("订单取消中...");
    }

    /**
     * On success the loading stays up until the reload started here finishes, because
     * bidQuoteOrderDetailResult hides it. Posting the tag also reaches this activity's own
     * onEventMainThread, which starts another reload.
     */
    @Override
    public void bidQuoteOrderCancelResult(boolean success, String errorMsg) {
        if (success) {
            EventBus.getDefault().post(EvenTag.build("bidQuoteOrderDetail", null));
            initData();
        } else {
            showToast(errorMsg);
            hideLoading();
        }
    }

    @Override
    public void bidQuoteOrderDelete() {
        // Follows the same pattern as cancel: the request uses the loaded order's number, then a
        // loading dialog is shown.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.order.user.delete");
        map.put("username", SharedFileUtils.getInstance(activity).getUserName());
        map.put("orderNum", mCarInsuranceBean.getOrderNum());
        mvpPresenter.bidQuoteOrderDelete(map);
        showLoading("订单删除中...");
    }

    @Override
    public void bidQuoteOrderDeleteResult(boolean success, String errorMsg) {
        // The loading is hidden in both outcomes. On success the tag lets registered screens
        // refresh, and then this screen closes.
        hideLoading();
        if (success) {
            EventBus.getDefault().post(EvenTag.build("bidQuoteOrderDetail", null));
            finish();
        } else {
            showToast(errorMsg);
        }
    }

    @SuppressLint("SetTextI18n")
    private void setOrderState(int orderState, int cancelState, int refundState) {
        BidQuoteOrderDetailState state = BidQuoteOrderDetailState.STATE_UNKNOWN.setOrderState(orderState, cancelState, refundState);
        mTvOrderState.setText(state.getStateDesc());

        mTvLeftController.setVisibility(View.INVISIBLE);
        mTvMiddleController.setVisibility(View.INVISIBLE);
        mTvRightController.setVisibility(View.INVISIBLE);
        mTvValidateTime.setVisibility(View.GONE);
        // Hidden buttons are INVISIBLE rather than GONE, so they keep their space and the visible
        // buttons do not shift between states.
        switch (state) {
            case STATE_UNPAY:// 未支付
                mTvLeftController.setVisibility(View.INVISIBLE);
                mTvMiddleController.setVisibility(View.VISIBLE);
                mTvRightController.setVisibility(View.VISIBLE);

                mTvMiddleController.setText("取消订单");
                mTvRightController.setText("去支付");
                mTvValidateTime.setVisibility(View.VISIBLE);
                // The remaining time comes from the order's expire and current times, and only
                // hours and minutes are shown; for example, hour "2" and minute "5" give
                // "剩余：2小时5分".
                HashMap<String, String> hashMap = TimeUtils.timeSlotHoursMinuteSecond(mCarInsuranceBean.getExpireTime(), mCarInsuranceBean.getCurrentTime());
                String remainingTime = hashMap.get("hourString") + "小时" + hashMap.get("minuteString") + "分";
                mTvValidateTime.setText("剩余：" + remainingTime);
                break;
            case STATE_PAY:// 已支付
                mTvLeftController.setVisibility(View.INVISIBLE);
                mTvMiddleController.setVisibility(View.VISIBLE);
                mTvRightController.setVisibility(View.VISIBLE);

                // The left label is set, but the left button stays invisible in this state.
                mTvLeftController.setText("路况导航");
                mTvMiddleController.setText("联系商家");
                mTvRightController.setText("查看保单");
                break;
            case STATE_ACCEPT:// 已接单
                mTvLeftController.setVisibility(View.INVISIBLE);
                mTvMiddleController.setVisibility(View.VISIBLE);
                mTvRightController.setVisibility(View.VISIBLE);

                mTvLeftController.setText("路况导航");
                mTvMiddleController.setText("联系商家");
                mTvRightController.setText("查看保单");
                break;
            case STATE_FINISH:// 服务完成
                mTvLeftController.setVisibility(View.INVISIBLE);
                mTvMiddleController.setVisibility(View.INVISIBLE);
                mTvRightController.setVisibility(View.VISIBLE);

                mTvRightController.setText("删除订单");
                break;
            case STATE_INVALIDATE://已失效
                mTvLeftController.setVisibility(View.INVISIBLE);
                mTvMiddleController.setVisibility(View.INVISIBLE);
                mTvRightController.setVisibility(View.VISIBLE);

                mTvRightController.setText("删除订单");
                break;
            case STATE_REFUND_FAIL://退款失败
                mTvLeftController.setVisibility(View.INVISIBLE);
                mTvMiddleController.setVisibility(View.INVISIBLE);
                mTvRightController.setVisibility(View.VISIBLE);

                mTvRightController.setText("联系商家");
                break;
            case STATE_REFUND_VERY_ING://退款中
                mTvLeftController.setVisibility(View.INVISIBLE);
                mTvMiddleController.setVisibility(View.INVISIBLE);
                mTvRightController.setVisibility(View.VISIBLE);

                mTvRightController.setText("联系商家");
                break;
            // Any other state hides the whole button row.
            default:
                mLayoutController.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * EventBus calls this on the main thread for each posted EvenTag while the screen is
     * registered. Only the detail tag starts a reload; other tags and null are ignored.
     */
    public void onEventMainThread(EvenTag tag) {
        if (null == tag) {
            return;
        }
        if ("bidQuoteOrderDetail".equals(tag.getTag())) {
            initData();
        }
    }

    @OnClick(R.id.ivMaintainBack)
    public void reBack() {
        finish();
    }

    @OnClick(R.id.tvPhone)
    public void tvPhoneClick() {
        // Calls the merchant's phone number from the loaded order, so a successful load must come
        // first.
        CommonUtils.phoneRelate(activity, mCarInsuranceBean.getBusinessInfo().getTel());
    }

    @OnClick({R.id.tvDistance, R.id.tvLeftController})
    public void tvDistanceClick() {
        if (null == menuWindow) {
            // The merchant's gps text must hold a comma-separated pair; its first and second parts
            // are passed to the popup in that order.
            String[] gps = mCarInsuranceBean.getBusinessInfo().getGps().split(",");
            menuWindow = new SelectNavPopupWindow2(activity, gps[0], gps[1]);
        }
        // The title view only serves as the anchor whose window shows the popup, at the bottom
        // centre.
        menuWindow.showAtLocation(mTvTitle, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @OnClick(R.id.tvBusinessInsurance)
    public void tvBusinessInsuranceClick() {
        // Toggles the business item list. Collapsing it shows the divider and a down arrow;
        // expanding it hides the divider and shows an up arrow.
        if (mLayoutBusinessListContent.getVisibility() == View.VISIBLE) {
            mLayoutBusinessListContent.setVisibility(View.GONE);
            Drawable arrowDown = ContextCompat.getDrawable(activity, R.drawable.icon_arrow_down);
            mTvBusinessInsurance.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDown, null);
            // Looks up the same id as the bound field, so it sets the same visibility a second
            // time.
            findViewById(R.id.layoutBusinessListContent).setVisibility(View.GONE);
            viewDividerOrderMessage.setVisibility(View.VISIBLE);
        } else {
            mLayoutBusinessListContent.setVisibility(View.VISIBLE);
            Drawable arrowUp = ContextCompat.getDrawable(activity, R.drawable.ico_arrow_up);
            mTvBusinessInsurance.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowUp, null);
            findViewById(R.id.layoutBusinessListContent).setVisibility(View.VISIBLE);
            viewDividerOrderMessage.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tvLeftController)
    public void tvLeftControllerClick() {
        // Branches on the current label rather than the order state, so the labels set in
        // setOrderState decide the action. setOrderState only ever gives this button 路况导航, which
        // matches neither branch; its navigation comes from tvDistanceClick, which is also bound
        // to it.
        if ("联系商家".equals(mTvLeftController.getText().toString())) {
            tvPhoneClick();
        } else if ("取消订单".equals(mTvLeftController.getText().toString())) {
            // Asks for a reason in an edit dialog. Only a non-empty reason sends the cancel
            // request; otherwise a toast asks for one.
            CommDialogHelper.builder().withNoticeWords("请输入取消订单原因")
                    .withLeftWords("考虑一下")
                    .withRightWords("确定")
                    .withRightCallBack(new CommDialogHelper.OnRightClickWithResultListener() {
                        @Override
                        public void onRightClick(String result) {
                            if (!TextUtils.isEmpty(result)) {
                                bidQuoteOrderCancel(result);
                            } else {
                                showToast("请备注取消订单的原因");
                            }
                        }
                    }).build().showEditDialog(activity);
        }
    }

    @OnClick(R.id.tvMiddleController)
    public void tvMiddleControllerClick() {
        // setOrderState labels this button 取消订单 for unpaid orders and 联系商家 for paid or accepted
        // ones.
        if ("联系商家".equals(mTvMiddleController.getText().toString())) {
            tvPhoneClick();
        } else if ("取消订单".equals(mTvMiddleController.getText().toString())) {
            CommDialogHelper.builder().withNoticeWords("请输入取消订单原因")
                    .withLeftWords("考虑一下")
                    .withRightWords("确定")
                    .withRightCallBack(new CommDialogHelper.OnRightClickWithResultListener() {
                        @Override
                        public void onRightClick(String result) {
                            if (!TextUtils.isEmpty(result)) {
                                bidQuoteOrderCancel(result);
                            } else {
                                showToast("请备注取消订单的原因");
                            }
                        }
                    }).build().showEditDialog(activity);
        }
    }

    @OnClick(R.id.tvRightController)
    public void tvRightControllerClick() {
        // Trimmed before comparing, so spaces around the label do not prevent a match.
        String string = mTvRightController.getText().toString().trim();
        if ("去支付".equals(string)) {
            // The launch extra is used here rather than the bean's order number; ACTION_CODE_BID
            // (1000) is passed through to the pay screen.
            CommonPayActivity.launch(activity, orderNum, CommonPayActivity.ACTION_CODE_BID);
        } else if ("查看保单".equals(string)) {
            // Opens the policy view with the loaded order's number and its raw order state.
            ElectronicsPolicyActivity.launch(activity, mCarInsuranceBean.getOrderNum(), mCarInsuranceBean.getOrderState());
        } else if ("删除订单".equals(string)) {
            // Deleting needs confirmation; only the right button sends the request.
            CommDialogHelper.builder().withNoticeWords("是否删除该订单")
                    .withLeftWords("取消")
                    .withRightWords("确定")
                    .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                        @Override
                        public void onRightClick() {
                            bidQuoteOrderDelete();
                        }
                    }).build().showDialog(activity);
        } else if ("联系商家".equals(string)) {
            tvPhoneClick();
        }
    }
}
