/*
 * Developer screen for viewing and editing the client server base address. It fills an EditText
 * from the static Config.CLIENT_SERVER_BASE. On save, it writes the trimmed text back to that
 * field and closes.
 */
package com.jallalor.bid.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.Config;

/**
 * 开发者入口（登录页连续点击打开）：查看并修改客户端服务地址 Config.CLIENT_SERVER_BASE。
 */
public class HttpURLConfigActivity extends Activity {

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, HttpURLConfigActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_http_url_config);
        final EditText editUrl = (EditText) findViewById(R.id.editText_http_url);
        editUrl.setText(Config.CLIENT_SERVER_BASE);
        findViewById(R.id.button_http_url_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = editUrl.getText().toString().trim();
                // Blank or whitespace-only input keeps the current address; the page still closes.
                if (!TextUtils.isEmpty(url)) {
                    // The new value is only assigned to a static field; nothing in this class
                    // writes it to storage.
                    Config.CLIENT_SERVER_BASE = url;
                }
                finish();
            }
        });
    }
}
