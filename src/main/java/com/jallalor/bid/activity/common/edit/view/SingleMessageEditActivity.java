/*
 * Screen for entering or changing one vehicle frame number, started for a result by launch with an
 * action code and the current value. onGetBundle reads both extras, initUI puts the current value
 * into the field, and rightSave checks the input. In add mode it returns the input straight to the
 * caller; in edit mode it first sends an update request through the presenter. On success the new
 * value goes back under EDIT_KEY_NEW with RESULT_CODE and the screen closes; on error only the
 * loading indicator is hidden.
 */
package com.jallalor.bid.activity.common.edit.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.edit.presenter.SingleMessageEditPresenter;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;

import java.util.WeakHashMap;

public class SingleMessageEditActivity extends BaseMVPActivity<SingleMessageEditPresenter> implements SingleMessageEditView {


    /**
     * Public key the caller reads the new frame number from; the two private keys are only used
     * between launch and onGetBundle.
     */
    public static final String EDIT_KEY_NEW = "editKetNew";
    private static final String ACTION_CODE = "actionCode";
    private static final String EDIT_KEY = "editKey";

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.etFrameNumber)
    EditText etFrameNumber;

    public static final int FROM_VEHICLE_ADD = 1001;
    public static final int FROM_VEHICLE_EDIT = 1002;

    private int actionCode;
    /**
     * Custom result code set by gotoVehicleEdit, distinct from Activity.RESULT_OK (-1), so callers
     * must compare against this value.
     */
    public final static int RESULT_CODE = 200;
    private String editValue;

    /**
     * Packs the action code and current value into the extras that onGetBundle reads back.
     */
    public static void launch(Activity activity, int actionCode, String editValue, int requestCode) {
        Intent intent = new Intent(activity, SingleMessageEditActivity.class);
        intent.putExtra(ACTION_CODE, actionCode);
        intent.putExtra(EDIT_KEY, editValue);
        AppActivityManager.getInstance().goFoResult(activity, intent, requestCode);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // A missing action code defaults to FROM_VEHICLE_ADD, so rightSave then returns the input
        // without any server call.
        actionCode = getIntent().getIntExtra(ACTION_CODE, FROM_VEHICLE_ADD);
        editValue = getIntent().getStringExtra(EDIT_KEY);
    }

    @Override
    protected SingleMessageEditPresenter createPresenter() {
        return new SingleMessageEditPresenter(this,lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_single_message_edit);
        ButterKnife.bind(this);
        initUI();
        setListener();
        initData();

    }


    @SuppressLint("InflateParams")
    @Override
    protected void initUI() {
        mTvTitle.setText("报价信息");
        mTvRight.setText("保存");
        // initUI reads editValue, so the old value only shows if onGetBundle has already run.
        if (!TextUtils.isEmpty(editValue)) {
            etFrameNumber.setText(editValue);
        }
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void setListener() {
        super.setListener();

    }

    @OnClick(R.id.ivMaintainBack)
    public void reBack() {
        this.finish();
    }



    @Override
    public void getSaveEditRequest() {
        showLoading("");
        // oldFrameNumber is the value passed to launch and newFrameNumber the current input,
        // letting the server match the record being changed.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.passport.vehicle.update.vin");
        params.put("username", SharedFileUtils.getInstance(activity).getUserName());
        params.put("oldFrameNumber", editValue);
        params.put("newFrameNumber", etFrameNumber.getText().toString());
        // showLoading above is matched by hideLoading in both getSaveVinResultSuccess and
        // getSaveVinResultErrors.
        mvpPresenter.updateVin(params);
    }

    @Override
    public void getSaveVinResultSuccess(BaseBean data) {
        hideLoading();
        gotoVehicleEdit();
    }

    @Override
    public void getSaveVinResultErrors(String msg) {
        // The error message is not shown and the screen stays open, so the user can press save
        // again.
        hideLoading();
    }


    @OnClick(R.id.tv_right)
    public void rightSave() {
        if (TextUtils.isEmpty(etFrameNumber.getText().toString())) {
            showToast("请输入车架号");
            return;
        }
        // Only a minimum length is checked: a 16-character entry shows the toast and stops, while
        // 17 or more characters go on to the switch.
        if (etFrameNumber.getText().toString().length() < 17) {
            showToast("请输入17位车架号");
            return;
        }

        // Any other action code falls to default and does nothing, leaving the screen open.
        switch (actionCode) {
            case FROM_VEHICLE_ADD:
                gotoVehicleEdit();
                break;
            case FROM_VEHICLE_EDIT:
                /*
                 *编辑车辆
                 */
                getSaveEditRequest();
                break;
            default:
                break;

        }
    }

    private void gotoVehicleEdit() {
        Intent intent = new Intent();
        // setResult must come before finish for the caller to receive the new value.
        intent.putExtra(EDIT_KEY_NEW, etFrameNumber.getText().toString());
        setResult(RESULT_CODE, intent);
        finish();
    }


}
