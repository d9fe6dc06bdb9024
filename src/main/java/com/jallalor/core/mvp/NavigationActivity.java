/*
 * Keeps a stack of fragments and shows one at a time in the container set by setNavigationLayout,
 * hiding the old one rather than removing it. pushFragment adds a fragment, or, when it is already
 * stacked, finishes everything above it and shows it again. finishFragment removes a fragment,
 * shows the one below and passes its result back to it. Each NavigationFragment shown gets this
 * activity as its navigation, and back and key presses go to the current fragment first.
 * setNavigationLayout must be called before the first push.
 */
package com.jallalor.core.mvp;

import android.support.annotation.AnimRes;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;

import com.jallalor.core.mvp.base.AbsMVPActivity;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;
import com.jallalor.core.mvp.base.INavigation;

import java.util.Map;
import java.util.Stack;

public abstract class NavigationActivity<P extends IBasePresenter> extends AbsMVPActivity<P> implements INavigation{

	public NavigationActivity() {
		super();
	}

	/**
	 * The visible fragment; it stays null until the first push.
	 */
	private Fragment currentFragment=null;
	
	private Stack<Fragment> stack=new Stack<Fragment>();
	
	/**
	 * Animation resources for pushing (enter, exit) and for going back (popEnter, popExit). They
	 * stay 0, meaning no animation, until setNavigationCustomAnimations is called.
	 */
	private int enter=0;
	private int exit=0;
	private int popEnter=0;
	private int popExit=0;
	
	public Fragment getCurrentFragment() {
		return currentFragment;
	}
	
	private int navigationLayout;
	
	private void showFragment(Fragment fragment,int enter,int exit){
		if(fragment==null||fragment.equals(currentFragment))return;
		Fragment oldFragment=currentFragment;
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// pushFragment pushes before calling this method, so the first fragment appears without
		// animation and the second push is the first animated one.
		if(stack.size()>1){
			transaction.setCustomAnimations(enter, exit);
		}
		// The old fragment is hidden, not removed, so it keeps its state and a pop can show it
		// again.
		if(oldFragment!=null&&oldFragment.isAdded()){
			transaction.hide(oldFragment);
		}
		if(fragment!=null){
			if(!fragment.isAdded()) {
				transaction.add(navigationLayout, fragment);
				transaction.show(fragment);
			}else{
				transaction.show(fragment);
			}
			currentFragment=fragment;
			// Fragments shown here get this activity as their navigation, and their pushView,
			// finish and popView calls rely on it.
			if(currentFragment instanceof NavigationFragment){
				((NavigationFragment)currentFragment).setNavigation(this);
			}
		}
		// commitAllowingStateLoss lets the transaction run even after the activity's state has
		// been saved.
		transaction.commitAllowingStateLoss();
	
	}
	
	public void pushFragment(Fragment fragment,Map<String,Object> args){
		pushFragment(fragment, args, NavigationFragment.NOREQUESTCODE);
	}

	
	public void pushFragment(Fragment fragment,Map<String,Object> args,int requestCode){
		if(fragment!=null&&fragment instanceof NavigationFragment){
			NavigationFragment nf=(NavigationFragment)fragment;
			nf.setArgs(args);
			nf.setRequestCode(requestCode);
		}
		// Pushing a fragment that is already stacked jumps back to it. With stack [A,B,C], pushing
		// A finishes C and then B without showing their predecessors, then shows A with the pop
		// animations.
		int index=stack.indexOf(fragment);
		if(index!=-1){
			for(int i=stack.size()-1;i>index;i--){
				finishFragment(stack.get(i),false);
			}
			showFragment(fragment, popEnter, popExit);
		}else{
			stack.push(fragment);
			showFragment(fragment, enter, exit);
		}
	}
	
	public boolean popFragment(){
		
		// Returns false when fewer than two fragments are stacked, so a NavigationFragment's back
		// press falls through to the activity's own back handling.
		if(stack.size()>=2){
			finishFragment(currentFragment);
			return true;
		}else{
			return false;
		}
	}
	
	public void setNavigationCustomAnimations(@AnimRes int enter,@AnimRes int exit,@AnimRes int popEnter,@AnimRes int popExit){
		this.enter=enter;
		this.exit=exit;
		this.popEnter=popEnter;
		this.popExit=popExit;
	}
	
	public void setNavigationLayout(@IdRes int layout){
		navigationLayout=layout;
	}


	@Override
	public void onBackPressed() {
		Fragment c=getCurrentFragment();
		Log.d("NavigationActivity", "####onBackPressed:"+c);
		// The current fragment is asked first; the activity's default back runs only when the
		// fragment returns false.
		if(c!=null&&(c instanceof NavigationFragment)&&((NavigationFragment)c).onBackPressed()){
			return;
		}else{
			onBack();
		}
	}
	
	protected boolean onBack() {
		super.onBackPressed();
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		System.out.println("onKeyDown");
		Fragment c=getCurrentFragment();
		if(c!=null&&(c instanceof NavigationFragment)&&((NavigationFragment)c).onKeyDown(keyCode, event)){
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void finishFragment(Fragment fragment,boolean showPre){
		// With one fragment or none left, the whole activity finishes instead.
		if(stack.size()<=1){
			finish();
			return;
		}
		Fragment pre=null;
		int index=stack.indexOf(fragment);
		if(index>0){
			pre=stack.get(index-1);
		}
		// The previous fragment is shown only when the finished one is on screen; a fragment lower
		// in the stack is simply dropped.
		if(showPre&&fragment==currentFragment){
			showFragment(pre,popEnter,popExit);
		}
		if(fragment.isAdded()){
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.remove(fragment);
			transaction.commit();
		}
		stack.remove(fragment);
		// The finished fragment's result codes and data go to the fragment below it, but only if
		// it was pushed with a request code other than NOREQUESTCODE. The bottom fragment has no
		// predecessor, so no result is delivered for it.
		if(pre!=null&&(fragment instanceof NavigationFragment)){
			NavigationFragment nf=(NavigationFragment)fragment;
			if(nf.getRequestCode()!=NavigationFragment.NOREQUESTCODE&&(pre instanceof NavigationFragment)){
				((NavigationFragment)pre).onResult(nf.getRequestCode(), nf.getResultCode(), nf.getData());
			}
		}
	}
	
	public void finishFragment(Fragment fragment){
		finishFragment(fragment, true);
	}
	
	@Override
	public void pushView(IBaseView view, Map<String, Object> args) {
		if(view!=null&&view instanceof Fragment){
			pushFragment((Fragment)view, args);
		}
	}

	@Override
	public void pushView(IBaseView view, Map<String, Object> args,
			int requestCode) {
		if(view!=null&&view instanceof Fragment){
			pushFragment((Fragment)view, args,requestCode);
		}
	}

	@Override
	public boolean popView() {
		return popFragment();
	}

	@Override
	public IBaseView getCurrentView() {
		if(getCurrentFragment() instanceof IBaseView){
			return (IBaseView) getCurrentFragment();
		}else {
			return null;
		}
	}
	
	@Override
	public void finishView(IBaseView view) {
		if(view!=null&&view instanceof Fragment){
			finishFragment((Fragment)view);
		}
	}


	public Stack<Fragment> getStack() {
		return stack;
	}

	public void setStack(Stack<Fragment> stack) {
		this.stack = stack;
	}

	/**
	 * 结束前面的fragment
	 */
	@Override
	public void finishPrevious() {
		// Finishes every fragment below the current one, from just below it down to index 0,
		// without showing any of them. The current fragment then sits at the bottom of the stack.
		int index=stack.indexOf(currentFragment);
		if(index!=-1){
			for(int i=index-1;i>=0;i--){
				finishFragment(stack.get(i),false);
			}
		}
	}

	@Override
	public INavigation getNavigation() {
		return this;
	}

	@Override
	public void setNavigation(INavigation navigation) {
		
	}

}
