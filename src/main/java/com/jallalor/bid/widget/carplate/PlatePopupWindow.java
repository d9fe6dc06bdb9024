/*
 * Bottom popup for picking one part of a car plate: a 10-column grid of province abbreviations (35
 * entries) or of digits and letters (37 entries), plus cancel and confirm buttons. The constructor
 * builds both lists and then calls initPopupWindow. That method chooses the list from
 * switchProvince and wires the grid and buttons to the OnPlateClickListener. Clicks report the
 * chosen text with switchProvince and statePress. Button code 0 means cancel and 1 means confirm;
 * a tap above the panel also dismisses the popup and reports 1.
 */
package com.jallalor.bid.widget.carplate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.adapter.desoration.DividerGridItemPlateDecoration;
import com.jallalor.bid.base.BaseRecyclerViewAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * 选择车牌
 */

public class PlatePopupWindow extends PopupWindow {
    private View conentView;
    private RecyclerView mRecyclerView;
    private Activity mContext;
    private PlateAdapter mPlateAdapter;
    /**
     * switchProvince values: POPUP_PROVINCE selects the province list and any other value selects
     * the letter list.
     */
    public static final int POPUP_PROVINCE = 0;
    public static final int POPUP_LETTER = 1;
    private int switchProvince = -1;
    /**
     * Passed back unchanged with every item click so the caller can tell which input asked for the
     * popup.
     */
    private int statePress;

    private OnPlateDismissListener mOnPlateDismissListener;
    private String [] provinceShort;
    private String [] letterAndDigit;
    private List<String > listProvince;
    private List<String > listLetter;
    OnPlateClickListener monPlateListener;
    
    public PlatePopupWindow(Activity context, int switchProvince , int statePress) {
        super(context);
        mContext = context;
        this.switchProvince = switchProvince;
        this.statePress = statePress;
        // The trailing "-" is shown by PlateAdapter as an image and is reported like any other
        // entry when tapped.
        provinceShort = new String[]{"京", "津", "冀", "鲁", "晋", "蒙", "辽", "吉","黑", "沪", "苏", "浙", "皖", "闽", "赣", "豫",
                "鄂", "湘", "粤", "桂", "渝", "川", "贵", "云", "藏", "陕", "甘", "青", "琼", "新", "港", "澳","台","宁" , "-"};
        letterAndDigit = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "0",
                "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
                "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X","Y" , "Z" ,"-"};

        // Arrays.asList gives fixed-size lists backed by the arrays, so entries cannot be added or
        // removed.
        listProvince = Arrays.asList(provinceShort);
        listLetter = Arrays.asList(letterAndDigit);

        initPopupWindow();
    }


    public PlatePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlatePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initPopupWindow() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.popup_car_plate, null);
        mRecyclerView = (RecyclerView) conentView.findViewById(com.jallalor.ui.R.id.recyclerView);      //展示车牌信息

        Button btCancle = (Button) conentView.findViewById(R.id.popupPlateCancle);          //取消更改
        btCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if(monPlateListener !=null)
                        monPlateListener.setOnPlateButtonClick(0);
                }
            });
        Button btOk = (Button) conentView.findViewById(R.id.popupPlateOk);     //确定更改
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(monPlateListener !=null) {
                    monPlateListener.setOnPlateButtonClick(1);
                }

            }
        });

        // Must match the lookup in onItemClick below, which indexes the same list by position.
        if (switchProvince == POPUP_PROVINCE)
            mPlateAdapter = new PlateAdapter(mContext,listProvince);
        else
            mPlateAdapter = new PlateAdapter(mContext,listLetter);
        
        mPlateAdapter.setItemEventListener(new BaseRecyclerViewAdapter.OnItemEventListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(monPlateListener !=null) {
                    // A switchProvince of neither 0 nor 1 shows the letter grid but reports no
                    // clicks.
                    if (switchProvince == POPUP_PROVINCE)
                        monPlateListener.setOnPlateClick(listProvince.get(position),switchProvince,PlatePopupWindow.this.statePress);
                    else if (switchProvince == POPUP_LETTER)
                        monPlateListener.setOnPlateClick(listLetter.get(position),switchProvince,PlatePopupWindow.this.statePress);
                }
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });

        // 10 columns give 4 rows for both lists: 35 entries make 3 full rows plus 5, and 37 make 3
        // full rows plus 7.
        GridLayoutManager manager = new GridLayoutManager(mContext, 10);
        manager.setAutoMeasureEnabled(true);

        //创建布局管理
        mRecyclerView.setLayoutManager(manager);
        //设置Item增加、移除动画
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        //添加自定义分割线
        mRecyclerView.addItemDecoration(new DividerGridItemPlateDecoration(mContext , DividerItemDecoration.HORIZONTAL));
        mRecyclerView.setAdapter(mPlateAdapter);
        //设置弹出窗体的View
        this.setContentView(conentView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.PopupAnimation);
        //点击外部会消失
        this.setOutsideTouchable(true);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x80000000);
        this.update(); 
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // Touches below the top of linearPopupPlate pass through unhandled. On the lift of a
        // finger above that edge, the popup closes and reports the confirm code 1, not cancel. The
        // listener always returns true, so it consumes every touch it receives.
        conentView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = conentView.findViewById(R.id.linearPopupPlate).getTop();

                int touchY = (int) event.getY();
                if(event.getAction()==MotionEvent.ACTION_UP)
                if (touchY < height) {
                    dismiss();
                    if(monPlateListener !=null)
                        monPlateListener.setOnPlateButtonClick(1);
                }
                return true;
            }
        });

        // Forwards every dismissal, whether from a button, an outside tap or the toggle, to
        // mOnPlateDismissListener when one is set.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if(mOnPlateDismissListener!=null){
                    mOnPlateDismissListener.onDismiss();
                }
            }
        });
    }

    /**
     * 显示popupWindow
     * @param parent
     */
    public void showPopupWindow(View parent) {
        
        // Works as a toggle: a call while the popup is showing closes it instead.
        if (!this.isShowing()) {
            // 从底部居中显示popupwindow
            this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            this.dismiss();
        }
    }

    public void setOnPlateListener(OnPlateClickListener listener){
        monPlateListener = listener;
    }

    public interface OnPlateDismissListener{
        void onDismiss();
    }

    public interface OnPlateClickListener {
        void setOnPlateClick(String str ,int position , int statePress);        //返回更改
        /**
         * 0 means the cancel button; 1 means the confirm button or a tap above the panel.
         */
        void setOnPlateButtonClick(int position);      //0：取消按钮  1：确定按钮
    }

}
