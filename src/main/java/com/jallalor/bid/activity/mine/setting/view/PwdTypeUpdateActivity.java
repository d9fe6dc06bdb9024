/*
 * Shows a two-option menu that starts either a password change or a password recovery, chosen by
 * the mode passed to launch. launch stores the mode and a from-type in the intent, and onGetBundle
 * reads them back. initUI then sets the texts and hides the second option in change mode. Each
 * click opens VeryCodeActivity with a mode that combines the menu mode and the chosen option, and
 * an OK result coming back from that flow is passed up before this screen closes.
 */
package com.jallalor.bid.activity.mine.setting.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.core.base.presenter.BasePresenter;

/**
 * 安全设置
 */
public class PwdTypeUpdateActivity extends BaseMVPActivity {
    @BindView(R.id.tv_title)
    TextView tvTittle;
    @BindView(R.id.tvTokenPwd)
    TextView tvTokenPwd;
    @BindView(R.id.tvOlPwd)
    TextView tvOlPwd;
    private static final String ACTION_TYPE = "actionCode";
    private static final String ACTION_FROM_TYPE = "actionFromCode";

    public static final int ACTION_CODE_SET = 0x01;
    public static final int ACTION_CODE_FORGET = 0x03;


    private int actionType;// 修改密码还是找回密码
    private int actionFromType;

    public static void launch(Activity activity, int actionCode, int actionFromType) {
        Intent intent = new Intent(activity, PwdTypeUpdateActivity.class);
        intent.putExtra(ACTION_TYPE, actionCode);
        intent.putExtra("FORGET_ACTION_CODE", actionFromType);
        AppActivityManager.getInstance().goFoResult(activity, intent, 1001);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // A missing extra falls back to forget mode. Any value other than ACTION_CODE_SET also
        // gives forget mode; for example, 0x02 shows the recovery texts.
        actionType = getIntent().getIntExtra(ACTION_TYPE, ACTION_CODE_FORGET);
        actionFromType = getIntent().getIntExtra("FORGET_ACTION_CODE", 1001);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pwdtype_update);
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {

        // Depends on actionType being read before initUI runs. If it were still 0, the recovery
        // branch would be taken.
        if (actionType == ACTION_CODE_SET) {
            tvTittle.setText("安全设置");
            tvTokenPwd.setText("修改通行证密码");
            tvOlPwd.setText("修改车里眼密码");
            tvOlPwd.setVisibility(View.GONE);
        } else {
            tvTittle.setText("忘记密码");
            tvTokenPwd.setText("手机号(通行证)密码找回");
            tvOlPwd.setText("用户名密码找回");
        }

        findViewById(R.id.tv_right).setVisibility(View.GONE);

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, because this screen only routes to VeryCodeActivity.
        return null;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 with RESULT_OK is forwarded. The data intent is returned
        // unchanged to this screen's caller, so a completed flow also closes this menu.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    @OnClick(R.id.tvTokenPwd)
    public void tvTokenPwdClick() {
        if (actionType == ACTION_CODE_SET) {
            VeryCodeActivity.launch(activity, VeryCodeActivity.ACTION_CODE_NEW_PWD_SET, actionFromType);
        } else {
            VeryCodeActivity.launch(activity, VeryCodeActivity.ACTION_CODE_NEW_PWD_FORGET, actionFromType);
        }
    }

    @OnClick(R.id.tvOlPwd)
    public void tvOlPwdClick() {
        if (actionType == ACTION_CODE_SET) {
            VeryCodeActivity.launch(activity, VeryCodeActivity.ACTION_CODE_OLD_PWD_SET, actionFromType);
        } else {
            VeryCodeActivity.launch(activity, VeryCodeActivity.ACTION_CODE_OLD_PWD_FORGET, actionFromType);
        }
    }
}
