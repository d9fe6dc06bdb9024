/*
 * Base for the app's screens. onCreate hides the title bar, caches the context and user name, then
 * calls the subclass hooks initView, setListener and initData in that order. Title-bar helpers
 * look up header views by id on first use and cache them in fields, so the layout must contain
 * those ids. Two location starters share one BdLocationHelper field, which stopLocation pauses;
 * their callbacks write the position into fields and preferences. Touches outside a focused
 * EditText hide the soft keyboard, and the network callback methods are empty defaults for
 * subclasses to override.
 */
package com.jallalor.bid.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.BdLocationHelper;
import com.jallalor.bid.interfaceclass.NetResponseCallBack;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.ViewColor;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.core.mvp.base.IBasePresenter;

import java.lang.reflect.Field;

public abstract class BaseActivity<P extends IBasePresenter> extends com.jallalor.cly.base.BaseActivity<P> implements OnClickListener, NetResponseCallBack{
	/**
	 * Same object as this, set in onCreate; returned by getActivity.
	 */
	public BaseActivity activity;
	protected Context context;
	protected String TAG = getClass().getName();
	public SharedFileUtils mSharedFileUtils;
	/**
	 * Read once in onCreate, so a later login is not reflected until the activity is created
	 * again.
	 */
	protected String user;
	protected String location_me;
	protected LinearLayout linearRight;
	protected LinearLayout linearTitle;
	protected LinearLayout linearMaintainTitle;
	protected LinearLayout linearMaintainBack;
	protected LinearLayout linearMaintainRight;
	protected TextView tvCancle;
	protected TextView tvMainTainTitle;
	protected TextView bnRight;
	protected TextView tvMaintainRight;
	protected TextView tvMainTitle;
	/**
	 * Set through setInterception for subclasses to consult.
	 */
	protected boolean isInterception=false;
	/**
	 * Province, city and district from the last fix accepted by startLocation; they stay empty
	 * strings until one arrives.
	 */
	protected String provinceSf="";
	protected String citySf="";
	protected String regionSf="";
	private LinearLayout linearBack;
	private ImageView ivBack;
	private ImageView ivMaintainBack;
	private ImageView ivRight;
	private ImageView ivMaintainRight;
	protected FragmentBackListener backListener;	
	/**
	 * Last known position, written by both location callbacks; null before the first fix.
	 */
	public LatLng meLatLng;
	/**
	 * Sentinel for setActionBar meaning the layout's own left icon is kept.
	 */
	public final static int DEF_LEFT_ICON = -1;//左上角图标 默认
	
	/**
	 * Shared by startLocation and setLocation. Starting either one replaces the reference, so
	 * stopLocation pauses only the most recently started helper.
	 */
	private BdLocationHelper mBdLocationHelper;
	private static IModel model;
	/**
	 * Lazily creates one OkttpModel shared by all activities. The second null check inside the
	 * lock keeps two threads that both saw null from each creating a model.
	 */
	public static IModel getModel(){
		if(null == model){
			synchronized (BaseActivity.class){
				if (null == model){
					model = new OkttpModel();
				}
			}
		}
		return model;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before any content is set, so it runs ahead of super.onCreate and initView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		context=this;
		activity=this;
		this.mSharedFileUtils = SharedFileUtils.getInstance(this);
		user = mSharedFileUtils.getUserName();
		// Views are built first so setListener can attach to them; initData runs last.
		initView(savedInstanceState);
		setListener();
		initData();
	}
	public void startLocation(Context context){
		mBdLocationHelper = BdLocationHelper.builder().
				withContext(context).
				withOnReceiveLocationCallBack(new BdLocationHelper.OnReceiveLocationCallBack() {
					@Override
					public void onReceiveLocation(BDLocation bdLocation) {
						// Fixes without an address or city are dropped, so the fields keep their
						// previous values.
						if(bdLocation==null||bdLocation.getAddrStr()==null||bdLocation.getCity()==null){
							   return;
						  }
						location_me=bdLocation.getAddrStr();
						provinceSf=bdLocation.getProvince();
						citySf=bdLocation.getCity();//获取城市
						regionSf=bdLocation.getDistrict();//获取区县
						// Stored as "lat,lon": a fix at 31.2, 121.4 is saved as "31.2,121.4".
						mSharedFileUtils.setMineAddressLatLon(String.valueOf(bdLocation.getLatitude()+",")+String.valueOf(bdLocation.getLongitude()));
						meLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
					}
				}).
				build();
		// Fixes keep reaching the callback until stopLocation pauses the helper.
		mBdLocationHelper.onStart();
	}
	@SuppressLint("ShowToast")
	public void setLocation(final BaiduMap mBaiduMap) {  
        // Turns on the map's my-location layer so the data set in the callback is drawn.
        mBaiduMap.setMyLocationEnabled(true);  
        mBdLocationHelper = BdLocationHelper.builder().
				withContext(context).
				withOnReceiveLocationCallBack(new BdLocationHelper.OnReceiveLocationCallBack() {
					@Override
					public void onReceiveLocation(BDLocation bdLocation) {
						if (bdLocation == null) {
							return;
						}
						LatLng lat_lon = new LatLng(bdLocation.getLatitude(),
								bdLocation.getLongitude());
						meLatLng=lat_lon;
						try {
							// Uses the fix's radius as the accuracy and a fixed direction of 100.
							// A failure here is only printed, and meLatLng already holds the new
							// position.
							MyLocationData locData = new MyLocationData.Builder().accuracy(
									bdLocation.getRadius())
									.direction(100).latitude(
											lat_lon.latitude)
									.longitude(lat_lon.longitude).build();
							mBaiduMap.setMyLocationData(locData);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).
				build();
		mBdLocationHelper.onStart();
        

    } 
	protected void stopLocation(){
		if(mBdLocationHelper!=null){
			mBdLocationHelper.onPause();
		}
	}

	@Override
	public void onClick(View v) {}
	/**
	 * Binds the maintenance-style header. Each element is shown only when its argument is given
	 * (leftIcon other than DEF_LEFT_ICON, non-empty text), and only the flagged areas route clicks
	 * to onClick. If the layout lacks these ids, the first use of a missing view throws; the
	 * exception is caught and logged instead of propagating.
	 */
	protected void setActionBar(int leftIcon, String centerTitle, String rightContent,boolean backClickFlag,boolean rightClickFlag){
		try {
			ivMaintainBack=(ImageView) findViewById(R.id.ivMaintainBack);
			tvMainTainTitle=(TextView) findViewById(R.id.tvMainTainTitle);
			tvMaintainRight=(TextView) findViewById(R.id.tvMaintainRight);
			linearMaintainBack=(LinearLayout) findViewById(R.id.linearMaintainBack);
			linearMaintainRight=(LinearLayout) findViewById(R.id.linearMaintainRight);
			if(DEF_LEFT_ICON!=leftIcon){
				ivMaintainBack.setImageResource(leftIcon);
				ivMaintainBack.setVisibility(View.VISIBLE);
			}
			if(!TextUtils.isEmpty(centerTitle)){
				tvMainTainTitle.setText(centerTitle);
				tvMainTainTitle.setVisibility(View.VISIBLE);
			}
			if(!TextUtils.isEmpty(rightContent)){
				tvMaintainRight.setText(rightContent);
				tvMaintainRight.setVisibility(View.VISIBLE);
			}
			if(backClickFlag){

				linearMaintainBack.setOnClickListener(this);
			}
			if(rightClickFlag){
				linearMaintainRight.setOnClickListener(this);
			}
		} catch (Exception e) {
			Log.d("Tag", "please add actionBarLayout in "+activity.getClass().getSimpleName()+" Layout");
			e.printStackTrace();
		}
	}
	/**
	 * Finds tvMainTitle on the first call and reuses it afterwards; the setters and getter below
	 * cache their views the same way.
	 */
	protected void setBAMainTitle(String title){
		if (tvMainTitle!=null) {
			tvMainTitle.setText(title);
		}else {
			tvMainTitle=(TextView) findViewById(R.id.tvMainTitle);
			tvMainTitle.setText(title);
		}
	}
	protected void setBAMainTainTitle(String title){
		if (tvMainTainTitle!=null) {
			tvMainTainTitle.setText(title);
		}else {
			tvMainTainTitle=(TextView) findViewById(R.id.tvMainTainTitle);
			tvMainTainTitle.setText(title);
		}
	}
	/**
	 * Unlike the title setters, this also makes the icon visible every time.
	 */
	protected void setBack(int id){
		if (ivBack!=null) {
			ivBack.setImageResource(id);
		}else {
			ivBack=(ImageView) findViewById(R.id.ivBack);
			ivBack.setImageResource(id);
		}
		ivBack.setVisibility(View.VISIBLE);
	}
	protected void setBAMainTainBack(int id){
		if (ivMaintainBack!=null) {
			ivMaintainBack.setImageResource(id);
		}else {
			ivMaintainBack=(ImageView) findViewById(R.id.ivMaintainBack);
			ivMaintainBack.setImageResource(id);
		}
		ivMaintainBack.setVisibility(View.VISIBLE);
	}
	
	protected void setBAMainTainRight(int id){
		if (ivMaintainRight!=null) {
			ivMaintainRight.setImageResource(id);
		}else {
			ivMaintainRight=(ImageView) findViewById(R.id.ivMaintainRight);
			ivMaintainRight.setImageResource(id);
		}
		ivMaintainRight.setVisibility(View.VISIBLE);
	}
	protected void setBackButton(String title){
		if (tvCancle!=null) {
			tvCancle.setText(title);
		}else {
			tvCancle.setText(title);
		}
	}
	/**
	 * 设置左按钮是否显示
	 */
	protected void setLeftButtonVisibility(){
		if (tvCancle!=null) {
			tvCancle.setVisibility(View.VISIBLE);
		}else {
			tvCancle.setVisibility(View.VISIBLE);
		}
	}
	protected void setRightImage(int id){
		if (ivRight!=null) {
			ivRight.setImageResource(id);
			ivRight.setVisibility(View.VISIBLE);
		}else {
			ivRight=(ImageView) findViewById(R.id.ivRight);
			ivRight.setImageResource(id);
			ivRight.setVisibility(View.VISIBLE);
		}
	}
	protected void setBARightButton(String title){
		if (bnRight!=null) {
			bnRight.setText(title);
			bnRight.setVisibility(View.VISIBLE);
		}else {
			bnRight=(TextView) findViewById(R.id.tvRight);
			bnRight.setText(title);
			bnRight.setVisibility(View.VISIBLE);
		}
	}
	protected void setBAMaintainRightText(String title){
		if (tvMaintainRight!=null) {
			tvMaintainRight.setText(title);
		}else {
			tvMaintainRight=(TextView) findViewById(R.id.tvMaintainRight);
			tvMaintainRight.setText(title);
		}
		tvMaintainRight.setVisibility(View.VISIBLE);
	}
	/**
	 * Finds and caches the right header view on first use, then returns its current text.
	 */
	protected String getBARightButton(){
		if (bnRight!=null) {
			return bnRight.getText().toString();
		}else {
			bnRight=(TextView) findViewById(R.id.tvRight);
			return bnRight.getText().toString();
		}
	}
	protected void setBARightButtonColor(int id){
		if (bnRight!=null) {
			bnRight.setTextColor(id);
		}else {
			bnRight=(TextView) findViewById(R.id.tvRight);
			bnRight.setTextColor(id);
		}
	}
	/**
	 * Acts only if bnRight was already found by another helper; otherwise the call does nothing.
	 */
	protected void setRightButtonTextSize(int textsize){
		if (bnRight!=null) {
			bnRight.setTextSize(textsize);
		}
		
	}
	protected void setTitleLeftListener(){
		if (linearBack!=null) {
			linearBack.setOnClickListener(this);
		}else {
			linearBack=(LinearLayout) findViewById(R.id.linearBack);
			linearBack.setOnClickListener(this);
		}
	}
	/**
	 * Same as setBackClick for the maintenance header: caches linearMaintainBack and routes its
	 * clicks to onClick.
	 */
	protected void setBALeftMaintainListener(){
		if (linearMaintainBack!=null) {
			linearMaintainBack.setOnClickListener(this);
		}else{
			linearMaintainBack=(LinearLayout) findViewById(R.id.linearMaintainBack);
			linearMaintainBack.setOnClickListener(this);
		}
	}
	protected void setBARightMaintainListener(){
		if (linearMaintainRight!=null) {
			linearMaintainRight.setOnClickListener(this);
		}else{
			linearMaintainRight=(LinearLayout) findViewById(R.id.linearMaintainRight);
			linearMaintainRight.setOnClickListener(this);
		}
	}
	protected void setTitleRightListener(){
		if (linearRight!=null) {
			linearRight.setOnClickListener(this);
		}else {
			linearRight=(LinearLayout) findViewById(R.id.linearRight);
			linearRight.setOnClickListener(this);
		}
	}
	protected void setBATitleColor(int color){
		if (tvMainTitle!=null) {
			tvMainTitle.setTextColor(color);
		}else{
			tvMainTitle=(TextView) findViewById(R.id.tvMainTitle);
			tvMainTitle.setTextColor(color);
		}
	}
	protected void setBATitleBackColor(int color){
		if (linearTitle!=null) {
			linearTitle.setBackgroundColor(color);
		}else{
			linearTitle=(LinearLayout) findViewById(R.id.linearTitle);
			linearTitle.setBackgroundColor(color);
		}
	}

	/**
	 * From API 19 on, makes the status bar translucent and sizes the ll_bar spacer to the status
	 * bar height so content starts below the bar.
	 */
	protected void initState() {
		if(Build.VERSION.SDK_INT >= 19){
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			LinearLayout ll = (LinearLayout) findViewById(R.id.ll_bar);
			ll.setVisibility(View.VISIBLE);
			int statusbarHeight = getStatusBarHeight();
			LinearLayout.LayoutParams layoutParams = (LayoutParams) ll.getLayoutParams();
			layoutParams.height = statusbarHeight;
			ll.setLayoutParams(layoutParams);
		}

	}
	/**
	 * Same as initState() but also paints the spacer with color.
	 */
	protected void initState(int color) {
		if(Build.VERSION.SDK_INT >= 19){
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			LinearLayout ll = (LinearLayout) findViewById(R.id.ll_bar);
			ll.setVisibility(View.VISIBLE);
			int statusbarHeight = getStatusBarHeight();
			LinearLayout.LayoutParams layoutParams = (LayoutParams) ll.getLayoutParams();
			layoutParams.height = statusbarHeight;
			ll.setBackgroundColor(color);
			ll.setLayoutParams(layoutParams);
		}

	}
	/**
	 * Reads the internal status_bar_height resource id by reflection and converts it to pixels.
	 * Returns 0 if any step fails, which leaves the spacer zero pixels high.
	 */
	protected int getStatusBarHeight() {
		try {
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int resourceId = Integer.parseInt(field.get(obj).toString());
			return getResources().getDimensionPixelSize(resourceId);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	protected void setStatusBarColor(int colorId){
		ViewColor.setColor(this,colorId);
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideKeyboard(v, ev)) {
				hideKeyboard(v.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
	 *
	 * @param v
	 * @param event
	 * @return
	 */
	private boolean isShouldHideKeyboard(View v, MotionEvent event) {
		// Compares the touch with the EditText's window bounds, with edges exclusive. For example,
		// a field at left 0, top 100, 200 wide and 50 high has bottom 150, so a touch at y 160 is
		// outside and the keyboard is hidden.
		if (v != null && (v instanceof EditText)) {
			int[] location = {0, 0};
			v.getLocationInWindow(location);
			int left = location[0], top = location[1], bottom = top + v.getHeight(), right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 点击EditText的事件，忽略它。
				return false;
			} else {
				return true;
			}
		}
		// 如果焦点不是EditText则忽略
		return false;
	}

	/**
	 * 获取InputMethodManager，隐藏软键盘
	 *
	 * @param token
	 */
	private void hideKeyboard(IBinder token) {
		// A null token means there is no focused window, so nothing is hidden.
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	/**
	 * Called from onCreate after super.onCreate, before setListener and initData.
	 */
	public abstract void initView(Bundle savedInstanceState);
	public abstract void initData();
	public abstract void setListener();


	/**
	 * @return the acitivity
	 */
	public BaseActivity getActivity() {
		return activity;
	}

	public void setInterception(boolean isInterception) {
		this.isInterception = isInterception;
	}
	public void setBackListener(FragmentBackListener listener) {
		this.backListener = listener;
	}
	/**
	 * Logged in means a token is stored and the saved user name differs from the literal compared
	 * here.
	 */
	public boolean isLogin(){
		String userName=SharedFileUtils.getInstance(activity).getUserName();
		return !TextUtils.isEmpty(SharedFileUtils.getToken()) && !"288320477624025094".equals(userName);
	}

	/**
	 * Empty NetResponseCallBack defaults; subclasses override the ones they need.
	 */
	@Override
	public void onStart(boolean isOpenLoad) {

	}

	@Override
	public void onSuccess(String s, int result_code) {

	}

	@Override
	public void onFailure(boolean hasNet) {

	}

	@Override
	public void onFinish(boolean beCancelled) {

	}

	@Override
	public void onProgress(int total, int current) {

	}

	@Override
	public void onCancel() {

	}

	/**
	 * Supplies no presenter; subclasses that use one override this.
	 */
	@Override
	public P providerPresenter() {
		return null;
	}
}
