/*
 * Screen for choosing a fault check record when starting a bid; it returns the choice to the
 * fragment that opened it. launch starts it for a result with REQUEST_CODE. initData pushes a
 * CheckRecordFragment, set to pick fault records, into the fl_main container. When a record is
 * chosen it is stored under REPORT_VAL through GuiglobalService, RESULT_OK is set and the activity
 * finishes. The caller reads the record from GuiglobalService, because the result carries no
 * intent data.
 */
package com.jallalor.bid.activity.service.repair;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.utils.GuiglobalService;
import com.jallalor.cly.module.main.safecheck.record.CheckRecordFragment;
import com.jallalor.cly.sdk.bean.report.CheckRecord;

public class CheckRecordActivity extends BaseWashActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    public static final int REQUEST_CODE = 10011;
    public static final String REPORT_VAL = "reportVal";

    public static void launch(Fragment fragment) {
        // Started through the fragment, so the result is delivered to that fragment's
        // onActivityResult with REQUEST_CODE.
        fragment.startActivityForResult(new Intent(fragment.getActivity(), CheckRecordActivity.class), REQUEST_CODE);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.act_price_repair);
        // The navigation container and animations are set before initData's pushFragment places
        // the record list in fl_main.
        setNavigationLayout(R.id.fl_main);
        setNavigationCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        ButterKnife.bind(this);
        tvTitle.setText("发起竞价");
        // This screen uses no right-side action, so the label is hidden.
        tvRight.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        CheckRecordFragment checkRecordFragment = new CheckRecordFragment();
        checkRecordFragment.setRecordType(CheckRecordFragment.RecordType.FAULT);
        checkRecordFragment.setViewModel(CheckRecordFragment.ViewModel.PICK);
        checkRecordFragment.setCallBack(new CheckRecordFragment.CallBack() {
            @Override
            public void onChoose(CheckRecord myRecord) {
                GuiglobalService.setGlobalGuiService(REPORT_VAL, myRecord);
                // The result has no intent data; the chosen record travels only through
                // GuiglobalService under REPORT_VAL.
                setResult(RESULT_OK);
                finish();
            }
        });
        pushFragment(checkRecordFragment, null);

    }


    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        // Goes through onBackPressed rather than finish, so the on-screen back button and system
        // back take the same path.
        onBackPressed();
    }

    @Override
    public void setListener() {
    }
}
