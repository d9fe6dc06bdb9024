/*
 * Lists electronic policy documents, showing each one's name and URL. There are three tap targets:
 * the URL text and two PDF icons. Each one sends the bound ElectronicsPolicyBean to the matching
 * method of OnElectronicsItemClickListener. The listener is checked when the tap happens, not when
 * the row is bound, so it may be set after the list is shown. Without a listener, taps do nothing.
 */
package com.jallalor.bid.adapter.insurance;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.insurance.ElectronicsPolicyBean;

import java.util.List;

public class ElectronicsPolicyAdapter extends BaseQuickAdapter<ElectronicsPolicyBean, BaseViewHolder> {

    public ElectronicsPolicyAdapter(@Nullable List<ElectronicsPolicyBean> data) {
        super(R.layout.item_electronic_policy, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ElectronicsPolicyBean item) {
        // setText returns the holder, so both texts can be set in one chain.
        helper.setText(R.id.tvName, item.getName()).setText(R.id.tvLinkURL, item.getUrl());
        helper.getView(R.id.tvLinkURL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnElectronicsItemClickListener != null) {
                    mOnElectronicsItemClickListener.onURLClick(item);
                }
            }
        });
        helper.getView(R.id.imgPdfLook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnElectronicsItemClickListener != null) {
                    mOnElectronicsItemClickListener.onPDFLookClick(item);
                }
            }
        });
        helper.getView(R.id.imgPdfLoad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnElectronicsItemClickListener != null) {
                    mOnElectronicsItemClickListener.onPDFLoadClick(item);
                }
            }
        });
    }

    /**
     * One method per tap target, and each gets the row's bean.
     */
    public interface OnElectronicsItemClickListener {
        void onURLClick(ElectronicsPolicyBean item);

        void onPDFLookClick(ElectronicsPolicyBean item);

        void onPDFLoadClick(ElectronicsPolicyBean item);
    }

    /**
     * Null until setOnElectronicsItemClickListener is called.
     */
    private OnElectronicsItemClickListener mOnElectronicsItemClickListener;

    public void setOnElectronicsItemClickListener(OnElectronicsItemClickListener listener) {
        this.mOnElectronicsItemClickListener = listener;
    }
}
