/*
 * Collects a repair-service request on one screen. It fills the vehicle, phone and fault summary
 * from stored settings, from a chosen check record or from a self-diagnosis report, and lets the
 * user attach images and pick a home-service address. It then validates the form and opens the
 * shop-selection screen with the assembled request. Validation runs twice: gotoFreeCheck checks
 * the visible fields itself, then asks the presenter, which reads the form back through this
 * view's getters, to build the bidding request or return null. The view model, record and
 * self-diagnosis must be set before the view is created, because initData reads them once in
 * onViewCreated. A bidding-success event from the event bus closes the host activity.
 */
package com.jallalor.bid.activity.service.pricerepair;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.Gson;
import com.jallalor.bid.activity.PlaceSelectActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.repair.FreeCheckServiceShopsActivity;
import com.jallalor.bid.activity.set.view.SelfDiagnosisReportActivity;
import com.jallalor.bid.activity.vehicle.CarVehicleMaintainServiceActivity;
import com.jallalor.bid.helper.imagepicker.ImagePickerHelper;
import com.jallalor.bid.helper.imagepicker.ImagePickerLocalMedia;
import com.jallalor.bid.utils.FileUtils;
import com.jallalor.bid.utils.ParamsPostData;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.IconGridView;
import com.jallalor.bid.view.SelectPicPopupWindow;
import com.jallalor.cly.adapter.ImageAdapter;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.event.OnBiddingSuccessEvent;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.safecheck.record.CheckRecordFragment;
import com.jallalor.cly.module.main.safecheck.record.recorddetail.CheckRecordDetailFragment;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.address.AddressBean;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.entity.RepairFreeCheck;
import com.jallalor.cly.sdk.bean.repair.RepairBiddingRequest;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.cly.sdk.bean.selfreport.GetDetailResponse;
import com.jallalor.cly.sdk.bean.selfreport.SelfDiagnosis;
import com.jallalor.cly.utils.BindUtils;
import com.jallalor.cly.utils.DialogUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/**
 * Serves as both the contract's view and the click listener for its own buttons; the presenter
 * comes from providerPresenter and is reached through getIPresenter.
 */
@Deprecated
public class PriceRepairFragment extends BaseFragment<IPriceRepairContract.IPresenter>
		implements IPriceRepairContract.IView, View.OnClickListener {

	public static final int REQUEST_CODE = 1008611;
	public static final int REQ_ALBUM = 1086;
	FrameLayout layoutNotice;
	private ToggleButton tbReplainSR, tbPlaceGoHomeSR;
	private TextView tvSystemFaultSR, tvCarVehicleSR, tvRelainSR, tvGoHomeService, tvPlaceHomeSP;
	private RelativeLayout rlPlaceMapSR;
	private LinearLayout rlSystemReportSR;
	private ImageButton ivLocationSR;
	private ImageView imgServiceType, imgNoticeDelete, imgPhone;
	private Button bnCommitSR;
	private SelectPicPopupWindow menuWindow = null;
	private EditText etPhoneSR;
	private EditText etSRQuestion;

	private SelfDiagnosis selfDiagnosis;
	private CheckRecord record;
	private String uuid;
	private TextView tvQuesDes;

	private Button deleteSelect;
	private IconGridView gridview;
	private ImageAdapter mAdapter;
	/**
	 * Chooses what initData puts in the fault field: RECORD and REALTIME show the check record's
	 * faults, SELFREPORT shows the report number and fetches its fault codes, and NORMAL leaves
	 * the field as inflated.
	 */
	private ViewModel mViewModel = ViewModel.NORMAL;
	/**
	 * Last address returned by the place picker, handed back to the picker as its starting detail
	 * the next time it opens.
	 */
	private String placeDetail = "";
	private VehicleListBean carInfo;
	private TextView tvCarTypeSR;
	/**
	 * Assigned in initData, so it is null until onViewCreated has run; gotoFreeCheck reads city
	 * and region from it.
	 */
	SharedFileUtils mSharedFileUtils;

	public ViewModel getViewModel() {
		return mViewModel;
	}

	public void setViewModel(ViewModel mViewModel) {
		this.mViewModel = mViewModel;
	}

	@Override
	public IPriceRepairContract.IPresenter providerPresenter() {
		return new PriceRepairPresenter(OkttpModel.getInstance());
	}

	public CheckRecord getRecord() {
		return record;
	}

	public void setRecord(CheckRecord record) {
		this.record = record;
	}

	@SuppressLint("InflateParams")
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflating with a null parent means the root's layout parameters from the XML are not
		// resolved against the container, which is why the lint warning is suppressed.
		View mainView = inflater.inflate(R.layout.fragment_sprice_repair_service, null);
		initView(mainView);
		return mainView;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Registration lets onEventMainThread receive OnBiddingSuccessEvent; it is undone in
		// onDestroyView, so events are received only while the view exists.
		EventBus.getDefault().register(this);
		initData();
	}

	private void initView(View mainView) {
		layoutNotice = mainView.findViewById(R.id.layoutNotice);
		tbReplainSR = mainView.findViewById(R.id.tbReplainSR);
		tbPlaceGoHomeSR = mainView.findViewById(R.id.tbPlaceGoHomeSR);
		tvSystemFaultSR = mainView.findViewById(R.id.tvSystemFaultSR);
		tvCarVehicleSR = mainView.findViewById(R.id.tvCarVehicleSR);
		tvCarTypeSR = mainView.findViewById(R.id.tvCarTypeSR);
		tvPlaceHomeSP = mainView.findViewById(R.id.tvPlaceHomeSP);
		imgNoticeDelete = mainView.findViewById(R.id.imgNoticeDelete);
		bnCommitSR = mainView.findViewById(R.id.bnCommitSR);
		etPhoneSR = mainView.findViewById(R.id.etPhoneSR);
		etSRQuestion = mainView.findViewById(R.id.etSRQuestion);
		deleteSelect = mainView.findViewById(R.id.deleteSelect);
		gridview = mainView.findViewById(R.id.noScrollgridview);
		// The adapter holds the image paths added in onActivityResult, and gotoFreeCheck sends its
		// list along as drr.
		mAdapter = new ImageAdapter(getContext());
		gridview.setAdapter(mAdapter);
		// Only these three views get click handling here; the toggles are read directly when the
		// form is submitted.
		bnCommitSR.setOnClickListener(this);
		deleteSelect.setOnClickListener(this);
		imgNoticeDelete.setOnClickListener(this);
	}

	private void initData() {
		mSharedFileUtils = SharedFileUtils.getInstance(getContext());
		// Copies the shops city into the current city, so later getCity calls here and in the
		// presenter start from it.
		mSharedFileUtils.setCity(mSharedFileUtils.getShopsCity());
		showPhone(ClySDK.getInstance().getPhone());
		showCarInfo(SharedFileUtils.getVehicleMessage());
		// For RECORD and REALTIME the record must be non-null, because showReportSketchByRecord
		// calls faults() on it; for SELFREPORT the uuid comes from setSelfDiagnosis.
		if (mViewModel == ViewModel.RECORD || mViewModel == ViewModel.REALTIME) {
			showReportSketchByRecord(record, "");
		} else if (mViewModel == ViewModel.SELFREPORT) {
			showReportSketchByUUID(uuid);
			getSelftChckPreport(uuid);
		}
	}

	@Override
	public void showPlate(String plate) {
		// A null or empty plate shows the placeholder string instead of a blank field.
		if(TextUtils.isEmpty(plate)){
			tvCarTypeSR.setText(getString(R.string.tv_carnum_repair_dtc_shops));
		}else{
			tvCarTypeSR.setText(plate);
		}
	}

	@Override
	public void showPhone(String phone) {
		etPhoneSR.setText(phone);
	}

	@Override
	public CharSequence getTitle() {
		return getString(R.string.title_repair_sprice);
	}

	@Override
	public void gotoPlaceSelect() {
		Intent intent = new Intent(getContext(), PlaceSelectActivity.class);
		Bundle b = new Bundle();
		b.putString("detailplace", placeDetail);
		b.putInt("placeselect", 0);
		intent.putExtras(b);
		// Request code 100 is the value that onActivityResult matches, together with result code
		// 200, to read the chosen address.
		startActivityForResult(intent, 100);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bnCommitSR:
			gotoFreeCheck();
			break;
		case R.id.deleteSelect:
			this.etSRQuestion.setText("");
			// Clears the description and hides this clear button until the user enters text again.
			this.etSRQuestion.setFocusable(true);
			deleteSelect.setVisibility(View.GONE);
			break;
		case R.id.imgNoticeDelete:
			layoutNotice.setVisibility(View.GONE);
			break;
		}
	}

	private void gotoVehicleChoose() {
		Intent intent = new Intent(getActivity(), CarVehicleMaintainServiceActivity.class);
		Bundle b = new Bundle();
		b.putInt("maintainFragment", 0);
		b.putInt("regeistintent", 5);

		intent.putExtras(b);
		startActivityForResult(intent, 1000);
	}

	private void gotoFreeCheck() {
		System.out.println("###gotoFreeCheck");
		// The phone is checked only when the contact toggle is on, and only by length:
		// "1380013800" has 10 characters and is rejected, while any 11 characters pass.
		if (tbReplainSR.isChecked() && etPhoneSR.getText().toString().length() < 11) {
			showToast(getString(R.string.toast_set_phoneele));
			return;
		}
		if(tbPlaceGoHomeSR.isChecked()){
			// Home service needs both a stored city and a stored region; if either is missing, a
			// dialog offers the place picker (positive button) or just closes (negative button),
			// and submission stops either way.
			if(TextUtils.isEmpty(mSharedFileUtils.getCity()) || TextUtils.isEmpty(mSharedFileUtils.getRegion())){
				DialogUtils.showPromptDialog(getContext(),
						getString(R.string.str_dia_message_place),
						getString(R.string.dialog_no),
						getString(R.string.str_dia_bnright_place),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int choice) {
								dialog.dismiss();
								switch (choice) {
									case DialogInterface.BUTTON_POSITIVE:
										gotoPlaceSelect();
										break;
									case DialogInterface.BUTTON_NEGATIVE:
										break;
								}
							}
						});
				return;
			}else{
				// Even with a city and region stored, home service still needs an address shown
				// from the picker.
				if(TextUtils.isEmpty(tvPlaceHomeSP.getText().toString())){
					DialogUtils.showTip(getContext(),getString(R.string.toast_set_place_dtc),"确定",null);
					return;
				}
			}
		}
		if (TextUtils.isEmpty(tvCarVehicleSR.getText().toString())) {
			showToast(getString(R.string.toast_vehicle_service));
			return;
		}

		// Either a fault summary or a description of at least 5 characters is required; a report
		// number shown by showReportSketchByUUID counts as a fault summary.
		if (TextUtils.isEmpty(tvSystemFaultSR.getText().toString()) && etSRQuestion.getText().toString().length() < 5) {
			showToast(getString(R.string.toast_repair_describe_service));
			return;
		}

		String user = ClySDK.getInstance().getUser();
		String guidStr = mSharedFileUtils.getGuid();
		String userCar = tvCarVehicleSR.getText().toString();
		// Both toggles are sent as "1" when checked and "0" otherwise.
		String isbp = tbReplainSR.isChecked() ? "1" : "0";
		String isbpfm = tbPlaceGoHomeSR.isChecked() ? "1" : "0";
		String snStr = ClySDK.getInstance().getSn();
		String carPlate = ClySDK.getInstance().getCarPlate();
		String userName = ClySDK.getInstance().getName();
		String gender = ClySDK.getInstance().getGender();
		String phone = etPhoneSR.getText().toString();
		String province = "";
		String city = mSharedFileUtils.getCity();
		String regin = mSharedFileUtils.getRegion();
		String detailAddress = tvPlaceHomeSP.getText().toString();
		String description = etSRQuestion.getText().toString();

		String fault = null, gaps = null;
		// Without a record, for example in SELFREPORT or NORMAL mode, fault and gaps are sent as
		// null.
		if (record != null) {
			fault = record.faults();
			gaps = record.normals();
		}
		Map<String, Object> mapParams = ParamsPostData.paramsSpriceService("26", user, guidStr, userCar, isbp,
				isbpfm, snStr, carPlate, userName, gender, phone,
				province,city,regin, detailAddress, description, "维修服务", fault, gaps, uuid);
		Intent intent = new Intent(getContext(), FreeCheckServiceShopsActivity.class);
		Bundle bundle = new Bundle();
		RepairFreeCheck freeCheck = new RepairFreeCheck();
		freeCheck.setStringObjectMap(mapParams);
		// The presenter runs its own checks, such as the frame number and the default address id,
		// shows a toast on the first failure and returns null; in that case the shops screen is
		// never opened.
		RepairBiddingRequest request = getIPresenter().checkRepairParams(user, String.valueOf(ServiceModule.SERVICE_1001.getServiceModule()),
				ServiceModule.SERVICE_BID_01.getServiceModule(), 1, ServiceModule.SERVICE_1001.getServiceModule(), null, uuid);
		if (request == null) {
			return;
		}
		freeCheck.setRepairBiddingRequest(request);
		System.out.println("##mapParams:" + mapParams);
		List drr = mAdapter.getImages();
		freeCheck.setDrr(drr);
		System.out.println("##drr:" + drr);
		// The whole RepairFreeCheck, with the parameter map, the bidding request and the image
		// list, travels to the shops screen as one serializable extra.
		bundle.putSerializable("freecheck", freeCheck);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result, whatever its request code, is passed first to BindUtils and then to the
		// image picker parser, and each returned media item is appended to the grid by its
		// compressed path.
		BindUtils.handleResult(requestCode, resultCode, data);
		List<ImagePickerLocalMedia> medias = ImagePickerHelper.obtainMultipleResult(data);
		for (ImagePickerLocalMedia image : medias) {
			mAdapter.add(image.getCompressPath());
		}
		// The picker has stored the city and region; the address is shown and becomes the starting
		// point of the next place selection.
		if(requestCode == 100 && resultCode==200 && data!=null) {
			String address = data.getStringExtra("address");
			String city = data.getStringExtra("city");
			String regin = data.getStringExtra("regin");
			placeDetail = address;
			tvPlaceHomeSP.setText(address);
		}
		// The superclass sees the result only after this fragment has handled it.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public AddressBean getAddress() {
		// The address comes from the stored default, not from the place picker; the presenter's
		// address-id check for home service uses this value.
		return SharedFileUtils.getDefAddress();
	}

	@Override
	public boolean isAllowContact() {
		return tbReplainSR.isChecked();
	}

	@Override
	public void setContact(boolean contact) {
		tbReplainSR.setChecked(contact);
	}

	@Override
	public String getDescribeContent() {
		return etSRQuestion.getText().toString();
	}

	@Override
	public VehicleListBean getCarInfo() {
		return carInfo;
	}

	@Override
	public String getPhone() {
		return etPhoneSR.getText().toString();
	}

	@Override
	public String getFaultsReport() {
		return tvSystemFaultSR.getText().toString();
	}

	@Override
	public int getServiceMode() {
		// Returns 1 for home service and 0 otherwise; the presenter compares against 1 to decide
		// whether an address is needed.
		return tbPlaceGoHomeSR.isChecked() ? 1 : 0;
	}

	@Override
	public CheckRecord getCheckRecord() {
		return record;
	}

	@Override
	public String getFaults() {
		// Returns null when no record is set, and the presenter then leaves faults out of the
		// request.
		return record != null ? record.faults() : null;
	}

	@Override
	public String getNormalSystem() {
		return record != null ? record.normals() : null;
	}

	@Override
	public String getDiagnosticId() {
		return uuid;
	}

	@Override
	public void showAddress(AddressBean addressBean) {

	}

	@Override
	public void showCarInfo(VehicleListBean carInfo) {
		// The bean is stored even when null; the presenter then rejects the form with its car
		// warning, while the text fields keep their previous content.
		this.carInfo = carInfo;
		if (carInfo != null) {
			tvCarVehicleSR.setText(carInfo.getVehicleName());
			showPlate(carInfo.getPlateNum());
		}
	}

	@Override
	public void gotoCheckRecord() {
		CheckRecordFragment fragment = new CheckRecordFragment();
		fragment.setRecordType(CheckRecordFragment.RecordType.FAULT);
		fragment.setViewModel(CheckRecordFragment.ViewModel.PICK);
		// Picking a record replaces the current one and refreshes the fault field, so a later
		// submission uses the picked record's faults and normals.
		fragment.setCallBack(new CheckRecordFragment.CallBack() {
			@Override
			public void onChoose(CheckRecord record) {
				setRecord(record);
				showReportSketchByRecord(record, "");
			}
		});
		pushView(fragment, null);
	}

	@Override
	public void gotoCheckReport() {
		CheckRecordDetailFragment fragment = new CheckRecordDetailFragment();
		pushView(fragment, null);
	}

	@Override
	public void gotoSelfCheckReport() {
		SelfDiagnosisReportActivity.navigate(getContext(), selfDiagnosis, SelfDiagnosisReportActivity.INTENT_VALUE_SELF_REPORT_FROM_SREPAIR);
	}

	@Override
	public void showReportSketchByRecord(CheckRecord record, String phone) {
		// Only the record's faults are shown; the phone argument is not used, and the record must
		// be non-null.
		showFaults(record.faults());
	}

	@Override
	public void showFaults(String faults) {
		tvSystemFaultSR.setText(faults);
	}

	@Override
	public void showDescribeContent(String describeContent) {

	}

	@Override
	public void showDiagnosticId(String diagnosticId) {

	}

	@Override
	public void showNormalSystem(String normalSystem) {

	}

	@Override
	public String getServiceModule() {
		return String.valueOf(ServiceModule.SERVICE_1001.getServiceModule());
	}

	@Override
	public void showServiceMode(int serviceMode) {

	}

	@SuppressLint("SetTextI18n")
	@Override
	public void showReportSketchByUUID(String uuid) {
		// Puts the report-number prefix and the uuid into the fault field, so the field is never
		// empty in this mode.
		tvSystemFaultSR.setText("检测报告编号:" + uuid);
	}

	public SelfDiagnosis getSelfDiagnosis() {
		return selfDiagnosis;
	}

	public void setSelfDiagnosis(SelfDiagnosis selfDiagnosis) {
		this.selfDiagnosis = selfDiagnosis;
		// Derives the uuid from the diagnosis, so it must be called with a non-null value before
		// the view is created for SELFREPORT mode to use it.
		uuid = selfDiagnosis.getUuid();
	}

	@Override
	public void getSelftChckPreport(String uuid) {
		// Posts the report number as request parameters, and the handler below turns the returned
		// fault codes into description text.
		RequestParams params = ParamsPostData.paramsCheckReport(uuid);
		AsyncHttpClient client = com.jallalor.bid.helper.HttpClientHelper.getClient();
		client.addHeader("Content-Type", "text/html");
		client.addHeader("charset", "UTF-8");
		client.post("http://api.example/v1/", params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[]  headers, byte[] responseBody) {
				// The body is decoded with the platform default charset before Gson maps it onto
				// GetDetailResponse.
				String json = new String(responseBody);
				GetDetailResponse response = new Gson().fromJson(json, GetDetailResponse.class);
				// For each system with at least one fault-code group, one system line is written,
				// followed by a code line and an explanation line for every code in every group; a
				// system with one group of two codes gives five lines. Literal backslash-n
				// sequences in explanations become real line breaks.
				StringBuilder sb = new StringBuilder();
				if (response!=null) {
					GetDetailResponse.ReportDetailBean reportDetailBean = response.getReportDetail();
					if (reportDetailBean!=null) {
						List<GetDetailResponse.ReportDetailBean.SystemsBean> systemsBean = reportDetailBean.getSystems();
						if (systemsBean!=null) {
							for (GetDetailResponse.ReportDetailBean.SystemsBean st : systemsBean) {
								if (st.getFaultcodes()!=null && st.getFaultcodes().size()!=0) {
									sb.append("故障系统：" + st.getSystemName() + "\n");
									for (GetDetailResponse.ReportDetailBean.SystemsBean.FaultcodesBeanX fx : st.getFaultcodes()) {
										if (fx.getFaultcodes() != null) {
											for (GetDetailResponse.ReportDetailBean.SystemsBean.FaultcodesBeanX.FaultcodesBean f : fx.getFaultcodes()) {
												sb.append(
														"故障码：" + f.getDisplayCode() + "\n" +
																"故障解析：" + (f.getExplainCn() == null ? "" : f.getExplainCn().replace("\\n", "\n")) + "\n");
											}
										}
									}
								}
							}
						}
					}
				}
				// The description is replaced only when some fault text was built; otherwise the
				// user's own text stays.
				if (!TextUtils.isEmpty(sb.toString())) {
					etSRQuestion.setText(sb.toString());
				}
			}

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// On failure only a toast is shown, and the description keeps its current text.
				showToast("获取诊断报告故障码失败");
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
		// Deletes the FileUtils.SDPATH directory each time the view is destroyed, so files there
		// do not outlive this screen.
		FileUtils.deleteDir(FileUtils.SDPATH);
	}

	@Override
	public void getJXZFaultReportRequest(int reportType) {

	}

	@Override
	public void getJXZFaultReportResultErrors(String message) {

	}

	@Override
	public void getJXZFaultReportResultSuccess(List<CheckRecord> lstRecords) {

	}

	@Override
	public void getJXZFaultReportDetailRequest(String uuid, CheckRecord record) {

	}

	@Override
	public void getJXZFaultReportDetailResultErrors(String message) {

	}

	@Override
	public void getJXZFaultReportDetailResultSuccess(GetDetailResponse response, CheckRecord record) {

	}

	/**
	 * EventBus calls this on the main thread when a bid succeeds; the result -1 equals
	 * Activity.RESULT_OK, and the host activity is finished.
	 */
	public void onEventMainThread(OnBiddingSuccessEvent event) {
		System.out.println("###onEventMainThread OnBiddingSuccess");
		setResult(-1, new Intent());
		activity.finish();
	}

	/**
	 * Consumed only by initData to choose how the fault field is first filled.
	 */
	public enum ViewModel {
		RECORD,
		SELFREPORT,
		NORMAL,
		REALTIME
	}
}
