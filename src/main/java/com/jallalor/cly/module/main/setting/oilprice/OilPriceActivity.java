/*
 * Shows the stored oil prices and saves a new one, calling ClySDK directly instead of going
 * through a presenter. The list loads on create and reloads after every successful save. A
 * successful save also posts an event on the default EventBus.
 */
package com.jallalor.cly.module.main.setting.oilprice;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.adapter.OilPriceAdapter;
import com.jallalor.cly.event.SetOilPriceSuccessEvent;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.OilPrice;
import com.jallalor.cly.sdk.bean.SetOilPriceResult;
import com.jallalor.cly.sdk.callback.Callback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import de.greenrobot.event.EventBus;

/**
 * 当前油价：显示油价记录（SERVICE 50），输入新的油价保存（SERVICE 51），
 * 保存成功后发出 SetOilPriceSuccessEvent，设置页据此刷新当前油价。
 */
public class OilPriceActivity extends Activity {

    private OilPriceAdapter mAdapter;
    private EditText mEditPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cly_oilprice);
        // The adapter is kept so loadPrices can replace its data.
        mAdapter = new OilPriceAdapter(this);
        ((ListView) findViewById(R.id.listView_oilprice)).setAdapter(mAdapter);
        mEditPrice = (EditText) findViewById(R.id.editText_oilprice);
        findViewById(R.id.button_oilprice_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePrice();
            }
        });
        loadPrices();
    }

    private void loadPrices() {
        ClySDK.getInstance().getOilPrice(new Callback<OilPrice>() {
            @Override
            public void onNext(OilPrice oilPrice) {
                if (oilPrice != null && oilPrice.isOk()) {
                    // Only an OK reply replaces the list; any other reply leaves the current rows
                    // on screen.
                    mAdapter.setData(oilPrice.getPRICES());
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void savePrice() {
        // The input is trimmed before parsing; for example, " 7.5 " parses as 7.5, while empty or
        // non-numeric text shows the prompt and sends nothing.
        String text = mEditPrice.getText().toString().trim();
        final double price;
        try {
            price = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            Toast.makeText(this, "请输入油价", Toast.LENGTH_SHORT).show();
            return;
        }
        // Uses today's date formatted as yyyy-MM-dd; the fixed locale keeps the digits and format
        // independent of device settings.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        ClySDK.getInstance().setOilPrice(date, price, new Callback<SetOilPriceResult>() {
            @Override
            public void onNext(SetOilPriceResult result) {
                if (result != null && result.isOk()) {
                    // The event carries String.valueOf of the parsed double, so an input of 7 is
                    // sent as "7.0".
                    EventBus.getDefault().post(new SetOilPriceSuccessEvent(String.valueOf(price)));
                    // After a successful save the input is cleared and the list is reloaded so the
                    // new price appears.
                    mEditPrice.setText("");
                    loadPrices();
                } else {
                    // Falls back to a generic failure text when the reply or its message is empty.
                    String msg = result == null ? null : result.getMessage();
                    Toast.makeText(OilPriceActivity.this, TextUtils.isEmpty(msg) ? "保存失败" : msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onErro(Throwable throwable) {
                // Transport errors show a network-error toast; the input is kept so the user can
                // retry.
                Toast.makeText(OilPriceActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
