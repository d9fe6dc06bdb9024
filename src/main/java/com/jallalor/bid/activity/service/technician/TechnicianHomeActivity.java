/*
 * Shows a technician's profile screen built from a GoldTechnicianModel carried in the launching
 * Intent. luanch stores the model under TECHNICIAN, and onGetBundle reads it back. initView
 * inflates the layout, binds the views and attaches the car-type adapter to its backing list.
 * initData then fills the banner, grade, rating, brand tags, text fields and brand images from the
 * model. initData and the click handlers use the model and the adapter without null checks, so
 * they only work after onGetBundle and initView have run.
 */
package com.jallalor.bid.activity.service.technician;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.adapter.wash.GoldStoreCarTypesAdapter;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.helper.TechnianGrade;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.IconGridView;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.bid.widget.banner.BannerCreator;
import com.jallalor.core.base.AppActivityManager;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class TechnicianHomeActivity extends BaseWashActivity {
    public static final String TECHNICIAN = "technicianBean";

    /**
     * The receiving side reads this extra with getSerializableExtra and casts it, so the model
     * must travel as a Serializable under the TECHNICIAN key.
     */
    public static void luanch(BaseActivity activity, GoldTechnicianModel technicianBean) {
        Intent intent = new Intent(activity, TechnicianHomeActivity.class);
        intent.putExtra(TECHNICIAN, technicianBean);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    private GoldTechnicianModel mGoldTechnicianModel;

    @Override
    public void onGetBundle(Bundle savedInstanceState) {
        super.onGetBundle(savedInstanceState);
        Intent it = getIntent();
        // Null when the activity is started without this extra; every later use of the model
        // dereferences it directly.
        mGoldTechnicianModel = (GoldTechnicianModel) it.getSerializableExtra(TECHNICIAN);
    }

    @BindView(R.id.ivBanner)
    ConvenientBanner<String> mIvBanner;
    @BindView(R.id.tv_shop_attris)
    TextView mTvShopAttris;
    @BindView(R.id.tvUserName)
    TextView mTvUserName;
    @BindView(R.id.tvCertifiedState)
    TextView mTvCertifiedState;
    @BindView(R.id.ratingBar)
    RatingBar mRatingBar;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_order)
    TextView mTvOrder;
    @BindView(R.id.flGSD)
    FlowLayout mFlGSD;
    @BindView(R.id.tv_adress)
    TextView mTvAdress;
    @BindView(R.id.tvPhone)
    TextView mTvPhone;
    @BindView(R.id.tvSign)
    TextView mTvSign;
    /**
     * The adapter keeps this same list instance, so initData appends to it and notifies the
     * adapter instead of replacing the list.
     */
    private List<String> carTypeLogs = new ArrayList<>();

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.act_technician_home);
        // Binding must follow setContentView because the lookups search the inflated layout, and
        // initUi needs mGvIconShowGoldShops already bound.
        ButterKnife.bind(this);
        initUi();
    }

    @BindView(R.id.gvIconShowGoldShops)
    IconGridView mGvIconShowGoldShops;
    @BindView(R.id.layoutCarType)
    LinearLayout mLayoutCarType;
    private GoldStoreCarTypesAdapter mGoldStoreCarTypesAdapter;
    @BindView(R.id.tvSpeciality)
    TextView mTvSpeciality;
    @BindView(R.id.layoutGoldShopMessage)
    LinearLayout mLayoutGoldShopMessage;
    @BindView(R.id.layoutSmart)
    SmartLayout mLayoutSmart;
    @BindView(R.id.tvGoToGoldStore)
    TextView tvGoToGoldStore;

    private void initUi() {
        mGoldStoreCarTypesAdapter = new GoldStoreCarTypesAdapter(activity, carTypeLogs);
        mGvIconShowGoldShops.setAdapter(mGoldStoreCarTypesAdapter);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        String e = getString(R.string.empty_one);
        // The model's technician list is passed through a raw cast to ArrayList, with the shops
        // drawable given for both of the two image arguments.
        BannerCreator.setBanner(mIvBanner, R.drawable.auto_detail_shops, R.drawable.auto_detail_shops, (ArrayList) mGoldTechnicianModel.getListTechnician(), null);
        // The model's grade is mapped to a TechnianGrade value through gradeToEum, called here on
        // GRADE_0.
        TechnianGrade technianGrade = TechnianGrade.GRADE_0.gradeToEum(mGoldTechnicianModel.getGrade());
        // Joins the grade description, the empty_one string resource and the repair age, followed
        // by a fixed suffix.
        mTvShopAttris.setText(technianGrade.getGradeDesc() + e + mGoldTechnicianModel.getRepairAge() + "岁工龄");
        mTvUserName.setText(mGoldTechnicianModel.getNickName());
        // Only the exact string "0" counts as not certified; null or any other value shows the
        // certified label.
        String certifiedText = "0".equals(mGoldTechnicianModel.getCertifiedState()) ? "未认证" : "已认证";
        mTvCertifiedState.setText(certifiedText);
        String ecaluateLevel = mGoldTechnicianModel.getEcaluateLevel();
        mRatingBar.setStarCount(5);
        // A null or empty rating shows no stars; non-numeric text still throws.
        mRatingBar.setStar(TextUtils.isEmpty(ecaluateLevel) ? 0f : Float.parseFloat(ecaluateLevel));
        // The raw rating text is shown as-is, so an empty value gives an empty score next to zero
        // stars.
        mTvScore.setText(ecaluateLevel);
        // Clears any old tags so that a repeated initData does not stack duplicate brand labels.
        mFlGSD.removeAllViews();
        if (!TextUtils.isEmpty(mGoldTechnicianModel.getBrand())) {
            //汽车品牌数据处理
            String[] carArr = mGoldTechnicianModel.getBrand().split(",");
            int len = carArr.length;
            // Caps the tags at five: with seven brands, len becomes 5 and slot 4 becomes the
            // ellipsis marker, so four brands plus the marker show; with exactly five brands, all
            // five are shown.
            if (carArr.length > 5) {
                carArr[4] = "······";
                len = 5;
            }
            for (int i = 0; i < len; i++) {
                // Inflated against the FlowLayout without attaching, so the layout params come
                // from the parent, and each tag is added explicitly below.
                TextView textView = (TextView) getLayoutInflater().inflate(R.layout.item_wash_shop_scope, mFlGSD, false);
                textView.setText(carArr[i]);
                mFlGSD.addView(textView);
            }
        }
        mTvAdress.setText("服务区域：" + mGoldTechnicianModel.getService_area());
        mTvSign.setText("技师签名：" + mGoldTechnicianModel.getAutograph());
        // Appends to the list rather than resetting it, so brand images pile up if this runs more
        // than once.
        carTypeLogs.addAll(mGoldTechnicianModel.getBrand_images());
        mGoldStoreCarTypesAdapter.notifyDataSetChanged();
        tvGoToGoldStore.setText("店铺名称：" + mGoldTechnicianModel.getCompany());
        mTvSpeciality.setText(mGoldTechnicianModel.getSpecialty());
    }

    @Override
    public void setListener() {

    }

    @OnClick(R.id.ivBack)
    public void reback() {
        // Closes this screen and returns to whatever started it.
        finish();
    }

    @OnClick(R.id.tvPhone)
    public void tvPhoneClick() {
        // Hands the technician's contact value to CommonUtils.phoneRelate, which decides how to
        // reach them.
        CommonUtils.phoneRelate(context, mGoldTechnicianModel.getContact());
    }

    @OnClick(R.id.tvGoToGoldStore)
    public void tvGoToGoldStoreClick() {
        // Concatenating with an empty string turns the business id into the String that launch
        // takes.
        GoldStoreActivity.launch(activity, mGoldTechnicianModel.getBusiness_id() + "");
        //go to shop
    }
}
