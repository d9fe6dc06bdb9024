/*
 * Feeds a ViewPager of map cards from one of four sub-adapters, picked by the actionCode given at
 * construction; the four free-check codes all go to FreeCheckMapAdapter. Pages form a loop:
 * getCount reports the data count plus two, instantiateItem folds each page index back into the
 * data with a modulo, and finishUpdate jumps the pager from either end page to its twin inside the
 * range without animation. destroyItem appends removed pages to mViewCache, which is handed to the
 * sub-adapter on every instantiateItem call. notifyDataSetChanged and getItemPosition share
 * mChildCount so that a refresh rebuilds the shown pages.
 */
package com.jallalor.bid.adapter.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallalor.bid.activity.GoldMapActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.view.SelectNavPopupWindow2;

import java.util.LinkedList;

public class GoldViewPagerAdapter extends PagerAdapter{

	/**
	 * Receives every page view that destroyItem removes; it is passed to the sub-adapter's
	 * instantiateItem, and SelfCheckMapAdapter receives it without reading it.
	 */
	private LinkedList<View> mViewCache = null;
	/**
	 * Number of upcoming getItemPosition calls that still answer POSITION_NONE;
	 * notifyDataSetChanged resets it to getCount.
	 */
	private int mChildCount = 0;
	private Context context;
	private GoldShopMapAdapter mGoldShopMapAdapter;
	private GoldTechnicianMapAdapter mGoldTechnicianMapAdapter;
	private FreeCheckMapAdapter mFreeCheckMapAdapter;
	private SelfCheckMapAdapter mSelfCheckMapAdapter;
	private int autoIcon;
	private int actionCode;
	private SelectNavPopupWindow2 menuWindow;
	private ViewPager mViewPager;


	public GoldViewPagerAdapter(Context context, int actionCode, GoldShopMapAdapter mGoldShopMapAdapter, GoldTechnicianMapAdapter mGoldTechnicianMapAdapter
			, FreeCheckMapAdapter mFreeCheckMapAdapter, SelfCheckMapAdapter mSelfCheckMapAdapter
			, ViewPager mViewPager) {
		this.context = context;
		this.actionCode = actionCode;
		this.mGoldShopMapAdapter = mGoldShopMapAdapter;
		this.mGoldTechnicianMapAdapter = mGoldTechnicianMapAdapter;
		this.mFreeCheckMapAdapter = mFreeCheckMapAdapter;
		this.mSelfCheckMapAdapter = mSelfCheckMapAdapter;
		mViewCache = new LinkedList<>();
		this.mViewPager = mViewPager;
	}

	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		View view = (View) object;
		container.removeView(view);
		mViewCache.add(view);
	}

	@SuppressLint({ "InflateParams", "SetTextI18n" })
	@Override
	public Object instantiateItem(@NonNull ViewGroup container, int position) {
		View itemView = null;
		// Folds the looped page index into the data range, so with 3 items pages 0..4 map to items
		// 0,1,2,0,1. An empty list makes getCount return 0, so the pager asks for no page and this
		// modulo never runs with a zero divisor.
		position %= getCountPger();
		switch (actionCode){
			case GoldMapActivity.ACTION_CODE_GOLDSHOP:
				itemView = mGoldShopMapAdapter.instantiateItem(container, position, mViewCache);
				break;
			case GoldMapActivity.ACTION_CODE_TECHNICIAN:
				itemView = mGoldTechnicianMapAdapter.instantiateItem(container, position, mViewCache);
				break;
			case GoldMapActivity.ACTION_CODE_SELFCHECK:
				itemView = mSelfCheckMapAdapter.instantiateItem(container, position, mViewCache);
				break;
			case GoldMapActivity.ACTION_CODE_FREECHECK:
			case GoldMapActivity.ACTION_CODE_FREECHECK_CREATEBID:
			case GoldMapActivity.ACTION_CODE_FREECHECK_REAPOINT:
			case GoldMapActivity.ACTION_CODE_FREECHCK_NODATA:
				itemView = mFreeCheckMapAdapter.instantiateItem(container, position, mViewCache);
				break;
		}
		// The sub-adapter only builds the view; it is attached to the container at full size here,
		// and the same object is returned so isViewFromObject can match it by identity.
		container.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return itemView;
	}

	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		// Two extra pages pad the real items for the wrap-around; an empty list yields 0 rather
		// than 2, so no pages are created.
		return getCountPger() == 0? 0:getCountPger()+2;
	}

	private int getCountPger() {
		int count = 0;
		switch (actionCode){
			case GoldMapActivity.ACTION_CODE_GOLDSHOP:
				count = mGoldShopMapAdapter.getCount();
				break;
			case GoldMapActivity.ACTION_CODE_TECHNICIAN:
				count = mGoldTechnicianMapAdapter.getCount();
				break;
			case GoldMapActivity.ACTION_CODE_SELFCHECK:
				count = mSelfCheckMapAdapter.getCount();
				break;
			case GoldMapActivity.ACTION_CODE_FREECHECK:
			case GoldMapActivity.ACTION_CODE_FREECHECK_CREATEBID:
			case GoldMapActivity.ACTION_CODE_FREECHECK_REAPOINT:
			case GoldMapActivity.ACTION_CODE_FREECHCK_NODATA:
				count = mFreeCheckMapAdapter.getCount();
				break;
		}
		return count;
	}

	/**
	 * 设置当前页面item刷新      刷新界面需要的方法  当viewpager需要刷新数据时 */
	@Override
	public int getItemPosition(@NonNull Object object) {
		// Each call after notifyDataSetChanged uses up one unit of mChildCount, so the first
		// getCount items asked about are reported as gone and rebuilt with fresh data; later calls
		// fall back to the default, which keeps the page.
		if (mChildCount > 0) {
			mChildCount --;
			return POSITION_NONE;
		}
		return super.getItemPosition(object);
	}

	@Override
	public void notifyDataSetChanged() {
		// Must be set before super.notifyDataSetChanged, because that call is what triggers the
		// getItemPosition queries.
		mChildCount = getCount();
		super.notifyDataSetChanged();

	}

	@Override
	public void finishUpdate(@NonNull ViewGroup container) {
		// With 3 items the last page is 4, and it is replaced by page 1, which shows the same item
		// (4 % 3 == 1). Page 0 is replaced by page 3, and both show item 0. smoothScroll is false,
		// so the jump is not animated.
		int currentPosition = mViewPager.getCurrentItem();
		if (currentPosition == this.getCountPger()+2-1 ) {
			mViewPager.setCurrentItem(1, false);
		}else if (currentPosition == 0) {
			mViewPager.setCurrentItem(getCountPger(), false);
		}
	}

	/**
	 * 		设为预约成功
	 */
	private void setFreeCheckOrderFinishDialog() {
		PromptDialog.showFreeCheckOrderFinish(context, context.getString(R.string.free_check_shops_appoint_success));
	}

	private class ViewHolderGoldTechnician {
		private ImageView ivCerIconItemPS;
		private ImageView ivHeadIconItemPS;
		private TextView tvAgeItemPS;
		private TextView tvNameItemPS;
		private TextView tvRepairItemPS;
		private TextView tvDistanceItemPS;
		private TextView tvServiceGradeItemPS;
		private TextView tvGradeItemPS;
		private TextView tvAutoGrapItemPS;
	}

}
