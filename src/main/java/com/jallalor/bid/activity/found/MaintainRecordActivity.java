/*
 * Form for adding or editing one maintenance record. The intent extra "maintainrecord" picks the
 * mode: 0 is add, 1 is edit, and missing extras fall back to add. In edit mode, fields and
 * selected items are prefilled from a serialized CareRecord. The list of maintenance items is
 * fetched from the network and shown in a two-column grid through MaintainProjectAdapter, whose
 * selected item ids are sent with the record. Saving checks the fields with uiLoginc before the
 * add or edit request. Delete asks first through PromptDialog. Each successful request finishes
 * with result code 200 (add, delete) or 201 (edit) and echoes back "recordposition".
 */
package com.jallalor.bid.activity.found;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.adapter.MaintainProjectAdapter;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.dialog.OkDlg;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.view.CustomProgress;
import com.jallalor.bid.view.ToastView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.CareRecord;
import com.jallalor.cly.sdk.bean.MainProgram;
import com.jallalor.cly.sdk.bean.Program;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.ui.wheelpicker.picker.DateLastPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @packageName com.jallalor.bid.activity.found
 * @Description: 说明：添加保养记录
 */
public class MaintainRecordActivity extends BaseActivity implements View.OnFocusChangeListener {
    private EditText etSetMilesMT, etSetTimeMT, etSetShopsMT, etSetSpendMT;
    private TextView tvUnitMilesMT, tvUnitMoneyMTR;
    private RecyclerView recyclerViewMainCare;
    private Button bnSaveMTR;
    private GridLayoutManager gridLayoutManager;
    private List<Program> datasProject;
    private MaintainProjectAdapter mAdapter;
    /**
     * currentMiles is the upper limit for the entered mileage, and 0 turns that check off.
     * position is the caller's list index, sent back unchanged in every result intent.
     */
    private int currentMiles, position;
    OkDlg okDlg;
    /**
     * Any value other than 0 or 1 matches neither branch in initView or getProgarm, so no title,
     * right button or adapter is set up.
     */
    private int swiActivity;//0，添加，1，编辑
    /**
     * Only set in edit mode. It supplies the prefilled values, the preselected items, and the id
     * used by edit and delete.
     */
    private CareRecord careRecord;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_maintain_record);
        initState();
        // initView must run before getProgarm, because the request callback reads swiActivity and
        // careRecord to choose the adapter constructor.
        initView();
        // If the bundle has no "currentMiles" key, getInt gives 0, which turns off the mileage cap
        // in uiLoginc.
        currentMiles = getIntent().getExtras().getInt("currentMiles");
        getProgarm();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {

    }

    private void initView() {
        setBack(R.drawable.back_white);
        setBATitleColor(context.getResources().getColor(R.color.white_1));
        setBARightButtonColor(context.getResources().getColor(R.color.white_1));
        setBATitleBackColor(context.getResources().getColor(R.color.bn_company_color));
        setTitleLeftListener();
        setTitleRightListener();
        etSetMilesMT = (EditText) findViewById(R.id.etSetMilesMT);
        etSetTimeMT = (EditText) findViewById(R.id.etSetTimeMT);
        etSetShopsMT = (EditText) findViewById(R.id.etSetShopsMT);
        etSetSpendMT = (EditText) findViewById(R.id.etSetSpendMT);
        tvUnitMilesMT = (TextView) findViewById(R.id.tvUnitMilesMT);
        tvUnitMoneyMTR = (TextView) findViewById(R.id.tvUnitMoneyMTR);
        etSetMilesMT.setOnFocusChangeListener(this);
        etSetTimeMT.setOnFocusChangeListener(this);
        etSetShopsMT.setOnFocusChangeListener(this);
        etSetSpendMT.setOnFocusChangeListener(this);
        etSetTimeMT.setInputType(InputType.TYPE_NULL);//禁止键盘输入，通过选择器设置时间
        // A tap opens the date picker, since keyboard input is turned off just above.
        etSetTimeMT.setOnClickListener(this);
        recyclerViewMainCare = (RecyclerView) findViewById(R.id.recyclerViewMainCare);
        // Two columns per row for the maintenance-item grid.
        gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerViewMainCare.setLayoutManager(gridLayoutManager);
        recyclerViewMainCare.setItemAnimator(new DefaultItemAnimator());//设置默认的动画
        datasProject = new ArrayList<>();
        bnSaveMTR = (Button) findViewById(R.id.bnSaveMTR);
        try {
            // If the intent carries no extras bundle, the call fails and the catch falls back to
            // add mode.
            swiActivity = getIntent().getExtras().getInt("maintainrecord");
        } catch (Exception e) {
            e.printStackTrace();
            swiActivity = 0;
        }
        if (swiActivity == 0) {
            // The right button's label also works as the mode flag: onClick compares it with these
            // strings to choose between adding and deleting.
            setBARightButton(getString(R.string.tv_save));
            bnSaveMTR.setVisibility(View.GONE);
            setBAMainTitle(context.getResources().getString(R.string.tv_title_maintain_record));
        } else if (swiActivity == 1) {
            setBAMainTitle(context.getResources().getString(R.string.tv_title_edit_maintain_record));
            setBARightButton(getString(R.string.delete_yes3));
            careRecord = (CareRecord) getIntent().getExtras().getSerializable("maintainedit");
            // Defaults to 0 when the caller sends no position.
            position = getIntent().getIntExtra("recordposition", 0);
            bnSaveMTR.setVisibility(View.VISIBLE);
            // Prefill runs before suggestEdit, so the first alignment pass already sees the
            // filled-in text and shows the units.
            initEditRecord(careRecord);
            bnSaveMTR.setOnClickListener(this);
        }
        suggestEdit();
    }

    //根据输入框是否有内容调整对齐方式及单位的显示
    public void suggestEdit() {
        if (TextUtils.isEmpty(etSetMilesMT.getText().toString())) {
            etSetMilesMT.setGravity(Gravity.LEFT);
        } else {
            etSetMilesMT.setGravity(Gravity.RIGHT);
            tvUnitMilesMT.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(etSetTimeMT.getText().toString())) {
            etSetTimeMT.setGravity(Gravity.LEFT);
        } else {
            etSetTimeMT.setGravity(Gravity.RIGHT);
        }
        if (TextUtils.isEmpty(etSetShopsMT.getText().toString())) {
            etSetShopsMT.setGravity(Gravity.LEFT);
        } else {
            etSetShopsMT.setGravity(Gravity.RIGHT);
        }
        if (TextUtils.isEmpty(etSetSpendMT.getText().toString())) {
            etSetSpendMT.setGravity(Gravity.LEFT);
        } else {
            etSetSpendMT.setGravity(Gravity.RIGHT);
            tvUnitMoneyMTR.setVisibility(View.VISIBLE);
        }
        etSetMilesMT.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty mileage field is left-aligned with its km unit hidden. Any text
                // right-aligns it and shows the unit.
                if (TextUtils.isEmpty(etSetMilesMT.getText().toString())) {
                    etSetMilesMT.setGravity(Gravity.LEFT);
                    tvUnitMilesMT.setVisibility(View.GONE);
                } else {
                    etSetMilesMT.setGravity(Gravity.RIGHT);
                    tvUnitMilesMT.setVisibility(View.VISIBLE);
                }
            }
        });
        etSetTimeMT.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(etSetTimeMT.getText().toString())) {
                    etSetTimeMT.setGravity(Gravity.LEFT);
                } else {
                    etSetTimeMT.setGravity(Gravity.RIGHT);
                }
            }
        });
        etSetShopsMT.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(etSetShopsMT.getText().toString())) {
                    etSetShopsMT.setGravity(Gravity.LEFT);
                } else {
                    etSetShopsMT.setGravity(Gravity.RIGHT);
                }
            }
        });
        etSetSpendMT.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Works the same way as the mileage watcher, but toggles the money unit.
                if (TextUtils.isEmpty(etSetSpendMT.getText().toString())) {
                    etSetSpendMT.setGravity(Gravity.LEFT);
                    tvUnitMoneyMTR.setVisibility(View.GONE);
                } else {
                    etSetSpendMT.setGravity(Gravity.RIGHT);
                    tvUnitMoneyMTR.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * With a null record the fields stay empty. The stored time is formatted by
     * TimeUtils.longToTime using format code 5.
     */
    private void initEditRecord(CareRecord careRecord) {
        if (careRecord != null) {
            // Concatenating with "" turns the mileage into text before it is set on the field.
            etSetMilesMT.setText("" + careRecord.getMileage());
            etSetTimeMT.setText(TimeUtils.longToTime(careRecord.getTime(), 5));
            etSetShopsMT.setText(careRecord.getMaintainStore());
            etSetSpendMT.setText(careRecord.getSpend());
        }
    }

    /******************************查询保养项目********************************/
    public void getProgarm() {
        // The request runs on the io scheduler and delivers to the main thread. Only a response
        // whose isOk() is true creates mAdapter. Otherwise mAdapter stays null, and the save paths
        // then show either the no-network toast or the item prompt.
        getModel().getMainCareProgarm().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<MainProgram>(this, "") {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CustomProgress.dismissDialog();
                    }

                    @Override
                    public void onNext(MainProgram mainProgram) {
                        super.onNext(mainProgram);
                        if (mainProgram.isOk()) {
                            datasProject = mainProgram.getData();
                            if (swiActivity == 0) {
                                // Add mode builds the adapter without a record, so no items start
                                // selected. Edit mode passes careRecord so its items start
                                // selected.
                                mAdapter = new MaintainProjectAdapter(context, datasProject, recyclerViewMainCare, gridLayoutManager);
                            } else if (swiActivity == 1) {
                                mAdapter = new MaintainProjectAdapter(context, datasProject, careRecord, recyclerViewMainCare, gridLayoutManager);
                            }
                            recyclerViewMainCare.setAdapter(mAdapter);
                        }
                    }
                });
    }

    /******************************添加保养记录********************************/
    public void getAddProgarm(String mileage, String time, String maintainStore, String spend, String maintainItemIds) {
        // Sends the form text and the comma-free id string from the adapter as given. On success
        // it toasts, returns 200 with the position and closes.
        getModel().addProgarmRecord(mileage, time, maintainStore, spend, maintainItemIds).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BaseBean>(this, "", false) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        if (baseBean.isOk()) {
                            ToastView.setToast(context, getString(R.string.success_add_maintain_record));
                            Intent startIntent = new Intent();
                            startIntent.putExtra("recordposition", position);
                            ((Activity) context).setResult(200, startIntent);
                            finish();
                        } else {
                            ToastView.setToast(context, baseBean.getMessage());
                        }
                    }
                });
    }

    /******************************编辑保养记录********************************/
    public void getEditProgarm(String mileage, String time, String maintainStore, String spend, String maintainItemIds, String id) {
        // Same as the add request, but also sends the record id and returns result code 201 on
        // success.
        getModel().editProgarmRecord(mileage, time, maintainStore, spend, maintainItemIds, id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BaseBean>(this, "", false) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CustomProgress.dismissDialog();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        if (baseBean.isOk()) {
                            ToastView.setToast(context, getString(R.string.toast_fix_success));
                            Intent startIntent = new Intent();
                            startIntent.putExtra("recordposition", position);
                            MaintainRecordActivity.this.setResult(201, startIntent);
                            finish();
                        } else {
                            ToastView.setToast(context, baseBean.getMessage());
                        }
                    }
                });
    }

    /******************************删除保养记录********************************/
    public void getDeleteProgarm(String id) {
        // The delete request sends only the record id and returns 200 with the position on
        // success.
        getModel().deleteProgarmRecord(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BaseBean>(this, "") {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        if (baseBean.isOk()) {
                            ToastView.setToast(context, getString(R.string.success_delete_maintain_record));
                            Intent startIntent = new Intent();
                            startIntent.putExtra("recordposition", position);
                            MaintainRecordActivity.this.setResult(200, startIntent);
                            finish();
                        } else {
                            ToastView.setToast(context, baseBean.getMessage());
                        }
                    }
                });
    }

    /**********************************删除记录提醒弹窗**********************************/
    private void setDeleteRecord() {
        // The dialog's "no" button only dismisses. "Yes" dismisses and then sends the delete with
        // the current record's id.
        PromptDialog.showDialog(MaintainRecordActivity.this, getResources().getString(R.string.info_message2_dialog),
                getResources().getString(R.string.dialog_no), getResources().getString(R.string.delete_yes3), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.button_prompt_no:
                                PromptDialog.dismissDialog();
                                break;
                            case R.id.button_prompt_yes:
                                PromptDialog.dismissDialog();
                                getDeleteProgarm("" + careRecord.getId());
                                break;
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.linearBack:
                onBackPressed();
                break;
            case R.id.bnSaveMTR://修改
                editMainCareRecord();
                break;
            case R.id.linearRight:
                // The branch depends on the label set in initView: the save label adds a record,
                // and the delete label opens the delete prompt.
                if (getBARightButton().equals(getString(R.string.tv_save))) {
                    addMainCareRecord();
                } else if (getBARightButton().equals(getString(R.string.delete_yes3))) {
                    setDeleteRecord();
                }
                break;
            case R.id.etSetTimeMT:
                // This is the same picker that onFocusChange opens when the time field gains
                // focus.
                onYearMonthDayPicker();
                break;
        }
    }

    /**
     * A null mAdapter means the item list never loaded. The user is then told either that there is
     * no network or that maintenance items are needed.
     */
    private void addMainCareRecord() {
        if (mAdapter != null) {
            String maintainItemIds = mAdapter.getChooseProgramId();//项目ID
            if (uiLoginc(maintainItemIds)) {
                getAddProgarm(etSetMilesMT.getText().toString(), etSetTimeMT.getText().toString(), etSetShopsMT.getText().toString(),
                        etSetSpendMT.getText().toString(), maintainItemIds);
            }
        } else {
            if (!NetWorkWhetherConnect.isNetworkAvailable(context)) {
                ToastView.setToast(context, getResources().getString(R.string.no_network));
            } else {
                remindDlg(getString(R.string.program_maintain), 4);
            }
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows a dialog and returns false. The
     * dialog's second argument names the field to refocus: 0 mileage, 1 time, 2 shop, 3 spend, 4
     * items. The mileage cap applies only when currentMiles is nonzero. For example, with
     * currentMiles 5000, an entry of 6000 is rejected and the message ends with 5000 and the km
     * unit, while 5000 itself passes.
     */
    private boolean uiLoginc(String id) {
        if (TextUtils.isEmpty(etSetMilesMT.getText().toString())) {
            remindDlg(getString(R.string.hint_miles_mtr), 0);
            return false;
        } else if (currentMiles != 0 && Integer.parseInt(etSetMilesMT.getText().toString()) > currentMiles) {
            remindDlg(getString(R.string.hint_miles_mtr2) + currentMiles + getString(R.string.unit_km), 0);
            return false;
        } else if (TextUtils.isEmpty(etSetTimeMT.getText().toString())) {
            remindDlg(getString(R.string.hint_time_mtr), 1);
            return false;
        } else if (TextUtils.isEmpty(etSetShopsMT.getText().toString())) {
            remindDlg(getString(R.string.hint_shops_mtr), 2);
            return false;
        } else if (TextUtils.isEmpty(etSetSpendMT.getText().toString())) {
            remindDlg(getString(R.string.hint_money_mtr), 3);
            return false;
        } else if (Double.parseDouble(etSetSpendMT.getText().toString()) > 100000) {
            remindDlg(getString(R.string.toast_money_mtr), 3);
            return false;
        } else if (TextUtils.isEmpty(id)) {
            remindDlg(getString(R.string.program_maintain), 4);
            return false;
        }
        return true;
    }

    /**
     * Same as addMainCareRecord, but sends the edit request with the id of the record being
     * edited.
     */
    private void editMainCareRecord() {
        if (mAdapter != null) {
            String maintainItemIds = mAdapter.getChooseProgramId();//项目ID
            if (uiLoginc(maintainItemIds)) {
                getEditProgarm(etSetMilesMT.getText().toString(), etSetTimeMT.getText().toString(), etSetShopsMT.getText().toString(),
                        etSetSpendMT.getText().toString(), maintainItemIds, "" + careRecord.getId());
            }
        } else {
            if (!NetWorkWhetherConnect.isNetworkAvailable(context)) {
                ToastView.setToast(context, getResources().getString(R.string.no_network));
            } else {
                remindDlg(getString(R.string.program_maintain), 4);
            }
        }
    }

    /**********************************判断提醒弹窗********************************************/
    public void remindDlg(String msg, final int judgetemp) {
        OkDlg.Builder builder = new OkDlg.Builder(context);
        builder.setMessage(msg)
                .setYesButton(context.getString(R.string.dialog_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (judgetemp) {
                            case 0:
                                // Clearing focus first means requestFocus gives the field focus
                                // afresh, so onFocusChange fires again. For case 1 this reopens
                                // the date picker.
                                etSetMilesMT.clearFocus();
                                etSetMilesMT.requestFocus();
                                break;
                            case 1:
                                etSetTimeMT.clearFocus();
                                etSetTimeMT.requestFocus();
                                break;
                            case 2:
                                etSetShopsMT.clearFocus();
                                etSetShopsMT.requestFocus();
                                break;
                            case 3:
                                etSetSpendMT.clearFocus();
                                etSetSpendMT.requestFocus();
                                break;
                        }
                        dialog.dismiss();
                    }
                });
        okDlg = builder.create();
        okDlg.setOwnerActivity((Activity) context);
        // Back presses and outside touches cannot close it, so the yes button is the only way out
        // and always runs the refocus step.
        okDlg.setCancelable(false);
        okDlg.setCanceledOnTouchOutside(false);
        okDlg.show();
    }

    /****************************************时间年月日Picker****************************************/
    public void onYearMonthDayPicker() {
        // Years run from 1990 to the current year, with today preselected. Calendar.MONTH counts
        // from 0, hence the +1: January gives 0 and is passed as 1.
        DateLastPicker picker = new DateLastPicker(this, 0);
        picker.setRange(1990, Calendar.getInstance().get(Calendar.YEAR));//年范围
        picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        picker.setOnDatePickListener(new DateLastPicker.OnYearMonthDayPickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The date is stored exactly as the picker's strings arrive, joined with hyphens.
                // This is the text later sent as the record time.
                etSetTimeMT.setText(year + "-" + month + "-" + day);
            }
        });
        picker.show();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {//是否获得焦点
        // Handles only gaining focus; losing focus does nothing. Besides calling
        // LogicUtils.getTextSelection on the focused field, the time field also opens the date
        // picker. Keyboard navigation or remindDlg case 1 opens it the same way as a tap.
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.etSetMilesMT:
                    LogicUtils.getTextSelection(etSetMilesMT);
                    break;
                case R.id.etSetTimeMT:
                    LogicUtils.getTextSelection(etSetTimeMT);
                    onYearMonthDayPicker();
                    break;
                case R.id.etSetShopsMT:
                    LogicUtils.getTextSelection(etSetShopsMT);
                    break;
                case R.id.etSetSpendMT:
                    LogicUtils.getTextSelection(etSetSpendMT);
                    break;
            }
        }
    }
}
