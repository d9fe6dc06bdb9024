/*
 * Shows the car owner's username, name, gender, phone and address, and lets the user edit all of
 * them except the username. Initial values come from the ClySDK singleton. Each show method also
 * writes its value into the LoginInfo kept by SharedFileUtils, so the stored copy follows the
 * screen. Name and address open EditInfoFragment with request codes 2 and 5, and phone opens
 * SetPhoneFragment with code 4. onResult maps those codes back, handing name and address to the
 * presenter, which calls showName or showAddress once the server accepts. Gender is picked in a
 * dialog and sent to the presenter directly.
 */
package com.jallalor.cly.module.main.setting.userinfo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.edit.EditInfoFragment;
import com.jallalor.cly.module.main.setting.userinfo.phone.SetPhoneFragment;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.LoginInfo;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly.utils.filter.FilterUtils;
import com.jallalor.cly.utils.filter.TextFilter;

import java.util.HashMap;

/**
 * 车主信息
 */

public class UserInfoFragment extends BaseFragment<IUserInfoContract.IPresenter> implements IUserInfoContract.IView {
    /*******************************变量************************************/
    /**
     * 用户名
     */
    @BindView(R.id.tv_userName)
    TextView mTvUserName;

    /**
     * 姓名
     */
    @BindView(R.id.tv_Name)
    TextView mTvName;

    /**
     * 姓名布局
     */
    @BindView(R.id.layout_Name)
    LinearLayout mLayoutName;

    /**
     * 性别
     */
    @BindView(R.id.tv_Gender)
    TextView mTvGender;

    /**
     * 性别布局
     */
    @BindView(R.id.layout_Gender)
    LinearLayout mLayoutGender;

    /**
     * 手机号码
     */
    @BindView(R.id.tv_Phone)
    TextView mTvPhone;

    /**
     * 手机号码布局
     */
    @BindView(R.id.layout_Phone)
    LinearLayout mLayoutPhone;

    /**
     * 地址
     */
    @BindView(R.id.tv_address)
    TextView mTvAddress;

    /**
     * 地址布局
     */
    @BindView(R.id.layout_Address)
    LinearLayout mLayoutAddress;

    /**
     * view
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no parent given, the root's layout params are not resolved against any container.
        return inflater.inflate(R.layout.mvpfragment_userinfo, null, false);
    }

    /**
     * init presenters
     */
    @Override
    public IUserInfoContract.IPresenter providerPresenter() {
        // Each call builds a new presenter over the shared OkttpModel instance.
        return new UserInfoPresenter(OkttpModel.getInstance());
    }

    /**
     * init
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Seeding through the show methods rewrites the stored LoginInfo with the SDK values every
        // time the view is created; gender arrives as a code and is turned into a label.
        showUser(ClySDK.getInstance().getUserName());
        showName(ClySDK.getInstance().getName());
        showGender(ClySDK.getInstance().getGender());
        showPhone(ClySDK.getInstance().getPhone());
        showAddress(ClySDK.getInstance().getAddress());
    }

    @Override
    public CharSequence getTitle() {
        return "车主信息";
    }

    @OnClick({R.id.layout_Name, R.id.layout_Gender, R.id.layout_Phone, R.id.layout_Address})
    public void onViewClicked(View view) {
        // Ids outside the four rows fall to default and do nothing.
        switch (view.getId()) {
            case R.id.layout_Name:
                gotoNameEdit();
                break;
            case R.id.layout_Gender:
                showGenderEdit();
                break;
            case R.id.layout_Phone:
                gotoPhoneEdit();
                break;
            case R.id.layout_Address:
                gotoAddressEdit();
                break;
            default:
                break;
        }
    }

    @Override
    public void gotoNameEdit() {
        HashMap<String, Object> map = new HashMap<>();
        // Rejects only empty input, showing a toast; any non-empty name passes this check.
        TextFilter textFilter = new TextFilter() {
            @Override
            public boolean accept(String value) {
                if (!TextUtils.isEmpty(value)) {
                    return true;
                }
                showToast("请输入姓名");
                return false;
            }
        };
        // These keys travel with the pushed editor; "text" carries the current name so editing
        // starts from it.
        map.put("inputfilter", FilterUtils.nameFilters());
        map.put("title", "姓名");
        map.put("hint", "请输入姓名");
        map.put("text", mTvName.getText().toString());
        map.put("textfilter", textFilter);
        // Request code 2 is the one onResult matches to send the edited name to the presenter.
        pushView(new EditInfoFragment(), map, 2);
    }


    @Override
    public void showGenderEdit() {
        // The chosen index maps to a code: 0 gives "1003", 1 gives "1004", and any other index
        // gives "1007", the same codes showGender turns back into labels.
        DialogUtils.showGenderDialog(getContext(), mTvGender.getText().toString(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String gender;
                switch (which) {
                    case 0:
                        gender = "1003";
                        break;
                    case 1:
                        gender = "1004";
                        break;
                    default:
                        gender = "1007";
                        break;
                }
                // Example: picking index 1 while the SDK already holds "1004" sends no request;
                // only a changed code goes to the presenter.
                if (!gender.equals(ClySDK.getInstance().getGender())) {
                    getIPresenter().setGender(gender);
                }
            }
        });
    }

    @Override
    public void gotoPhoneEdit() {
        // No arguments are passed, and code 4 makes onResult reread the phone from the SDK instead
        // of the result intent.
        pushView(new SetPhoneFragment(), null, 4);
    }

    @Override
    public void gotoAddressEdit() {
        HashMap<String, Object> map = new HashMap<>();
        TextFilter textFilter = new TextFilter() {
            @Override
            public boolean accept(String value) {
                if (!TextUtils.isEmpty(value)) {
                    return true;
                }
                showToast("请输入地址！");
                return false;
            }
        };
        map.put("inputfilter", FilterUtils.addressFilters());
        map.put("title", "地址");
        map.put("hint", "请输入地址");
        map.put("text", mTvAddress.getText().toString());
        map.put("textfilter", textFilter);
        // Code 5 routes the edited address to the presenter in onResult.
        pushView(new EditInfoFragment(), map, 5);
    }

    @Override
    public void showUser(String username) {
        mTvUserName.setText(username);
    }

    @Override
    public void showName(String name) {
        // Read-modify-write of the stored LoginInfo; each show method repeats this for its own
        // field.
        LoginInfo loginInfo = SharedFileUtils.getUserInfo();
        loginInfo.setNickname(name);
        SharedFileUtils.setUserInfo(loginInfo);
        mTvName.setText(name);
    }

    @Override
    public void showGender(String gender) {
        // Only "1003" and "1004" get their own labels; any other value, null included, shows 保密.
        // The label, not the code, is what gets stored in LoginInfo.
        String sex = "";
        if ("1003".equals(gender)) {
            sex="男";
        } else if  ("1004".equals(gender)) {
            sex="女";
        }else{
            sex="保密";
        }
        LoginInfo loginInfo = SharedFileUtils.getUserInfo();
        loginInfo.setGender(sex);
        SharedFileUtils.setUserInfo(loginInfo);
        mTvGender.setText(sex);
    }

    @Override
    public void showPhone(String phone) {
        LoginInfo loginInfo = SharedFileUtils.getUserInfo();
        loginInfo.setTelephone(phone);
        SharedFileUtils.setUserInfo(loginInfo);
        mTvPhone.setText(phone);
    }

    @Override
    public void showAddress(String address) {
        LoginInfo loginInfo = SharedFileUtils.getUserInfo();
        loginInfo.setAddress(address);
        SharedFileUtils.setUserInfo(loginInfo);
        mTvAddress.setText(address);
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        super.onResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored; with OK but no intent, an empty string reaches
        // the presenter.
        if (resultCode == Activity.RESULT_OK) {
            String result = "";
            if (data != null) {
                result = data.getStringExtra("result");
            }
            if (requestCode == 2) {
                getIPresenter().setName(result);
            } else if (requestCode == 4) {
                // The phone editor's result extra is not read; the new number is taken from the
                // SDK.
                showPhone(ClySDK.getInstance().getPhone());
            } else if (requestCode == 5) {
                getIPresenter().setAddress(result);
            }
        }
    }
}
