/*
 * Shared UI setup routines: refresh-layout styling, RecyclerView wiring, a one-decimal input
 * filter, embedding a GoldStoreFragment, a dialog sized to the screen and a reflective flag write
 * on the activity thread. Most are static. The RecyclerView setups and lengthFilter are instance
 * members, which are reached through getInstance(). The RecyclerView overloads all add a
 * decoration, set a layout manager and then set the adapter. They differ in how the spacing and
 * colour are given and whether the layout is a list or a grid.
 */
package com.jallalor.bid.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.fragment.wash.GoldStoreFragment;
import com.jallalor.bid.helper.recycleview.DividerGridDecoration;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.widget.divider.BaseDecoration;
import com.jallalor.bid.widget.divider.divider2.MultiItemDivider;
import com.jallalor.core.appui.BaseActivity;
import com.jude.easyrecyclerview.swipe.SwipeRefreshLayout;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class GuiHelper {

    /**
     * Returns a new object on every call, so each caller gets its own lengthFilter instance.
     */
    public static GuiHelper getInstance() {
        return new GuiHelper();
    }


    public static void initRefreshLayout(SwipeRefreshLayout mSwipeRefreshLayout) {
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_red_light);
        mSwipeRefreshLayout.setEnabled(true);
        // The spinner scales in and moves from offset 80 to 300 in pixels, so the values are not
        // adjusted for screen density.
        mSwipeRefreshLayout.setProgressViewOffset(true, 80, 300);
    }

    /**
     * Same settings as the overload above, but for the support-library SwipeRefreshLayout class.
     */
    public static void initRefreshLayout(android.support.v4.widget.SwipeRefreshLayout mSwipeRefreshLayout) {
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_red_light);
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setProgressViewOffset(true, 80, 300);
    }

    /**
     * Each call adds another item decoration, so running any initRecycleView twice on the same
     * RecyclerView stacks the spacing.
     */
    public void initRecycleView(Activity activity, RecyclerView mRecyclerView, BaseQuickAdapter adapter) {
        // The spacing comes straight from a dimension resource in pixels; the overloads below take
        // dp and convert it with dip2px.
        int spacePx = activity.getResources().getDimensionPixelSize(R.dimen.dp_05);
        mRecyclerView.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(activity, R.color.page_bg), spacePx));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);

    }

    public void initRecycleView(Activity activity, RecyclerView mRecyclerView, BaseQuickAdapter adapter, int space) {
        int spacePx = CommonUtils.dip2px(activity, space);
        mRecyclerView.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(activity, R.color.page_bg), spacePx));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);

    }

    /**
     * bgColorId is a colour resource id and is resolved to a colour with ContextCompat. This is
     * the only overload that sets an item animator.
     */
    public void initRecycleView(Activity activity, RecyclerView mRecyclerView, BaseQuickAdapter adapter, int bgColorId, int space) {
        int spacePx = CommonUtils.dip2px(activity, space);
        mRecyclerView.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(activity, bgColorId), spacePx));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);

    }

    public void initRecycleView(Activity activity, RecyclerView mRecyclerView, BaseQuickAdapter adapter, int bgColorId, int space,int columns) {
        int spacePx = CommonUtils.dip2px(activity, space);
        // bgColorId is passed to DividerGridDecoration as given, without the ContextCompat
        // resolution used above. The same pixel spacing is used in both directions.
        mRecyclerView.addItemDecoration(new DividerGridDecoration(bgColorId,spacePx,spacePx));
        // columns becomes the span count; despite the variable name, this is a grid layout.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(activity, columns);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);

    }

    public void initRecycleViewWithLineDivider(Activity activity, RecyclerView mRecyclerView, BaseQuickAdapter adapter) {
        // The divider is drawn from a drawable for a vertical list instead of the colour-and-space
        // decoration used by the other overloads.
        MultiItemDivider mutiDivider = new MultiItemDivider(activity,LinearLayoutManager.VERTICAL,R.drawable.divider_line3);
        mutiDivider.setDividerMode(0);
        mRecyclerView.addItemDecoration(mutiDivider);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 限制小数点后只能输入一位
     */
    public InputFilter lengthFilter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // 删除等特殊字符，直接返回
            if ("".equals(source.toString())) {
                return null;
            }
            String dValue = dest.toString();
            String[] splitArray = dValue.split("\\.");
            // dest is split on a literal dot. "3." splits to just ["3"], so the first digit after
            // a trailing dot passes. The limit applies only when the cursor is to the right of the
            // first dot.
            if (splitArray.length > 1 && dstart > dValue.indexOf(".")) {
                String dotValue = splitArray[1];
                // Digits after the dot once the insert replaces dest[dstart, dend), minus the one
                // allowed; with "3.4" typed and "5" entered, diff is 1 - 0 + 1 - 1 = 1 and the digit
                // is cut. Digits typed before the dot are not limited.
                int diff = dotValue.length() - (dend - dstart) + (end - start) - 1;
                if (diff > 0) {
                    // Drops diff characters from the end of the insert, never going below start.
                    return source.subSequence(start, Math.max(start, end - diff));
                }
            }
            // Returning null accepts the input unchanged.
            return null;
        }
    };

    public static void loadBusinessInfo(BaseActivity activity, String orderId,int replaceId){
        FragmentManager fragmentManager=activity.getSupportFragmentManager();
        GoldStoreFragment galleryFragment=new GoldStoreFragment();
        Bundle bundle=new Bundle();
        // orderId is stored under the "shopId" key. The bundle is delivered through onGetBundle
        // before the fragment is attached.
        bundle.putString("shopId",orderId);
        bundle.putBoolean("isOrderConfirm",true);
        galleryFragment.onGetBundle(bundle);
        // commit() schedules the replacement rather than applying it at once, so the fragment is
        // not yet in replaceId when this method returns.
        fragmentManager.beginTransaction().replace(replaceId, galleryFragment).commit();
    }

    public static Dialog showNormalDialog(Activity activity,View dialogview){
        Dialog dialog = new Dialog(activity,R.style.promptDialog);
        dialog.setContentView(dialogview);
        // The width is changed after show(). The dialog takes 80% of the display width, for
        // example 864 px on a 1080 px screen. If either the window manager or the dialog window is
        // null, the style's width is kept.
        dialog.show();
        WindowManager windowManager =activity. getWindowManager();
        if(windowManager!=null){
            Display display = windowManager.getDefaultDisplay();
            if(dialog.getWindow()!=null){
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.width = (int)(display.getWidth() * 0.8);
                dialog.getWindow().setAttributes(lp);
            }
        }
        return dialog;

    }

    @SuppressLint("PrivateApi")
    public static void closeAndroidPDialog(){
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            // Sets mHiddenApiWarningShown to true on the current ActivityThread object. The field
            // is reached by reflection because it is not public.
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
