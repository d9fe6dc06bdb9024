/*
 * Shows a form with a serial-number field and a code field, plus a scan control, a Next button and
 * a help overlay. The scan control asks for storage and camera permissions and, once they are
 * granted, starts CustomCaptureActivity for a result with request code 2 through the hosting
 * Activity. The scanned text reaches the serial field only when the host passes its own
 * onActivityResult on to this view's method. Next upper-cases the serial and checks both lengths
 * in checkErro. It then either toasts the first error or hands the pair to the Callback.
 */
package com.jallalor.cly.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.activity.CustomCaptureActivity;
import com.jallalor.common.utils.EditTextInfo;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;

import java.lang.ref.WeakReference;

public class SnView extends LinearLayout implements View.OnClickListener {
    private WeakReference<Fragment> mFragmentWeakReference;
    private EditText mEditTextCode;
    private EditText mEditTextSn;
    private Button mButtonNext;
    private Callback mCallback;
    private LinearLayout linear_register_sn;

    public SnView(Context context) {
        super(context);
        init(context);
    }

    public SnView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SnView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called by every constructor. Inflating with this as the root attaches view_sn's children to
     * this layout, so view and this refer to the same container.
     */
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_sn, this);
        View codeV = view.findViewById(R.id.linear_forget_getcode);
        codeV.setOnClickListener(this);
        mEditTextSn = (EditText) view.findViewById(R.id.editText_forget_sn);
        // The transformation method changes only how the serial is displayed. getText still
        // returns the typed characters, which is what validation and getSn read.
        mEditTextSn.setTransformationMethod(new EditTextInfo());
        mEditTextCode = (EditText) view.findViewById(R.id.editText_forget_sncode);
        mButtonNext = (Button) view.findViewById(R.id.button_Next);
        mButtonNext.setOnClickListener(this);
        view.findViewById(R.id.imageView_show_sn_place).setOnClickListener(this);
        linear_register_sn = (LinearLayout) view.findViewById(R.id.linear_register_sn);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_forget_getcode:
                String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA};
                // The scanner opens only from onSucceed. onFailed just shows a toast and leaves
                // the view as it was.
                JBTPermissionUtils.checkPermission(getContext(), permissions, new PermissionListener() {
                    @Override
                    public void onSucceed(int i, @NonNull String[] grantedPermissions) {
                        gotoQRCode();
                    }

                    @Override
                    public void onFailed(int i, @NonNull String[] deniedPermissions) {
                        ToastUtils.show(getContext(), "没有权限不能使用该功能");
                    }
                });
                break;
            case R.id.button_Next:
                // Upper-casing happens before validation, so a lower-case serial passes and the
                // callback receives the upper-case form. The code is passed exactly as typed.
                String sn = mEditTextSn.getText().toString().toUpperCase();
                String code = mEditTextCode.getText().toString();
                String erroMsg = checkErro(sn, code);
                if (!TextUtils.isEmpty(erroMsg)) {
                    Toast.makeText(getContext(), erroMsg, Toast.LENGTH_SHORT).show();
                } else {
                    if (mCallback != null) {
                        mCallback.onNext(sn, code);
                    }
                }
                break;
            case R.id.imageView_show_sn_place:
                linear_register_sn.setVisibility(VISIBLE);
                // The listener is reattached each time the overlay opens and returns true, so the
                // first touch on the overlay hides it and consumes that touch.
                linear_register_sn.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        linear_register_sn.setVisibility(GONE);
                        return true;
                    }
                });
                break;
        }
    }

    public void setFragment(Fragment fragment) {
        this.mFragmentWeakReference = new WeakReference<>(fragment);
    }

    /**
     * The context must be an Activity, because the launch goes through a cast to call
     * startActivityForResult. Request code 2 is the one onActivityResult looks for.
     */
    public void gotoQRCode() {
        Intent intent = new Intent();
        intent.setClass(getContext(), CustomCaptureActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ((Activity) (getContext())).startActivityForResult(intent, 2);
    }

    /**
     * Any result other than RESULT_OK with request code 2 is ignored. A scanned result replaces
     * the serial text as it is, without upper-casing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2) {
                String result = CustomCaptureActivity.getActivityResult(data);
                mEditTextSn.setText(result);
            }
        }
    }

    public Callback getCallback() {
        return mCallback;
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    /**
     * The serial is checked first, so at most one message comes back. Serial "ABC" (length 3)
     * returns the serial message even if the code is also wrong, while a 16-character serial with
     * code "12345" returns the code message. Null means both checks passed.
     */
    private String checkErro(String sn, String code) {
        if (TextUtils.isEmpty(sn) || sn.length() != 16) {
            return getContext().getResources().getString(R.string.toast_forget_snfind);
        }
        if (TextUtils.isEmpty(code) || code.length() != 4) {
            return getContext().getResources().getString(R.string.toast_forget_sncode);
        }
        return null;
    }

    public void setNextButtonText(String text) {
        mButtonNext.setText(text);
    }

    /**
     * Stores the text unchanged, since getSn upper-cases on read: setSn("ab") followed by getSn()
     * gives "AB".
     */
    public void setSn(String sn) {
        mEditTextSn.setText(sn);
    }

    public String getSn() {
        return mEditTextSn.getText().toString().toUpperCase();
    }

    public interface Callback {
        void onNext(String sn, String code);
    }
}
