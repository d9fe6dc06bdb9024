/*
 * Fills each row of a ListView of bidding records with the order number, date and time, price, car
 * plate and type, fault totals, contact phone and meeting place, then sends taps on the row's
 * buttons to a callback. getView reuses a per-row ViewHolder and reads the record at the given
 * position from the inherited list. It then sets each block's text, icons and visibility from that
 * record's fields and its state string. Every icon gets explicit bounds before it is used as a
 * compound drawable. The callback receives the row position plus an action code, chosen from which
 * view was tapped and from the record's state.
 */
package com.jallalor.bid.adapter.record;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.bid.interfaceclass.DtcEnterOnclickToBiddingRecord;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.cly.sdk.bean.check.FalutSystemModel;
import com.phillipcalvin.iconbutton.IconButton;

import java.util.List;

/**
 * 付费检测Adapter
 */
public class RepairHomeAdapter extends MBaseAdapter<BiddingRecordModel,ListView> {
    // 是否付费检测
    private boolean isPriceRepair=true;
    // 行内按钮: 0 取消/继续竞价, 1 预约服务, 2 立即支付, 4 免费检测
    private DtcEnterOnclickToBiddingRecord mDtcEnterOnclickToBiddingRecord;

    /**
     * Stores the click callback, which may be null; in that case taps on the row buttons do
     * nothing, because the shared listener returns before choosing an action.
     */
    public RepairHomeAdapter(Context context, List<BiddingRecordModel> list, DtcEnterOnclickToBiddingRecord mDtcEnterOnclickToBiddingRecord) {
        super(context, list,null);
        this.mDtcEnterOnclickToBiddingRecord = mDtcEnterOnclickToBiddingRecord;
    }

    /**
     * Lint warnings are suppressed because rows are inflated without a parent and texts are built
     * by concatenation. Each call rebinds a row that may be recycled, so a view whose text or
     * visibility is set only on some branches keeps whatever an earlier bind put there.
     */
    @SuppressLint({"InflateParams", "SetTextI18n"})
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 获取item
        RepairHomeAdapter.ViewHolder viewHolder = null;
        // Both arrays stay null unless the time string splits on a space into a date part and a
        // clock part.
        String[] timeData = null;
        String[] dateData = null;
        // A new row is inflated and its views are looked up once; later calls with a recycled row
        // read the same holder back from its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_lv_dtc_bidding_record, null);
            viewHolder = new RepairHomeAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RepairHomeAdapter.ViewHolder) convertView.getTag();
        }
        // The time is expected as a date, a space and a clock, with the date split on '-' and the
        // clock on ':'. For a value shaped like yyyy-MM-dd HH:mm:ss, the date view gets MM, the
        // month unit, dd and the day unit, and the time view gets HH:mm.
        if (!TextUtils.isEmpty(list.get(position).getTime())){
            String[] time = list.get(position).getTime().split(" ");
            if (time != null && time.length>=2){
                dateData = time[0].split("-");
                timeData = time[1].split(":");
            }
            if (dateData != null && dateData.length >= 3) {
                viewHolder.tvDtcBRDate.setText(dateData[1] + context.getString(R.string.unit_time_month) + dateData[2] + context.getString(R.string.unit_time_day));
            }
            // The clock needs all three parts even though only hour and minute are shown, so a
            // value with only HH:mm leaves the time view untouched.
            if (timeData != null && timeData.length >= 3) {
                viewHolder.tvDtcBRTime.setText(timeData[0] + ":" + timeData[1]);
            }
        }

        // A null order number shows just the label; otherwise the number is appended to the label.
        viewHolder.tvDtcBROrderNum.setText((list.get(position).getOrderNum() == null ? context.getString(R.string.text_order_num_repair_record) :
                context.getString(R.string.text_order_num_repair_record)+list.get(position).getOrderNum()));
        // 付费检测填充数据
        if (isPriceRepair) {
            // In this mode the price block is shown and the main button gets the state_bidding_12
            // text and the cancel icon whatever the state. Its visibility and enabled flag are not
            // set here, and LogicUtils receives the state for further styling.
            viewHolder.linearPriceRepair.setVisibility(View.VISIBLE);
            viewHolder.tvCBRPrice.setText(list.get(position).getPrice());
            Drawable priceDrawable = context.getResources().getDrawable(R.drawable.price);
            // setCompoundDrawables uses the drawable's own bounds, so each icon is first sized to
            // a square from the dimen resource; without bounds it would not be drawn at that size.
            priceDrawable.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record_dtc),
                    context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record_dtc));
            viewHolder.tvCBRPriceInfo.setCompoundDrawables(priceDrawable, null, null, null);
            viewHolder.ibPayDtcBR.setText(context.getString(R.string.state_bidding_12));
            Drawable cancleDrawableLeft = context.getResources().getDrawable(R.drawable.cancle_drawable_left_dtc_bidding);
            cancleDrawableLeft.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record),
                    context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));
            viewHolder.ibPayDtcBR.setCompoundDrawables(cancleDrawableLeft, null, null, null);
            LogicUtils.stateRecordPress(list.get(position).getState(), context, viewHolder.ibPayDtcBR);
        } else {
            // Without price mode the main button depends on the state string. A state of 3 or 6
            // shows state_bidding_17 and disables the button, 1 shows state_bidding_10 and enables
            // it, and any other value hides it. An empty state changes nothing here.
            viewHolder.linearPriceRepair.setVisibility(View.GONE);
            // 状态显示
            if (!TextUtils.isEmpty(list.get(position).getState())) {
                if (list.get(position).getState().equals("3") || list.get(position).getState().equals("6")) {
                    viewHolder.ibPayDtcBR.setText(context.getString(R.string.state_bidding_17));
                    viewHolder.ibPayDtcBR.setVisibility(View.VISIBLE);
                    Drawable readyDrawableLeft = context.getResources().getDrawable(R.drawable.ok_drawable_left_dtc_bidding);
                    readyDrawableLeft.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record),
                            context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));
                    viewHolder.ibPayDtcBR.setCompoundDrawables(readyDrawableLeft, null, null, null);
                    LogicUtils.stateRecordPress(list.get(position).getState(), context, viewHolder.ibPayDtcBR);
                    viewHolder.ibPayDtcBR.setEnabled(false);
                } else if (list.get(position).getState().equals("1")) {
                    viewHolder.ibPayDtcBR.setText(context.getString(R.string.state_bidding_10));
                    viewHolder.ibPayDtcBR.setVisibility(View.VISIBLE);
                    Drawable payDrawableLeft = context.getResources().getDrawable(R.drawable.pay_drawable_left_dtc_bidding);
                    payDrawableLeft.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record),
                            context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));
                    viewHolder.ibPayDtcBR.setCompoundDrawables(payDrawableLeft, null, null, null);
                    LogicUtils.stateRecordPress(list.get(position).getState(), context, viewHolder.ibPayDtcBR);
                    viewHolder.ibPayDtcBR.setEnabled(true);
                } else {
                    viewHolder.ibPayDtcBR.setVisibility(View.GONE);
                }
            }
        }

        // 车牌显示与支付按钮显示
        if (TextUtils.isEmpty(list.get(position).getCarNum())) {
            // The plate row and the second pay label are shown alternately. No plate hides the row
            // and styles tvPayTwoDBR; a plate shows the row and styles tvPayDBR instead. Both
            // labels share the click routing below.
            viewHolder.rlCarNumItem.setVisibility(View.GONE);
            viewHolder.tvPayTwoDBR.setVisibility(View.VISIBLE);
            //按钮状态
            LogicUtils.stateRecordPress(list.get(position) == null ? "0" : list.get(position).getState(), viewHolder.tvPayTwoDBR, context);
        } else {
            viewHolder.rlCarNumItem.setVisibility(View.VISIBLE);
            viewHolder.tvPayTwoDBR.setVisibility(View.GONE);
            viewHolder.tvCBRCarNum.setText(list.get(position).getCarNum());
            //按钮状态
            LogicUtils.stateRecordPress(list.get(position) == null ? "0" : list.get(position).getState(), viewHolder.tvPayDBR, context);
        }
        // A null car type clears the text instead of leaving the value from a recycled row.
        viewHolder.tvCBRCarType.setText(list.get(position).getCarType() == null ? "" : list.get(position).getCarType());
        // 故障码数
        int falutCode = 0;
        // The total counts codes across all fault systems; for example, two systems holding 3 and
        // 1 codes give 4.
        if (list.get(position).getListFaultSystem() != null && list.get(position).getListFaultSystem().size() != 0) {
            for (int i = 0; i < list.get(position).getListFaultSystem().size(); i++) {
                falutCode = falutCode + list.get(position).getListFaultSystem().get(i).getListFalutCode().size();
            }
        }

        if (list.get(position) != null) {
            // 判断是否含有故障码
            if (list.get(position).getListFaultSystem() != null && list.get(position).getListFaultSystem().size() != 0) {       // 显示故障码及故障系统
                // With the example above the text reads 2, the dtc_record_fault string, 4, then
                // the check_report_6 string. With no fault systems the record's description is
                // shown instead.
                viewHolder.tvCBRFaultSysInfo.setText(list.get(position) == null ? "" : (list.get(position).getListFaultSystem().size() + context.getString(R.string.dtc_record_fault) + falutCode + context.getString(R.string.check_report_6)));
            } else {
                // 无故障  显示检测信息
                viewHolder.tvCBRFaultSysInfo.setText(list.get(position).getDescription() == null ? "" : list.get(position).getDescription());
            }
        }
        // 故障信息图标
        Drawable tvDtcBSInfoDrawable = context.getResources().getDrawable(R.drawable.falut_dtc);
        tvDtcBSInfoDrawable.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record_dtc),
                context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record_dtc));
        viewHolder.tvCBRFaultSysInfo.setCompoundDrawables(tvDtcBSInfoDrawable, null, null, null);

        // 联系电话
        if (list.get(position).isPhoneContact()) {
            // The phone and place blocks are hidden outright when their flags are false, so their
            // inner text only matters while they are shown.
            viewHolder.linearPhoneRelainDtcBR.setVisibility(View.VISIBLE);
            viewHolder.tvPhoneDtcBR.setText(list.get(position).getTel() == null ? "" : list.get(position).getTel());
        } else {
            viewHolder.linearPhoneRelainDtcBR.setVisibility(View.GONE);
        }
        // 合作地点尚未联系
        if (list.get(position).isPlaceContactRepair()) {
            // Both branches set the label and icon of tvPhoneRelainDtcBR, so a reused row always
            // matches this record's place flag. A set place gives the repair text with the
            // repair_self_dtc icon, and otherwise the row shows the record text with the
            // toshops_dtc icon. The address and its place_dtc icon are filled only here, because
            // their block is hidden in the other branch.
            viewHolder.linearPlaceRelainDtcBR.setVisibility(View.VISIBLE);
            viewHolder.tvPhoneRelainDtcBR.setText(context.getString(R.string.text_self_dtc_bidding_repair));
            Drawable meetPlaceDrawable = context.getResources().getDrawable(R.drawable.repair_self_dtc);
            viewHolder.tvAddressDtcBR.setText(list.get(position).getAddress() == null ? "" : list.get(position).getAddress());
            Drawable tvAddressDesDtcBRDrawable = context.getResources().getDrawable(R.drawable.place_dtc);
            tvAddressDesDtcBRDrawable.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record_dtc),
                    context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record_dtc));
            viewHolder.tvAddressDesDtcBR.setCompoundDrawables(tvAddressDesDtcBRDrawable, null, null, null);
            meetPlaceDrawable.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record_dtc),
                    context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record_dtc));
            viewHolder.tvPhoneRelainDtcBR.setCompoundDrawables(meetPlaceDrawable, null, null, null);

        } else {
            viewHolder.linearPlaceRelainDtcBR.setVisibility(View.GONE);
            viewHolder.tvPhoneRelainDtcBR.setText(context.getString(R.string.text_self_dtc_bidding_record));
            Drawable toShopsDrawable = context.getResources().getDrawable(R.drawable.toshops_dtc);
            toShopsDrawable.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record_dtc),
                    context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record_dtc));
            viewHolder.tvPhoneRelainDtcBR.setCompoundDrawables(toShopsDrawable, null, null, null);
        }
        // One listener serves all four clickable views and picks the action by view id. The main
        // button sends 0, and the shops button sends 4 when LogicUtils.statePressFreeCheck accepts
        // the state and 1 otherwise. Either pay label sends 2 only while the state is "1"; other
        // states send nothing. The position is captured at bind time, and the state is read from
        // the list when the tap happens.
        View.OnClickListener rowClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDtcEnterOnclickToBiddingRecord == null) {
                    return;
                }
                if (v.getId() == R.id.ibPayDtcBR) {
                    mDtcEnterOnclickToBiddingRecord.onclickDtcBiddingRecord(position, 0);
                } else if (v.getId() == R.id.ibShopsDtcBR) {
                    mDtcEnterOnclickToBiddingRecord.onclickDtcBiddingRecord(position, LogicUtils.statePressFreeCheck(list.get(position).getState()) ? 4 : 1);
                } else if ("1".equals(list.get(position).getState())) {
                    // 状态 1 的标签是待支付 (同 DtcBiddingRecordAdapter 的立即支付)
                    mDtcEnterOnclickToBiddingRecord.onclickDtcBiddingRecord(position, 2);
                }
            }
        };
        // Listeners are set on every bind, so the views of a recycled row act on the current
        // position.
        viewHolder.ibPayDtcBR.setOnClickListener(rowClick);
        viewHolder.ibShopsDtcBR.setOnClickListener(rowClick);
        viewHolder.tvPayDBR.setOnClickListener(rowClick);
        viewHolder.tvPayTwoDBR.setOnClickListener(rowClick);
        return convertView;
    }

    /**
     * Item里的组件
     */
    private class ViewHolder {

        private TextView tvDtcBRTime;
        private TextView tvDtcBRDate,tvDtcBROrderNum;
        private TextView tvCBRCarNum;
        private TextView tvCBRCarType,tvCBRPrice,tvCBRPriceInfo;
        private TextView tvAddressDtcBR;
        private TextView tvCBRFaultSysInfo;
        private TextView tvAddressDesDtcBR;
        private TextView tvPhoneDtcBR;
        private TextView tvPayDBR;
        private TextView tvPhoneRelainDtcBR;
        private IconButton ibPayDtcBR;
        private IconButton ibTrackDtcBR;
        private IconButton ibShopsDtcBR;
        private TextView tvPayTwoDBR;
        private LinearLayout linearPayDBR,linearPriceRepair;
        private LinearLayout linearPhoneRelainDtcBR;
        private LinearLayout linearPlaceRelainDtcBR;
        private LinearLayout linearTypeItem;
        private RelativeLayout rlCarNumItem;
        private TextView tvDtcBRState;

        /**
         * Looks up every row view once for each inflated row. As an inner class it reads the
         * adapter's context and gives the track and shops buttons their fixed icons here, since
         * those icons do not vary by record and are not reset in getView.
         */
        public ViewHolder(View convertView) {
            tvDtcBRTime = (TextView) convertView.findViewById(R.id.tvDtcBRTime);
            tvDtcBRDate = (TextView) convertView.findViewById(R.id.tvDtcBRDate);
            tvCBRCarNum = (TextView) convertView.findViewById(R.id.tvCBRCarNum);
            tvCBRCarType = (TextView) convertView.findViewById(R.id.tvCBRCarType);
            tvAddressDtcBR = (TextView) convertView.findViewById(R.id.tvAddressDtcBR);
            tvCBRFaultSysInfo = (TextView) convertView.findViewById(R.id.tvCBRFaultSysInfo);
            tvAddressDesDtcBR = (TextView) convertView.findViewById(R.id.tvAddressDesDtcBR);
            tvPhoneDtcBR = (TextView) convertView.findViewById(R.id.tvPhoneDtcBR);
            tvPayDBR = (TextView) convertView.findViewById(R.id.tvPayDBR);
            tvPhoneRelainDtcBR = (TextView) convertView.findViewById(R.id.tvPhoneRelainDtcBR);
            tvDtcBROrderNum = (TextView) convertView.findViewById(R.id.tvDtcBROrderNum);
            tvCBRPrice = (TextView) convertView.findViewById(R.id.tvCBRPrice);
            tvCBRPriceInfo = (TextView) convertView.findViewById(R.id.tvCBRPriceInfo);
            linearPhoneRelainDtcBR = (LinearLayout) convertView.findViewById(R.id.linearPhoneRelainDtcBR);
            linearPriceRepair = (LinearLayout) convertView.findViewById(R.id.linearPriceRepair);
            linearPlaceRelainDtcBR = (LinearLayout) convertView.findViewById(R.id.linearPlaceRelainDtcBR);
            linearTypeItem = (LinearLayout) convertView.findViewById(R.id.linearTypeItem);
            rlCarNumItem = (RelativeLayout) convertView.findViewById(R.id.rlCarNumItem);
            ibPayDtcBR = (IconButton) convertView.findViewById(R.id.ibPayDtcBR);
            ibTrackDtcBR = (IconButton) convertView.findViewById(R.id.ibTrackDtcBR);
            ibShopsDtcBR = (IconButton) convertView.findViewById(R.id.ibShopsDtcBR);
            tvPayTwoDBR = (TextView) convertView.findViewById(R.id.tvPayTwoDBR);


            Drawable trackDrawableLeft = context.getResources().getDrawable(R.drawable.follow_drawable_left_dtc_bidding);
            trackDrawableLeft.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record),
                    context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));
            ibTrackDtcBR.setCompoundDrawables(trackDrawableLeft, null, null, null);

            Drawable shopsDrawableLeft = context.getResources().getDrawable(R.drawable.shops_drawable_left_dtc_bidding);
            shopsDrawableLeft.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record),
                    context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));
            ibShopsDtcBR.setCompoundDrawables(shopsDrawableLeft, null, null, null);

        }
    }
}
