/*
 * Shows one free-check appointment for a repair fault and lets the user cancel it, rebook with
 * another shop, open navigation, call the shop, track the order or open the shop page. initData
 * reads position, fault_id and order_num from the launching intent and starts an Rx request; a
 * successful reply is stored in mFreeCheckInfoModelParent and drawn by updateFreeCheckInfo. The
 * distance, phone and shop-page clicks and the rebook path all read that stored model, so they do
 * nothing or show a toast until the reply has arrived. A successful cancel and a completed rebook
 * both end the screen with result code 201, but only the cancel path sends back the list position.
 */
package com.jallalor.bid.activity.service.repair;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.common.view.OrderTrackingActivity;
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.dialog.CancleDialog;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.SelectNavPopupWindow2;
import com.jallalor.bid.view.ToastView;
import com.jallalor.bid.view.picasso.RoundTransform;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.service.FreeCheckInfoModelParent;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Deprecated
public class FreeCheckAppointInfoActivity extends BaseWashActivity {
	/**
	 * Request code for the rebook screen; onActivityResult closes this screen only when a result
	 * with this code comes back as RESULT_OK.
	 */
	public final static int REQUEST_CODE_CHECK = 10001;
	/**
	 * List position of the record in the caller, read from the intent and returned in the
	 * "positionFreeCheckAppointInfo" extra when a cancel succeeds.
	 */
	private int position;

	private FlowLayout flMS;
	private TextView tvNameItemMS;
	private TextView tvAgeItemMS;
	private TextView tvCategoryItemMS;
	private TextView tvAgeExplainItemMS;
	private TextView tvGradeItemMS;
	private TextView tvRateValueItemMS;
	private TextView tvAddressItemMS;
	private TextView tvDistanceItemMS;
	private TextView tvShopsItemMS;
	private ImageView ivIconMS;
	private LinearLayout linearMS;

	private TextView bnAppointFreeCheck;
	private TextView bnItemDistaanceFreeCheckInfo;
	private TextView bnItemPhoneFreeCheckInfo;
	private TextView bnItemAppointCodeFreeCheckInfo;

	/**
	 * Navigation popup, created on the first distance click and reused after that, so a later
	 * reply with other GPS values does not rebuild it.
	 */
	private SelectNavPopupWindow2 menuWindow;

	/**
	 * Fault id from the intent extra "fault_id"; the info, cancel and rebook paths all send it.
	 */
	private String falut_id;

	@ViewInject(R.id.tvAppointTimeFreeCheckInfo)
	private TextView tvAppointTimeFreeCheckInfo;

	/**
	 * Last successful reply; it stays null until the info request returns result code "0000".
	 */
	private FreeCheckInfoModelParent mFreeCheckInfoModelParent;
	private String order_num; // 订单号

	/**
	 * Inflates the layout before xUtils injection, then binds the remaining views by hand and sets
	 * up the title bar with its back and cancel listeners.
	 */
	@Override
	public void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_free_check_appoint_info);
		// Must run after setContentView, because it looks the @ViewInject fields up in the
		// inflated layout.
		x.view().inject(this);

		initView();
	}

	private void initView() {
		setBAMainTainBack(R.drawable.back_new_maintain);// 左侧标题
		setBAMaintainRightText(getString(R.string.appoint_cancle));
		setBAMainTainTitle(getString(R.string.title_dtc_bidding_record_shops_appoint)); // 预约养修
		setBARightMaintainListener(); // 响应右侧按钮
		setBALeftMaintainListener(); // 响应左侧按钮

		flMS = (FlowLayout) findViewById(R.id.flMS);
		tvNameItemMS = (TextView) findViewById(R.id.tvNameItemMS);
		tvAgeItemMS = (TextView) findViewById(R.id.tvAgeItemMS);
		tvCategoryItemMS = (TextView) findViewById(R.id.tvCategoryItemMS);
		tvAgeExplainItemMS = (TextView) findViewById(R.id.tvAgeExplainItemMS);
		tvGradeItemMS = (TextView) findViewById(R.id.tvGradeItemMS);
		tvRateValueItemMS = (TextView) findViewById(R.id.tvRateValueItemMS);
		tvAddressItemMS = (TextView) findViewById(R.id.tvAddressItemMS);
		tvDistanceItemMS = (TextView) findViewById(R.id.tvDistanceItemMS);
		tvShopsItemMS = (TextView) findViewById(R.id.tvShopsItemMS);
		ivIconMS = (ImageView) findViewById(R.id.ivIconMS);

		linearMS = (LinearLayout) findViewById(R.id.linearMS);

		bnAppointFreeCheck = (TextView) findViewById(R.id.bnAppointFreeCheck);
		bnItemDistaanceFreeCheckInfo = (TextView) findViewById(R.id.bnItemDistaanceFreeCheckInfo);
		bnItemPhoneFreeCheckInfo = (TextView) findViewById(R.id.bnItemPhoneFreeCheckInfo);
		bnItemAppointCodeFreeCheckInfo = (TextView) findViewById(R.id.bnItemAppointCodeFreeCheckInfo);
		// The layoutController section of the layout is never shown on this screen.
		findViewById(R.id.layoutController).setVisibility(View.GONE);
	}

	/**
	 * The title-bar back and right taps are wired in initView; here only the item buttons and the
	 * shop row are registered, and every one goes to onClick.
	 */
	@Override
	public void setListener() {
		bnItemDistaanceFreeCheckInfo.setOnClickListener(this);
		bnItemPhoneFreeCheckInfo.setOnClickListener(this);
		bnItemAppointCodeFreeCheckInfo.setOnClickListener(this);
		linearMS.setOnClickListener(this);
	}

	@ViewInject(R.id.layoutNotice)
	FrameLayout layoutNotice;

	@Override
	public void initData() {
		// The notice layer shows only on the first visit. The flag key is built from the class
		// name, defaults to true and is set to false right after the notice is first shown.
		if(mSharedFileUtils.getBoolean("IS_FIRST_" + FreeCheckAppointInfoActivity.class.getSimpleName(),true)) {
			layoutNotice.setVisibility(View.VISIBLE);
			mSharedFileUtils.putBoolean("IS_FIRST_" + FreeCheckAppointInfoActivity.class.getSimpleName(),false);
		} else {
			layoutNotice.setVisibility(View.GONE);
		}

		// Requires the launching intent to carry extras. If they are absent, position reads as 0
		// and the two string ids read as null.
		position = getIntent().getExtras().getInt("position");
		falut_id = getIntent().getExtras().getString("fault_id");
		order_num = getIntent().getExtras().getString("order_num");
		// Sends the user's stored location along with the fault id.
		getFreeCheckShopsInfo(mSharedFileUtils.getGuid(), mSharedFileUtils.getUserName(), this.falut_id, mSharedFileUtils.getMineAddressLatLon()); // 请求免费检测信息
	}

	/**
	 * 获取免费检测信息
	 *
	 * @param GUID
	 * @param user_name
	 * @param fault_id
	 * @param gps
	 */
	public void getFreeCheckShopsInfo(String GUID, String user_name, String fault_id, String gps) {
		// Runs the request on the IO scheduler and delivers the reply on the main thread, so
		// onNext can update views directly.
		getModel().getFreeCheckShopsInfo(GUID, user_name, fault_id, gps)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new HttpSubscriber<FreeCheckInfoModelParent>(this, "") {
					@Override
					public void onError(Throwable e) {
						super.onError(e);
					}

					@Override
					public void onNext(FreeCheckInfoModelParent bean) {
						super.onNext(bean);
						// Only result code "0000" fills the screen; any other reply keeps the
						// layout's defaults and toasts the server message.
						if ("0000".equals(bean.getResult_code())) {
							// 赋值
							updateFreeCheckInfo(bean);

						} else {
							ToastView.setToast(context, bean.getMessage());
						}
					}
				});
	}

	/**
	 * Cancels the appointment for the fault. On result "0000" it returns to the caller through
	 * gotoBiddingRecord; otherwise it shows the server message and the screen stays open.
	 */
	public void getCancleFreeCheck(String GUID, String user_name, String fault_id) {
		getModel().getCancleFreeCheck(GUID, user_name, fault_id)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new HttpSubscriber<BaseBean>(this, "") {
					@Override
					public void onError(Throwable e) {
						super.onError(e);
					}

					@Override
					public void onNext(BaseBean bean) {
						super.onNext(bean);
						if ("0000".equals(bean.getResult_code())) {
							gotoBiddingRecord();
						} else {
							ToastView.setToast(context, bean.getMessage());
						}
					}
				});
	}

	@SuppressLint("SetTextI18n")
	private void updateFreeCheckInfo(FreeCheckInfoModelParent bean) {
		// Stored before drawing, because the click handlers read this field and not the views.
		mFreeCheckInfoModelParent = bean;

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");   //设置时间格式
		String msg = sdf.format(new Date());

		tvAppointTimeFreeCheckInfo.setText(bean.getData().getAppointment_time());
		// 名字
		tvNameItemMS.setText(bean.getData().getAbbreviation());

		// 类型
		if (!TextUtils.isEmpty(bean.getData().getCategory())) {
			tvShopsItemMS.setVisibility(View.VISIBLE);
			tvShopsItemMS.setText(LogicUtils.getShopsGoldShops(context, bean.getData().getCategory()));
		} else {
			tvShopsItemMS.setVisibility(View.GONE);
		}

		// 用户年龄
		if (!TextUtils.isEmpty(bean.getData().getFans_age())) {
			// An empty age is shown as 0 plus the unit instead of being left blank.
			tvAgeItemMS.setText(bean.getData().getFans_age() + context.getString(R.string.tv_age_unit));
		} else {
			tvAgeItemMS.setText("0" + context.getString(R.string.tv_age_unit));
		}

		// 会员等级
		if (!TextUtils.isEmpty(bean.getData().getLevel())) {
			tvCategoryItemMS.setText(LogicUtils.getCategoryGoldShops(context, bean.getData().getLevel()));
		} else {
			// Without a level, the text falls back to the third-shop category string.
			tvCategoryItemMS.setText(context.getString(R.string.bn_category_third_shops));
		}

		// 会员年龄说明
		if (!TextUtils.isEmpty(bean.getData().getShop_level())) {
			// This check has no else branch, so an empty shop level leaves the text from the
			// layout in place.
			tvAgeExplainItemMS.setText(LogicUtils.getShopsCategoryStateGoldShops(context, bean.getData().getShop_level()));
		}

		// 服务等级
		tvGradeItemMS.setText(bean.getData().getEvaluate_level());

		// 地址
		if (!TextUtils.isEmpty(bean.getData().getAddress())) {
			tvAddressItemMS.setText(bean.getData().getAddress());
		}

		// 距离
		if (!TextUtils.isEmpty(bean.getData().getDistance())) {
			tvDistanceItemMS.setText(bean.getData().getDistance() + context.getString(R.string.unit_km1));
		} else {
			tvDistanceItemMS.setText("");
		}

		// 擅长范围
		if (!TextUtils.isEmpty(bean.getData().getScope())) {
			// Shows at most five scope tags. With more than five entries the fifth becomes an
			// ellipsis: "a,b,c,d,e,f" shows a, b, c, d and ······. With exactly five entries all
			// five are shown.
			String[] strScope = bean.getData().getScope().split(",");
			// Cleared first, so a repeated update does not add a second set of tags.
			flMS.removeAllViews();
			int length = strScope.length;
			if (strScope.length > 5) {
				length = 5;
				strScope[4] = "······";
			}
			for (int i = 0; i < length; i++) {
				TextView tvItem = (TextView) getLayoutInflater().inflate(R.layout.item_wash_shop_scope, flMS, false);
				tvItem.setText(strScope[i]);
				flMS.addView(tvItem);
			}
		}

		// 头像
		if (!TextUtils.isEmpty(bean.getData().getHeader_image())) {
			// A remote avatar is resized to 200x200 and rounded. Without an avatar URL, a bundled
			// default image gets the same placeholder, error image and rounding.
			Picasso.with(context).load(bean.getData().getHeader_image())
					.placeholder(R.drawable.shop_loading_auto).error(R.drawable.shop_loading_auto).resize(200, 200)
					.transform(new RoundTransform(context.getResources().getDimensionPixelOffset(R.dimen.radius_bottom_maintian))).into(ivIconMS);
		} else {
			Picasso.with(context).load(R.drawable.img_jbt_def).placeholder(R.drawable.shop_loading_auto)
					.error(R.drawable.shop_loading_auto)
					.transform(new RoundTransform(context.getResources().getDimensionPixelOffset(R.dimen.radius_bottom_maintian))).into(ivIconMS);
		}
	}

	// 返回竞标记录
	private void gotoBiddingRecord() {
		// Sends result 201 with the list position back to the caller and closes the screen.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putInt("positionFreeCheckAppointInfo", position);
		intent.putExtras(bundle);
		setResult(201, intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.linearMaintainBack: // 返回
				onBackPressed();
				break;

			// The right title-bar text opens the dialog that offers either rebooking or
			// cancelling.
			case R.id.linearMaintainRight:// 预约取消
				setCancleAppoint();
				break;

			case R.id.bnItemDistaanceFreeCheckInfo:// 商圈距离
				// The popup is built once, from the first GPS value. It expects "x,y" in the GPS
				// field. A click before the data has loaded is ignored.
				if (menuWindow == null) {
					if (null == mFreeCheckInfoModelParent || null == mFreeCheckInfoModelParent.getData()) {
						break;
					}
					//map
					String[] gpsParts = mFreeCheckInfoModelParent.getData().getGps().split(",");
					menuWindow = new SelectNavPopupWindow2(activity, gpsParts[0], gpsParts[1]);
				}
				// The anchor view is used only for its window; the popup is placed at the bottom
				// centre.
				menuWindow.showAtLocation(tvAppointTimeFreeCheckInfo, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;

			case R.id.bnItemPhoneFreeCheckInfo:// 联系商家
				if (null != mFreeCheckInfoModelParent && null != mFreeCheckInfoModelParent.getData()) {
					// Does nothing until the data has loaded, then dials or offers the shop's tel.
					CommonUtils.phoneRelate(context, mFreeCheckInfoModelParent.getData().getTel());
				}
				break;

			case R.id.bnItemAppointCodeFreeCheckInfo:// 跳转物流追踪界面
				// Uses order_num from the launching intent, so tracking works even before the info
				// request returns.
				Intent intent = new Intent(context, OrderTrackingActivity.class);
				intent.putExtra("trackorder", order_num);
				startActivity(intent);
				break;

			case R.id.linearMS:// 跳转至商圈详情
				// The data must already be loaded. A click before the request returns is ignored.
				if (null != mFreeCheckInfoModelParent && null != mFreeCheckInfoModelParent.getData()) {
					GoldStoreActivity.launch(activity, mFreeCheckInfoModelParent.getData().getId() + "");
				}
				break;
			default:
				break;
		}
	}

	// 再次进入免费检测
	private void gotoFreeCheckAgain() {
		// Needs the loaded shop id. It sends that id as old_business_id, together with the fault
		// id and freecheckshop 1, and the answer comes back in onActivityResult under
		// REQUEST_CODE_CHECK.
		if (null != mFreeCheckInfoModelParent && null != mFreeCheckInfoModelParent.getData() && null != mFreeCheckInfoModelParent.getData().getId()) {
			Intent intent = new Intent(context, FreeCheckServiceShopsActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("fault_id", falut_id);
			bundle.putString("old_business_id", mFreeCheckInfoModelParent.getData().getId());
			bundle.putInt("freecheckshop", 1);
			intent.putExtras(bundle);
			startActivityForResult(intent, REQUEST_CODE_CHECK);
		} else {
			// Before the data loads, the user sees a no-data toast instead.
			ToastView.setToast(context, getString(R.string.no_data_fail));
		}
	}

	// 设置预约取消
	private void setCancleAppoint() {
		// The button_prompt_yes button leads to rebooking and button_prompt_no sends the cancel
		// request. Each one dismisses the dialog before it acts.
		CancleDialog.showDialog(context, getResources().getString(R.string.cancle_appoint_message),
				getResources().getString(R.string.appoint_dialog_no), getResources().getString(R.string.appoint_dialog_yes),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						switch (v.getId()) {
							case R.id.button_prompt_yes: // 重新预约
								CancleDialog.dismissDialog();
								gotoFreeCheckAgain();
								break;
							case R.id.button_prompt_no: // 确定取消
								CancleDialog.dismissDialog();
								getCancleFreeCheck(mSharedFileUtils.getGuid(), mSharedFileUtils.getUserName(), falut_id);// 预约取消
								break;
						}
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request code or result code leaves this screen open. This path returns 201
		// without the position extra, unlike gotoBiddingRecord.
		if (REQUEST_CODE_CHECK == requestCode && Activity.RESULT_OK == resultCode) {
			setResult(201);
			finish();
		}
	}

}
