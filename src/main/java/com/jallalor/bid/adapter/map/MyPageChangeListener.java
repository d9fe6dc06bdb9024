/*
 * Keeps the map markers in step with the card pager. When a page is selected, its looped index is
 * folded back into the data range and stored in postionCurrent, and the matching marker gets the
 * large icon and a map animation. When the pager starts settling after a swipe, the marker at the
 * stored index is set back to the small icon. actionCode picks which adapter supplies positions,
 * categories and counts, with the four free-check codes sharing FreeCheckMapAdapter. listMarker is
 * read with the same data index as the adapters.
 */
package com.jallalor.bid.adapter.map;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.jallalor.bid.activity.GoldMapActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.share.BaiduInfo;
import com.jallalor.bid.utils.LogicUtils;

import java.util.List;

public class MyPageChangeListener implements ViewPager.OnPageChangeListener{

	private int actionCode;
	private GoldShopMapAdapter mGoldShopMapAdapter;
	private GoldTechnicianMapAdapter mGoldTechnicianMapAdapter;
	private FreeCheckMapAdapter mFreeCheckMapAdapter;
	private SelfCheckMapAdapter mSelfCheckMapAdapter;
	private BaiduMap baiduMap;
	private int postionCurrent = 0;
	private ViewPager viewPager;
	private List<Marker> listMarker;

    public MyPageChangeListener(int actionCode, GoldShopMapAdapter mGoldShopMapAdapter
			, GoldTechnicianMapAdapter mGoldTechnicianMapAdapter, FreeCheckMapAdapter mFreeCheckMapAdapter, SelfCheckMapAdapter mSelfCheckMapAdapter, BaiduMap baiduMap
			, List<Marker> listMarker, ViewPager viewPager) {
		this.actionCode = actionCode;
		this.mGoldShopMapAdapter = mGoldShopMapAdapter;
		this.mGoldTechnicianMapAdapter = mGoldTechnicianMapAdapter;
		this.mFreeCheckMapAdapter = mFreeCheckMapAdapter;
		this.mSelfCheckMapAdapter = mSelfCheckMapAdapter;
		this.baiduMap = baiduMap;
		this.viewPager = viewPager;
		this.listMarker = listMarker;
	}

	/**
	 * Sets the index whose marker the next SETTLING state turns back to the small icon;
	 * onPageSelected overwrites it.
	 */
	public void setCurrentDataPosition(int position){
		this.postionCurrent = position;
	}

	/** 改变状态 */
	@Override
	public void onPageScrollStateChanged(int arg0) {
		switch (arg0) {
			// 滑动结束时恢复当前位置的小图标
			case ViewPager.SCROLL_STATE_SETTLING:
				// Uses the index postionCurrent holds when settling begins, the one last stored by
				// onPageSelected or setCurrentDataPosition, so that marker drops back to its small
				// icon.
				setScrollMapIcon(postionCurrent, true, listMarker);
				break;
			case ViewPager.SCROLL_STATE_DRAGGING:
				break;
			case ViewPager.SCROLL_STATE_IDLE:
				break;
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {	}

	/** 正被选中 */
	@Override
	public void onPageSelected(int arg0) {
		// Page indexes run past the data because of the two padding pages; with 3 items, page 4
		// becomes index 1. A count of 0 would make this modulo throw, so pages must exist only
		// when there is data.
		postionCurrent = arg0%getlengthPage(actionCode);
		setScrollMapIcon(postionCurrent, false, listMarker);
    }

	/** 根据界面事件改变Icon
	 * @param postion		位置
	 * @param isScrolling 	true 拖动中； false 停留时
	 */
	private void setScrollMapIcon(int postion, boolean isScrolling, List<Marker> listMarker) {
		// -1 marks that no case matched; it leaves the marker unchanged, as does a null latLng
		// from an empty list or unparsable GPS.
		int autoIcon = -1;
		LatLng latLng = null;
		// Scrolling picks the small icon and resting picks the big one; for shops, technicians and
		// free checks the drawable also depends on the item's category through LogicUtils.
		switch (actionCode){
			case GoldMapActivity.ACTION_CODE_GOLDSHOP:
				latLng = mGoldShopMapAdapter.getLatLng(postion);
				if (isScrolling)	//滚动时
					autoIcon = LogicUtils.getLocationMapGoldShops(mGoldShopMapAdapter.getGoldShopsCategory(postion));
				else //停留时
					autoIcon = LogicUtils.getLocationMapGoldShopsBig(mGoldShopMapAdapter.getGoldShopsCategory(postion));
				break;
			case GoldMapActivity.ACTION_CODE_TECHNICIAN:
				latLng = mGoldTechnicianMapAdapter.getLatLng(postion);
				if (isScrolling)
					autoIcon = LogicUtils.getLocationMapGoldTechinician(mGoldTechnicianMapAdapter.getGoldTechnicianCategory(postion));
				else//停留时
					autoIcon = LogicUtils.getLocationMapGoldTechinicianBig(mGoldTechnicianMapAdapter.getGoldTechnicianCategory(postion));
				break;
			case GoldMapActivity.ACTION_CODE_SELFCHECK:
				latLng = mSelfCheckMapAdapter.getLatLng(postion);
				if (isScrolling){
					autoIcon = R.drawable.location_self_check;
				}else {
					autoIcon = R.drawable.location_self_check_big;
				}
				break;
			case GoldMapActivity.ACTION_CODE_FREECHECK:
			case GoldMapActivity.ACTION_CODE_FREECHECK_CREATEBID:
			case GoldMapActivity.ACTION_CODE_FREECHECK_REAPOINT:
			case GoldMapActivity.ACTION_CODE_FREECHCK_NODATA:
				latLng = mFreeCheckMapAdapter.getLatLng(postion);
				if (isScrolling)
					autoIcon = LogicUtils.getLocationMapGoldShops(mFreeCheckMapAdapter.getGoldShopsCategory(postion));
				else
					autoIcon = LogicUtils.getLocationMapGoldShopsBig(mFreeCheckMapAdapter.getGoldShopsCategory(postion));
				break;
            default:
                break;
		}
		if (latLng != null && autoIcon != -1) {
			// The marker is fetched at the data index, so listMarker must hold one entry per item
			// in the same order; markers with an empty title are left alone.
			Marker marker = listMarker.get(postion);
			if (marker != null && !TextUtils.isEmpty(marker.getTitle())) {
				marker.setIcon(BitmapDescriptorFactory.fromResource(autoIcon));
				// Only the resting state animates: BaiduInfo builds an animation for latLng, and a
				// null result skips it but keeps the new icon.
				if (!isScrolling) {
					Animation mAnimation = BaiduInfo.getTransformation(baiduMap, latLng);
					if (mAnimation != null) {
						marker.setAnimation(mAnimation);
						marker.startAnimation();
					}
				}
			}
		}
	}

	private int getlengthPage(int actionCode){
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

}
