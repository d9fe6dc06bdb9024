/*
 * Fills gold-store rows for a quick adapter with the same item_gold_store layout and fill steps as
 * the home list, but with no no-data or placeholder rows and no click handling. BaseQuickAdapter
 * inflates each row and calls convert with a holder and the row's model. convert looks up the
 * children by id and sets text, visibility and tags in both branches, so a recycled row keeps none
 * of the prior store's shown values.
 */
package com.jallalor.bid.adapter.goldstore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.cly.sdk.bean.service.GoldShopsModel;

import java.util.List;

public class GoldStoreListSearchAdapter extends BaseQuickAdapter<GoldShopsModel, BaseViewHolder> {


    /**
     * Used only to inflate the scope tags; row views come from the base adapter.
     */
    private LayoutInflater mInflater;

    public GoldStoreListSearchAdapter(Context context, @Nullable List<GoldShopsModel> data) {
        // The base class inflates item_gold_store for every row, so each id looked up in convert
        // must exist in it.
        super(R.layout.item_gold_store, data);
        mInflater = LayoutInflater.from(context);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, GoldShopsModel item) {
        ImageView ivIcon = helper.getView(R.id.ivIconMS);
        TextView tvShopsItem = helper.getView(R.id.tvShopsItemMS);
        TextView tvStoreName = helper.getView(R.id.tv_store_name);
        TextView tvStoreAttris = helper.getView(R.id.tv_store_attris);
        TextView tvAdress = helper.getView(R.id.tv_adress);
        RatingBar mRatingBar = helper.getView(R.id.ratingBar);
        TextView mTvScore = helper.getView(R.id.tv_score);
        TextView mTvOrderCount = helper.getView(R.id.tv_order_count);
        TextView mTvDistance = helper.getView(R.id.tv_distance);
        FlowLayout mLayoutFlow = helper.getView(R.id.layoutFlow);

        String empty = mContext.getString(R.string.empty_half);
        mContext.getString(R.string.empty_one);
        // Same attribute line as the home list: age with "岁", level description and shop-level
        // text, joined by the spacer string.
        String male = item.getFans_age() + "岁" + empty + item.getLevelDesc() + empty + LogicUtils.getShopsCategoryStateGoldShops(mContext, item.getShop_level());


        CommonUtils.showShopsHeadIcon(item.getHeader_image(), mContext,7, ivIcon);
        //金店分类
        if(!TextUtils.isEmpty(item.getCategory())){
            tvShopsItem.setVisibility(View.VISIBLE);
            tvShopsItem.setText(LogicUtils.getShopsGoldShops(mContext,item.getCategory()));
        }else{
            tvShopsItem.setVisibility(View.GONE);
        }
        tvStoreName.setText(item.getAbbreviation());
        tvStoreAttris.setText(male);
        tvAdress.setText(item.getAddress());
        String score = item.getEvaluate_level();
        mRatingBar.setStarCount(5);
        // A shop with no score shows no stars; otherwise the score must parse as a float, and a
        // non-numeric value throws and the row is not drawn.
        mRatingBar.setStar(TextUtils.isEmpty(score) ? 0f : Float.parseFloat(score));
        mTvScore.setText(score);
        // A distance of "1.2" shows "1.2KM"; no distance clears the text.
        if(!TextUtils.isEmpty(item.getDistance())){
            mTvDistance.setText(item.getDistance() + "KM");
        }else{
            mTvDistance.setText("");
        }

        mLayoutFlow.removeAllViews();
        //动态增加经营范围标签，最多显示5个
        if (!TextUtils.isEmpty(item.getScope())) {
            // With more than five scopes only the first four show, followed by the ellipsis tag:
            // "a,b,c,d,e,f" gives a, b, c, d, ······.
            String[] scopes = item.getScope().split(",");
            int num = scopes.length;
            if (num > 0) {
                if (scopes.length > 5) {
                    scopes[4] = "······";
                    num = 5;
                }
                for (int j = 0; j < num; j++) {
                    // attachToRoot is false so the tag gets the flow layout's params and is added
                    // once, by addView.
                    TextView textView = (TextView) mInflater.inflate(R.layout.item_wash_shop_scope, mLayoutFlow, false);
                    textView.setText(scopes[j]);
                    mLayoutFlow.addView(textView);
                }
            }
        }

    }
}
