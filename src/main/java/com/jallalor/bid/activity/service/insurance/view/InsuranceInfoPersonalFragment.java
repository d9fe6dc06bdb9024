/*
 * Collects the policyholder's ID card details for an insurance quote and submits them. On start it
 * restores a card record saved earlier in shared preferences, then builds an OCR manager that
 * captures the front or back of the card. Each recognized image goes to the presenter for upload,
 * and the result fills the visible fields and the hidden fields for sex, address, nation, issuing
 * agency and validity. `checkForm` builds a card-info object from these fields and has the
 * presenter validate it. On success the object is saved as JSON and sent as papers, and then the
 * order confirmation screen opens.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.bean.IDCardBean;
import com.baidu.callback.IDcardBack;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.presenter.InsuranceInfoPersonalPresenter;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.listener.InputKeyListener;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.utils.ocrsdk.ORCSdkManager;
import com.jallalor.cly.sdk.bean.params.InsuranceBidQuoteIDCardInfo;
import com.jallalor.common.configurations.ConfigKeys;
import com.jallalor.common.configurations.JBT;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPFragment;

import java.util.WeakHashMap;

/**
 * 描述：保险报价界面 --个人信息
 */

public class InsuranceInfoPersonalFragment extends BaseMVPFragment<InsuranceInfoPersonalPresenter> implements InsuranceInfoPersonalView {

    @BindView(R.id.tvUpLoadPicture)
    TextView        tvUpLoadPicture;    //  上传身份证件照片
    @BindView(R.id.imgCardOne)
    ImageView       mImgCardFront;      //  身份证正面照片
    @BindView(R.id.tvCardOne)
    TextView        mTvCardOne;         //  正面照片跳转识别按钮
    @BindView(R.id.edtName)
    EditText        edtName;            //  姓名
    @BindView(R.id.edtNum)
    EditText        edtNum;             //  号码
    @BindView(R.id.imgCardTwo)
    ImageView       mImgCardBack;       //  身份证反面照片
    @BindView(R.id.tvCardTwo)
    TextView        mTvCardTwo;         //  反面照片跳转识别按钮
    @BindView(R.id.tvName)
    TextView        mTvName;            //  提示1 投保人姓名
    @BindView(R.id.divider)
    View            mDivider;
    @BindView(R.id.tvNum)
    TextView        mTvNum;             //  提示2 投保人身份证号码

    /**
     * Built in `initData`; the click handlers and `onActivityResult` dereference it, so they rely
     * on `initData` having run first.
     */
    private ORCSdkManager   mORCSdkManager;
    /**
     * Set from the cache or from an upload result; it stays null until one of them sets it, and
     * `checkForm` passes it on as is.
     */
    private String          imgIDcardFront;
    private String          imgIDCardBack;
    private String          sex;
    private String          address;
    private String          nation;
    private String          issuingAgency;
    /**
     * Either restored from the cache or built as the sign date and expiry date, each run through
     * `TimeUtils.date2date` with `yyyyMMdd`, joined by a comma.
     */
    private String          indate;
    /**
     * Kept by `checkForm` so that `uploadPapersResult` can open the confirmation screen for the
     * same offer.
     */
    private String          offerBaseId;
    @Override
    protected InsuranceInfoPersonalPresenter createPresenter() {
        return new InsuranceInfoPersonalPresenter(this, lifecycleSubject);
    }

    @Override
    public Object setLayout() {
        return R.layout.frag_insurance_info;
    }

    @Override
    public void initUI() {
        // Binding must happen before `initData`, because `initByCookie` writes into these views.
        ButterKnife.bind(this, contentView);

        tvUpLoadPicture.setText("上传身份证件照片");

        edtNum.setKeyListener(new InputKeyListener());
        // Caps the ID number at 18 characters, for typed input and for `setText` alike.
        edtNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});


    }

    @Override
    public void initData() {
        // Restores cached values first, so recognition results that arrive later overwrite them.
        initByCookie();
        mORCSdkManager = ORCSdkManager.builder()
                .withFragment(this)
                .withAk("" + JBT.getConfiguration(ConfigKeys.ORC_AK))
                .withSk("" + JBT.getConfiguration(ConfigKeys.ORC_SK))
                .withIDcardBack(new IDcardBack() {
                    @Override
                    public void onSuccess(IDCardBean idCard) {
                        Log.d("ORC", idCard.getImagePath());
                        //  上传图片
                        upLoadImage(idCard);
                    }

                    @Override
                    public void onError(String error) {
                        // Dismisses the loading dialog that `onActivityResult` showed when the
                        // capture returned OK.
                        InsuranceInfoPersonalFragment.this.showToast(error);
                        InsuranceInfoPersonalFragment.this.hideLoading();
                    }
                })
                .build();

    }

    /**
     *  读取缓存的投保人信息并回填
     */
    private void initByCookie() {
        SharedFileUtils.getInstance(activity);
        // Uses the same key that `uploadPapers` writes; an empty result means nothing was saved,
        // and the form stays blank.
        String jsonIdCardInfo = SharedFileUtils.getString("InsuranceBidQuoteIDCardInfo", "");
        if (!TextUtils.isEmpty(jsonIdCardInfo)){
            InsuranceBidQuoteIDCardInfo idCardBean = GsonUtils.fromJson(jsonIdCardInfo, InsuranceBidQuoteIDCardInfo.class);
            if (idCardBean != null){
                imgIDcardFront = idCardBean.getCardFront();
                imgIDCardBack = idCardBean.getCardReverse();

                edtName.setText(idCardBean.getName());
                edtNum.setText(idCardBean.getIdCardNum());
                sex = idCardBean.getSex();
                address = idCardBean.getAddress();
                nation = idCardBean.getNation();
                issuingAgency = idCardBean.getIssuingAgency();
                indate = idCardBean.getIndate();

                // A null URL becomes the string "null" here, and the loader is still called with
                // it.
                ImageLoader.build().load("" + imgIDcardFront).context(activity).into(mImgCardFront);
                ImageLoader.build().load("" + imgIDCardBack).context(activity).into(mImgCardBack);

                // Both sides are marked as captured whenever a record exists, even if one of its
                // image URLs was never set.
                mImgCardBack .setVisibility(View.VISIBLE);
                mTvCardTwo   .setVisibility(View.INVISIBLE);
                mImgCardFront.setVisibility(View.VISIBLE);
                mTvCardOne   .setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * 上传身份证图片
     */
    @Override
    public void upLoadImage(IDCardBean idCard) {
        // Hands off to the presenter; the outcome comes back through `upLoadImageResult`.
        mvpPresenter.upLoadImage(idCard);
    }

    @Override
    public void upLoadImageResult(boolean isSuccess, String msg, IDCardBean idCard, String imgIDCardResult) {
        // Hidden on both outcomes, since the loading dialog was shown before recognition started.
        hideLoading();
        if (!isSuccess) {
            showToast("图片上传失败");
            return;
        }

        // The back of the card supplies the authority and the dates; the front supplies the name,
        // number, gender, ethnicity and address.
        if (idCard.isBack()) {    //  说明是反面
            imgIDCardBack = imgIDCardResult;
            // Memory and disk caching are both off, so the image is fetched fresh on every load.
            Glide.with(activity).load("" + imgIDCardBack)
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(mImgCardBack);
            mImgCardBack .setVisibility(View.VISIBLE);
            mTvCardTwo   .setVisibility(View.INVISIBLE);
            issuingAgency = idCard.getIssueAuthority();
            // `indate` is replaced only when both dates are present; otherwise it keeps the cached
            // or earlier value.
            if (!TextUtils.isEmpty(idCard.getSignDate()) && !TextUtils.isEmpty(idCard.getExpiryDate())){
                indate = TimeUtils.date2date(idCard.getSignDate(), "yyyyMMdd")+","+TimeUtils.date2date(idCard.getExpiryDate(), "yyyyMMdd");
            }

        } else {
            imgIDcardFront = imgIDCardResult;

            Glide.with(activity).load("" + imgIDcardFront)
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(mImgCardFront);
            mImgCardFront.setVisibility(View.VISIBLE);
            mTvCardOne   .setVisibility(View.INVISIBLE);

            // Recognition overwrites whatever the user typed into the name and number fields.
            edtName.setText(idCard.getName());
            edtNum.setText(idCard.getIdNumber());
            sex = idCard.getGender();
            nation = idCard.getEthnic();
            address = idCard.getAddress();
        }
    }


    /**
     * 校验投保人信息表单
     */
    @Override
    public void checkForm(String offerBaseId) {
        this.offerBaseId = offerBaseId;
        // Name and number are trimmed; the other fields can still be null if neither the cache nor
        // recognition set them.
        InsuranceBidQuoteIDCardInfo idCardInfo = InsuranceBidQuoteIDCardInfo.build()
                .setOfferBaseId(offerBaseId)
                .setCardFront(imgIDcardFront)
                .setCardReverse(imgIDCardBack)
                .setName(edtName.getText().toString().trim())
                .setIdCardNum(edtNum.getText().toString().trim())
                .setSex(sex)
                .setAddress(address)
                .setNation(nation)
                .setIssuingAgency(issuingAgency)
                .setIndate(indate);
        // The validation result returns through `checkFormResult`.
        mvpPresenter.checkForm(idCardInfo);
    }

    @Override
    public void checkFormResult(boolean isSuccess, String msg, InsuranceBidQuoteIDCardInfo idCardInfo) {
        if (isSuccess){
            uploadPapers(idCardInfo);
        }else {
            showToast(msg);
        }
    }

    /**
     *上传保单人信息图片
     */
    @Override
    public void uploadPapers(InsuranceBidQuoteIDCardInfo idCard) {
        // The cache is written before the request, so it keeps this data even if the upload fails,
        // and the next `initByCookie` restores it.
        String jsonIdCardInfo = GsonUtils.toJsonStr(idCard);
        SharedFileUtils.getInstance(activity).putString("InsuranceBidQuoteIDCardInfo", jsonIdCardInfo);
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.bidding.publish.upload.papers");
        params.put("offerBaseId", idCard.getOfferBaseId());
        params.put("papersType", "1");
        // The same JSON that was just cached.
        params.put("papersJson", GsonUtils.toJsonStr(idCard));
        mvpPresenter.uploadPapers(params);
        // Dismissed in `uploadPapersResult` on both outcomes.
        showLoading("正在提交身投保人信息");
    }

    @Override
    public void uploadPapersResult(boolean isSuccess, String msg) {
        hideLoading();
        if (isSuccess) {
            InsuranceOrderConfirmActivity.launch(activity, offerBaseId);
        } else {
            showToast(msg);
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The dialog appears only for an OK result; every result is still passed to the manager,
        // whose callbacks hide it.
        if (resultCode == Activity.RESULT_OK) {
            showLoading("图片识别中");
        }
        // Forwarded whatever the request code; matching it to a capture is left to the manager.
        mORCSdkManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 跳转正面识别
     */
    @OnClick({R.id.imgCardOne, R.id.tvCardOne})
    public void tvCardOneClick() {
        // Both the image and the prompt text open front capture, so tapping a filled image retakes
        // it.
        mORCSdkManager.startIDcardFront();
    }

    /**
     * 跳转反面识别
     */
    @OnClick({R.id.imgCardTwo, R.id.tvCardTwo})
    public void tvCardTwoClick() {
        // Same for the back side; the method name is kept as the manager defines it.
        mORCSdkManager.starIDcardBack();
    }

}
