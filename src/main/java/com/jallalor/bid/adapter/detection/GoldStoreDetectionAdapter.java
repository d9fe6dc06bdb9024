/*
 * Turns a list of GoldShopsModel entries into list rows, padding short lists with placeholders so
 * at least three rows show. getView chooses each row's kind from the model id. An id of "-1"
 * yields a full-height no-data view, and an empty id yields a blank placeholder. Any other id
 * fills a recycled ViewHolder with name, attributes, rating, distance and up to five scope tags.
 * Button and row taps go to the single OnItemClickListener, which receives the model found at the
 * tapped position at click time.
 */
package com.jallalor.bid.adapter.detection;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
import com.jallalor.cly.sdk.bean.service.GoldShopsModel;

import java.util.ArrayList;
import java.util.List;

public class GoldStoreDetectionAdapter extends MBaseAdapter<GoldShopsModel, ListView> {

    public GoldStoreDetectionAdapter(Context context, List<GoldShopsModel> list) {
        super(context, list);
    }

    /**
     * Pads a non-empty list to three rows, then always refreshes the view; list must not be null.
     * One real shop gets 2 blanks added, two shops get 1, and a lone "-1" sentinel gets 2 blanks
     * below it. An empty list, or one with 3 or more entries, is left as is. After padding the
     * size is 3, so a repeat call adds nothing.
     */
    public void checkEmptyData() {
        boolean isEmptyOnly = list.size() == 1 && "-1".equals(list.get(0).getId());
        boolean isDataLess = list.size() > 0 && list.size() < 3;
        if (isEmptyOnly || isDataLess) {
            int hasData = list.size();
            createEmptyList(3 - hasData);
        }
        notifyDataSetChanged();
    }

    private void clearAll() {
        if (list != null)
            list.clear();
    }

    /**
     * Appends without notifying the view, so callers must follow with notifyDataSetChanged or
     * checkEmptyData. Null or empty input is ignored. Blank rows added by an earlier padding stay
     * ahead of the appended items.
     */
    public void addALL(List<GoldShopsModel> machinesBean) {
        if (machinesBean == null || machinesBean.size() == 0) {
            return;
        } else {
            if (this.list == null) {
                this.list = new ArrayList<>();
            }
            list.addAll(machinesBean);
        }
    }

    /**
     * Adds number default-constructed models, which getView draws as blank placeholders as long as
     * their id reads empty. A zero or negative number adds nothing.
     */
    public void createEmptyList(int number) {
        for (int i = 0; i < number; i++) {
            list.add(new GoldShopsModel());
        }
    }

    @SuppressLint({"InflateParams", "SetTextI18n"})
    @Override
    public View getView(final int position, View item, ViewGroup parent) {
        GoldShopsModel mStore = getItem(position);
        // The sentinel row is inflated fresh on every call and sized to full width, with its
        // height taken from DensityUtil.getEmptyLayoutHeight. context must be an Activity here, or
        // the cast throws.
        if ("-1".equals(mStore.getId())) {
            View inflate = mInflater.inflate(R.layout.include_nodata_maintain, null);
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    DensityUtil.getEmptyLayoutHeight((Activity) context));
            RelativeLayout rl = (RelativeLayout) inflate.findViewById(R.id.ralNoDataFra);
            TextView tv = (TextView) inflate.findViewById(R.id.tcNoDataFra);
            rl.setVisibility(View.VISIBLE);
            rl.setLayoutParams(param);
            return inflate;

        } else {
            // A null id counts as empty too. Placeholder rows are inflated fresh each time and
            // never enter the ViewHolder path.
            if (TextUtils.isEmpty(mStore.getId())) {
                item = mInflater.inflate(R.layout.adapter_wash_service_stores_empty, null);
                return item;
            }
        }
        ViewHolder viewHolder;
        // A recycled view is reused only when it is a LinearLayout, and its tag is then taken to
        // hold a ViewHolder. Any other recycled view is replaced by a new item_gold_detection
        // inflation.
        if (item == null || !(item instanceof LinearLayout)) {
            item = mInflater.inflate(R.layout.item_gold_detection, null);
            viewHolder = new ViewHolder(item);
            item.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) item.getTag();
        }
        String empty_1 = context.getString(R.string.empty_half);
        String empty_3 = context.getString(R.string.empty_one);
        String age = mStore.getFans_age() + "岁";//粉丝年龄
        String level = mStore.getLevelDesc();//粉丝级别
        String stateGoldShops = LogicUtils.getShopsCategoryStateGoldShops(context, mStore.getShop_level());// 店铺等级
        // The attribute line reads as age with a 岁 suffix, then fan level, then shop level, with
        // the empty_half spacer between each pair.
        String shopsAttribute = age + empty_1 + level + empty_1 + stateGoldShops;
        CommonUtils.showShopsHeadIcon(mStore.getHeader_image(), context, 7, viewHolder.mIvIconMS);// 头像
        if (!TextUtils.isEmpty(mStore.getCategory())) {
            viewHolder.mTvShopsItemMS.setVisibility(View.VISIBLE);
            String ShopsCategory = LogicUtils.getShopsGoldShops(context, list.get(position).getCategory());// 店铺分类
            viewHolder.mTvShopsItemMS.setText(ShopsCategory);
        } else
            viewHolder.mTvShopsItemMS.setVisibility(View.GONE);
        viewHolder.mTvStoreName.setText(mStore.getAbbreviation());// 店铺名称
        viewHolder.mTvStoreAttris.setText(shopsAttribute);
        viewHolder.mTvAdress.setText(mStore.getAddress());// 地址
        String evaluate_level = mStore.getEvaluate_level();
        viewHolder.mRatingBar.setStarCount(5);
        // A null or empty rating shows no stars; non-numeric text still throws.
        viewHolder.mRatingBar.setStar(TextUtils.isEmpty(evaluate_level) ? 0f : Float.parseFloat(evaluate_level));// ratingBar
        viewHolder.mTvScore.setText(evaluate_level);
        // The distance gets a KM suffix, so "2.5" shows "2.5KM". An empty distance clears the
        // text, so a recycled row does not keep the previous shop's value.
        if (!TextUtils.isEmpty(mStore.getDistance()))
            viewHolder.mTvDistance.setText(mStore.getDistance() + "KM");
        else
            viewHolder.mTvDistance.setText("");//距离
        // Recycled rows still hold the previous shop's tags, so the flow layout is emptied before
        // it is refilled.
        viewHolder.mLayoutFlow.removeAllViews();// 流式布局清空
        String scope = mStore.getScope();// 经营范围
        // scope must be non-null, or split throws; an empty scope still yields one empty tag. More
        // than five parts are cut to five, with the fifth replaced by an ellipsis: "a,b,c,d,e,f,g"
        // shows a, b, c, d and "······".
        String[] scopes = scope.split(",");
        int size = scopes.length;
        if (scopes.length > 5) {
            size = 5;
            scopes[4] = "······";
        }
        for (int i = 0; i < size; i++) {
            TextView mTvScope = (TextView) mInflater.inflate(R.layout.item_wash_shop_scope, viewHolder.mLayoutFlow, false);
            mTvScope.setText(scopes[i]);
            viewHolder.mLayoutFlow.addView(mTvScope);
        }
        // Each tappable view carries its row position in its tag. The handler reads that position
        // back on click and passes the model at that index in the list at that moment. While no
        // listener is set, clicks do nothing.
        viewHolder.mTvNavigation.setTag(position);
        viewHolder.mTvNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int itemPosition = (int) v.getTag();
                    mOnItemClickListener.onNavigationClick(list.get(itemPosition));
                }
            }
        });
        viewHolder.mTvPhone.setTag(position);
        viewHolder.mTvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int itemPosition = (int) v.getTag();
                    mOnItemClickListener.onPhoneClick(list.get(itemPosition));
                }

            }
        });// 电话
        viewHolder.mBtnBuy.setTag(position);
        viewHolder.mBtnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int itemPosition = (int) v.getTag();
                    mOnItemClickListener.onPointmentClick(list.get(itemPosition)); //预约维保
                }

            }
        });// 维修保养
        // The row container uses the same tag scheme and reports onAllItemClick.
        viewHolder.rlGoldDetection.setTag(position);
        viewHolder.rlGoldDetection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int itemPosition = (int) v.getTag();
                    mOnItemClickListener.onAllItemClick(list.get(itemPosition));
                }

            }
        });//item点击事件

        return item;
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * Only one listener is held: each call replaces the previous one, and null turns all four
     * callbacks off.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Callbacks for the four tappable parts of a shop row, each receiving that row's model:
     * navigation, phone, booking button and the row itself.
     */
    public interface OnItemClickListener {
        void onNavigationClick(GoldShopsModel mBean);

        void onPhoneClick(GoldShopsModel mBean);

        void onPointmentClick(GoldShopsModel mBean); //预约维保

        void onAllItemClick(GoldShopsModel mBean);// 整个Item点击事件
    }

    /**
     * Holds the views of one item_gold_detection row. Its fields stay package-private so the
     * binder class in this package can assign them, and the constructor binds them through
     * ButterKnife.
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
        @BindView(R.id.tv_navigation)
        TextView mTvNavigation;
        @BindView(R.id.tv_phone)
        TextView mTvPhone;
        @BindView(R.id.btn_buy)
        TextView mBtnBuy;
        @BindView(R.id.layoutController)
        RelativeLayout mLayoutController;
        @BindView(R.id.rlGoldDetection)
        RelativeLayout rlGoldDetection;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
