/*
 * Shows acceleration records as rows with a speed icon, a start time and a used time, and can
 * switch into an edit mode that adds a check box to each row. Check states live in isCheckMap,
 * keyed by list position. Each check change records the state, recounts the checked rows through
 * getChooseData, copies them into listChoose, writes the count into the title TextView, then
 * zeroes the counter with reclyZero. setCheckBox only changes the edit flag; rows pick it up the
 * next time getView runs for them.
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
import com.jallalor.bid.share.DateNow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加速记录
 */
@Deprecated
public class UpSpeedRecordAdapter extends BaseAdapter {
    /**
     * Starts false and only setCheckBox changes it, so check boxes stay hidden until that call.
     */
    private boolean editCheckBox = false;//是否显示编辑功能
    private Context context;
    private List<Map<String, Object>> list;
    /**
     * Rebuilt on each getChooseData call; it holds the same map objects as list, not copies.
     */
    private List<Map<String, Object>> listChoose;
    /**
     * Maps row position to checked state; a position with no entry counts as unchecked, and
     * getView stores false for a row the first time it is shown in edit mode.
     */
    private Map<Integer, Boolean> isCheckMap = new HashMap<>();
    private TextView textTitle;
    /**
     * Running total that getChooseData adds to without resetting; reclyZero must run after each
     * read or the next count includes the previous one.
     */
    private int chooseCount = 0;


    public UpSpeedRecordAdapter(Context context, List<Map<String, Object>> list, boolean editCheckBox, TextView textTitle) {
        this.context = context;
        this.list = list;
        this.textTitle = textTitle;
        listChoose = new ArrayList<>();


    }

    /**
     * Returns the value just stored, so the result always equals the argument.
     */
    public boolean setCheckBox(boolean editCheckBox) {
        this.editCheckBox = editCheckBox;
        return this.editCheckBox;
    }

    /**
     * 设置全部项的选中状态
     *
     * @param isChecked
     */
    public void configCheckMap(boolean isChecked) {
        // Only positions 0 to list.size()-1 are written; any entries at higher positions keep
        // their old values.
        for (int i = 0; i < list.size(); i++) {
            isCheckMap.put(i, isChecked);
        }

    }

    /**
     * 获得选中状态的map集合
     *
     * @return
     */
    public Map<Integer, Boolean> getCheckMap() {
        return isCheckMap;
    }

    /**
     * 获取加速数据集合
     *
     * @return
     */
    public List<Map<String, Object>> getListData() {
        return list;
    }

    /**
     * 获取已选中集合
     *
     * @return
     */
    public List<Map<String, Object>> getChooseListData() {
        return listChoose;
    }

    /**
     * 清空checkbox的map
     */
    public void chearCheckMap() {
        isCheckMap.clear();
    }

    /**
     * 删除指定位置的数据
     *
     * @param position
     */
    public void removeData(int position) {
        list.remove(position);
    }

    /**
     * 获得被选中的项
     *
     * @return 被选中的项数量
     */
    public int getChooseData() {
        // Walks every position and adds each checked row to listChoose. Example: three rows with
        // the map {0:true, 1:false, 2:true} leave rows 0 and 2 in listChoose and add 2 to
        // chooseCount, so it returns 2 only if chooseCount was 0 before the call.
        Map<Integer, Boolean> isCheckMap = getCheckMap();
        int count = getCount();
        listChoose.clear();
        for (int i = 0; i < count; i++) {
            // Needed because get returns null for positions never shown in edit mode, and unboxing
            // null would throw.
            if (isCheckMap.get(i) != null) {
                if (isCheckMap.get(i)) {
                    chooseCount++;
                    listChoose.add(list.get(i));
                }
            }
        }
        return chooseCount;
    }

    /**
     * 清零
     */
    public void reclyZero() {
        chooseCount = 0;
    }

    @Override
    public int getCount() {
        return list.size();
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
        final ViewHolder holder;
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_upspeed_record, null);
            holder.textView_upspeed_time = (TextView) convertView.findViewById(R.id.textView_upspeed_time);
            holder.tv_upspeed_usetime = (TextView) convertView.findViewById(R.id.tv_upspeed_usetime);//使用时间
            holder.ivRecordUs = (ImageView) convertView.findViewById(R.id.ivRecordUs);//图标
            holder.checkBox_upspeed = (CheckBox) convertView.findViewById(R.id.checkBox_upspeed);//编辑勾选按钮


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            // PARAM is turned into a string first, so any object type can be parsed; a null or
            // non-numeric value throws NumberFormatException, which the catch below absorbs, and
            // nothing after this line is bound for the row.
            int parseInt = Integer.parseInt((list.get(position).get("PARAM") + ""));
            // Only 60, 80 and 100 choose an icon; any other value sets none, and the view keeps
            // the image it already had.
            if (parseInt == 60){
                holder.ivRecordUs.setImageResource(R.drawable.upspeed_sixty_record);
            }else if (parseInt==80){
                holder.ivRecordUs.setImageResource(R.drawable.upspeed_eighty_record);
            }else if (parseInt==100){
                holder.ivRecordUs.setImageResource(R.drawable.upspeed_hundred_record);
            }
            if (editCheckBox) {
                holder.checkBox_upspeed.setVisibility(View.VISIBLE);
                holder.checkBox_upspeed.setTag(position);
                // The listener is replaced before setChecked below, so a change fired by
                // setChecked on a recycled view is recorded under this row's position rather than
                // the position the view showed before.
                holder.checkBox_upspeed.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        isCheckMap.put(position, isChecked);
                        // The count must be read before reclyZero clears it. Zero checked rows
                        // restores the plain record title; otherwise the count is placed between
                        // two string resources.
                        int chooseData = getChooseData();
                        if (chooseData == 0) {
                            textTitle.setText(context.getResources().getString(R.string.title_upspeed_record));
                        } else {
                            textTitle.setText(context.getResources().getString(R.string.title_edit_recordroute_choose) + chooseData + context.getResources().getString(R.string.title_edit_recordroute_count));
                        }
                        reclyZero();
                        //在CheckBox改变时，我们将它的状态记录下来，方便其他操作

                    }
                });
                // Seeds an unchecked entry so the unboxing in setChecked below never meets null.
                if (isCheckMap.get(position) == null) {
                    isCheckMap.put(position, false);
                }
                holder.checkBox_upspeed.setChecked(isCheckMap.get(position));

            } else {
                // Hidden rather than unchecked; isCheckMap keeps its entries while edit mode is
                // off.
                holder.checkBox_upspeed.setVisibility(View.GONE);
            }
            holder.textView_upspeed_time.setText(list.get(position).get("TIME") + "");
            String usedTime = list.get(position).get("USEDTIME") + "";
            // USEDTIME takes the same string path as PARAM; a value that does not parse as a
            // double throws into the catch, and a recycled row then keeps its previous used-time
            // text.
            holder.tv_upspeed_usetime.setText(DateNow.formatTenthsAsSeconds(Double.parseDouble(usedTime)) + context.getResources().getString(R.string.unit_second2));
        } catch (Exception e) {
        }


        return convertView;
    }


    public class ViewHolder {
        private ImageView ivRecordUs;
        private TextView textView_upspeed_time;//开始时间设定及时间
        private TextView tv_upspeed_usetime;
        public CheckBox checkBox_upspeed;//勾选按钮


    }

}
