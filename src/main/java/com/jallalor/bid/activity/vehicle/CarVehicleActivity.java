/*
 * Walks the user through a three-step vehicle picker. Brands load when the screen starts; choosing
 * a brand, either from the list or from SearchVehicleActivity, loads that brand's series; choosing
 * a series loads its models. The brand, series and model picked so far build up in one
 * CarSerializable, which later steps read to form the "brand-series-model" label. The integer
 * extra "regeistintent" decides how the screen ends: 5 hands the chosen model back to the caller,
 * any other value registers the vehicle with the server and stores it locally, and 0 also opens
 * MainActivity before closing. Each server call shows a progress dialog and acts only when RESULT
 * is "1000".
 */
package com.jallalor.bid.activity.vehicle;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.SearchVehicleActivity;
import com.jallalor.bid.activity.main.view.MainActivity;
import com.jallalor.bid.activity.service.maintain.MainTainFragmentActivity;
import com.jallalor.bid.adapter.VehicleModelAdapter;
import com.jallalor.bid.adapter.VehicleSertesAdapter;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.infor.CarSerializable;
import com.jallalor.bid.infor.ListMapSerializable;
import com.jallalor.bid.interfaceclass.IBrandClick;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.view.CustomProgress;
import com.jallalor.bid.view.ToastView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.CarBrand;
import com.jallalor.cly.sdk.bean.Models;
import com.jallalor.cly.sdk.bean.Serteses;
import com.jallalor.cly.subscriber.HttpSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 车型选择页面
 */
@Deprecated
public class CarVehicleActivity extends BaseActivity implements IBrandClick, View.OnTouchListener {

    private ListView listviewSertes; //车系View
    private ListView listModelVehicle; //车型Model
    /**
     * Holds the selections in order: the brand from getBrandName or the search result, then the
     * series from a series click, then the model name and model code from a model click. A model
     * click reads the brand and series stored by the earlier steps.
     */
    private CarSerializable carSerializable;
    private LinearLayout linearCBModel;
    private LinearLayout linearCBLine;
    /**
     * Built only after the brand request returns "1000", so it stays null until then, which is why
     * onClick and onActivityResult test it before use.
     */
    private VehicleResoiurce vehicleResoiurce;//头部View
    /**
     * Root of the inflated layout, kept so VehicleResoiurce can look up its views inside it once
     * brands arrive.
     */
    private View view;
    private ListView listBrandVehicle;
    private LinearLayout linearSearchVehicle;
    private EditText etSearchVehicle;
    /**
     * Copy of the "regeistintent" extra; the value 5 makes a model click return its choice to the
     * caller instead of registering it.
     */
    private int itentTemp = 0;

    @Override
    public void initView(Bundle savedInstanceState) {
        view = LayoutInflater.from(this).inflate(R.layout.activity_car_vehicle, null);
        setContentView(view);
        initState();
        initView();
    }

    private void initView() {
        setBack(R.drawable.back_white);
        setBATitleColor(context.getResources().getColor(R.color.white_1));
        setBATitleBackColor(context.getResources().getColor(R.color.bn_company_color));
        setTitleLeftListener();
        setBAMainTitle(context.getResources().getString(R.string.toast_set_carinfo_cartype));
        // Read once into the field here, while getVehicleResult and onBackPressed read the same
        // extra again from the intent.
        itentTemp = getIntent().getExtras().getInt("regeistintent");
        listviewSertes = (ListView) findViewById(R.id.listLineVehicle);
        listModelVehicle = (ListView) findViewById(R.id.listModelVehicle);
        listBrandVehicle = (ListView) findViewById(R.id.listBrandVehicle);
        linearSearchVehicle = (LinearLayout) findViewById(R.id.linearSearchVehicle);
        etSearchVehicle = (EditText) findViewById(R.id.etSearchVehicle);
        // With TYPE_NULL no text can be typed, so the field works like a button whose click,
        // handled in onClick, opens the search screen.
        etSearchVehicle.setInputType(InputType.TYPE_NULL); //Edit设置为不能修改
        // onTouch returns false, so these listeners consume nothing and the lists still scroll and
        // take item clicks as usual.
        listBrandVehicle.setOnTouchListener(this);
        listviewSertes.setOnTouchListener(this);
        listModelVehicle.setOnTouchListener(this);
        etSearchVehicle.setOnClickListener(this);
        etSearchVehicle.setFocusable(true);
        linearCBLine = (LinearLayout) findViewById(R.id.linearCBLine);
        linearCBModel = (LinearLayout) findViewById(R.id.linearCBModel);
        carSerializable = new CarSerializable();
        // Only brands are requested at start; the series and model lists are filled later, in
        // response to selections.
        getCarBrands(); //获取车品牌
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    public void getCarBrands() {
        // The request runs on the io scheduler and the callbacks run on the main thread, so the
        // subscriber can update views directly.
        getModel().getCarBrand().subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new HttpSubscriber<CarBrand>(this) {
                    @Override
                    public void onError(Throwable e) {
                        // In RxJava, onCompleted is not called after onError, so the dialog has to
                        // be dismissed here as well or it would stay on screen.
                        super.onError(e);
                        CustomProgress.dismissDialog();
                    }

                    @Override
                    public void onNext(CarBrand carBrand) {
                        super.onNext(carBrand);
                        if ("1000".equals(carBrand.getRESULT())) {
                            // The activity is passed as the IBrandClick listener, so brand
                            // selections come back through getBrandName.
                            vehicleResoiurce = new VehicleResoiurce(context, carBrand, itentTemp, CarVehicleActivity.this, listBrandVehicle);
                            vehicleResoiurce.initViews(view);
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
                });
    }

    /**
     * 获取品牌下的车系
     */
    public void getCarSerteses(String sertesname) {
        getModel().getCarSerteses(sertesname).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new HttpSubscriber<Serteses>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CustomProgress.dismissDialog();
                    }

                    @Override
                    public void onNext(final Serteses serteses) {
                        super.onNext(serteses);
                        if ("1000".equals(serteses.getRESULT())) {
                            // Each call installs a new adapter and click listener, replacing the
                            // previous brand's series. The listener captures this response, so a
                            // click position indexes into this SERIESES list.
                            final VehicleSertesAdapter adapter = new VehicleSertesAdapter(context, serteses.getSERIESES());
                            linearCBLine.setVisibility(View.VISIBLE);
                            listviewSertes.setAdapter(adapter);
                            listviewSertes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Config.LastClick is static and shared with the model list,
                                    // so a click within one second of the last accepted click on
                                    // either list is dropped. For example, with the last click at
                                    // 5000 ms, a tap at 5800 ms gives 800 ≤ 1000 and returns,
                                    // while a tap at 6001 ms gives 1001 and goes through.
                                    if ((System.currentTimeMillis() - Config.LastClick) <= 1000L) {
                                        return;
                                    }
                                    Config.LastClick = System.currentTimeMillis();
                                    carSerializable.setCarLine(serteses.getSERIESES().get(position).getSERIES());
                                    // The brand comes from the earlier brand selection, so picking
                                    // a series fetches the models for that brand and series pair.
                                    getCarModel(carSerializable.getCarBrand(), carSerializable.getCarLine());
                                }
                            });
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
                });
    }

    /**
     * 获取匹配的车型
     */
    public void getCarModel(String car_Brand, String car_Line) {
        getModel().getCarModel(car_Brand, car_Line).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new HttpSubscriber<Models>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CustomProgress.dismissDialog();
                    }

                    @Override
                    public void onNext(final Models models) {
                        super.onNext(models);
                        if ("1000".equals(models.getRESULT())) {
                            final VehicleModelAdapter adapter = new VehicleModelAdapter(context, models.getMODELS());
                            // The model panel becomes visible only here; a new brand selection
                            // hides it again in getBrandName and onActivityResult.
                            linearCBModel.setVisibility(View.VISIBLE);
                            listModelVehicle.setAdapter(adapter);
                            listModelVehicle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    if ((System.currentTimeMillis() - Config.LastClick) <= 1000L) {
                                        return;
                                    }
                                    Config.LastClick = System.currentTimeMillis();
                                    // The model name feeds the display label, while MODELID is the
                                    // code that is either returned to the caller or saved locally.
                                    carSerializable.setCarModel(models.getMODELS().get(position).getMODEL());
                                    carSerializable.setCarModelCode(models.getMODELS().get(position).getMODELID());
                                    // With the value 5 nothing is sent to the server. The caller
                                    // receives the label and MODELID; brand "B", series "S" and
                                    // model "M" give "B-S-M".
                                    if(itentTemp == 5) {
                                        gotoMaintianCarinfEdit(carSerializable.getCarBrand() + "-" + carSerializable.getCarLine() + "-" + carSerializable.getCarModel(), models.getMODELS().get(position).getMODELID());
                                    } else {
                                        // Any other value sends this model's VEHICLE_NUMBER to the
                                        // server, and the local copy is updated only after the
                                        // server answers "1000".
                                        getVehicleResult(models.getMODELS().get(position).getVEHICLE_NUMBER());
                                    }
                                }
                            });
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
                });
    }

    /**
     * 获取车辆注册结果
     */
    public void getVehicleResult(String modelNumber) {
        getModel().getSetCarVehicle(modelNumber).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new HttpSubscriber<BaseBean>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CustomProgress.dismissDialog();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        if ("1000".equals(baseBean.getRESULT())) {
                            Toast.makeText(CarVehicleActivity.this.getApplicationContext(), CarVehicleActivity.this.getResources().getString(R.string.toast_fix_success), Toast.LENGTH_SHORT).show();
                            // The stored model id and label change only on a "1000" response, so
                            // any other outcome leaves the previously stored vehicle as it was.
                            mSharedFileUtils.setCarModelId(carSerializable.getCarModelCode());
                            mSharedFileUtils.setVehicleInfo(carSerializable.getCarBrand() + "-" + carSerializable.getCarLine() + "-" + carSerializable.getCarModel());
                            // With 0 the user is sent on to MainActivity; with any other value the
                            // screen just closes.
                            int intTag = getIntent().getExtras().getInt("regeistintent");
                            if (intTag == 0) {
                                Intent intent = new Intent(context, MainActivity.class);
                                startActivity(intent);
                            }
                            finish();
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        CustomProgress.show(context, "", false, false, null);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        CustomProgress.dismissDialog();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.etSearchVehicle:
                // The search screen needs the loaded brands, so a toast is shown instead until the
                // brand request has succeeded with at least one brand.
                if (vehicleResoiurce == null
                        || vehicleResoiurce.getBrandList() == null
                        || vehicleResoiurce.getBrandList().size() == 0) {
                    ToastView.setToast(context, getResources().getString(R.string.vehicle_brand));
                } else {
                    Intent intent = new Intent();
                    //初始化Activity到SearchVehicleActivity;
                    intent.setClass(context, SearchVehicleActivity.class);
                    Bundle bundle = new Bundle();
                    ListMapSerializable listMapSerializable = new ListMapSerializable();
                    listMapSerializable.setSortModelList(vehicleResoiurce.getBrandList());
                    // The brand list is passed inside a Serializable wrapper, together with the
                    // "vehicleInfo" value 0.
                    bundle.putSerializable("brandinfo", listMapSerializable);
                    bundle.putInt("vehicleInfo", 0);
                    intent.putExtras(bundle);
                    // Request code 100 is what onActivityResult matches to accept the brand picked
                    // on the search screen.
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.linearBack:
                onBackPressed();
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves each touch to the list's normal scrolling and click handling.
        return false;
    }

    @Override
    public void onBackPressed() {
        // Follows the same rule as a successful registration: 0 opens MainActivity before the
        // screen closes.
        int intTag = getIntent().getExtras().getInt("regeistintent");
        if (intTag == 0) {
            Intent intent = new Intent(context, MainActivity.class);
            startActivity(intent);
        }
        finish();
    }

    /**
     * 返回回去的数据Model
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Only result code 200 for request 100 is handled; any other combination, or null
            // data, leaves the current selection unchanged.
            if (requestCode == 100 && resultCode == 200) {
                // Hides the previous brand's models until a series of the new brand is chosen.
                linearCBModel.setVisibility(View.GONE);
                String brand_name = data.getExtras().getString("sersets");
                int pratent = data.getExtras().getInt("brandposition");
                if (vehicleResoiurce != null) {
                    // Highlights the returned position in the brand adapter and scrolls the list
                    // to it, matching what a direct tap on the brand shows.
                    vehicleResoiurce.getBrandAdapter().setSelection(pratent);
                    vehicleResoiurce.getBrandAdapter().notifyDataSetChanged();
                }
                carSerializable.setCarBrand(brand_name);
                listBrandVehicle.setSelection(pratent);
                // From here the flow is the same as tapping a brand in the list.
                getCarSerteses(brand_name);
            }
        }
    }

    /**
     * 获取ListView的品牌名
     */
    @Override
    public void getBrandName(String carBrand, String logUrl, int pratent) {
        // Reached when a brand is chosen in the list. The brand is stored first because the later
        // series click reads it back when requesting models.
        carSerializable.setCarBrand(carBrand);
        linearCBModel.setVisibility(View.GONE);
        vehicleResoiurce.getBrandAdapter().setSelection(pratent);
        vehicleResoiurce.getBrandAdapter().notifyDataSetChanged();
        getCarSerteses(carBrand);
    }

    /**
     * 将选中的车型返回给保养页面
     */
    private void gotoMaintianCarinfEdit(String carInfo, String carId) {
        // Packs the "brand-series-model" label and the model code under the keys the maintenance
        // screen reads back.
        Intent intent = new Intent(context, MainTainFragmentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("maintainVehicle", carInfo);
        bundle.putString("maintainVehicleCode", carId);
        intent.putExtras(bundle);
        // The caller receives result code 2000 with these two extras, and finish follows
        // immediately, so the screen closes as soon as a model is chosen in this mode.
        setResult(2000, intent);
        finish();
    }
}
