/*
 * Supplies the self-check pile cards and coordinates for the map pager, over a list of
 * SelfDetectPileBean passed to build. getCount and getLatLng let the pager and page listener size
 * the loop and place markers, while instantiateItem inflates one card per call and wires its two
 * buttons. The collection button shows a progress dialog and calls collectionPile, which sends the
 * request off the main thread. Back on the main thread it dismisses the dialog, updates the bean's
 * collection flag on success and posts a selfCheckCollectionUpDate event. The navigation button
 * opens SelectNavPopupWindow2 with the pile's coordinates.
 */
package com.jallalor.bid.adapter.map;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.view.SelectNavPopupWindow2;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.detection.SelfDetectPileBean;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.common.evenbus.EvenTag;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelfCheckMapAdapter {

	private BaseActivity activity;
	private List<SelfDetectPileBean> mSelfDetectPileBeanList;
	private SelectNavPopupWindow2 menuWindow;

	private SelfCheckMapAdapter(BaseActivity activity, List<SelfDetectPileBean> mSelfDetectPileBeanList) {
		this.activity = activity;
		this.mSelfDetectPileBeanList = mSelfDetectPileBeanList;
	}

	public static SelfCheckMapAdapter build(BaseActivity activity, List<SelfDetectPileBean> mSelfDetectPileBeanList) {
		return new SelfCheckMapAdapter(activity, mSelfDetectPileBeanList);
	}

	/**
	 * Splits the bean's gps string on a comma and uses the first part as latitude and the second
	 * as longitude, so "30.5,114.3" gives LatLng(30.5, 114.3). Any failure, such as an index out
	 * of range, a null or comma-less string, or a non-numeric part, is caught and yields null, as
	 * does an empty or null list.
	 */
	public LatLng getLatLng(int position) {
		LatLng latLng = null;
		try {
			if (mSelfDetectPileBeanList != null && mSelfDetectPileBeanList.size() > 0){
				latLng = new LatLng(Double.parseDouble(mSelfDetectPileBeanList.get(position).getGps().split(",")[0])
						, Double.parseDouble(mSelfDetectPileBeanList.get(position).getGps().split(",")[1]));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return latLng;
	}

	public int getCount() {
		return mSelfDetectPileBeanList==null?0:mSelfDetectPileBeanList.size();
	}

	@SuppressLint({ "InflateParams", "SetTextI18n" })
	public View instantiateItem(@NonNull ViewGroup container, int position, LinkedList<View> mViewCache){
		// The bean is captured once here, so the collection click acts on the same object whose
		// flag collectionPile later updates.
		SelfDetectPileBean selfDetectPileBean = mSelfDetectPileBeanList.get(position);
		View itemView = LayoutInflater.from(activity).inflate(R.layout.map_item_self_check, null);
		SelfCheckViewHolder viewHolderSelfCheck = new SelfCheckViewHolder(itemView);
		viewHolderSelfCheck.tvCompanyName.setText(mSelfDetectPileBeanList.get(position).getAgency());
		viewHolderSelfCheck.tvAdress.setText(mSelfDetectPileBeanList.get(position).getAddress());
		viewHolderSelfCheck.tvDistance.setText(mSelfDetectPileBeanList.get(position).getDistance()+"KM");
		// The button label doubles as state: its tag stores the same text, and the click handler
		// compares the tag with 取消收藏 to choose between cancelling and collecting.
		String strCollection = mSelfDetectPileBeanList.get(position).getCollection()==1? "取消收藏":"收藏";
		viewHolderSelfCheck.btnConllection.setText(strCollection);
		viewHolderSelfCheck.btnConllection.setTag(strCollection);

		viewHolderSelfCheck.btnConllection.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Concatenating with an empty string turns a null tag into the text "null" instead
				// of throwing, which then takes the collect branch.
				String str = ""+v.getTag();
				activity.showProgressDialog(null, "");
				if ("取消收藏".equals(str)){
					collectionPile(false, selfDetectPileBean);
				}else {
					collectionPile(true, selfDetectPileBean);
				}
			}
		});
		// The raw gps string is stored on the button so the click handler can build the popup from
		// it.
		viewHolderSelfCheck.btnNavigation.setTag(mSelfDetectPileBeanList.get(position).getGps());
		viewHolderSelfCheck.btnNavigation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The coordinates are read from the tag at click time; a value with no comma
				// is ignored.
				String gps = ""+v.getTag();
				// 每次按当前条目的坐标创建导航窗口
				String[] latlng = gps.split(",");
				if (latlng.length < 2) {
					return;
				}
				menuWindow = new SelectNavPopupWindow2(activity,
						latlng[0], latlng[1]);
				menuWindow.showAtLocation(activity.getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
		return itemView;
	}

	/**
	 * @param isNeed true:收藏;false:取消收藏
	 */
	private void collectionPile(final boolean isNeed, final SelfDetectPileBean selfDetectPileBean) {
		// guid and userName come from the activity's shared-file storage and sn identifies the
		// pile; method names the server call, collect or cancel.
		HashMap<String, Object> httpParams = new HashMap<String, Object>(8);
		httpParams.put("guid", activity.mSharedFileUtils.getGuid());
		httpParams.put("userName", activity.mSharedFileUtils.getUserName());
		httpParams.put("sn", selfDetectPileBean.getSn());
		if (isNeed){
			httpParams.put("method", "ims.bid.detect.collectionPile");
		}else {
			httpParams.put("method", "ims.bid.detect.cancelCollection");
		}
		// The request runs on the io scheduler and its callbacks on the main thread, so they can
		// touch the dialog, toast and bean directly.
		BaseActivity.getModel().collectionPile(httpParams).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new HttpSubscriber<BaseBean>(activity, null, false){
					@Override
					public void onError(Throwable e) {
						super.onError(e);
						activity.dismissProgressDialog();
					}

					@Override
					public void onNext(BaseBean entry) {
						super.onNext(entry);
						activity.dismissProgressDialog();
						// Only the result code 10000 counts as success; any other result shows the
						// server message and leaves the bean's flag unchanged.
						if ("10000".equals(entry.getResult())){
							String str = isNeed? "收藏成功":"取消收藏成功";
							// The flag becomes 1 after collecting and 0 after cancelling, the same
							// values instantiateItem reads when labelling the button.
							selfDetectPileBean.setCollection(isNeed? 1:0);
							activity.showToast(str);
							EventBus.getDefault().post(EvenTag.build("selfCheckCollectionUpDate", null));
						}else {
							activity.showToast(""+entry.getMessage());
						}
					}
				});
	}

	class SelfCheckViewHolder {
		@BindView(R.id.tvCompanyName) TextView tvCompanyName;
		@BindView(R.id.tvAdress) TextView tvAdress;
		@BindView(R.id.tvDistance) TextView tvDistance;
		@BindView(R.id.btnConllection) TextView btnConllection;
		@BindView(R.id.btnNavigation) TextView btnNavigation;
		@BindView(R.id.imgLogo) ImageView imgLogo;

		public SelfCheckViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
