/*
 * Shows the details of one car-insurance bid offer and lets the user act on it. The offer id
 * arrives in the argument Bundle. initUI binds the views and registers with EventBus, initData
 * asks the presenter for the offer, and insuranceQuotedPriceDetailsResult fills the screen, sums
 * the commercial items and sets the bottom buttons from the offer state. Clicks are routed by each
 * button's current label text, so setControllerViewByState decides what each button does. Events
 * tagged insuranceBidAgree or bidQuoteOrderDetail reload the offer until onDestroyView
 * unregisters.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.pay.view.CommonPayActivity;
import com.jallalor.bid.activity.service.insurance.presenter.OfferDetailPresenter;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.bid.view.SelectNavPopupWindow2;
import com.jallalor.cly.sdk.bean.eums.OfferState;
import com.jallalor.cly.sdk.bean.insurance.CarInsuranceOfferInfo;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPFragment;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class OfferDetailFragment extends BaseMVPFragment<OfferDetailPresenter> implements OfferDetailView {
    public static final String OFFER_ID = "offerId";

    public static final String ORDER_NUM = "orderNumber";

    public static final String ORDER_STATE = "orderState";

    public static final String BID_STATE = "bidState";

    @BindView(R.id.layoutEmpty)
    RelativeLayout layoutEmpty;

    @BindView(R.id.tv_tip)
    TextView tvTip;

    @BindView(R.id.tvTotalPriceVal)
    TextView tvTotalPriceVal;

    @BindView(R.id.tvTotalNeedPriceVal)
    TextView tvNeedPrice;

    @BindView(R.id.tvInsuranceVal)
    TextView tvInsuranceVal;

    @BindView(R.id.tvPlateNumberVal)
    TextView tvPlateNum;

    @BindView(R.id.tvPlateNumberKey)
    TextView tvPlateNumberKey;

    @BindView(R.id.tvCarModelVal)
    TextView tvCarModel;

    @BindView(R.id.tvItemsCount)
    TextView tvItemsCount;

    @BindView(R.id.tvStrongInsurance)
    TextView tvStrongInsurance;

    @BindView(R.id.tvCarInsurance)
    TextView tvCarInsurance;

    @BindView(R.id.tvBusinessInsurance)
    TextView tvBusinessInsurance;

    @BindView(R.id.layoutBusinessListTitle)
    RelativeLayout layoutBusinessListTitle;

    @BindView(R.id.layoutBusinessListContent)
    LinearLayout layoutBusinessListContent;

    @BindView(R.id.layoutBusinessList)
    LinearLayout layoutBusinessList;

    @BindView(R.id.viewDividerDesc)
    View viewDividerDesc;

    @BindView(R.id.tvDescription)
    TextView tvDescription;

    @BindView(R.id.layoutController)
    LinearLayout layoutController;

    @BindView(R.id.tvFirst)
    TextView tvFirst;

    @BindView(R.id.tvNavigation)
    TextView tvNavigation;

    @BindView(R.id.tvPhone)
    TextView tvPhone;

    @BindView(R.id.tvRight)
    TextView tvRight;

    /**
     * 报价信息
     */
    CarInsuranceOfferInfo.BiddingOfferBaseBean biddingOfferBaseBean;

    /**
     * 导航弹窗
     */
    private SelectNavPopupWindow2 menuWindow;

    /**
     * Read from the argument Bundle, it keys the detail request, the updateOfferCount event and
     * the accept-offer launch; it stays null if the Bundle lacks it.
     */
    private String offerId;

    /**
     * Type 3 items of the last successful load; cleared and refilled on each load so reloads do
     * not duplicate entries.
     */
    private List<CarInsuranceOfferInfo.OfferItemListBean> businessInsuranceList = new ArrayList<>();

    /**
     * Type 4 items, shown as one joined no-deductible line instead of separate rows.
     */
    private List<CarInsuranceOfferInfo.OfferItemListBean> businessInsuranceListDeductibles = new ArrayList<>();

    /**
     * 外界传入的参数都在Bundle中
     *
     * @param bundle bundle
     */
    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        if (bundle != null) {
            offerId = bundle.getString(OFFER_ID);
        }
    }

    @Override
    protected OfferDetailPresenter createPresenter() {
        return new OfferDetailPresenter(this, lifecycleSubject);
    }

    @Override
    public Object setLayout() {
        return R.layout.frag_offer_detail2;
    }

    @Override
    public void initUI() {
        // Views must be bound before any field below is touched; the EventBus registration here
        // pairs with the unregister in onDestroyView.
        ButterKnife.bind(this, contentView);
        EventBus.getDefault().register(this);
        // The empty layout doubles as a loading cover with a loading tip until a result hides it.
        layoutEmpty.setVisibility(View.VISIBLE);
        tvTip.setText("加载中...");
        tvRight.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // Also reached from onEvent, so every reload goes through the same request path.
        insuranceQuotedPriceDetails();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取报价详情
     */
    @Override
    public void insuranceQuotedPriceDetails() {
        // The parameters carry the remote method name and the offer id; the result comes back
        // through insuranceQuotedPriceDetailsResult, which hides the loading shown here.
        WeakHashMap<String, Object> params = new WeakHashMap<>(6);
        params.put("method", "ims.bid.bidding.details.offer.base");
        params.put("offerId", offerId);
        mvpPresenter.insuranceQuotedPriceDetails(params);
        showLoading("");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void insuranceQuotedPriceDetailsResult(boolean isSuccess, String msg, CarInsuranceOfferInfo carInsuranceOfferInfo) {
        hideLoading();
        if (isSuccess) {
            // Announces the loaded offer id to other subscribers before the views are filled.
            EventBus.getDefault().post(EvenTag.build("updateOfferCount", offerId));
            layoutEmpty.setVisibility(View.GONE);
            // Kept in a field because the click handlers later read the order number, business
            // info and GPS from it; it stays null until a load succeeds.
            biddingOfferBaseBean = carInsuranceOfferInfo.getBiddingOfferBase();
            //设置控制器状态
            setControllerViewByState(biddingOfferBaseBean.getOfferState());
            List<CarInsuranceOfferInfo.OfferItemListBean> offerItemListBeans = carInsuranceOfferInfo.getOfferItemList();
            tvInsuranceVal.setText(carInsuranceOfferInfo.getBiddingOfferBase().getServiceItemBean().getName());
            BigDecimal oldPrice = new BigDecimal(biddingOfferBaseBean.getOriginalPrice());
            BigDecimal priceBigDecimal = new BigDecimal(biddingOfferBaseBean.getPrice());
            // The offer price is shown as the amount, and the original price goes beside it with a
            // strike-through.
            tvTotalPriceVal.setText("￥" + NumberUtils.sacleNumber(priceBigDecimal.toString()));
            tvNeedPrice.setText("￥" + NumberUtils.sacleNumber(oldPrice.toString()));
            //显示删除线
            tvNeedPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // Counts items of every type, so 7 items of any mix gives 共计7项.
            tvItemsCount.setText("共计" + offerItemListBeans.size() + "项");
            //类型20显示车架号码,否则显示车牌号码
            if (carInsuranceOfferInfo.getCarInsuranceOrder().getType() == 20) {
                tvPlateNumberKey.setText("车架号码");
                tvPlateNum.setText(carInsuranceOfferInfo.getCarInsuranceOrder().getVin());
            } else {
                tvPlateNumberKey.setText("车牌号码");
                tvPlateNum.setText(carInsuranceOfferInfo.getCarInsuranceOrder().getPlateNum());
            }
            tvCarModel.setText(carInsuranceOfferInfo.getCarInsuranceOrder().getVehicleName());
            // Sum of all type 3 and type 4 prices, parsed as BigDecimal so no float rounding
            // creeps in. Items priced "1200.50" and "300" give 1500.50 before formatting. A price
            // string BigDecimal cannot parse throws here.
            BigDecimal businessInsuranceMax = new BigDecimal("0.00");
            //重新加载时清空上次的数据
            businessInsuranceList.clear();
            businessInsuranceListDeductibles.clear();
            for (CarInsuranceOfferInfo.OfferItemListBean bean : offerItemListBeans) {
                // Types 1 and 2 each fill a single price field, so a later item of the same type
                // overwrites an earlier one; types other than 1 to 4 are skipped.
                if (bean.getType() == 1) {
                    tvStrongInsurance.setText("￥" + bean.getPrice());
                } else if (bean.getType() == 2) {
                    tvCarInsurance.setText("￥" + bean.getPrice());
                } else if (bean.getType() == 3) {
                    businessInsuranceList.add(bean);
                    BigDecimal bigDecimal = new BigDecimal(bean.getPrice());
                    businessInsuranceMax = businessInsuranceMax.add(bigDecimal);
                } else if (bean.getType() == 4) {
                    businessInsuranceListDeductibles.add(bean);
                    BigDecimal bigDecimal = new BigDecimal(bean.getPrice());
                    businessInsuranceMax = businessInsuranceMax.add(bigDecimal);
                }
            }
            tvBusinessInsurance.setText("￥" + NumberUtils.sacleNumber(businessInsuranceMax.toString()));

            //有商业险列表展示,没有则展示商家描述
            if (businessInsuranceList.size() == 0) {
                layoutBusinessListTitle.setVisibility(View.GONE);
                layoutBusinessListContent.setVisibility(View.GONE);
                viewDividerDesc.setVisibility(View.VISIBLE);
            } else {
                // Old rows are removed first so a reload replaces the list rather than appending
                // to it.
                layoutBusinessList.removeAllViews();
                for (CarInsuranceOfferInfo.OfferItemListBean bean : businessInsuranceList) {
                    View view = getLayoutInflater().inflate(R.layout.item_insurance_detail, null);
                    TextView tvName = (TextView) view.findViewById(R.id.tvInsuranceName);
                    TextView tvPrice = (TextView) view.findViewById(R.id.tvInsurancePrice);
                    // Appends the property in parentheses when present, so item X with property Y
                    // shows "X (Y)".
                    if (!TextUtils.isEmpty(bean.getProperty())) {
                        tvName.setText(bean.getInsuranceItem() + " (" + bean.getProperty() + ")");
                    } else {
                        tvName.setText(bean.getInsuranceItem());
                    }
                    tvPrice.setText("￥" + bean.getPrice());
                    layoutBusinessList.addView(view);
                }
            }
            if (businessInsuranceListDeductibles.size() > 0) {
                StringBuilder deductibles = new StringBuilder();
                // Joins the type 4 items as "<item>不计免赔 (<price>元)" with commas between them; A at
                // 10 and B at 20 give "A不计免赔 (10元),B不计免赔 (20元)".
                for (int i = 0; i < businessInsuranceListDeductibles.size(); i++) {
                    deductibles.append(businessInsuranceListDeductibles.get(i).getInsuranceItem());
                    deductibles.append("不计免赔 (").append(businessInsuranceListDeductibles.get(i).getPrice()).append("元)");
                    if (i != businessInsuranceListDeductibles.size() - 1) {
                        deductibles.append(",");
                    }
                }
                if (!TextUtils.isEmpty(deductibles.toString())) {
                    View deductiblesView = getLayoutInflater().inflate(R.layout.item_insurance_type4, null);
                    TextView desc = (TextView) deductiblesView.findViewById(R.id.tvDeductiblesDesc);
                    desc.setText(deductibles.toString());
                    // The joined line goes after the type 3 rows in the same container, so it
                    // hides and shows with them.
                    layoutBusinessList.addView(deductiblesView);
                }
            }
            tvDescription.setText(biddingOfferBaseBean.getDescription());
        } else {
            // On failure the empty layout returns with the error text in place of the loading tip.
            showToast(msg);
            layoutEmpty.setVisibility(View.VISIBLE);
            tvTip.setText(msg);
        }
    }

    private void setControllerViewByState(int desc) {
        // Each call first restores tvFirst's visibility and the default tvNavigation and tvPhone
        // labels, so a reload in another state starts from the same buttons.
        OfferState offerState = OfferState.STATE_UNKNOWN.statusToDesc(desc);
        tvFirst.setVisibility(View.VISIBLE);
        tvNavigation.setVisibility(View.INVISIBLE);
        tvNavigation.setText("路况导航");
        tvPhone.setText("联系商家");

        // The labels set here are the keys that orderControllerByDesc and tvConfirmClick switch
        // on, so changing a text changes what the button does.
        switch (offerState) {
            //待接受
            case STATE_WAITE_ACCEPT:
                tvRight.setText("接受报价");
                break;
            //已接受,报价未服务
            case STATE_UN_SERVICE:
            case STATE_ACCEPT:
                tvRight.setText("查看订单");
                break;
            //待支付
            case STATE_UN_PAY:
                // In the pay state the labels move one button right: tvNavigation contacts the
                // merchant, tvPhone opens the order and tvRight pays, while tvFirst keeps its slot
                // but is hidden.
                tvFirst.setVisibility(View.INVISIBLE);
                tvFirst.setText("路况导航");
                tvNavigation.setText("联系商家");
                tvNavigation.setVisibility(View.VISIBLE);
                tvPhone.setText("查看订单");
                tvRight.setText("立即支付");
                tvRight.setTextColor(ContextCompat.getColor(activity, R.color.company_color));
                break;
            default:
                // Any other state hides the whole button bar.
                layoutController.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 根据按钮描述设置点击事件
     *
     * @param btnDesc 按钮描述
     */
    private void orderControllerByDesc(String btnDesc) {
        // Only the three exact labels act, and any other text does nothing; for example, tvPhone
        // labelled 查看订单 in the pay state opens the order detail.
        switch (btnDesc) {
            //查看订单
            case "查看订单":
                InsuranceBidQuoteOrderDetailActivity.launch(activity, biddingOfferBaseBean.getOrderNum());
                break;
            //路况导航
            case "路况导航":
                // The popup is built once from the first loaded GPS string, whose first and second
                // comma-separated parts ("a,b" gives "a" and "b") go to it, and is reused on later
                // clicks.
                if (menuWindow == null) {
                    String[] location = biddingOfferBaseBean.getBusinessInfo().getGps().split(",");
                    menuWindow = new SelectNavPopupWindow2(activity, location[0], location[1]);
                }
                menuWindow.showAtLocation(tvRight, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            //联系商家
            case "联系商家":
                // Covers a click before any load succeeded, or an offer without business info.
                if (biddingOfferBaseBean == null || biddingOfferBaseBean.getBusinessInfo() == null) {
                    showToast("未获取到商家信息");
                    return;
                }
                String phone = biddingOfferBaseBean.getBusinessInfo().getTel();
                // An empty phone number is ignored without a message.
                if (!TextUtils.isEmpty(phone)) {
                    CommonUtils.phoneRelate(activity, phone);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called by EventBus for each posted EvenTag while the fragment is registered.
     */
    public void onEvent(EvenTag e) {
        if (e == null) {
            return;
        }
        //竞价同意,订单详情页返回
        if ("insuranceBidAgree".equals(e.getTag()) || "bidQuoteOrderDetail".equals(e.getTag())) {
            initData();
        }
    }

    @OnClick(R.id.tvBusinessInsurance)
    public void tvBusinessInsuranceClick() {
        // Hiding the commercial list shows the down arrow and the divider; showing it swaps in the
        // up arrow and hides the divider, the same divider rule the result applies to an empty
        // list.
        if (layoutBusinessList.getVisibility() == View.VISIBLE) {
            layoutBusinessList.setVisibility(View.GONE);
            Drawable drawable = getResources().getDrawable(R.drawable.icon_arrow_down);
            tvBusinessInsurance.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            findViewById(R.id.layoutBusinessListContent).setVisibility(View.GONE);
            viewDividerDesc.setVisibility(View.VISIBLE);
        } else {
            layoutBusinessList.setVisibility(View.VISIBLE);
            Drawable drawable = getResources().getDrawable(R.drawable.ico_arrow_up);
            tvBusinessInsurance.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            findViewById(R.id.layoutBusinessListContent).setVisibility(View.VISIBLE);
            viewDividerDesc.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tvFirst)
    public void tvFirstClick() {
        //根据按钮文字判断执行逻辑
        orderControllerByDesc(tvFirst.getText().toString());
    }

    @OnClick(R.id.tvNavigation)
    public void onNavigationClick() {
        //根据按钮文字判断执行逻辑
        orderControllerByDesc(tvNavigation.getText().toString());
    }

    @OnClick(R.id.tvPhone)
    public void imgPhoneClick() {
        //根据按钮文字判断执行逻辑
        orderControllerByDesc(tvPhone.getText().toString());
    }

    @OnClick(R.id.tvRight)
    public void tvConfirmClick() {
        // Until a load succeeds there is no offer, so the button only reports the failure.
        if (biddingOfferBaseBean == null) {
            showToast("数据加载失败");
            return;
        }
        // Dispatches on the label set by setControllerViewByState; accepting passes getOrderNumber
        // with the offer id, while viewing the order uses getOrderNum.
        switch (tvRight.getText().toString()) {
            case "接受报价":
                InsuranceInfoActivity.launch(activity, biddingOfferBaseBean.getOrderNumber(), offerId);
                break;
            case "查看订单":
                InsuranceBidQuoteOrderDetailActivity.launch(activity, biddingOfferBaseBean.getOrderNum());
                break;
            case "立即支付":
                // The order number and the fixed action code ACTION_CODE_BID (1000) are passed to
                // the pay screen.
                CommonPayActivity.launch(activity, biddingOfferBaseBean.getOrderNum(), CommonPayActivity.ACTION_CODE_BID);
                break;
            default:
                break;
        }
    }
}
