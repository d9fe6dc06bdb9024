/*
 * Lists car-wash shops as rows showing head icon, name, attributes, rating, distance, scope tags,
 * prices, notice, work status and feature text. Clicks on the buy button, the whole row and the
 * feature area go to an optional OnStoreItemclickListener. A bean with id -1 is drawn as a no-data
 * view, and a bean with id 0 as a bare empty row; every other bean uses a recycled row with a
 * ButterKnife ViewHolder. checkEmptyData pads a list of one to three entries with new beans up to
 * four entries, then refreshes the list.
 */
package com.jallalor.bid.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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
import com.jallalor.cly.sdk.bean.wash.WashShopListBean;

import java.util.List;

public class WashServiceStoresAdapter extends MBaseAdapter<WashShopListBean.BusinessListBean, ListView> {

    /**
     * Optional; each click handler checks it for null, so clicks do nothing until one is set.
     */
    private OnStoreItemclickListener mOnStoreItemclickListener;

    public void setOnStoreItemclickListener(OnStoreItemclickListener onStoreItemclickListener) {
        mOnStoreItemclickListener = onStoreItemclickListener;
    }

    public WashServiceStoresAdapter(Context context, List<WashShopListBean.BusinessListBean> list) {
        super(context, list);
    }

    public void checkEmptyData() {
        boolean hasData = false;
        boolean isFewShop = false;
        // hasData needs exactly one entry, and that already makes isFewShop true, so in effect
        // only the list size decides whether padding happens.
        if (list.size() == 1 && list.get(0).getId() != -1) {
            hasData = true;
        }

        if (list.size() > 0 && list.size() < 4) {
            isFewShop = true;
        }
        if (hasData || isFewShop) {
            // Example: two shops give renum 2, two new beans are appended and the list reaches
            // four. An empty list or a list of four or more is left as it is.
            int renum = 4 - list.size();
            createEmptyList(renum);
        }
        // Runs whether or not anything was appended.
        notifyDataSetChanged();
    }

    /**
     * 批量添加
     *
     * @param num
     */
    public void createEmptyList(int num) {
        // Appends to the adapter's list in place; a num of zero or less adds nothing.
        for (int i = 0; i < num; i++) {
            list.add(new WashShopListBean.BusinessListBean());
        }
    }


    /**
     * Picks one of three row kinds from the bean's id before any recycling, and only the third
     * kind reuses convertView.
     */
    @SuppressLint({"InflateParams", "SetTextI18n"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final WashShopListBean.BusinessListBean shopBean = getItem(position);
        // The no-data view is inflated anew each time and never reused. Its height comes from
        // DensityUtil, and the cast means the adapter must be built with an Activity whenever such
        // a bean can appear.
        if (shopBean.getId() == -1) {
            View emptView = mInflater.inflate(R.layout.include_nodata_maintain, null);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.getEmptyLayoutHeight((Activity) context));
            RelativeLayout ralNoDataFra = (RelativeLayout) emptView.findViewById(R.id.ralNoDataFra);
            ralNoDataFra.setVisibility(View.VISIBLE);
            ralNoDataFra.setLayoutParams(layoutParams);
            return emptView;
        }


        // Id 0 rows get a freshly inflated empty layout with no holder and no click handlers.
        if (shopBean.getId() == 0) {
            return mInflater.inflate(R.layout.adapter_wash_service_stores_empty, null);
        }


        ViewHolder holder;
        // A recycled view is trusted to carry a ViewHolder tag only when it is a LinearLayout; any
        // other view is dropped and a new row inflated.
        if (convertView == null || !(convertView instanceof LinearLayout)) {
            convertView = mInflater.inflate(R.layout.adapter_wash_service_stores, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //分隔
        String etmpty_half = context.getString(R.string.empty_half);
        String etmpty_one = context.getString(R.string.empty_one);
        String years = shopBean.getFansAge() + "岁";
        String Shoplevel = shopBean.getLevelDesc();
        String GoldShops = LogicUtils.getShopsCategoryStateGoldShops(context, shopBean.getShopLevel());
        // Joins age, level text and gold-shop text with the empty_half separator. Example: fansAge
        // 3 yields "3岁", the separator, then the level description; a null level description shows
        // as "null" because of string concatenation.
        String tvAttis = years + etmpty_half + Shoplevel + etmpty_half + GoldShops;
        CommonUtils.showShopsHeadIcon(shopBean.getHeaderImage(),context, 7,holder.mIvIconMS);
        // Hiding the label when there is no category also clears the text a recycled row may still
        // show.
        if (!TextUtils.isEmpty(shopBean.getCategory())) {
            holder.mTvShopsItemMS.setVisibility(View.VISIBLE);
            holder.mTvShopsItemMS.setText(LogicUtils.getShopsGoldShops(context,list.get(position).getCategory()));
        } else {
            holder.mTvShopsItemMS.setVisibility(View.GONE);
        }
        //显示数据
        holder.mTvStoreName.setText(shopBean.getAbbreviation());
        holder.mTvStoreAttris.setText(tvAttis);
        holder.mTvAdress.setText(shopBean.getAddress());
        String evaluateLevel = shopBean.getEvaluateLevel();
        holder.ratingBar.setStarCount(5);
        // A missing, empty or non-numeric evaluateLevel shows zero stars.
        float star = 0f;
        if (!TextUtils.isEmpty(evaluateLevel)) {
            try {
                star = Float.parseFloat(evaluateLevel.trim());
            } catch (NumberFormatException e) {
                star = 0f;
            }
        }
        holder.ratingBar.setStar(star);
        // Shows the raw string even when it did not parse into stars.
        holder.mTvScore.setText(evaluateLevel);
        // Cleared when absent so a recycled row does not keep another shop's distance; a distance
        // of "2.5" shows as "2.5KM".
        if (!TextUtils.isEmpty(list.get(position).getDistance())) {
            holder.mTvDistance.setText(list.get(position).getDistance() + "KM");
        } else {
            holder.mTvDistance.setText("");
        }
        // Tags are added as child views, so they must be removed first or a recycled row would
        // gather tags from earlier shops.
        holder.layoutFlow.removeAllViews();
        if (!TextUtils.isEmpty(shopBean.getScope())) {
            String[] s = shopBean.getScope().split(",");
            // The check matters: a scope made only of commas, such as ",", splits into an empty
            // array because trailing empty strings are dropped.
            if (s.length > 0) {
                int tsize = s.length;
                // More than five parts show the first four plus an ellipsis in the fifth slot:
                // "a,b,c,d,e,f" shows a, b, c, d, ······. Exactly five parts are all shown.
                if (s.length > 5) {
                    s[4] = "······";
                    tsize = 5;
                }
                for (int i = 0; i < tsize; i++) {
                    TextView textView = (TextView) mInflater.inflate(R.layout.item_wash_shop_scope, holder.layoutFlow, false);
                    textView.setText(s[i]);
                    holder.layoutFlow.addView(textView);
                }
            }
        }
        // Only the member price amount sits inside the font tag, so Html.fromHtml colours just the
        // amount; the original price below stays plain text.
        String str = "会员价" + etmpty_half + "<font color='#ec6c00'>¥" + shopBean.getPrice() + "</font>";
        String strNor = "原价" + etmpty_half + "¥" + shopBean.getOriginalPrice();
        holder.mTvVipPrice.setText(Html.fromHtml(str));
        holder.mTvPrice.setText(strNor);
        holder.mTvPrice
                .getPaint()
                .setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The notice row is hidden when there is no bulletin, so a recycled row loses an earlier
        // shop's notice.
        if (!TextUtils.isEmpty(shopBean.getBulletin())) {
            holder.linearNotifyR.setVisibility(View.VISIBLE);
            holder.tvHotName.setText(shopBean.getBulletin());
        } else {
            holder.linearNotifyR.setVisibility(View.GONE);
        }
        /**
         * 工作状态(0：空闲 1：一般 2：普通 3：繁忙)
         */
        if (shopBean.getQueued() != null && !"".equals(shopBean.getQueued())) {
            holder.mTvWorkStatus.setVisibility(View.VISIBLE);
            // The string is first mapped to a number so any value other than "0" to "3" stays -1
            // and reaches the default branch. Statuses 0 and 1 share the free colour, while 2 and
            // 3 share the busy colour.
            int status = -1;
            switch (shopBean.getQueued()) {
                case "0"://空闲
                    status = 0;
                    break;
                case "1"://一般
                    status = 1;
                    break;
                case "2"://普通
                    status = 2;
                    break;
                case "3"://繁忙
                    status = 3;
                    break;
            }
            switch (status) {
                case 0:
                    holder.mTvWorkStatus.setText("空闲状态");
                    holder.mTvWorkStatus.setTextColor(ContextCompat.getColor(context, R.color.font_wash_free));
                    break;
                case 1:
                    holder.mTvWorkStatus.setText("一般状态");
                    holder.mTvWorkStatus.setTextColor(ContextCompat.getColor(context, R.color.font_wash_free));
                    break;
                case 2:
                    holder.mTvWorkStatus.setText("普通状态");
                    holder.mTvWorkStatus.setTextColor(ContextCompat.getColor(context, R.color.font_wash_busy));
                    break;
                case 3:
                    holder.mTvWorkStatus.setText("繁忙状态");
                    holder.mTvWorkStatus.setTextColor(ContextCompat.getColor(context, R.color.font_wash_busy));
                    break;
                default:

                    // INVISIBLE, unlike GONE, keeps the label's space in the layout.
                    holder.mTvWorkStatus.setVisibility(View.INVISIBLE);
                    break;

            }
        } else {
            holder.mTvWorkStatus.setVisibility(View.INVISIBLE);
        }
        //点击立即下单
        holder.mBtnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handlers are set on every bind and capture shopBean, so a recycled row reports
                // the shop it now shows, not the one it was first built for.
                if (mOnStoreItemclickListener != null) {
                    mOnStoreItemclickListener.onBuyClick(shopBean);
                }
            }
        });
        /**
         * 整体点击事件
         */
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnStoreItemclickListener != null) {
                    mOnStoreItemclickListener.onAllItemClick(shopBean);
                }
            }
        });
        //维修/功能特色按钮


        if (TextUtils.isEmpty(list.get(position).getFeature())) {
            // Without feature text the area is hidden; otherwise its text and its click handler
            // are set.
            holder.linearFeatureMaintain.setVisibility(View.GONE);
        } else {
            holder.linearFeatureMaintain.setVisibility(View.VISIBLE);
            holder.tvFeatureMaintain.setText(list.get(position).getFeature());
            holder.linearFeatureMaintain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnStoreItemclickListener != null) {
                        mOnStoreItemclickListener.onFeatureClick(shopBean);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Fields are package-private so the binder class in this package can assign them directly.
     * ButterKnife.bind fills every field from the row view and throws if any id is missing.
     */
    static class ViewHolder {
        @BindView(R.id.rlIconLvS)
        RelativeLayout rlIconLvS;
        @BindView(R.id.layoutDatas)
        LinearLayout layoutDatas;
        @BindView(R.id.layoutController)
        RelativeLayout layoutController;
        //店的头像
        @BindView(R.id.ivIconMS)
        ImageView mIvIconMS;
        //几星几钻几金修店
        @BindView(R.id.tvShopsItemMS)
        TextView mTvShopsItemMS;
        //店的名
        @BindView(R.id.tv_store_name)
        TextView mTvStoreName;
        //店的属性年限/星级/钻数
        @BindView(R.id.tv_store_attris)
        TextView mTvStoreAttris;
        //店的评分星级
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;
        //店的分数
        @BindView(R.id.tv_score)
        TextView mTvScore;
        //销量
        @BindView(R.id.tv_order_count)
        TextView mTvOrderCount;
        //店的地址
        @BindView(R.id.tv_adress)
        TextView mTvAdress;
        //店与用户的距离
        @BindView(R.id.tv_distance)
        TextView mTvDistance;
        //店的洗车服务范围
        @BindView(R.id.layoutFlow)
        FlowLayout layoutFlow;
        //店的原价
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        //店的Vip价
        @BindView(R.id.tv_vip_price)
        TextView mTvVipPrice;
        //店的工作状态
        @BindView(R.id.tv_work_status)
        TextView mTvWorkStatus;
        //立即下单按钮
        @BindView(R.id.btn_buy)
        TextView mBtnBuy;
        //店的公告
        @BindView(R.id.tvHotName)
        TextView tvHotName;
        @BindView(R.id.linearNotifyR)
        LinearLayout linearNotifyR;
        @BindView(R.id.linearFeatureMaintain)
        LinearLayout linearFeatureMaintain;
        @BindView(R.id.tvFeatureMaintain)
        TextView tvFeatureMaintain;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives shop clicks; each method gets the bean of the row that was tapped.
     */
    public interface OnStoreItemclickListener {
        void onBuyClick(WashShopListBean.BusinessListBean shopBean);

        /**
         * 全部点击事件
         *
         * @param shopBean
         */
        void onAllItemClick(WashShopListBean.BusinessListBean shopBean);

        /**
         * 维修/功能按钮
         *
         * @param shopBean
         */
        void onFeatureClick(WashShopListBean.BusinessListBean shopBean);
    }
}
