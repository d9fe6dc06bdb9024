/*
 * Shows a form for adding or editing one address. An AddressBean in the launch intent switches it
 * to edit mode, which pre-fills the fields and shows the delete label; without one it starts in
 * add mode. Choosing a location in the map picker fills mAddressBean with province, city, region,
 * street and coordinates. Save validates the form, merges those bean values with the typed fields,
 * and sends them through the presenter. A successful save or delete posts EventBus events, returns
 * RESULT_OK and finishes, and leaving through back asks for confirmation except in add mode with
 * blank fields.
 */
package com.jallalor.bid.activity.common.address.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.MapAddressPickerActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.address.presenter.AddressEditPresenter;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.address.AddressBean;
import com.jallalor.cly.sdk.bean.address.LocationAddress;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.mds.sdk.common.utils.PhoneNumUtils;

import de.greenrobot.event.EventBus;

import java.util.WeakHashMap;

public class AddressEditActivity extends BaseMVPActivity<AddressEditPresenter> implements AddressEditView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView  mTvRight;
    @BindView(R.id.edtName)
    EditText  mEdtName;
    @BindView(R.id.edtContact)
    EditText  edtContact;
    @BindView(R.id.tvAddress)
    TextView  mTvAddress;
    @BindView(R.id.edtAddressDetail)
    EditText  mEdtAddressDetail;
    @BindView(R.id.cbDef)
    ToggleButton mCbDef;
    
    /**
     * Null in add mode until a location is picked, when onActivityResult creates it. It holds
     * province, city, region and coordinates, which have no form fields.
     */
    private AddressBean mAddressBean;

    /**
     * Set once in onGetBundle. It controls the delete label's visibility, pre-filling, delete
     * handling and back-press behaviour.
     */
    private boolean actionCodeAddressAdd = true;

    public static final String ACTION_CODE = "actionCode";

    public static final int ENTER_SET_MINE = 1;

    public static final int ENTER_CHOOSE = 2;

    /**
     * Taken from the ACTION_CODE extra, with ENTER_SET_MINE as the default when the extra is
     * absent.
     */
    public int actionCode = ENTER_SET_MINE;

    public static final int REQUEST_CODE = 1001;
    
        /**
         * Pass null for addressBean to add a new address. The bean travels as a Serializable extra
         * under "AddressBean", and onGetBundle reads it back.
         */
        public static void launch(Activity activity, AddressBean addressBean, int actionCode) {
            Intent intent = new Intent(activity, AddressEditActivity.class);
            intent.putExtra("AddressBean", addressBean);
            intent.putExtra(ACTION_CODE, actionCode);
            AppActivityManager.getInstance().goFoResult(activity, intent, REQUEST_CODE);
        }
    
    /**
     * Both initUI and initData read the mode and bean set here.
     */
    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        mAddressBean = (AddressBean) getIntent().getSerializableExtra("AddressBean");
        actionCode = getIntent().getIntExtra(ACTION_CODE, ENTER_SET_MINE);
        if (mAddressBean != null) {
            actionCodeAddressAdd = false;
        }
    }
    
    @Override
    protected AddressEditPresenter createPresenter() {
        return new AddressEditPresenter(this, lifecycleSubject);
    }
    
    /**
     * ButterKnife.bind must come before initUI, setListener and initData, because all three
     * dereference bound views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_address_edit);
        ButterKnife.bind(this);
        initUI();
        setListener();
        initData();
    }
    
    @Override
    protected void initUI() {
        mTvTitle.setText("编辑我的地址");
        mTvRight.setText("删除");
        // INVISIBLE rather than GONE keeps the delete label's space in the title bar in both
        // modes.
        if (actionCodeAddressAdd) {
            mTvRight.setVisibility(View.INVISIBLE);
        } else {
            mTvRight.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    protected void setListener() {
        super.setListener();
        // One shared watcher listens to three fields. mTvAddress is not watched, because it
        // changes only through the picker result.
        mEdtName.addTextChangedListener(mTextWatcher);
        edtContact.addTextChangedListener(mTextWatcher);
        mEdtAddressDetail.addTextChangedListener(mTextWatcher);
    }

    @Override
    protected void initData() {
        if (!actionCodeAddressAdd) {
            mEdtName.setText(mAddressBean.getLinkman());
            edtContact.setText(mAddressBean.getContact());
            mTvAddress.setText(mAddressBean.getStreet());
            mEdtAddressDetail.setText(mAddressBean.getAddress());
            // Only a defaultState of 1 turns the toggle on, and any other value leaves it off.
            mCbDef.setChecked(mAddressBean.getDefaultState() == 1);
        }
    }

    @Override
    public void addressSave() {
        // Without a bean there is no province, city, region or coordinates, so save silently does
        // nothing until a location has been picked.
        if (mAddressBean == null) {
            return;
        }
        // Initial capacity 4 is only a starting size, and the map grows to hold the 12 or 13
        // entries added below.
        WeakHashMap<String, Object> paramMap = new WeakHashMap<>(4);
        paramMap.put("method", "ims.bid.address.save");
        paramMap.put("username", SharedFileUtils.getInstance(activity).getUserName());
        // Ids of zero or below are left out of the request.
        if (mAddressBean.getId() > 0) {
            paramMap.put("id", mAddressBean.getId());
        }
        paramMap.put("linkman", mEdtName.getText().toString().trim());
        paramMap.put("contact", edtContact.getText().toString().trim());
        paramMap.put("province", mAddressBean.getProvince());
        paramMap.put("city", mAddressBean.getCity());
        paramMap.put("region", mAddressBean.getRegion());
        // street is taken from the displayed text rather than mAddressBean.getStreet(), so after a
        // pick it carries the picker's full address string.
        paramMap.put("street", mTvAddress.getText().toString().trim());
        paramMap.put("address", mEdtAddressDetail.getText().toString().trim());
        paramMap.put("latitude", mAddressBean.getLatitude());
        paramMap.put("longitude", mAddressBean.getLongitude());
        // Sent as the string "1" or "0", while initData compares defaultState to the number 1.
        paramMap.put("defaultState", mCbDef.isChecked() ? "1" : "0");
        mvpPresenter.addressSave(paramMap);
        // addressSaveResult hides this loading indicator on both success and failure.
        showLoading("保存中...");
    }
    
    @Override
    public void addressSaveResult(boolean isSuccess, String msg) {
        hideLoading();
        if (isSuccess) {
            // Subscribers receive "addressDefUpdate" with no payload, and the launcher receives
            // RESULT_OK before the screen closes.
            EventBus.getDefault().post(EvenTag.build("addressDefUpdate", null));
            setResult(RESULT_OK);
            finish();
        } else {
            showToast(msg);
        }
    }

    @Override
    public void addressDelete() {
        WeakHashMap<String, Object> paramMap = new WeakHashMap<>(4);
        paramMap.put("method", "ims.bid.address.delete");
        paramMap.put("username", SharedFileUtils.getInstance(activity).getUserName());
        // The delete request names the record "addressId", while the save request uses "id".
        paramMap.put("addressId", mAddressBean.getId());
        mvpPresenter.addressDelete(paramMap);
        showLoading("删除中...");
    }

    @Override
    public void addressDeleteResult(boolean isSuccess, String msg) {
        hideLoading();
        if (isSuccess) {
            EventBus.getDefault().post(EvenTag.build("addressDefUpdate", null));
            // Delete also posts "addressDefUpdateBid" carrying the removed bean, so listeners can
            // tell which address is gone.
            EventBus.getDefault().post(EvenTag.build("addressDefUpdateBid", mAddressBean));
            setResult(RESULT_OK);
            finish();
        } else {
            showToast(msg);
        }
    }

    // Enlarges the text of filled-in fields, shrinks the hint size for empty ones
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // All three sizes are recomputed on every edit because the watcher does not know which
            // field fired. For example, a name of only spaces trims to empty and stays at 12sp.
            String nameStr = mEdtName.getText().toString().trim();
            if (!TextUtils.isEmpty(nameStr)) {
                mEdtName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
                mEdtName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
            
            String contactStr = edtContact.getText().toString().trim();
            if (!TextUtils.isEmpty(contactStr)) {
                edtContact.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
                edtContact.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
            
            String addrStr = mEdtAddressDetail.getText().toString().trim();
            if (!TextUtils.isEmpty(addrStr)) {
                mEdtAddressDetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
                mEdtAddressDetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
        }
        
        @Override
        public void afterTextChanged(Editable s) {
            
        }
    };
    
    /**
     * Stops at the first failing field in on-screen order and shows one toast. The contact must
     * pass PhoneNumUtils.isMobilePhone rather than a plain non-empty check, so a blank contact
     * fails with the phone message.
     */
    private boolean checkForm() {
        String nameStr = mEdtName.getText().toString().trim();
        if (TextUtils.isEmpty(nameStr)) {
            showToast("请输入联系人");
            return false;
        }
        String contactStr = edtContact.getText().toString().trim();
        if (!PhoneNumUtils.isMobilePhone(contactStr)) {
            showToast("请输入正确的联系人电话");
            return false;
        }
        String addressStr = mTvAddress.getText().toString().trim();
        if (TextUtils.isEmpty(addressStr)) {
            showToast("请选择上门地址");
            return false;
        }
        String detailStr = mEdtAddressDetail.getText().toString().trim();
        if (TextUtils.isEmpty(detailStr)) {
            showToast("请输入详细地址");
            return false;
        }
        return true;
    }
    
    /**
     * Only the right button has a callback, which finishes the screen. The left button sets no
     * action here.
     */
    private void finishEdit() {
        CommDialogHelper.builder()
                .withNoticeWords("确定要放弃此次编辑？")
                .withLeftWords("取消")
                .withRightWords("确定")
                .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        finish();
                    }
                })
                .build().showDialog(activity);
    }

    /**
     * The toolbar back icon finishes directly, skipping the discard confirmation that
     * onBackPressed shows.
     */
    @OnClick(R.id.ivMaintainBack)
    public void reBack() {
        finish();
    }

    @OnClick(R.id.tv_right)
    public void tvRightClick() {
        // Delete applies only to an existing address, so in add mode a click does nothing.
        if (!actionCodeAddressAdd) {
            CommDialogHelper.builder()
                    .withNoticeWords("确认删除地址吗？")
                    .withLeftWords("取消")
                    .withRightWords("确定")
                    .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                        @Override
                        public void onRightClick() {
                            addressDelete();
                        }
                    })
                    .build().showDialog(activity);
        }
    }

    @OnClick(R.id.tvAddress)
    public void tvAddressClick() {
        // Passes "latitude,longitude" from the bean, or an empty string when no location exists
        // yet.
        String latLng = mAddressBean != null ? mAddressBean.getLatitude() + "," + mAddressBean.getLongitude() : "";
        MapAddressPickerActivity.launch(activity, latLng);
    }

    @OnClick(R.id.btnSave)
    public void saveClick() {
        if (checkForm()) {
            addressSave();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replies are handled only when the request code is REQUEST_CODE, the result is RESULT_OK,
        // and data is non-null.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            String json = data.getStringExtra("LocationAddress");
            LocationAddress locationAddress = GsonUtils.fromJson(json, LocationAddress.class);
            // A null parse result leaves the form and bean unchanged.
            if (locationAddress != null) {
                // In add mode the first pick creates the bean, which lets addressSave proceed.
                if (mAddressBean == null) {
                    mAddressBean = new AddressBean();
                }
                mAddressBean.setProvince(locationAddress.getProvince());
                mAddressBean.setCity(locationAddress.getCity());
                mAddressBean.setRegion(locationAddress.getRegion());
                mAddressBean.setStreet(locationAddress.getStreet());
                // Coordinates are stored as strings by concatenation, so a latitude of 31.2
                // becomes "31.2".
                mAddressBean.setLatitude("" + locationAddress.getLatLng().latitude);
                mAddressBean.setLongitude("" + locationAddress.getLatLng().longitude);
                // The field shows the picker's full address, while the bean keeps the street part
                // separately.
                mTvAddress.setText(locationAddress.getAddress());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In add mode, blank name, address and detail fields let the screen close without asking.
        // The contact field is not checked, so a typed phone number alone is discarded silently.
        // Edit mode always asks.
        if (actionCodeAddressAdd) {
            if (TextUtils.isEmpty(mEdtName.getText().toString().trim()) && TextUtils.isEmpty(mTvAddress.getText().toString().trim()) && TextUtils.isEmpty(mEdtAddressDetail.getText().toString().trim())) {
                super.onBackPressed();
            } else {
                finishEdit();
            }
        } else {
            finishEdit();
        }
    }
}
