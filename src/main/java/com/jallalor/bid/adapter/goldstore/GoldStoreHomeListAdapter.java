/*
 * Fills a ListView with gold-store rows, switching on the model id: "-1" draws a full-height
 * no-data message, "0" or null draws a blank placeholder row, and any other id draws a store row
 * through a reused or newly bound ViewHolder. checkEmptyData pads the shared list to six entries
 * before refreshing, and getView reads that list position by position. A click on a store row
 * hands its model to the listener given to setOnItemClickListener.
 */
package com.jallalor.bid.adapter.goldstore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.widget.drop.util.DensityUtil;
import com.jallalor.cly.sdk.bean.service.GoldShopsModel;

import java.util.List;

/**
 * 描述:门店
 */

public class GoldStoreHomeListAdapter extends MBaseAdapter<GoldShopsModel, ListView> {
    /**
     * 列表Item点击事件
     */
    public interface OnItemClickListener{
        void onClick(GoldShopsModel goldShopsModel);
    }
    /**
     * Read when a click happens, not when the row is built, so a listener set later applies to
     * rows already on screen; null makes clicks do nothing.
     */
    private OnItemClickListener mOnItemClickListener;
    public GoldStoreHomeListAdapter(Context context, List<GoldShopsModel> list){
        super(context, list);
    }
    /**
     * 判断该集合是否为无数据或需要补充数据
     */
    public void checkEmptyData() {
        // Example: a list holding only the "-1" marker passes both tests and gets 6 - 1 = 5 new
        // models; three stores get three more; an empty list or six or more stores get none, yet
        // the list is still refreshed.
        boolean isEmptyData = list.size() == 1 && "-1".equals(list.get(0).getId());
        boolean isNeedAddData = list.size() > 0 && list.size() < 6;
        if (isEmptyData || isNeedAddData) {
            createEmptyList(6 - list.size());
        }
        notifyDataSetChanged();
    }
    /**
     * A size of zero or below adds nothing.
     */
    public void createEmptyList(int size) {
        for (int i = 0; i < size; i++) {
            list.add(new GoldShopsModel());
        }
    }
    @SuppressLint({"InflateParams", "SetTextI18n"})
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final GoldShopsModel shopBean = getItem(position);
        //无数据处理
        if ("-1".equals(shopBean.getId())) {
            View noDataView = mInflater.inflate(R.layout.include_nodata_maintain, null);
            // The cast needs the adapter to have been built with an Activity context; any other
            // context throws here.
            ListView.LayoutParams params = new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, DensityUtil.getEmptyLayoutHeight((Activity) context));
            //初始化控件
            RelativeLayout rrlnoDataLayout = (RelativeLayout) noDataView.findViewById(R.id.ralNoDataFra);
            TextView tvMesasge = (TextView) noDataView.findViewById(R.id.tcNoDataFra);
            tvMesasge.setText(context.getString(R.string.nodata_shops_maintain));
            rrlnoDataLayout.setVisibility(View.VISIBLE);
            rrlnoDataLayout.setLayoutParams(params);
            return noDataView;
        }
        //占位控件
        if ("0".equals(shopBean.getId()) || shopBean.getId() == null) {
            return mInflater.inflate(R.layout.adapter_wash_service_stores_empty, null);
        }
        ViewHolder holder;
        // A recycled LinearLayout is taken to be a store row and its tag is cast to the
        // ViewHolder; any other recycled view is dropped and a new row is inflated and bound.
        if (convertView != null && convertView instanceof LinearLayout) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.item_gold_store, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        String empty = context.getString(R.string.empty_half);
        context.getString(R.string.empty_one);
        // The attribute line reads age, "岁", spacer, level description, spacer, then the
        // shop-level text.
        String male = shopBean.getFans_age() + "岁" + empty + shopBean.getLevelDesc() + empty + LogicUtils.getShopsCategoryStateGoldShops(context, shopBean.getShop_level());
        CommonUtils.showShopsHeadIcon(shopBean.getHeader_image(), context,4, holder.mIvIconMS);
        //金店分类
        if(!TextUtils.isEmpty(shopBean.getCategory())){
            // Both branches set visibility because a recycled row may still show the previous
            // store's category.
            holder.mTvShopsItemMS.setVisibility(View.VISIBLE);
            holder.mTvShopsItemMS.setText(LogicUtils.getShopsGoldShops(context,list.get(position).getCategory()));
        }else{
            holder.mTvShopsItemMS.setVisibility(View.GONE);
        }
        holder.mTvStoreName.setText(shopBean.getAbbreviation());
        holder.mTvStoreAttris.setText(male);
        holder.mTvAdress.setText(shopBean.getAddress());
        String score = shopBean.getEvaluate_level();
        holder.mRatingBar.setStarCount(5);
        // A null or empty score shows no stars; any other score must be a numeric string.
        holder.mRatingBar.setStar(TextUtils.isEmpty(score) ? 0f : Float.parseFloat(score));
        holder.mTvScore.setText(score);
        if(!TextUtils.isEmpty(list.get(position).getDistance())){
            // A distance of "2.5" shows as "2.5KM"; the empty branch clears text left over from a
            // recycled row.
            holder.mTvDistance.setText(shopBean.getDistance() + "KM");
        }else{
            holder.mTvDistance.setText("");
        }

        // Clearing first stops tags from a previously bound store piling up in a recycled row.
        holder.mLayoutFlow.removeAllViews();
        //动态增加经营范围标签，最多显示5个
        if (!TextUtils.isEmpty(shopBean.getScope())) {
            // Example: "a,b,c,d,e,f,g" splits into seven parts, num drops to 5 and the fifth slot
            // becomes the ellipsis, giving a, b, c, d, ······; a scope of only commas splits to an
            // empty array and adds nothing.
            String[] scopes = shopBean.getScope().split(",");
            int num = scopes.length;
            if (num > 0) {
                if (scopes.length > 5) {
                    scopes[4] = "······";
                    num = 5;
                }
                for (int j = 0; j < num; j++) {
                    // Inflating against the flow layout without attaching gives the tag that
                    // parent's layout params; addView then attaches it once.
                    TextView textView = (TextView) mInflater.inflate(R.layout.item_wash_shop_scope, holder.mLayoutFlow, false);
                    textView.setText(scopes[j]);
                    holder.mLayoutFlow.addView(textView);
                }
            }
        }
        // A new listener is set on every bind so the click carries this position's model, not the
        // one the recycled row last showed.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onClick(shopBean);
                }
            }
        });
        return convertView;
    }

    /**
     * Its constructor fills every field through the binder, so each bound id must exist in
     * item_gold_store.
     */
    static class ViewHolder {
        @BindView(R.id.ivIconMS)
        ImageView mIvIconMS;
        @BindView(R.id.tvShopsItemMS)
        TextView mTvShopsItemMS;
        @BindView(R.id.rlIconLvS)
        RelativeLayout mRlIconLvS;
        @BindView(R.id.tv_store_name)
        TextView mTvStoreName;
        @BindView(R.id.tv_store_attris)
        TextView mTvStoreAttris;
        @BindView(R.id.ratingBar)
        RatingBar mRatingBar;
        @BindView(R.id.tv_score)
        TextView mTvScore;
        @BindView(R.id.tv_order_count)
        TextView mTvOrderCount;
        @BindView(R.id.tv_adress)
        TextView mTvAdress;
        @BindView(R.id.tv_distance)
        TextView mTvDistance;
        @BindView(R.id.layoutFlow)
        FlowLayout mLayoutFlow;
        @BindView(R.id.layoutDatas)
        LinearLayout mLayoutDatas;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


}
