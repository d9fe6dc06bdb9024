/*
 * Sets up the maintenance-manual screen: it styles the title bar and builds a two-tab header with
 * a strip under the tabs. The strip is half the screen width, and clicking either tab button moves
 * it under that button by changing its left margin.
 */
package com.jallalor.bid.activity.found;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.BaseActivity;

/**
 * @packageName com.jallalor.bid.activity.found
 * @Description: 说明：保养手册
 */
public class MaintainManualActivity extends BaseActivity {
    /**
     * Half the screen width in pixels. It is both the strip's width and the left margin that
     * places the strip under the second tab.
     */
    private int width;
    private LinearLayout tabViewML;
    private LinearLayout.LayoutParams params;
    private Button bnPlanML, bnDataML;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_maintain_manual);
        initState();
        initView();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {

    }

    private void initView() {
        setBack(R.drawable.back_white);
        setBAMainTitle(context.getResources().getString(R.string.title_manual));
        setBATitleColor(context.getResources().getColor(R.color.white_1));
        setBARightButtonColor(context.getResources().getColor(R.color.white_1));
        setBATitleBackColor(context.getResources().getColor(R.color.bn_company_color));
        setTitleLeftListener();
        bnPlanML = (Button) findViewById(R.id.bnPlanML);
        bnPlanML.setOnClickListener(this);
        bnDataML = (Button) findViewById(R.id.bnDataML);
        bnDataML.setOnClickListener(this);
        tabViewML = (LinearLayout) findViewById(R.id.tabViewML);
        // The strip's own layout params are kept and changed in place by onClick. Each change must
        // be handed back through setLayoutParams to take effect.
        params = (LinearLayout.LayoutParams) tabViewML.getLayoutParams();
        //动态获取手机屏幕的宽度
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // For example, a 1080-pixel-wide screen gives 540, so the strip covers exactly one of the
        // two tabs.
        width = dm.widthPixels / 2;
        params.width = width;
        tabViewML.setLayoutParams(params);
    }

    /**
     * A margin of 0 puts the strip under the plan tab, and a margin of width puts it under the
     * data tab.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.bnPlanML) {
            params.leftMargin = 0;
            tabViewML.setLayoutParams(params);
        } else if (i == R.id.bnDataML) {
            params.leftMargin = width;
            tabViewML.setLayoutParams(params);
        } else if (i == R.id.linearBack) {
            onBackPressed();
        }
    }

}
