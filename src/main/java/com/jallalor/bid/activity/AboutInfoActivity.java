/*
 * Hosts one of three informational fragments chosen by the launching intent. After the layout is
 * set, getIntentToinit reads the integer extra "about" and replaces the contents of the container
 * R.id.linearLayout_setinfo with the matching fragment. 0 selects AboutAppFragment, 1 selects
 * VersionFragment and 2 selects PrivacyFragment. The status bar is coloured white when the
 * activity is created.
 */
package com.jallalor.bid.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;

import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.fragment.AboutAppFragment;
import com.jallalor.bid.fragment.VersionFragment;
import com.jallalor.bid.view.StatusBarCompat;
import com.jallalor.cly.module.login.privacy.PrivacyFragment;

public class AboutInfoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so the colour is applied to a window that the base class
        // has already set up.
        StatusBarCompat.setStatusBarColor(AboutInfoActivity.this, ContextCompat.getColor(AboutInfoActivity.this, R.color.white));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout must be set before the transaction is built, so that the container id exists
        // when the replace runs.
        setContentView(R.layout.activity_about_info);
        getIntentToinit();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {

    }

    public void getIntentToinit() {
        // The intent must carry an "about" extra. A missing extra bundle or key fails here,
        // because the result is unboxed to int.
        int i = (int) getIntent().getExtras().get("about");
        // Any value other than 0, 1 or 2 matches no case, which leaves the container empty.
        switch (i) {
            case 0:

                try {
                    //关于信车宝
                    FragmentManager mSupportFragmentManager = getSupportFragmentManager();
                    AboutAppFragment xcbFragment = new AboutAppFragment();
                    FragmentTransaction mFragmentTransaction = mSupportFragmentManager.beginTransaction();
                    // Using replace rather than add means that a second call swaps the fragment
                    // instead of stacking another one on top.
                    mFragmentTransaction.replace(R.id.linearLayout_setinfo, xcbFragment);
                    // The transaction is committed without being added to the back stack, so Back
                    // leaves the activity rather than removing the fragment.
                    mFragmentTransaction.commit();

                } catch (Exception e) {
                }
                break;
            case 1:
                try {//版本检查
                    // Exceptions in each case are caught and dropped, so a failed transaction
                    // shows nothing and does not crash.
                    FragmentManager mSupportFragmentManager = getSupportFragmentManager();
                    VersionFragment versionFragment = new VersionFragment();
                    FragmentTransaction mFragmentTransaction = mSupportFragmentManager.beginTransaction();
                    mFragmentTransaction.replace(R.id.linearLayout_setinfo, versionFragment);
                    mFragmentTransaction.commit();
                } catch (Exception e) {

                }
                break;
            case 2:
                try {//隐私条例
                    FragmentManager mSupportFragmentManager = getSupportFragmentManager();
                    PrivacyFragment privacyFragment = new PrivacyFragment();
                    FragmentTransaction mFragmentTransaction = mSupportFragmentManager.beginTransaction();
                    mFragmentTransaction.replace(R.id.linearLayout_setinfo, privacyFragment);
                    mFragmentTransaction.commit();
                } catch (Exception e) {

                }
                break;


        }
    }




}
