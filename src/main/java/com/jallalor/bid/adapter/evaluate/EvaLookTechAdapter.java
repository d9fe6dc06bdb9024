/*
 * Binds one technician's review to each row of the order's review view: the nickname, the star
 * grade formatted through a string resource, and the review text, all laid out from
 * item_eva_look_tech.
 */
package com.jallalor.bid.adapter.evaluate;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.evaluate.CommentDetailResponse;

import java.util.List;

/**
 * 查看评价：订单中每位技师的评价（技师名、评分、评价内容）
 */
public class EvaLookTechAdapter extends BaseQuickAdapter<CommentDetailResponse.DataBean.TechnicianInfoBean, BaseViewHolder> {

    public EvaLookTechAdapter(List<CommentDetailResponse.DataBean.TechnicianInfoBean> data) {
        super(R.layout.item_eva_look_tech, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentDetailResponse.DataBean.TechnicianInfoBean item) {
        helper.setText(R.id.tvEvaTechName, item.getNickname());
        // The star level is concatenated into a String before it goes into the grade format, so a
        // level of 4 is passed as the text "4", not as a number.
        helper.setText(R.id.tvEvaTechGrade, mContext.getString(R.string.supporta_eva_grade, "" + item.getStarLevel()));
        helper.setText(R.id.tvEvaTechContent, item.getContent());
    }
}
