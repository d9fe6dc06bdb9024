/*
 * Shows a bottom-anchored, full-width dialog listing replaceable maintenance items and reports the
 * tapped row's position. The Builder gathers the item list, a title, the id of the item already
 * chosen and a listener. showDialog inflates a view, sets the title, and passes the list and the
 * id to MaintainServiceMatChooseAdapter, which greys the row whose id matches. Dismissal, touch
 * handling and callback order follow the same steps as CommonListDialogHelper.
 */
package com.jallalor.bid.dialog.maintain;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.helper.recycleview.SpaceItemDecoration;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.cly.sdk.bean.maintain.detail.QueryMaintainDetailsBean;
import com.jallalor.common.utils.TextUtils;

import java.util.List;

/**
 * 保养选配件
 */
public class CommonListMaintainDialogHelper {


    /**
     * Also serves as the adapter's data, so a reported position indexes this list.
     */
    private List<QueryMaintainDetailsBean.DisBean.DmsBean> listValue; //数据源

    private OnItemClickListListener mOnItemClickListListener;

    private String titleName;

    private View viewMenu;

    /**
     * Forwarded to the adapter as its projectId; a row whose id equals it is drawn in grey.
     */
    private int matId; //已选项目的id

    public CommonListMaintainDialogHelper(List<QueryMaintainDetailsBean.DisBean.DmsBean> listValue,
                                   String titleName, int matId,
                                   OnItemClickListListener onItemClickListListener) {
        this.listValue = listValue;
        this.titleName = titleName;
        this.matId = matId;
        this.mOnItemClickListListener = onItemClickListListener;
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressLint("InflateParams")
    public Dialog showDialog(Context context) {
        final Dialog dialog;
        dialog = new PromptDialog(context, R.style.promptDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        viewMenu = inflater.inflate(R.layout.dialog_common_list_maintain, null);

        TextView tvMatNameMaintainDialog = (TextView) viewMenu.findViewById(R.id.tvMatNameMaintainDialog);
        // When TextUtils.isEmpty reports the title empty, a fixed Chinese heading meaning
        // "replaceable products" is shown instead.
        if (!TextUtils.isEmpty(titleName)) {
            tvMatNameMaintainDialog.setText(titleName);
        } else {
            tvMatNameMaintainDialog.setText("可更换产品");
        }
        dialog.setContentView(viewMenu);
        // Overridden by setCanceledOnTouchOutside(true) below, which makes the platform Dialog
        // cancelable again whenever the window exists.
        dialog.setCancelable(false);
        RecyclerView recyclerViewPayMethod = (RecyclerView) viewMenu.findViewById(R.id.recyclerDialogCommonList);
        MaintainServiceMatChooseAdapter commonListDialogAdapter = new MaintainServiceMatChooseAdapter(listValue, matId);
        recyclerViewPayMethod.setLayoutManager(new LinearLayoutManager(context));
        int spacePx = CommonUtils.dip2px(context, 0.5f);
        recyclerViewPayMethod.addItemDecoration(new SpaceItemDecoration(spacePx));
        recyclerViewPayMethod.setAdapter(commonListDialogAdapter);
        commonListDialogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int i) {
                // Dismisses first, then passes the adapter position; with no listener the tap only
                // closes the dialog.
                dialog.dismiss();
                if (mOnItemClickListListener != null) {
                    mOnItemClickListListener.onItemClick(i);
                }
            }
        });
        if (dialog.getWindow() != null && dialog.getWindow().getAttributes() != null) {
            // Anchored to the bottom and given the whole DateNow.px width, with no 80% scaling as
            // in the string list dialog.
            dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;

            Window window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layout = window.getAttributes();
            dialog.setCanceledOnTouchOutside(true);
            //设置对话框宽度
            layout.width = DateNow.px((Activity) context);
            window.setAttributes(layout);
        }
        viewMenu.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // A finger-up whose y, measured inside viewMenu, is less than viewMenu's top
                // offset in its parent dismisses the dialog; for example, top 300 and y 100
                // dismisses. Every touch on the root view is consumed.
                int height = viewMenu.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dialog.dismiss();
                    }
                }
                return true;
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Fields left unset reach the constructor as null, or 0 for matId, so an item whose id is 0
     * would then be drawn as already chosen.
     */
    public static class Builder {

        private List<QueryMaintainDetailsBean.DisBean.DmsBean> listValue;

        private String titleName;

        private OnItemClickListListener mOnItemClickListListener;

        private int matId;

        public Builder() {

        }

        /**
         * 内容
         */
        public Builder withContent(List<QueryMaintainDetailsBean.DisBean.DmsBean> listValue) {
            this.listValue = listValue;
            return this;
        }


        public Builder withTitleName(String titleName) {
            this.titleName = titleName;
            return this;
        }

        /**
         * The id of the already chosen item, compared with each row's getId in the adapter.
         */
        public Builder withMatId(int matId) {
            this.matId = matId;
            return this;
        }

        /**
         * 监听
         */
        public Builder withItemListener(OnItemClickListListener mOnItemClickListListener) {
            this.mOnItemClickListListener = mOnItemClickListListener;
            return this;
        }

        public CommonListMaintainDialogHelper build() {
            return new CommonListMaintainDialogHelper(listValue, titleName, matId, mOnItemClickListListener);
        }
    }

    public interface OnItemClickListListener {

        void onItemClick(int position);
    }
}
