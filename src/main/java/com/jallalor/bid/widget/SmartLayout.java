/*
 * Switches a screen between loading, empty and error states by wrapping a SwipeRefreshLayout
 * (inflated from layout_smart) that holds one container for each state. At construction, state
 * layouts named by XML attributes are inflated into those containers. Each show method hides all
 * three containers, reveals one and makes the wrapper visible, but only if that container has
 * children. Pull-to-refresh gestures and taps on the error layout's tv_tip both go to the single
 * OnRefreshListener. Without a listener, a swipe stops the spinner at once.
 */
package com.jallalor.bid.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;

/**
 * 智能切换布局，包含三种状态：加载，空数据，失败
 */

public class SmartLayout extends LinearLayout implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * Root of everything this class adds; it starts GONE and is the only view this class adds to
     * itself.
     */
    private SwipeRefreshLayout mContentView;
    private TextView tvEmpty;

    private ViewGroup mLoadingView;
    private ViewGroup mEmptyView;
    private ViewGroup mErrorView;

    /**
     * Layout ids read by initAttrs; with the one-argument constructor they stay 0, so init
     * inflates nothing and every show method does nothing until a setXxxView call fills a
     * container.
     */
    private int mLoadingId;
    private int mEmptyId ;
    private int mErrorId ;

    private LayoutInflater mLayoutInflater;
    private OnRefreshListener mOnRefreshListener;


    public SmartLayout(Context context) {
        super(context);
        init();
    }



    public SmartLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // initAttrs must run before init, because init reads the three ids to decide what to
        // inflate.
        initAttrs(attrs);
        init();
    }

    public SmartLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        init();
    }

    protected void initAttrs(AttributeSet attrs){
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.SmartLayout);

        try {
            // styleable indices: 0 = empty, 1 = error, 2 = loading
            mLoadingId = ta.getResourceId(2,R.layout.layout_loading);
            mEmptyId = ta.getResourceId(0 ,R.layout.layout_empty);
            mErrorId = ta.getResourceId(1 ,R.layout.layout_error);

        }finally {
            ta.recycle();
        }
    }

    @SuppressLint("InflateParams")
    private void init(){
        mLayoutInflater  = LayoutInflater.from(getContext());
        if(mLayoutInflater == null){
            return;
        }
        // Inflated without a parent, so it only gets layout params when addView attaches it below.
        mContentView =  (SwipeRefreshLayout) mLayoutInflater.inflate(R.layout.layout_smart,null,false);
        mLoadingView = (ViewGroup) mContentView.findViewById(com.jallalor.msc.R.id.loading);
        mEmptyView = (ViewGroup) mContentView.findViewById(com.jallalor.ui.R.id.empty);
        mErrorView = (ViewGroup) mContentView.findViewById(com.jallalor.ui.R.id.error);
        // A zero id means no layout for that state; the container is left empty, which later
        // blocks the matching show method.
        if(mLoadingId != 0){
            mLayoutInflater.inflate(mLoadingId,mLoadingView);
        }

        if(mEmptyId != 0){
            mLayoutInflater.inflate(mEmptyId,mEmptyView);
        }

        if(mErrorId != 0){
            mLayoutInflater.inflate(mErrorId,mErrorView);

            // The retry click is only wired here, so an error view set later through setErrorView
            // has no such listener.
            mErrorView.findViewById(R.id.tv_tip).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnRefreshListener !=  null){
                        mOnRefreshListener.onRefresh();
                    }
                }
            });
        }
        // Hidden at first so the host's own content is what shows until a show method is called.
        mContentView.setVisibility(GONE);
        addView(mContentView);
        // Routes the wrapper's pull-to-refresh gestures to onRefresh below.
        mContentView.setOnRefreshListener(this);
    }

    /**
     * Replacing a container's content does not change which state is visible.
     */
    public void setLoadingView(View view){
        mLoadingView.removeAllViews();
        mLoadingView.addView(view);
    }

    public void setLoadingView(int resLayout){
        mLoadingView.removeAllViews();
        mLayoutInflater.inflate(resLayout,mLoadingView);
    }

    public void setEmptyView(View view){
        mEmptyView.removeAllViews();
        mEmptyView.addView(view);
    }

    public void setEmptyView(int resLayout){
        mEmptyView.removeAllViews();
        mLayoutInflater.inflate(resLayout,mEmptyView);
    }

    public void setErrorView(View view){
        mErrorView.removeAllViews();
        mErrorView.addView(view);
    }

    public void setErrorView(int resLayout){
        mErrorView.removeAllViews();
        mLayoutInflater.inflate(resLayout,mErrorView);
    }

    private void hideAll(){
        mLoadingView.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
        mEmptyView.setVisibility(GONE);
    }


    /**
     * 展示加载中视图
     */
    public void showLoadingView(){
        // An empty container leaves the current state and visibility unchanged.
        if(mLoadingView.getChildCount() > 0){
            hideAll();
            mLoadingView.setVisibility(VISIBLE);
            mContentView.setVisibility(VISIBLE);
        }
    }

    /**
     * 展示空数据视图
     */
    public void showEmptyView(){
        if(mEmptyView.getChildCount() > 0){
            hideAll();
            mEmptyView.setVisibility(VISIBLE);
            mContentView.setVisibility(VISIBLE);
        }
        // The spinner is stopped even when the empty container has no children and nothing else
        // changes.
        mContentView.setRefreshing(false);
    }

    /**
     * 展示空数据视图的文本
     * @param result
     */
    public void showEmptyTextView(String result){
        // Looked up once in this layout's whole view tree and cached; the first tv_tip found is
        // the one that is reused.
        if (tvEmpty == null){
            tvEmpty = (TextView)findViewById(R.id.tv_tip);
        }
        tvEmpty.setText(result);
        mContentView.setRefreshing(false);
    }

    /**
     * 展示请求失败视图
     */
    public void showErrorView(){
        if(mErrorView.getChildCount() > 0){
            hideAll();
            mErrorView.setVisibility(VISIBLE);
            mContentView.setVisibility(VISIBLE);
        }
        mContentView.setRefreshing(false);
    }

    /**
     * 设置错误内容
     * @param result
     */
    public void setErrorViewTextView(String result){
        // mErrorView is null only if init returned before inflating.
        if (mErrorView != null) {
            TextView textView = (TextView)mErrorView.findViewById(R.id.tvErrorMessage);
            textView.setText(result);
        }
        mContentView.setRefreshing(false);
    }

    /**
     * 错误布局点击事件显示
     * @param result
     */
    public void setErrorViewLoadVis(boolean result){
        // Shows or hides the error layout's tv_tip, which is the tap-to-retry view wired in init.
        if (mErrorView != null) {
            if (result){
                mErrorView.findViewById(R.id.tv_tip).setVisibility(VISIBLE);
            }else {
                mErrorView.findViewById(R.id.tv_tip).setVisibility(GONE);
            }
        }
        mContentView.setRefreshing(false);
    }

    /**
     * 隐藏状态布局，显示正常内容
     */
    public void showNormal(){
        // Only the state wrapper is hidden, so other children of this LinearLayout are the ones
        // left on screen.
        mContentView.setVisibility(GONE);
    }

    public SwipeRefreshLayout getSwipRefreshLayout() {
        return mContentView;
    }

    @Override
    public void onRefresh() {
        // Without a listener nothing would ever end the refresh, so the spinner is turned off
        // here.
        if(mOnRefreshListener != null){
            mOnRefreshListener.onRefresh();
        }else {
            mContentView.setRefreshing(false);
        }
    }

    public interface OnRefreshListener{
        void onRefresh();
    }

    public void setOnRefreshListener(OnRefreshListener listener){
        // Turns on the swipe gesture whenever a listener is set, including a null one.
        mContentView.setEnabled(true);
        mOnRefreshListener = listener;
    }

    /**
     * true also switches to the loading view; false only stops the spinner and leaves the current
     * state on screen.
     */
    public void setRefreshing(boolean refreshing){
        mContentView.setRefreshing(refreshing);
        if(refreshing){
            showLoadingView();
        }
    }
}
