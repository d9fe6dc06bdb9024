/*
 * Binds each address record to a row of the address list. The row shows the contact name, the
 * phone, a default marker and the full address on one line. Taps on the edit icon and on the row
 * body go to a single listener. The listener is read at tap time, so it can be set before or after
 * rows are bound, and with none set, taps do nothing.
 */
package com.jallalor.bid.adapter.address;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.address.AddressBean;

import java.util.List;

public class AddressHomeAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
    private OnAddressItemClickListener mOnAddressItemClickListener;

    public AddressHomeAdapter(@Nullable List<AddressBean> data) {
        super(R.layout.item_address_home, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, final AddressBean item) {
        final TextView tvName = (TextView) helper.getView(R.id.tvName);
        final TextView tvPhone = (TextView) helper.getView(R.id.tvPhone);
        final TextView tvDef = (TextView) helper.getView(R.id.tvDef);
        final TextView tvAddress = (TextView) helper.getView(R.id.tvAddressDetail);

        tvName.setText(item.getLinkman());
        tvPhone.setText(item.getContact());
        // The province, city, region and street are joined with no separator, and only the detail
        // address is set apart by a space.
        tvAddress.setText(item.getProvince() + item.getCity() + item.getRegion() + item.getStreet() + " " + item.getAddress());

        // Only a default state of 1 shows the marker. INVISIBLE hides it but keeps its space in
        // the layout. Both branches are needed because a recycled row may still show the previous
        // item's state.
        if (item.getDefaultState() == 1) {
            tvDef.setVisibility(View.VISIBLE);
        } else {
            tvDef.setVisibility(View.INVISIBLE);
        }

        // New listeners are attached on every bind and capture this item, so a recycled row always
        // reports the item it currently shows.
        helper.getView(R.id.imgAddressEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnAddressItemClickListener) {
                    mOnAddressItemClickListener.onEditClick(item);
                }
            }
        });

        helper.getView(R.id.layoutMain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnAddressItemClickListener) {
                    mOnAddressItemClickListener.onItemClick(item);
                }
            }
        });

    }

    public void setOnAddressItemClickListener(OnAddressItemClickListener onAddressItemClickListener) {
        mOnAddressItemClickListener = onAddressItemClickListener;
    }

    public interface OnAddressItemClickListener {
        void onEditClick(AddressBean addressBean);
        void onItemClick(AddressBean addressBean);
    }


}
