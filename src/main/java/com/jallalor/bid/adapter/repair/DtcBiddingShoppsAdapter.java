/*
 * Binds a list of repair-shop bids (GoldTechnicianModel) for one bidding record into list rows,
 * and turns each row's buttons into actions: dialling the shop, viewing details, agreeing to a
 * quoted price or paying. Each row's button states come from two codes, the shop's bid_state and
 * the record's state, which getView passes to stateRecordPress and stateRecordPhonePress. Clicking
 * the order button on a bid in state "1" saves the row index in tempPositionPay and opens a
 * PayPopupWindow wired to onClickListener. That listener later reads the saved index to send the
 * payment request, whose reply goes to the NetResponseCallBack supplied by the caller. The record
 * model, flags and share utilities are fixed at construction and shared by every row.
 */
package com.jallalor.bid.adapter.repair;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import com.jallalor.bid.activity.service.DetailActivity;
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

/**
 * 我的竞价--》工单-->报价维修店
 *
 */
public class DtcBiddingShoppsAdapter extends MBaseAdapter<GoldTechnicianModel, ListView> {
    /**
     * Chooses only the label and left icon of the place button; getView disables that button for
     * every row whatever this flag is.
     */
    private boolean isPlaceRepair;
    /**
     * When true, every row shows the record's own price as its total and the pay popup charges
     * that price; when false, each shop's own price, original price and project count are shown
     * and the shop's price is charged.
     */
    private boolean isPriceRepair;
    private String idRecord;
    /**
     * Record shared by all rows; its state, phone-contact flag, price and order number drive the
     * button states, the totals and the payment request.
     */
    private BiddingRecordModel biddingRecordModel;
    private Activity activity;
    /**
     * Popup opened by the order button, kept so onClickListener can dismiss it once a payment
     * option is picked; each new order click replaces it.
     */
    PayPopupWindow payPopupWindow;
    private SharedFileUtils mShareUtils;
    private NetResponseCallBack netResponseCallBack;

    /**
     * Only stores its arguments. The context given to super is later cast to Activity to start
     * DtcAgreeBiddingPriceActivity for a result, so it must be an Activity whenever that path can
     * be reached.
     */
    public DtcBiddingShoppsAdapter(Context context, List<GoldTechnicianModel> list, boolean isPlaceRepair, String idRecord, BiddingRecordModel biddingRecordModel, boolean isPriceRepair, Activity activity, NetResponseCallBack netResponseCallBack, SharedFileUtils mShareUtils) {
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
     * Reuses the recycled row's ViewHolder when there is one, then writes this position's values
     * into the held views and reattaches the click listeners, which read the row index back from
     * each view's tag.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the list's layout parameters are not applied to the
            // row root; the lookups below run once per newly inflated row and are cached in the
            // ViewHolder through setTag.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_lv_dtc_bidding_shops, null);
            viewHolder.tvNameDtcShops = (TextView) convertView.findViewById(R.id.tvNameDtcShops);          //维修工名称
            viewHolder.tvNameShopDtcShops = (TextView) convertView.findViewById(R.id.tvNameShopDtcShops);          //维修店名称
            viewHolder.tvScaleCountDtcShops = (TextView) convertView.findViewById(R.id.tvScaleCountDtcShops);          //车系,成功维修数量
            viewHolder.tvScalePriceDtcShops = (TextView) convertView.findViewById(R.id.tvScalePriceDtcShops);          //总价
            viewHolder.tvValueOriPriceDBS = (TextView) convertView.findViewById(R.id.tvValueOriPriceDBS);          //原价值
            viewHolder.tvValueTimeDBS = (TextView) convertView.findViewById(R.id.tvValueTimeDBS);          //更新时间
            viewHolder.tvDetailDtcShops = (TextView) convertView.findViewById(R.id.tvDetailDtcShops);          //详情
            viewHolder.tvValueDescribeDBS = (TextView) convertView.findViewById(R.id.tvValueDescribeDBS);          //描述
            viewHolder.tvValuePragramCountDBS = (TextView) convertView.findViewById(R.id.tvValuePragramCountDBS);          //项目个数
            viewHolder.tvRatingScoreDtcShops = (TextView) convertView.findViewById(R.id.tvRatingScoreDtcShops);          //评分
            viewHolder.tvDistanceSD = (TextView) convertView.findViewById(R.id.tvDistanceSD);          //距离
            viewHolder.tvTimeShopsD = (TextView) convertView.findViewById(R.id.tvTimeShopsD);          //预计到达时间
            viewHolder.bnOkShopsDtc = (IconButton) convertView.findViewById(R.id.bnOkShopsDtc);          //下单
            viewHolder.bnOkPhoneDtc = (IconButton) convertView.findViewById(R.id.bnOkPhoneDtc);          //电话
            viewHolder.bnOkPlaceDtc = (IconButton) convertView.findViewById(R.id.bnOkPlaceDtc);          //地址
            viewHolder.ivIcDtcSD = (ImageView) convertView.findViewById(R.id.ivIcDtcSD);          //logo
            viewHolder.ivCertificateSD = (ImageView) convertView.findViewById(R.id.ivCertificateSD);          //是否认证

            // The phone icon is the same for every row, so it is sized and attached only when the
            // row is first created. setBounds is needed because setCompoundDrawables draws nothing
            // without explicit bounds, unlike the intrinsic-bounds variant.
            Drawable drawableBack = context.getResources().getDrawable(R.drawable.phone_drawable_left_dtc_bidding);
            drawableBack.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record), context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));// 设置压缩后的图片大小
            viewHolder.bnOkPhoneDtc.setCompoundDrawables(drawableBack, null, null, null);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries its ViewHolder and its sized phone icon from when it
            // was inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //维修工名称
        viewHolder.tvNameDtcShops.setText(list.get(position).getNickName() == null ? "" : list.get(position).getNickName());

        //维修店名称
        viewHolder.tvNameShopDtcShops.setText(list.get(position).getCompany() == null ? "" : list.get(position).getCompany());

        //维修店距离
        viewHolder.tvDistanceSD.setText(list.get(position).getDistance() == null || TextUtils.isEmpty(list.get(position).getDistance()) ? "" : list.get(position).getDistance() + context.getString(R.string.unit_km));
        //车系、成功维修量
        viewHolder.tvScaleCountDtcShops.setText(list.get(position).getCount() == null ? "0" + context.getString(R.string.unit_ci) : list.get(position).getCount() + context.getString(R.string.unit_ci));

        //是否可以到达
        viewHolder.bnOkPlaceDtc.setEnabled(false);

        // A non-empty URL is fetched by Picasso with the bundled shop image as the error fallback;
        // a null or empty URL loads that bundled image directly, so a recycled row does not keep
        // the previous shop's logo.
        if(list.get(position).getHeaderImage()!=null&&!list.get(position).getHeaderImage().equals("")) {
            Picasso.with(context)
                    .load(list.get(position).getHeaderImage())
                    .error(R.drawable.shops_auto)
                    .into(viewHolder.ivIcDtcSD);
        }else {
            Picasso.with(context)
                    .load(R.drawable.shops_auto)
                    .placeholder(R.drawable.shops_auto)
                    .error(R.drawable.shops_auto)
                    .into(viewHolder.ivIcDtcSD);
        }

        //是否认证
        if (LogicUtils.isCertificateShopsD(list.get(position).getCertifiedState())) {
            // Visibility follows LogicUtils.isCertificateShopsD on the shop's certified state, and
            // both branches set it so a recycled row is reset.
            viewHolder.ivCertificateSD.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivCertificateSD.setVisibility(View.GONE);
        }

        // Both branches only swap the text and the left icon, which is squared to the same
        // dimension used for all of the row's button icons.
        if (isPlaceRepair) {
            viewHolder.bnOkPlaceDtc.setText(context.getString(R.string.text_address_dtc_bidding_shops_record));
            Drawable drawable = context.getResources().getDrawable(R.drawable.follow_drawable_left_dtc_bidding);
            drawable.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record), context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));// 设置压缩后的图片大小
            viewHolder.bnOkPlaceDtc.setCompoundDrawables(drawable, null, null, null);
        } else {
            viewHolder.bnOkPlaceDtc.setText(context.getString(R.string.text_address_shops_dtc_bidding_shops_record));
            Drawable drawable = context.getResources().getDrawable(R.drawable.place_drawable_left_dtc_bidding);
            drawable.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record), context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));// 设置压缩后的图片大小
            viewHolder.bnOkPlaceDtc.setCompoundDrawables(drawable, null, null, null);
        }

        // The position is stored on the button and read back in onClick, so the handler acts on
        // the row the button is showing at click time.
        viewHolder.bnOkPhoneDtc.setTag(position);
        //拨打电话
        viewHolder.bnOkPhoneDtc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On a device reporting PHONE_TYPE_NONE the click does nothing. Otherwise
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, and "00" is used when the shop has no contact.
                int index = (int) v.getTag();
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + (list.get(index).getContact() == null ? "00" : list.get(index).getContact())));
                    context.startActivity(intent);
                }
            }
        });

        //根据不同的状态显示按钮
        if (list.get(position).getBid_state() != null) {
            // When the record allows phone contact, the shop and record codes decide the phone
            // button, for example shop "0" with record "0" enables it while shop "0" with record
            // "1" disables it; otherwise it is disabled outright.
            if (biddingRecordModel.isPhoneContact()) { //判断是否电话联系
                stateRecordPhonePress(list.get(position).getBid_state(), viewHolder.bnOkPhoneDtc, biddingRecordModel.getState());
            } else {
                viewHolder.bnOkPhoneDtc.setEnabled(false);
            }
            // The order button's text comes from the same two codes that stateRecordPress uses for
            // its enabled flag and icon, so label and state stay matched.
            viewHolder.bnOkShopsDtc.setText(CommonUtils.getStateDtcSR(context, list.get(position).getBid_state(), biddingRecordModel.getState()));
            stateRecordPress(list.get(position).getBid_state(), biddingRecordModel.getState(), viewHolder.bnOkShopsDtc);
        }
        viewHolder.bnOkShopsDtc.setTag(position);
        //下单
        viewHolder.bnOkShopsDtc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only bid_state "1" and "0" react: "1" remembers the row in tempPositionPay and
                // opens the payment popup, "0" opens the price-agreement screen, and any other
                // code does nothing.
                int index = (int) v.getTag();
                if ("1".equals(list.get(index).getBid_state())) {
                    tempPositionPay = index;
                    // The amount offered for payment follows isPriceRepair: the record's price
                    // when true, this shop's quoted price otherwise.
                    payPopupWindow = new PayPopupWindow(context, onClickListener, isPriceRepair ? biddingRecordModel.getPrice() : list.get(index).getPrice(), activity);
                    payPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                } else if ("0".equals(list.get(index).getBid_state())) {
                    // Passes the bid id (empty when null), the record id, the row index and both
                    // serialized models; the result returns to the hosting Activity's
                    // onActivityResult under request code 100.
                    Intent intent = new Intent(context, DtcAgreeBiddingPriceActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("bid_id", list.get(index).getBid_id() == null ? "" : list.get(index).getBid_id());
                    bundle.putString("idRecord", idRecord);
                    bundle.putInt("position", index);
                    bundle.putSerializable("shopsInfo", list.get(index));
                    bundle.putSerializable("recordInfo", biddingRecordModel);
                    intent.putExtras(bundle);
                    ((Activity) context).startActivityForResult(intent, 100);
                }
            }
        });
        // Opens DetailActivity with this row's shop model serialized under "detailproject"; unlike
        // the order button it needs no state checks.
        viewHolder.tvDetailDtcShops.setTag(position);
        //详情
        viewHolder.tvDetailDtcShops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (int) v.getTag();
                Intent intent = new Intent(context, DetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("detailproject", list.get(index));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        // In price-repair mode only the total is written, from the record's price, and the
        // original-price and project-count views are left as they are. Otherwise, with
        // discount_type "0" the struck-through original-price view shows the shop's current price,
        // and any other or null discount type shows original_price.
        if (isPriceRepair) {
            //总价
            viewHolder.tvScalePriceDtcShops.setText(context.getResources().getString(R.string.unit_money_en) + (biddingRecordModel.getPrice() == null ? "" : biddingRecordModel.getPrice()));
        } else {
            //原价
            if (list.get(position).getDiscount_type() != null && (list.get(position).getDiscount_type()).equals("0")) {
                viewHolder.tvValueOriPriceDBS.setText(context.getResources().getString(R.string.unit_money_en) + (list.get(position).getPrice() == null ? "" : list.get(position).getPrice()));
            } else {
                viewHolder.tvValueOriPriceDBS.setText(context.getResources().getString(R.string.unit_money_en) + (list.get(position).getOriginal_price() == null ? "" : list.get(position).getOriginal_price()));
            }
            // Sets the strike-through flag so the figure reads as a former price; setFlags
            // replaces the paint's whole flag set rather than adding one flag.
            viewHolder.tvValueOriPriceDBS.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            //项目个数
            viewHolder.tvValuePragramCountDBS.setText(list.get(position).getListMainProject() == null ? "0" + context.getString(R.string.unit_one) : list.get(position).getListMainProject().size() + context.getString(R.string.unit_one));
            //总价
            viewHolder.tvScalePriceDtcShops.setText(context.getResources().getString(R.string.unit_money_en) + (list.get(position).getPrice() == null ? "" : list.get(position).getPrice()));
        }

        //更新时间
        viewHolder.tvValueTimeDBS.setText(list.get(position).getUpdatetime() == null ? "" : list.get(position).getUpdatetime());

        //描述，基本是修理项目
        viewHolder.tvValueDescribeDBS.setText(list.get(position).getRepairs_item() == null ? "" : list.get(position).getRepairs_item());

        //评分
        viewHolder.tvRatingScoreDtcShops.setText(list.get(position).getEcaluateLevel() == null ? "" : list.get(position).getEcaluateLevel() + context.getString(R.string.unit_grade));

        return convertView;
    }

    /**
     * Caches the row's child views, looked up once per inflated row, so later getView calls skip
     * findViewById.
     */
    private class ViewHolder {
        private TextView tvNameDtcShops;
        private TextView tvNameShopDtcShops;
        private TextView tvScaleCountDtcShops;
        private TextView tvScaleDtcShops;
        private TextView tvScalePriceDtcShops;
        private TextView tvValueOriPriceDBS;
        private TextView tvValueTimeDBS;
        private TextView tvDetailDtcShops;
        private TextView tvValueDescribeDBS;
        private TextView tvValuePragramCountDBS;
        private TextView tvRatingScoreDtcShops;
        private TextView tvDistanceSD;
        private TextView tvTimeShopsD;
        private IconButton bnOkShopsDtc;
        private IconButton bnOkPhoneDtc;
        private IconButton bnOkPlaceDtc;
        private ImageView ivIcDtcSD;
        private ImageView ivCertificateSD;
    }

    /**
     * 根据不同的状态显示按钮
     *
     * @param State        维修店所选状态
     * @param button       完成状态的button
     * @param mRecordState 我的竞价的维修店状态
     */
    private void stateRecordPress(String State, String mRecordState, IconButton button) {
        // Maps the shop code State and the record code mRecordState to the order button's enabled
        // flag and left icon. For State "0" the button is enabled only when the record is "0", "4"
        // or "7", always with the ok icon. For State "1" it is enabled only when the record is
        // "1", and the pay icon is used except for records "0", "6" and unlisted codes, which get
        // the ok icon. Any other State disables it with the ok icon. For example State "1" with
        // record "1" gives an enabled pay button.
        Drawable drawable = null;
        if (State.equals("0")) {
            if (mRecordState.equals("0")) {
                button.setEnabled(true);
            } else if (mRecordState.equals("1")) {
                button.setEnabled(false);
            } else if (mRecordState.equals("3")) {
                button.setEnabled(false);
            } else if (mRecordState.equals("4")) {
                button.setEnabled(true);
            } else if (mRecordState.equals("5")) {
                button.setEnabled(false);
            } else if (mRecordState.equals("6")) {
                button.setEnabled(false);
            } else if (mRecordState.equals("7")) {
                button.setEnabled(true);
            } else {
                button.setEnabled(false);
            }
            drawable = context.getResources().getDrawable(R.drawable.ok_drawable_left_dtc_bidding);
        } else if (State.equals("1")) {
            if (mRecordState.equals("0")) {
                button.setEnabled(false);
                drawable = context.getResources().getDrawable(R.drawable.ok_drawable_left_dtc_bidding);
            } else if (mRecordState.equals("1")) {
                button.setEnabled(true);
                drawable = context.getResources().getDrawable(R.drawable.pay_drawable_left_dtc_bidding);
            } else if (mRecordState.equals("3")) {
                button.setEnabled(false);
                drawable = context.getResources().getDrawable(R.drawable.pay_drawable_left_dtc_bidding);
            } else if (mRecordState.equals("4")) {
                button.setEnabled(false);
                drawable = context.getResources().getDrawable(R.drawable.pay_drawable_left_dtc_bidding);
            } else if (mRecordState.equals("5")) {
                button.setEnabled(false);
                drawable = context.getResources().getDrawable(R.drawable.pay_drawable_left_dtc_bidding);
            } else if (mRecordState.equals("6")) {
                button.setEnabled(false);
                drawable = context.getResources().getDrawable(R.drawable.ok_drawable_left_dtc_bidding);
            } else if (mRecordState.equals("7")) {
                button.setEnabled(false);
                drawable = context.getResources().getDrawable(R.drawable.pay_drawable_left_dtc_bidding);
            } else {
                button.setEnabled(false);
                drawable = context.getResources().getDrawable(R.drawable.ok_drawable_left_dtc_bidding);
            }
        } else {
            button.setEnabled(false);
            drawable = context.getResources().getDrawable(R.drawable.ok_drawable_left_dtc_bidding);
        }
        // Every branch above assigns a drawable, so one is always present here; it is squared to
        // height_icon_drawleft_record on both sides before being set as the left icon.
        drawable.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record), context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));// 设置压缩后的图片大小
        button.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 根据不同的状态显示电话按钮
     *
     * @param position 维修店所选状态
     * @param button   电话button
     * @param state    我的竞价的状态
     */
    private void stateRecordPhonePress(String position, IconButton button, String state) {
        // For shop codes "0" and "1" the phone is enabled only when the record state equals the
        // shop code, for example "1" with "1"; shop codes "3" through "6" disable it whatever the
        // record state.
        if (position.equals("0")) {
            if (state.equals("0")) {
                button.setEnabled(true);
            } else {
                button.setEnabled(false);
            }
        } else if (position.equals("1")) {
            if (state.equals("1")) {
                button.setEnabled(true);
            } else {
                button.setEnabled(false);
            }
        } else if (position.equals("3")) {
            button.setEnabled(false);
        } else if (position.equals("4")) {
            button.setEnabled(false);
        } else if (position.equals("5")) {
            button.setEnabled(false);
        } else if (position.equals("6")) {
            button.setEnabled(false);
        }
    }

    /**
     * Index of the row whose pay popup was opened last. The order button sets it before showing
     * the popup and onClickListener reads it, so a payment option is only meaningful after that
     * popup has been opened.
     */
    private int tempPositionPay;
    /**
     * Handles the popup's payment choices. payLi and wechatMoney both post an order form built
     * from the client number, the user's guid and name, the record's order number and the chosen
     * bid's id; they differ only in the code sent ("32" or "34") and the mode passed on with the
     * callback (1 or 0). Any other view id falls through with no action.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.payLi:
                    // The network is checked before dismissing here, so with no connection the
                    // toast shows and the popup stays open for another attempt.
                    if (!NetWorkWhetherConnect.isNetworkAvailable(context)) {//检测网络是否连接
                        ToastView.setToast(context, context.getString(com.jallalor.ui.R.string.no_network));
                        return;
                    }
                    if (payPopupWindow != null) {
                        payPopupWindow.dismiss();
                    }
                    //进行支付请求
                    HttpClientHelper.getNetContent(ParamsPostData.paramsOrderForm("32", Config.ClientNUM, mShareUtils.getGuid(),
                            mShareUtils.getUserName(), biddingRecordModel.getOrderNum(), list.get(tempPositionPay).getBid_id()), true, netResponseCallBack, 1); //1是表示支付宝支付返回的data的不同
                    break;
                case R.id.wechatMoney:
                    // Here the popup is dismissed first, so with no connection it closes before
                    // the toast appears and the user must reopen it from the order button.
                    if (payPopupWindow != null) {
                        payPopupWindow.dismiss();
                    }
                    if (!NetWorkWhetherConnect.isNetworkAvailable(context)) {//检测网络是否连接
                        ToastView.setToast(context, context.getString(com.jallalor.ui.R.string.no_network));
                        return;
                    }
                    HttpClientHelper.getNetContent(ParamsPostData.paramsOrderForm("34", Config.ClientNUM, mShareUtils.getGuid(),
                            mShareUtils.getUserName(), biddingRecordModel.getOrderNum(), list.get(tempPositionPay).getBid_id()), true, netResponseCallBack, 0); //0是表示微信支付返回的data的不同
                    break;
            }
        }
    };
}
