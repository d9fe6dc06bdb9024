/*
 * Lets the user pick a check period of "1", "2" or "3" and saves it on the server before handing
 * it back to the caller. The caller's value arrives as the "day" extra, and onGetBundle copies it
 * into day. initData checks the matching radio button, and the radio listener rewrites day on each
 * pick. Pressing the confirm text calls requestSetRealCheckTime, which sends SERVICE 105 and DAYS
 * through the presenter. The reply arrives in getSetRealCheckTime, which on success stores day
 * locally and finishes with result 200 and a "diaDay" extra.
 */
package com.jallalor.bid.activity.set.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.set.presenter.CheckRealSetPresenter;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;

import java.util.WeakHashMap;

public class CheckRealSetActivity extends BaseMVPActivity<CheckRealSetPresenter>
        implements CheckRealSetView {

    /**
     * Period sent to the server: the caller's value until a radio pick replaces it with "1", "2"
     * or "3".
     */
    private String day;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.radioGroupShock)
    RadioGroup mRadioGroupShock;

    /**
     * 启动 Activity
     */
    public static void launch(Activity activity, String day, int requestCode) {
        Intent intent = new Intent(activity, CheckRealSetActivity.class);
        intent.putExtra("day", day);
        AppActivityManager.getInstance().goFoResult(activity, intent, requestCode);
    }

    /**
     * Puts the same extra as the Activity overload but starts from the fragment, so the result
     * goes to the fragment's onActivityResult.
     */
    public static void launch(Fragment fragment, Activity activity, String day, int requestCode) {
        Intent intent = new Intent(activity, CheckRealSetActivity.class);
        intent.putExtra("day", day);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        day = getIntent().getStringExtra("day");
    }

    @Override
    protected CheckRealSetPresenter createPresenter() {
        return new CheckRealSetPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_check_real_setting);
        // Binding must run before initUI, which dereferences the bound views.
        ButterKnife.bind(this);
        initUI();
        setListener();
        initData();
    }

    @Override
    protected void initUI() {
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("确定");
        mTvTitle.setText("行车检测周期");
        // The listener is attached before initData checks a button, so that first check also fires
        // it and rewrites day with the same value.
        mRadioGroupShock.setOnCheckedChangeListener(mOnRadioCheckChangeListener);
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @Override
    protected void initData() {
        // day must be non-null here, because switching on a null String throws
        // NullPointerException. Any value outside "1" to "3" leaves no button checked.
        switch (day) {
            case "1":
                mRadioGroupShock.check(R.id.radioMl);
                break;
            case "2":
                mRadioGroupShock.check(R.id.radioMm);
                break;
            case "3":
                mRadioGroupShock.check(R.id.radioMh);
                break;
        }

    }

    @OnClick(R.id.ivMaintainBack)
    public void reBack() {
        Intent intent = new Intent();
        // Uses the same result code as a successful save, but the intent carries no "diaDay"
        // extra.
        setResult(200, intent);
        finish();
    }

    @OnClick(R.id.tv_right)
    public void reSure() {
        requestSetRealCheckTime();
    }

    private RadioGroup.OnCheckedChangeListener mOnRadioCheckChangeListener = new RadioGroup.OnCheckedChangeListener() {

        public void onCheckedChanged(RadioGroup group, int checkId) {
            // Unknown ids fall through to default and keep the previous day.
            switch (checkId) {

                case R.id.radioMl:
                    day = "1";
                    break;
                case R.id.radioMm:
                    day = "2";
                    break;
                case R.id.radioMh:
                    day = "3";
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void requestSetRealCheckTime(){
        // This loading state is cleared in getSetRealCheckTime, whichever way the request ends.
        showLoading("");
        WeakHashMap map = new WeakHashMap<>();
        map.put("SERVICE", "105");
        // The concatenation sends a null day as the text "null".
        map.put("DAYS", ""+day);
        mvpPresenter.setRealCheckTime(map);
    }

    @Override
    public void getSetRealCheckTime(boolean isSuccess, String errorMessage, BaseBean failedBean) {
        // Loading is hidden before either branch, so a failure leaves the screen usable with just
        // a toast.
        hideLoading();
        if(isSuccess){
            // The period is stored locally only after the server confirms it, so a failed request
            // leaves the saved value unchanged.
            SharedFileUtils.getInstance(activity).setDiagCheckTime(day);
            Intent intent = new Intent();
            intent.putExtra("diaDay",day);
            setResult(200, intent);
            finish();
        }else {
            showToast(errorMessage);
        }

    }
}
