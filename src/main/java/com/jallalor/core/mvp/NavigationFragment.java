/*
 * Lets a fragment drive navigation by forwarding push, pop, finish and current-view calls to the
 * INavigation set on it, which NavigationActivity assigns when it shows the fragment. With no
 * navigation set, these calls do nothing or return false or null. The fragment also carries the
 * request code, result code and Intent that the activity reads when it is finished.
 */
package com.jallalor.core.mvp;

import android.content.Intent;

import com.jallalor.core.mvp.base.AbsMVPFragment;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;
import com.jallalor.core.mvp.base.INavigation;

import java.util.Map;

public abstract class NavigationFragment<P extends IBasePresenter> extends AbsMVPFragment<P> implements INavigation {
	private INavigation navigation;
	
	/**
	 * Stays 0 unless setResult or setResultCode changes it.
	 */
	private int resultCode=0;
	
	/**
	 * Default request code, meaning the fragment was pushed without one; the activity delivers no
	 * result for such a fragment.
	 */
	public static final int NOREQUESTCODE=-100000;
	
	private int requestCode=NOREQUESTCODE;
	
	private Intent data=null;
	
	public NavigationFragment() {
		super();
	}
	
	
	@Override
	public INavigation getNavigation() {
		return navigation;
	}

	@Override
	public void setNavigation(INavigation navigation) {
		this.navigation = navigation;
	}
	
	@Override
	public void finish(){
		finishView(this);
	}
	
	@Override
	public void pushView(IBaseView view, Map<String,Object> args) {
		if(navigation!=null){
			navigation.pushView(view, args);
		}
	}

	@Override
	public void pushView(IBaseView view,  Map<String,Object> args,int requestCode) {
		if(navigation!=null){
			navigation.pushView(view, args,requestCode);
		}
	}

	@Override
	public boolean popView() {
		if(navigation!=null){
			return navigation.popView();
		}else{
			return false;
		}
	}

	@Override
	public IBaseView getCurrentView() {
		if(navigation!=null){
			return navigation.getCurrentView();
		}else{
			return null;
		}
	}


	@Override
	public void finishView(IBaseView view) {
		if(navigation!=null){
			navigation.finishView(view);
		}
	}

	/**
	 * Back pops the stack by default. It returns false when fewer than two fragments are stacked
	 * or no navigation is set, which lets the activity handle back itself.
	 */
	@Override
	public boolean onBackPressed() {
		return popView();
	}

	public int getRequestCode() {
		return requestCode;
	}

	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}


	public Intent getData() {
		return data;
	}


	public void setData(Intent data) {
		this.data = data;
	}
	
	/**
	 * Must be called before finishing; the activity reads these values as it removes this fragment
	 * and passes them to onResult of the fragment below.
	 */
	public void setResult(int resultCode,Intent data){
		setResultCode(resultCode);
		setData(data);
	}


	/**
	 * By default this only prints the codes; subclasses override it to handle results from
	 * fragments they pushed with a request code.
	 */
	public void onResult(int requestCode,int resultCode,Intent data){
		System.out.println("####onResult"+getClass().getSimpleName()+" req:"+requestCode+" res:"+resultCode);
	}

	@Override
	public void finishPrevious() {
		if(navigation!=null){
			navigation.finishPrevious();
		}
	}
}
