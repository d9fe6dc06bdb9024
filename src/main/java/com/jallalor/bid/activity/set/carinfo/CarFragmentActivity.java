/*
 * Shows the car-info editing layout and, when the launching intent's integer extra "carintent" is
 * 0, places a CarNumFragment into the linearCarInfo container. initView runs this swap right after
 * setting the content view.
 */
package com.jallalor.bid.activity.set.carinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.fragment.carinfo.CarNumFragment;

/** 
 * 车辆信息编辑的类
 */
public class CarFragmentActivity extends BaseActivity{
	
	@Override
	public void initView(Bundle inState) {
		setContentView(R.layout.activity_car_fragment);
		
		changeFragment();
		
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void setListener() {
		
	}
	public int getInfo(){
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		return bundle.getInt("carintent");
	}
	
	public void changeFragment(){
		// Any other value of the extra leaves the container as the layout defines it.
		if(getInfo() == 0){
			try {
				FragmentManager fragmentManager = getSupportFragmentManager();
				CarNumFragment fragment = new CarNumFragment();
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.replace(R.id.linearCarInfo, fragment);
				fragmentTransaction.commit();
			} catch (Exception e) {
			}
		}
	}
}
