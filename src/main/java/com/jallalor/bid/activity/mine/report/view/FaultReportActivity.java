/*
 * Hosts two fault report lists, a CLY fragment and a JXZ fragment, in linearContainerRecord. The
 * tab labels switch between them by showing one and hiding the other. launch carries an entry mode
 * and, in one variant, a record id and VIN. onGetBundle copies these into fields, which initData
 * and setTextState read to choose the starting tab and build each fragment's arguments. Back
 * handling depends on the entry mode, and EventBus registration in onCreate is paired with
 * unregistration in onDestroy, so that a finishCheckReport event can close the screen.
 */
package com.jallalor.bid.activity.mine.report.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.report.presenter.FaultReportPresenter;
import com.jallalor.bid.activity.mine.vehicle.view.VehicleHomeListActivity;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.report.CheckRecords;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 故障报告
 */

public class FaultReportActivity extends BaseMVPActivity<FaultReportPresenter> implements FaultReportView {

    @BindView(R.id.tvCLY)
    TextView tvCLY;
    @BindView(R.id.tvJXZ)
    TextView tvJXZ;
    @BindView(R.id.viewCLY)
    View viewCLY;
    @BindView(R.id.viewJXZ)
    View viewJXZ;
    @BindView(R.id.linearTabRecord)
    LinearLayout linearTabRecord;
    /**
     * Extra key for the entry mode; its value is one of the RECORD_ constants below.
     */
    public static final String actionCode = "actionCode";
    /**
     * Request code used by the single-mode launch.
     */
    public static final int REQUEST_CODE = 1011;

    /**
     * The entry modes. Each one decides the starting tab, the recordType given to the fragment,
     * whether the tab strip is hidden, and how back behaves.
     */
    public static final int RECORD_ALL = 0;
    public static final int RECORD_CUSTOM = 1;
    public static final int RECORD_FAULT = 2; //检测故障进入
    public static final int RECORD_MINE = 3;
    public static final int RECORD_BID_SERVICE = 4;
    public static final int RECORD_REALTIME = 5;

    public static final int REQUEST_CODE_CHOOSE = 10111;
    public static final int RESULT_CODE_CHOOSE = 10011;
    /**
     * Starts as RECORD_ALL, which is also the fallback when the intent has no mode extra.
     */
    public int actionCodeValue = RECORD_ALL;
    /**
     * Assigned in onCreate; setTextState uses it, so tabs must not be switched before onCreate has
     * run.
     */
    private FragmentManager manager;
    /**
     * Each tab fragment is created the first time its tab is selected and reused after that. A
     * null value means that tab was never opened, and onBackPressed depends on this.
     */
    private CLYFaultReportFragment clyFaultReportFragment;
    private JXZFaultReportFragment jxzFaultReportFragment;
    /**
     * Read from the extras; both are null when the screen is opened by the single-mode launch.
     */
    private String recordId;
    private String vin;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.ivMaintainBack)
    ImageView ivMaintainBack;


    /**
     * Opens without a record id or VIN, so neither fragment receives them.
     */
    public static void launch(Activity activity, int actionCode) {
        Intent intent = new Intent(activity, FaultReportActivity.class);
        intent.putExtra(FaultReportActivity.actionCode, actionCode);
        AppActivityManager.getInstance().goFoResult(activity, intent, REQUEST_CODE);
    }

    /**
     * Will not open while no default vehicle is saved: it shows a notice whose confirm button
     * opens the vehicle list in set-default mode, then returns. Otherwise the result comes back to
     * the given fragment under the caller's request code.
     */
    public static void launch(Fragment fragment, Activity activity, int actionCode, int requestCode, String reportId, String vehicleVin) {
        if (SharedFileUtils.getVehicleMessage() == null) {
            CommDialogHelper.builder().withNoticeWords("请先设置默认车型")
                    .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                        @Override
                        public void onRightClick() {
                            VehicleHomeListActivity.launch(activity, VehicleHomeListActivity.ENTER_VEHICLLE_SET_MINE);
                        }
                    }).build().showDialog(activity);
            return;
        }
        Intent intent = new Intent(activity, FaultReportActivity.class);
        intent.putExtra(FaultReportActivity.actionCode, actionCode);
        intent.putExtra("recordId", reportId);
        intent.putExtra("vehicleVin", vehicleVin);
        AppActivityManager.getInstance().goFoResult(fragment, intent, requestCode);
    }


    @Override
    protected FaultReportPresenter createPresenter() {
        // The presenter is tied to this view and to the base class's lifecycleSubject.
        return new FaultReportPresenter(this, this.lifecycleSubject);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // If the mode extra is absent, the mode falls back to RECORD_ALL.
        actionCodeValue = getIntent().getIntExtra(actionCode, RECORD_ALL);
        recordId = getIntent().getStringExtra("recordId");
        vin = getIntent().getStringExtra("vehicleVin");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fault_report);
        ButterKnife.bind(this);
        // Subscribes onEventMainThread; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        manager = getSupportFragmentManager();

        // Called here, after ButterKnife.bind, because both methods use the bound views.
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        mTvRight.setText("");
        mTvTitle.setText("故障报告");
        // Back taps go to this activity's onClick, because the view binder sets no listener on
        // ivMaintainBack.
        ivMaintainBack.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {

        // Chooses the starting tab from the mode. ALL, CUSTOM and REALTIME open the CLY tab; MINE,
        // BID_SERVICE and any other value, RECORD_FAULT included, open the JXZ tab. For example,
        // launching with 4 leads to setTextState(false).
        switch (actionCodeValue) {
            case RECORD_ALL:
                setTextState(true);
                break;
            case RECORD_CUSTOM:
                setTextState(true);
                break;
            case RECORD_MINE:
                setTextState(false);
                break;
            case RECORD_BID_SERVICE:
                setTextState(false);
                break;
            case RECORD_REALTIME:
                setTextState(true);
                break;
            default:
                setTextState(false);
                break;
        }

    }


    @Override
    public void getJXZFaultReportRequest() {

    }

    @Override
    public void getJXZFaultReportResultSuccess(List<CheckRecords> recordsList) {

    }

    @Override
    public void getJXZFaultReportResultErrors(String error) {

    }

    /**
     * Selects a tab (true for CLY, false for JXZ). It creates that tab's fragment if needed and
     * gives it a fresh argument bundle for the current mode. It then marks the label and underline
     * as selected and shows or adds the fragment in one transaction. initData calls it for the
     * first tab, and each tab tap calls it again.
     */
    private void setTextState(boolean isCly) {

        if (isCly) {
            if (clyFaultReportFragment == null) {
                clyFaultReportFragment = new CLYFaultReportFragment();
            }
            Bundle bundle = new Bundle();
            // In ALL, CUSTOM and REALTIME the tab strip is hidden, so only the CLY list can be
            // reached; MINE and BID_SERVICE keep both tabs. RECORD_FAULT leaves the bundle empty.
            switch (actionCodeValue) {
                case RECORD_ALL:
                    bundle.putSerializable("recordType", CLYFaultReportFragment.RecordType.ALL);
                    bundle.putString("recordId", recordId);
                    linearTabRecord.setVisibility(View.GONE);
                    break;
                case RECORD_CUSTOM:
                    bundle.putSerializable("recordType", CLYFaultReportFragment.RecordType.CUSTOM);
                    bundle.putString("recordId", recordId);
                    linearTabRecord.setVisibility(View.GONE);
                    break;
                case RECORD_FAULT:
                    //检测进入，暂不处理
                    break;
                case RECORD_MINE:
                    bundle.putSerializable("recordType", CLYFaultReportFragment.RecordType.MINE_SET);
                    bundle.putString("recordId", recordId);
                    break;
                case RECORD_BID_SERVICE:
                    bundle.putSerializable("recordType", CLYFaultReportFragment.RecordType.BID_SERVICE);
                    bundle.putString("recordId", recordId);
                    break;
                case RECORD_REALTIME:
                    bundle.putSerializable("recordType", CLYFaultReportFragment.RecordType.REALTIME);
                    bundle.putString("recordId", recordId);
                    linearTabRecord.setVisibility(View.GONE);
                    break;
            }
            clyFaultReportFragment.setArguments(bundle);
            // The selected label is disabled, so tapping it again does nothing; the other label
            // stays tappable.
            tvCLY.setEnabled(false);
            viewCLY.setVisibility(View.VISIBLE);
            tvJXZ.setEnabled(true);
            viewJXZ.setVisibility(View.INVISIBLE);
            FragmentTransaction transaction = manager.beginTransaction();
            // A fragment that is already added is shown and its partner hidden; the first time it
            // is added, and any partner that exists is hidden.
            if (clyFaultReportFragment.isAdded()) {
                if (jxzFaultReportFragment != null) {
                    transaction.hide(jxzFaultReportFragment);
                }
                transaction.show(clyFaultReportFragment);
                transaction.commit();
            } else {
                if (jxzFaultReportFragment != null) {
                    transaction.hide(jxzFaultReportFragment);
                }
                transaction.add(R.id.linearContainerRecord, clyFaultReportFragment).commit();
            }

        } else {

            if (jxzFaultReportFragment == null) {
                jxzFaultReportFragment = new JXZFaultReportFragment();
            }
            Bundle bundle = new Bundle();
            switch (actionCodeValue) {
                case RECORD_ALL:
                    // ALL and CUSTOM give the JXZ list the MINE_SET type together with the record
                    // id and VIN.
                    bundle.putSerializable("recordType", JXZFaultReportFragment.RecordType.MINE_SET);
                    bundle.putString("recordId", recordId);
                    bundle.putString("vehicleVin", vin);
                    linearTabRecord.setVisibility(View.GONE);
                    break;
                case RECORD_CUSTOM:
                    bundle.putSerializable("recordType", JXZFaultReportFragment.RecordType.MINE_SET);
                    bundle.putString("recordId", recordId);
                    bundle.putString("vehicleVin", vin);
                    linearTabRecord.setVisibility(View.GONE);
                    break;
                case RECORD_FAULT:
                    //检测进入，暂不处理
                    break;
                case RECORD_MINE:
                    bundle.putSerializable("recordType", JXZFaultReportFragment.RecordType.MINE_SET);
                    bundle.putString("vehicleVin", vin);
                    bundle.putString("recordId", recordId);
                    break;
                case RECORD_BID_SERVICE:
                    bundle.putSerializable("recordType", JXZFaultReportFragment.RecordType.BID_SERVICE);
                    bundle.putString("vehicleVin", vin);
                    bundle.putString("recordId", recordId);
                    break;
                // REALTIME puts nothing into the JXZ bundle.
                case RECORD_REALTIME:
                    //该页面没有
                    break;
            }
            jxzFaultReportFragment.setArguments(bundle);
            tvCLY.setEnabled(true);
            viewCLY.setVisibility(View.INVISIBLE);
            tvJXZ.setEnabled(false);
            viewJXZ.setVisibility(View.VISIBLE);
            FragmentTransaction transaction = manager.beginTransaction();
            // Like the CLY branch: an already added JXZ fragment is shown and the CLY fragment
            // hidden; otherwise the JXZ fragment is added.
            if (jxzFaultReportFragment.isAdded()) {
                if (clyFaultReportFragment != null) {
                    transaction.hide(clyFaultReportFragment);
                }
                transaction.show(jxzFaultReportFragment);
                transaction.commit();
            } else {
                transaction.add(R.id.linearContainerRecord, jxzFaultReportFragment).commit();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first, then the tap is dispatched by view id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivMaintainBack:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Only BID_SERVICE has its own back handling; every other mode does a plain back.
        switch (actionCodeValue) {
            case RECORD_ALL:
            case RECORD_CUSTOM:
            case RECORD_FAULT:
            case RECORD_MINE:
            case RECORD_REALTIME:
                super.onBackPressed();
                break;
            case RECORD_BID_SERVICE:
                // Neither tab has ever been opened, so there is no selection to check.
                if (clyFaultReportFragment == null && jxzFaultReportFragment == null) {
                    super.onBackPressed();
                    break;
                }
                // A tab has a selection when its checked map is non-null and has at least one
                // entry.
                boolean clyChecked = false;
                if (clyFaultReportFragment != null) {
                    if (clyFaultReportFragment.getClyCheckedMap() != null && clyFaultReportFragment.getClyCheckedMap().size() != 0) {
                        clyChecked = true;
                    }
                }
                boolean jxzChecked = false;
                if (jxzFaultReportFragment != null) {
                    if (jxzFaultReportFragment.getJxzCheckedMap() != null && jxzFaultReportFragment.getJxzCheckedMap().size() != 0) {
                        jxzChecked = true;
                    }
                }
                // Asks for confirmation only when a record id exists and nothing is selected on
                // either tab. Example: a record id is set and both maps are empty, so the dialog
                // appears; if either map has an entry, the screen closes at once. Both buttons
                // close the screen, but only confirm first posts clearRecordFault.
                if (!TextUtils.isEmpty(recordId) && !clyChecked && !jxzChecked) {
                    CommDialogHelper.builder().
                            withNoticeWords("当前未选择检测报告，确认本次操作吗？").
                            withLeftWords("取消").withRightWords("确定")
                            .withRightCallBack(new CommDialogHelper
                                    .OnRightClickListener() {
                                @Override
                                public void onRightClick() {
                                    EventBus.getDefault().post(EvenTag.build("clearRecordFault", null));
                                    finish();
                                }
                            }).withLeftCallBack(new CommDialogHelper.OnLeftClickListener() {
                        @Override
                        public void onLeftClick() {
                            finish();
                        }
                    }).build().showDialog(activity);
                } else {
                    finish();
                }
                break;
            default:
                super.onBackPressed();
                break;
        }
    }

    @OnClick(R.id.tvCLY)
    public void clyPress() {
        // Reached through the view binder's listener on tvCLY.
        setTextState(true);
    }

    @OnClick(R.id.tvJXZ)
    public void jxzPress() {
        // Reached through the view binder's listener on tvJXZ.
        setTextState(false);
    }

    /**
     * Under EventBus's naming rule, this handler receives EvenTag events on the main thread. A
     * null event is ignored, and only the finishCheckReport tag closes the screen.
     */
    public void onEventMainThread(EvenTag evenTag) {
        if (evenTag == null) {
            return;
        }
        if ("finishCheckReport".equals(evenTag.getTag())) {
            finish();
        }

    }

}
