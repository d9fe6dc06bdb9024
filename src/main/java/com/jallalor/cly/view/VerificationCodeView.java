/*
 * Collects a phone number and a verification code for registration, with an agreement toggle. The
 * get-code button checks the phone with TextUtils.isMobilePhone, starts a countdown on itself and
 * then calls onGetCode. The agreement icon flips isAgreeProtrol and its image, and the agreement
 * text forwards to onProtocol. Next checks the phone, a six-character code and the agreement in
 * that order, showing a toast for the first failure or calling onNext. The running countdown is
 * kept in subscription so that stopCountdown or reset can cancel it.
 */
package com.jallalor.cly.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallalor.bid.activity.R;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.rxjava.RxUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

public class VerificationCodeView extends LinearLayout implements View.OnClickListener {
    private EditText editTextRegisterCode;
    private EditText editTextRegisterPhone;
    /**
     * Starts true, so the agreement counts as accepted until the icon is tapped. Next checks it
     * even when setProtocolVisiable hides the row.
     */
    private boolean isAgreeProtrol = true;
    private Button buttonRegeistGetcode;
    private ImageView imageViewRegisterXieyi;
    private TextView textViewRegisterXieyi;
    private Button imageViewRegeistNext;
    private CallBack callBack;
    /**
     * Length in seconds of each countdown that onGetCodeClick starts.
     */
    private int countdownTime = 60;
    /**
     * Non-null only while a countdown runs. It is cleared on completion, on error and in
     * stopCountdown.
     */
    private Subscription subscription;

    public VerificationCodeView(Context context) {
        super(context);
        init(context);
    }

    public VerificationCodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VerificationCodeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_verifcationcode, this);
        this.editTextRegisterPhone = (EditText) this.findViewById(R.id.editText_register_phone);
        this.editTextRegisterCode = (EditText) this.findViewById(R.id.editText_register_code);
        this.buttonRegeistGetcode = (Button) this.findViewById(R.id.button_regeist_getcode);
        this.imageViewRegisterXieyi = (ImageView) this.findViewById(R.id.imageView_register_xieyi);
        this.textViewRegisterXieyi = (TextView) this.findViewById(R.id.textView_register_xieyi);
        this.imageViewRegeistNext = (Button) this.findViewById(R.id.imageView_regeist_next);

        buttonRegeistGetcode.setOnClickListener(this);
        textViewRegisterXieyi.setOnClickListener(this);
        imageViewRegeistNext.setOnClickListener(this);
        imageViewRegisterXieyi.setOnClickListener(this);
    }

    public String getPhone() {
        return editTextRegisterPhone.getText().toString();
    }

    public String getCode() {
        return editTextRegisterCode.getText().toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_regeist_getcode:
                onGetCodeClick();
                break;
            case R.id.imageView_register_xieyi:
                isAgreeProtrol = !isAgreeProtrol;
                imageViewRegisterXieyi.setImageResource(isAgreeProtrol ? R.drawable.register_choose : R.drawable.register_notchoose);
                break;
            case R.id.textView_register_xieyi:
                if (this.callBack != null) {
                    this.callBack.onProtocol();
                }
                break;
            case R.id.imageView_regeist_next:
                onNextClick();
                break;
        }
    }

    public CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    private void onGetCodeClick() {
        final String phone = this.getPhone();
        // The countdown starts before the callback, so the button is already locked when onGetCode
        // runs. An invalid number only shows a toast.
        if (TextUtils.isMobilePhone(phone)) {
            countdown(this.countdownTime);
            if (this.callBack != null) {
                this.callBack.onGetCode(phone);
            }
        } else {
            Toast.makeText(this.getContext(), this.getResources().getString(com.jallalor.ui.R.string.toast_set_phoneele), Toast.LENGTH_SHORT).show();
        }

    }

    private void onNextClick() {
        final String phone = this.getPhone();
        final String code = this.getCode();
        if (TextUtils.isMobilePhone(phone)) {
            // Only the length is checked, so any six characters pass.
            if (code != null && code.length() == 6) {
                if (isAgreeProtrol) {
                    if (callBack != null) {
                        callBack.onNext(phone, code);
                    }
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.toast_regeist_xieyi), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), getResources().getString(R.string.toast_regeist_phonecode), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.getContext(), this.getResources().getString(com.jallalor.ui.R.string.toast_set_phoneele), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Cancels any running countdown first, so only one subscription drives the button. interval
     * emits 0, 1, 2 and so on, starting at once and then once a second. map turns tick n into
     * countTime - n - 1, so for 60 the button reads 59s, then 58s, and so on. take(countTime + 1)
     * ends the stream after 61 ticks, about 60 seconds in, which runs onCompleted.
     */
    private void countdown(final int countTime) {
        this.stopCountdown();
        this.subscription = Observable.interval(0, 1, TimeUnit.SECONDS).compose(RxUtils.transformer1()).map(new Func1<Long, Integer>() {
            @Override
            public Integer call(Long aLong) {
                return countTime - aLong.intValue() - 1;
            }
        }).take(countTime + 1).subscribe(new Subscriber<Integer>() {
            public void onStart() {
                super.onStart();
                // Locking the button in onStart stops repeated taps from restarting the countdown
                // while it runs.
                VerificationCodeView.this.buttonRegeistGetcode.setClickable(false);
            }

            public void onCompleted() {
                VerificationCodeView.this.buttonRegeistGetcode.setClickable(true);
                VerificationCodeView.this.buttonRegeistGetcode.setText("获取验证码");
                VerificationCodeView.this.subscription = null;
            }

            public void onError(Throwable e) {
                VerificationCodeView.this.buttonRegeistGetcode.setClickable(true);
                VerificationCodeView.this.buttonRegeistGetcode.setText("重新获取");
                VerificationCodeView.this.subscription = null;
            }

            @SuppressLint("SetTextI18n")
            public void onNext(Integer i) {
                VerificationCodeView.this.buttonRegeistGetcode.setText(i + "s");
            }
        });
    }

    /**
     * Unsubscribing does not run onCompleted, so the button keeps its current text and stays
     * unclickable. reset restores both.
     */
    public void stopCountdown() {
        if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
            this.subscription = null;
        }

    }

    /**
     * Text and clickability are restored before cancelling. Because cancelling calls no subscriber
     * callback, the restored state stays.
     */
    public void reset() {
        buttonRegeistGetcode.setClickable(true);
        buttonRegeistGetcode.setText("获取验证码");
        stopCountdown();
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE for the agreement row. It leaves
     * isAgreeProtrol unchanged.
     */
    public void setProtocolVisiable(int visable) {
        findViewById(R.id.linear_xieyi).setVisibility(visable);
    }

    public interface CallBack {

        void onProtocol();

        /**
         * Called with the phone as the first argument and the code as the second.
         */
        void onNext(String username, String password);

        void onGetCode(String phone);

    }

}
