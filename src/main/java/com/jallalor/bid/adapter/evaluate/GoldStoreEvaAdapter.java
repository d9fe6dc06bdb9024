/*
 * Fills each row of a shop or technician review list with the name from getAnonyUserName, the
 * creation time turned into text by TimeUtils.longToTime, the star grade formatted through a
 * string resource, and the review text.
 */
package com.jallalor.bid.adapter.evaluate;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.cly.sdk.bean.evaluate.CommentEvaListResponse;

import java.util.List;

/**
 * 商家 / 技师的评价列表：评价人、时间、评分、评价内容
 */
public class GoldStoreEvaAdapter extends BaseQuickAdapter<CommentEvaListResponse.DataBean.ListBean, BaseViewHolder> {

    public GoldStoreEvaAdapter(List<CommentEvaListResponse.DataBean.ListBean> data, Context context) {
        super(R.layout.item_gold_store_eva, data);
        // The given context is stored in the base class's mContext, because convert resolves the
        // grade string resource through mContext on every bind.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentEvaListResponse.DataBean.ListBean item) {
        helper.setText(R.id.tvEvaUserName, item.getAnonyUserName());
        helper.setText(R.id.tvEvaTime, TimeUtils.longToTime(item.getCreateTime(), -1));
        // The star level is concatenated into a String for the format argument, so a level of 5 is
        // shown through the resource as the text "5".
        helper.setText(R.id.tvEvaGrade, mContext.getString(R.string.supporta_eva_grade, "" + item.getStarLevel()));
        helper.setText(R.id.tvEvaContent, item.getContent());
    }
}
