/*
 * Hosts one of two fragments in frame_found_main, chosen by the int extra "foundFragment", and
 * passes every touch event to the registered IOnTouchListener objects before normal dispatch.
 * Other code adds and removes listeners through the register and unregister methods; touch events
 * then reach them as long as they stay registered.
 */
package com.jallalor.bid.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;

import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.fragment.FoundFragment;
import com.jallalor.bid.fragment.MaintenanceCareFragment;
import com.jallalor.bid.interfaceclass.IOnTouchListener;

import java.util.ArrayList;
import java.util.Iterator;

public class FragmentSaveActivity extends BaseActivity{
	private Fragment mContent;
	private FragmentManager manager;
	/**
	 * 10 is only the initial capacity; the list grows as more listeners register.
	 */
	private ArrayList<IOnTouchListener> onTouchListeners = new ArrayList<IOnTouchListener>(
			10);

	@Override
	public void initView(Bundle bundle) {
		setContentView(R.layout.activity_fragment_save);
		if (manager == null) {
			manager =getSupportFragmentManager();
		}
		int foundFragment=this.getIntent().getExtras().getInt("foundFragment");
		// Bundle.getInt yields 0 for an absent key, so a missing extra loads no fragment.
		loadFragment(foundFragment);
	}
/**
 * 根据跳转页面传入的标识加载对应的fragment
 * @param foundFragment	跳转传递过来的标识
 * <ul>
 * <li>1--发现</li>
 * <li>3--养车记录</li>
 * </ul>
 */
	private void loadFragment(int foundFragment) {
		// Values 1 and 3 load a fragment; other values leave the container empty.
		if(foundFragment==1){//发现
			mContent = new FoundFragment();
			// commit() schedules the replacement, so the fragment is attached after this method
			// returns.
			manager.beginTransaction().replace(R.id.frame_found_main, mContent).commit();
		}else if(foundFragment==3){//养车记录
			mContent = new MaintenanceCareFragment();
			FragmentTransaction transaction = manager.beginTransaction();
			transaction.replace(R.id.frame_found_main, mContent).commit();
		}
	}
	
	@Override
	public void setListener() {
		
	}
	/**
	 * Listeners are called in registration order. The event always continues to the normal
	 * dispatch afterwards, whatever the listeners do.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// 将触摸事件先分发给已注册的监听
		Iterator<IOnTouchListener> iterator = onTouchListeners.iterator();
		while (iterator.hasNext()) {
			IOnTouchListener listener = iterator.next();
			listener.onTouch(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	public void registerMyTouchListener(IOnTouchListener mIOnTouchListener) {
		onTouchListeners.add(mIOnTouchListener);
	}

	public void unregisterMyOnTouchListener(IOnTouchListener mIOnTouchListener) {
		// Removes one occurrence only, so a listener registered twice is called twice per event
		// and needs two unregister calls.
		onTouchListeners.remove(mIOnTouchListener);
	}

	@Override
	public void initData() {
		
		
	}
}
