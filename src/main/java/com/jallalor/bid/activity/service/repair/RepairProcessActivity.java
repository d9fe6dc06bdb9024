/*
 * Shows a static repair-process chart screen with a title and a back button; it loads no data.
 */
package com.jallalor.bid.activity.service.repair;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;

// 维修流程
public class RepairProcessActivity extends BaseWashActivity {

	@Override
	public void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_repair_process);
		ButterKnife.bind(this);

		initView();
	}

	private void initView() {
		setBAMainTainTitle(getString(R.string.track_flow_path)); // 流程图
		setBAMainTainBack(R.drawable.back_new_maintain);
	}

	@Override
	public void setListener() {
		// Routes the title-bar back tap to onClick, where linearMaintainBack calls onBackPressed.
		setBALeftMaintainListener();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.linearMaintainBack:
				onBackPressed();
				break;
			default:
				break;
		}
	}

	@Override
	public void initData() {
	}

}
