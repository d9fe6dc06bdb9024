/*
 * A shared base for the wash screens that runs a bundle hook and then sets the status bar look
 * after the parent onCreate. The activity class named TechnicianHomeActivity gets a translucent
 * status bar on API 19 and above; every other screen gets a white bar on Lollipop and above. Older
 * devices get a gray bar in both cases.
 */
package com.jallalor.bid.activity.service.wash;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.view.StatusBarCompat;

public abstract class BaseWashActivity extends BaseActivity {

    public static final int COMMON_REQUEST_CODE = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // onGetBundle runs before super.onCreate, so subclasses can read the saved state before
        // any parent setup uses their fields.
        onGetBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The branch depends on the simple class name of activity, so renaming that class moves it
        // into the white-bar branch.
        if ("TechnicianHomeActivity".equals(activity.getClass().getSimpleName())) {
            if (Build.VERSION.SDK_INT >= 19) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } else {
                StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_text_little_gray));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
            } else {
                StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_text_little_gray));
            }
        }
    }

    /**
     * This hook does nothing by default, and overriding it is optional.
     */
    public void onGetBundle(Bundle savedInstanceState){
    }
}
