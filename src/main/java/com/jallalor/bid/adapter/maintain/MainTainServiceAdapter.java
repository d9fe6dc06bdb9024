/*
 * Fills a ListView of maintenance shops from a list of MaintainServiceBean, drawing each position
 * in one of three ways. An id of -1 gives a full-height no-data placeholder, an id of 0 gives a
 * blank row layout, and any other positive id gives a shop row with name, badges, rating, address,
 * distance, service-scope chips, head icon, price and feature strip. checkEmptyData pads a list of
 * one to three entries up to four with beans from the no-arg constructor and then refreshes the
 * list. Taps on a shop row or its feature strip go to the listener set with
 * setOnItemClickListener.
 */
package com.jallalor.bid.adapter.maintain;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.widget.drop.util.DensityUtil;
import com.jallalor.cly.sdk.bean.maintain.MaintainServiceBean;

import java.util.List;

public class MainTainServiceAdapter extends MBaseAdapter<MaintainServiceBean, ListView> {
    /**
     * Built once from the constructor's context and reused for the placeholder, the blank rows and
     * the scope chips.
     */
    protected LayoutInflater mInflater;


    /**
     * Pads the list only when it holds one to three entries, then refreshes. Example: two shops
     * call createEmptyList(2), which gives four entries; an empty list or one with four or more
     * entries is left as it is.
     */
    public void checkEmptyData() {
        boolean fewVisible_listTwo = false;
        boolean visibleListEmpty_listTwo = list.size() == 1 && "-1".equals(list.get(0).getId());
        if (list.size() > 0 && list.size() < 4) {//不足4条时用空数据补齐
            fewVisible_listTwo = true;
        }
        if (visibleListEmpty_listTwo || fewVisible_listTwo) {
            createEmptyList(4 - list.size());
        }
        notifyDataSetChanged();
    }

    /**
     * 增加空的子维修店数据
     *
     * @param size
     */
    public void createEmptyList(int size) {
        // Each appended bean comes from the no-arg constructor and so carries the bean class's
        // defaults. A size of zero or less adds nothing.
        for (int position = 0; position < size; position++) {
            MaintainServiceBean child = new MaintainServiceBean();
            list.add(child);
        }
    }

    public MainTainServiceAdapter(Context context, List<MaintainServiceBean> list) {
        super(context, list);
        mInflater = LayoutInflater.from(context);
    }

    @SuppressLint({"InflateParams", "SetTextI18n"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MaintainServiceBean carChildMaintainShops = getItem(position);
        ViewHolder holder = null;
        //无数据
        if (-1 == carChildMaintainShops.getId()) {
            // A -1 id gets the no-data layout, sized to the parent's width and the height
            // DensityUtil computes. The context is cast to Activity here, so the adapter must be
            // built with an Activity context or this line throws.
            View inflate = mInflater.inflate(R.layout.include_nodata_maintain, null);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getEmptyLayoutHeight((Activity) context));
            RelativeLayout ralNoDataFra = inflate.findViewById(R.id.ralNoDataFra);
            ralNoDataFra.setVisibility(View.VISIBLE);
            ralNoDataFra.setLayoutParams(layoutParams);
            return inflate;
        }
        //无数据(显示下面的提示)
        if (carChildMaintainShops.getId() == 0) {
            // This layout is inflated anew on every call and never reuses convertView.
            return mInflater.inflate(R.layout.adapter_wash_service_stores_empty, null);
        }

        // A recycled view is reused only when it is a LinearLayout, and its tag is then read as
        // the ViewHolder stored below. Otherwise a new row is inflated and its child views are
        // looked up once.
        if (convertView != null && convertView instanceof LinearLayout) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_lv_maintain_service, null);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
            holder.flMS = convertView.findViewById(R.id.flMS);
            holder.tvNameItemMS = convertView.findViewById(R.id.tvNameItemMS);
            holder.tvAgeItemMS = (TextView) convertView.findViewById(R.id.tvAgeItemMS);
            holder.tvCategoryItemMS = (TextView) convertView.findViewById(R.id.tvCategoryItemMS);
            holder.tvAgeExplainItemMS = (TextView) convertView.findViewById(R.id.tvAgeExplainItemMS);
            holder.tvGradeItemMS = (TextView) convertView.findViewById(R.id.tvGradeItemMS);
            holder.tvRateValueItemMS = (TextView) convertView.findViewById(R.id.tvRateValueItemMS);
            holder.tvAddressItemMS = (TextView) convertView.findViewById(R.id.tvAddressItemMS);
            holder.tvDistanceItemMS = (TextView) convertView.findViewById(R.id.tvDistanceItemMS);
            holder.tvShopsItemMS = (TextView) convertView.findViewById(R.id.tvShopsItemMS);//蓝金牌
            holder.ivIconMS = (ImageView) convertView.findViewById(R.id.ivIconMS);
            holder.linearNotifyR = convertView.findViewById(R.id.linearNotifyR);
            holder.tvHotName = convertView.findViewById(R.id.tvHotName);
            holder.linearMS = (LinearLayout) convertView.findViewById(R.id.linearMS);
            holder.rlItemPrice = convertView.findViewById(R.id.rlItemPrice);
            holder.tvMaintainPrice = convertView.findViewById(R.id.tvMaintainPrice);
            holder.tvMaintainPriceOri = convertView.findViewById(R.id.tvMaintainPriceOri);
            holder.tvMaintainNew = convertView.findViewById(R.id.tvMaintainNew);
            holder.linearFeatureMaintain = convertView.findViewById(R.id.linearFeatureMaintain);
            holder.tvFeatureMaintain = convertView.findViewById(R.id.tvFeatureMaintain);


            // The strike-through flag is set once, when the row is created, and stays on the paint
            // when the row is recycled.
            holder.tvMaintainPriceOri.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//原价加删除线
            convertView.setTag(holder);

        }
        //公告
        if (!TextUtils.isEmpty(list.get(position).getBulletin())) {
            holder.linearNotifyR.setVisibility(View.VISIBLE);
            holder.tvHotName.setText(list.get(position).getBulletin());
        } else {
            holder.linearNotifyR.setVisibility(View.GONE);
        }
        // Reset to visible on every bind, so a recycled row hidden by the check below shows again.
        holder.linearMS.setVisibility(View.VISIBLE);
        // The earlier returns already handled -1 and 0, so this catches any other id at or below
        // zero. The row body turns invisible but keeps its space, and the bulletin set above stays
        // shown.
        if (list.get(position).getId() <= 0) {
            holder.linearMS.setVisibility(View.INVISIBLE);
            return convertView;
        }

        holder.tvNameItemMS.setText(list.get(position).getCompany());
        //添加蓝金牌
        if (list.get(position).getCategory() == 0) {

            holder.tvShopsItemMS.setVisibility(View.VISIBLE);
            // Only category 0 gets the badge, and its text comes from LogicUtils for the string
            // "0".
            holder.tvShopsItemMS.setText(LogicUtils.getShopsGoldShops(context, list.get(position).getCategory() + ""));
        } else {
            holder.tvShopsItemMS.setVisibility(View.GONE);
        }
        holder.tvAgeItemMS.setText(list.get(position).getFansAge() + context.getString(R.string.tv_age_unit));

        //设置商户店类别
        if (!TextUtils.isEmpty(list.get(position).getLevel())) {
            holder.tvCategoryItemMS.setText(LogicUtils.getCategoryGoldShops(context, (list.get(position).getLevel())));

        } else {
            holder.tvCategoryItemMS.setText(context.getString(R.string.bn_category_third_shops));//默认三级
        }

        //设置商户店等级
        if (!TextUtils.isEmpty(list.get(position).getShopLevel())) {
            holder.tvAgeExplainItemMS.setText(LogicUtils.getShopsCategoryStateGoldShops(context, list.get(position).getShopLevel()));
        } else {
            holder.tvAgeExplainItemMS.setText("");
        }

        //设置商户店评分
        holder.ratingBar.setStarCount(5);
        if (!TextUtils.isEmpty(list.get(position).getEvaluateLevel())) {
            // Float.parseFloat throws on a non-numeric level; an empty level shows zero stars.
            holder.ratingBar.setStar(Float.parseFloat(list.get(position).getEvaluateLevel()));
        } else {
            holder.ratingBar.setStar(0.0f);
        }

        if (!TextUtils.isEmpty(list.get(position).getEvaluateLevel())) {
            holder.tvGradeItemMS.setText(list.get(position).getEvaluateLevel());
        } else {
            holder.tvGradeItemMS.setText("");
        }

        if (!TextUtils.isEmpty(list.get(position).getAddress())) {
            holder.tvAddressItemMS.setText(list.get(position).getAddress());
        } else {
            holder.tvAddressItemMS.setText("");
        }

        if (!TextUtils.isEmpty(list.get(position).getDistance())) {
            holder.tvDistanceItemMS.setText(list.get(position).getDistance() + context.getString(R.string.unit_km1));
        } else {
            holder.tvDistanceItemMS.setText("");
        }
        //服务范围, 多于4个时第5个以省略号代替
        if (!TextUtils.isEmpty(list.get(position).getScope())) {
            String[] s = list.get(position).getScope().split(",");
            int i = s.length;
            // Example: "a,b,c,d,e,f" splits into six parts. Because there are at least five, the
            // fifth slot becomes the ellipsis and only five chips are added: a, b, c, d, ······. A
            // scope with four or fewer parts shows them all.
            if (s.length >= 5) {
                s[4] = "······";
                i = 5;
            }
            // Old chips are cleared first because the FlowLayout may come from a recycled row.
            holder.flMS.removeAllViews();
            for (int k = 0; k < i; k++) {
                // Inflating with the parent and false gives the chip FlowLayout layout params
                // without attaching it; addView then attaches it.
                TextView tv = (TextView) mInflater.inflate(R.layout.item_wash_shop_scope, holder.flMS, false);
                tv.setText(s[k]);
                holder.flMS.addView(tv);
            }
        } else {
            holder.flMS.removeAllViews();
        }


        CommonUtils.showShopsHeadIcon(list.get(position).getHeaderImage(), context, context.getResources().getDimensionPixelOffset(R.dimen.radius_bottom_maintian), holder.ivIconMS);
        // A new listener is set on each bind so that it captures this position's bean and replaces
        // the one from the row's previous item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onAllItemClick(carChildMaintainShops);
                }
            }
        });

        //起价与原价
        if (list.get(position).getOptionalDto() != null) {
            // With no optional price data the whole price block is hidden. Otherwise the start
            // price goes through setTextPrice, and the original price shows with the currency
            // unit, or blank when it is empty.
            holder.rlItemPrice.setVisibility(View.VISIBLE);
            setTextPrice(holder.tvMaintainPrice, list.get(position).getOptionalDto().getItemMinPrice());
            holder.tvMaintainPriceOri.setText(TextUtils.isEmpty(list.get(position).getOptionalDto().getItemMinOriginalPrice()) ? "" : context.getString(R.string.unit_money_eng) + list.get(position).getOptionalDto().getItemMinOriginalPrice());

        } else {
            holder.rlItemPrice.setVisibility(View.GONE);
        }

        //维修特色
        if (TextUtils.isEmpty(list.get(position).getFeature())) {
            holder.linearFeatureMaintain.setVisibility(View.GONE);
        } else {
            holder.linearFeatureMaintain.setVisibility(View.VISIBLE);
            holder.tvFeatureMaintain.setText(list.get(position).getFeature());
            // The listener is set only when a feature exists. On a recycled row with no feature
            // the strip is gone, so any earlier listener cannot be tapped.
            holder.linearFeatureMaintain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onFeatureClick(carChildMaintainShops);
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * Builds currency unit + price + "起" and sets the span to 14dp; an empty price shows as 0. The
     * span runs from index 1 to price.length()+1, so it covers exactly the price only when the
     * unit string is one character long; for price "128" that is indices 1 to 4.
     */
    private void setTextPrice(TextView tv, String price) {
        if (TextUtils.isEmpty(price)) {
            price = "0";
        }
        SpannableString styledText = new SpannableString(context.getString(R.string.unit_money_eng) + price + "起");
        styledText.setSpan(new AbsoluteSizeSpan(14, true), 1, price.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(styledText);
    }

    /**
     * Holds a shop row's child views as the row's tag, so a recycled row skips the findViewById
     * lookups.
     */
    private class ViewHolder {
        private RatingBar ratingBar;
        private FlowLayout flMS;
        private TextView tvNameItemMS;
        private TextView tvAgeItemMS;
        private TextView tvCategoryItemMS;
        private TextView tvAgeExplainItemMS;
        private TextView tvGradeItemMS;
        private TextView tvRateValueItemMS;
        private TextView tvAddressItemMS;
        private TextView tvDistanceItemMS;
        private TextView tvShopsItemMS;
        private ImageView ivIconMS;

        private TextView tvHotName;
        private LinearLayout linearNotifyR;
        private LinearLayout linearMS;


        private RelativeLayout rlItemPrice;

        private TextView tvMaintainPrice;//价格
        private TextView tvMaintainPriceOri;//原价
        private TextView tvMaintainNew;//new

        private LinearLayout linearFeatureMaintain;//维修特色
        private TextView tvFeatureMaintain;
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    /**
     * Null until set. Both click handlers check it, so taps made before then do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * This adapter calls onAllItemClick for a tap anywhere on a shop row and onFeatureClick for a
     * tap on the feature strip.
     */
    public interface OnItemClickListener {
        void onAllItemClick(MaintainServiceBean carChildMaintainShops);//item所有点击事件

        void onBuyClick(MaintainServiceBean carChildMaintainShops);//购买

        void onFeatureClick(MaintainServiceBean carChildMaintainShops);//维修特色

    }
}
