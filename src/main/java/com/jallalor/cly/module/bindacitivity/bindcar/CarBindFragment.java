/*
 * Lets the user pick a car brand, series and model in a CarModelView and sends the final choice to
 * CarBindPresenter to be bound. The presenter calls back setActivityResult and finishActivity,
 * which act on the hosting activity. Back presses go first to the CarModelView.
 */
package com.jallalor.cly.module.bindacitivity.bindcar;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.view.carmodelview.CarModelView;

public class CarBindFragment extends BaseFragment<ICarBindContract.IPresenter> implements ICarBindContract.IView {
    @BindView(R.id.carmodelView)
    CarModelView mCarmodelView;

    public CarBindFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout parameters are not taken from
        // container.
        return inflater.inflate(R.layout.mvpfragment_carbind, null, false);
    }

    @Override
    public ICarBindContract.IPresenter providerPresenter() {
        return new CarBindPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCarmodelView.setOnChooseListener(new CarModelView.OnChooseListener() {
            @Override
            public boolean onBrandChoose(String brandName) {
                return false;
            }

            @Override
            public boolean onSeriesChoose(String brandName, String seriesName) {
                return false;
            }

            @Override
            public void onModelChoose(String brandName, String seriesName, String productionTime, String displacement, String modelName) {
                // Only a full model choice reaches the presenter, and all five strings are passed
                // on unchanged.
                getIPresenter().carModelBind(brandName, seriesName, productionTime, displacement, modelName);
            }
        });
    }

    @Override
    public void setActivityResult(int resultCode, Intent data) {
        getActivity().setResult(resultCode, data);
    }

    @Override
    public void finishActivity() {
        getActivity().finish();
    }

    @Override
    public boolean onBackPressed() {
        // The view's answer is returned as it is, so whether this fragment consumes back depends
        // on CarModelView.back.
        return mCarmodelView.back();
    }

    @Override
    public CharSequence getTitle() {
        // Fixed title for this step, unlike SnBindFragment, which takes its title from its
        // arguments.
        return "选择车型";
    }
}
