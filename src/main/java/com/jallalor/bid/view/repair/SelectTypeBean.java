/*
 * Serializable holder for a type name plus the BidType and module number derived from it.
 * setTypeName is the only writer, so the three fields stay in step. Until it is called, the kind
 * defaults to repair bidding.
 */
package com.jallalor.bid.view.repair;

import android.content.Context;

import com.jallalor.bid.activity.R;

import java.io.Serializable;

/**
 * 竞价/定价类型：由类型名称得出类型 (BidType) 与服务模块号
 */
public class SelectTypeBean implements Serializable {
    private String typeName;
    private BidType typeAction = BidType.BID_TYPE_REPAIR;
    private int serviceModule = BidType.BID_TYPE_REPAIR.getServiceModule();

    public String getTypeName() {
        return typeName;
    }

    /**
     * 设置类型名称，并按名称确定类型：维修竞价 / 保养竞价 / 维修定价 / 车险竞价
     * （名称取自 R.string.bid_repair、R.string.bid_repair_fix_price 或数组 type_bid、type_fix_price）
     */
    public void setTypeName(String typeName, Context context) {
        this.typeName = typeName;
        // Matching order: first the fixed-price string or the first fixed-price array entry, then
        // type_bid[1] for maintenance, then type_bid[2] for insurance. Anything else stays repair,
        // including type_bid[0], a null name or a null context. The length checks keep short
        // arrays from throwing. For example, a name equal to type_bid[2] gives BID_TYPE_INSURANCE
        // and that kind's module number.
        BidType type = BidType.BID_TYPE_REPAIR;
        if (typeName != null && context != null) {
            String[] bidTypes = context.getResources().getStringArray(R.array.type_bid);
            String[] fixPriceTypes = context.getResources().getStringArray(R.array.type_fix_price);
            if (typeName.equals(context.getString(R.string.bid_repair_fix_price))
                    || (fixPriceTypes.length > 0 && typeName.equals(fixPriceTypes[0]))) {
                type = BidType.BID_TYPE_FIX_PRICE;
            } else if (bidTypes.length > 1 && typeName.equals(bidTypes[1])) {
                type = BidType.BID_TYPE_MAINTAIN;
            } else if (bidTypes.length > 2 && typeName.equals(bidTypes[2])) {
                type = BidType.BID_TYPE_INSURANCE;
            }
        }
        this.typeAction = type;
        this.serviceModule = type.getServiceModule();
    }

    public BidType getTypeAction() {
        return typeAction;
    }

    public int getServiceModule() {
        return serviceModule;
    }
}
