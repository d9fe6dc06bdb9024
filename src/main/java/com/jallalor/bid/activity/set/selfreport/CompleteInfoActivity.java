/*
 * Collects a code of at least 17 characters and sends it upper-cased to the server through
 * getModel().getRevampVin. On result "1000" it stores the entered text with
 * mSharedFileUtils.setFrameSn and replaces itself with SelfDiagnosisRecordActivity, which reads
 * that value back with getFrameSn to load its list.
 */
package com.jallalor.bid.activity.set.selfreport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.common.utils.EditTextInfo;
import com.jallalor.bid.view.ToastView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.subscriber.HttpSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 完善信息最终跳转页
 */
public class CompleteInfoActivity extends BaseActivity {
	private LinearLayout linearSureComplete;
	private EditText etCarVinComplete;
	private ImageView ivScanVinComplete;

	@Override
	public void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_complete_info);
		initState();
		initView();
	}

	private void initView() {
		setBack(R.drawable.back_white);
		setBATitleColor(context.getResources().getColor(R.color.white_1));
		setBAMainTitle(getString(R.string.title_complete));
		setBATitleBackColor(context.getResources().getColor(R.color.bn_company_color));
		setTitleLeftListener();

		linearSureComplete=(LinearLayout) findViewById(R.id.linearSureComplete);
		etCarVinComplete=(EditText) findViewById(R.id.etCarVinComplete);
		ivScanVinComplete=(ImageView) findViewById(R.id.ivScanVinComplete);
		etCarVinComplete.setTransformationMethod(new EditTextInfo());

		// Both listeners point at this activity, so taps arrive in onClick and are told apart by
		// view id.
		linearSureComplete.setOnClickListener(this);
		ivScanVinComplete.setOnClickListener(this);
	}

	@Override
	public void initData() {

	}

	@Override
	public void setListener() {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.linearBack:
			onBackPressed();
			break;
		case R.id.linearSureComplete:
			checkEditContent();
			break;
		// Tapping the scan icon leaves this screen the same way back does.
		case R.id.ivScanVinComplete:
			onBackPressed();
			break;
		}
	}

	/**
	 * 检查输入框内容是否符合条件
	 */
	private void checkEditContent() {
		// Only a lower bound is checked. 16 characters shows a toast and sends nothing, while 17
		// or more are sent upper-cased, e.g. "abc" plus 14 digits goes out as "ABC" plus those
		// digits.
		if(etCarVinComplete.getText().toString().length() < 17) {
			ToastView.setToast(context, getResources().getString(R.string.toast_set_classic));
		} else {
			getMatainCare(etCarVinComplete.getText().toString().toUpperCase());
		}
	}

	/**
	 * 修改sn
	 *
	 * @param sn
	 */
	public void getMatainCare(String sn) {
		getModel().getRevampVin(sn)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new HttpSubscriber<BaseBean>(this,"") {
					@Override
					public void onError(Throwable e) {
						super.onError(e);
					}

					@Override
					public void onNext(BaseBean jbtBase) {
						super.onNext(jbtBase);

						// Any other result code keeps the user on this screen, and this code shows
						// no message for it.
						if("1000".equals(jbtBase.getRESULT())) {
							ToastView.setToast(getApplicationContext(),getResources().getString(R.string.toast_fix_success));

							mSharedFileUtils.setFrameSn(etCarVinComplete.getText().toString());

							Intent intent=new Intent();
							intent.setClass(context, SelfDiagnosisRecordActivity.class);
							startActivity(intent);
							// finish() drops this form so that going back from the record list
							// does not return to it.
							finish();
						}
					}
				});
	}
}
