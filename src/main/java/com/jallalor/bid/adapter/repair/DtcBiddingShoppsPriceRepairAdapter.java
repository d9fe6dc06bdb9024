/*
 * Binds each GoldTechnicianModel in the list to one row for a single bidding record, showing name,
 * company, price, distance, time, count, avatar and certification badge. Each row's buttons depend
 * on two things: the row's bid state and the record's state. stateRecordPress and
 * stateRecordPhonePress set whether the buttons are enabled and which icon they show. Clicking the
 * shops button either opens a payment popup or starts the agree-price screen for a result. The
 * popup shares tempPositionPay and payPopupWindow with onClickListener, which sends one of two
 * order requests through HttpClientHelper, and the results reach the caller's NetResponseCallBack.
 */
package com.jallalor.bid.adapter.repair;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.DtcAgreeBiddingPriceActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.bid.helper.HttpClientHelper;
import com.jallalor.bid.interfaceclass.NetResponseCallBack;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.ParamsPostData;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.PayPopupWindow;
import com.jallalor.bid.view.ToastView;
import com.phillipcalvin.iconbutton.IconButton;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DtcBiddingShoppsPriceRepairAdapter extends MBaseAdapter<GoldTechnicianModel, ListView> {
    /**
     * isPlaceRepair picks the label and icon of the place button. isPriceRepair makes every row
     * show and pay the record's price instead of the row's own.
     */
    private boolean isPlaceRepair, isPriceRepair;
    /**
     * Passed on unchanged under the idRecord key when the agree-price screen is started.
     */
    private String idRecord;
    private BiddingRecordModel biddingRecordModel;
    private Activity activity;
    /**
     * Row index from the last pay click. onClickListener reads it to pick the bid_id, so it must
     * be set before the popup is shown.
     */
    private int tempPositionPay;
    /**
     * Popup from the latest pay click, kept so either payment choice can dismiss it.
     */
    PayPopupWindow payPopupWindow;
    /**
     * Receives the responses of both order requests sent from the payment popup.
     */
    private NetResponseCallBack netResponseCallBack;
    /**
     * Supplies the guid and user name sent with every order request.
     */
    private SharedFileUtils mShareUtils;

    /**
     * Handles the two choices in the payment popup. Both build the same order form from the
     * record's order number and the bid_id at tempPositionPay. They differ only in the first code
     * string and the trailing int passed to getNetContent.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.payLi:
                    // Here the popup is dismissed only when online. When offline it stays open and
                    // a toast is shown.
                    if (NetWorkWhetherConnect.isNetworkAvailable(context)) {
                        if (payPopupWindow != null) {
                            payPopupWindow.dismiss();
                        }
                        HttpClientHelper.getNetContent(ParamsPostData.paramsOrderForm(
                                "32",
                                Config.ClientNUM,
                                mShareUtils.getGuid(),
                                mShareUtils.getUserName(),
                                biddingRecordModel.getOrderNum(),
                                list.get(tempPositionPay).getBid_id()), true, netResponseCallBack, 1);
                    } else {
                        ToastView.setToast(context, context.getString(com.jallalor.ui.R.string.no_network));
                    }
                    break;
                /** wechat */
                case R.id.wechatMoney:
                    // Unlike payLi, this choice dismisses the popup before checking the network,
                    // so when offline the popup closes and only the toast remains.
                    if (payPopupWindow != null) {
                        payPopupWindow.dismiss();
                    }
                    if (NetWorkWhetherConnect.isNetworkAvailable(context)) {
                        HttpClientHelper.getNetContent(ParamsPostData.paramsOrderForm(
                                "34",
                                Config.ClientNUM,
                                mShareUtils.getGuid(),
                                mShareUtils.getUserName(),
                                biddingRecordModel.getOrderNum(),
                                list.get(tempPositionPay).getBid_id()), true, netResponseCallBack, 0);
                    } else {
                        ToastView.setToast(context, context.getString(com.jallalor.ui.R.string.no_network));
                    }
                    break;

            }
        }
    };

    /**
     * Keeps every argument for use during binding and clicks. list and context go to the base
     * adapter, and getView reads them back from there.
     */
    public DtcBiddingShoppsPriceRepairAdapter(Context context, List<GoldTechnicianModel> list, boolean isPlaceRepair, String idRecord, BiddingRecordModel biddingRecordModel, boolean isPriceRepair, Activity activity, NetResponseCallBack netResponseCallBack, SharedFileUtils mShareUtils) {
        super(context, list);
        this.isPlaceRepair = isPlaceRepair;
        this.idRecord = idRecord;
        this.biddingRecordModel = biddingRecordModel;
        this.isPriceRepair = isPriceRepair;
        this.activity = activity;
        this.netResponseCallBack = netResponseCallBack;
        this.mShareUtils = mShareUtils;
    }

    /**
     * Reuses the row view and its ViewHolder when convertView is given, then rebinds every field
     * from the row at position. Anything not reset here keeps the value from the row this view
     * last showed.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the list does not supply layout params for the
            // layout's root.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_lv_dtc_bidding_price_shops, null);
            holder.tvNameDtcShops = (TextView) convertView.findViewById(R.id.tvNameDtcShops);
            holder.tvNameShopDtcShops = (TextView) convertView.findViewById(R.id.tvNameShopDtcShops);
            holder.tvScaleCountDtcShops = (TextView) convertView.findViewById(R.id.tvScaleCountDtcShops);
            holder.tvScalePriceDtcShops = (TextView) convertView.findViewById(R.id.tvScalePriceDtcShops);
            holder.tvDescribeDtcShops = (TextView) convertView.findViewById(R.id.tvDescribeDtcShops);
            holder.tvDistanceSD = (TextView) convertView.findViewById(R.id.tvDistanceSD);
            holder.tvTimeShopsD = (TextView) convertView.findViewById(R.id.tvTimeShopsD);
            holder.bnOkShopsDtc = (IconButton) convertView.findViewById(R.id.bnOkShopsDtc);
            holder.bnOkPhoneDtc = (IconButton) convertView.findViewById(R.id.bnOkPhoneDtc);
            holder.bnOkPlaceDtc = (IconButton) convertView.findViewById(R.id.bnOkPlaceDtc);
            holder.ivIcDtcSD = (ImageView) convertView.findViewById(R.id.ivIcDtcSD);
            holder.ivCertificateSD = (ImageView) convertView.findViewById(R.id.ivCertificateSD);
            // The phone icon never varies by row, so it is sized and attached once per inflated
            // view. setCompoundDrawables needs explicit bounds, here a square of
            // height_icon_drawleft_record.
            Drawable drawablePhone = context.getResources().getDrawable(R.drawable.phone_drawable_left_dtc_bidding);
            drawablePhone.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record), context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));
            holder.bnOkPhoneDtc.setCompoundDrawables(drawablePhone, null, null, null);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvNameDtcShops.setText(list.get(position).getUername() == null ? "" : list.get(position).getUername());
        String tempPrice = "";
        // With isPriceRepair every row shows the record's price; otherwise each row shows its own.
        // For example, a price of 120 shows as the currency unit followed by 120, and a null price
        // shows the unit alone.
        if (isPriceRepair) {
            tempPrice = "" + context.getResources().getString(R.string.unit_money_en) + (biddingRecordModel.getPrice() == null ? "" : biddingRecordModel.getPrice());
        } else {
            tempPrice = "" + context.getResources().getString(R.string.unit_money_en) + (list.get(position).getPrice() == null ? "" : list.get(position).getPrice());
        }
        holder.tvDescribeDtcShops.setText(context.getResources().getString(R.string.tv_repair_dtc_shops) + (list.get(position).getRepairs_item() == null ? "" : list.get(position).getRepairs_item()));
        holder.tvNameShopDtcShops.setText(list.get(position).getCompany() == null ? "" : list.get(position).getCompany());
        holder.tvTimeShopsD.setText(list.get(position).getUpdatetime() == null ? "" : list.get(position).getUpdatetime());
        // A null or empty distance shows nothing, so no bare km unit appears. A distance of 2.5
        // shows as 2.5 followed by the km unit string.
        holder.tvDistanceSD.setText(list.get(position).getDistance() == null || TextUtils.isEmpty(list.get(position).getDistance()) ? "" : list.get(position).getDistance() + context.getString(R.string.unit_km));
        // A missing count shows 0 instead of an empty field.
        holder.tvScaleCountDtcShops.setText(list.get(position).getCount() == null ? "0" : list.get(position).getCount());
        holder.tvScalePriceDtcShops.setText(tempPrice);
        // The place button is always disabled here. It only carries the label and icon chosen by
        // isPlaceRepair below.
        holder.bnOkPlaceDtc.setEnabled(false);

        // A non-empty header URL is loaded, with shops_auto shown on error. Otherwise the bundled
        // auto_chain_shops image is loaded, so a recycled view never keeps the previous row's
        // avatar.
        if (list.get(position).getHeaderImage() != null && !list.get(position).getHeaderImage().equals("")) {
            Picasso.with(context).load(list.get(position).getHeaderImage()).error(R.drawable.shops_auto).into(holder.ivIcDtcSD);
        } else {
            Picasso.with(context).load(R.drawable.auto_chain_shops).placeholder(R.drawable.shops_auto).error(R.drawable.shops_auto).into(holder.ivIcDtcSD);
        }
        // Visibility is set in both branches so a recycled view drops a badge left from its
        // previous row.
        if (LogicUtils.isCertificateShopsD(list.get(position).getCertifiedState())) {
            holder.ivCertificateSD.setVisibility(View.VISIBLE);
        } else {
            holder.ivCertificateSD.setVisibility(View.GONE);
        }
        if (isPlaceRepair) {
            holder.bnOkPlaceDtc.setText(context.getString(R.string.text_address_dtc_bidding_shops_record));
            Drawable drawablePlace = context.getResources().getDrawable(R.drawable.follow_drawable_left_dtc_bidding);
            drawablePlace.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record), context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));
            holder.bnOkPlaceDtc.setCompoundDrawables(drawablePlace, null, null, null);
        } else {
            holder.bnOkPlaceDtc.setText(context.getString(R.string.text_address_shops_dtc_bidding_shops_record));
            Drawable drawablePlace = context.getResources().getDrawable(R.drawable.place_drawable_left_dtc_bidding);
            drawablePlace.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record), context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));
            holder.bnOkPlaceDtc.setCompoundDrawables(drawablePlace, null, null, null);
        }
        // The position is stored in the tag and read back at click time, so a reused view acts on
        // the row it currently shows.
        holder.bnOkPhoneDtc.setTag(position);
        holder.bnOkPhoneDtc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tempPosition = (int) v.getTag();
                TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                int phoneType = manager.getPhoneType();
                // Devices that report no phone type ignore the click. ACTION_DIAL only opens the
                // dialer with the number filled in, and a null contact fills in 00.
                if (phoneType != TelephonyManager.PHONE_TYPE_NONE) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + (list.get(tempPosition).getContact() == null ? "00" : list.get(tempPosition).getContact())));
                    context.startActivity(intent);
                }
            }
        });
        // A null bid state skips both state updates, so the phone and shops buttons stay as the
        // recycled view had them.
        if (list.get(position).getBid_state() != null) {
            // The phone button follows the states only when the record allows phone contact;
            // otherwise it is always disabled.
            if (biddingRecordModel.isPhoneContact()) {
                stateRecordPhonePress(list.get(position).getBid_state(), holder.bnOkPhoneDtc, biddingRecordModel.getState());
            } else {
                holder.bnOkPhoneDtc.setEnabled(false);
            }
            // The label comes from CommonUtils for this pair of states, while stateRecordPress
            // sets whether the button is enabled and its icon for the same pair.
            holder.bnOkShopsDtc.setText(CommonUtils.getStateDtcSR(context, list.get(position).getBid_state(), biddingRecordModel.getState()));
            stateRecordPress(list.get(position).getBid_state(), biddingRecordModel.getState(), holder.bnOkShopsDtc);
        }
        holder.bnOkShopsDtc.setTag(position);
        holder.bnOkShopsDtc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tempPosition = (int) v.getTag();
                // Only bid states 1 and 0 act on click, matching the cases where stateRecordPress
                // can enable the button. Other states do nothing.
                if ("1".equals(list.get(tempPosition).getBid_state())) {
                    tempPositionPay = tempPosition;
                    // The popup amount follows the same isPriceRepair choice as the price shown in
                    // the row. The popup appears at the bottom of the activity's decor view.
                    payPopupWindow = new PayPopupWindow(context, onClickListener, isPriceRepair ? biddingRecordModel.getPrice() : list.get(tempPosition).getPrice(), activity);
                    payPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                } else if ("0".equals(list.get(tempPosition).getBid_state())) {
                    // Starts the agree-price screen for a result with request code 100, passing
                    // the row, the record and the row position. The cast below requires the
                    // adapter's context to be an Activity.
                    Intent intent = new Intent(context, DtcAgreeBiddingPriceActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("bid_id", list.get(tempPosition).getBid_id() == null ? "" : list.get(tempPosition).getBid_id());
                    bundle.putString("idRecord", idRecord);
                    bundle.putInt("position", tempPosition);
                    bundle.putSerializable("shopsInfo", list.get(tempPosition));
                    bundle.putSerializable("recordInfo", biddingRecordModel);
                    intent.putExtras(bundle);
                    ((Activity) context).startActivityForResult(intent, 100);
                }
            }

        });
        return convertView;
    }

    /**
     * Holds the row's views, found once at inflation, so rebinding avoids repeated findViewById
     * calls.
     */
    private class ViewHolder {
        private TextView tvNameDtcShops, tvNameShopDtcShops, tvScaleCountDtcShops, tvScalePriceDtcShops;
        private TextView tvTimeShopsD, tvDistanceSD, tvScaleDtcShops, tvDescribeDtcShops;
        private ImageView ivIcDtcSD, ivCertificateSD;
        private IconButton bnOkShopsDtc, bnOkPhoneDtc, bnOkPlaceDtc;
    }

    /**
     * Sets whether the shops button is enabled and its left icon from the row's bid state and the
     * record's state. For bid 0, the button is enabled only when the record state is 0, 4 or 7,
     * and the icon is always ok. For bid 1, it is enabled only at record state 1, and it gets the
     * pay icon except at states 0 and 6. Any other bid state disables it with the ok icon. Both
     * states are read with equals, so neither may be null.
     */
    private void stateRecordPress(String stateBidding, String stateReal, IconButton button) {
        Drawable drawable = null;
        if (stateBidding.equals("0")) {//未投价
            if (stateReal.equals("0")) {
                button.setEnabled(true);
            } else if (stateReal.equals("1")) {//报价中
                button.setEnabled(false);
            } else if (stateReal.equals("3")) {
                button.setEnabled(false);//未成交
            } else if (stateReal.equals("4")) {
                button.setEnabled(true);//取消投价
            } else if (stateReal.equals("5")) {
                button.setEnabled(false);//等确认开始
            } else if (stateReal.equals("6")) {
                button.setEnabled(false);//投价成功
            } else if (stateReal.equals("7")) {
                button.setEnabled(true);//报价过期
            } else {
                button.setEnabled(false);
            }
            drawable = context.getResources().getDrawable(R.drawable.ok_drawable_left_dtc_bidding);
        } else if (stateBidding.equals("1")) {//已投价
            if (stateReal.equals("0")) {//等待报价及付款
                button.setEnabled(false);
                drawable = context.getResources().getDrawable(R.drawable.ok_drawable_left_dtc_bidding);
            } else if (stateReal.equals("1")) {//报价中
                button.setEnabled(true);
                drawable = context.getResources().getDrawable(R.drawable.pay_drawable_left_dtc_bidding);
            } else if (stateReal.equals("3")) {//未成交
                button.setEnabled(false);
                drawable = context.getResources().getDrawable(R.drawable.pay_drawable_left_dtc_bidding);
            } else if (stateReal.equals("4")) {//取消投价
                button.setEnabled(false);
                drawable = context.getResources().getDrawable(R.drawable.pay_drawable_left_dtc_bidding);
            } else if (stateReal.equals("5")) {//等待开始
                button.setEnabled(false);
                drawable = context.getResources().getDrawable(R.drawable.pay_drawable_left_dtc_bidding);
            } else if (stateReal.equals("6")) {//投价成功
                button.setEnabled(false);
                drawable = context.getResources().getDrawable(R.drawable.ok_drawable_left_dtc_bidding);
            } else if (stateReal.equals("7")) {//过期
                button.setEnabled(false);
                drawable = context.getResources().getDrawable(R.drawable.pay_drawable_left_dtc_bidding);
            }
        } else {//投价过期
            button.setEnabled(false);
            drawable = context.getResources().getDrawable(R.drawable.ok_drawable_left_dtc_bidding);

        }
        // Only bid 1 with a record state not listed above, such as 2, leaves drawable null. In
        // that case neither the icon nor the enabled flag changes.
        if (drawable != null) {
            drawable.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record), context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));
            button.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * Enables the phone button only for bid 0 with record state 0, or bid 1 with record state 1.
     * Bid states 3 to 6 disable it, and any other bid state, such as 2 or 7, leaves it unchanged.
     */
    private void stateRecordPhonePress(String stateBidding, IconButton button, String stateReal) {
        if (stateBidding.equals("0")) {//未投价
            if (stateReal.equals("0")) {
                button.setEnabled(true);
            } else {
                button.setEnabled(false);
            }
        } else if (stateBidding.equals("1")) {//已投价(报价中)
            if (stateReal.equals("1")) {
                button.setEnabled(true);
            } else {
                button.setEnabled(false);
            }
        } else if (stateBidding.equals("3")) {//未成交(过期)
            button.setEnabled(false);
        } else if (stateBidding.equals("4")) {//取消报价
            button.setEnabled(false);
        } else if (stateBidding.equals("5")) {//等待开始
            button.setEnabled(false);
        } else if (stateBidding.equals("6")) {//投价成功
            button.setEnabled(false);
        }
    }


}
