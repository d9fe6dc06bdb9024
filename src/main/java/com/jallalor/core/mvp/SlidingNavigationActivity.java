package com.jallalor.core.mvp;

import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jallalor.core.R;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.ui.slidingmenu.lib.SlidingMenu;
import com.jallalor.ui.slidingmenu.lib.app.SlidingActivityBase;
import com.jallalor.ui.slidingmenu.lib.app.SlidingActivityHelper;

/**
 * 支持侧滑菜单的Fragment导航Activity
 */
public abstract class SlidingNavigationActivity<P extends IBasePresenter> extends NavigationActivity<P> implements SlidingActivityBase {
    private SlidingActivityHelper mHelper;
    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The helper is created after super.onCreate, so calls that reach mHelper earlier, such as
        // findViewById from the parent's setup, would meet null.
        super.onCreate(savedInstanceState);
        mHelper = new SlidingActivityHelper(this);
        mHelper.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        // The left menu is set up after the parent's init, which must already have built the
        // content view.
        super.init();
        initMenuLeft();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mHelper.onPostCreate(savedInstanceState);
    }

    /* (non-Javadoc)
     * @see android.app.Activity#findViewById(int)
     */
    @Override
    public View findViewById(int id) {
        // Views are searched in the activity first and then in the sliding menu's behind view.
        View v = super.findViewById(id);
        if (v != null)
            return v;
        return mHelper.findViewById(id);
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onSaveInstanceState(android.os.Bundle)
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mHelper.onSaveInstanceState(outState);
    }

    /**
     * Set the Above View Content from a layout resource. The resource will be
     * inflated, adding all top-level views to the screen.
     *
     * @param layoutResID Resource ID to be inflated.
     */
    @Override
    public void setContentView(int layoutResID) {
        // All setContentView overloads end in the two-argument form, so the helper registers every
        // above view.
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    /**
     * Set the Above View Content to an explicit view. This view is placed
     * directly into the Above View's view hierarchy. It can itself be a complex
     * view hierarchy.
     *
     * @param v The desired content to display.
     */
    @Override
    public void setContentView(View v) {
        setContentView(v, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
    }

    /**
     * Set the Above View Content to an explicit view. This view is placed
     * directly into the Above View's view hierarchy. It can itself be a complex
     * view hierarchy.
     *
     * @param v The desired content to display.
     * @param params Layout parameters for the view.
     */
    @Override
    public void setContentView(View v, ViewGroup.LayoutParams params) {
        super.setContentView(v, params);
        mHelper.registerAboveContentView(v, params);
    }

    /**
     * Set the Behind View Content from a layout resource. The resource will be
     * inflated, adding all top-level views to the screen.
     *
     * @param layoutResID Resource ID to be inflated.
     */
    @Override
    public void setBehindContentView(int layoutResID) {
        setBehindContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    /**
     * Set the Behind View Content to an explicit view, filling the parent.
     *
     * @param v The desired content to display.
     */
    @Override
    public void setBehindContentView(View v) {
        setBehindContentView(v, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
    }

    /**
     * Set the Behind View Content to an explicit view.
     *
     * @param v The desired content to display.
     * @param params Layout parameters for the view.
     */
    @Override
    public void setBehindContentView(View v,
                                     ViewGroup.LayoutParams params) {
        mHelper.setBehindContentView(v, params);
    }

    /**
     * Gets the SlidingMenu associated with this activity.
     * @return the SlidingMenu associated with this activity.
     */
    @Override
    public SlidingMenu getSlidingMenu() {
        return mHelper.getSlidingMenu();
    }

    /**
     * Toggle the SlidingMenu. If it is open, it will be closed, and vice versa.
     */
    @Override
    public void toggle() {
        mHelper.toggle();
    }

    /**
     * Close the SlidingMenu and show the content view.
     */
    @Override
    public void showContent() {
        mHelper.showContent();
    }

    /**
     * Open the SlidingMenu and show the menu view.
     */
    @Override
    public void showMenu() {
        mHelper.showMenu();
    }

    /**
     * Open the SlidingMenu and show the secondary menu view.
     */
    @Override
    public void showSecondaryMenu() {
        mHelper.showSecondaryMenu();
    }

    /**
     * Controls whether the ActionBar slides along with the above view.
     *
     * @param slidingActionBarEnabled true if you wish the ActionBar to slide along with
     *                                the above view.
     */
    @Override
    public void setSlidingActionBarEnabled(boolean slidingActionBarEnabled) {
        mHelper.setSlidingActionBarEnabled(slidingActionBarEnabled);
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onKeyUp(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The helper gets first claim on key-up, for example to close an open menu.
        if (mHelper.onKeyUp(keyCode, event)) return true;

        return super.onKeyUp(keyCode, event);
    }

    protected void initMenuLeft(){
        setBehindContentView(R.layout.slidingmenu_left);
        setSlidingActionBarEnabled(false);
        SlidingMenu sm = getSlidingMenu();
        sm.setMode(SlidingMenu.LEFT);
        // Shadow width is 1/40 of the screen width, for example 27 px on a 1080 px screen.
        sm.setShadowWidth(getWindowManager().getDefaultDisplay().getWidth() / 40);
        sm.setShadowDrawable(R.drawable.shadow);
        // The content stays visible for 20% of the screen width when the menu is open, for example
        // 216 px on a 1080 px screen.
        sm.setBehindOffset((int) (getWindowManager().getDefaultDisplay().getWidth() * 0.2));
        sm.setFadeDegree(0.4f);
        sm.setOffsetFadeDegree(0.4f);
        sm.setBehindScrollScale(0.5f);
        // Swiping on the content does not open the menu; it opens through code such as toggle() or
        // showMenu().
        sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        sm.setTouchModeBehind(SlidingMenu.TOUCHMODE_MARGIN);
        sm.setBehindCanvasTransformer(new SlidingMenu.CanvasTransformer() {
            @Override
            public void transformCanvas(Canvas canvas, float percentOpen) {
                // The menu scales from 75% when closed to 100% when open, for example 0.875 at
                // half open.
                float scale = (float) (percentOpen * 0.25 + 0.75);
                canvas.scale(scale, scale, canvas.getWidth() / 2, canvas.getHeight() / 2);
            }
        });

        Fragment menuLeft=getMenuLeft();
        // getMenuLeft returns null by default, in which case frame_left stays empty.
        if(null!=menuLeft){
            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            trans.replace(R.id.frame_left,menuLeft);
            trans.commit();
        }


    }

    /**
     * 获取左边菜单Fragment
     */
    protected Fragment getMenuLeft() {
        return null;
    }
}
