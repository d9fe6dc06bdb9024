/*
 * Lists fault reports from either the connected-car source or an inspection station, and allows
 * only one of them to be checked. The selection is kept in two places that must stay in step: the
 * checked flag on each CheckRecord, and checkedMap, which holds at most one position mapped to
 * true. setCurrentMap rebuilds both after the data changes, and a checkbox click rewrites both.
 * After each change the chosen position, or -1, goes out through IGetChangeCheckBox. isCly decides
 * which time, count and id fields of CheckRecord are read.
 */
package com.jallalor.bid.adapter.faultreport;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.report.presenter.IGetChangeCheckBox;
import com.jallalor.cly.sdk.bean.report.CheckRecord;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 故障报告列表（车联网 / 检测站），单选：勾选一条报告后通过 IGetChangeCheckBox 通知选中位置，未选中为 -1。
 * recordId 为之前已选的报告（车联网按 uuid，检测站按 ID 匹配），setCurrentMap 时恢复其勾选状态。
 */
public class FaultReportAdapter extends BaseQuickAdapter<CheckRecord, BaseViewHolder> {
    /**
     * Fixed for the adapter's life: true reads TIME, the system counts and uuid; false reads time,
     * the error and normal counts and ID.
     */
    private final boolean isCly;
    private final String recordId;
    /** 选中的位置 -> true；最多一项 */
    @SuppressLint("UseSparseArrays")
    private final Map<Integer, Boolean> checkedMap = new HashMap<>();
    private IGetChangeCheckBox iGetChangeCheckBox;

    public FaultReportAdapter(List<CheckRecord> data, boolean isCly, String recordId) {
        super(R.layout.item_fault_report, data);
        this.isCly = isCly;
        this.recordId = recordId;
    }

    public void setIgetCheckChage(IGetChangeCheckBox iGetChangeCheckBox) {
        this.iGetChangeCheckBox = iGetChangeCheckBox;
    }

    /**
     * 数据刷新后重建勾选状态：保留仍在列表中的已勾选报告，否则勾选 recordId 对应的报告
     */
    public void setCurrentMap() {
        checkedMap.clear();
        List<CheckRecord> data = getData();
        int checked = -1;
        // The first record that still carries its checked flag wins, so a selection made before
        // the refresh survives whenever that record is still flagged in the new data.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isChecked()) {
                checked = i;
                break;
            }
        }
        // recordId is used only when no record is flagged. For example, in connected-car mode with
        // no flag set and recordId equal to the uuid of item 2, checked becomes 2. An empty
        // recordId leaves nothing selected, which is reported as -1.
        if (checked == -1 && !TextUtils.isEmpty(recordId)) {
            for (int i = 0; i < data.size(); i++) {
                if (recordId.equals(idOf(data.get(i)))) {
                    checked = i;
                    break;
                }
            }
        }
        // Every flag is rewritten, so at most one record stays checked even if several arrived
        // flagged.
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setChecked(i == checked);
        }
        if (checked != -1) {
            checkedMap.put(checked, true);
        }
        // Nothing is reported if no listener is set yet, so setIgetCheckChage must be called
        // before setCurrentMap for the initial position to reach the caller.
        notifyCheckChange();
    }

    /** 选中的位置，没有为 -1 */
    public int getCheckedPosition() {
        // The map holds at most one entry, so the first true value found is the selection. An
        // empty map gives -1.
        for (Map.Entry<Integer, Boolean> entry : checkedMap.entrySet()) {
            if (Boolean.TRUE.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return -1;
    }

    public Map<Integer, Boolean> getCheckedMap() {
        // This is the adapter's own map, not a copy, so changes made by the caller also change
        // what getCheckedPosition returns.
        return checkedMap;
    }

    private String idOf(CheckRecord record) {
        // Connected-car records are matched by uuid and station reports by ID, which is the same
        // rule setCurrentMap uses when it matches recordId.
        return isCly ? record.getUuid() : record.getID();
    }

    private void notifyCheckChange() {
        if (iGetChangeCheckBox != null) {
            iGetChangeCheckBox.chargePosition(getCheckedPosition());
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CheckRecord item) {
        int faultCount;
        int normalCount;
        // 车联网记录（SERVICE 74/110）带 TIME 与 SYSTEMS；检测站报告带 time 与故障/正常数
        if (isCly) {
            helper.setText(R.id.tvFaultReportTime, item.getTIME());
            faultCount = item.getFaultSystemsCount();
            normalCount = item.getNormalSystemsCount();
        } else {
            helper.setText(R.id.tvFaultReportTime, item.getTime());
            faultCount = item.getErrorCount();
            normalCount = item.getNormalCount();
        }
        helper.setText(R.id.tvFaultReportBrand, item.getBrand());
        helper.setText(R.id.tvFaultReportCount,
                mContext.getString(R.string.supporta_fault_report_count, faultCount, normalCount));
        final CheckBox checkBox = helper.getView(R.id.cbFaultReport);
        // The checked-change listener is removed before setChecked so that no earlier listener on
        // this recycled CheckBox fires while the row's stored state is restored. Selection is
        // handled only by the click listener below.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isChecked());
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout position counts header rows, so the header count is subtracted to get
                // an index into getData(). A stale position outside the data is ignored.
                int position = helper.getLayoutPosition() - getHeaderLayoutCount();
                if (position < 0 || position >= getData().size()) {
                    return;
                }
                // The CheckBox has already toggled when onClick runs, so isChecked is the new
                // state. Checking row 3 leaves only row 3 flagged and reports 3. Unchecking the
                // checked row clears every flag and reports -1.
                boolean check = checkBox.isChecked();
                checkedMap.clear();
                for (int i = 0; i < getData().size(); i++) {
                    getData().get(i).setChecked(check && i == position);
                }
                if (check) {
                    checkedMap.put(position, true);
                }
                notifyCheckChange();
                // A full refresh is needed so that the other visible rows drop their check marks.
                notifyDataSetChanged();
            }
        });
    }
}
