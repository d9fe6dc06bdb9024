/*
 * ListView adapter for payment options. Each PayWay is shown as an item_pay_way row with its icon,
 * its name, and a check image that follows isCheck. The holder's fields are filled by Butter Knife
 * when a row is first inflated, and the holder is then reused through the view's tag.
 */
package com.jallalor.bid.adapter.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.cly.sdk.bean.pay.PayWay;

import java.util.List;

public class PayListAdapter extends MBaseAdapter<PayWay, ListView> {
    public PayListAdapter(Context context, List<PayWay> list) {
        super(context, list);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        if (view == null) {
            // Inflated with no parent, which the InflateParams suppression covers. A holder is
            // created once for each new row and stored in its tag.
            view = mInflater.inflate(R.layout.item_pay_way, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        PayWay payWay = getItem(i);
        viewHolder.mIvPayIcon.setImageResource(payWay.getIcon());
        viewHolder.mPayName.setText(payWay.getName());
        // Both images are set explicitly so that a recycled row never keeps the check state of
        // another option.
        if (payWay.isCheck()) {
            viewHolder.mIvCheck.setImageResource(R.drawable.pay_choose);
        } else {
            viewHolder.mIvCheck.setImageResource(R.drawable.pay_choose_not);
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.ivPayIcon)
        ImageView mIvPayIcon;
        @BindView(R.id.payName)
        TextView mPayName;
        @BindView(R.id.ivCheck)
        ImageView mIvCheck;

        ViewHolder(View view) {
            // Fills the three annotated fields from view through the matching ViewBinder.
            ButterKnife.bind(this, view);
        }
    }
}
