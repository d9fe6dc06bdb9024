/*
 * Shows a list of strings in a focusable, wrap-content popup window and reports the chosen item to
 * one listener. The three-argument constructor builds the content view and adapter from the given
 * list, and the listener is attached afterwards with setSingleSelectItemListener. A click closes
 * the popup, then calls the listener with the index, the string and the type value the popup was
 * built with.
 */
package com.jallalor.bid.popup.singlespinner;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jallalor.bid.activity.R;

import java.util.List;

/**
 * ***************************************
 * 封装竞价查询
 *********************************************
 */
public class SingleSpinnerPopup extends PopupWindow implements AdapterView.OnItemClickListener {
    private Context mContext;
    private IOnitemSingleSelectLinstener mItemSelectListener;
    private SingleSpinnerAdapter mSingleSpinnerAdapter;
    private List<String> listContent;
    /**
     * Passed back unchanged on each selection, so one listener can tell several popups apart, for
     * example by TYPE_FILTER.
     */
    private int type;

    public SingleSpinnerPopup(Context context, List<String> listContent, int type) {
        super(context);
        this.mContext = context;
        this.listContent = listContent;
        this.type = type;
        init();
    }

    /**
     * These constructors skip init, so a popup built with them gets no content view, list or
     * adapter.
     */
    public SingleSpinnerPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleSpinnerPopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SingleSpinnerPopup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setSingleSelectItemListener(IOnitemSingleSelectLinstener singleSelectLinstener) {
        mItemSelectListener = singleSelectLinstener;
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.spiner_window_layout, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A fully transparent background, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0x00);
        setBackgroundDrawable(dw);
        ListView listView = (ListView) view.findViewById(R.id.listView_every);
        mSingleSpinnerAdapter = new SingleSpinnerAdapter(mContext, listContent);
        listView.setAdapter(mSingleSpinnerAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dismiss();
        // Without a listener, a click only closes the popup.
        if (mItemSelectListener != null) {
            // Reads the text from the same list object that was handed to the adapter, so the
            // index and the text match.
            mItemSelectListener.onItemSingleSelectLinstener(position, listContent.get(position), type);
        }
    }
}
