/*
 * Fills the info card shown for one gold shop on a map and gives each shop's map position. build
 * wraps an activity and the shop list. Callers read getCount and getLatLng to place shops, then
 * call instantiateItem to fill a card for one position, reusing a view from the caller's
 * LinkedList when one is offered. Each card carries its holder as the view's tag, so a recycled
 * view keeps its bound children. Tapping a card launches GoldStoreActivity for the shop at that
 * position.
 */
package com.jallalor.bid.adapter.map;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.cly.sdk.bean.service.GoldShopsModel;

import java.util.LinkedList;
import java.util.List;

public class GoldShopMapAdapter {

    private BaseActivity activity;
    /**
     * May be null: getCount treats that as zero, but getGoldShopsCategory and instantiateItem
     * index it without a check.
     */
    private List<GoldShopsModel> listGoldShops;

    private GoldShopMapAdapter(BaseActivity activity, List<GoldShopsModel> listGoldShops) {
        this.activity = activity;
        this.listGoldShops = listGoldShops;
    }

    public static GoldShopMapAdapter build(BaseActivity activity, List<GoldShopsModel> listGoldShops) {
        return new GoldShopMapAdapter(activity, listGoldShops);
    }

    public int getCount() {
        return listGoldShops == null ? 0 : listGoldShops.size();
    }

    /**
     * Parses gps as "lat,lng", so "30.5,114.3" gives LatLng(30.5, 114.3). An empty list returns
     * null. A bad position, a missing comma or non-numeric text also returns null, because every
     * exception is caught and only printed.
     */
    public LatLng getLatLng(int position) {
        LatLng location = null;
        try {
            if (listGoldShops != null && listGoldShops.size() > 0) {
                location = new LatLng(Double.parseDouble(listGoldShops.get(position).getGps().split(",")[0]), Double.parseDouble(listGoldShops.get(position).getGps().split(",")[1]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return location;
    }

    public String getGoldShopsCategory(int position) {
        return listGoldShops.get(position).getCategory();
    }

    @SuppressLint({"InflateParams", "SetTextI18n"})
    public View instantiateItem(@NonNull ViewGroup container, final int position, LinkedList<View> views) {
        View view;
        final GoldShopsModel data = listGoldShops.get(position);
        ViewHolderGoldShops viewHolder;
        // An empty views list means there is nothing to recycle, so a new card is inflated and its
        // holder is stored as the tag. Otherwise the first offered view is removed from the list,
        // and its tag must be a ViewHolderGoldShops set by an earlier call.
        if (views.size() == 0) {
            view = activity.getLayoutInflater().inflate(R.layout.map_item_gold_store, null);
            viewHolder = new ViewHolderGoldShops(view);
            view.setTag(viewHolder);
        } else {
            view = views.removeFirst();
            viewHolder = (ViewHolderGoldShops) view.getTag();
        }
        String emptyHalf = activity.getString(R.string.empty_half);
        String emptyOne = activity.getString(R.string.empty_one);
        // Joins age, level description and the shop-level label, each separated by the empty_half
        // string.
        String attris = data.getFans_age() + "岁" + emptyHalf + data.getLevelDesc() + emptyHalf + LogicUtils.getShopsCategoryStateGoldShops(activity, data.getShop_level());
        CommonUtils.showShopsHeadIcon(data.getHeader_image(), activity, 7, viewHolder.mIvIconMS);

        // An empty category hides the badge with GONE, so a recycled card never shows the previous
        // shop's badge.
        if (!TextUtils.isEmpty(data.getCategory())) {
            viewHolder.mTvShopsItemMS.setVisibility(View.VISIBLE);
            viewHolder.mTvShopsItemMS.setText(LogicUtils.getShopsGoldShops(activity, data.getCategory()));
        } else {
            viewHolder.mTvShopsItemMS.setVisibility(View.GONE);
        }
        viewHolder.mTvStoreName.setText(data.getAbbreviation());
        viewHolder.mTvStoreAttris.setText(attris);
        viewHolder.mTvAdress.setText(data.getAddress());
        String startCount = data.getEvaluate_level();

        viewHolder.mRatingBar.setStarCount(5);
        // A null or empty evaluate level shows no stars; otherwise the string is parsed directly,
        // so a non-numeric value throws here and fails the whole item.
        viewHolder.mRatingBar.setStar(TextUtils.isEmpty(startCount) ? 0f : Float.parseFloat(startCount));

        // Shows the raw rating string, so an empty rating leaves this blank while the bar above
        // shows zero stars.
        viewHolder.mTvScore.setText(startCount);
        // Html.fromHtml renders the order count in the font colour, with emptyOne between it and
        // the label.
        String attriOrder = "总订单" + emptyOne + "<font color='#28ab8f'>" + data.getCount() + "</font>";
        viewHolder.mTvOrderCount.setText(Html.fromHtml(attriOrder));

        if (!TextUtils.isEmpty(data.getDistance())) {
            viewHolder.mTvDistance.setText(data.getDistance() + "KM");
        } else {
            // Set to empty explicitly so that a recycled card does not keep an old distance.
            viewHolder.mTvDistance.setText("");
        }
        // service scopes, at most five tags with the fifth as an ellipsis
        viewHolder.mLayoutFlow.removeAllViews();
        // A null or empty scope gives no tags.
        String[] arrayScopes = TextUtils.isEmpty(data.getScope()) ? new String[0] : data.getScope().split(",");
        int scopeCount = arrayScopes.length;
        // With seven scopes, indices 0 to 3 stay, index 4 becomes the ellipsis and 5 and 6 are
        // dropped, giving five tags; five or fewer scopes are shown unchanged.
        if (arrayScopes.length > 5) {
            arrayScopes[4] = "······";
            scopeCount = 5;
        }
        for (int i = 0; i < scopeCount; i++) {
            // Inflating with the flow layout as parent but attachToRoot false gives each tag
            // matching layout params without adding it before addView.
            TextView textView = (TextView) activity.getLayoutInflater().inflate(R.layout.item_wash_shop_scope, viewHolder.mLayoutFlow, false);
            textView.setText(arrayScopes[i]);
            viewHolder.mLayoutFlow.addView(textView);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is read when the card is tapped, not when it was filled, so the id
                // comes from whichever shop holds this position at that moment.
                GoldStoreActivity.launch(activity, listGoldShops.get(position).getId() + "");
            }
        });
        return view;
    }

    /**
     * Holds a card's child views; the constructor fills the annotated fields from the view through
     * ButterKnife.
     */
    class ViewHolderGoldShops {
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

        ViewHolderGoldShops(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
