/*
 * Shows the change-password form and hands the trimmed entries to its presenter. onCreateView
 * inflates the form. onViewCreated hides both old-password rows when HttpConfig.isSign is set. A
 * submit click reads all three fields and calls changePwd. Validation, the network request and
 * closing the screen are left to the SecurityCenterPresenter that providerPresenter builds on the
 * OkttpModel singleton.
 */
package com.jallalor.cly.module.main.setting.securitycenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.okhttp.HttpConfig;

/**
 * Security center: change password screen.
 */
public class SecurityCenterFragment extends BaseFragment<ISecurityCenterContract.IPresenter> implements
        ISecurityCenterContract.IView {
    @BindView(R.id.et_set_safe_uoldpassword)
    EditText mEditTextOldPwd;
    @BindView(R.id.et_set_safe_newpassword)
    EditText mEditTextNewPwd;
    @BindView(R.id.et_set_safe_sure)
    EditText mEditTextPwdSure;
    @BindView(R.id.button_safeset_sure)
    Button mButtonSubmit;
    @BindView(R.id.layoutOldPwd)
    LinearLayout layoutOldPwd;
    @BindView(R.id.layoutOldPwdLine)
    LinearLayout layoutOldPwdLine;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {

        // With no parent given, the root's layout_ attributes from the XML are not applied; the
        // view is returned unattached and the fragment machinery adds it to its container.
        return inflater.inflate(R.layout.mvpfragment_changepwd, null, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When isSign is set, the old password is not needed
        if (HttpConfig.isSign) {
            // Both the field row and its separate line row must be hidden together, or an empty
            // strip stays visible; this matches the presenter skipping the old-password check
            // under the same flag.
            layoutOldPwd.setVisibility(View.GONE);
            layoutOldPwdLine.setVisibility(View.GONE);

        }
    }

    @Override
    public CharSequence getTitle() {
        return "修改密码";
    }

    @Override
    public ISecurityCenterContract.IPresenter providerPresenter() {
        // Each call builds a new presenter, though every one shares the single OkttpModel
        // instance.
        return new SecurityCenterPresenter(OkttpModel.getInstance());
    }


    @OnClick(R.id.button_safeset_sure)
    public void onViewClicked() {
        // Values are trimmed, so surrounding spaces neither count toward the presenter's 6 to 15
        // length rule nor reach the server. The old field is read even when hidden and is then
        // passed on unchecked.
        String oldPwd = mEditTextOldPwd.getText().toString().trim();
        String newPwd = mEditTextNewPwd.getText().toString().trim();
        String surePwd = mEditTextPwdSure.getText().toString().trim();
        getIPresenter().changePwd(oldPwd, newPwd, surePwd);
    }
}
