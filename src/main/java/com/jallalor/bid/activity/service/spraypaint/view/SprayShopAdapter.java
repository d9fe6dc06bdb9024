/*
 * Binds spray-paint shop entries to ListView rows, drawing each position as a no-data row, a blank
 * placeholder row or a full shop card with name, rating, scope chips, prices, icon, bulletin and
 * feature strip. Full cards reuse a recycled LinearLayout together with the ViewHolder stored in
 * its tag. Each bind rewrites or clears the card's fields so a recycled row does not show the
 * previous shop's values. Buy, whole-row and feature taps all go to one listener set through
 * setOnItemClickListener, and checkEmptyData pads a short list with blank shops before refreshing.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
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
import com.jallalor.cly.sdk.bean.spray.MetalBusinessListResp;

import java.util.List;

public class SprayShopAdapter extends MBaseAdapter<MetalBusinessListResp.SprayShop, ListView> {

    protected LayoutInflater mInflater;

    public SprayShopAdapter(Context context, List<MetalBusinessListResp.SprayShop> list) {
        super(context, list);
        // The inflater is built once here and reused for every row, placeholder and scope chip
        // inflated in getView.
        mInflater = LayoutInflater.from(context);
    }


    @SuppressLint({"InflateParams", "SetTextI18n"})
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The item's id chooses the row kind: "-1" gives the no-data view, a null or empty id
        // gives a blank placeholder row, and any other id gives a full shop card.
        final MetalBusinessListResp.SprayShop shop = getItem(position);
        ViewHolder holder;
        //暂无数据
        if ("-1".equals(shop.getId())) {
            // The context is cast to Activity to size this view, so the adapter must be built with
            // an Activity context whenever a "-1" item can appear.
            View emptyView = mInflater.inflate(R.layout.include_nodata_maintain, null);

            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getEmptyLayoutHeight((Activity) context));
            RelativeLayout ral =emptyView.findViewById(R.id.ralNoDataFra);
            TextView tvNoData = emptyView.findViewById(R.id.tcNoDataFra);

            ral.setVisibility(View.VISIBLE);
            ral.setLayoutParams(params);
            return emptyView;

        }

        if(TextUtils.isEmpty(shop.getId())){
            return mInflater.inflate(R.layout.adapter_wash_service_stores_empty, null);
        }

        // Only a LinearLayout is reused and its tag read as a ViewHolder; anything else, including
        // a null convertView, leads to inflating a new card and caching all its child lookups
        // once.
        if (convertView != null && convertView instanceof LinearLayout) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.spray_adapter_item_shop, null);
            holder.ratingBar = convertView.findViewById(R.id.ratingBar);
            holder.flMS = convertView.findViewById(R.id.flMS);
            holder.tvNameItemMS = convertView.findViewById(R.id.tvNameItemMS);
            holder.tvAgeItemMS = convertView.findViewById(R.id.tvAgeItemMS);
            holder.tvCategoryItemMS = convertView.findViewById(R.id.tvCategoryItemMS);
            holder.tvAgeExplainItemMS = convertView.findViewById(R.id.tvAgeExplainItemMS);
            holder.tvGradeItemMS = convertView.findViewById(R.id.tvGradeItemMS);
            holder.tvRateValueItemMS = convertView.findViewById(R.id.tvRateValueItemMS);
            holder.tvAddressItemMS = convertView.findViewById(R.id.tvAddressItemMS);
            holder.tvDistanceItemMS = convertView.findViewById(R.id.tvDistanceItemMS);
            holder.ivIconMS = convertView.findViewById(R.id.ivIconMS);
            holder.tvShopsItemMS = convertView.findViewById(R.id.tvShopsItemMS);
            holder.linearNotifyR = convertView.findViewById(R.id.linearNotifyR);
            holder.tvHotName = convertView.findViewById(R.id.tvHotName);
            holder.tvFeatureMaintain = convertView.findViewById(R.id.tvFeatureMaintain);
            holder.linearFeatureMaintain = convertView.findViewById(R.id.linearFeatureMaintain);
            holder.linearMS = convertView.findViewById(R.id.linearMS);
            holder.btnBuy = convertView.findViewById(R.id.btn_buy);
            holder.tvOrg = convertView.findViewById(R.id.tvOrg);
            holder.tvReal = convertView.findViewById(R.id.tvReal);
            convertView.setTag(holder);
        }
        // The row is made visible again first because the empty-id branch below hides it, and a
        // row hidden that way can be recycled for a real shop.
        holder.linearMS.setVisibility(View.VISIBLE);
        if (com.jallalor.common.utils.TextUtils.isEmpty(shop.getId())) {
            holder.linearMS.setVisibility(View.INVISIBLE);
            return convertView;
        }
        holder.tvNameItemMS.setText(shop.getCompany());
        if (!com.jallalor.common.utils.TextUtils.isEmpty(shop.getCategory())) {
            holder.tvShopsItemMS.setVisibility(View.VISIBLE);
            holder.tvShopsItemMS.setText(LogicUtils.getShopsGoldShops(context, shop.getCategory()));
        } else {
            holder.tvShopsItemMS.setVisibility(View.GONE);
        }
        // A missing fans age still shows a count, for example "0" followed by the age-unit string,
        // instead of leaving the previous row's text.
        if (!com.jallalor.common.utils.TextUtils.isEmpty(shop.getFansAge())) {
            holder.tvAgeItemMS.setText(shop.getFansAge() + context.getString(R.string.tv_age_unit));
        } else {
            holder.tvAgeItemMS.setText("0" + context.getString(R.string.tv_age_unit));
        }
        // The level is mapped to display text by LogicUtils, and when there is none the
        // third-category string resource is used, so the view always gets a value.
        if (!com.jallalor.common.utils.TextUtils.isEmpty(shop.getLevel())) {
            holder.tvCategoryItemMS.setText(LogicUtils.getCategoryGoldShops(context, shop.getLevel()));
        } else {
            holder.tvCategoryItemMS.setText(context.getString(R.string.bn_category_third_shops));
        }
        // An empty shopLevel clears the text, so a recycled row does not keep the previous shop's.
        if (!com.jallalor.common.utils.TextUtils.isEmpty(shop.getShopLevel())) {
            holder.tvAgeExplainItemMS.setText(LogicUtils.getShopsCategoryStateGoldShops(context, shop.getShopLevel()));
        } else {
            holder.tvAgeExplainItemMS.setText("");
        }
        // The star count is set on every bind before the star value.
        holder.ratingBar.setStarCount(5);
        // A null or empty rating shows no stars; non-numeric text still throws.
        holder.ratingBar.setStar(TextUtils.isEmpty(shop.getEvaluateLevel()) ? 0f : Float.parseFloat(shop.getEvaluateLevel()));
        // The grade text shows the raw evaluateLevel string, while the star bar above gets it
        // parsed as a float.
        holder.tvGradeItemMS.setText(shop.getEvaluateLevel());
        if (!com.jallalor.common.utils.TextUtils.isEmpty(shop.getAddress())) {
            holder.tvAddressItemMS.setText(shop.getAddress());
        } else {
            holder.tvAddressItemMS.setText("");
        }
        if (!com.jallalor.common.utils.TextUtils.isEmpty(shop.getDistance())) {
            holder.tvDistanceItemMS.setText(shop.getDistance() + context.getString(R.string.unit_km1));
        } else {
            holder.tvDistanceItemMS.setText("");
        }

        // Scope chips are capped at five: with five or more entries the fifth is replaced by an
        // ellipsis, e.g. "a,b,c,d,e,f" shows a, b, c, d and the ellipsis. Old chips are cleared
        // first, so a recycled row with an empty scope shows none.
        holder.flMS.removeAllViews();
        if (!com.jallalor.common.utils.TextUtils.isEmpty(shop.getScope())) {
            String[] array = shop.getScope().split(",");
            int itemLength;
            int length = array.length;
            if (array.length >= 5) {
                array[4] = "······";
                itemLength = 5;
            } else {
                itemLength = length;
            }
            for (int i = 0; i < itemLength; i++) {
                TextView item = (TextView) mInflater.inflate(R.layout.item_wash_shop_scope, holder.flMS, false);
                item.setText(array[i]);
                holder.flMS.addView(item);
            }
        }
        // A missing original price becomes "0.0", so the struck-out label still reads "¥0.0" and
        // is not left blank.
        String org = shop.getTotalOriginalPrice();
        if (org == null) {
            org = "0.0";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder("¥" + org);
        // The strikethrough spans the whole text including the currency sign, for example "¥128"
        // is struck from index 0 to 4.
        builder.setSpan(new StrikethroughSpan(), 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        holder.tvOrg.setText(builder);
        // The current price gets the same currency prefix but no span, so it reads as the price to
        // pay beside the struck-out original.
        holder.tvReal.setText("¥" + shop.getTotalCurrentPrice());

        // The header image is loaded into the card's icon, with a dimension resource converted to
        // whole pixels passed along.
        CommonUtils.showShopsHeadIcon(shop.getHeaderImage(), context, context.getResources().getDimensionPixelOffset(R.dimen.radius_bottom_maintian), holder.ivIconMS);

        // Listeners are set again on every bind so they capture the shop now shown, not the one
        // the recycled row held before.
        holder.btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read when the tap happens, so a listener set after rows
                // were bound still gets taps, and taps are ignored while it is null.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onBuyClick(shop);
                }
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onAllItemClick(shop);
                }
            }
        });

        //公告栏
        if (!TextUtils.isEmpty(shop.getBulletin())) {
            holder.linearNotifyR.setVisibility(View.VISIBLE);
            holder.tvHotName.setText(shop.getBulletin());
        } else {
            holder.linearNotifyR.setVisibility(View.GONE);
        }
        // The feature strip is hidden when the item has no feature, and its tap listener is
        // attached only when the strip is shown.
        if (TextUtils.isEmpty(list.get(position).getFeature())) {
            holder.linearFeatureMaintain.setVisibility(View.GONE);
        } else {
            holder.linearFeatureMaintain.setVisibility(View.VISIBLE);
            holder.tvFeatureMaintain.setText(list.get(position).getFeature());
            holder.linearFeatureMaintain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onFeatureClick(shop);
                    }
                }
            });
        }


        return convertView;
    }

    /**
     * Holds the child views found in one inflated shop card; getView stores it as the row's tag so
     * a reused card skips the findViewById lookups.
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
        private ImageView ivIconMS;
        private TextView tvShopsItemMS;
        private LinearLayout linearNotifyR;
        private TextView tvHotName;
        private TextView tvFeatureMaintain;
        private LinearLayout linearFeatureMaintain;
        private LinearLayout linearMS;
        private TextView btnBuy;
        private TextView tvOrg;
        private TextView tvReal;
    }

    /**
     * Receives the three kinds of tap from a shop card, each with the shop that row was bound to
     * at the time.
     */
    public interface OnItemClickListener {
        void onFeatureClick(MetalBusinessListResp.SprayShop shop);

        void onBuyClick(MetalBusinessListResp.SprayShop shop);

        void onAllItemClick(MetalBusinessListResp.SprayShop shop);
    }

    /**
     * Stays null until setOnItemClickListener is called, and while it is null every tap on a card
     * does nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * Replaces any earlier listener, and rows that are already bound use the new one, because
     * their click handlers read this field at tap time.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    /**
     * No view types are added here, so the no-data, placeholder and card rows are told apart in
     * getView by the item id and the LinearLayout check.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    // Pads the list with blank placeholder shops up to four rows
    public void checkEmptyData() {
        // For example, a list of 2 shops gets 2 blank entries to reach 4 rows, while an empty list
        // or one with 4 or more entries gets none; the refresh below runs in every case.
        boolean isEmpty = list.size() == 1 &&"-1".equals(list.get(0).getId());
        boolean isLessThanPage = list.size() > 0 && list.size() < 4;
        if (isEmpty || isLessThanPage) {
            int createSize = 4 - list.size() ;
            createEmptyList(createSize);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends maxSize shops built with the no-argument constructor, and a zero or negative maxSize
     * adds nothing.
     */
    public void createEmptyList(int maxSize) {
        for (int i = 0; i < maxSize; i++) {
            list.add(new MetalBusinessListResp.SprayShop());
        }
    }
}
