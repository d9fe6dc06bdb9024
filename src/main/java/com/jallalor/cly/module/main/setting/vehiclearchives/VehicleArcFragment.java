/*
 * Shows the stored vehicle archive (device serial, VIN, engine number, plate and car model) read
 * from the ClySDK singleton, and lets each row open an editor. VIN, engine and plate edits push an
 * EditInfoFragment with a validator, and their results reach the presenter through onResult.
 * Serial and model edits start BindActivity and come back through onActivityResult, which rereads
 * ClySDK. Request codes 1 to 5 tie each editor to its result branch.
 */
package com.jallalor.cly.module.main.setting.vehiclearchives;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.bindacitivity.BindActivity;
import com.jallalor.cly.module.edit.EditInfoFragment;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.utils.filter.FilterUtils;
import com.jallalor.cly.utils.filter.TextFilter;

import java.util.HashMap;

public class VehicleArcFragment extends BaseFragment<IVehicleArcContract.IPresenter> implements IVehicleArcContract.IView {


    /**
     * These fields are filled by VehicleArcFragment$$ViewBinder, which assigns them directly, so
     * they cannot be private.
     */
    @BindView(R.id.linear_set_sn_bound)
    LinearLayout mLayoutSn;//SN号
    @BindView(R.id.linear_set_device_vin)
    LinearLayout mLayoutVin;//车架号
    @BindView(R.id.linear_set_device_fadong)
    LinearLayout mLayoutEng;//发动机号
    @BindView(R.id.linear_set_carinfo_num)
    LinearLayout mLayoutPlat;//车牌号

    @BindView(R.id.linear_set_device_cartype)
    LinearLayout mLayoutModel;//车型
    @BindView(R.id.textView_register_device_sn)
    TextView mTextViewSn;
    @BindView(R.id.textView_vin)
    TextView mTextViewVin;
    @BindView(R.id.textview_eng)
    TextView mTextViewEng;
    @BindView(R.id.tv_plate)
    TextView mTextViewPlate;
    @BindView(R.id.tv_model)
    TextView mTextViewModel;

    @Override
    public IVehicleArcContract.IPresenter providerPresenter() {
        return new VehicleArcPresenter(OkttpModel.getInstance());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mvpfragment_vehiclearc, null, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The values come from ClySDK at view creation, not from the presenter, so the screen
        // shows whatever the SDK holds at that moment.
        showSn(ClySDK.getInstance().getSn());
        showVin(ClySDK.getInstance().getVin());
        showEng(ClySDK.getInstance().getEng());
        showPlate(ClySDK.getInstance().getCarPlate());
        showCarModel(ClySDK.getInstance().getVehicle());
    }

    /**
     * 显示SN
     *
     * @param sn
     */
    @Override
    public void showSn(String sn) {
        mTextViewSn.setText(sn);
    }

    /**
     * 显示Vin
     *
     * @param vin
     */
    @Override
    public void showVin(String vin) {
        mTextViewVin.setText(vin);
    }

    @Override
    public void showEng(String eng) {
        mTextViewEng.setText(eng);
    }


    /**
     * 显示车牌号
     *
     * @param plate
     */
    @Override
    public void showPlate(String plate) {
        mTextViewPlate.setText(plate);
    }

    /**
     * 显示车型
     *
     * @param model
     */
    @Override
    public void showCarModel(String model) {
        mTextViewModel.setText(model);
    }

    @OnClick({R.id.linear_set_carinfo_num,R.id.linear_set_sn_bound, R.id.linear_set_device_cartype, R.id.linear_set_device_vin, R.id.linear_set_device_fadong})
    public void onViewClicked(View view) {
        // An id outside the list does nothing; the listed ids match the five rows the binder wires
        // to this method.
        switch (view.getId()) {
            case R.id.linear_set_sn_bound:
                gotoSnEdit();
                break;
            case R.id.linear_set_device_cartype:
                gotoModelEdit();
                break;
            case R.id.linear_set_device_vin:
                gotoVinEdit();
                break;
            case R.id.linear_set_device_fadong:
                gotoEngEdit();
                break;
            case R.id.linear_set_carinfo_num:
                gotoPlateEdit();
                break;
        }
    }

    /**
     * 跳转到绑定设备界面
     */
    @Override
    public void gotoSnEdit() {
        Intent it = new Intent();
        // The action string and the current serial in the sn extra go to BindActivity; request
        // code 1 routes the reply to onActivityResult.
        it.setAction("com.jallalor.action.snrebind");
        it.putExtra("sn", ClySDK.getInstance().getSn());
        it.setClass(getActivity(), BindActivity.class);
        startActivityForResult(it, 1);
    }

    @Override
    public void gotoVinEdit() {
        // The keys inputfilter, title, hint, text and textfilter form the arguments passed to
        // EditInfoFragment, and text preloads the value now on screen.
        HashMap<String, Object> map = new HashMap<>();
        TextFilter vinFilter = new TextFilter() {
            @Override
            public boolean accept(String content) {
                // Accepts exactly 17 characters only: 16 or 18 are both refused with a toast.
                if (content.length() != 17) {
                    showToast("请输入17位车架号");
                    return false;
                }
                return true;
            }
        };
        map.put("inputfilter", FilterUtils.vinFilters());
        map.put("title", "车架号");
        map.put("hint", "请输入17位车架号");
        map.put("text", mTextViewVin.getText().toString());
        map.put("textfilter",vinFilter);
        // Request code 2 sends the edited VIN back into onResult.
        pushView(new EditInfoFragment(), map, 2);
    }

    @Override
    public void gotoEngEdit() {
        HashMap<String, Object> map = new HashMap<>();
        TextFilter engFilter = new TextFilter() {
            @Override
            public boolean accept(String content) {
                // Seven characters is the minimum and there is no upper bound here: 6 is refused,
                // while 7 or 20 pass.
                if(content.length()<7){
                    showToast("请输入至少7位发动机号");
                    return false;
                }
                return true;
            }
        };
        map.put("inputfilter", FilterUtils.engFilters());
        map.put("title", "发动机号");
        map.put("hint", "请输入发动机号");
        map.put("text", mTextViewEng.getText().toString());
        map.put("textfilter",engFilter);
        pushView(new EditInfoFragment(), map, 3);
    }

    @Override
    public void gotoPlateEdit() {
        HashMap<String, Object> map = new HashMap<>();
        TextFilter plateFilter = new TextFilter() {
            @Override
            public boolean accept(String content) {
                boolean isPlate = content.matches("^([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z](([DF](?![A-Z0-9]*[IO])[0-9]{4})|([0-9]{5}[DF])))|([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}[A-Z0-9]{4}[A-Z0-9挂学警港澳]{1})$");
                if(!isPlate){
                    showToast("请输入正确的车牌号");
                }
                return isPlate;
            }
        };
        map.put("inputfilter", FilterUtils.plateFilters());
        map.put("title", "车牌号");
        map.put("hint", "请输入车牌号");
        map.put("text", mTextViewPlate.getText().toString());
        map.put("textfilter",plateFilter);
        // Request code 4 returns the edited plate through onResult.
        pushView(new EditInfoFragment(), map, 4);
    }

    @Override
    public void gotoModelEdit() {
        Intent i = new Intent();
        i.setAction("com.jallalor.action.carmodelbind");
        i.setClass(getActivity(), BindActivity.class);
        // The model flow sends no extras; code 5 is handled in onActivityResult.
        startActivityForResult(i, 5);
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        super.onResult(requestCode, resultCode, data);
        // Only RESULT_OK replies with codes 2 to 4 reach the presenter, each reading the edited
        // text from the result extra; other codes and cancelled edits are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2) {/*vin*/
                String result = data.getStringExtra("result");
                getIPresenter().setVin(result);
            } else if (requestCode == 3) {/*eng*/
                String result = data.getStringExtra("result");
                getIPresenter().setEng(result);
            } else if (requestCode == 4) {/*plate*/
                String result = data.getStringExtra("result");
                getIPresenter().setPlate(result);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // For the serial and the model, nothing in the returned Intent is used; the rows are
            // refreshed by reading ClySDK again.
            if (requestCode == 1) {/*sn*/
                showSn(ClySDK.getInstance().getSn());
            } else if (requestCode == 5) {/*model*/
                showCarModel(ClySDK.getInstance().getCarModel());
            }
        }
    }

    @Override
    public CharSequence getTitle() {
        return "车辆档案";
    }
}
