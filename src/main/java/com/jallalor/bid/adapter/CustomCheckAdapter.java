/*
 * Backs a list of check items shown by NAME, each with a checkbox whose state lives in isCheckMap
 * keyed by row position. Every checkbox change records the state and recounts the checked rows
 * through getChooseData into listCheck. It then updates textTitle and imageView: with nothing
 * checked the image is gray and disabled, otherwise it is light and enabled and the title shows
 * the count. configCheckMap sets all rows at once, and removeData keeps the keys aligned with the
 * rows.
 */
package com.jallalor.bid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 自定义检测
 */
@Deprecated
public class CustomCheckAdapter extends BaseAdapter {

    private static final String TAG = "==CustomCheckAdapter";
    private Context context;
    private List<Map<String, Object>> list;
    private List<Map<String, Object>> listCheck;// 选中的检测项
    private ImageView imageView;// 上层布局选择
    private TextView textTitle;// 上层布局选择

    public CustomCheckAdapter(Context context,
                              List<Map<String, Object>> list, TextView textTitle,
                              ImageView imageView) {
        this.context = context;
        this.list = list;
        this.textTitle = textTitle;
        this.imageView = imageView;
        listCheck = new ArrayList<Map<String, Object>>();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    public List<Map<String, Object>> getListData() {
        return list;
    }

    public List<Map<String, Object>> getListCheckData() {
        return listCheck;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // 使用Map<Integer,Boolean>这个类型来保存点击checkbox的状态
    private Map<Integer, Boolean> isCheckMap = new HashMap<Integer, Boolean>();
    private int chooseCount = 0;// 选择的个数

    /**
     * 获取选择数据
     */
    public int getChooseData() {
        Map<Integer, Boolean> map = this.getCheckMap();
        int count = this.getCount();
        listCheck.clear();
        for (int i = 0; i < count; i++) {
            if (map.get(i) != null && map.get(i) == true) {
                chooseCount++;
                listCheck.add(list.get(i));
            }
        }

        return chooseCount;
    }

    /**
     * 重置
     */
    public void reclyZero() {
        chooseCount = 0;
    }

    /**
     * Sets each current row to flag, e.g. true to select all; it neither redraws nor updates the
     * title.
     */
    public void configCheckMap(boolean flag) {
        for (int i = 0; i < list.size(); i++) {
            isCheckMap.put(i, flag);
        }
    }

    public Map<Integer, Boolean> getCheckMap() {
        return isCheckMap;
    }

    public void chearCheckMap() {
        isCheckMap.clear();
    }

    /**
     * Removing a row also moves the isCheckMap entries of later rows down by one, so checks stay
     * with their rows.
     */
    public void removeData(int position) {
        list.remove(position);
        Map<Integer, Boolean> shifted = new HashMap<Integer, Boolean>();
        // Example: removing row 1 from {0:true, 1:false, 2:true} gives {0:true, 1:true}; the
        // removed row's own entry is dropped.
        for (Map.Entry<Integer, Boolean> entry : isCheckMap.entrySet()) {
            int key = entry.getKey();
            if (key < position) {
                shifted.put(key, entry.getValue());
            } else if (key > position) {
                shifted.put(key - 1, entry.getValue());
            }
        }
        isCheckMap.clear();
        isCheckMap.putAll(shifted);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_listview_checkcustom, null);
            viewHolder.textView_item_listview_customcheck = (TextView) view
                    .findViewById(R.id.textView_item_listview_customcheck);
            viewHolder.checkBoxCheckCustom = (CheckBox) view.findViewById(R.id.checkBoxCheckCustom);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.textView_item_listview_customcheck.setText("" + list.get(position).get("NAME"));
        viewHolder.checkBoxCheckCustom.setTag(Integer.valueOf(position));
        // Set before setChecked below, so the programmatic check fires this row's listener with
        // its own stored value.
        viewHolder.checkBoxCheckCustom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheckMap.put(position, isChecked);
                int count = getChooseData();
                if (count == 0) {
                    textTitle.setText(context.getResources().getString(
                            R.string.check));
                    // With nothing checked, the action image is disabled and shown gray.
                    imageView.setEnabled(false);
                    imageView.setImageResource(R.drawable.custom_check_gray);
                } else {
                    imageView.setEnabled(true);
                    imageView.setImageResource(R.drawable.custom_check_light);
                    textTitle.setText(context
                            .getResources()
                            .getString(R.string.title_edit_recordroute_choose)
                            + count
                            + context
                            .getResources()
                            .getString(
                                    R.string.title_edit_recordroute_count));
                }
                // Resets the total that getChooseData just added to.
                reclyZero();
            }
        });

        if (isCheckMap.get(position) == null) {// 未记录状态时默认不选中
            isCheckMap.put(position, false);
        }
        viewHolder.checkBoxCheckCustom.setChecked(isCheckMap.get(position));
        return view;
    }

    public class ViewHolder {
        public CheckBox checkBoxCheckCustom;
        private TextView textView_item_listview_customcheck;
    }

}
