/*
 * Turns SelfDetectPileBean entries into list rows showing agency name, address, distance, a
 * favourite toggle and a navigation button, padded with placeholders to at least three rows.
 * getView chooses each row's kind from getAgency. "-1" yields a no-data view with its message set,
 * and an empty agency yields a blank placeholder. Anything else fills a recycled ViewHolder. Both
 * buttons report to one OnItemClickListener, passing the model at the tapped position.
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

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.bid.widget.drop.util.DensityUtil;
import com.jallalor.cly.sdk.bean.detection.SelfDetectPileBean;

import java.util.List;

public class JbtDetectionAdapter extends MBaseAdapter<SelfDetectPileBean, ListView> {

    public JbtDetectionAdapter(Context context, List<SelfDetectPileBean> list) {
        super(context, list);
    }

    /**
     * Applies the same padding rule as the shop list, keyed on agency: 1 or 2 rows are padded to
     * 3, and a lone "-1" sentinel gets 2 blanks. Lists of 0 or 3+ rows stay unchanged.
     * notifyDataSetChanged runs in every case, and list must not be null.
     */
    public void checkEmptyData() {
        boolean isEmptyOnly = list.size() == 1 && "-1".equals(list.get(0).getAgency());
        boolean isDataLess = list.size() > 0 && list.size() < 3;
        if (isEmptyOnly || isDataLess) {
            int hasData = list.size();
            createEmptyList(3 - hasData);
        }
        notifyDataSetChanged();
    }


    /**
     * Blank beans are drawn as placeholders whenever their agency reads empty. A zero or negative
     * number adds nothing.
     */
    public void createEmptyList(int number) {
        for (int i = 0; i < number; i++) {
            list.add(new SelfDetectPileBean());
        }
    }

    @SuppressLint({"InflateParams", "SetTextI18n"})
    @Override
    public View getView(final int position, View item, ViewGroup parent) {
        SelfDetectPileBean mDetectionBean = getItem(position);

        // The sentinel row is inflated fresh for each call, filled with the nodata_shops_maintain
        // text and sized to full width with DensityUtil.getEmptyLayoutHeight. context must be an
        // Activity for the cast.
        if ("-1".equals(mDetectionBean.getAgency())) {
            View inflate = mInflater.inflate(R.layout.include_nodata_maintain, null);
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    DensityUtil.getEmptyLayoutHeight((Activity) context));
            RelativeLayout rl = (RelativeLayout) inflate.findViewById(R.id.ralNoDataFra);
            TextView tv = (TextView) inflate.findViewById(R.id.tcNoDataFra);
            tv.setText(context.getString(R.string.nodata_shops_maintain));
            rl.setVisibility(View.VISIBLE);
            rl.setLayoutParams(param);
            return inflate;
        } else {
            if (TextUtils.isEmpty(mDetectionBean.getAgency())) {
                item = mInflater.inflate(R.layout.adapter_wash_service_stores_empty, null);
                return item;
            }
        }
        ViewHolder viewHolder;
        // Only a recycled LinearLayout is reused, with its tag read as a ViewHolder; anything else
        // gets a new item_jbt_detection view.
        if (item == null || !(item instanceof LinearLayout)) {
            item = mInflater.inflate(R.layout.item_jbt_detection, null);
            viewHolder = new ViewHolder(item);
            item.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) item.getTag();
        }

        viewHolder.mTvCompanyName.setText(mDetectionBean.getAgency());//公司名称
        viewHolder.mTvAdress.setText(mDetectionBean.getAddress());//公司地址
        viewHolder.mTvDistance.setText(mDetectionBean.getDistance() + "KM");//公司距离

        // A collection value of 1 shows the cancel-favourite label; any other value shows the
        // add-favourite label.
        String conllectionText = mDetectionBean.getCollection() == 1 ? "取消收藏" : "收藏";
        viewHolder.mBtnConllection.setText(conllectionText);//收藏状态
        // Positions ride in the button tags and are resolved against the list at click time, so
        // the callback gets whatever model sits at that index then. Clicks do nothing while no
        // listener is set.
        viewHolder.mBtnConllection.setTag(position);
        viewHolder.mBtnConllection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    int itemPosition = (int) view.getTag();
                    mOnItemClickListener.onCollectionClick(list.get(itemPosition));
                }
            }
        });
        viewHolder.mBtnNavigation.setTag(position);
        viewHolder.mBtnNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int itemPosition = (int) v.getTag();
                    mOnItemClickListener.onNavigationClick(list.get(itemPosition));
                }

            }
        });// 导航
        return item;
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * Only one listener is held, and setting another replaces it.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onCollectionClick(SelfDetectPileBean mBean);

        void onNavigationClick(SelfDetectPileBean mBean);
    }

    /**
     * Holds the views of one item_jbt_detection row, package-private so the binder class in this
     * package can assign them.
     */
    static class ViewHolder {
        @BindView(R.id.imgLogo)
        ImageView mImgLogo;
        @BindView(R.id.tvCompanyName)
        TextView mTvCompanyName;
        @BindView(R.id.tvAdress)
        TextView mTvAdress;
        @BindView(R.id.tvDistance)
        TextView mTvDistance;
        @BindView(R.id.btnConllection)
        TextView mBtnConllection;
        @BindView(R.id.btnNavigation)
        TextView mBtnNavigation;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
