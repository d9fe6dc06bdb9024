/*
 * Shows one check report by hosting CheckRecordDetailFragment. launch packs the record, the
 * vehicle and three settings into intent extras. onCreate reads them back and passes them on as
 * fragment arguments under the same keys, then places the fragment in linearContent. The activity
 * creates no presenter and handles only the title bar and the back button.
 */
package com.jallalor.bid.activity.mine.report.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.module.main.safecheck.record.recorddetail.CheckRecordDetailFragment;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.presenter.BasePresenter;

/**
 * Description:报告详情
 */

public class CheckRecordDetailActivity extends BaseMVPActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.ivMaintainBack)
    ImageView ivMaintainBack;


    /**
     * Values copied from the launch extras; they are held only to be handed to the fragment in
     * onCreate.
     */
    private CheckRecord checkRecord;
    private VehicleListBean vehicleListBean;
    private boolean isShowBidding;
    private boolean isShowShare;
    private int fromSwitch;

    /**
     * The bundle keys written here must match the ones read in onCreate; fromSwitch is passed
     * along unchanged.
     */
    public static void launch(Activity activity, CheckRecord checkRecord, VehicleListBean vehicleListBean, boolean showBidding, boolean showShare,int fromSwitch) {

        Intent intent = new Intent(activity, CheckRecordDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("record", checkRecord);
        bundle.putSerializable("vehicleListBean", vehicleListBean);
        bundle.putBoolean("ShowBidding", showBidding);
        bundle.putBoolean("ShowShare", showShare);
        bundle.putInt("fromSwitch",fromSwitch);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_record_detail);
        ButterKnife.bind(this);
        // The right-hand title text is emptied so that this screen shows no action there.
        mTvTitle.setText("报告详情");
        mTvRight.setText("");
        // Expects to be started through launch, which always attaches a Bundle, so getExtras() has
        // a value to read from.
        checkRecord = (CheckRecord) getIntent().getExtras().getSerializable("record");
        vehicleListBean = (VehicleListBean) getIntent().getExtras().getSerializable("vehicleListBean");
        // A missing boolean key reads as false, and a missing fromSwitch reads as 0.
        isShowBidding = getIntent().getExtras().getBoolean("ShowBidding");
        isShowShare = getIntent().getExtras().getBoolean("ShowShare");
        fromSwitch=getIntent().getExtras().getInt("fromSwitch");

        CheckRecordDetailFragment fragment = new CheckRecordDetailFragment();

        Bundle b = new Bundle();
        b.putSerializable("record", checkRecord);
        b.putSerializable("vehicleListBean", vehicleListBean);
        b.putBoolean("ShowBidding", isShowBidding);
        // ShowShare goes in as a boxed Boolean rather than through putBoolean, but
        // Bundle.getBoolean still returns the stored value.
        b.putSerializable("ShowShare", isShowShare);
        b.putInt("fromSwitch",fromSwitch);
        fragment.setArguments(b);

        // replace, not add, so when onCreate runs again after the activity is recreated, the new
        // fragment takes the place of whatever the container held.
        getSupportFragmentManager().beginTransaction().replace(R.id.linearContent, fragment).commit();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter for this screen; it does no loading of its own.
        return null;
    }

    @Override
    protected void initUI() {

    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.ivMaintainBack)
    public void reBack() {
        onBackPressed();
    }
}
