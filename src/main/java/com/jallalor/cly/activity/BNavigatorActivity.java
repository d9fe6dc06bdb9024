package com.jallalor.cly.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * 百度导航的诱导界面：BDNaviUtils 在算路成功后打开它。导航引擎（百度导航 SDK）在这里没有，
 * 所以界面只是一个空的容器，返回键关闭。
 */
public class BNavigatorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }
}
