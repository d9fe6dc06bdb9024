/*
 * Shows a centered list dialog of strings and reports the tapped row's position to a listener. A
 * Builder collects the list and the listener, and build passes them to the constructor. Each
 * showDialog call inflates a new view and wires a CommonListDialogAdapter over the same list. It
 * then sizes the window to 80% of the DateNow.px value and shows the dialog.
 */
package com.jallalor.bid.dialog.list;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.helper.recycleview.SpaceItemDecoration;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.utils.CommonUtils;

import java.util.List;

public class CommonListDialogHelper {


    /**
     * Passed by reference to the adapter, so the positions reported to the listener index into
     * this same list.
     */
    private List<String> listValue; //数据源

    private OnItemClickListListener mOnItemClickListListener;

    /**
     * Reassigned on every showDialog call. The touch listener reads this field, so after a second
     * call on the same helper, earlier dialogs' listeners read the newer view.
     */
    private View viewMenu;

    public CommonListDialogHelper(List<String> listValue, OnItemClickListListener onItemClickListListener) {
        this.listValue = listValue;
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
        viewMenu = inflater.inflate(R.layout.dialog_common_list, null);
        dialog.setContentView(viewMenu);
        // Overridden when the window block below calls setCanceledOnTouchOutside(true), which in
        // the platform Dialog also makes the dialog cancelable again; it stays in effect only when
        // the window is null.
        dialog.setCancelable(false);
        RecyclerView recyclerViewPayMethod = (RecyclerView) viewMenu.findViewById(R.id.recyclerDialogCommonList);
        CommonListDialogAdapter commonListDialogAdapter = new CommonListDialogAdapter(R.layout.item_dialog_list_common, listValue);
        recyclerViewPayMethod.setLayoutManager(new LinearLayoutManager(context));
        // Rows are separated by half a dip converted to pixels, for example about 1px at density
        // 2.
        int spacePx = CommonUtils.dip2px(context, 0.5f);
        recyclerViewPayMethod.addItemDecoration(new SpaceItemDecoration(spacePx));
        recyclerViewPayMethod.setAdapter(commonListDialogAdapter);
        commonListDialogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int i) {
                // The dialog is dismissed before the listener receives the adapter position; with
                // a null listener the tap just closes it.
                dialog.dismiss();
                if (mOnItemClickListListener != null) {
                    mOnItemClickListListener.onItemClick(i);
                }
            }
        });
        if (dialog.getWindow() != null && dialog.getWindow().getAttributes() != null) {
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layout = window.getAttributes();
            dialog.setCanceledOnTouchOutside(true);
            int w = DateNow.px((Activity) context);
            //设置对话框宽度
            layout.width = (int) (w * 0.8);
            window.setAttributes(layout);
        }
        viewMenu.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // getTop is the view's offset in its parent, while getY is measured inside the
                // view. On finger-up, a y smaller than that offset dismisses the dialog; for
                // example, top 120 and y 80 dismisses. Returning true consumes every touch that
                // reaches the root view.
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
     * Fields left unset reach the constructor as null.
     */
    public static class Builder {

        private List<String> listValue;

        private OnItemClickListListener mOnItemClickListListener;

        public Builder() {

        }

        /**
         * 内容
         */
        public Builder withContent(List<String> listValue) {
            this.listValue = listValue;
            return this;
        }

        /**
         * 监听
         */
        public Builder withItemListener(OnItemClickListListener mOnItemClickListListener) {
            this.mOnItemClickListListener = mOnItemClickListListener;
            return this;
        }

        public CommonListDialogHelper build() {
            return new CommonListDialogHelper(listValue, mOnItemClickListListener);
        }
    }

    /**
     * Receives the zero-based position of the tapped row.
     */
    public interface OnItemClickListListener {

        void onItemClick(int position);
    }
}
