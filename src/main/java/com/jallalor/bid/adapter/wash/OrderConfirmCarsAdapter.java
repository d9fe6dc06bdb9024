/*
 * Lists WashCardsBean entries, each row showing the wash type with a selected or unselected icon,
 * the current price, and the original price struck through. A row is inflated only when none is
 * recycled; its ViewHolder constructor fills the three TextViews through ButterKnife and is kept
 * as the view's tag. The icon follows the bean's isSelect value on every bind, so the row shows
 * whatever selection the beans hold when the list refreshes.
 */
package com.jallalor.bid.adapter.wash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.cly.sdk.bean.wash.WashCardsBean;

import java.util.List;

public class OrderConfirmCarsAdapter extends MBaseAdapter<WashCardsBean, ListView> {

    public OrderConfirmCarsAdapter(Context ctx, List<WashCardsBean> list) {
        super(ctx, list);
    }

    @SuppressLint({"InflateParams", "SetTextI18n"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_wash_orderconfirm_cars, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        WashCardsBean data = getItem(position);
        mViewHolder.mCbCar.setText(data.getWashTypeDesc());
        Drawable drawable = null;
        if (!data.isSelect()) {
            drawable = context.getResources().getDrawable(R.drawable.choose_report_not);
        } else {
            drawable = context.getResources().getDrawable(R.drawable.choose_report);
        }
        // setCompoundDrawables draws nothing without bounds, so the drawable is given its minimum
        // size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mViewHolder.mCbCar.setCompoundDrawables(drawable, null, null, null);
        // Prices are appended after ¥ exactly as the bean returns them, e.g. 25 shows as ¥25.
        mViewHolder.mTvPrice.setText("¥" + data.getPrice());
        mViewHolder.mTvVipPrice.setText("¥" + data.getOriginalPrice());
        mViewHolder.mTvVipPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.cb_car)
        TextView mCbCar;
        @BindView(R.id.tv_vip_price)
        TextView mTvVipPrice;
        @BindView(R.id.tv_price)
        TextView mTvPrice;

        ViewHolder(View view) {
            // ButterKnife finds the binder for this holder class and assigns the @BindView fields
            // from view.
            ButterKnife.bind(this, view);
        }
    }
}
