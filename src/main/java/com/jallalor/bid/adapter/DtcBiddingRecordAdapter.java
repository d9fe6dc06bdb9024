/*
 * Binds each BiddingRecordModel into an order card row of a BaseQuickAdapter list and wires four
 * click targets. The card shows the status label, order number, time, car, fault summary, phone
 * and service mode. The constructor flag chooses how the price text and pay button are built:
 * bidding repair gives the button the state_bidding_12 text and a cancel icon, while appointment
 * repair picks the button from the item state. Every click goes through one optional
 * OnItemClickListener field that is read at click time, so the listener can be set before or after
 * rows are bound.
 */
package com.jallalor.bid.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.recycleview.CustomAnimation;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.utils.LogicUtils;
import com.phillipcalvin.iconbutton.IconButton;

import java.util.List;

//dtc纠错的竞价记录
public class DtcBiddingRecordAdapter extends BaseQuickAdapter<BiddingRecordModel, BaseViewHolder> {

    /**
     * Fixed at construction; convert reads it for every row to choose the branch that fills the
     * price text and pay button.
     */
    private boolean isPriceRepair;

    //isPriceRepair是否是竞价维修，否则是预约维修
    public DtcBiddingRecordAdapter(@Nullable List<BiddingRecordModel> data, boolean isPriceRepair) {
        // Every row inflates item_repair_order; the data list may be null, as its annotation
        // allows.
        super(R.layout.item_repair_order, data);
        this.isPriceRepair = isPriceRepair;
        openLoadAnimation(new CustomAnimation());
        // With isFirstOnly(false), the CustomAnimation runs each time a row comes into view, not
        // only on its first appearance.
        isFirstOnly(false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, final BiddingRecordModel item) {
        TextView tvDtcBRDate = holder.getView(R.id.tvDtcBRDate);
        TextView tvCBRCarNum = holder.getView(R.id.tvCBRCarNum);
        TextView tvAddressDtcBR = holder.getView(R.id.tvAddressDtcBR);
        TextView tvCBRFaultSysInfo = holder.getView(R.id.tvCBRFaultSysInfo);
        TextView tvAddressDesDtcBR = holder.getView(R.id.tvAddressDesDtcBR);
        TextView tvPhoneDtcBR = holder.getView(R.id.tvPhoneDtcBR);

        TextView tvPayDBR = holder.getView(R.id.tvPayDBR);

        TextView tvDtcBROrderNum = holder.getView(R.id.tvDtcBROrderNum);
        TextView tvCBRPrice = holder.getView(R.id.tvCBRPrice);
        TextView tvDistance = holder.getView(R.id.tvDistance);

        IconButton ibPayDtcBR = holder.getView(R.id.ibPayDtcBR);
        IconButton ibTrackDtcBR = holder.getView(R.id.ibTrackDtcBR);
        IconButton ibShopsDtcBR = holder.getView(R.id.ibShopsDtcBR);
        TextView tvPayTwoDBR = holder.getView(R.id.tvPayTwoDBR);
        ImageView imgServiceType = holder.getView(R.id.imgServiceType);


        // Reused first for the track button icon and then, in either branch below, for the pay
        // button icon.
        Drawable drawable_btn = null;


        // The label switch goes through item.getState()+"", so a null state becomes the string
        // "null" and matches no case; any unlisted state clears the label.
        switch (item.getState()+"") {
            case "3":
                tvPayDBR.setText("等待维修");
                break;
            case "4":
                tvPayDBR.setText("订单超时");
                break;
            case "5":
                tvPayDBR.setText("订单取消");
                break;
            case "7":
                tvPayDBR.setText("订单超时");
                break;
            case "1":
                tvPayDBR.setText("等待支付");
                break;
            case "6":
                tvPayDBR.setText("维修完成");
                break;
            case "8":
                tvPayDBR.setText("维修完成");
                break;
            case "0":
                tvPayDBR.setText("等待竞价");
                break;
            case "-6":
                tvPayDBR.setText("等待检测");
                break;
            default:
                tvPayDBR.setText("");
                break;
        }

        // setCompoundDrawables draws a drawable at its own bounds, so each icon is first sized to
        // a square of height_icon_drawleft_record pixels.
        drawable_btn = mContext.getResources().getDrawable(R.drawable.follow_drawable_left_dtc_bidding);
        drawable_btn.setBounds(0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record),
                mContext.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));
        ibTrackDtcBR.setCompoundDrawables(drawable_btn, null, null, null);

        // The shops button starts with the first shops icon. LogicUtils.stateFreeCheck gets the
        // state first, and when stateRecordTrackPress returns false the second shops icon replaces
        // it before sizing.
        Drawable drawable_btnRight = mContext.getResources().getDrawable(R.drawable.shops_drawable_left_dtc_bidding);
        LogicUtils.stateFreeCheck(item.getState(), ibShopsDtcBR, mContext);

        if (!LogicUtils.stateRecordTrackPress(item.getState(), mContext, ibShopsDtcBR))
            drawable_btnRight = mContext.getResources().getDrawable(R.drawable.shops_drawable_left_dtc_bidding2);

        drawable_btnRight.setBounds(0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record),
                mContext.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));
        ibShopsDtcBR.setCompoundDrawables(drawable_btnRight, null, null, null);

        // A null order number leaves only the label, so no "null" text is appended.
        tvDtcBROrderNum.setText(item.getOrderNum() == null ? mContext.getString(R.string.text_order_num_repair_record)
                : mContext.getString(R.string.text_order_num_repair_record) + item.getOrderNum());
        // String concatenation turns a null time into the text "null".
        tvDtcBRDate.setText("提交时间:" + item.getTime());


        // Bidding repair: the price shows only when non-empty, the pay button gets the cancel text
        // and icon, and LogicUtils.stateRecordPress is then given the state and the button.
        if (isPriceRepair) {
            //显示和判断是那种状态！！！
            if (TextUtils.isEmpty(item.getPrice()))
                tvCBRPrice.setVisibility(View.GONE);
            else
                tvCBRPrice.setVisibility(View.VISIBLE);
            // The text is set even when the view is hidden; an empty price would read as the
            // currency sign alone.
            tvCBRPrice.setText("¥" + item.getPrice());
            ibPayDtcBR.setText(mContext.getString(R.string.state_bidding_12));
            drawable_btn = mContext.getResources().getDrawable(R.drawable.cancle_drawable_left_dtc_bidding);
            drawable_btn.setBounds(0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record),
                    mContext.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));
            ibPayDtcBR.setCompoundDrawables(drawable_btn, null, null, null);
            LogicUtils.stateRecordPress(item.getState(), mContext, ibPayDtcBR);
        } else {
            tvCBRPrice.setVisibility(View.GONE);
            // A null or empty state skips the whole switch and hides the pay button.
            if (!TextUtils.isEmpty(item.getState())) {
                switch (item.getState()) {
                    // States 3 and 6 get the state_bidding_17 text and icon, but the button ends
                    // disabled and INVISIBLE, so it keeps its space in the layout without taking
                    // clicks.
                    case "3":
                    case "6":
                        ibPayDtcBR.setText(mContext.getString(R.string.state_bidding_17));
                        ibPayDtcBR.setVisibility(View.VISIBLE);
                        drawable_btn = mContext.getResources().getDrawable(R.drawable.ok_drawable_left_dtc_bidding);
                        drawable_btn.setBounds(0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record),
                                mContext.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));

                        ibPayDtcBR.setCompoundDrawables(drawable_btn, null, null, null);
                        LogicUtils.stateRecordPress(item.getState(), mContext, ibPayDtcBR);

                        ibPayDtcBR.setEnabled(false);
                        ibPayDtcBR.setVisibility(View.INVISIBLE);
                        break;
                    // State 1 shows an enabled pay button with the pay icon; its text differs from
                    // state_bidding_12, so a click reaches onPayClick.
                    case "1":
                        ibPayDtcBR.setText(mContext.getString(R.string.state_bidding_10));
                        ibPayDtcBR.setVisibility(View.VISIBLE);
                        drawable_btn = mContext.getResources().getDrawable(R.drawable.icon_bid_pay);
                        drawable_btn.setBounds(
                                0, 0,
                                mContext.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record),
                                mContext.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record)
                        );
                        ibPayDtcBR.setCompoundDrawables(drawable_btn, null, null, null);
                        ibPayDtcBR.setEnabled(true);
                        ibPayDtcBR.setTextColor(ContextCompat.getColor(mContext, R.color.color_normal));
                        break;
                    // State 0 uses the state_bidding_12 text, which the click handler below
                    // matches to call onCancleClick instead of onPayClick.
                    case "0":
                        ibPayDtcBR.setText(mContext.getString(R.string.state_bidding_12));
                        ibPayDtcBR.setVisibility(View.VISIBLE);
                        drawable_btn = mContext.getResources().getDrawable(R.drawable.icon_bidding_cancel);
                        drawable_btn.setBounds(
                                0, 0,
                                mContext.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record),
                                mContext.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record)
                        );
                        ibPayDtcBR.setCompoundDrawables(drawable_btn, null, null, null);
                        ibPayDtcBR.setEnabled(true);
                        ibPayDtcBR.setTextColor(ContextCompat.getColor(mContext, R.color.color_normal));
                        break;
                    default:
                        ibPayDtcBR.setVisibility(View.GONE);
                        break;
                }
            } else {
                ibPayDtcBR.setVisibility(View.GONE);
            }
        }

        tvCBRCarNum.setText(item.getCarNum());
        tvPayTwoDBR.setText(item.getCarType());

        // Sums the entries of every fault system and skips null systems and null data lists;
        // systems with 3 and 2 entries give faultCount 5.
        int faultCount = 0;
        if (item.getListFaultSystem() == null || item.getListFaultSystem().size() == 0) {

        } else {
            for (int i = 0; i < item.getListFaultSystem().size(); i++) {
                if (item.getListFaultSystem().get(i) == null) continue;
                if (item.getListFaultSystem().get(i).getData() == null) continue;
                faultCount = faultCount + item.getListFaultSystem().get(i).getData().size();
            }
        }
        // Null systems still count in size(). For example, 2 systems with 5 entries show "2", the
        // dtc_record_fault text, "5" and the check_report_6 text.
        if (item.getListFaultSystem() == null || item.getListFaultSystem().size() == 0) {
            //没有故障
            tvCBRFaultSysInfo.setText(item.getDescription() == null ? "" : item.getDescription());
        } else {
            //带单位
            tvCBRFaultSysInfo.setText(item.getListFaultSystem().size() + mContext.getString(R.string.dtc_record_fault) + faultCount + mContext.getString(R.string.check_report_6));
        }

        // The phone row appears only for phone-contact items, and a null tel is shown as empty.
        if (item.isPhoneContact()) {
            tvPhoneDtcBR.setVisibility(View.VISIBLE);
            tvPhoneDtcBR.setText(item.getTel() == null ? "" : item.getTel());
        } else tvPhoneDtcBR.setVisibility(View.GONE);
        TextView tvRepairServer = holder.getView(R.id.tvRepairService);
        tvRepairServer.setText(item.getRepairService());
        // Mode 1 shows the address with the door-service icon; any other mode shows the fixed
        // self-service text and the to-shop icon, and hides the distance.
        if (item.getRepair_mode() == 1) {
            //上门服务
            tvAddressDesDtcBR.setText("上门服务：" + item.getAddress());
            imgServiceType.setImageResource(R.drawable.icon_door2door_bid);
        } else {
            tvAddressDesDtcBR.setText(mContext.getString(R.string.text_self_dtc_bidding_record));
            imgServiceType.setImageResource(R.drawable.toshops_dtc);//到店
            tvDistance.setVisibility(View.GONE);
        }

        // Stores the button's trimmed text at bind time as its tag; the click handler reads this
        // tag, not the current text, to choose between cancel and pay.
        ibPayDtcBR.setTag(ibPayDtcBR.getText().toString().trim());

        // Listeners are set again on every bind, so a recycled holder calls back with the item it
        // now shows, captured as final.
        ibPayDtcBR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener == null) {
                    return;
                }
                // A tag equal to the state_bidding_12 text means cancel; any other tag means pay.
                String txt = mContext.getString(R.string.state_bidding_12);
                if (txt.equals("" + view.getTag())) {
                    mOnItemClickListener.onCancleClick(item);
                } else {
                    mOnItemClickListener.onPayClick(item);
                }
            }
        });

        ibShopsDtcBR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener == null) {
                    return;
                }
                // The state passed to LogicUtils.statePressFreeCheck decides whether the shops
                // button starts a free check or opens the bidding record.
                if (LogicUtils.statePressFreeCheck(item.getState())) {
                    //免费检测
                    mOnItemClickListener.onFreeCheck(item);
                } else {
                    mOnItemClickListener.onBiddingRecord(item);
                }

            }
        });

        ibTrackDtcBR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener == null) {
                    return;
                }
                mOnItemClickListener.onTrackDtcClick(item);
            }
        });
        holder.getView(R.id.layoutAllItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener == null) {
                    return;
                }
                mOnItemClickListener.onAllItemClick(item);
            }
        });
    }

    /**
     * A single listener shared by all rows; every click handler returns early while it is null.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * The pay button calls onPayClick or onCancleClick, the shops button calls onBiddingRecord or
     * onFreeCheck, the track button calls onTrackDtcClick, and the whole card calls
     * onAllItemClick.
     */
    public interface OnItemClickListener {
        void onPayClick(BiddingRecordModel data);

        void onCancleClick(BiddingRecordModel data);

        void onTrackDtcClick(BiddingRecordModel data);

        void onBiddingRecord(BiddingRecordModel data);

        void onFreeCheck(BiddingRecordModel data);

        void onAllItemClick(BiddingRecordModel data);
    }

    /**
     * Can be called after rows are bound, because the handlers read the field only when clicked.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
