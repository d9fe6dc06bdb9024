/*
 * Fills the info card for one gold technician on a map and gives each technician's map position.
 * build stores the activity and both lists, but getCount, getLatLng and instantiateItem read only
 * the technician list. instantiateItem fills a card with name, grade title, work age, signature,
 * rating, order count, distance and up to five brand tags. Unlike the shop adapter, every call
 * inflates a new card and holder. Tapping a card opens GoldTechDetailActivity with a new
 * GoldTechnicianDetailFragment for that technician's id.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.technician.view.GoldTechDetailActivity;
import com.jallalor.bid.activity.service.technician.view.GoldTechnicianDetailFragment;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.helper.TechnianGrade;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.cly.sdk.bean.service.GoldShopsModel;

import java.util.LinkedList;
import java.util.List;

public class GoldTechnicianMapAdapter {
    private BaseActivity activity;
    private List<GoldShopsModel> listGoldShops;
    /**
     * May be null; only getCount and getLatLng guard against that.
     */
    private List<GoldTechnicianModel> listGoldTechnician;

    private GoldTechnicianMapAdapter(BaseActivity activity, List<GoldShopsModel> listGoldShops, List<GoldTechnicianModel> listGoldTechnician) {
        this.activity = activity;
        this.listGoldShops = listGoldShops;
        this.listGoldTechnician = listGoldTechnician;
    }

    public static GoldTechnicianMapAdapter build(BaseActivity activity, List<GoldShopsModel> listGoldShops, List<GoldTechnicianModel> listGoldTechnician) {
        return new GoldTechnicianMapAdapter(activity, listGoldShops, listGoldTechnician);
    }

    /**
     * Reads gps as "lat,lng" ("30.5,114.3" gives LatLng(30.5, 114.3)). An empty list, a bad
     * position or a malformed string yields null, because any exception is caught and printed.
     */
    public LatLng getLatLng(int position) {
        LatLng location = null;
        try {
            if (listGoldTechnician != null && listGoldTechnician.size() > 0) {
                location = new LatLng(Double.parseDouble(listGoldTechnician.get(position).getGps().split(",")[0]), Double.parseDouble(listGoldTechnician.get(position).getGps().split(",")[1]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return location;
    }

    public int getCount() {
        return listGoldTechnician == null ? 0 : listGoldTechnician.size();
    }

    @SuppressLint({"InflateParams", "SetTextI18n"})
    public View instantiateItem(@NonNull ViewGroup container, final int position, LinkedList<View> views) {
        final GoldTechnicianModel data = listGoldTechnician.get(position);
        // The card is built new each time, and its holder is never stored as a tag.
        View view = activity.getLayoutInflater().inflate(R.layout.map_item_gold_technician, null);
        ViewHolderTechnician viewHolder = new ViewHolderTechnician(view);
        String emptyHalf = activity.getString(R.string.empty_half);
        String emptyOne = activity.getString(R.string.empty_one);


        CommonUtils.showShopsHeadIcon(data.getHeaderImage(), activity, 4, viewHolder.mImgUser);
        viewHolder.mTvUserName.setText(data.getNickName());
        // gradeToEum, called on GRADE_0, maps the grade string to a TechnianGrade, and the
        // returned constant's description becomes the title.
        TechnianGrade grade = TechnianGrade.GRADE_0.gradeToEum(data.getGrade());
        viewHolder.mTvTitle.setText(grade.getGradeDesc());
        // A repair age of 3 gives emptyHalf followed by "3岁工龄".
        String age = emptyHalf + data.getRepairAge() + "岁工龄";
        viewHolder.mTvAge.setText(age);
        viewHolder.mTvDesc.setText("技师签名：" + data.getAutograph());
        String startCount = data.getEcaluateLevel();
        viewHolder.mRatingBar.setStarCount(5);
        // A null or empty rating shows no stars; non-numeric text still throws.
        viewHolder.mRatingBar.setStar(TextUtils.isEmpty(startCount) ? 0f : Float.parseFloat(startCount));
        // Shows the raw rating string, blank when the rating is empty.
        viewHolder.mTvScore.setText(startCount);
        String attriOrder = "总订单" + emptyOne + "<font color='#28ab8f'>" + data.getCount() + "</font>";
        viewHolder.mTvOrderCount.setText(Html.fromHtml(attriOrder));
        if (!TextUtils.isEmpty(data.getDistance())) {
            viewHolder.mTvDistance.setText(data.getDistance() + "KM");
        } else {
            viewHolder.mTvDistance.setText("");
        }
        //品牌
        viewHolder.mLayoutFlow.removeAllViews();
        // An empty brand leaves the cleared flow layout with no tags; more than five brands
        // collapse to four plus the ellipsis, as in the shop card.
        if (!TextUtils.isEmpty(data.getBrand())) {
            String[] arrayScopes = data.getBrand().split(",");
            int scopeCount = arrayScopes.length;
            if (arrayScopes.length > 5) {
                arrayScopes[4] = "······";
                scopeCount = 5;
            }
            for (int i = 0; i < scopeCount; i++) {
                TextView textView = (TextView) activity.getLayoutInflater().inflate(R.layout.item_wash_shop_scope, viewHolder.mLayoutFlow, false);
                textView.setText(arrayScopes[i]);
                viewHolder.mLayoutFlow.addView(textView);
            }
        }
        // The listener captures data, so a tap uses the technician that was bound when the card
        // was filled.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoldTechnicianDetailFragment fragment = new GoldTechnicianDetailFragment();
                GoldTechDetailActivity.launch(activity, fragment, data.getId());
            }
        });
        return view;
    }

    class ViewHolderTechnician {
        @BindView(R.id.imgUser)
        ImageView mImgUser;
        @BindView(R.id.tvUserName)
        TextView mTvUserName;
        @BindView(R.id.tvTitle)
        TextView mTvTitle;
        @BindView(R.id.tvAge)
        TextView mTvAge;
        @BindView(R.id.ratingBar)
        RatingBar mRatingBar;
        @BindView(R.id.tvScore)
        TextView mTvScore;
        @BindView(R.id.tvOrderCount)
        TextView mTvOrderCount;
        @BindView(R.id.tvDesc)
        TextView mTvDesc;
        @BindView(R.id.layoutFlow)
        FlowLayout mLayoutFlow;
        @BindView(R.id.layoutDatas)
        LinearLayout mLayoutDatas;
        @BindView(R.id.tv_distance)
        TextView mTvDistance;

        ViewHolderTechnician(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns the grade string from the list, with no null or range check.
     */
    public String getGoldTechnicianCategory(int position) {
        return listGoldTechnician.get(position).getGrade();
    }
}
