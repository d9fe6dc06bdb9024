/*
 * Binds each repair-bidding record to a card showing order number, date, plate, car type, status
 * label, fault summary or description, phone and service mode. It also sets up an action button
 * whose text, icon and enabled state depend on the record state and on whether the list shows
 * price-compared repairs. Clicks go through one listener set on the adapter. The action button
 * dispatches on the text it carried when bound, the shops button picks free check or bidding
 * record by state, and the track button and card body forward directly. With no listener, every
 * click is ignored.
 */
package com.jallalor.bid.adapter.bidding;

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

public class BiddingPriceRercordListAdapter extends BaseQuickAdapter<BiddingRecordModel, BaseViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    /**
     * Fixed in the constructor, this decides which of the two button setups convert applies to
     * every row.
     */
    private boolean isPriceRepair;

    public BiddingPriceRercordListAdapter(@Nullable List<BiddingRecordModel> data, boolean isPriceRepair) {
        super(R.layout.item_bidding_order, data);
        this.isPriceRepair = isPriceRepair;
        // isFirstOnly(false) makes the custom animation run each time a row appears, not only the
        // first time.
        openLoadAnimation(new CustomAnimation());
        isFirstOnly(false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, final BiddingRecordModel item) {
        TextView tvDtcBRDate = (TextView) helper.getView(R.id.tvDtcBRDate);
        TextView tvCBRCarNum = (TextView) helper.getView(R.id.tvCBRCarNum);//车牌号
        TextView tvAddressDtcBR = (TextView) helper.getView(R.id.tvAddressDtcBR);
        TextView tvCBRFaultSysInfo = (TextView) helper.getView(R.id.tvCBRFaultSysInfo);
        TextView tvAddressDesDtcBR = (TextView) helper.getView(R.id.tvAddressDesDtcBR);//维修地址
        TextView tvPhoneDtcBR = (TextView) helper.getView(R.id.tvPhoneDtcBR);
        TextView tvPayDBR = (TextView) helper.getView(R.id.tvPayDBR);
        TextView tvDtcBROrderNum = (TextView) helper.getView(R.id.tvDtcBROrderNum);
        TextView tvCBRPrice = (TextView) helper.getView(R.id.tvCBRPrice);
        TextView tvDistance = (TextView) helper.getView(R.id.tvDistance);//距离
        IconButton ibPayDtcBR = (IconButton) helper.getView(R.id.ibPayDtcBR);
        IconButton ibTrackDtcBR = (IconButton) helper.getView(R.id.ibTrackDtcBR);
        IconButton ibShopsDtcBR = (IconButton) helper.getView(R.id.ibShopsDtcBR);
        TextView tvPayTwoDBR = (TextView) helper.getView(R.id.tvPayTwoDBR);
        TextView tvDesc = (TextView) helper.getView(R.id.tvDesc);
        ImageView tvDesImg = (ImageView) helper.getView(R.id.imgServiceType);

        // A missing order number leaves just the label, so no "null" text is appended.
        String orderStr = null == item.getOrderNum() ? mContext.getString(R.string.text_order_num_repair_record) : mContext.getString(R.string.text_order_num_repair_record) + item.getOrderNum();
        tvDtcBROrderNum.setText(orderStr);

        tvDtcBRDate.setText(item.getTime());

        tvCBRCarNum.setText(item.getCarNum());

        tvPayTwoDBR.setText(item.getCarType());

        // The state is turned into a string so it can be matched as text. States 4 and 7 share one
        // label, and so do 6 and 8. State 2 and any unlisted value clear the label.
        switch (item.getState() + "") {
            case "0":
                tvPayDBR.setText("等待抢单");
                break;
            case "1":
                tvPayDBR.setText("等待支付");
                break;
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
            case "8":
                tvPayDBR.setText("维修完成");
                break;
            case "6":
                tvPayDBR.setText("维修完成");
                break;
            case "-6":
                tvPayDBR.setText("等待检测");
                break;
            // A null state reaches this case as the text "null". A recycled row needs its old
            // label cleared here.
            default:
                tvPayDBR.setText("");
                break;

        }

        // In price-compared mode the price appears only when one exists. The button always gets
        // the same label and icon, and is then passed with the state to
        // LogicUtils.stateRecordPress.
        if (isPriceRepair) { //是否是比价维修
            if (!TextUtils.isEmpty(item.getPrice())) {
                tvCBRPrice.setVisibility(View.VISIBLE);
            } else {
                tvCBRPrice.setVisibility(View.GONE);
            }

            tvCBRPrice.setText("¥" + item.getPrice());
            ibPayDtcBR.setText(mContext.getString(R.string.state_bidding_12));
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.cancle_drawable_left_dtc_bidding);
            // setCompoundDrawables draws nothing without explicit bounds. Using the same dimension
            // for width and height gives a square icon.
            drawable.setBounds(0, 0, mContext.getResources().getDimensionPixelSize(R.dimen
                    .height_icon_drawleft_record), mContext.getResources().getDimensionPixelSize(R
                    .dimen.height_icon_drawleft_record));
            ibPayDtcBR.setCompoundDrawables(drawable, null, null, null);
            LogicUtils.stateRecordPress(item.getState(), mContext, ibPayDtcBR);
        } else {

            // Outside price-compared mode the price is never shown, and only states 1, 3 and 6
            // keep the button visible.
            tvCBRPrice.setVisibility(View.GONE);

            // An empty or null state skips this switch and hides the button.
            if (!TextUtils.isEmpty(item.getState())) {
                switch (item.getState()) {
                    // States 3 and 6 offer the closing-code action. This literal must match the
                    // case in the click handler below, because the button's tag is taken from its
                    // text.
                    case "3":
                    case "6":
                        ibPayDtcBR.setText("结单编码");
                        ibPayDtcBR.setVisibility(View.VISIBLE);
                        Drawable closingCodeIcon = mContext.getResources().getDrawable(R.drawable.icon_order_coder);
                        closingCodeIcon.setBounds(0, 0, mContext.getResources().getDimensionPixelSize(R.dimen
                                .height_icon_drawleft_record), mContext.getResources().getDimensionPixelSize(R
                                .dimen.height_icon_drawleft_record));
                        ibPayDtcBR.setCompoundDrawables(closingCodeIcon, null, null, null);
                        ibPayDtcBR.setEnabled(true);
                        break;

                    // State 1 takes its label from a string resource, so a click reaches
                    // onPayClick only if that text equals the literal in the click handler.
                    case "1":
                        ibPayDtcBR.setText(mContext.getString(R.string.state_bidding_10));
                        ibPayDtcBR.setVisibility(View.VISIBLE);
                        Drawable drawable = mContext.getResources().getDrawable(R.drawable
                                .pay_drawable_left_dtc_bidding);
                        drawable.setBounds(0, 0, mContext.getResources().getDimensionPixelSize(R.dimen
                                .height_icon_drawleft_record), mContext.getResources().getDimensionPixelSize(R
                                .dimen.height_icon_drawleft_record));
                        ibPayDtcBR.setCompoundDrawables(drawable, null, null, null);
                        LogicUtils.stateRecordPress(item.getState(), mContext, ibPayDtcBR);
                        ibPayDtcBR.setTextColor(ContextCompat.getColor(mContext, R.color.color_normal));
                        ibPayDtcBR.setEnabled(true);

                        break;

                    default:
                        ibPayDtcBR.setVisibility(View.GONE);
                        break;
                }
            } else {
                ibPayDtcBR.setVisibility(View.GONE);
            }
        }

        // Counts every fault code across all fault systems, skipping null systems and null code
        // lists. For example, systems holding 3 and 2 codes give num 5.
        int num = 0;
        if (null != item.getCarType()) {
            item.getCarType();
        }
        if (null != item.getListFaultSystem() && 0 != item.getListFaultSystem().size()) {
            for (int i = 0; i < item.getListFaultSystem().size(); i++) {
                if (null != item.getListFaultSystem().get(i)) {
                    if (null != item.getListFaultSystem().get(i).getListFalutCode()) {
                        num += item.getListFaultSystem().get(i).getListFalutCode().size();
                    }
                }
            }
        }

        // With fault systems, the text is the system count, a label, the code count and a second
        // label. For example, 2 systems with 5 codes give "2" + dtc_record_fault + "5" +
        // check_report_6. Otherwise the description is shown, or empty text when it is null.
        if (null != item.getListFaultSystem() && 0 != item.getListFaultSystem().size()) {
            String str = item.getListFaultSystem().size() + mContext.getString(R.string.dtc_record_fault) + num + mContext.getString(R.string.check_report_6);
            tvCBRFaultSysInfo.setText(str);
            tvDesc.setText(str);
        } else {
            tvCBRFaultSysInfo.setText(null == item.getDescription() ? "" : item.getDescription());
            tvDesc.setText(null == item.getDescription() ? "" : item.getDescription());
        }

        // The phone line appears only when the record asks for phone contact, and a null number
        // shows as empty text.
        if (item.isPhoneContact()) {
            tvPhoneDtcBR.setVisibility(View.VISIBLE);
            tvPhoneDtcBR.setText(null == item.getTel() ? "" : item.getTel());
        } else {
            tvPhoneDtcBR.setVisibility(View.GONE);
        }

        // Repair mode 1 shows the on-site address and icon, and every other value is treated as
        // in-shop repair. The distance is hidden in both cases.
        if (item.getRepair_mode() == 1) { /*上门*/
            tvAddressDesDtcBR.setText("上门服务：" + item.getAddress());
            tvDesImg.setImageResource(R.drawable.icon_door2door_bid);
            tvDistance.setVisibility(View.GONE);

        } else {
            tvAddressDesDtcBR.setText("到店维修");
            tvDesImg.setImageResource(R.drawable.toshops_dtc);
            tvDistance.setVisibility(View.GONE);
        }

        // The tag freezes the button's final text for this bind, and the click handler below
        // dispatches on it.
        ibPayDtcBR.setTag(ibPayDtcBR.getText().toString());

        // The shops button starts with the first icon and switches to the alternate one when
        // LogicUtils.stateRecordTrackPress returns false for this state.
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.shops_drawable_left_dtc_bidding);
        if (!LogicUtils.stateRecordTrackPress(item.getState(), mContext, ibShopsDtcBR)) {
            drawable = mContext.getResources().getDrawable(R.drawable.shops_drawable_left_dtc_bidding2);
        }
        drawable.setBounds(0, 0, mContext.getResources().getDimensionPixelSize(R.dimen
                .height_icon_drawleft_record), mContext.getResources().getDimensionPixelSize(R
                .dimen.height_icon_drawleft_record));

        ibShopsDtcBR.setCompoundDrawables(drawable, null, null, null);

        ibPayDtcBR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set after rows are bound.
                if (null == mOnItemClickListener) {
                    return;
                }

                // Any tag other than the two literals falls through without a callback.
                switch (v.getTag() + "") {

                    case "立即支付":
                        mOnItemClickListener.onPayClick(item);
                        break;

                    case "结单编码":
                        mOnItemClickListener.onOrderFinishConfirmClick(item);
                        break;
                }
            }
        });

        ibShopsDtcBR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == mOnItemClickListener) {
                    return;
                }

                // LogicUtils.statePressFreeCheck decides by state whether this press is a free
                // check or opens the bidding record.
                if (LogicUtils.statePressFreeCheck(item.getState())) {
                    mOnItemClickListener.onFreeCheck(item);
                } else {
                    mOnItemClickListener.onBiddingRecord(item);
                }
            }
        });

        ibTrackDtcBR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onTrackDtcClick(item);
                }
            }
        });

        helper.getView(R.id.layoutAllItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onAllItemClick(item);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Callbacks for the card's actions, each given the record of the clicked row.
     */
    public interface OnItemClickListener {
        void onPayClick(BiddingRecordModel item);

        void onOrderFinishConfirmClick(BiddingRecordModel item);


        void onFreeCheck(BiddingRecordModel item);

        void onTrackDtcClick(BiddingRecordModel item);

        void onBiddingRecord(BiddingRecordModel item);

        void onAllItemClick(BiddingRecordModel item);

        void onCancleClick(BiddingRecordModel item);
    }

}
