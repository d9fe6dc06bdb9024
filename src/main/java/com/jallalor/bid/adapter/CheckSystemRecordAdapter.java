/*
 * Backs a list of diagnosis records. Each record is a map read by the keys TIME, SCORE, STATE and
 * ID, and its fault count comes from listDtcCount at the same index. checkIntent picks the mode.
 * In modes 0 and 1 a multi-select checkbox appears only while editing is on, and each change
 * recounts the checked rows into textTitle. In mode 4 the checkbox is always shown, behaves as a
 * single choice and reports through IsingleCheckboxSelect. Check states live in isCheckMap keyed
 * by row position; configCheckMap seeds them, getView fills missing ones with false, and
 * getChooseData collects the checked rows into listChoose.
 */
package com.jallalor.bid.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.interfaceclass.IsingleCheckboxSelect;
import com.jallalor.bid.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 系统诊断
 */
@Deprecated
public class CheckSystemRecordAdapter extends BaseAdapter {

    private static final String TAG = "CheckSystemRecordAdapter";
    private Context context;
    private List<Map<String, Object>> list;
    /**
     * Display mode: 0 and 1 allow multi-select while editing, 4 is single select; modes 0 and 4
     * show the score, while mode 1 shows a fault or no-fault verdict instead.
     */
    private int checkIntent = 0;
    private TextView textTitle;
    /**
     * Read by the same index as list, so it needs at least as many entries; a shorter list sends
     * getView into its fallback texts.
     */
    private List<Integer> listDtcCount;//诊断报告故障个数
    /**
     * Only consulted in modes 0 and 1; mode 4 shows its checkbox regardless.
     */
    private boolean editCheckBox = false;// 是否开启编辑框
    private IsingleCheckboxSelect mIsingleCheckboxSelect;
    /**
     * ID of a record that configCheckMap always marks checked; an empty string means no such
     * record.
     */
    private String idSprice = "";

    public CheckSystemRecordAdapter(Context context, List<Map<String, Object>> list, int checkIntent, TextView textTitle,
                                    List<Integer> listDtcCount, IsingleCheckboxSelect mIsingleCheckboxSelect, String idSprice) {
        this.context = context;
        this.list = list;
        this.checkIntent = checkIntent;
        this.textTitle = textTitle;
        this.listDtcCount = listDtcCount;
        this.mIsingleCheckboxSelect = mIsingleCheckboxSelect;
        this.idSprice = idSprice;
        // Seeds one entry per row before any view is drawn, so checkPosition and isSingleSelcet
        // can read every row.
        configCheckMap(false);
        listChoose = new ArrayList<Map<String, Object>>();
    }

    /**
     * Gives every row the value choose, except that a row whose ID matches idSprice is forced to
     * true. Example: idSprice "7", rows with IDs 3, 7, 9 and choose false give {0:false, 1:true,
     * 2:false}.
     */
    public void configCheckMap(boolean choose) {
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(idSprice)) {// 报价已经有诊断报告
                // Compares the ID through toString, so a numeric ID 7 matches the string "7".
                if (idSprice.equals(list.get(i).get("ID").toString())) {
                    isCheckMap.put(i, true);
                } else {
                    isCheckMap.put(i, choose);
                }
            } else {
                isCheckMap.put(i, choose);
            }
        }
    }

    /**
     * Leaves idSprice empty and the callback null, so every row starts unchecked and mode 4 only
     * updates isCheckMap.
     */
    public CheckSystemRecordAdapter(Context context, List<Map<String, Object>> list, int checkIntent, TextView textTitle,
                                    List<Integer> listDtcCount) {
        this.context = context;
        this.list = list;
        this.checkIntent = checkIntent;
        this.textTitle = textTitle;
        this.listDtcCount = listDtcCount;
        configCheckMap(false);
        listChoose = new ArrayList<Map<String, Object>>();
    }

    /**
     * 点击CheckBox
     */
    public void checkPosition(int position) {
        // Loops over the map's size, so it relies on keys 0 to n-1 all being present, as
        // configCheckMap puts them.
        for (int i = 0; i < isCheckMap.size(); i++) {
            if (position == i) {
                isCheckMap.put(i, true);
            } else {
                isCheckMap.put(i, false);
            }
        }
        // Redraws so the other rows' checkboxes show their cleared state.
        notifyDataSetChanged();
    }

    /**
     * 是否有选中的数据
     */
    public boolean isSingleSelcet() {
        boolean isSingleSelect = false;
        // Stops at the first checked entry; an empty map gives false.
        for (int i = 0; i < isCheckMap.size(); i++) {
            if (isCheckMap.get(i)) {
                isSingleSelect = true;
                break;
            }
        }
        return isSingleSelect;
    }

    @SuppressLint("UseSparseArrays")
    private Map<Integer, Boolean> isCheckMap = new HashMap<Integer, Boolean>();
    private List<Map<String, Object>> listChoose;
    private int chooseCount = 0;

    /**
     * Rebuilds listChoose from scratch but adds to chooseCount without resetting it, so reclyZero
     * must run between calls; the change listener in getView does this right after reading the
     * count. Example: with rows 0 and 2 checked and the count at 0, it returns 2.
     */
    public int getChooseData() {
        Map<Integer, Boolean> map = this.getCheckMap();
        int count = this.getCount();
        listChoose.clear();
        for (int i = 0; i < count; i++) {
            // Rows never configured or drawn have no entry and count as unchecked.
            if (map.get(i) != null && map.get(i) == true) {
                chooseCount++;
                listChoose.add(list.get(i));
            }
        }
        return chooseCount;
    }

    public List<Map<String, Object>> getChooseListData() {
        return listChoose;
    }

    public Map<Integer, Boolean> getCheckMap() {
        return isCheckMap;
    }

    /**
     * After clearing, entries reappear as false only as getView draws each row.
     */
    public void chearCheckMap() {
        isCheckMap.clear();
    }

    public List<Map<String, Object>> getListData() {
        return list;
    }

    /**
     * Removes only from list; isCheckMap and listDtcCount keep their entries at the old indexes.
     */
    public void removeData(int position) {
        list.remove(position);
    }

    public void reclyZero() {
        chooseCount = 0;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public boolean setCheckBox(boolean b) {
        editCheckBox = b;
        return editCheckBox;
    }



    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // A fresh row is inflated and its views are cached in a ViewHolder; a recycled row reuses
        // the holder stored in its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_listview_checksystem_record, null);
            viewHolder.tv_record_result = (TextView) view.findViewById(R.id.tv_record_result);
            viewHolder.tv_record_ok = (TextView) view.findViewById(R.id.tv_record_ok);
            viewHolder.tv_record_state = (TextView) view.findViewById(R.id.tv_record_state);
            viewHolder.tv_record_time = (TextView) view.findViewById(R.id.tv_record_time);
            viewHolder.checkBoxCheckRecord = (CheckBox) view.findViewById(R.id.checkBoxCheckRecord);
            // 扩大CheckBox的点击区域
            CommonUtils.expandViewTouchDelegate(viewHolder.checkBoxCheckRecord, 20, 20, 20, 20);
            if (checkIntent == 4) {
                viewHolder.checkBoxCheckRecord.setBackgroundResource(R.drawable.checkbox_checked_sprice_style);
            }
            // Default for a fresh row; modes 0 and 1 with editing on, and mode 4, overwrite it
            // from isCheckMap below.
            viewHolder.checkBoxCheckRecord.setChecked(true);
            viewHolder.tv_record_unit = (TextView) view.findViewById(R.id.tv_record_unit);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        switch (checkIntent) {
            case 0:
            case 1:
                if (editCheckBox == true) {
                    viewHolder.checkBoxCheckRecord.setVisibility(View.VISIBLE);
                    viewHolder.checkBoxCheckRecord.setTag(Integer.valueOf(position));
                    // The listener is replaced before setChecked below, so a programmatic check
                    // fires this row's listener with its own stored value rather than the listener
                    // of the row the view was recycled from.
                    viewHolder.checkBoxCheckRecord
                            .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                                @Override
                                public void onCheckedChanged(CompoundButton buttonView,
                                                             boolean isChecked) {
                                    // Records the change, then recounts. With no rows checked the
                                    // title shows the default text; otherwise it shows the choose
                                    // text, the number and the count text, e.g. 3 checked rows
                                    // gives choose text + "3" + count text.
                                    isCheckMap.put(position, isChecked);
                                    int count = getChooseData();
                                    if (count == 0) {
                                        textTitle.setText(context.getResources()
                                                .getString(R.string.check_bottom_record));
                                    } else {
                                        textTitle.setText(context
                                                .getResources()
                                                .getString(R.string.title_edit_recordroute_choose)
                                                + count
                                                + context
                                                .getResources()
                                                .getString(
                                                        R.string.title_edit_recordroute_count));
                                    }
                                    // Resets the running total that getChooseData just added to,
                                    // so the next change counts from zero.
                                    reclyZero();
                                }
                            });
                    if (isCheckMap.get(position)==null) {
                        isCheckMap.put(position, false);
                    }
                    viewHolder.checkBoxCheckRecord.setChecked(isCheckMap.get(position));
                } else {
                    viewHolder.checkBoxCheckRecord.setVisibility(View.GONE);
                }
                break;
            case 4:
                viewHolder.checkBoxCheckRecord.setVisibility(View.VISIBLE);
                viewHolder.checkBoxCheckRecord.setTag(Integer.valueOf(position));
                viewHolder.checkBoxCheckRecord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked) {
                            // Unchecks every other row and redraws, keeping at most one row
                            // checked.
                            checkPosition(position);
                            if (mIsingleCheckboxSelect != null) {
                                mIsingleCheckboxSelect.checkboxSelect(true, position);
                            }
                        } else {
                            isCheckMap.put(position, false);
                            if (mIsingleCheckboxSelect != null) {
                                // Reports true if any other row is still checked, and false once
                                // none is.
                                if (isSingleSelcet()) {
                                    mIsingleCheckboxSelect.checkboxSelect(true, position);
                                } else {
                                    mIsingleCheckboxSelect.checkboxSelect(false, position);
                                }
                            }
                        }

                    }
                });
                if (isCheckMap.get(position) == null) {
                    isCheckMap.put(position, false);
                }
                viewHolder.checkBoxCheckRecord.setChecked(isCheckMap.get(position));
                break;
        }
        // Any failure below, such as a STATE that is not a number or listDtcCount shorter than
        // list, lands in the outer catch, which writes the fallback state and result texts.
        try {
            viewHolder.tv_record_time.setText("" + list.get(position).get("TIME"));
            int diagnosticStatus = listDtcCount.get(position);// 故障个数
            try {
                // A SCORE that does not parse skips only the score display; the fault count and
                // state texts are still written.
                int score = Integer.parseInt("" + list.get(position).get("SCORE"));// 分数
                switch (checkIntent) {
                    case 0:
                    case 4:
                        viewHolder.tv_record_state.setVisibility(View.VISIBLE);
                        viewHolder.tv_record_unit.setVisibility(View.VISIBLE);
                        // Clamps the shown score to 0..100. Example: -3 shows "0", 105 shows "100"
                        // in the hundred color, and 57 shows "57" in red.
                        if (score <= 0) {// 小于0结果是0
                            viewHolder.tv_record_result.setText("0");
                            viewHolder.tv_record_result.setTextColor(context.getResources().getColor(R.color.red));
                            viewHolder.tv_record_unit.setTextColor(context.getResources().getColor(R.color.red));
                        } else if (score >= 100) {// 大于100结果是100
                            viewHolder.tv_record_result.setText("100");
                            viewHolder.tv_record_result.setTextColor(context.getResources().getColor(R.color.text_check_score_hundred));
                            viewHolder.tv_record_unit.setTextColor(context.getResources().getColor(R.color.text_check_score_hundred));
                        } else {
                            viewHolder.tv_record_result.setText("" + score);
                            viewHolder.tv_record_result.setTextColor(context.getResources().getColor(R.color.red));;
                            viewHolder.tv_record_unit.setTextColor(context.getResources().getColor(R.color.red));;
                        }
                        break;
                    case 1:
                        // Mode 1 shows a verdict from the fault count instead of a score, and
                        // hides the unit.
                        viewHolder.tv_record_state.setVisibility(View.INVISIBLE);
                        if (diagnosticStatus == 0) {// 故障个数
                            viewHolder.tv_record_result.setText(context.getResources().getString(R.string.route_check_report_nodanager));
                            viewHolder.tv_record_result.setTextColor(context.getResources().getColor(R.color.text_check_score_hundred));

                        } else {
                            viewHolder.tv_record_result.setText(context.getResources().getString(R.string.route_check_report_danger));
                            viewHolder.tv_record_result.setTextColor(context.getResources().getColor(R.color.red));
                        }
                        viewHolder.tv_record_unit.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }

            } catch (Exception e) {
                Integer.parseInt("0");
            }
            // The state line reads "ok" for zero faults, otherwise the count followed by the
            // system-fault text, e.g. 2 gives "2" + text.
            if (diagnosticStatus == 0) {
                viewHolder.tv_record_state.setText(context.getResources().getString(R.string.check_record_ok));
            } else {
                viewHolder.tv_record_state.setText(diagnosticStatus+context.getResources().getString(R.string.check_record_sys_fa));
            }
            // STATE 0 or 1 selects the fault text; 2 and any other number select the result text.
            int state = Integer.parseInt("" + list.get(position).get("STATE"));
            switch (state) {
                case 0:
                case 1:
                    viewHolder.tv_record_ok.setText(context.getResources().getString(R.string.check_record_falut));
                    break;
                case 2:
                    viewHolder.tv_record_ok.setText(context.getResources().getString(R.string.check_record_result));
                    break;

                default:
                    viewHolder.tv_record_ok.setText(context.getResources().getString(R.string.check_record_result));
                    break;
            }
        } catch (Exception e) {
            viewHolder.tv_record_state.setText(context.getResources().getString(R.string.route_check_report_sys));
            viewHolder.tv_record_ok.setText(context.getResources().getString(R.string.check_record_result));
        }
        return view;
    }

    /**
     * Caches the row's views so recycled rows skip findViewById.
     */
    public class ViewHolder {
        public CheckBox checkBoxCheckRecord;
        private TextView tv_record_result, tv_record_ok, tv_record_state, tv_record_time, tv_record_unit;
    }

}
