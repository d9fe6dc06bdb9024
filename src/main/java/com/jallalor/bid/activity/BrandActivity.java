/*
 * Lets the user pick a car brand from a CarModelView and returns it to the calling screen. Picking
 * a brand sets result code 200 with the brand under "brandinfo" and closes the activity. Series
 * and model picks return no result.
 */
package com.jallalor.bid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.base.BaseActivity;
import com.jallalor.cly.view.carmodelview.CarModelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BrandActivity extends BaseActivity {
    @ViewInject(R.id.linearBack)
    private LinearLayout linearBack;
    @ViewInject(R.id.ivBack)
    private ImageView ivBack;
    @ViewInject(R.id.tvMainTitle)
    private TextView tvMainTitle;
    private View view;
    @ViewInject(R.id.carmodelView)
    private CarModelView mCarModelView;
    private List<Map<String, Object>> list_result;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout is inflated without a parent and then handed to setContentView. The injection
        // call that follows needs this view to exist.
        view = LayoutInflater.from(this).inflate(R.layout.activity_brand, null);
        setContentView(view);
        x.view().inject(this);
        initView();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onFailure(boolean hasNet) {

    }

    @Override
    public void onFinish(boolean beCancelled) {

    }

    @Override
    public void onProgress(int total, int current) {

    }

    @Override
    public void onStart(boolean isOpenLoad) {

    }

    @Override
    public void onSuccess(String result, int code) {

    }

    private void initView() {
        list_result = new ArrayList<>();
        linearBack.setOnClickListener(this);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.drawable.back_new);
        tvMainTitle.setText(getString(R.string.str_brand));

        // The callbacks' boolean return tells the picker whether to stop. True ends the flow at
        // that level, and false lets it go on to the next page.
        mCarModelView.setOnChooseListener(new CarModelView.OnChooseListener() {
            @Override
            public boolean onBrandChoose(String brand) {
                Intent intent = new Intent();
                intent.putExtra("brandinfo", brand);
                // Callers have to check for result code 200, since this is not RESULT_OK.
                setResult(200, intent);
                finish();
                //如果不希望系统再跳转后续的选择页面，返回true
                return true;
            }

            @Override
            public boolean onSeriesChoose(String brand, String series) {
                //如果不希望系统再跳转后续的选择页面，返回true
                return false;
            }

            @Override
            public void onModelChoose(String brand, String series, String model, String code, String year) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.linearBack:
                onBackPressed();
                break;
        }
    }
}
