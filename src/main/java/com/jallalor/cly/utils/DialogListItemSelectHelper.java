/*
 * Shows a bottom-anchored wheel picker over an Activity and reports the confirmed entry through a
 * callback. Callers get a DialogListItemSelectBuilder from builder(), set the activity, texts,
 * items and listeners, call build(), then call showBottonDialog() on the result. While the dialog
 * is open the activity's own window is dimmed, and its dismiss listener brings it back. The
 * wheel's selection listener writes the shared position field, and the confirm button reads that
 * field to pick the value it hands back.
 */
package com.jallalor.cly.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class DialogListItemSelectHelper {

    /**
     * Filled by the constructor with a copy of the builder's list, so later changes to the
     * caller's list do not reach the wheel; a null list leaves this empty.
     */
    private List<String> items = new ArrayList<>();

    private Activity activity;

    private String title;
    private String description;

    private OnCancleClickListener mOnCancleClickListener;

    private OnConfirmClickListener mOnConfirmClickListener;

    /**
     * Index of the wheel entry currently selected; it starts at 0 to match setCurrentItem(0) and
     * is overwritten only by the wheel's selection listener.
     */
    private int position;

    /**
     * Private so instances are made only through DialogListItemSelectBuilder.build(); the activity
     * must be non-null, since showBottonDialog uses it for inflation, window access and colours.
     */
    private DialogListItemSelectHelper(Activity activity, String title,String description, List<String> items,
                                      OnCancleClickListener onCancleClickListener,
                                      OnConfirmClickListener onConfirmClickListener) {
        this.activity = activity;
        this.title = title;
        this.description = description;
        if (items != null)
            this.items.addAll(items);

        this.mOnCancleClickListener = onCancleClickListener;
        this.mOnConfirmClickListener = onConfirmClickListener;
    }

    public static DialogListItemSelectBuilder builder() {
        return new DialogListItemSelectBuilder();
    }

    /**
     * Window size is set only after dialog.show(), because the AlertDialog window takes its layout
     * parameters from that point; setting them earlier could be overwritten.
     */
    public void showBottonDialog() {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_listitem_select, null);

        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.car_dialog_style).create();
        dialog.show();
        dialog.setContentView(view);

        // Dims the host activity's whole window to 70% opacity while the sheet is up; the same
        // LayoutParams object is reused in the dismiss listener to set it back to 1.0.
        final WindowManager.LayoutParams windowLP = activity.getWindow().getAttributes();

        windowLP.alpha = 0.7f;

        activity.getWindow().setAttributes(windowLP);

        WindowManager m = activity.getWindowManager();

        Window dialogWindow = dialog.getWindow();

        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
        // The sheet is full screen width and 40% of screen height, e.g. a 1080x1920 display gives
        // a 1080x768 window pinned to the bottom.
        p.height = (int) (d.getHeight() * 0.4);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialog.getWindow().setAttributes(p); // 设置生效
        dialog.setCanceledOnTouchOutside(false);// 用户在此activity的边界外对此activity的操作不起反应

        dialog.getWindow().setAttributes(p); // 设置生效

        TextView titleTextView = view.findViewById(R.id.tvDescTitle);

        titleTextView.setText(title);

        TextView descriptionTextView = view.findViewById(R.id.tvDescTitle2);

        descriptionTextView.setText(description);

        view.findViewById(R.id.imgCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        view.findViewById(R.id.imgSelect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list must be non-empty here, because items.get(position) is read with
                // position 0 when the wheel was never moved.
                if (mOnConfirmClickListener != null) {
                    mOnConfirmClickListener.onConfirmClick(position, items.get(position));
                }
                dialog.dismiss();
            }
        });

        WheelView mainWheelView = view.findViewById(R.id.main_wv);

        mainWheelView.setAdapter(new ArrayWheelAdapter(items));
        // Always starts on the first entry; it must stay consistent with the initial value of
        // position, or confirming without scrolling would report a different item.
        mainWheelView.setCurrentItem(0);
        mainWheelView.setDividerColor(ContextCompat.getColor(activity,R.color.color_empty));
        mainWheelView.setTextColorOut(ContextCompat.getColor(activity,com.jallalor.ui.R.color.color_text_little_gray));
        mainWheelView.setTextColorCenter(ContextCompat.getColor(activity,com.jallalor.ui.R.color.color_text_little_black));

        mainWheelView.setTextXOffset(1);  //偏移量
        mainWheelView.setTextSize(20f);
        mainWheelView.setCyclic(false);//关闭循环滚动模式
        // The wheel reports only an index, and it is kept here so the confirm button can look up
        // the matching string later.
        mainWheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                position = index;
            }
        });

        // Registered after show(), so it runs on any dismissal path (cancel image or confirm) and
        // always restores the activity window to full opacity.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                windowLP.alpha = 1.0f;
                activity.getWindow().setAttributes(windowLP);
            }
        });
    }

    public interface OnCancleClickListener {
        void onCancelClick();
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(int selectIndex, String value);
    }

    /**
     * Holds values until build(); every field may be left unset, and the helper then gets null for
     * it (an empty item list when items is null).
     */
    public static class DialogListItemSelectBuilder {

        private List<String> items;

        private Activity activity;

        private String title;
        private String description;

        private OnCancleClickListener mOnCancleClickListener;

        private OnConfirmClickListener mOnConfirmClickListener;

        public DialogListItemSelectBuilder withActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public DialogListItemSelectBuilder withTitle(String title) {
            this.title = title;
            return this;
        }

        public DialogListItemSelectBuilder withDescription(String description) {
            this.description = description;
            return this;
        }

        public DialogListItemSelectBuilder withItems(List<String> items) {
            this.items = items;
            return this;
        }

        public DialogListItemSelectBuilder withConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
            this.mOnConfirmClickListener = onConfirmClickListener;
            return this;
        }

        public DialogListItemSelectBuilder withCancelClickListener(OnCancleClickListener onCancleClickListener) {
            this.mOnCancleClickListener = onCancleClickListener;
            return this;
        }

        /**
         * Each call creates a new helper from the current builder values, so one builder can
         * produce several pickers.
         */
        public DialogListItemSelectHelper build() {
            DialogListItemSelectHelper helper = new DialogListItemSelectHelper(activity, title,description, items, mOnCancleClickListener, mOnConfirmClickListener);
            return helper;
        }
    }


}
