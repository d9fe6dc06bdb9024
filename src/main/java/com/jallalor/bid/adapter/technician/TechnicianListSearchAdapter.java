/*
 * Fills the technician search list's rows, each an item_gold_technician view, from
 * GoldTechnicianModel entries through BaseQuickAdapter's convert callback. Each row shows avatar,
 * name, grade title, fan and work age, signature, star rating with score, order count, distance
 * and up to five brand tags. There is no placeholder or padding handling, so every entry is drawn
 * as a full technician row.
 */
package com.jallalor.bid.adapter.technician;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.TechnianGrade;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.view.FlowLayout;

import java.util.List;

/**
 * 金牌技师搜索列表
 */

public class TechnicianListSearchAdapter extends BaseQuickAdapter<GoldTechnicianModel, BaseViewHolder> {
    /**
     * Inflates the brand tag views added to each row's FlowLayout.
     */
    private LayoutInflater mInflater;
    public TechnicianListSearchAdapter(Context context,@Nullable List<GoldTechnicianModel> data) {
        super(R.layout.item_gold_technician, data);
        mInflater = LayoutInflater.from(context);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, GoldTechnicianModel item) {

        ImageView imgUser = helper.getView(R.id.imgUser);
        TextView tvUserName = helper.getView(R.id.tvUserName);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvAge = helper.getView(R.id.tvAge);
        TextView tvDesc = helper.getView(R.id.tvDesc);
        RatingBar ratingBar = helper.getView(R.id.ratingBar);
        TextView tvScore = helper.getView(R.id.tvScore);
        TextView tvOrderCount = helper.getView(R.id.tvOrderCount);
        TextView tvDistance = helper.getView(R.id.tv_distance);
        FlowLayout layoutFlow = helper.getView(R.id.layoutFlow);
        String emptyHalf = mContext.getString(R.string.empty_half);
        String emptyOne = mContext.getString(R.string.empty_one);
        //技师头像
        CommonUtils.showShopsHeadIcon(item.getHeaderImage(), mContext, 4, imgUser);

        //技师名称
        tvUserName.setText(item.getNickName());

        //头衔
        TechnianGrade tGrade = TechnianGrade.GRADE_0.gradeToEum(item.getGrade());
        tvTitle.setText(tGrade.getGradeDesc());

        // Example: fansAge 3 and repairAge 5 give "3岁金粉" + emptyHalf + "5岁工龄".
        tvAge.setText(item.getFansAge() + "岁金粉" + emptyHalf + item.getRepairAge() + "岁工龄");
        //技师签名

        tvDesc.setText("技师签名：" + item.getAutograph());

        //星星等级   满分5
        String level = item.getEcaluateLevel();
        ratingBar.setStarCount(5);
        // A null or empty rating shows no stars; non-numeric text still throws.
        ratingBar.setStar(TextUtils.isEmpty(level) ? 0f : Float.parseFloat(level));

        // The score shows the raw rating string, so an empty level leaves it blank while the stars
        // show zero.
        tvScore.setText(level);
        //技师订单数量
        tvOrderCount.setText(Html.fromHtml("总订单" + emptyOne + "<font color='#28ab8f'>" + item.getCount() + "</font>"));


        // Set or cleared each time, since BaseQuickAdapter reuses row views between entries.
        if (!TextUtils.isEmpty(item.getDistance())) {

            tvDistance.setText(item.getDistance() + "KM");
        } else {
            tvDistance.setText("");
        }

        //擅长品牌  最多显示5个
        layoutFlow.removeAllViews();
        // Tags were removed just above so a reused row keeps none of the previous entry's brands;
        // the comma-split list is capped at five views, the fifth becoming an ellipsis when there
        // are more than five.
        if (!TextUtils.isEmpty(item.getBrand())) {
            String[] tagArray = item.getBrand().split(",");
            int length = tagArray.length;
            if (tagArray.length > 5) {
                tagArray[4] = "······";
                length = 5;
            }

            for (int i = 0; i < length; i++) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_wash_shop_scope, layoutFlow, false);
                tv.setText(tagArray[i]);
                layoutFlow.addView(tv);
            }

        }
    }

}
