/*
 * Shows a menu of feature tiles. xUtils inflates the layout, and onViewCreated binds the tile
 * clicks through ButterKnife (FoundFragment$$ViewBinder) and colours the title bar. Each ck method
 * either starts a screen directly, starts one only when isLoginEnter() allows it, or shows the
 * toast_build_service message. onActivityResult passes every result on to BindUtils.handleResult.
 */
package com.jallalor.bid.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.FragmentSaveActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.BaseFragment;
import com.jallalor.bid.bluetooth.BluetoothDiagnosisActivity;
import com.jallalor.cly.module.main.navi.NaviActivity;
import com.jallalor.cly.module.main.speedtest.SpeedTestActivity;
import com.jallalor.cly.utils.BindUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.x;

@ContentView(R.layout.fragment_found)
public class FoundFragment extends BaseFragment {

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Has to come after inflation, since the generated binder looks up the seven tile ids in
        // this view and fails if any is missing.
        ButterKnife.bind(this, view);
        initState(view,getResources().getColor(R.color.bn_company_color));
        TextView tvMainTitle = view.findViewById(R.id.tvMainTitle);
        // The title comes from a Unicode-escaped literal rather than a string resource.
        tvMainTitle.setText("\u53d1\u73b0");

        // Title text and background colours are set after initState, using the same company colour
        // passed to it.
        setBFTitleColor(context.getResources().getColor(R.color.white_1),view);
        setBFTitleBackColor(context.getResources().getColor(R.color.bn_company_color),view);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base implementation runs first, then BindUtils.handleResult receives the request
        // code, result code and data unchanged.
        BindUtils.handleResult(requestCode, resultCode, data);
    }

    /**
     * 道路导航
     */
    @OnClick({R.id.tvCarRoadNavFound})
    public void ckRoadNav(){
        gotoNavi();

    }

    /**
     * 车速测试
     */
    @OnClick({R.id.tvUpSpeedFound})
    public void ckUpSpeed(){
        gotoSpeedTest();
    }

    /**
     * 蓝牙诊断
     */
    @OnClick({R.id.tvUpDiasFound})
    public void ckBluethooth(){
        // The intent is first aimed at FragmentSaveActivity, but setClass replaces the target, so
        // BluetoothDiagnosisActivity is what starts, carrying the "foundFragment" extra 4.
        Intent intent = new Intent(getActivity(), FragmentSaveActivity.class);
        Bundle bundle = new Bundle();
        intent.setClass(getContext(), BluetoothDiagnosisActivity.class);
        bundle.putInt("foundFragment",4);
        intent.putExtras(bundle);
       context.startActivity(intent);
    }

    /**
     * 爱车列表
     */
    @OnClick({R.id.tvCarListFound})
    public void ckCarList(){
        // Car list, check report and repair record all show this same toast and open nothing.
        showToast(getString(R.string.toast_build_service));
    }

    /**
     * 检测报告
     */
    @OnClick({R.id.tvCheckReportFound})
    public void ckCheckReport(){
        showToast(getString(R.string.toast_build_service));

    }


    /**
     * 维修记录
     */
    @OnClick({R.id.tvRepairRecordFound})
    public void ckRepairRecord(){
        showToast(getString(R.string.toast_build_service));

    }


    /**
     * 保养指南
     */
    @OnClick({R.id.tvMaintainFound})
    public void ckMaintin(){
        // Opens only when isLoginEnter() returns true; otherwise this method does nothing further.
        // Extra 3 tells FragmentSaveActivity which content to show.
        if (isLoginEnter()) {
            Intent intent = new Intent(getActivity(), FragmentSaveActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("foundFragment",3);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Unlike gotoSpeedTest, navigation has no login check.
     */
    public void gotoNavi(){
        Intent intent = new Intent(context, NaviActivity.class);
        startActivity(intent);
    }
    public void gotoSpeedTest(){
        // The speed test opens only when isLoginEnter() returns true.
        if (isLoginEnter()) {
            Intent intent = new Intent(context, SpeedTestActivity.class);
            startActivity(intent);
        }
    }
}
