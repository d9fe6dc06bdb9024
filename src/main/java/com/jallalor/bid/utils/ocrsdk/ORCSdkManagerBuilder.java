/*
 * Collects the seven ORCSdkManager constructor arguments through chained setters, each returning
 * this. Nothing is checked until build() passes them unchanged to the constructor, so a missing
 * host or empty ak or sk throws from build().
 */
package com.jallalor.bid.utils.ocrsdk;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.baidu.callback.BusinessLicenseCallBack;
import com.baidu.callback.DriverLicenseCallback;
import com.baidu.callback.IDcardBack;

public class ORCSdkManagerBuilder {
    private Activity mActivity;
    private Fragment mFragment;
    private String ak;
    private String sk;
    private IDcardBack mIDcardBack;
    private BusinessLicenseCallBack mBusinessLicenseCallBack;
    private DriverLicenseCallback mDriverLicenseCallback;
    public ORCSdkManagerBuilder() {
    }

    public ORCSdkManagerBuilder withActivity(Activity context) {
        this.mActivity = context;
        return this;
    }

    public ORCSdkManagerBuilder withFragment(Fragment fragment) {
        this.mFragment = fragment;
        return this;
    }
    public ORCSdkManagerBuilder withAk(String ak) {
        this.ak = ak;
        return this;
    }
    public ORCSdkManagerBuilder withSk(String sk) {
        this.sk = sk;
        return this;
    }
    public ORCSdkManagerBuilder withIDcardBack(IDcardBack idcardBack){
        this.mIDcardBack =idcardBack;
        return this;
    }
    public ORCSdkManagerBuilder withBusinessLicenseCallBack(BusinessLicenseCallBack businessLicenseCallBack){
        this.mBusinessLicenseCallBack =businessLicenseCallBack;
        return this;
    }
    public ORCSdkManagerBuilder withDriverLicenseCallBack(DriverLicenseCallback driverLicenseCallback){
        this.mDriverLicenseCallback =driverLicenseCallback;
        return this;
    }

    /**
     * Each call creates a new manager and starts a new access-token request. The builder keeps its
     * values and can be reused.
     */
    public ORCSdkManager build(){
        return new ORCSdkManager(mActivity,mFragment,ak,sk,mIDcardBack,mBusinessLicenseCallBack,mDriverLicenseCallback);
    }

}
