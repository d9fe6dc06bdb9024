/*
 * Returns a scanned-code string to its caller through the activity result. The content comes from
 * an on-screen text field, optionally prefilled from EXTRA_RESULT in the launching Intent. The OK
 * button trims the text and rejects an empty value with a toast. Otherwise it finishes with
 * RESULT_OK and the text under the same EXTRA_RESULT key. The cancel button finishes with
 * RESULT_CANCELED, and callers read the result with getActivityResult.
 */
package com.jallalor.cly.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.jallalor.bid.activity.R;

/**
 * 二维码扫描界面。调用方用 startActivityForResult 打开，RESULT_OK 时用 getActivityResult 读出扫描内容。
 * 这里没有相机解码，扫描内容由界面上的输入框给出（也可由启动 Intent 的 EXTRA_RESULT 预先带入），
 * 点“确定”即作为扫描结果返回。
 */
public class CustomCaptureActivity extends Activity {

    /**
     * 结果中扫描内容的键
     */
    public static final String EXTRA_RESULT = "result";

    private EditText mEditTextResult;

    /**
     * 读取扫描结果，没有时返回 null
     */
    public static String getActivityResult(Intent data) {
        // A cancelled launch may deliver null data, which gives null here instead of an exception.
        if (data == null) {
            return null;
        }
        return data.getStringExtra(EXTRA_RESULT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cly_capture);
        mEditTextResult = (EditText) findViewById(R.id.editText_capture_result);
        // Checks getIntent for null before reading the extra.
        String preset = getIntent() != null ? getIntent().getStringExtra(EXTRA_RESULT) : null;
        if (preset != null) {
            mEditTextResult.setText(preset);
        }
        findViewById(R.id.button_capture_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so input of only whitespace counts as empty and "  abc " is returned as
                // "abc".
                String content = mEditTextResult.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(CustomCaptureActivity.this, "未识别到二维码", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent data = new Intent();
                data.putExtra(EXTRA_RESULT, content);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        findViewById(R.id.button_capture_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving with the back key also ends with RESULT_CANCELED, the activity's default
                // result.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }
}
