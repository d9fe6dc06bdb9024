/*
 * Shows a shop's detail page: name, address, hours, rating, certification, brand icons, scope tags
 * and a photo carousel, plus tap-to-call and tap-to-navigate. The "detailinfo" argument picks
 * where the data comes from: a serialized order in the activity's intent (modes 0 and 2), or a
 * network request whose JSON reply onSuccess repackages into the same order shape (mode 1). In
 * every mode the data lands in mOrderFormListResponseChild, and initCurrentView fills the views
 * from it. The click handlers read that same field for the phone number and coordinates, and
 * navigation passes those coordinates to an external map app through a popup menu.
 */
package com.jallalor.bid.fragment.mine.orderform;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.adapter.IconVehicleGridAdapter;
import com.jallalor.bid.base.BaseFragment;
import com.jallalor.bid.helper.HttpClientHelper;
import com.jallalor.bid.helper.JsonHelper;
import com.jallalor.bid.interfaceclass.NetResponseCallBack;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.ParamsPostData;
import com.jallalor.bid.utils.ViewFactory;
import com.jallalor.bid.view.CustomProgress;
import com.jallalor.bid.view.CycleViewPager;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.IconGridView;
import com.jallalor.bid.view.SelectNavPopupWindow;
import com.jallalor.bid.view.ToastView;
import com.jallalor.cly.sdk.bean.maintain.order.OrderFormListResponseChild;
import com.jallalor.cly.sdk.bean.maintain.order.OrderFormShopsInfoResponseChild;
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
import java.util.Set;

import org.json.JSONException;

/**
 * @description: 金牌商家详情页
 */
@SuppressWarnings("deprecation")
@Deprecated
public class GoldShopsDetailFragment extends BaseFragment implements
		NetResponseCallBack {
	/**
	 * Root view inflated in initView(inflater, container); it is also the anchor the navigation
	 * popup is shown against.
	 */
	private View viewFragment;

	/** 技师团队轮播图 **/
	private List<String> imageUrls;
	/**
	 * Carousel pages built by initialize from imageUrls; cleared and rebuilt on each call so pages
	 * never pile up.
	 */
	private List<ImageView> views = new ArrayList<ImageView>();
	/**
	 * Found through the activity's FragmentManager rather than in viewFragment, so the carousel is
	 * a fragment hosted by the activity.
	 */
	private CycleViewPager cvpMSD;
	private ImageView ivIconDetailMSD;
	/** 商家车系Gridview **/
	private IconGridView gvIconShowGoldShops;
	IconVehicleGridAdapter mAdapter;

	private TextView tvShopsNameGSD;//商家名称
	private TextView tvAuthenGSD;//商家是否认证
	private TextView tvAddressMSD;//商家地址
	private TextView tvTimeMDS;//营业时间
	private TextView tvGradeItemMSD;//商家评分

	/** 商家等级，星数 **/
	private TextView tvRateValueItemMSD;
	/** 商家详情动态加载标签 **/
	private FlowLayout flGSD;
	/** 商家联系电话 **/
	private TextView tvPhoneMSD;
	/** 商家距离 **/
	private TextView tvDistanceMSD;
	/** 商家等级，年限 **/
	private TextView tvAgeItemMDS;
	/** 商家类别 **/
	private TextView tvCategoryItemMDS;
	/** 商家等级说明 **/
	private TextView tvAgeExplainItemMDS;
	/** 商家个人资料——年限 **/
	private TextView tvShopsAgeGSD;
	/** 商家等级  - 金牌、银牌、铜牌  **/
	private TextView tvShopsGradeGSD;
	/** 商家类型，品牌、非品牌、汽配城等 **/
	private TextView tvShopsTypeGSD;
	/** 商家品类，综合，朗逸等 **/
	private TextView tvShopsCategoryGSD;
	/** 商家服务方式，4S店，汽修店等 **/
	private TextView tvShopsServiceGSD;
	/** 商家是否认证 **/
	private TextView tvShopsAuthGSD;

	/** 返回 **/
	private ImageView ivBackDetail;

	/**
	 * Holds all shop data that is displayed and clicked on; stays null until initData (modes 0 and
	 * 2) or onSuccess (mode 1) assigns it.
	 */
	private OrderFormListResponseChild mOrderFormListResponseChild;
	/**
	 * Kept as a field so MyOnClickListener can dismiss the popup once a map choice is tapped.
	 */
	private SelectNavPopupWindow menuWindow;
	/** 判断那个界面跳转过来 **/
	private int switchActivity;

	/**
	 * Text placed before the km unit; it comes from the order (mode 0), the intent extras (mode 2)
	 * or the fragment arguments (mode 1).
	 */
	private String distance;

	@Override
	public View initView(LayoutInflater inflater, ViewGroup container) {
		// Inflated with a null root and returned as-is. The "detailinfo" argument must be present,
		// because getArguments() is dereferenced here.
		viewFragment = inflater.inflate(R.layout.fragment_gold_shops_detail,
				null);
		switchActivity = getArguments().getInt("detailinfo");
		// Delegates to the private overload, which only looks up views; no data is bound yet.
		initView(viewFragment);
		return viewFragment;
	}

	/**
	 * @param view
	 *            初始化控件
	 */
	private void initView(View view) {
		// Created empty here, so initCurrentView can append shop photos without a null check.
		imageUrls = new ArrayList<String>();
		cvpMSD = (CycleViewPager) getActivity().getFragmentManager()
				.findFragmentById(R.id.cvpMSD);
		ivIconDetailMSD = (ImageView)view.findViewById(R.id.ivIconDetailMSD);
		tvShopsNameGSD = (TextView) view.findViewById(R.id.tvShopsNameGSD);
		tvAuthenGSD = (TextView) view.findViewById(R.id.tvAuthenGSD);
		tvGradeItemMSD = (TextView) view.findViewById(R.id.tvGradeItemMSD);
		tvRateValueItemMSD = (TextView) view
				.findViewById(R.id.tvRateValueItemMSD);
		tvPhoneMSD = (TextView) view.findViewById(R.id.tvPhoneMSD);
		tvAddressMSD = (TextView) view.findViewById(R.id.tvAddressMSD);
		tvDistanceMSD = (TextView) view.findViewById(R.id.tvDistanceMSD);
		ivBackDetail = (ImageView) view.findViewById(R.id.ivBackDetail);
		tvAgeItemMDS = (TextView) view.findViewById(R.id.tvAgeItemMDS);
		tvCategoryItemMDS = (TextView) view.findViewById(R.id.tvCategoryItemMDS);
		tvAgeExplainItemMDS = (TextView) view
				.findViewById(R.id.tvAgeExplainItemMDS);
		gvIconShowGoldShops = (IconGridView) view.findViewById(R.id.gvIconShowGoldShops);
		tvTimeMDS = (TextView) view.findViewById(R.id.tvTimeMDS);
		tvShopsAgeGSD = (TextView) view.findViewById(R.id.tvShopsAgeGSD);
		tvShopsGradeGSD = (TextView) view.findViewById(R.id.tvShopsGradeGSD);
		tvShopsTypeGSD = (TextView) view.findViewById(R.id.tvShopsTypeGSD);
		tvShopsCategoryGSD = (TextView) view.findViewById(R.id.tvShopsCategoryGSD);
		tvShopsServiceGSD = (TextView) view.findViewById(R.id.tvShopsServiceGSD);
		tvShopsAuthGSD=(TextView)view.findViewById(R.id.tvShopsAuthGSD);
	}

	/**
	 * 初始化图片
	 */
	@SuppressLint("NewApi")
	private void initialize() {
		// Clearing first lets a repeated call rebuild the page list instead of appending
		// duplicates.
		if (views != null) {
			views.clear();
		}
		// With several images the list is padded at both ends for wrap-around paging. For [A,B,C]
		// the pages become [C,A,B,C,A], which is five views. A single image gets no padding, and
		// cycling is turned off.
		if (imageUrls.size() != 1) {
			views.add(ViewFactory.getImageView(getActivity(),
					context, imageUrls.get(imageUrls.size() - 1)));
		}
		for (int i = 0; i < imageUrls.size(); i++) {
			views.add(ViewFactory.getImageView(getActivity(),
					context, imageUrls.get(i)));
		}
		if (imageUrls.size() != 1) {
			views.add(ViewFactory.getImageView(getActivity(),
					context, imageUrls.get(0)));
			// 是否循环  
			cvpMSD.setCycle(true);
			// 是否可滑动
            cvpMSD.setWheel(true);
		} else {
			cvpMSD.setCycle(false);
		}
		// These carousel settings are applied after the page list is final, and setData receives
		// both the padded views and the unpadded URLs.
		cvpMSD.setMaintain(true);
		// 在加载数据前设置是否循环  
		// 设置轮播视图  
		cvpMSD.setData(views, imageUrls, null);
		// 设置轮播时间  
		cvpMSD.setTime(4000);
		cvpMSD.setIndicatorCenter(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
	}

	/**
	 * 配置ImageLoder
	 */
	private void configImageLoader() {
		// 初始化ImageLoader
		DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.drawable.auto_detail_shops)
				.showImageForEmptyUri(R.drawable.auto_detail_shops)
				.showImageOnFail(R.drawable.auto_detail_shops)
				.cacheInMemory(true)
				.cacheOnDisc(true).build();// 设置图片下载期间显示的图片
		// Re-initialises the shared ImageLoader singleton. Thread priority is NORM_PRIORITY - 2,
		// which is 5 - 2 = 3. Disk files are named by MD5, and LIFO order loads the most recently
		// requested image first. The placeholder drawable is used while loading, for empty URIs
		// and on failure.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getActivity().getApplicationContext())
				.defaultDisplayImageOptions(options)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}

	/**
	 * 初始化view的内容
	 */
	private void initCurrentView(View view) {
		//商家车系
		List<String> list = new ArrayList<>();
		// Each comma-separated brand becomes one icon URL; for example "A,B" yields two URLs with
		// brandName=A and brandName=B. A null brand leaves the grid empty.
		if(mOrderFormListResponseChild.getBusinessInfo().getBrand()!=null){
			String[] brandIcon = mOrderFormListResponseChild.getBusinessInfo().getBrand().split(",");
			if(brandIcon!=null&&brandIcon.length!=0){
				for(int i = 0;i<brandIcon.length;i++){
					String url = "http://api.example/v1/?method=ims.vehicle.brand.image.byName.get&brandName="+brandIcon[i];
					list.add(url);
				}
			}
		}
		mAdapter = new IconVehicleGridAdapter(context,list);
		gvIconShowGoldShops.setAdapter(mAdapter);
		// The scope string is split the same way into tags for the flow layout; an empty or null
		// scope adds no tags.
		flGSD = (FlowLayout) view.findViewById(R.id.flGSD);
		if(!TextUtils.isEmpty(mOrderFormListResponseChild.getBusinessInfo().getScope())){
			String[] brands = mOrderFormListResponseChild.getBusinessInfo().getScope().split(",");
			if(brands!=null&&brands.length!=0){
				flGSD.addData(brands, true);
			}
		}
		// Header fields and the profile section below show some values twice: certification, age,
		// grade and category each feed two TextViews.
		tvShopsNameGSD.setText(mOrderFormListResponseChild.getBusinessInfo().getCompany());
		//是否认证
		if(LogicUtils.isCertificateShopsD(mOrderFormListResponseChild.getBusinessInfo().getCertified_state())){
			tvAuthenGSD.setText("已认证");
		}else{
			tvAuthenGSD.setText("未认证");
		}
		tvAddressMSD.setText(mOrderFormListResponseChild.getBusinessInfo().getAddress());
		tvDistanceMSD.setText(distance+context.getString(R.string.unit_km1));
		//商家营业时间
		tvTimeMDS.setText(mOrderFormListResponseChild.getBusinessInfo().getShop_hours());
		// An empty fans_age shows as 0; otherwise the string is parsed as an int, formatted, and
		// given the age unit.
		tvShopsAgeGSD.setText(CommonUtils.formatInteger(TextUtils.isEmpty(mOrderFormListResponseChild.getBusinessInfo().getFans_age())?0:Integer.parseInt(mOrderFormListResponseChild.getBusinessInfo().getFans_age()))+context.getString(R.string.tv_age_unit));
		//商家等级
		tvShopsGradeGSD.setText(LogicUtils.getShopsCategoryStateGoldShopsDetail(context,mOrderFormListResponseChild.getBusinessInfo().getShop_level()));
		//商家类型
		tvShopsTypeGSD.setText(LogicUtils.getCategoryGoldShops(context,mOrderFormListResponseChild.getBusinessInfo().getLevel()));
		tvAgeItemMDS.setText(
				CommonUtils.formatInteger(TextUtils.isEmpty(
						mOrderFormListResponseChild.getBusinessInfo().getFans_age()) ? 0 : Integer
						.parseInt(mOrderFormListResponseChild.getBusinessInfo().getFans_age()))
						+ context.getString(R.string.tv_age_unit));
		tvAgeExplainItemMDS.setText(LogicUtils.getShopsCategoryStateGoldShopsDetail(context, mOrderFormListResponseChild.getBusinessInfo().getShop_level()));
		tvCategoryItemMDS.setText(LogicUtils.getCategoryGoldShops(context, mOrderFormListResponseChild.getBusinessInfo().getLevel()));
		//商家服务方式
		tvShopsServiceGSD.setText(LogicUtils.getServiceWayGoldShops(context, mOrderFormListResponseChild.getBusinessInfo().getRepair_mode()));
		//商家品类
		tvShopsCategoryGSD.setText(LogicUtils.getShopsGoldShops(context, mOrderFormListResponseChild.getBusinessInfo().getCategory()));
		if(LogicUtils.isCertificateShopsD(mOrderFormListResponseChild.getBusinessInfo().getCertified_state())){
			tvShopsAuthGSD.setText("已认证");
		}else{
			tvShopsAuthGSD.setText("未认证");
		}
		// With no shop photos only the static placeholder icon is shown. Otherwise the photos are
		// appended to imageUrls, the loader is configured before initialize so the carousel pages
		// can load images, and the carousel is built.
		if(mOrderFormListResponseChild.getBusinessInfo().getShop_style()==null||mOrderFormListResponseChild.getBusinessInfo().getShop_style().size()==0){
			ivIconDetailMSD.setVisibility(View.VISIBLE);
		}else{
			imageUrls.addAll(mOrderFormListResponseChild.getBusinessInfo().getShop_style());
			//配置ImageLoader
			configImageLoader();
			// 轮播图
			initialize();
		}
		tvGradeItemMSD.setText(mOrderFormListResponseChild.getBusinessInfo().getFraction());
		tvRateValueItemMSD.setText(mOrderFormListResponseChild.getBusinessInfo().getCount());
	}

	/**
	 * Modes 0 and 2 bind synchronously from the activity intent and show the back button. Mode 1
	 * fetches remotely, and any other value leaves the page empty.
	 */
	@Override
	public void initData(Bundle savedInstanceState) {
		// Each case must set mOrderFormListResponseChild before initCurrentView and the click
		// handlers read it. In case 1 it stays null until onSuccess runs, and the click handlers
		// do nothing before then.
		switch (switchActivity) {
		// 我的订单跳转过来的界面
		case 0:
			ivBackDetail.setVisibility(View.VISIBLE);
			ivBackDetail.setOnClickListener(this);
			// The order is cast from the "orderInfo" serializable extra, and the distance is read
			// from its own business info.
			OrderFormListResponseChild orderForm = (OrderFormListResponseChild) getActivity().getIntent().getExtras().getSerializable("orderInfo");
			mOrderFormListResponseChild = orderForm;
			distance = orderForm.getBusinessInfo().getDistance();
			initCurrentView(viewFragment);
			break;
		// 竞价跳转过来的界面
		case 1:
			// In mode 1 the distance comes from the arguments because onSuccess does not copy the
			// reply's distance into the order.
			distance = getArguments().getString("distance");
				if (NetWorkWhetherConnect.isNetworkAvailable(context)) {
					// The request uses code 0 and this fragment as its callback, so the reply
					// arrives in onSuccess and progress is handled by onStart, onFailure and
					// onFinish.
					final String techName = getArguments().getString("techname");
					// 获取网路数据
					HttpClientHelper.getNetContent(ParamsPostData.paramsBiddingShopsInfo("31", mSharedFileUtils.getGuid(), techName), true, GoldShopsDetailFragment.this, 0);
				} else {
					// Without a network connection only a toast is shown, so the page stays
					// unbound.
					ToastView.setToast(context,
							getString(com.jallalor.ui.R.string.no_network));
				}
			break;
		case 2:
			ivBackDetail.setVisibility(View.VISIBLE);
			ivBackDetail.setOnClickListener(this);
			mOrderFormListResponseChild = (OrderFormListResponseChild) getActivity().getIntent().getExtras().getSerializable("orderInfo");
			// Unlike mode 0, mode 2 reads the distance from a separate "distance" extra instead of
			// from the order.
			distance = getActivity().getIntent().getExtras().getString("distance");
			initCurrentView(viewFragment);
			break;
		default:
			break;
		}
	}

	@Override
	public void setListener() {
		// Phone and distance taps both go to onClick below.
		tvPhoneMSD.setOnClickListener(this);
		tvDistanceMSD.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The base class handles the click first, then this switch handles the ids owned by this
		// page.
		super.onClick(v);
		switch (v.getId()) {
		// 跳转页顶部返回
		case R.id.ivBackDetail:
			getActivity().finish();
			break;
		// 跳转到电话拨打
		case R.id.tvPhoneMSD:
			// Tapping the phone does nothing until data is bound.
			if (mOrderFormListResponseChild != null) {
				CommonUtils.phoneRelate(context, mOrderFormListResponseChild.getBusinessInfo().getTel());
			}
			break;
		// 跳转到导航页面
		case R.id.tvDistanceMSD:
			if (mOrderFormListResponseChild == null) {
				break;
			}
			String gps = mOrderFormListResponseChild.getBusinessInfo().getGps();
			// The GPS string must split into exactly two parts, read as latitude then longitude.
			// For example "31.2,121.4" gives lat "31.2" and lon "121.4". An empty string or a
			// value with three parts opens no popup.
			if(!TextUtils.isEmpty(gps)&&gps.split(",").length==2){
				//实例化SelectNavPopupWindow    
				menuWindow = new SelectNavPopupWindow(context, new MyOnClickListener(gps.split(",")[0],gps.split(",")[1]));    
				//显示窗口    
				menuWindow.showAtLocation(viewFragment, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);  
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 导航方式选择监听器
	 */
	public class MyOnClickListener implements View.OnClickListener {
		
		String lat,lon;
		
		public MyOnClickListener(String lat,String lon) {
			this.lat = lat;
			this.lon = lon;
		}
		
		@Override
		public void onClick(View v) {
			// The popup is dismissed before handling any button, including unknown ids.
			menuWindow.dismiss();
			Intent intent;
			switch (v.getId()) {
			// 百度导航
			case R.id.bnBaiduMap:
				// An empty part is still possible after the two-part check: ",121.4" splits into
				// "" and "121.4", so lat is empty and only the toast appears.
				if(!TextUtils.isEmpty(lon)&&!TextUtils.isEmpty(lat)){
					startBaiduMap(lat,lon);
				}else{
					ToastView.setToast(context, "终点坐标不明确，请确认");
				}
				break;
			// 高德地图
			case R.id.bnGaodeMap:
				if(!TextUtils.isEmpty(lon)&&!TextUtils.isEmpty(lat)){
					// The navigation URI carries lat and lon as query parameters, and setPackage
					// limits the intent to that one app.
					intent = new Intent("android.intent.action.VIEW", Uri.parse("androidamap://navi?sourceApplication=税源地图&lat=" + lat + "&lon=" + lon + "&dev=0&style=2"));  
					intent.setPackage("com.autonavi.minimap");
					// The intent is started only if the package is installed; otherwise a toast is
					// shown.
					if(CommonUtils.isInstallByread("com.autonavi.minimap")){
						context.startActivity(intent);
					}else{
						ToastView.setToast(context, "没有安装该客户端");
					}
				}else{
					ToastView.setToast(context, "终点坐标不明确，请确认");
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * @param lat 目的地纬度
	 * @param lon 目的地经度
	 * 启动百度地图
	 */
	private void startBaiduMap(String lat, String lon) {
		Intent intent = null;
    	try {  
        	// Intent.getIntent parses an intent: URI that names the scheme and target package,
        	// with the destination given as "lat,lon".
        	intent = Intent.getIntent("intent://map/navi?location="+lat+","+lon+"&type=TIME&src=thirdapp.navi.hndist.sydt#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");  
    	} catch (URISyntaxException e) {  
        	e.printStackTrace();  
    	}	
    	// As with the other map option, the app is launched only if its package is installed.
    	if (CommonUtils.isInstallByread("com.baidu.BaiduMap")) {
			context.startActivity(intent);
		} else {
			ToastView.setToast(context, "没有安装百度地图客户端");
		}
	}
	
	@Override
	public void onSuccess(String result, int requestCode) {
		try {
			// Only result code "0000" is treated as success. Any other code is looked up in the
			// message map from Config; a code with no entry shows nothing.
			String resultCode = JsonHelper.getMapResultDtc(result);
			if (resultCode.equals("0000")) {
				/** 对数据进行解析 **/
				GoldShopsModel detail = JsonHelper.jsonStringToGoldShops(result,
						new String[] { "abbreviation","brand","category","certified_state",
						"company","count","evaluate_level","fans_age","fraction","gps",
						"header_image","level","repair_mode","scope","shop_hours",
						"shop_level", "tel", "distance", "address",
						"id", "shop_style" }, "data");
				// Shows the placeholder icon early; initCurrentView below applies the same check
				// again.
				if(detail.getListShopsIcon()==null||detail.getListShopsIcon().size()==0){
					ivIconDetailMSD.setVisibility(View.VISIBLE);
				}
				/** 显示数据 **/
				OrderFormListResponseChild order = new OrderFormListResponseChild();
				OrderFormShopsInfoResponseChild shopInfo = new OrderFormShopsInfoResponseChild();
				shopInfo.setAddress(detail.getAddress());
				shopInfo.setLevel(detail.getLevel());
				shopInfo.setShop_style(detail.getListShopsIcon());
				shopInfo.setCount(detail.getCount());
				shopInfo.setFans_age(detail.getFans_age());
				shopInfo.setGps(detail.getGps());
				shopInfo.setRepair_mode(detail.getRepair_mode());
				shopInfo.setFraction(detail.getFraction());
				shopInfo.setShop_hours(detail.getShop_hours());
				shopInfo.setScope(detail.getScope());
				shopInfo.setCertified_state(detail.getCertified_state());
				shopInfo.setCompany(detail.getCompany());
				shopInfo.setTel(detail.getTel());
				shopInfo.setCategory(detail.getCategory());
				shopInfo.setBrand(detail.getBrand());
				shopInfo.setShop_level(detail.getShop_level());
				shopInfo.setHeader_image(detail.getHeader_image());
				order.setBusinessInfo(shopInfo);
				mOrderFormListResponseChild = order;
				initCurrentView(viewFragment);
			} else {
				Map<String, String> returns = Config.setNetReturnToastDtc();
				Set<String> key = returns.keySet();
				for (String d : key) {
					if (resultCode.equals(d)) {
						ToastView.setToast(context, returns.get(d));
					}
				}
			}
		} catch (JSONException e) {
			// A JSON parse failure is only logged; the page stays unbound and the click handlers
			// keep doing nothing.
			e.printStackTrace();
		}
	}

	@Override
	public void onStart(boolean flag) {
		// Shows the progress dialog when the request starts; it is dismissed in both onFailure and
		// onFinish.
		CustomProgress.show(context, "", false, false, null);
	}

	@Override
	public void onFailure(boolean flag) {
		CustomProgress.dismissDialog();
	}

	@Override
	public void onFinish(boolean flag) {
		CustomProgress.dismissDialog();
	}
}
