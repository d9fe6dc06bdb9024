/*
 * Shows the detail screen for one technician record handed over in the launching Intent under
 * "shopsInfo", filling text fields, a certificate badge, a repair-type row and an image pager from
 * that GoldTechnicianModel. initView(Bundle) sets the layout, injects the views and reads the
 * model. If the model has no image URLs it only reveals a placeholder icon; otherwise it
 * configures the shared ImageLoader and builds the pager pages. It then fills every field. Clicks
 * go back, open the dialer with the record's contact number, or open GoldShopsDetailActivity for
 * the record's user name. The network callback methods are left empty.
 */
package com.jallalor.bid.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.helper.JsonHelper;
import com.jallalor.bid.interfaceclass.NetResponseCallBack;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.ViewFactory;
import com.jallalor.bid.view.CycleViewPager;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 投保工商户——详情界面
 * 
 */
@Deprecated
public class DtcShopsDetailsActivity extends BaseActivity implements NetResponseCallBack{
	@ViewInject(R.id.ivBackDSD)
	private ImageView ivBackDSD;
	@ViewInject(R.id.tvTicaNameDSD)
	private TextView tvTicaNameDSD;
	@ViewInject(R.id.ivCertificateDSD)
	private ImageView ivCertificateDSD;
	@ViewInject(R.id.tvGradeDSD)
	private TextView tvGradeDSD;
	@ViewInject(R.id.tvAgeDSD)
	private TextView tvAgeDSD;
	@ViewInject(R.id.tvAgeShopsDSD)
	private TextView tvAgeShopsDSD;
	@ViewInject(R.id.ibPhoneDSD)
	private ImageButton ibPhoneDSD;
	@ViewInject(R.id.tvGradeNumDSD)
	private TextView tvGradeNumDSD;
	@ViewInject(R.id.tvRatDSD)
	private TextView tvRatDSD;
	@ViewInject(R.id.tvCountDSD)
	private TextView tvCountDSD;
	@ViewInject(R.id.tvAutoGraphDSD)
	private TextView tvAutoGraphDSD;
	@ViewInject(R.id.tvAreaDSD)
	private TextView tvAreaDSD;
	@ViewInject(R.id.tvRepairDataDSD)
	private TextView tvRepairDataDSD;
	@ViewInject(R.id.tvCompanyNameDSD)
	private TextView tvCompanyNameDSD;
	@ViewInject(R.id.tvCompanyNameValuesDSD)
	private TextView tvCompanyNameValuesDSD;
	@ViewInject(R.id.ibRepairVehicleDSD)
	private TextView ibRepairVehicleDSD;
	@ViewInject(R.id.tvTehiSpeciaDSD)
	private TextView tvTehiSpeciaDSD;
	@ViewInject(R.id.rlShopsDSD)
	private RelativeLayout rlShopsDSD;
	/**
	 * Set once in initView(Bundle) from the Intent extras and read by every later step, so a
	 * missing "shopsInfo" extra fails at the image-list check.
	 */
	private GoldTechnicianModel mapShopsInfo;
	@ViewInject(R.id.ibNextCompanyDSD)
	private ImageButton ibNextCompanyDSD;
	@ViewInject(R.id.linearRepairDSD)
	private LinearLayout linearRepairDSD;
	private CycleViewPager cvpGoldTechnicianDetail;
	/**
	 * Pager pages, including the two wrap-around copies that initialize adds when there is more
	 * than one URL.
	 */
	private List<ImageView> views = new ArrayList<ImageView>();
	private List<String> imageUrls;
	private RelativeLayout rlIconDetailGshops;
	@ViewInject(R.id.ivIconDetailGTShops)
	private ImageView ivIconDetailGTShops;
	@Override
	public void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_dtc_shops_details);
		x.view().inject(this);
		// The pager is a fragment declared in the layout, so it can only be found after
		// setContentView.
		cvpGoldTechnicianDetail = (CycleViewPager) getFragmentManager().findFragmentById(R.id.cvpGoldTechnicianDetail);
		mapShopsInfo = (GoldTechnicianModel) getIntent().getExtras().
				get("shopsInfo");
		// With a null or empty URL list only the placeholder icon is shown: the ImageLoader is not
		// configured and the pager never receives data.
		if(mapShopsInfo.getListTechnician()==null||mapShopsInfo.getListTechnician().size()==0){
			ivIconDetailGTShops.setVisibility(View.VISIBLE);
		}else{
			imageUrls = mapShopsInfo.getListTechnician();
			configImageLoader();
			initialize();
		}
		// Runs last because the no-argument overload reads both the injected views and
		// mapShopsInfo.
		initView();
	}
	
	/**
	 * Every placeholder state (loading, empty URI, failure) uses the same drawable. The
	 * configuration goes to the ImageLoader singleton, so it applies to the whole process and must
	 * be in place before initialize builds the pages; LIFO order loads the most recently requested
	 * image first.
	 */
	private void configImageLoader() {
        // 初始化ImageLoader
        @SuppressWarnings("deprecation")
        DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.drawable.auto_detail_shops) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.auto_detail_shops) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.auto_detail_shops) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
                .build(); // 创建配置过得DisplayImageOption对象

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext()).defaultDisplayImageOptions(options)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * For n > 1 URLs the pages are laid out as [last, 0 … n-1, first]. For example, URLs A, B, C
     * give C, A, B, C, A: five views, so the pager can wrap at both ends. A single URL gets
     * exactly one view and cycling is turned off. setData receives the padded view list together
     * with the unpadded URL list.
     */
    @SuppressLint("NewApi")
	private void initialize() {
         // 将最后一个ImageView添加进来
       if(imageUrls.size()!=1)
        views.add(ViewFactory.getImageView(this, this,
                imageUrls.get(imageUrls.size() - 1)));
        for (int i = 0; i < imageUrls.size(); i++)
            views.add(ViewFactory.getImageView(this, this, imageUrls.get(i)));
        // 将第一个ImageView添加进来
       if(imageUrls.size()!=1){
        views.add(ViewFactory.getImageView(this, this, imageUrls.get(0)));
        cvpGoldTechnicianDetail.setCycle(true);
        cvpGoldTechnicianDetail.setWheel(true);
       }else{
    	   cvpGoldTechnicianDetail.setCycle(false);
       }
        cvpGoldTechnicianDetail.setData(views, imageUrls,null);
        cvpGoldTechnicianDetail.setTime(4000);
        cvpGoldTechnicianDetail.setIndicatorCenter(85);

    }

	@Override
	public void initData() {
		
		
	}

	@Override
	public void setListener() {
		ivBackDSD.setOnClickListener(this);
		ibPhoneDSD.setOnClickListener(this);
		rlShopsDSD.setOnClickListener(this);
	}
	
	private void initView() {
		
		rlIconDetailGshops=(RelativeLayout) findViewById(R.id.rlIconDetailGshops);
		// The image container is sized to the width returned by DateNow.px and half that height, a
		// 2:1 box; for example, 1080 gives 1080 × 540.
		RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(DateNow.px(this), DateNow.px(this)/2);
		rlIconDetailGshops.setLayoutParams(layoutParams);
		
		// A null grade shows an empty string; otherwise LogicUtils maps the grade to its display
		// text.
		tvGradeDSD.setText(mapShopsInfo.getGrade() == null ? "" : LogicUtils.getGradeShops(context, mapShopsInfo.getGrade()));
		tvAgeDSD.setText(mapShopsInfo.getRepairAge() == null
				|| TextUtils.isEmpty(mapShopsInfo.getRepairAge()) ? ""
				: mapShopsInfo.getRepairAge() + getString(R.string.tv_age_info));
		// The badge image is only replaced when a certified state exists; otherwise the layout's
		// own image stays.
		if(mapShopsInfo.getCertifiedState()!=null){
			if(LogicUtils.isCertificateShopsD(mapShopsInfo.getCertifiedState())){
				ivCertificateDSD.setImageResource(R.drawable.certificate_shops_details);
			}else{
				ivCertificateDSD.setImageResource(R.drawable.certificate_shops_details_no);
			}
		}
		tvTicaNameDSD.setText(TextUtils.isEmpty(mapShopsInfo.getNickName())?"":mapShopsInfo.getNickName());
		tvAgeShopsDSD.setText(TextUtils.isEmpty(mapShopsInfo.getFansAge())?"":mapShopsInfo.getFansAge()+getString(R.string.tv_age_unit));
		tvGradeNumDSD.setText(TextUtils.isEmpty(mapShopsInfo.getFraction())?"":mapShopsInfo.getFraction());
		// An empty rating shows "(5)". Any other value is wrapped in parentheses, so "4.5" shows
		// "(4.5)".
		tvRatDSD.setText(TextUtils.isEmpty(mapShopsInfo.getEcaluateLevel())?"(5)":"("+mapShopsInfo.getEcaluateLevel()+")");
		tvCountDSD.setText(TextUtils.isEmpty(mapShopsInfo.getCount())?"":mapShopsInfo.getCount());
		tvAutoGraphDSD.setText(TextUtils.isEmpty(mapShopsInfo.getAutograph())?"":mapShopsInfo.getAutograph());
		// The service-area label is always shown, and the area is appended only when it is
		// present.
		tvAreaDSD.setText(TextUtils.isEmpty(mapShopsInfo.getServiceArea())?getString(R.string.tv_service_area_dsd):getString(R.string.tv_service_area_dsd)+mapShopsInfo.getServiceArea());
		tvRepairDataDSD.setText(TextUtils.isEmpty(mapShopsInfo.getMaintenanceType())?"":mapShopsInfo.getMaintenanceType());
		tvCompanyNameValuesDSD.setText(TextUtils.isEmpty(mapShopsInfo.getCompany())?"":mapShopsInfo.getCompany());
		tvTehiSpeciaDSD.setText(mapShopsInfo.getSpecialty()==null||TextUtils.isEmpty(mapShopsInfo.getSpecialty())?"":mapShopsInfo.getSpecialty());
		// With an empty maintenance type the repair row is hidden. Otherwise the string is split
		// by JsonHelper.getJsonRepair and LogicUtils adds one view per entry to the row. The raw
		// string is also shown in tvRepairDataDSD above.
		if(mapShopsInfo.getMaintenanceType() == null
				|| TextUtils.isEmpty(mapShopsInfo.getMaintenanceType())){
			linearRepairDSD.setVisibility(View.GONE);
		}else{
			linearRepairDSD.setVisibility(View.VISIBLE);
			String repairs[] = JsonHelper.getJsonRepair(mapShopsInfo.getMaintenanceType());
			LogicUtils.addCurrentView(linearRepairDSD, repairs, context);
		}
		
		
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ivBackDSD:
			onBackPressed();
			break;
		case R.id.ibPhoneDSD://拨打电话
			TelephonyManager telephony = (TelephonyManager) context
			.getSystemService(Context.TELEPHONY_SERVICE); 
			// Only devices with a phone type other than NONE react; on others the click does
			// nothing. ACTION_DIAL opens the dialer with the number filled in and places no call.
			// A null contact dials "00".
			int type = telephony.getPhoneType();  
			if (type != TelephonyManager.PHONE_TYPE_NONE) {//设备支持电话功能时，执行拨打电话
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_DIAL);
				intent.setData(Uri.parse("tel:" + (mapShopsInfo.getContact() == null? "00" : mapShopsInfo.getContact())));
				context.startActivity(intent);
			}
			break;
		// Opens the shop detail screen with detailEnter 0 and the record's user name under
		// "techname".
		case R.id.rlShopsDSD:
			Intent intent=new Intent(context, GoldShopsDetailActivity.class);
			Bundle bundle=new Bundle();
			bundle.putInt("detailEnter", 0);
			bundle.putString("techname", mapShopsInfo.getUername());
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * No request is issued from this class, so these callbacks stay empty.
	 */
	@Override
	public void onStart(boolean flagKey) {
		
	}
	@Override
	public void onSuccess(String result, int requestFlag) {
		
	}
	@Override
	public void onFinish(boolean flag) {
		
	}
	@Override
	public void onFailure(boolean flag) {
		
	}
}
