/*
 * Shows one shop's detail page: a header photo carousel, the shop's hours, certification badge,
 * rating, counts, address, category labels and repair modes, plus buttons to dial the shop and to
 * navigate to it. The "detailEnter" extra picks where the data comes from. With 0, a network
 * request is sent by shop name and the screen is filled in onSuccess; with 1, a serialized
 * GoldShopsModel is taken from the intent and the screen is filled at once. Both paths run the
 * same steps in the same order: configImageLoader and initialize when the model has image URLs,
 * then initView. The click handlers read the same goldShopsModel field and skip their action while
 * it is null.
 */
package com.jallalor.bid.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.helper.HttpClientHelper;
import com.jallalor.bid.helper.JsonHelper;
import com.jallalor.bid.interfaceclass.NetResponseCallBack;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.ParamsPostData;
import com.jallalor.bid.utils.ViewFactory;
import com.jallalor.bid.view.CustomProgress;
import com.jallalor.bid.view.CycleViewPager;
import com.jallalor.bid.view.SelectNavPopupWindow;
import com.jallalor.bid.view.ToastView;
import com.jallalor.cly.sdk.bean.service.GoldShopsModel;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 金牌门店详情
 */
public class GoldShopsDetailActivity extends BaseActivity implements NetResponseCallBack {

	//加载网络图片
	@ViewInject(R.id.ivIconDetailGShops)
	private ImageView ivIconDetailGShops;
	//头部布局
	private RelativeLayout rlIconDetailGshops;
	//修理时间
	@ViewInject(R.id.tvTimeShopsD)
	private TextView tvTimeShopsD;
	//认证
	@ViewInject(R.id.ivCertificateShopsD)
	private ImageView ivCertificateShopsD;
	//车主     30岁
	@ViewInject(R.id.tvAgeShopsD)
	private TextView tvAgeShopsD;
	//公司/门店名字
	@ViewInject(R.id.tvCompanyNameShopsD)
	private TextView tvCompanyNameShopsD;
	//(4)  评级等级
	@ViewInject(R.id.tvRatShopsD)
	private TextView tvRatShopsD;
	//6次成交
	@ViewInject(R.id.tvGradeShopsD)
	private TextView tvGradeShopsD;
	//年度检索0次
	@ViewInject(R.id.tvCountShopsD)
	private TextView tvCountShopsD;
	//地址
	@ViewInject(R.id.tvAdressShopsD)
	private TextView tvAdressShopsD;
	//拨打电话
	@ViewInject(R.id.ibPhoneShopsD)
	private ImageButton ibPhoneShopsD;
	//规模
	@ViewInject(R.id.tvCategoryShopsD)
	private TextView tvCategoryShopsD;
	//标准
	@ViewInject(R.id.tvCategoryStateShopsD)
	private TextView tvCategoryStateShopsD;
	//级别
	@ViewInject(R.id.tvGradeyStateShoposD)
	private TextView tvGradeyStateShoposD;
	//主修车系
	@ViewInject(R.id.tvRepairDataShopsD)
	private TextView tvRepairDataShopsD;
	//维修范围
	@ViewInject(R.id.tvRepairLimitShopsD)
	private TextView tvRepairLimitShopsD;
	//维修方式
	@ViewInject(R.id.tvRepairModeShopsD)
	private TextView tvRepairModeShopsD;
	@ViewInject(R.id.tvRepairToShShopsD)
	private TextView tvRepairToShShopsD;
	@ViewInject(R.id.viewRepairModeShopsD)
	private View viewRepairModeShopsD;
	//跳转地图
	@ViewInject(R.id.ibNavShopsD)
	private ImageButton ibNavShopsD;
	//返回
	@ViewInject(R.id.ivBackDetailGShops)
	private ImageView ivBackDetailGShops;
	/**
	 * Kept so that onClick can anchor the navigation popup to the root view.
	 */
	private View view;//根布局，用于显示popupwindow
	private SelectNavPopupWindow menuWindow; //自定义 PopupWindow
	/**
	 * Copied from the "detailEnter" extra; only 0 and 1 are handled, and any other value leaves
	 * the screen unfilled.
	 */
	private int intentState;//跳转枚举
	private GoldShopsModel goldShopsModel;

	/**
	 * Carousel pages in display order; with more than one URL it also holds two wrap-around pages
	 * (see initialize).
	 */
	private List<ImageView> views = new ArrayList<ImageView>();
	/**
	 * Set only when the model has a non-empty icon list, and initialize reads it, so it must be
	 * set before initialize runs.
	 */
	private List<String> imageUrls;
	private CycleViewPager cvpGoldShopsDetail;
	private String techname;

	/**
	 * Passed to the carousel in setData; tapping a carousel image does nothing.
	 */
	private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

		public void onImageClick(String url, int position, View imageView) {

		}
	};

	/**
	 * Handles the two buttons of the navigation popup. The popup is dismissed first, so it closes
	 * even when there is no model or no usable coordinates.
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		public void onClick(View v) {

			menuWindow.dismiss();
			if (goldShopsModel == null)
				return;
			switch (v.getId()) {
				case R.id.bnBaiduMap:
					// The gps value must split on a comma into exactly two parts, read as latitude
					// then longitude. For example, "30.5,114.3" gives lat 30.5 and lon 114.3,
					// while "30.5" or "1,2,3" shows the toast.
					if (!TextUtils.isEmpty(goldShopsModel.getGps()) && goldShopsModel.getGps().split(",").length == 2
							&& goldShopsModel.getGps().split(",")[0] != null && goldShopsModel.getGps().split(",")[1] != null) {
						startBaiduMap(goldShopsModel.getGps().split(",")[0], goldShopsModel.getGps().split(",")[1]);
					} else {
						ToastView.setToast(getBaseContext(), "终点坐标不明确，请确认");
					}
					break;
				case R.id.bnGaodeMap:
					if (!TextUtils.isEmpty(goldShopsModel.getGps()) && goldShopsModel.getGps().split(",").length == 2
							&& goldShopsModel.getGps().split(",")[0] != null && goldShopsModel.getGps().split(",")[1] != null) {
						// Builds a navigation URI carrying the shop's latitude and longitude, and
						// pins the intent to one app's package so no other handler is offered.
						android.content.Intent intent = new android.content.Intent("android.intent.action.VIEW",
								android.net.Uri.parse("androidamap://navi?sourceApplication=税源地图"
										+ "&lat=" + goldShopsModel.getGps().split(",")[0]
										+ "&lon=" + goldShopsModel.getGps().split(",")[1]
										+ "&dev=0"
										+ "&style=2"));
						intent.setPackage("com.autonavi.minimap");
						// The app is launched only when its package is reported installed;
						// otherwise a toast is shown instead.
						if (CommonUtils.isInstallByread("com.autonavi.minimap")) {
							startActivity(intent);
						} else {
							ToastView.setToast(getBaseContext(), "没有安装该客户端");
						}
					} else {
						ToastView.setToast(getBaseContext(), "终点坐标不明确，请确认");
					}
					break;
			}


		}

	};


	@Override
	public void initView(Bundle savedInstanceState) {
		// The root view is inflated by hand rather than by layout id so it can be kept in view as
		// the popup anchor.
		view = LayoutInflater.from(context).inflate(R.layout.activity_gold_shops_detail, null);
		setContentView(view);
		// Fills the @ViewInject fields; it must run after setContentView and before any of those
		// fields is used.
		x.view().inject(this);
		// The carousel is a fragment declared in the layout, so it is looked up through the
		// fragment manager.
		cvpGoldShopsDetail = (CycleViewPager) getFragmentManager().findFragmentById(R.id.cvpGoldShopsDetail);
		intentState = getIntent().getExtras().getInt("detailEnter");
		if (intentState == 0) {//按门店名从网络加载
			if (NetWorkWhetherConnect.isNetworkAvailable(getApplicationContext())) {
				techname = getIntent().getExtras().getString("techname");
				// Requests the shop info with "31", the stored guid and the shop name, using this
				// activity as the callback and 0 as the request code; the answer arrives in
				// onSuccess.
				HttpClientHelper.getNetContent(ParamsPostData.paramsBiddingShopsInfo("31", mSharedFileUtils.getGuid()
						, techname), true, this, 0);
			}else {
				// Without a network nothing is requested, and the page stays empty.
				ToastView.setToast(context,getString(R.string.no_network));
			}
		} else if (intentState == 1) {//使用传入的门店数据
			// Assumes the caller put a GoldShopsModel under "shopsdetail"; its icon list decides
			// between the carousel and the fixed header image.
			goldShopsModel = (GoldShopsModel) getIntent().getExtras().getSerializable("shopsdetail");
			if (goldShopsModel.getListShopsIcon() != null && goldShopsModel.getListShopsIcon().size() != 0){
				imageUrls = goldShopsModel.getListShopsIcon();
				configImageLoader();
				initialize();
			} else {
				// With no icon URLs, the static header image is shown in place of the carousel.
				ivIconDetailGShops.setVisibility(View.VISIBLE);
			}
			initView();
		}
	}

	/**
	 * Builds the carousel pages from imageUrls with wrap-around padding: the last image is put
	 * before the list and the first after it. So URLs [a, b, c] give pages [c, a, b, c, a], and
	 * cycling plus wheel mode are switched on. A single URL gives one page with cycling off. The
	 * method relies on imageUrls being non-empty, which both callers check, and it appends to
	 * views without clearing it.
	 */
	@SuppressLint("NewApi")
	private void initialize() {

		// 将最后一个ImageView添加进来
		if (imageUrls.size() != 1){
			views.add(ViewFactory.getImageView(this, this,imageUrls.get(imageUrls.size() - 1)));
		}
		for (int i = 0; i < imageUrls.size(); i++){
			views.add(ViewFactory.getImageView(this, this,imageUrls.get(i)));
		}
		// 将第一个ImageView添加进来
		if (imageUrls.size() != 1){
			views.add(ViewFactory.getImageView(this, this,imageUrls.get(0)));
			cvpGoldShopsDetail.setCycle(true);
			cvpGoldShopsDetail.setWheel(true);
		}else{
			cvpGoldShopsDetail.setCycle(false);
		}
		cvpGoldShopsDetail.setData(views, imageUrls, mAdCycleViewListener);
		cvpGoldShopsDetail.setTime(4000);
		cvpGoldShopsDetail.setIndicatorCenter(Gravity.RIGHT | Gravity.BOTTOM);
	}

	/**
	 * Sets up the ImageLoader singleton with one drawable for the placeholder, empty-URI and
	 * failure cases, and with caching in memory and on disk. Tasks run last-in-first-out at
	 * priority NORM_PRIORITY - 2, which is 5 - 2 = 3. Disk cache file names are MD5 hashes. It
	 * runs just before initialize, so the loader is configured when the carousel pages are built.
	 */
	private void configImageLoader(){
		// 初始化ImageLoader
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.auto_detail_shops)        //设置图片在下载期间显示的图片
				.showImageForEmptyUri(R.drawable.auto_detail_shops)    //设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.auto_detail_shops)        //设置图片加载/解码过程中错误时候显示的图片
				.cacheInMemory(true)                        //设置下载的图片是否缓存在内存中
				.cacheOnDisc(true)                            //设置下载的图片是否缓存在SD卡中
				.build();

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.defaultDisplayImageOptions(options)

				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();
		// The singleton keeps the first configuration it was given; a later init call does not
		// replace it.
		ImageLoader.getInstance().init(config);
	}


	/**
	 * Copies goldShopsModel into the views, and every line reads the model, so call it only after
	 * the model is set. Missing values get defaults: a null fans_age shows 0, and an empty
	 * evaluate_level shows "(5)", while a level of "4" shows "(4)".
	 */
	private void initView() {
		rlIconDetailGshops = (RelativeLayout) findViewById(R.id.rlIconDetailGshops);
		// The header box is as wide as DateNow.px reports and half as tall; for 1080 it becomes
		// 1080 by 540.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DateNow
				.px(this), DateNow.px(this) / 2);
		rlIconDetailGshops.setLayoutParams(layoutParams);
		//修理时间 营业时间
		tvTimeShopsD.setText(getString(R.string.tv_time_shops_detail) + goldShopsModel.getShop_hours());
		//认证
		if (LogicUtils.isCertificateShopsD(goldShopsModel.getCertified_state())) {
			ivCertificateShopsD.setImageResource(R.drawable.certificate_shops_details);
		} else {
			ivCertificateShopsD.setImageResource(R.drawable.certificate_shops_details_no);
		}
		//车主
		tvAgeShopsD.setText((goldShopsModel.getFans_age() == null ? 0 : goldShopsModel.getFans_age()) + getString(R.string.tv_age_unit));
		//公司/门店名字
		tvCompanyNameShopsD.setText(goldShopsModel.getCompany());
		//(4)  评级等级
		tvRatShopsD.setText(TextUtils.isEmpty(goldShopsModel.getEvaluate_level()) ? "(5)" : "(" + goldShopsModel.getEvaluate_level() + ")");

		//6次成交
		tvGradeShopsD.setText(goldShopsModel.getCount() + getResources().getString(R.string.unit_grade));
		//年度检索
		tvCountShopsD.setText(goldShopsModel.getFraction());
		//地址
		tvAdressShopsD.setText(goldShopsModel.getAddress());

		//规模
		if (LogicUtils.getCategoryGoldShops(context, goldShopsModel.getLevel()) != null) {
			// Each of these three labels is hidden with GONE when LogicUtils maps the code to
			// null, so an unknown code takes no space in the layout.
			tvCategoryShopsD.setText(LogicUtils.getCategoryGoldShops(context, goldShopsModel.getLevel()));
		} else {
			tvCategoryShopsD.setVisibility(View.GONE);
		}
		//标准/类别
		if (LogicUtils.getShopsGoldShops(context, goldShopsModel.getCategory()) != null) {
			tvCategoryStateShopsD.setText(LogicUtils.getShopsGoldShops(context, goldShopsModel.getCategory()));
		} else {
			tvCategoryStateShopsD.setVisibility(View.GONE);
		}
		//级别
		if (LogicUtils.getShopsCategoryStateGoldShops(context, goldShopsModel.getShop_level()) != null) {
			tvGradeyStateShoposD.setText(LogicUtils.getShopsCategoryStateGoldShops(context, goldShopsModel.getShop_level()));
		} else {
			tvGradeyStateShoposD.setVisibility(View.GONE);
		}

		//主修车系
		tvRepairDataShopsD.setText(goldShopsModel.getBrand());
		//维修范围
		tvRepairLimitShopsD.setText(goldShopsModel.getScope());
		//维修方式  0时显示两种方式和中间的线
		if (goldShopsModel.getRepair_mode() != null) {
			// A repair_mode of "0" shows both repair labels and the divider between them; "1" and
			// "2" each show one label. A null or any other value leaves the layout's defaults.
			if (goldShopsModel.getRepair_mode().equals("0")) {
				tvRepairModeShopsD.setText(getString(R.string.text_self_dtc_bidding_repair));
				viewRepairModeShopsD.setVisibility(View.VISIBLE);
				tvRepairToShShopsD.setVisibility(View.VISIBLE);
				tvRepairToShShopsD.setText(getString(R.string.bn_service_ts_shops));
			} else if (goldShopsModel.getRepair_mode().equals("1")) {
				tvRepairModeShopsD.setText(getString(R.string.text_self_dtc_bidding_repair));
			} else if (goldShopsModel.getRepair_mode().equals("2")) {
				tvRepairModeShopsD.setText(getString(R.string.bn_service_ts_shops));
			}
		}
	}

	/**
	 * Nothing to do here, because data loading starts in initView.
	 */
	@Override
	public void initData() {

	}

	@Override
	public void setListener() {
		// The activity itself receives these clicks in onClick.
		ivBackDetailGShops.setOnClickListener(this);
		ibPhoneShopsD.setOnClickListener(this);
		ibNavShopsD.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Lets BaseActivity handle the click first, then handles this screen's three buttons.
		super.onClick(v);
		switch (v.getId()) {
			case R.id.ivBackDetailGShops://返回
				onBackPressed();
				break;
			case R.id.ibPhoneShopsD://拨打电话
				TelephonyManager manager = (TelephonyManager) context.getSystemService(TELEPHONY_SERVICE);
				//判断设备是否有通话功能
				int phoneType = manager.getPhoneType();
				// Dialing is skipped on devices without a phone radio, and before the shop data is
				// available.
				if (phoneType != TelephonyManager.PHONE_TYPE_NONE && goldShopsModel != null) {
					Intent intent = new Intent();
					// ACTION_DIAL opens the dialer with the number filled in but does not place
					// the call; a null tel fills in "00".
					intent.setAction(Intent.ACTION_DIAL);
					intent.setData(Uri.parse("tel:" + (goldShopsModel.getTel() == null ? "00" : goldShopsModel.getTel())));
					context.startActivity(intent);
				} else {
					return;
				}
				break;
			// A new popup is created on each tap, and its buttons are routed to itemsOnClick.
			case R.id.ibNavShopsD://导航
				//实例化SelectNavPopupWindow
				menuWindow = new SelectNavPopupWindow(context, itemsOnClick);
				//显示窗口
				menuWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
				break;
		}
	}

	// 因为跳转百度地图之前需要做判断，是否已经安装百度地图客户端

	/**
	 * 调用百度客户端
	 */
	private void startBaiduMap(String lat, String slon) {
		// Parses an intent URI that carries lat and slon as the navigation target, along with the
		// client package; the activity is started only if that package is reported installed.
		Intent intent = null;
		try {
			intent = Intent.getIntent("intent://map/navi?location="
					+ lat + ","
					+ slon +
					"&type=TIME&src=thirdapp.navi.hndist.sydt#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");

		} catch (URISyntaxException e) {
			// A malformed URI is only logged.
			e.printStackTrace();
		}
		if (CommonUtils.isInstallByread("com.baidu.BaiduMap")) {
			startActivity(intent);
		} else {
			ToastView.setToast(getBaseContext(), "没有安装百度地图客户端");
		}
	}

	/**
	 * Handles the shop-info response. Result code "0000" means success: the fields named in the
	 * array are read from the "data" object into a new GoldShopsModel, which then goes through the
	 * same carousel and initView steps as the intent path. Any other code is looked up in the
	 * Config message map and its text is toasted; a code missing from the map shows nothing. A
	 * JSONException is only logged, leaving the page empty.
	 */
	@Override
	public void onSuccess(String result, int requestCode) {
		try {
			String resultCodeDtc = JsonHelper.getMapResultDtc(result);
			if (resultCodeDtc.equals("0000")) {
				goldShopsModel = JsonHelper.jsonStringToGoldShops(result, new String[]{"abbreviation", "brand", "category", "certified_state",
						"company", "count", "evaluate_level", "fans_age", "fraction", "gps", "header_image", "level", "repair_mode",
						"scope", "shop_hours", "shop_level", "tel",
						"distance", "address", "id", "shop_style"}, "data");
				if (goldShopsModel.getListShopsIcon() != null && goldShopsModel.getListShopsIcon().size() != 0){
					imageUrls = goldShopsModel.getListShopsIcon();
					configImageLoader();
					initialize();
				} else {
					ivIconDetailGShops.setVisibility(View.VISIBLE);
				}
				initView();
			} else {
				Map<String, String> map = Config.setNetReturnToastDtc();
				for (String key : map.keySet()) {
					if (resultCodeDtc.equals(key)) {
						ToastView.setToast(getApplicationContext(), map.get(key));
					}
				}
			}
		} catch (JSONException e){
			e.printStackTrace();
		}
	}

	/**
	 * Shows the progress dialog when the request starts; onFailure and onFinish both dismiss it.
	 */
	@Override
	public void onStart(boolean isCache) {
		CustomProgress.show(context, "", false,false,null);
	}

	@Override
	public void onFailure(boolean isCache) {
		CustomProgress.dismissDialog();
	}

	@Override
	public void onFinish(boolean isCache) {
		CustomProgress.dismissDialog();
	}
}
