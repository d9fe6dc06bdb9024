/*
 * Lets the user pick a vehicle in three steps (brand, then series, then model), each list loaded
 * from the server through getModel() on an IO thread, with results handled on the main thread
 * while a progress dialog is shown. The brand list is handed to VehicleResoiurceMaintainService,
 * which reports a tapped brand back through getBrandName. A brand can also come back from
 * SearchVehicleActivity through onActivityResult. Either way series are fetched next, a series tap
 * fetches models, and a model tap either returns the choice to the caller or saves it on the
 * server and through mSharedFileUtils. The carSerializable field collects the brand, line and
 * model names across these steps, so they are filled in that order.
 */
package com.jallalor.bid.activity.vehicle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.SearchVehicleActivity;
import com.jallalor.bid.activity.main.view.MainActivity;
import com.jallalor.bid.activity.service.maintain.MainTainFragmentActivity;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.adapter.vehicle.VehicleModelMaintianServiceAdapter;
import com.jallalor.bid.adapter.vehicle.VehicleSertesMaintainServiceAdapter;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.infor.CarSerializable;
import com.jallalor.bid.infor.ListMapSerializable;
import com.jallalor.bid.interfaceclass.IBrandClick;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.view.CustomProgress;
import com.jallalor.bid.view.ToastView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.vehicle.BrandParentResponse;
import com.jallalor.cly.sdk.bean.vehicle.ModelParentResponse;
import com.jallalor.cly.sdk.bean.vehicle.SeriesParentResponse;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.base.AppActivityManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarVehicleMaintainServiceActivity extends BaseWashActivity implements IBrandClick, View.OnTouchListener {
    /**
     * Intent extra key for the launch mode, read in onGetBundle.
     */
    private static final String ACTION_CODE = "actionCode";
    public static final int REQUEST_CODE = 108;
    /**
     * Result code used by gotoMaintianCarinfEdit when a model picked in fragment mode is handed
     * back to the caller.
     */
    public static final int RESULT_C0DE = 2000;
    public static final int ACTION_CODE_BRANCH = 1001;
    /**
     * In this mode the search box is hidden, and tapping a brand finishes at once with the brand
     * name under CARTY.
     */
    public static final int ACTION_CODE_CARTYPE = 1002;

    private View view;
    private EditText etSearchVehicle;
    private ListView listviewSertes, listModelVehicle, listBrandVehicle;
    private LinearLayout linearCBModel, linearCBLine, linearSearchVehicle;
    private RelativeLayout layoutSearch;
    private CarSerializable carSerializable;
    private VehicleResoiurceMaintainService vehicleResoiurce;
    /**
     * Copy of the "regeistintent" extra, which is 0 when absent. The value 5, set by
     * launch(Fragment), makes a model tap return the choice to the caller instead of saving it.
     */
    private int itentTemp;

    private int actionCode;
    public static final String CARTY = "carType";

    /**
     * Puts only the mode code in the intent and no "regeistintent" extra. The later
     * getInt("regeistintent") checks therefore read 0, so saving or going back starts MainActivity
     * before finishing.
     */
    public static void launch(BaseActivity activity, int code) {
        Intent intent = new Intent(activity, CarVehicleMaintainServiceActivity.class);
        intent.putExtra(ACTION_CODE, code);
        AppActivityManager.getInstance().goFoResult(activity, intent, REQUEST_CODE);
    }

    /**
     * The result goes to the fragment's onActivityResult. No mode code is set, so actionCode falls
     * back to ACTION_CODE_BRANCH, and regeistintent 5 selects the return-to-caller path on a model
     * tap.
     */
    public static void launch(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), CarVehicleMaintainServiceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("maintainFragment", 0);
        bundle.putInt("regeistintent", 5);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onGetBundle(Bundle savedInstanceState) {
        super.onGetBundle(savedInstanceState);
        // Falls back to ACTION_CODE_BRANCH when no mode was passed, as with the fragment launcher.
        actionCode = getIntent().getIntExtra(ACTION_CODE, ACTION_CODE_BRANCH);

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The root view is kept in a field because it is passed to vehicleResoiurce.initViews once
        // the brand response arrives.
        view = LayoutInflater.from(this).inflate(R.layout.activity_car_vehicle,
                null);
        setContentView(view);

        initView();
    }

    private void initView() {
        setBack(R.drawable.icon_reback);
        setBATitleColor(context.getResources().getColor(R.color.color_text_little_black));
        setBATitleBackColor(context.getResources().getColor(R.color.white));

        setTitleLeftListener();
        setBAMainTitle(context.getResources().getString(R.string.toast_set_carinfo_cartype));

        // Read before getBrandResponse is called, because the value is passed to the brand
        // resource's constructor.
        itentTemp = getIntent().getIntExtra("regeistintent", 0);
        listviewSertes = (ListView) findViewById(R.id.listLineVehicle);
        listModelVehicle = (ListView) findViewById(R.id.listModelVehicle);
        listBrandVehicle = (ListView) findViewById(R.id.listBrandVehicle);
        linearSearchVehicle = (LinearLayout) findViewById(R.id.linearSearchVehicle);
        etSearchVehicle = (EditText) findViewById(R.id.etSearchVehicle);
        // TYPE_NULL stops text input here, so the field acts as a button whose click, handled in
        // onClick, opens SearchVehicleActivity.
        etSearchVehicle.setInputType(InputType.TYPE_NULL);
        listBrandVehicle.setOnTouchListener(this);
        listviewSertes.setOnTouchListener(this);
        listModelVehicle.setOnTouchListener(this);
        etSearchVehicle.setOnClickListener(this);

        etSearchVehicle.setFocusable(true);
        linearCBLine = (LinearLayout) findViewById(R.id.linearCBLine);
        linearCBModel = (LinearLayout) findViewById(R.id.linearCBModel);

        // A fresh holder that receives the brand, line and model names as each step is picked.
        carSerializable = new CarSerializable();

        // In car-type mode the search entry is removed, so a brand can be chosen only from the
        // list.
        if (actionCode == ACTION_CODE_CARTYPE) {
            layoutSearch = (RelativeLayout) findViewById(R.id.layoutSearch);
            layoutSearch.setVisibility(View.GONE);
        }

        // Starts the chain. Series and models are requested only after a brand is picked.
        getBrandResponse();
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    /**
     * Only the result "10000" builds the brand resource. With any other result vehicleResoiurce
     * stays null, so a click on the search field shows the vehicle_brand toast instead of opening
     * search.
     */
    public void getBrandResponse() {
        getModel().getBrandResponse()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BrandParentResponse>(this) {
                    @Override
                    public void onNext(BrandParentResponse brandResponse) {
                        super.onNext(brandResponse);
                        if ("10000".equals(brandResponse.getResult())) {
                            vehicleResoiurce = new VehicleResoiurceMaintainService(context, brandResponse,
                                    itentTemp, CarVehicleMaintainServiceActivity.this, listBrandVehicle);
                            vehicleResoiurce.initViews(view);
                        }


                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The dialog opens when the request is subscribed and is closed in both
                        // onCompleted and onError, so a failed request does not leave it on
                        // screen.
                        CustomProgress.show(context, "", true, false, null);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        CustomProgress.dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CustomProgress.dismissDialog();
                    }
                });
    }

    /**
     * brandId is the brand number from the list callback, or the "carnum" extra from search. Each
     * successful call sets a new adapter and click listener, replacing the previous brand's
     * series.
     */
    public void getSeriesResponse(String brandId) {
        getModel().getSeriesResponse(brandId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<SeriesParentResponse>(this) {
                    @Override
                    public void onNext(SeriesParentResponse serteses) {
                        super.onNext(serteses);
                        if ("10000".equals(serteses.getResult())) {
                            VehicleSertesMaintainServiceAdapter vehicleSertesAdapter = new
                                    VehicleSertesMaintainServiceAdapter(context, serteses.getSeriess());
                            linearCBLine.setVisibility(View.VISIBLE);
                            listviewSertes.setAdapter(vehicleSertesAdapter);
                            // The listener captures this response, so a position always indexes
                            // the series list that is currently shown.
                            listviewSertes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Config.LastClick is static and shared with the brand and
                                    // model lists, so this 1000 ms window counts from the last
                                    // accepted tap in any of them. For example, a series tap 800
                                    // ms after a brand tap is ignored.
                                    if ((System.currentTimeMillis() - Config.LastClick) <= 1000L) {
                                        return;
                                    }
                                    Config.LastClick = System.currentTimeMillis();

                                    // Stores the line name before loading models so that the final
                                    // "brand-line-model" label can include it.
                                    carSerializable.setCarLine(serteses.getSeriess().get(position).getName());
                                    getModelResponse(serteses.getSeriess().get(position).getNumber());
                                }
                            });
                        } else if ("24001".equals(serteses.getResult())) {
                            // "24001" shows the server's message. Any other non-success result is
                            // ignored, and the old list stays.
                            ToastView.setToast(context, serteses.getMessage());
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        CustomProgress.show(context, "", true, false, null);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        CustomProgress.dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CustomProgress.dismissDialog();
                    }
                });
    }

    /**
     * cartypeCode is the number of the tapped series. A successful response replaces the model
     * adapter and shows the model panel.
     */
    public void getModelResponse(String cartypeCode) {
        getModel().getModelResponse(cartypeCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<ModelParentResponse>(this, null, false) {
                    @Override
                    public void onNext(ModelParentResponse models) {
                        super.onNext(models);
                        if ("10000".equals(models.getResult())) {
                            final VehicleModelMaintianServiceAdapter vehicleModelAdapter = new VehicleModelMaintianServiceAdapter(context, models.getModels());
                            linearCBModel.setVisibility(View.VISIBLE);
                            listModelVehicle.setAdapter(vehicleModelAdapter);
                            listModelVehicle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Same shared debounce as the other lists, with a 500 ms
                                    // window here.
                                    if ((System.currentTimeMillis() - Config.LastClick) <= 500L) {
                                        return;
                                    }
                                    Config.LastClick = System.currentTimeMillis();
                                    carSerializable.setCarModel(models.getModels().get(position).getName());
                                    // The model code is set to the model number, the same value
                                    // sent to the server. It is later saved through setCarModelId.
                                    carSerializable.setCarModelCode(models.getModels().get(position).getNumber());

                                    // 5 means the activity was opened by launch(Fragment). The
                                    // pick is handed back to the caller without a server call.
                                    // Otherwise the model is saved through getVehicleResult.
                                    if (itentTemp == 5) {
                                        // The label joins the three names with hyphens. For
                                        // example, brand "A", line "B" and model "C" give "A-B-C",
                                        // and the model number goes along as the code.
                                        gotoMaintianCarinfEdit(carSerializable.getCarBrand() + "-" + carSerializable.getCarLine() + "-" + carSerializable.getCarModel()
                                                , models.getModels().get(position).getNumber());
                                    } else {
                                        getVehicleResult(models.getModels().get(position).getNumber());
                                    }

                                }
                            });
                        } else if ("24001".equals(models.getResult())) {
                            ToastView.setToast(context, models.getMessage());
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        CustomProgress.show(context, "", true, false, null);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        CustomProgress.dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CustomProgress.dismissDialog();
                    }
                });
    }

    /**
     * Sends the model code to the server. Only "1000" from getRESULT counts as success, which
     * shows a toast, stores the choice and closes the screen. Any other result keeps the activity
     * open.
     */
    public void getVehicleResult(String modelCode) {
        getModel().getSetCarVehicle(modelCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BaseBean>(this) {
                    @Override
                    public void onNext(BaseBean setCarModelResponse) {
                        super.onNext(setCarModelResponse);
                        if ("1000".equals(setCarModelResponse.getRESULT())) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_fix_success), Toast.LENGTH_SHORT).show();
                            // Stores carModelCode, which the model tap set to the same number just
                            // sent to the server, and then the "brand-line-model" label.
                            mSharedFileUtils.setCarModelId(carSerializable.getCarModelCode());
                            mSharedFileUtils.setVehicleInfo(carSerializable.getCarBrand() + "-" + carSerializable.getCarLine() + "-" + carSerializable.getCarModel());

                            //获取传参，判断车型是在哪个Activity销毁的
                            if (getIntent().getExtras().getInt("regeistintent") == 0) {
                                Intent intent = new Intent(context, MainActivity.class);
                                startActivity(intent);
                            }
                            finish();
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // Unlike the list requests, this dialog is shown with the second flag
                        // false.
                        CustomProgress.show(context, "", false, false, null);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        CustomProgress.dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CustomProgress.dismissDialog();
                    }
                });
    }

    /**
     * The back control goes through the same handling as the system back key.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.linearBack:
                onBackPressed();
                break;

            case R.id.etSearchVehicle:
                // Search needs the loaded brand list. The whole list is passed so the search
                // screen can send back the chosen item's position, which returns under request
                // code 100.
                if (vehicleResoiurce != null && vehicleResoiurce.getBrandList() != null && vehicleResoiurce.getBrandList().size() != 0) {
                    Intent searchIntent = new Intent();
                    searchIntent.setClass(context, SearchVehicleActivity.class);
                    Bundle bundle = new Bundle();
                    ListMapSerializable listMapSerializable = new ListMapSerializable();
                    listMapSerializable.setSortModelList(vehicleResoiurce.getBrandList());
                    bundle.putSerializable("brandinfo", listMapSerializable);
                    bundle.putInt("vehicleInfo", 1);
                    searchIntent.putExtras(bundle);
                    startActivityForResult(searchIntent, 100);
                } else {
                    ToastView.setToast(context, getResources().getString(R.string.vehicle_brand));
                }

                break;
        }
    }

    /**
     * Car-type mode simply closes with no result set. Otherwise it mirrors the save path: when
     * "regeistintent" is 0 (an activity launch), MainActivity is started first.
     */
    @Override
    public void onBackPressed() {
        if (actionCode == ACTION_CODE_CARTYPE) {
            finish();
        } else {
            //获取传参，判断车型是在哪个Activity销毁的
            if (getIntent().getExtras().getInt("regeistintent") == 0) {
                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);
            }
            finish();
        }

    }

    /**
     * Only request 100 with result 200 from the search screen is handled. It carries the brand
     * name in "sersets", the brand number in "carnum" and the list index in "brandposition".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 100 && resultCode == 200) {
                // The model panel is hidden because any models on screen belong to the previously
                // chosen brand.
                linearCBModel.setVisibility(View.GONE);
                String brandName = data.getExtras().getString("sersets");
                String brandCode = data.getExtras().getString("carnum");
                int positon = data.getExtras().getInt("brandposition");

                if (vehicleResoiurce != null) {
                    // Highlights the returned index in the adapter and scrolls the list there, so
                    // the list matches a brand chosen through search.
                    vehicleResoiurce.getBrandAdapter().setSelection(positon);
                    vehicleResoiurce.getBrandAdapter().notifyDataSetChanged();
                }

                carSerializable.setCarBrand(brandName);
                listBrandVehicle.setSelection(positon);

                getSeriesResponse(brandCode);
            }
        }
    }

    /**
     * Called back from the brand list with the tapped brand's name, number and position.
     */
    @Override
    public void getBrandName(String name, String num, int positon) {
        if (actionCode == ACTION_CODE_CARTYPE) {
            Intent intent = new Intent();
            intent.putExtra(CARTY, name);
            // In car-type mode the caller gets only the brand name, under CARTY, with RESULT_OK.
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            carSerializable.setCarBrand(name);
            // Same steps as a brand returned from search: hide stale models, highlight the tapped
            // row, then load its series.
            linearCBModel.setVisibility(View.GONE);
            vehicleResoiurce.getBrandAdapter().setSelection(positon);
            vehicleResoiurce.getBrandAdapter().notifyDataSetChanged();

            getSeriesResponse(num);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
        }

        return false;
    }

    /**
     * carId receives the "brand-line-model" label and carName receives the model number. The
     * intent names MainTainFragmentActivity but is not started. It is used only as result data
     * under RESULT_C0DE.
     */
    private void gotoMaintianCarinfEdit(String carId, String carName) {
        Intent intent = new Intent(context, MainTainFragmentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("maintainVehicle", carId);
        bundle.putString("maintainVehicleCode", carName);
        intent.putExtras(bundle);
        setResult(RESULT_C0DE, intent);
        finish();
    }
}
