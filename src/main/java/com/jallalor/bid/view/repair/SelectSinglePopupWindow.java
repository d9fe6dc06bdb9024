/*
 * Single-choice popup that lists the names of SelectTypeBean items in a ListView. A row tap goes
 * to the callback's getSelectType, and cancel goes to dismissSelectType. Neither path dismisses
 * the popup here when a callback exists, so closing is left to the callback's owner.
 * showAtLocation dims the activity to 0.7 alpha, and the dismiss listener restores full alpha
 * however the popup closes, including outside taps and the back key.
 */
package com.jallalor.bid.view.repair;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jallalor.bid.activity.R;

import java.util.List;

/**
 * 单选弹窗：列出类型名称，选中后回调 IGetSelectType.getSelectType，取消回调 dismissSelectType
 */
public class SelectSinglePopupWindow extends PopupWindow {
    /**
     * Window that is dimmed while the popup shows; null skips dimming.
     */
    private Activity mActivity;

    public SelectSinglePopupWindow(final Context context, Activity activity, final List<SelectTypeBean> datas,
                                   final IGetSelectType iGetSelectType) {
        super(context);
        this.mActivity = activity;
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_select_single, null);
        ListView listView = (ListView) contentView.findViewById(R.id.lvSelectSingle);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // A null list gives zero rows, so getItem and getView are never reached with it.
                return datas == null ? 0 : datas.size();
            }

            @Override
            public Object getItem(int position) {
                return datas.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    // A row is inflated only when no recycled view is offered; recycled rows just
                    // receive new text.
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_select_single, parent, false);
                }
                ((TextView) convertView.findViewById(R.id.tvSelectSingleItem)).setText(datas.get(position).getTypeName());
                return convertView;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row clicks do not dismiss the popup, and with a null callback they do nothing at
                // all.
                if (iGetSelectType != null) {
                    iGetSelectType.getSelectType(datas.get(position));
                }
            }
        });
        contentView.findViewById(R.id.tvSelectSingleCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a callback, closing the popup is the callback's job; only without one does
                // cancel dismiss it directly.
                if (iGetSelectType != null) {
                    iGetSelectType.dismissSelectType();
                } else {
                    dismiss();
                }
            }
        });
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Only showAtLocation dims; the other show methods leave the window at full alpha.
        setWindowAlpha(0.7f);
        super.showAtLocation(parent, gravity, x, y);
    }

    private void setWindowAlpha(float alpha) {
        if (mActivity == null || mActivity.getWindow() == null) {
            return;
        }
        // Changing alpha in the activity's window attributes dims the whole activity behind the
        // popup.
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        params.alpha = alpha;
        mActivity.getWindow().setAttributes(params);
    }
}
