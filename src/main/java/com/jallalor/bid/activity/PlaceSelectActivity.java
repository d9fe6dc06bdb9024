/*
 * Lets the user choose a city and a district and type a street address, then returns all three to
 * the caller. The city comes from CityPickerActivity through onActivityResult, and the district
 * comes from a RegionPicker that DBManager fills for that city. Both are kept in the City and
 * Regin fields, which the confirm handlers check. Choosing a new city clears the district, so a
 * district must be picked again after every city change. On confirm the pair is saved in
 * mSharedFileUtils, which initView reads back to prefill the next visit, and the result is sent
 * with code 200.
 */
package com.jallalor.bid.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallalor.bid.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.address.County;
import com.jallalor.bid.address.Province;
import com.jallalor.bid.dialog.CityPickerDialog;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;
import com.jallalor.ui.citypicker.CityPickerActivity;
import com.jallalor.ui.citypicker.db.DBManager;
import com.jallalor.ui.citypicker.model.City;
import com.jallalor.ui.wheelpicker.picker.OptionPicker;
import com.jallalor.ui.wheelpicker.picker.RegionPicker;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PlaceSelectActivity extends BaseWashActivity {

    @ViewInject(R.id.tv_right)
    TextView tvRight;
    /**
     * Created in initView and used to map a city name to its district list.
     */
    private DBManager dbManager;

    @ViewInject(R.id.rlAreaProvince)
    private RelativeLayout rlAreaProvince;
    @ViewInject(R.id.rlAreaRegion)
    private RelativeLayout rlAreaRegion;
    @ViewInject(R.id.tvAreaProvince)
    private TextView tvAreaProvince;
    @ViewInject(R.id.tvAreaRegion)
    private TextView tvAreaRegion;
    @ViewInject(R.id.tv_title)
    TextView tvTittle;
    @ViewInject(R.id.eTDetailPlace)
    private EditText eTDetailPlace;


    /**
     * Filled only by InitAreaTask from the address.txt asset and handed to showAddressDialog.
     */
    private ArrayList<Province> provinces = new ArrayList<Province>();
    private String detailPlace = "";


    /**
     * City and Regin hold the current selection, and the confirm path requires both to be
     * non-empty. An empty Regin means no district has been chosen yet.
     */
    private String Regin = "";
    private String City;
    /**
     * Reused each time the district picker opens. It is cleared and refilled only when the
     * database lookup succeeds; otherwise the previous contents are shown.
     */
    private List<String> cityList = new ArrayList<String>();

    /**
     * Paired with the requestCode check in onActivityResult.
     */
    private static final int REQUEST_CODE = 300;
    /**
     * Set from the picked_city_id extra that the city picker returns.
     */
    private String regionId;
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_place_select);
        x.view().inject(this);
        dbManager = new DBManager(this);
        initView();
    }

    @Override
    public void initData() {
        // The launching intent must carry extras, because getExtras is dereferenced directly. A
        // missing or empty "detailplace" leaves the field blank.
        detailPlace = getIntent().getExtras().getString("detailplace");
        if (!TextUtils.isEmpty(detailPlace)){
            eTDetailPlace.setText(detailPlace);
        }

    }

    @Override
    public void setListener() {
        rlAreaProvince.setOnClickListener(this);
        rlAreaRegion.setOnClickListener(this);

    }

    @SuppressLint("SetTextI18n")
    private void initView(){
        tvTittle.setText(getString(R.string.text_place_dtc_bidding_repair));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getString(R.string.dialog_yes));
        tvRight.setTextColor(ContextCompat.getColor(activity,R.color.color_text_little_black));
        // Restores the last confirmed selection. With no saved city the district row stays hidden,
        // since a district cannot be chosen without a city.
        if(TextUtils.isEmpty(mSharedFileUtils.getCity())){
            City = "";
            Regin = "";
            rlAreaRegion.setVisibility(View.GONE);
        }else{
            City = mSharedFileUtils.getCity();
            Regin = mSharedFileUtils.getRegion();
            rlAreaRegion.setVisibility(View.VISIBLE);
            tvAreaProvince.setText(mSharedFileUtils.getCity());
            if (!TextUtils.isEmpty(mSharedFileUtils.getRegion())){
                tvAreaRegion.setText(mSharedFileUtils.getRegion());
            }
        }
    }
    @Override
    public void onClick(final View v) {
        super.onClick(v);
        switch (v.getId()){
            // Same checks and result as tvRightClick. The region is checked before the address, so
            // an empty city with a filled address still shows the region message.
            case R.id.linearRight:
                if (City.equals("") || Regin.equals("")){
                    Toast.makeText(this, "请选择所在地区", Toast.LENGTH_SHORT).show();
                    return;
                }else {
                    if (eTDetailPlace.getText().toString().equals("")){
                        Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Persisting the pair before finishing lets initView prefill this selection
                    // next time.
                    mSharedFileUtils.setCity(City == null ? "": City);
                    mSharedFileUtils.setRegion(Regin == null ?"": Regin);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("address",eTDetailPlace.getText().toString());
                    bundle.putString("city",City);
                    bundle.putString("regin",Regin);
                    intent.putExtras(bundle);
                    // Result code is 200 rather than RESULT_OK, so the caller must test for 200
                    // and read the address, city and regin extras.
                    setResult(200,intent);
                    finish();
                }
                break;
            case R.id.linearBack:
                onBackPressed();
                break;
            case R.id.rlAreaProvince:
                // Storage permissions are requested before the city picker opens. A denial leaves
                // this screen through onBackPressed instead of staying without a city.
                String[] permission = new String[] { Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE };

                JBTPermissionUtils.checkPermission(context, permission, new PermissionListener() {
                            @Override
                            public void onSucceed(int requestCode, @NonNull String[] IGrantedList) {
                                Intent intent = new Intent(PlaceSelectActivity.this, CityPickerActivity.class);
                                PlaceSelectActivity.this.startActivityForResult(intent, REQUEST_CODE);
                            }

                            @Override
                            public void onFailed(int requestCode, @NonNull String[] IDeniedList) {
                                PlaceSelectActivity.this.onBackPressed();
                            }
                        }
                );
                break;
            case R.id.rlAreaRegion:
                // Districts are looked up by city, so this row only shows a message until a city
                // is set.
                if(TextUtils.isEmpty(City)){
                    Toast.makeText(PlaceSelectActivity.this,"请选择所在城市", Toast.LENGTH_SHORT).show();
                    return;
                }

                String[] permissionRegion = new String[] { Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE };

                JBTPermissionUtils.checkPermission(context, permissionRegion, new PermissionListener() {
                            @Override
                            public void onSucceed(int requestCode, @NonNull String[] IGrantedList) {
                                setRegionPlace(City);
                            }

                            @Override
                            public void onFailed(int requestCode, @NonNull String[] IDeniedList) {
                                PlaceSelectActivity.this.onBackPressed();
                            }
                        }
                );
                break;
            default:
                break;
        }
    }

    private void setRegionPlace(String City){
        // Maps the city name to a record whose getCitysortregion value keys the district query. A
        // missing record or an empty value skips the refill.
        City tempCity = dbManager.locationCity(City);
        if (tempCity != null && !TextUtils.isEmpty(tempCity.getCitysortregion())){
            List<String> region = dbManager.getPartRegion(tempCity.getCitysortregion());
            cityList.clear();
            cityList.addAll(region);
        }



        // Picking an option updates only the district label and Regin; City is left untouched.
        RegionPicker picker = new RegionPicker(this, cityList);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(String option) {
                tvAreaRegion.setText(option);
                Regin = option;
            }
        });
        picker.show();

    }
    /*
        选择所在地区
     */
    private class InitAreaTask extends AsyncTask<Integer, Integer, Boolean> {

        /**
         * Used to open the asset and to show the dialog and toasts. The loading dialog is built in
         * the constructor and shown in onPreExecute.
         */
        Context mContext;;
        Dialog progressDialog;
        public InitAreaTask(Context context){
            mContext = context;
            progressDialog = CommonUtils.createLoadingDialog(mContext, "请稍等...", true, 0);
        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            progressDialog.dismiss();
            // Success is judged by provinces being non-empty, not by result. For example, if two
            // of three entries parse, the dialog opens with two provinces.
            if (provinces.size() > 0) {
                showAddressDialog();
            }else {
                Toast.makeText(mContext, "数据初始化失败", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected Boolean doInBackground(Integer... params) {

            InputStream is = null;
            try {
                is = mContext.getResources().getAssets().open("address.txt");
                // The whole asset is read into one buffer sized by available(), then decoded as
                // UTF-8 and parsed as a JSON array.
                int lenght = is.available();
                byte[] buffer = new byte[lenght];
                is.read(buffer);
                // 将字节传换为指定的格式的字符串
                String result = EncodingUtils.getString(buffer, "UTF-8");
                JSONArray arry = new JSONArray(result);
                Gson gson = new Gson();
                for (int i = 0; i < arry.length(); i++) {
                    // Each element is deserialized on its own, so an element that fails is skipped
                    // and the rest still load.
                    try {

                        provinces.add(gson.fromJson(arry.getString(i),
                                Province.class));

                    } catch (Exception e) {
                    }

                }

                return true;
            } catch (Exception e) {
                // A failure to open, read or parse the array returns false. onPostExecute ignores
                // this value and checks only provinces.
                return false;
            }finally {
                // Closing in finally releases the asset stream on both the success and failure
                // paths.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                    }
                }
            }

        }

    }

    /**
     * 初始化省市区选择框
     */
    private void showAddressDialog() {
        // The three presets are passed as null. Both callbacks ignore the province and take only
        // the city and county.
        CityPickerDialog mCityPicker = new CityPickerDialog(
                (Activity) context, provinces, null, null, null,
                new CityPickerDialog.onCityPickedListener() {

                    @Override
                    public void onPicked(Province selectProvince,
                                         com.jallalor.bid.address.City Cit, County selectCounty) {
                        // The label is the city name followed directly by the county name with no
                        // separator, so city "A" and county "B" give "AB". City and Regin store
                        // the two names separately.
                        StringBuilder sb = new StringBuilder();
                        sb.append(Cit != null ? Cit.getAreaname() : "")
                                .append(selectCounty != null ? selectCounty
                                        .getAreaname() : "");

                        City = Cit.getAreaname();
                        Regin = selectCounty.getAreaname();
                        tvAreaProvince.setText(sb);
                    }

                    @Override
                    public void onPickeCityd(com.jallalor.bid.address.City Cit,
                                             County selectCounty) {
                        // Same update as onPicked, for the callback that carries no province.
                        StringBuilder sb = new StringBuilder();
                        sb.append((Cit != null ? Cit.getAreaname() : ""))
                                .append(selectCounty != null ? selectCounty
                                        .getAreaname() : "");
                        City = Cit.getAreaname();
                        Regin = selectCounty.getAreaname();
                        tvAreaProvince.setText(sb);
                    }


                });
        mCityPicker.show();



    }



    /**
     * Finishes without setting a result, so the caller receives no address.
     */
    @OnClick(R.id.ivMaintainBack)
    public void reBack(View view) {
        finish();
    }

    @OnClick(R.id.tv_right)
    public void tvRightClick(View view) {
        // Example: City "X", an empty Regin and address "1 Road" stop at the region message. Once
        // a district is picked, the address check runs.
        if (City.equals("") || Regin.equals("")){
            Toast.makeText(this, "请选择所在地区", Toast.LENGTH_SHORT).show();
            return;
        }else {
            if (eTDetailPlace.getText().toString().equals("")){
                Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
                return;
            }
            mSharedFileUtils.setCity(City == null ? "": City);
            mSharedFileUtils.setRegion(Regin == null ?"": Regin);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("address",eTDetailPlace.getText().toString());
            bundle.putString("city",City);
            bundle.putString("regin",Regin);
            intent.putExtras(bundle);
            setResult(200,intent);
            finish();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed pick that carries data changes the state. A cancelled picker leaves
        // City and Regin as they were.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            City = data.getStringExtra("picked_city");
            regionId = data.getStringExtra("picked_city_id");

            tvAreaProvince.setText(City);
            // A new city invalidates the previous district, so Regin is reset and the district row
            // is shown for the next choice.
            tvAreaRegion.setText("");
            Regin = "";
            rlAreaRegion.setVisibility(View.VISIBLE);
        }
    }
}
