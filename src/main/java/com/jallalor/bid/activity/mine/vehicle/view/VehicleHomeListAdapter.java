/*
 * Fills each list row from a VehicleListBean: plate number, mileage with "KM" appended, vehicle
 * name, an SN line, a default-vehicle badge and action views whose clicks go to the
 * IOnClickHomeListLinstener passed in. When username equals one fixed account string, the
 * set-default, edit, delete and bind views are hidden on every row. When showCheck is true, each
 * row also shows a checkbox backed by map and checkedPosition, which keep at most one row checked.
 * Each check change is reported through the IGetChangeCheckBox set with setIgetCheckChage, and
 * getCheckedPosition exposes the result.
 */
package com.jallalor.bid.activity.mine.vehicle.view;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.report.presenter.IGetChangeCheckBox;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.common.utils.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VehicleHomeListAdapter extends BaseQuickAdapter<VehicleListBean, BaseViewHolder> {
    private IOnClickHomeListLinstener onClickHomeListLinstener;
    /**
     * Keys are adapter positions of checked rows; checking a box clears the map first, so it never
     * holds more than one entry.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    private IGetChangeCheckBox iGetChangeCheckBox;
    /**
     * True only while convert sets a checkbox's state, so the listener fired by that setChecked
     * call updates the map but skips notifyDataSetChanged.
     */
    private boolean onBind;
    /**
     * Stays -1 while no row is checked; otherwise holds the adapter position of the row checked
     * last.
     */
    private int checkedPosition = -1;
    private String username;
    private boolean isShowCheck = false;

    /**
     * showCheck is stored in isShowCheck and decides whether the checkbox branch runs.
     */
    public VehicleHomeListAdapter(int layoutResId, @Nullable List<VehicleListBean> data, IOnClickHomeListLinstener onClickHomeListLinstener, String username, boolean showCheck) {
        super(layoutResId, data);
        this.onClickHomeListLinstener = onClickHomeListLinstener;
        this.username = username;
        this.isShowCheck = showCheck;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, VehicleListBean item) {
        // Captured once per bind and closed over by the checkbox listener, so the listener acts on
        // the position the row had when it was bound.
        final int position = helper.getAdapterPosition();
        helper.<TextView>getView(R.id.tvCarNumItemVehicleHomeList).setText(item.getPlateNum());
        helper.<TextView>getView(R.id.tvCarMilesItemVehicleHomeList).setText(item.getMileage() + "KM");
        helper.<TextView>getView(R.id.tvCarVehicleItemVehicleHomeList).setText(item.getVehicleName());

        // With an empty username neither branch runs, so the four action views keep the visibility
        // they already had.
        if (!TextUtils.isEmpty(username)) {
            // 该账号不显示设置默认、编辑、删除和绑定操作
            if (username.equals("100000000000000000")) {
                helper.getView(R.id.tvAutoSet).setVisibility(View.INVISIBLE);
                helper.getView(R.id.ivCarEditItemVehicleHomeList).setVisibility(View.INVISIBLE);
                helper.getView(R.id.ivCarDeleteItemVehicleHomeList).setVisibility(View.INVISIBLE);
                helper.getView(R.id.tvSnBoundVehicleHomeList).setVisibility(View.INVISIBLE);
            } else {
                helper.getView(R.id.tvAutoSet).setVisibility(View.VISIBLE);
                helper.getView(R.id.ivCarEditItemVehicleHomeList).setVisibility(View.VISIBLE);
                helper.getView(R.id.ivCarDeleteItemVehicleHomeList).setVisibility(View.VISIBLE);
                helper.getView(R.id.tvSnBoundVehicleHomeList).setVisibility(View.VISIBLE);
            }
        }
        // Without an SN both the SN text and tvCarCLY are hidden; with sn "ABC" the text reads
        // "SN: ABC".
        if (TextUtils.isEmpty(item.getSn())) {
            helper.getView(R.id.tvCarCLYItemVehicleHomeList).setVisibility(View.GONE);
            helper.getView(R.id.tvSnList).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tvSnList).setVisibility(View.VISIBLE);
            helper.<TextView>getView(R.id.tvSnList).setText("SN: " + item.getSn());
            helper.getView(R.id.tvCarCLYItemVehicleHomeList).setVisibility(View.VISIBLE);
        }
        // This runs after the username check; for the matched account tvAutoSet stays hidden.
        if (item.isDefaultVehicle()) {
            helper.getView(R.id.tvCarAutoItemVehicleHomeList).setVisibility(View.VISIBLE);
            helper.getView(R.id.tvAutoSet).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tvCarAutoItemVehicleHomeList).setVisibility(View.GONE);
            // tvAutoSet is shown again here because a recycled row may still have it GONE from a
            // default vehicle, but the fixed account keeps it hidden.
            if (TextUtils.isEmpty(username) || !username.equals("100000000000000000"))
                helper.getView(R.id.tvAutoSet).setVisibility(View.VISIBLE);
            // Widens the edit icon's touch area by 30 on each side, only on rows that are not the
            // default vehicle.
            CommonUtils.expandViewTouchDelegate(helper.getView(R.id.ivCarEditItemVehicleHomeList), 30, 30, 30, 30);
        }

        // Click listeners are reattached on every bind so each one captures the current item; with
        // a null listener a click does nothing.
        helper.getView(R.id.tvAutoSet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickHomeListLinstener != null)
                    onClickHomeListLinstener.setAuto(item);
            }
        });
        helper.getView(R.id.tvSnBoundVehicleHomeList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickHomeListLinstener != null)
                    onClickHomeListLinstener.boundSn(item);
            }
        });

        helper.getView(R.id.ivCarEditItemVehicleHomeList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickHomeListLinstener != null)
                    onClickHomeListLinstener.editVehicleInfo(item);
            }
        });

        helper.getView(R.id.ivCarDeleteItemVehicleHomeList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickHomeListLinstener != null)
                    onClickHomeListLinstener.delVehicleInfo(item);
            }
        });

        if (isShowCheck) {
            helper.getView(R.id.checkBoxVehicleHome).setVisibility(View.VISIBLE);
            ((CheckBox) helper.getView(R.id.checkBoxVehicleHome)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Example: check row 0, then row 2, and the map becomes {2: true},
                    // checkedPosition becomes 2 and the callback gets 2; unchecking row 2 empties
                    // the map, so the callback gets -1.
                    if (isChecked) {
                        // 如果重新勾选，所有点击移除，只保留该选中
                        map.clear();
                        map.put(position, true);
                        checkedPosition = position;
                        if (iGetChangeCheckBox != null)
                            iGetChangeCheckBox.chargePosition(checkedPosition);
                    } else {
                        // 取消选中
                        map.remove(position);
                        if (map.size() == 0) {  // 说明全部取消选中了
                            checkedPosition = -1;
                        }
                        if (iGetChangeCheckBox != null)
                            iGetChangeCheckBox.chargePosition(checkedPosition);
                    }
                    // 有可能刷新到其他地方，不加的话会导致已选中 取消选中了
                    if (!onBind) {
                        // A full refresh re-runs convert for visible rows, which unchecks the box
                        // of the row checked before.
                        notifyDataSetChanged();
                    }
                }
            });
            // 核心代码
            onBind = true;
            // This restores each recycled row's box from the map; the listener it triggers sees
            // onBind true and does not refresh the list again.
            if (map != null && map.containsKey(position)) {
                ((CheckBox) helper.getView(R.id.checkBoxVehicleHome)).setChecked(true);
            } else {
                ((CheckBox) helper.getView(R.id.checkBoxVehicleHome)).setChecked(false);
            }
            // Cleared right after, so later taps by the user do refresh the list.
            onBind = false;
        } else {
            // Only the box is hidden; map and checkedPosition keep their values.
            helper.getView(R.id.checkBoxVehicleHome).setVisibility(View.GONE);
        }
    }

    /**
     * May be left unset; both callback sites check for null before calling.
     */
    public void setIgetCheckChage(IGetChangeCheckBox iGetChangeCheckBox) {
        this.iGetChangeCheckBox = iGetChangeCheckBox;
    }

    /**
     * Returns -1 when no row is checked or the checkbox branch never ran.
     */
    public int getCheckedPosition() {
        return checkedPosition;
    }
}
