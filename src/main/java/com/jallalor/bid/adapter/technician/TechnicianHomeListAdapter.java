/*
 * Feeds the home screen's technician ListView from a list of GoldTechnicianModel, drawing each
 * entry as one of three views. A model whose nick name is "-1" is a no-data marker and shows a
 * full-height placeholder, and a model with an empty user name shows a blank filler row. Every
 * other model is drawn into a recycled item_gold_technician row whose views are reached through
 * ViewHolder. checkEmptyData pads a short list to six entries with blank models and then refreshes
 * the list, and row clicks go to the OnItemClickListener given to setOnItemClickListener.
 */
package com.jallalor.bid.adapter.technician;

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
import com.jallalor.bid.helper.TechnianGrade;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.widget.drop.util.DensityUtil;

import java.util.List;

public class TechnicianHomeListAdapter extends MBaseAdapter<GoldTechnicianModel, ListView> {
    private OnItemClickListener mOnItemClickListener;

    public TechnicianHomeListAdapter(Context context, List<GoldTechnicianModel> list) {
        super(context, list);
    }


    /**
     * 空数据处理：不足6条时补足空数据Item
     */
    public void checkEmptyData() {
        boolean isNoDataMarker = false;
        final boolean needsPadding;
        // A single "-1" entry is the no-data marker; with one entry the padding test below is also
        // true, so either way five blanks are added.
        if (list.size() == 1 && "-1".equals(list.get(0).getNickName())) {
            isNoDataMarker = true;
        }
        // Example: 2 entries get 4 blanks appended for 6 in total; 0 entries or 6 and more add
        // nothing, so calling this again on a padded list adds nothing.
        if (list.size() > 0 && list.size() < 6) {   // 小于6条时判断加空view
            needsPadding = true;
        } else {
            needsPadding = false;
        }

        if (isNoDataMarker || needsPadding) {  // 补足到6个Item
            createEmptyList(6 - list.size());
        }

        notifyDataSetChanged();
    }

    /**
     * Appends count blank models to the shared list without refreshing it; a count of 0 or less
     * adds none.
     */
    public void createEmptyList(int count) {  //创建空数据  用于界面显示
        for (int i = 0; i < count; i++) {
            list.add(new GoldTechnicianModel());
        }
    }

    @SuppressLint({"InflateParams", "SetTextI18n"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final GoldTechnicianModel entity = getItem(position);


        ViewHolder holder;
        // Each branch but the last inflates a fresh view, so only full technician rows are
        // recycled.
        if ("-1".equals(entity.getNickName())) { // 这个标识 代表无数据
            View emptyView = mInflater.inflate(R.layout.include_nodata_maintain, null);
            // The placeholder is inflated with no parent, so its size is set here: full width and
            // DensityUtil's empty-layout height, which needs context to be an Activity or the cast
            // fails.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.getEmptyLayoutHeight((Activity) context));
            RelativeLayout ll = (RelativeLayout) emptyView.findViewById(R.id.ralNoDataFra);
            ll.setVisibility(View.VISIBLE);
            ll.setLayoutParams(params);
            return emptyView;
        } else if (TextUtils.isEmpty(entity.getUername())) {//空数据Item
            return mInflater.inflate(R.layout.adapter_wash_service_stores_empty, null);
        } else {


            // Only a LinearLayout convertView is reused and its tag read as the ViewHolder; any
            // other view, such as a placeholder, is replaced by a newly inflated row.
            if (convertView != null && convertView instanceof LinearLayout) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = mInflater.inflate(R.layout.item_gold_technician, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }


            // emptyHalf is a spacer put before the work age: for repairAge 5 the age text reads
            // emptyHalf + "5岁工龄".
            String emptyHalf = context.getString(R.string.empty_half);
            context.getString(R.string.empty_one);
            //技师头像
            CommonUtils.showShopsHeadIcon(entity.getHeaderImage(), context, 4, holder.mImgUser);

            //技师名称
            holder.mTvUserName.setText(entity.getNickName());

            //头衔
            TechnianGrade tGrade = TechnianGrade.GRADE_0.gradeToEum(entity.getGrade());
            holder.mTvTitle.setText(tGrade.getGradeDesc());

            //工龄
            StringBuilder sBuilder = new StringBuilder();
            sBuilder.append(emptyHalf);
            sBuilder.append(entity.getRepairAge());
            sBuilder.append("岁工龄");
            holder.mTvAge.setText(sBuilder.toString());

            //技师签名

            holder.mTvDesc.setText("技师签名：" + entity.getAutograph());

            //星星等级   满分5
            String level = entity.getEcaluateLevel();
            holder.mRatingBar.setStarCount(5);
            // A null or empty rating shows no stars; non-numeric text still throws.
            holder.mRatingBar.setStar(TextUtils.isEmpty(level) ? 0f : Float.parseFloat(level));

            // The score shows the raw rating string, so an empty level leaves it blank while the
            // stars show zero.
            holder.mTvScore.setText(level);


            // Distance is set or cleared on every bind so a recycled row never shows the previous
            // technician's value; "3.2" is shown as "3.2KM".
            if (!TextUtils.isEmpty(entity.getDistance())) {

                holder.mTvDistance.setText(entity.getDistance() + "KM");
            }else{
                holder.mTvDistance.setText("");
            }

            //擅长品牌  最多显示5个
            holder.mLayoutFlow.removeAllViews();
            // The tags were removed just above so a recycled row keeps none of its old ones; the
            // brand string is split on commas into one tag view per part.
            if (!TextUtils.isEmpty(entity.getBrand())) {
                String[] tagArray = entity.getBrand().split(",");
                int length = tagArray.length;
                // More than five brands keeps four and turns the fifth slot into an ellipsis:
                // "a,b,c,d,e,f" shows a, b, c, d, ······, while exactly five are all shown.
                if (tagArray.length > 5) {
                    tagArray[4] = "······";
                    length = 5;
                }

                for (int i = 0; i < length; i++) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.item_wash_shop_scope, holder.mLayoutFlow, false);
                    tv.setText(tagArray[i]);
                    holder.mLayoutFlow.addView(tv);
                }

            }

            // Set on every bind, so a recycled view never keeps the previous row's listener.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read at click time, so a listener set after the row was bound
                    // still gets clicks, and with none set the click is ignored.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(entity);
                    }
                }
            });
            return convertView;
        }


    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onClick(GoldTechnicianModel goldTechnicianModel);
    }


    /**
     * Fields are filled by ButterKnife.bind from the row's ids; every id must exist in the
     * inflated row layout or binding fails.
     */
    static class ViewHolder {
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
}
