/*
 * Shows the details of one insurance bid, identified by an order number, and lets the user cancel
 * it. onCreate binds the views, shows a loading state and sends a detail request through the
 * presenter. The presenter answers through insuranceBidDetailResult, which fills the summary,
 * rebuilds the coverage rows and picks one of two car-info layouts by file type. Cancelling goes
 * through a confirmation dialog, a cancel request and insuranceBidCancelResult, which broadcasts
 * an event and closes the screen on success. The two license images can be previewed full screen
 * once the detail has loaded them.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.presenter.InsuranceBidDetailPresenter;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.cly.sdk.bean.repair.CarInsuranceBiddingDetailsBase;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.ui.imagepreview.PhotoActivity;
import com.jallalor.ui.imagepreview.ThumbViewInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Implements InsuranceBidDetailView so the presenter can call back into the request and result
 * methods below.
 */
public class InsuranceBidDetailActivity extends BaseMVPActivity<InsuranceBidDetailPresenter> implements InsuranceBidDetailView {
    @BindView(R.id.layoutSmart)
    SmartLayout layoutSmart;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tvInsuranceTypVal)
    TextView mTvInsuranceTypVal;
    @BindView(R.id.tvCityKeyVal)
    TextView mTvCityKeyVal;
    @BindView(R.id.tvInsuranceCompanyVal)
    TextView mTvInsuranceCompanyVal;
    @BindView(R.id.layoutInsuranceItems)
    LinearLayout layoutInsuranceItems;

    @BindView(R.id.layoutLicenseReNew)
    RelativeLayout layoutLicenseReNew;
    @BindView(R.id.imgLicenseFont)
    ImageView mImgLicenseFont;
    @BindView(R.id.imgLicenseReverse)
    ImageView mImgLicenseReverse;
    @BindView(R.id.tvCarNoKeyVal)
    TextView mTvCarNoKeyVal;
    @BindView(R.id.tvCarOwnerNameVal)
    TextView mTvCarOwnerNameVal;
    @BindView(R.id.tvCarBranchTypeVal)
    TextView mTvCarBranchTypeVal;
    @BindView(R.id.tvCarRegisterVal)
    TextView mTvCarRegisterVal;
    @BindView(R.id.layoutInsuranceTypeNew)
    RelativeLayout layoutInsuranceTypeNew;
    @BindView(R.id.tvCarGetTimeKeyVal)
    TextView mTvCarGetTimeKeyVal;
    @BindView(R.id.tvCarPriceVal)
    TextView mTvCarPriceVal;
    @BindView(R.id.tvCarVinVal)
    TextView mTvCarVinVal;

    @BindView(R.id.tvBidOrderNoVal)
    TextView mTvBidOrderNoVal;
    @BindView(R.id.tvBidOrderTimeVal)
    TextView mTvBidOrderTimeVal;
    @BindView(R.id.tvBidTypeVal)
    TextView mTvBidTypeVal;
    /**
     * Intent extra key shared by launch and onGetBundle; both sides must use this same constant.
     */
    private static final String ORDER_NUMBER = "orderNumber";
    /**
     * Sent with both the detail request and the cancel request; it is null if the activity was
     * started without the extra.
     */
    private String orderNumber;

    /**
     * Entry point for other screens: puts the order number into the intent and navigates through
     * AppActivityManager.
     */
    public static void launch(Activity activity, String orderNumber) {
        Intent intent = new Intent(activity, InsuranceBidDetailActivity.class);
        intent.putExtra(ORDER_NUMBER, orderNumber);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    protected InsuranceBidDetailPresenter createPresenter() {
        // The presenter receives this view for its callbacks, along with the base class's
        // lifecycleSubject.
        return new InsuranceBidDetailPresenter(this, lifecycleSubject);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        orderNumber = getIntent().getStringExtra(ORDER_NUMBER);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must be set before ButterKnife.bind looks up the view ids, and
        // initUI uses the bound fields, so it must come after bind.
        setContentView(R.layout.act_insurance_order_detail);
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        mTvTitle.setText("竞价详情");
        mTvRight.setText("取消");
        mTvRight.setVisibility(View.VISIBLE);
        // The cancel text starts out visible; insuranceBidDetailResult later hides it unless the
        // bidding state is 20 or 30.
        layoutSmart.showLoadingView();
    }

    @Override
    protected void initData() {
        insuranceBidDetail();
    }

    /**
     * Preview list for the license images: a successful type-10 result adds the getFrontImg image
     * at index 0 and the getReverseImg image at index 1, matching the indices the two click
     * handlers pass to PhotoActivity.
     */
    private ArrayList<ThumbViewInfo> mThumbViewInfoList = new ArrayList<>();

    @Override
    public void insuranceBidDetail() {
        // The method entry names the backend operation; the presenter receives the whole map.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.bidding.details.bidding.base");
        params.put("orderNumber", orderNumber);
        mvpPresenter.insuranceBidDetail(params);
        // Paired with the hideLoading call at the start of insuranceBidDetailResult.
        showLoading("");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void insuranceBidDetailResult(boolean isSuccess, String tag, CarInsuranceBiddingDetailsBase carInsuranceOrderDetail) {
        // Hidden on both outcomes, so a failed request does not leave the loading indicator up.
        hideLoading();
        if (isSuccess) {
            layoutSmart.showNormal();
            CarInsuranceBiddingDetailsBase.CarInsuranceFileBean carInsuranceFileBean = carInsuranceOrderDetail.getCarInsuranceFile();
            CarInsuranceBiddingDetailsBase.CarInsuranceBaseBean carInsuranceBaseBean = carInsuranceOrderDetail.getCarInsuranceBase();
            // Only bidding states 20 and 30 keep the cancel text; a state of 40, for example,
            // hides it, and tvRight can then no longer be reached.
            if (carInsuranceBaseBean.getBiddingState() == 20 || carInsuranceBaseBean.getBiddingState() == 30) {
                mTvRight.setVisibility(View.VISIBLE);
            } else {
                mTvRight.setVisibility(View.GONE);
            }
            mTvInsuranceTypVal.setText(carInsuranceFileBean.getTypeDesc());
            mTvCityKeyVal.setText(carInsuranceBaseBean.getCity());
            mTvInsuranceCompanyVal.setText(carInsuranceFileBean.getInsuranceCompany());
            // Cleared first so a repeated result replaces the coverage rows instead of appending
            // duplicates.
            layoutInsuranceItems.removeAllViews();
            List<CarInsuranceBiddingDetailsBase.CarInsuranceItemsBean> carInsuranceItems = carInsuranceOrderDetail.getCarInsuranceItems();
            for (CarInsuranceBiddingDetailsBase.CarInsuranceItemsBean carInsuranceItem : carInsuranceItems) {
                // Inflated without a parent, so the row root's layout attributes from XML are not
                // applied before addView.
                View view = getLayoutInflater().inflate(R.layout.item_insurance_bid_detail_items, null);
                TextView tvInsuranceName = view.findViewById(R.id.tvInsuranceName);
                TextView tvDeductible = view.findViewById(R.id.tvDeductible);
                TextView tvInsuranceDesc = view.findViewById(R.id.tvInsuranceDesc);
                tvInsuranceName.setText(carInsuranceItem.getInsuranceItem());
                // Default icon for items without excluding set. When excluding is 1, the _1 icon
                // replaces it and tvDeductible is shown; otherwise tvDeductible is INVISIBLE,
                // which still keeps its space so the rows stay aligned.
                Drawable drawable = getResources().getDrawable(R.drawable.icon_cb_insurance_0);
                if (carInsuranceItem.getExcluding() == 1) {
                    drawable = getResources().getDrawable(R.drawable.icon_cb_insurance_1);
                    tvDeductible.setVisibility(View.VISIBLE);
                } else {
                    tvDeductible.setVisibility(View.INVISIBLE);
                }
                // setCompoundDrawables draws nothing without bounds, so the icon is first sized to
                // its minimum width and height.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvDeductible.setCompoundDrawables(drawable, null, null, null);
                tvInsuranceDesc.setText(carInsuranceItem.getProperty());
                layoutInsuranceItems.addView(view);
            }
            // Type 10 shows the license section with images and owner data, and every other type
            // shows the car purchase section; exactly one of the two layouts stays visible.
            if (carInsuranceFileBean.getType() == 10) {
                //续保
                layoutLicenseReNew.setVisibility(View.VISIBLE);
                layoutInsuranceTypeNew.setVisibility(View.GONE);
                // The "" + prefix turns the image value into a String for load; the default image
                // serves as both placeholder and error image.
                ImageLoader.build().load("" + carInsuranceFileBean.getFrontImg())
                        .context(activity)
                        .error(R.drawable.img_def)
                        .placeholder(R.drawable.img_def)
                        .into(mImgLicenseFont);
                ImageLoader.build().load("" + carInsuranceFileBean.getReverseImg())
                        .context(activity)
                        .error(R.drawable.img_def)
                        .placeholder(R.drawable.img_def)
                        .into(mImgLicenseReverse);
                mThumbViewInfoList.add(new ThumbViewInfo("" + carInsuranceFileBean.getFrontImg()));
                mThumbViewInfoList.add(new ThumbViewInfo("" + carInsuranceFileBean.getReverseImg()));
                mTvCarNoKeyVal.setText(carInsuranceFileBean.getPlateNum());
                mTvCarOwnerNameVal.setText(carInsuranceFileBean.getOwnerName());
                mTvCarBranchTypeVal.setText(carInsuranceFileBean.getBrandType());
                mTvCarRegisterVal.setText(TimeUtils.longToTime(carInsuranceBaseBean.getCreateTime(), -1));
            } else {
                //新保
                layoutInsuranceTypeNew.setVisibility(View.VISIBLE);
                layoutLicenseReNew.setVisibility(View.GONE);
                mTvCarGetTimeKeyVal.setText(carInsuranceFileBean.getGetCarTime());
                mTvCarPriceVal.setText(carInsuranceFileBean.getCarPricesDesc());
                mTvCarVinVal.setText(carInsuranceFileBean.getVin());
            }
            // Order number, order time and module description are filled for both file types.
            mTvBidOrderNoVal.setText(carInsuranceBaseBean.getOrderNumber());
            mTvBidOrderTimeVal.setText(TimeUtils.longToTime(carInsuranceBaseBean.getCreateTime(), -1));
            mTvBidTypeVal.setText(carInsuranceBaseBean.getModuleDescription());
        } else {
            // On failure the error view replaces the content and tag is shown as the message.
            layoutSmart.showErrorView();
            showToast(tag);
        }
    }

    @Override
    public void insuranceBidCancel() {
        // Same request shape as the detail call, plus a mark of "1".
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.bidding.cancel.base");
        params.put("orderNumber", orderNumber);
        params.put("mark", "1");
        mvpPresenter.insuranceBidCancel(params);
        showLoading("");
    }

    @Override
    public void insuranceBidCancelResult(boolean isSuccess, String tag) {
        hideLoading();
        if (isSuccess) {
            showToast("竞价已取消");
            // Posted before finish so subscribers watching for the cancelBidService tag can react
            // to the cancellation; the event carries no payload.
            EventBus.getDefault().post(EvenTag.build("cancelBidService", null));
            finish();
        } else {
            // On failure the screen stays open, so the user can try again from the right-hand
            // text.
            showToast(tag);
        }
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    @OnClick(R.id.tv_right)
    public void tvRight() {
        // Nothing is sent until the user confirms: only the right button's callback calls
        // insuranceBidCancel.
        CommDialogHelper.builder()
                .withNoticeWords(getResources().getString(R.string.cancle_bid))
                .withLeftWords("取消")
                .withRightWords("确定")
                .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        insuranceBidCancel();
                    }
                })
                .build()
                .showDialog(activity);
    }

    @OnClick(R.id.imgLicenseFont)
    public void imgLicenseFontClick() {
        // Guards against clicks before a type-10 detail has filled the preview list, for example
        // while loading or for other file types.
        if (mThumbViewInfoList.size() > 0) {
            PhotoActivity.startActivity(activity, mThumbViewInfoList, 0, true);
        }
    }

    @OnClick(R.id.imgLicenseReverse)
    public void imgLicenseReverseClick() {
        // Needs at least two entries because the reverse image sits at index 1.
        if (mThumbViewInfoList.size() > 1) {
            PhotoActivity.startActivity(activity, mThumbViewInfoList, 1, true);
        }
    }
}
