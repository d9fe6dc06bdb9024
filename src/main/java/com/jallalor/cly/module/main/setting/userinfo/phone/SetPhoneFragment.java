/*
 * Hosts the set-phone form inside a VerificationCodeView and forwards its two user actions to a
 * SetPhonePresenter built on the OkttpModel singleton. A get-code tap goes to getCode and the next
 * step goes to setPhone with the entered number and code. When sending a code fails, the presenter
 * calls resetVerificationCodeView.
 */
package com.jallalor.cly.module.main.setting.userinfo.phone;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.view.VerificationCodeView;

/**
 * 设置手机号码
 */
public class SetPhoneFragment extends BaseFragment<ISetPhoneContract.IPresenter> implements ISetPhoneContract.IView {
    private VerificationCodeView mVerificationCodeView;

    @Override
    public ISetPhoneContract.IPresenter providerPresenter() {
        return new SetPhonePresenter(OkttpModel.getInstance());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mvpfragment_setphone,null,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mVerificationCodeView = (VerificationCodeView) view.findViewById(R.id.vfcview);
        // INVISIBLE hides the protocol entry but keeps its layout space, unlike GONE.
        mVerificationCodeView.setProtocolVisiable(View.INVISIBLE);
        mVerificationCodeView.setCallBack(new VerificationCodeView.CallBack() {
            @Override
            public void onGetCode(String phone) {
                // The entered number goes straight to the presenter; its format is not checked
                // here.
                getIPresenter().getCode(phone);
            }

            @Override
            public void onNext(String phone, String verCode) {
                getIPresenter().setPhone(phone,verCode);
            }

            @Override
            public void onProtocol() {

            }
        });
    }

    /**
     * 重置获取验证码View
     */
    @Override
    public void resetVerificationCodeView() {
        // Called by the presenter after a failed or rejected code request, so the widget can be
        // used again.
        mVerificationCodeView.reset();
    }

    @Override
    public CharSequence getTitle() {
        return "设置手机号";
    }
}
