/*
 * Provides the screen step where the user supplies the insured company's business license: a photo
 * read by an OCR service, plus a company name and an 18-character credit code. Tapping the card
 * image or its label starts the scan. The activity result shows a loading indicator and goes to
 * the OCR manager, whose success callback passes the recognised data to the presenter for image
 * upload. upLoadImageResult stores the image string and license details in fields. checkForm
 * bundles these with the typed text for the presenter to check; on success, uploadPapers saves the
 * bundle and submits it, and uploadPapersResult opens order confirmation.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.bean.BusinessLicenseBean;
import com.baidu.callback.BusinessLicenseCallBack;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.presenter.InsuranceInfoBusinessPresenter;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.listener.InputNumberCharKeyListener;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.ocrsdk.ORCSdkManager;
import com.jallalor.cly.sdk.bean.params.InsuranceBidQuoteBusinessLicenseInfo;
import com.jallalor.common.configurations.ConfigKeys;
import com.jallalor.common.configurations.JBT;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.core.appui.BaseMVPFragment;

import java.util.WeakHashMap;

public class InsuranceInfoBusinessFragment extends BaseMVPFragment<InsuranceInfoBusinessPresenter> implements InsuranceInfoBusinessView {

    //点击上传图片
    @BindView(R.id.imgCardOne)
    ImageView mImgCardOne;
    @BindView(R.id.tvCardOne)
    TextView mTvCardOne;
    @BindView(R.id.imgCardTwo)
    ImageView mImgCardTwo;
    @BindView(R.id.tvCardTwo)
    TextView mTvCardTwo;
    @BindView(R.id.tvNotice)
    TextView mTvNotice;
    @BindView(R.id.tvName)
    TextView mTvName;
    @BindView(R.id.edtName)
    EditText edtName;
    @BindView(R.id.edtNum)
    EditText edtNum;
    @BindView(R.id.divider)
    View mDivider;
    @BindView(R.id.tvNum)
    TextView mTvNum;
    @BindView(R.id.tvUpLoadPicture)
    TextView tvUpLoadPicture;

    /**
     * Holds the image string from the last successful upload or from saved data. It is given to
     * the image loader and sent as the license image.
     */
    private String drivingLicenseBean;
    private ORCSdkManager mORCSdkManager;

    /**
     * License details from the OCR result or from saved data. They are not shown on screen and are
     * only carried into the submitted bundle.
     */
    private String registerNum;
    private String address;
    private String legalPerson;
    private String registerCapital;
    private String companyType;
    private String businessScope;
    /**
     * Set by checkForm and read by uploadPapersResult to open the confirmation screen, so
     * checkForm must run before a successful upload result arrives.
     */
    private String offerBaseId;

    @Override
    protected InsuranceInfoBusinessPresenter createPresenter() {
        return new InsuranceInfoBusinessPresenter(this, lifecycleSubject);
    }

    @Override
    public Object setLayout() {
        return R.layout.frag_insurance_info;
    }

    @Override
    public void initUI() {
        // Binding must come first, because every following line uses bound fields.
        ButterKnife.bind(this, contentView);
        // INVISIBLE hides the second card area while keeping its space in the layout.
        findViewById(R.id.layoutCarTwo).setVisibility(View.INVISIBLE);
        tvUpLoadPicture.setText("上传企业营业执照照片");
        mTvCardOne.setText("点击添加企业营业执照");
        mTvName.setText("企业名称");
        mTvNum.setText("统一社会信用代码");
        edtName.setHint("被保险企业名称");
        edtNum.setHint("被保险企业统一社会信用代码");
        edtNum.setKeyListener(new InputNumberCharKeyListener());
        // Caps the code at 18 characters, whether typed or set from saved data.
        edtNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        mTvNotice.setText(getResources().getString(R.string.notice_business_license));
    }

    @Override
    public void initData() {
        // The prefill runs before the OCR manager is built. Values it loads are replaced by the
        // next successful scan.
        initByCookie();
        // The manager must exist before any click or activity result, because tvCardOneClick and
        // onActivityResult call it without a null check. The empty-string prefix turns each
        // configuration value into a String.
        mORCSdkManager = ORCSdkManager.builder()
                .withFragment(this)
                .withAk("" + JBT.getConfiguration(ConfigKeys.ORC_AK))
                .withSk("" + JBT.getConfiguration(ConfigKeys.ORC_SK))
                .withBusinessLicenseCallBack(new BusinessLicenseCallBack() {
                     @Override
                    public void onSuccess(BusinessLicenseBean successData) {
                         upLoadImage(successData);
                     }

                     @Override
                    public void onError(String message) {
                         showToast("证件识别失败");
                         hideLoading();
                    }
                 }).build();
    }

    private void initByCookie() {
        SharedFileUtils instance = SharedFileUtils.getInstance(activity);
        // Reads the key that uploadPapers writes, so the form refills with the last bundle that
        // passed checking. Fields are filled only when the stored text parses to a non-null
        // object.
        String savedInfo = instance.getString("InsuranceBidQuoteBusinessLicenseInfo", "");
        if(savedInfo != null){
            InsuranceBidQuoteBusinessLicenseInfo licenseInfo = GsonUtils.fromJson(savedInfo, InsuranceBidQuoteBusinessLicenseInfo.class);
            if(licenseInfo != null){
                drivingLicenseBean   = licenseInfo.getLicenseImage();
                edtName.setText(licenseInfo.getName());
                edtNum.setText(licenseInfo.getLicenseNum());
                businessScope = licenseInfo.getBusinessScope();
                companyType =  licenseInfo.getCompanyType();
                legalPerson = licenseInfo.getLegalPerson();
                address =  licenseInfo.getAddress();
                registerCapital = licenseInfo.getRegisterCapital();
                registerNum = licenseInfo.getRegisterNum();

                // Shows the saved image in place of the "add license" prompt, as a successful
                // upload does.
                ImageLoader.build().load(drivingLicenseBean).context(activity).into(mImgCardOne);
                mImgCardOne.setVisibility(View.VISIBLE);
                mTvCardOne.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void upLoadImage(BusinessLicenseBean bean) {
        mvpPresenter.upLoadImage(bean);
    }

    @Override
    public void upLoadImageResult(boolean isOK, String msg, BusinessLicenseBean bean, String drivingLicenseBean) {
        // Hidden first because both outcomes end the wait that started when the scan result came
        // back.
        hideLoading();
        if (isOK) {
            ImageLoader.build().load(drivingLicenseBean)
                    .context(activity)
                    .placeholder(R.drawable.img_def)
                    .error(R.drawable.img_def)
                    .into(mImgCardOne);
            // Only reached on success; on failure, the previous image and details stay in the
            // fields.
            this.drivingLicenseBean = drivingLicenseBean;
            mImgCardOne.setVisibility(View.VISIBLE);
            mTvCardOne.setVisibility(View.INVISIBLE);

            registerNum = bean.getRegisterNum();
            address = bean.getAddress();
            legalPerson = bean.getLegalPerson();
            registerCapital = bean.getRegisterCapital();
            companyType = bean.getCompanyType();
            businessScope = bean.getBusinessScope();
        } else {
            showToast("图片上传失败");
        }
    }

    @OnClick({R.id.tvCardOne, R.id.imgCardOne})
    public void tvCardOneClick() {
        mORCSdkManager.startBusinessLicense();
    }

    @Override
    public void checkForm(String offerBaseId) {
        this.offerBaseId = offerBaseId;
        // The text fields are trimmed. The other values are whatever the last scan or saved data
        // left, and can be null if neither has happened.
        InsuranceBidQuoteBusinessLicenseInfo licenseInfo = InsuranceBidQuoteBusinessLicenseInfo.build()
                .setOfferBaseId(offerBaseId)
                .setLicenseImage(drivingLicenseBean)
                .setName(edtName.getText().toString().trim())
                .setLicenseNum(edtNum.getText().toString().trim())
                .setBusinessScope(businessScope)
                .setCompanyType(companyType)
                .setLegalPerson(legalPerson)
                .setRegisterCapital(registerCapital)
                .setRegisterNum(registerNum)
                .setAddress(address);
        mvpPresenter.checkForm(licenseInfo);
    }

    @Override
    public void checkFormResult(boolean isOK, String msg, InsuranceBidQuoteBusinessLicenseInfo info) {
        if (isOK) {
            uploadPapers(info);
        } else {
            showToast(msg);
        }
    }

    @Override
    public void uploadPapers(InsuranceBidQuoteBusinessLicenseInfo info) {
        SharedFileUtils instance = SharedFileUtils.getInstance(activity);
        // Saved before the request is sent, so the bundle is kept for the next prefill even if
        // submission later fails.
        String jsonStr = GsonUtils.toJsonStr(info);
        instance.putString("InsuranceBidQuoteBusinessLicenseInfo", jsonStr);
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.bidding.publish.upload.papers");
        params.put("offerBaseId", info.getOfferBaseId());
        // papersJson carries the same JSON that was just saved.
        params.put("papersType", "2");
        params.put("papersJson", GsonUtils.toJsonStr(info));
        mvpPresenter.uploadPapers(params);
        // The loading indicator is hidden by uploadPapersResult on either outcome.
        showLoading("正在提交身投保企业信息");
    }

    @Override
    public void uploadPapersResult(boolean isOK, String msg) {
        hideLoading();
        if (isOK) {
            InsuranceOrderConfirmActivity.launch(activity, offerBaseId);
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Loading is shown only for a successful result. The result is forwarded regardless, so
        // the OCR manager sees every request code and result, including cancellations.
        if (resultCode == Activity.RESULT_OK) {
            showLoading("证件识别中...");
        }
        mORCSdkManager.onActivityResult(requestCode, resultCode, data);
    }
}
