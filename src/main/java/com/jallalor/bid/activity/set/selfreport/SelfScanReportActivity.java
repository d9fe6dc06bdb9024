/*
 * Loads a report link, passed as the "selfreport" extra, into a WebView through
 * DateNow.setWebStyle, and picks the title and URL by what the link contains. A link with a
 * "uuid=" piece loads the report page for that value; any other link is loaded as given.
 */
package com.jallalor.bid.activity.set.selfreport;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.share.DateNow;

/**
 * 自检扫描
 */
public class SelfScanReportActivity extends BaseActivity {
	private WebView wvDiagnosisReport;
	private String linkReport;

	@Override
	public void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_self_diagnosis_report);
		initState();
		initView();
	}

	@Override
	public void initData() {
	}

	private void initView() {
		setBack(R.drawable.back_white);
		setBATitleColor(context.getResources().getColor(R.color.white_1));
		setBATitleBackColor(context.getResources().getColor(R.color.bn_company_color));
		setTitleLeftListener();
		wvDiagnosisReport=(WebView) findViewById(R.id.wvDiagnosisReport);
		linkReport=(String) getIntent().getExtras().get("selfreport");
		if(TextUtils.isEmpty(linkReport)) return;//判断报告链接是否为空
		// For example, "a=1&uuid=X9" splits into "a=1" and "uuid=X9". The second piece matches, so
		// the report page for X9 is loaded and the loop returns. "a=1&b=2" has no match, so the
		// last pass loads the whole link unchanged.
		String[] allPars=linkReport.split("&");//分割得到卡片报告uuid或扫描报告url
		if(allPars == null || allPars.length == 0) return;
		for(int i = 0; i < allPars.length; i++){
			if(allPars[i] != null && allPars[i].startsWith("uuid=")){// 说明是卡片链接，需要截取内容
				setBAMainTitle(getString(R.string.detail_bidding_info_report));
				String detectionSn=allPars[i].substring("uuid=".length());
				DateNow.setWebStyle(wvDiagnosisReport,"http://reports.example/report/h5?sn="+detectionSn, context);
				return;
			}
			if(i == allPars.length - 1){// 说明是其他平台分享的扫描报告
				setBAMainTitle(getString(R.string.title_self_diagnosis_other));
				DateNow.setWebStyle(wvDiagnosisReport,linkReport, context);
			}
		}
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
		}
	}

}
