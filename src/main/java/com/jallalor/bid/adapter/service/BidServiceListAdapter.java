/*
 * Binds each bid/service record to an item_bid_service row in a BaseQuickAdapter list. convert
 * fills in the title, the module name, the unread badge and the state text. It then hands the
 * bidding state and the four state buttons to LogicUtils and branches on the service module.
 * Modules 1001, 2001 and 1004 show the plate number and the service mode, while module 1002 shows
 * the city, a vehicle type label and a company logo. Each button and the row get click listeners
 * on every bind, and these forward the current item, with the listener given at construction, to
 * LogicUtils or to itemClick.
 */
package com.jallalor.bid.adapter.service;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.common.view.IBidServiceListItemViewClickListener;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.cly.sdk.bean.repair.PublishListResponse;
import com.jallalor.cly.sdk.bean.service.ServiceModule;

import java.util.List;

public class BidServiceListAdapter extends BaseQuickAdapter<PublishListResponse.DataBean,BaseViewHolder> {
    /**
     * Callback shared by all rows and possibly null. The row click checks it for null, but the
     * button handlers pass it on to LogicUtils as is.
     */
    private IBidServiceListItemViewClickListener iBidServiceListItemViewClickListener;

    /**
     * Rows are inflated from R.layout.item_bid_service, and the list goes to BaseQuickAdapter
     * unchanged.
     */
    public BidServiceListAdapter(@Nullable List<PublishListResponse.DataBean> data, IBidServiceListItemViewClickListener bidServiceListItemViewClickListener) {
        super(R.layout.item_bid_service, data);
        iBidServiceListItemViewClickListener = bidServiceListItemViewClickListener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, PublishListResponse.DataBean item) {
        ((TextView) helper.getView(R.id.tvTitleNameItem)).setText(item.getServiceItemBean().getTitle());
        ((TextView) helper.getView(R.id.tvModeNameItem)).setText(item.getModuleDescription());
        // A null or zero count hides the badge. Both the visible and the gone state are set on
        // every bind because a recycled holder may still show the badge of an earlier item.
        if (item.getNoReadCount() != null && item.getNoReadCount() > 0) {
            helper.getView(R.id.tNoReadStateCount).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tNoReadStateCount)).setText("" + item.getNoReadCount());
        } else {
            helper.getView(R.id.tNoReadStateCount).setVisibility(View.GONE);
        }
        ((TextView) helper.getView(R.id.tvStateNameItem)).setText(item.getStateDescription());
        /* 对应的状态设置 */
        LogicUtils.getRepairBidServiceStateContent(mContext, item.getBiddingState(), (TextView) helper.getView(R.id.tvStateNameItem));
        // LogicUtils receives the bidding state, the four button views, the listener and the
        // module. The click handlers below pass the same state and module along with the index of
        // the tapped button.
        LogicUtils.getRepairBidServiceStateBn(mContext, item.getBiddingState(),
                (TextView) helper.getView(R.id.tvStateFirstBidService),
                (TextView) helper.getView(R.id.tvStateSencondBidService),
                (TextView) helper.getView(R.id.tvStateThirdBidService),
                (TextView) helper.getView(R.id.tvStateFourBidService), iBidServiceListItemViewClickListener, item.getServiceModule());
        // Puts the module icon to the left of the module name, chosen by moduleIcon.
        moduleIcon(item.getServiceModule(), (TextView) helper.getView(R.id.tvModeNameItem));
        // Modules 1001, 2001 and 1004 share one layout variant: plate number, service-mode text
        // with an icon, no type label and no company.
        if (item.getServiceModule() == ServiceModule.SERVICE_1001.getServiceModule()
                || item.getServiceModule() == ServiceModule.SERVICE_2001.getServiceModule()
                || item.getServiceModule() == ServiceModule.SERVICE_1004.getServiceModule()) {
            // Plate number wrapped between the repair_item_left and repair_item_right strings.
            String name = mContext.getString(R.string.repair_item_left) + item.getVehicleInfoDto().getPlateNum() + mContext.getString(R.string.repair_item_right);
            ((TextView) helper.getView(R.id.tvPlateNameItem)).setText(name);
            ((TextView) helper.getView(R.id.tvDifItem)).setText(item.getModeDescription());
            Drawable shangMenjiuyuan = null;
            // Service mode 1 gets icon_bid_service_1. Mode 0 and every other value get
            // icon_bid_service_0, so the drawable is never null when setBounds runs.
            if (item.getServiceMode() == 1) {
                shangMenjiuyuan = mContext.getResources().getDrawable(R.drawable.icon_bid_service_1);
            } else if (item.getServiceMode() == 0) {
                shangMenjiuyuan = mContext.getResources().getDrawable(R.drawable.icon_bid_service_0);
            } else {
                shangMenjiuyuan = mContext.getResources().getDrawable(R.drawable.icon_bid_service_0);
            }
            // setCompoundDrawables draws with the drawable's current bounds, so they are set to
            // its minimum size first; with empty bounds the icon would not appear.
            shangMenjiuyuan.setBounds(0, 0,
                    shangMenjiuyuan.getMinimumWidth(),
                    shangMenjiuyuan.getMinimumHeight());
            ((TextView) helper.getView(R.id.tvDifItem)).setCompoundDrawables(shangMenjiuyuan,
                    null, null, null);
            // The 1002 branch shows this label, so each branch sets its visibility explicitly for
            // recycled rows.
            helper.getView(R.id.tvTitleTypeItem).setVisibility(View.GONE);
            // Only module 2001 shows a price, prefixed with the unit_money_en string.
            if (item.getServiceModule() == ServiceModule.SERVICE_2001.getServiceModule()) {
                helper.getView(R.id.tvPriceItem).setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.tvPriceItem)).setText(mContext.getString(R.string.unit_money_en) + item.getPrice());
            } else {
                helper.getView(R.id.tvPriceItem).setVisibility(View.GONE);
            }
            helper.getView(R.id.tvDifCompanyItem).setVisibility(View.GONE);
            helper.getView(R.id.ivCompanyItem).setVisibility(View.GONE);
        } else if (item.getServiceModule() == ServiceModule.SERVICE_1002.getServiceModule()) {
            // Module 1002: city text with icon_bid_city, a type label, and the company name and
            // logo in place of a price.
            helper.getView(R.id.tvPriceItem).setVisibility(View.GONE);
            helper.getView(R.id.tvDifCompanyItem).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tvDifItem)).setText("行驶城市:" + item.getCity());
            Drawable shangMenjiuyuan = mContext.getResources().getDrawable(R.drawable.icon_bid_city);
            shangMenjiuyuan.setBounds(0, 0,
                    shangMenjiuyuan.getMinimumWidth(),
                    shangMenjiuyuan.getMinimumHeight());
            ((TextView) helper.getView(R.id.tvDifItem)).setCompoundDrawables(shangMenjiuyuan,
                    null, null, null);
            helper.getView(R.id.tvDifCompanyItem).setVisibility(View.VISIBLE);
            helper.getView(R.id.tvTitleTypeItem).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tvTitleTypeItem)).setText(item.getServiceItemBean().getType());
            String name = "";
            // A type equal to "新车" gets the green label and leaves the plate blank. Any other
            // type, null included, gets the yellow label and the bracketed plate number.
            if ("新车".equals(item.getServiceItemBean().getType())) {
                helper.getView(R.id.tvTitleTypeItem).setBackgroundResource(R.drawable.icon_bid_order_lable_green);
            } else {
                helper.getView(R.id.tvTitleTypeItem).setBackgroundResource(R.drawable.icon_bid_order_lable_yellow);
                name = mContext.getString(R.string.repair_item_left) + item.getVehicleInfoDto().getPlateNum() + mContext.getString(R.string.repair_item_right);
            }
            ((TextView) helper.getView(R.id.tvPlateNameItem)).setText(name);
            helper.getView(R.id.ivCompanyItem).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tvDifCompanyItem)).setText(item.getServiceItemBean().getName());
            // Prefixing an empty string turns the image value into text, so a null image becomes
            // "null". auto_icon_insurance is shown while the image loads and on error.
            ImageLoader.build().load("" + item.getServiceItemBean().getImage()).context(mContext).placeholder(R.drawable.auto_icon_insurance).error(R.drawable.auto_icon_insurance).into(helper.getView(R.id.ivCompanyItem));
        }
        ((TextView) helper.getView(R.id.tvVehicleNameItem)).setText(item.getVehicleInfoDto().getVehicleName());
        /* 按钮点击 */
        helper.getView(R.id.tvStateFirstBidService).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each of the four buttons passes its index, 0 to 3, with the item captured at
                // bind time. The listeners are replaced on every bind, so a recycled row reports
                // its current item, not the previous one.
                LogicUtils.getRepairBidServiceBnClick(mContext, 0, item.getBiddingState(), iBidServiceListItemViewClickListener, item.getServiceModule(), item);
            }
        });
        helper.getView(R.id.tvStateSencondBidService).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogicUtils.getRepairBidServiceBnClick(mContext, 1, item.getBiddingState(), iBidServiceListItemViewClickListener, item.getServiceModule(), item);
            }
        });
        helper.getView(R.id.tvStateThirdBidService).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogicUtils.getRepairBidServiceBnClick(mContext, 2, item.getBiddingState(), iBidServiceListItemViewClickListener, item.getServiceModule(), item);
            }
        });
        helper.getView(R.id.tvStateFourBidService).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogicUtils.getRepairBidServiceBnClick(mContext, 3, item.getBiddingState(), iBidServiceListItemViewClickListener, item.getServiceModule(), item);
            }
        });
        // Tapping the row container reports the item through itemClick; nothing happens when no
        // listener was given.
        helper.getView(R.id.linearItemBidService).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iBidServiceListItemViewClickListener != null) {
                    iBidServiceListItemViewClickListener.itemClick(item);
                }
            }
        });
    }

    /**
     * Picks the icon by raw module code: 1002 gets icon_insurance_bid_new, while 1001, 2001 and
     * any other code get icon_type_bid_new, so the drawable is never null.
     */
    private void moduleIcon(int module, TextView tvModeNameItem) {
        Drawable shangMenjiuyuan = null;
        switch (module) {
            case 1001:
                shangMenjiuyuan = mContext.getResources().getDrawable(R.drawable.icon_type_bid_new);
                break;
            case 1002:
                shangMenjiuyuan = mContext.getResources().getDrawable(R.drawable.icon_insurance_bid_new);
                break;
            case 2001:
                shangMenjiuyuan = mContext.getResources().getDrawable(R.drawable.icon_type_bid_new);
                break;
            default:
                shangMenjiuyuan = mContext.getResources().getDrawable(R.drawable.icon_type_bid_new);
                break;
        }
        // Bounds must be set before setCompoundDrawables, for the same reason as in convert.
        shangMenjiuyuan.setBounds(0, 0,
                shangMenjiuyuan.getMinimumWidth(),
                shangMenjiuyuan.getMinimumHeight());
        //设置图片到desc的左边
        tvModeNameItem.setCompoundDrawables(shangMenjiuyuan,
                null, null, null);
    }
}
