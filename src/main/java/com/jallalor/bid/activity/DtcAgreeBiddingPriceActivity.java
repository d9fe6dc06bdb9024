/*
 * Shows one repair shop's bid next to the device fault record that the previous screen passed in,
 * and lets the user accept that bid. The Bundle overload of initView reads the shop, the record,
 * the list position and two ids from the intent extras, and greys out the agree button for record
 * states "4" and "7". It then calls the private initView, which fills the views from those two
 * models. Tapping agree checks the network and posts the acceptance through getNetContent. On
 * reply code "0000" the screen broadcasts OnBiddingSuccessEvent, returns result 200 with the
 * position and closes; any other code maps to a toast.
 */
package com.jallalor.bid.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallalor.bid.activity.service.DetailActivity;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.helper.JsonHelper;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.ParamsPostData;
import com.jallalor.bid.view.CustomProgress;
import com.jallalor.bid.view.ToastView;
import com.jallalor.cly.event.OnBiddingSuccessEvent;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 故障诊断提交给的维修厂商中，我同意了维修厂的报价
 */
@SuppressWarnings("deprecation")
@Deprecated
public class DtcAgreeBiddingPriceActivity extends BaseWashActivity {
    /**故障设备详情信息*/
    @ViewInject(R.id.tvCBRCarType)
    private TextView tvCBRCarType;
    @ViewInject(R.id.tvCBRCarNum)
    private TextView tvCBRCarNum;
    @ViewInject(R.id.tvCBRFaultSysInfo)
    private TextView tvCBRFaultSysInfo;
    @ViewInject(R.id.bnDtcAgree)
    private Button bnDtcAgree;
    /**维修店的电话与实际修理地址*/
    @ViewInject(R.id.linearPhoneRelainDtcBR)
    private LinearLayout linearPhoneRelainDtcBR;
    @ViewInject(R.id.tvPhoneRelainDtcBR)
    private TextView tvPhoneRelainDtcBR;
    @ViewInject(R.id.tvPhoneDtcBR)
    private TextView tvPhoneDtcBR;
    @ViewInject(R.id.linearPlaceRelainDtcBR)
    private LinearLayout linearPlaceRelainDtcBR;
    @ViewInject(R.id.tvAddressDtcBR)
    private TextView tvAddressDtcBR;
    @ViewInject(R.id.tvAddressDesDtcBR)
    private TextView tvAddressDesDtcBR;
    @ViewInject(R.id.linearPriceRepair)
    private LinearLayout linearPriceRepair;
    @ViewInject(R.id.tvCBRPrice)
    private TextView tvCBRPrice;
    @ViewInject(R.id.tvMainTitle)//TitleBar
    private TextView tvMainTitle;
    @ViewInject(R.id.ivBack)
    private ImageView ivBack;
    @ViewInject(R.id.linearBack)
    private LinearLayout linearBack;
    //////商家信息
    @ViewInject(R.id.ivIcDtcSD)
    private ImageView ivIcDtcSD;
    @ViewInject(R.id.tvNameShopDtcShops)
    private TextView tvNameShopDtcShops;
    @ViewInject(R.id.tvNameDtcShops)
    private TextView tvNameDtcShops;
    @ViewInject(R.id.tvRatingScoreDtcShops)
    private TextView tvRatingScoreDtcShops;
    @ViewInject(R.id.tvScalePriceDtcShops)
    private TextView tvScalePriceDtcShops;
    @ViewInject(R.id.tvScaleCountDtcShops)
    private TextView tvScaleCountDtcShops;
    @ViewInject(R.id.tvPlaceDtcShops)
    private TextView tvPlaceDtcShops;
    @ViewInject(R.id.tvDistanceSD)
    private TextView tvDistanceSD;
    @ViewInject(R.id.tvDetailDtcShops)
    private TextView tvDetailDtcShops;
    @ViewInject(R.id.tvPayDBR)
    private TextView tvPayDBR;
    /**信息资料*/
    @ViewInject(R.id.tvValueTimeDBS)
    private TextView tvValueTimeDBS;
    @ViewInject(R.id.tvValueDescribeDBS)
    private TextView tvValueDescribeDBS;
    @ViewInject(R.id.tvValueOriPriceDBS)
    private TextView tvValueOriPriceDBS;
    @ViewInject(R.id.tvValuePragramCountDBS)
    private TextView tvValuePragramCountDBS;
    /**
     * 1.上一页传递过来的维修商信息
     * 2.上一页传递过来的维修报修信息
     * 3.bid_id 维修报修的id
     */
    private GoldTechnicianModel mapShopsInfo;
    private BiddingRecordModel biddingRecordModel;
    private String bid_id;
    /**
     * 此处为硬件诊断的ID
     */
    private String idRecord;
    /**
     * 上一页返回接口的值,当前item的position
     */
    private int position;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dtc_agree_bidding_price);
        x.view().inject(this);
        linearBack.setOnClickListener(this);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.drawable.icon_reback);
        bnDtcAgree.setOnClickListener(this);
        tvMainTitle.setText(getString(R.string.bn_agree_dtc_bidding_record));
        // All five values come from the launching intent's extras. shopsInfo and recordInfo are
        // dereferenced in the private initView without null checks, so the caller must supply
        // both; a missing "position" reads as 0.
        mapShopsInfo = (GoldTechnicianModel) getIntent().getExtras().get("shopsInfo");
        position = getIntent().getExtras().getInt("position");
        biddingRecordModel = (BiddingRecordModel) getIntent().getExtras().get("recordInfo");
        bid_id = getIntent().getExtras().getString("bid_id");
        idRecord = getIntent().getExtras().getString("idRecord");
        // States "4" and "7" leave the button visible but disabled and greyed; "7" is also the
        // first value sent when agreeing in onClick.
        if(!TextUtils.isEmpty(biddingRecordModel.getState()) &&
                (biddingRecordModel.getState().equals("4") || biddingRecordModel.getState().equals("7")))
        {
        	bnDtcAgree.setEnabled(false);
        	bnDtcAgree.setBackgroundResource(R.color.back_no_press);
        	bnDtcAgree.setTextColor(getResources().getColor(R.color.gray));
        }
        // Must run after the extras are read above, because the private overload reads
        // mapShopsInfo and biddingRecordModel directly.
        initView();
    }
    @Override
    public void initData() {
    }
    @SuppressLint("SetTextI18n")
    private void initView()
    {
        // INVISIBLE rather than GONE, so the pay label still takes its space in the layout.
        tvPayDBR.setVisibility(View.INVISIBLE);
        /**维修店基本信息*/
        tvNameDtcShops.setText(mapShopsInfo.getUername() == null ? "" : mapShopsInfo.getUername());
        // A null price leaves only the currency unit; the same text is set again further down.
        tvScalePriceDtcShops.setText(getString(R.string.unit_money_en) + (mapShopsInfo.getPrice() == null ? "" : mapShopsInfo.getPrice()));
        tvNameShopDtcShops.setText(mapShopsInfo.getCompany() == null ? "" : mapShopsInfo.getCompany());
        tvPlaceDtcShops.setText(getString(R.string.text_place_dtc_bidding_shops_detail) + (mapShopsInfo.getAddress() == null ? "" : mapShopsInfo.getAddress()));
        tvPlaceDtcShops.setVisibility(View.VISIBLE);
        /**故障设备基本信息*/
        tvCBRCarType.setText(biddingRecordModel.getCarType() == null ? "" : biddingRecordModel.getCarType());
        tvCBRCarNum.setText(biddingRecordModel.getCarNum() == null ? "" : biddingRecordModel.getCarNum());
        //统计故障的条数
        int totalFaultCode = 0;
        //判断是否是故障系统 还是输入信息
        if(biddingRecordModel.getListFaultSystem()!=null && biddingRecordModel.getListFaultSystem().size()!=0) {
            for (int i = 0; i < biddingRecordModel.getListFaultSystem().size(); i++) {
                if(biddingRecordModel.getListFaultSystem().get(i).getData() !=null){
                    //同属一个故障系统的 相加
                    totalFaultCode += biddingRecordModel.getListFaultSystem().get(i).getData().size();
                }
            }
        }
        if(biddingRecordModel != null){
            // With fault systems the text reads system count, dtc_record_fault, code count,
            // check_report_6, so the example above gives "2…4…". Without them the record's
            // free-text description is shown instead, or "" when it is null.
            if(biddingRecordModel.getListFaultSystem() != null && biddingRecordModel.getListFaultSystem().size() !=0 ){
                tvCBRFaultSysInfo.setText(biddingRecordModel == null ? "" :
                    biddingRecordModel.getListFaultSystem().size() + context.getString(R.string.dtc_record_fault)+totalFaultCode+context.getString(R.string.check_report_6));
            }else{
                tvCBRFaultSysInfo.setText(biddingRecordModel.getDescription() == null ? "" : biddingRecordModel.getDescription());
            }
            
        }
        Drawable faultDrawable = context.getResources().getDrawable(R.drawable.falut_dtc);
        faultDrawable.setBounds(0,0,context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record_dtc),context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record_dtc));
        /**传值过来的商家的基本信息的显示*/
        tvDistanceSD.setText(mapShopsInfo.getDistance() == null || TextUtils.isEmpty(mapShopsInfo.getDistance()) ? "" : (mapShopsInfo.getDistance()+context.getString(R.string.unit_km)));
        tvValueTimeDBS.setText(mapShopsInfo.getUpdatetime() == null ? "" : mapShopsInfo.getUpdatetime());
        // 实际的联系方式与修理商信息显示
        if(biddingRecordModel.isPhoneContact())
        {
            linearPhoneRelainDtcBR.setVisibility(View.VISIBLE);
            tvPhoneDtcBR.setText(biddingRecordModel.getTel() == null ? "" : biddingRecordModel.getTel());
        }
        else
        {
            linearPhoneRelainDtcBR.setVisibility(View.GONE);
        }
        // Repair at the user's place shows the address row, the text_self_dtc_bidding_repair label
        // and repair_self_dtc icon. Otherwise the address row is hidden and the label switches to
        // text_self_dtc_bidding_record with the toshops_dtc icon.
        if(biddingRecordModel.isPlaceContactRepair())
        {
            linearPlaceRelainDtcBR.setVisibility(View.VISIBLE);
            tvPhoneRelainDtcBR.setText(context.getString(R.string.text_self_dtc_bidding_repair));
            Drawable phoneDrawable = context.getResources().getDrawable(R.drawable.repair_self_dtc);
            // setCompoundDrawables draws a drawable at its own bounds, so each icon is given a
            // square of height_icon_drawleft_record_dtc pixels before it is attached.
            phoneDrawable.setBounds(0,0,context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record_dtc),context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record_dtc));
            tvPhoneRelainDtcBR.setCompoundDrawables(phoneDrawable,null,null,null);
            tvAddressDtcBR.setText(biddingRecordModel.getAddress() == null ? "" : biddingRecordModel.getAddress());
            Drawable addDrawable = context.getResources().getDrawable(R.drawable.place_dtc);
            addDrawable.setBounds(0,0,context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record_dtc),context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record_dtc));
            tvAddressDesDtcBR.setCompoundDrawables(addDrawable, null, null, null);
        }
        else
        {
            linearPlaceRelainDtcBR.setVisibility(View.GONE);
            tvPhoneRelainDtcBR.setText(context.getString(R.string.text_self_dtc_bidding_record));
            Drawable phoneDrawable = context.getResources().getDrawable(R.drawable.toshops_dtc);
            phoneDrawable.setBounds(0,0,context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record_dtc),context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record_dtc));
            tvPhoneRelainDtcBR.setCompoundDrawables(phoneDrawable,null,null,null);
        }
        // 修理价格的显示
        if(biddingRecordModel.isThePrice())
        {
            linearPriceRepair.setVisibility(View.VISIBLE);
            tvCBRPrice.setText(biddingRecordModel.getPrice());
        }
        else
        {
            linearPriceRepair.setVisibility(View.GONE);
        }
        /**商家信息 */
        // 商家的头像
        if(mapShopsInfo.getHeaderImage() != null && !mapShopsInfo.getHeaderImage().equals("")){
            Picasso.with(context).load(mapShopsInfo.getHeaderImage())
                    .error(R.drawable.shops_auto)
                    .into(ivIcDtcSD);
        }else{
            Picasso.with(context).load(R.drawable.auto_chain_shops)
                .placeholder(R.drawable.shops_auto)
                .error(R.drawable.shops_auto).into(ivIcDtcSD);
        }
        // 商家的折扣，此处需要判断折扣类型,折扣与原价
        if(mapShopsInfo.getDiscount_type()!=null && mapShopsInfo.getDiscount_type().equals("0"))
        {
            tvValueOriPriceDBS.setText(context.getResources().getString(R.string.unit_money_en) + (mapShopsInfo.getPrice() == null ? "" : mapShopsInfo.getPrice()));
        }
        else
        {
            tvValueOriPriceDBS.setText(context.getResources().getString(R.string.unit_money_en) + (mapShopsInfo.getOriginal_price() == null ? "" : mapShopsInfo.getOriginal_price()));
        }
        // setFlags replaces the paint's flags with strike-through, so the original price is drawn
        // crossed out.
        tvValueOriPriceDBS.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvScalePriceDtcShops.setText(context.getResources().getString(R.string.unit_money_en) + (mapShopsInfo.getPrice() == null ? "" : mapShopsInfo.getPrice()));
        tvValueTimeDBS.setText(mapShopsInfo.getUpdatetime() == null ? "" : mapShopsInfo.getUpdatetime());
        tvValueDescribeDBS.setText(mapShopsInfo.getRepairs_item() == null ? "" : mapShopsInfo.getRepairs_item());
        // Project count is the size of the main-project list followed by unit_one, or "0" plus
        // unit_one when the list is null.
        tvValuePragramCountDBS.setText(mapShopsInfo.getListMainProject() == null ? "0"+context.getString(R.string.unit_one) : mapShopsInfo.getListMainProject().size()+context.getString(R.string.unit_one));
        /**查看商家详情*/
        tvDetailDtcShops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shop detail screen, passing the whole shop model under
                // "detailproject".
                Intent intent = new Intent(context, DetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("detailproject", mapShopsInfo);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        //初始化MapShopsInfo 维修等级，次数
        tvRatingScoreDtcShops.setText(mapShopsInfo.getEcaluateLevel()==null ? "" : (mapShopsInfo.getEcaluateLevel() + context.getString(R.string.unit_grade)));
        tvScaleCountDtcShops.setText(mapShopsInfo.getCount()==null ? ("0"+context.getString(R.string.unit_ci)) : (mapShopsInfo.getCount() + context.getString(R.string.unit_ci)));
    }
    /**
     * 同意提交维修厂商的报价
     */
    public void getNetContent(final RequestParams params)
    {
        // Headers are added to the client from HttpClientHelper on every call. onStart shows a
        // non-cancelable progress dialog, and both onFinish and onFailure dismiss it.
        AsyncHttpClient asyncHttpClient = com.jallalor.bid.helper.HttpClientHelper.getClient();
        asyncHttpClient.addHeader("Content-Type", "text/html");
        asyncHttpClient.addHeader("charset", "UTF-8");
        asyncHttpClient.post("http://bid-service.example:8080/bid/Service/", params, new AsyncHttpResponseHandler() {
            @Override
            public void onFinish() {
                super.onFinish();
                CustomProgress.dismissDialog();
            }
            @Override
            public void onStart() {
                super.onStart();
                CustomProgress.show(context, "", true, false, null);
            }
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes)
            {
                // The body is decoded with the platform default charset before JsonHelper pulls
                // the result code out of it.
                String netCode = JsonHelper.getMapResultDtc(new String(bytes));
                // Success notifies EventBus subscribers, then returns result code 200 carrying the
                // list position from the extras so the caller can update that item before this
                // screen finishes.
                if(netCode.equals("0000"))
                {
                    // 通知刷新界面成功
                    ToastView.setToast(context, "竞价确认成功");
                    EventBus.getDefault().post(new OnBiddingSuccessEvent());
                    Intent intent = new Intent(context, DtcBiddingShopsRecordActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    intent.putExtras(bundle);
                    setResult(200, intent);
                    finish();
                }
                else if(netCode.equals("9999"))
                {
                }
                else
                {
                    // Codes other than "0000" and "9999" are looked up in Config's code-to-message
                    // map. A code missing from the map produces no toast at all, and "9999" is
                    // likewise silent.
                    Map<String, String> netMap = Config.setNetReturnToastDtc();
                    Set<String> netSet = netMap.keySet();
                    for(String tempKey : netSet)
                    {
                        if(netCode.equals(tempKey))
                        {
                            ToastView.setToast(context, netMap.get(tempKey));
                        }
                    }
                }
            }
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable)
            {
                CustomProgress.dismissDialog();
                // Runs on transport or HTTP failure; the dialog is dismissed here as well as in
                // onFinish, which follows it.
                Toast.makeText(context, getResources().getString(R.string.net_noresponse), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bnDtcAgree:
                // The request is sent only when a network is available. Its params are "7", the
                // stored user name and guid, bid_id and idRecord, in that order.
                if (NetWorkWhetherConnect.isNetworkAvailable(context)) {
                    //此处拼接params,填入用户名，guid，bid_id，idRecord
                    getNetContent(ParamsPostData.paramsDtcBiddingAgree(
                            "7",
                            mSharedFileUtils.getUserName(),
                            mSharedFileUtils.getGuid(),
                            bid_id,
                            idRecord
                    ));
                } else {
                    // Uses the application context for the toast rather than this activity.
                    ToastView.setToast(this.getApplicationContext(), getResources().getString(R.string.no_network));
                }
                break;
            case R.id.linearBack:
                // The title-bar back area behaves like the system back key.
                onBackPressed();
                break;
        }
    }
    @Override
    public void setListener() {
    }
}
