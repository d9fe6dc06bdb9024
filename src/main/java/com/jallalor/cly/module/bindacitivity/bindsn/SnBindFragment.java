/*
 * Takes a device serial in a SnView, either for a first binding or for a rebinding. It reads its
 * title, old serial and button text from the argument map that BindActivity supplies. When the
 * SnView reports a new serial, it calls snBind if no old serial was given and snReBind otherwise.
 * SnBindPresenter then calls back into setActivityResult, gotoCarBrand or finishActivity.
 */
package com.jallalor.cly.module.bindacitivity.bindsn;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.bindacitivity.bindcar.CarBindFragment;
import com.jallalor.cly.view.SnView;

public class SnBindFragment extends BaseFragment<ISnBindContract.IPresenter> implements ISnBindContract.IView {
    private String mTitle;
    private String mOldSn;
    @BindView(R.id.snview)
    SnView mSnview;

    public SnBindFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mvpfragment_snbind, null, false);
    }

    @Override
    public ISnBindContract.IPresenter providerPresenter() {
        return new SnBindPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each argument is cast to String and may be null. A null button text keeps the SnView's
        // own label.
        mTitle = (String) getArg(ISnBindContract.IView.EXT_TITLE);
        mOldSn = (String) getArg(ISnBindContract.IView.EXT_SN);
        String buttonText = (String) getArg(ISnBindContract.IView.EXT_BUTTONTEXT);

        if (buttonText != null) {
            mSnview.setNextButtonText(buttonText);
        }
        mSnview.setSn(mOldSn);
        mSnview.setFragment(this);
        mSnview.setCallback(new SnView.Callback() {
            @Override
            public void onNext(String oldSn, String sn) {
                // The choice rests on the argument serial, not on the launching action. A rebind
                // action with no serial extra still calls snBind.
                if (TextUtils.isEmpty(mOldSn)) {
                    getIPresenter().snBind(oldSn, sn);
                } else {
                    getIPresenter().snReBind(oldSn, sn);
                }
            }

        });
    }

    @Override
    public CharSequence getTitle() {
        // Falls back to the serial-binding title when no title argument was given.
        return mTitle == null ? "设备绑定" : mTitle;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SnView is told of the result only while mSnview is non-null.
        if (mSnview != null) {
            mSnview.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setActivityResult(int resultCode, Intent data) {
        getActivity().setResult(resultCode, data);
    }

    @Override
    public void gotoCarBrand() {
        // The car-model fragment is pushed first, and then this fragment finishes itself.
        pushView(new CarBindFragment(), null);
        finish();
    }

    @Override
    public void finishActivity() {
        getActivity().finish();
    }
}
