/*
 * Validates a password change and, if it passes, sends it through the model and reacts to the
 * reply. changePwd calls checkInfo first; a non-null message is shown as a toast and nothing is
 * sent. Otherwise the model's changePwd stream is tied to the presenter lifecycle, passed through
 * RxUtils.transformer1 and subscribed with an HttpSubscriber that shows a progress text. An OK
 * reply brings a success toast, saves a password value under the key "password" in AppDb and
 * finishes the view.
 */
package com.jallalor.cly.module.main.setting.securitycenter;

import android.text.TextUtils;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.db.AppDb;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.ChangePwd;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;
import com.jallalor.okhttp.HttpConfig;

public class SecurityCenterPresenter extends AbsPresenter<ISecurityCenterContract.IView, IModel>
        implements
        ISecurityCenterContract.IPresenter {
    public SecurityCenterPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void changePwd(String oldPwd, String newPwd, String surePwd) {
        String message = checkInfo(oldPwd, newPwd, surePwd);
        if (message != null) {
            getIView().showToast(message);
        } else {
            // Only oldPwd and newPwd go to the model; the confirmation is used solely by
            // checkInfo. bindToLifecycle ties the subscription to the presenter's lifecycle.
            getIModel().changePwd(oldPwd, newPwd)
                    .compose(bindToLifecycle())
                    .compose(RxUtils.<ChangePwd>transformer1())
                    .subscribe(new HttpSubscriber<ChangePwd>(getIView(), "正在提交...") {
                        @Override
                        public void onNext(ChangePwd pwd) {
                            super.onNext(pwd);
                            // A reply that is not OK leaves the screen open; apart from
                            // super.onNext, nothing else is done with it here.
                            if (pwd.isOk()) {

                                // The value saved next comes from ClySDK.getInstance().getPwd(),
                                // not from the newPwd argument, so it depends on what ClySDK holds
                                // at this point.
                                SecurityCenterPresenter.this.getIView().showToast("密码修改成功!");
                                //保存密码
                                SecurityCenterPresenter.this.getIModel().saveValue(AppDb.getInstance(), "password", ClySDK
                                        .getInstance().getPwd());
                                SecurityCenterPresenter.this.getIView().finish();
                            }
                        }
                    });
        }
    }

    /**
     * Returns the message of the first failing rule, or null when all pass. Rules run in the order
     * old, new, confirmation, so only one error shows per attempt. Example: with isSign false, an
     * old password of "abc12" (5 characters) fails before the new one is looked at.
     */
    private String checkInfo(String oldPwd, String newPwd, String surePwd) {
        // With isSign set, the old password is never checked, in line with the fragment hiding its
        // row.
        if (HttpConfig.isSign) {
            // Lengths 6 to 15 inclusive pass. For example, "abcdef" is accepted and a 16-character
            // entry is rejected with the same message as an empty one.
            if (TextUtils.isEmpty(newPwd) || newPwd.length() < 6 || newPwd.length() > 15) {
                return getContext().getResources().getString(R.string.toast_regeist_password);
            }
            // The confirmation must equal newPwd exactly, including case; since newPwd already
            // passed the length rule, any other value fails here.
            if (TextUtils.isEmpty(surePwd) || !surePwd.equals(newPwd)) {
                return getContext().getResources().getString(R.string.toast_sure);
            }

        } else {
            // The non-sign branch repeats the same new and confirmation rules after an extra
            // length check on the old password, so a change to one branch's rules usually needs
            // the same change in the other.
            if (TextUtils.isEmpty(oldPwd) || oldPwd.length() < 6 || oldPwd.length() > 15) {
                return "请输入您的旧密码";
            }
            if (TextUtils.isEmpty(newPwd) || newPwd.length() < 6 || newPwd.length() > 15) {
                return getContext().getResources().getString(R.string.toast_regeist_password);
            }
            if (TextUtils.isEmpty(surePwd) || !surePwd.equals(newPwd)) {
                return getContext().getResources().getString(R.string.toast_sure);
            }
        }

        return null;
    }
}
