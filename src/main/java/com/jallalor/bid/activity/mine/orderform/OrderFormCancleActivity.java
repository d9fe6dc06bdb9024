/*
 * Lets the user enter a reason and cancel one order, identified by the "id" extra. A live counter
 * shows how many characters have been typed. Submitting an empty reason shows a toast; otherwise
 * the request runs on the IO scheduler and its result is handled on the main thread. Only a
 * response whose result equals "10000" shows a success toast, returns result 1003 to the caller
 * and finishes.
 */
package com.jallalor.bid.activity.mine.orderform;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.view.ToastView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.subscriber.HttpSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderFormCancleActivity extends BaseWashActivity {
    private TextView tvCountReasonOFC;
    private EditText etCancleReasonOFC;
    private Button bnCommitOFC;
    /**
     * Order id from the "id" extra, sent unchanged as the cancel request's order id.
     */
    private String oid;
    private int position;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_form_cancle);
        oid = getIntent().getExtras().getString("id");
        position = getIntent().getExtras().getInt("position");
        initView();
    }

    private void initView() {
        setBAMainTainTitle("取消订单原因");
        setBAMainTainBack(R.drawable.back_new_maintain);
        setBALeftMaintainListener();
        etCancleReasonOFC = (EditText) findViewById(R.id.etCancleReasonOFC);
        tvCountReasonOFC = (TextView) findViewById(R.id.tvCountReasonOFC);
        bnCommitOFC = (Button) findViewById(R.id.bnCommitOFC);
        etCancleReasonOFC.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is recomputed from the full text after each change. For example,
                // typing "abc" shows "3/150".
                tvCountReasonOFC.setText(s.length() + "/150");
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void setListener() {
        bnCommitOFC.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bnCommitOFC:
                netPost();
                break;
            case R.id.linearMaintainBack:
                this.onBackPressed();
                break;
        }
    }

    private void netPost() {
        // Only a zero-length reason is rejected. Whitespace such as "  " is not empty to
        // TextUtils.isEmpty, so it is sent.
        if (TextUtils.isEmpty(etCancleReasonOFC.getText().toString())) {
            ToastView.setToast(context, context.getString(R.string.order_pay_detail_cancle_cause));
        } else
            getCancleOrderForm(oid, etCancleReasonOFC.getText().toString(), position);
    }

    public void getCancleOrderForm(String oid, String cancelReason, final int position) {
        getModel().cancleOrderForm(oid, cancelReason).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber<BaseBean>(this, context.getString(R.string.order_pay_detail_cancle_request)) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseBean model) {
                super.onNext(model);
                // Comparing on the literal avoids a NullPointerException when getResult() is null.
                // Any other result leaves the screen open, with only the base subscriber's
                // handling.
                if ("10000".equals(model.getResult())) {
                    ToastView.setToast(context, context.getString(R.string.toast_cancle_order_form_success));
                    gotoSuccessOrderForm();
                }
            }
        });
    }

    private void gotoSuccessOrderForm() {
        // Code 1003 is the value OrderDetailActivity checks for request 100. The Intent only
        // carries the result back; it is not started.
        setResult(1003, new Intent(context, OrderDetailActivity.class));
        finish();
    }
}
