/*
 * A screen where the user types a reason for cancelling a car-wash order. launch starts it for a
 * result with the order number as an extra. Confirm checks for a reason, builds the request
 * parameters and sends them to the presenter. The presenter answers through washOrderCancelResult,
 * which returns the order number with RESULT_OK on success.
 */
package com.jallalor.bid.activity.service.wash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.presenter.WashOrderCancelPresenter;
import com.jallalor.core.appui.BaseMVPActivity;

import java.util.WeakHashMap;

public class WashOrderCancelActivity extends BaseMVPActivity<WashOrderCancelPresenter> implements WashOrderCancelView {
    /**
     * This holds the same value, 1001, as COMMON_REQUEST_CODE in BaseWashActivity.
     */
    public static final int REQUEST_CODE = 1001;
    private static final String ORDER_NO = "orderNo";
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tvNotice)
    TextView mTvNotice;
    @BindView(R.id.edtReason)
    EditText mEdtReason;
    @BindView(R.id.tvCount)
    TextView mTvCount;
    @BindView(R.id.tvConfirm)
    TextView mTvConfirm;
    private String orderNo;

    public static void launch(Activity activity, String orderNo) {
        Intent intent = new Intent(activity, WashOrderCancelActivity.class);
        intent.putExtra(ORDER_NO, orderNo);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected WashOrderCancelPresenter createPresenter() {
        // The presenter gets lifecycleSubject from the base class along with this view.
        return new WashOrderCancelPresenter(this, lifecycleSubject);
    }

    @SuppressLint("SetTextI18n")
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The count uses the trimmed text, so "  ab " shows "2/150"; the 150 is only display
            // text, and no limit is applied here.
            int length = mEdtReason.getText().toString().trim().length();
            mTvCount.setText(length + "/150");
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wash_order_cancel);
        // Binding must come before initUI and setListener, because both use the bound views.
        ButterKnife.bind(this);
        initUI();
        setListener();
        initData();
    }

    @Override
    protected void initUI() {
        mTvTitle.setText("取消原因填写");
        mTvRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setListener() {
        mEdtReason.addTextChangedListener(mTextWatcher);
    }

    @Override
    public void initData() {
        orderNo = getIntent().getStringExtra(ORDER_NO);
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback(View view) {
        finish();
    }

    @OnClick(R.id.tvConfirm)
    public void tvConfirmClick(View view) {
        // A reason made only of spaces counts as empty and shows a toast.
        if ("".equals(mEdtReason.getText().toString().trim())) {
            showToast("请填写理由");
        } else {
            washOrderCancel();
        }
    }

    @Override
    public void washOrderCancel() {
        WeakHashMap<String, Object> params = new WeakHashMap<>(16);
        params.put("method", "ims.bid.carwash.cancelOrder");
        params.put("orderNum", orderNo);
        params.put("reason", mEdtReason.getText().toString().trim());
        showLoading("正在取消订单...");
        // The result comes back later through washOrderCancelResult, which hides this loading
        // dialog.
        mvpPresenter.washOrderCancel(params);
    }

    @Override
    public void washOrderCancelResult(boolean success, String messege) {
        hideLoading();
        // The message is shown on both success and failure, and on failure the screen stays open
        // so the user can try again.
        showToast(messege);
        if (success) {
            Intent intent = new Intent();
            intent.putExtra("orderNum", orderNo);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
