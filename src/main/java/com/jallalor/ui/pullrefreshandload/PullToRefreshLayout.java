/*
 * ViewGroup whose content can be dragged down to refresh or up to load more. dispatchTouchEvent
 * turns finger movement, halved by RADIO, into pullY and steps through the state constants.
 * onLayout shifts the header, content and footer by pullY, so every change to pullY is followed by
 * requestLayout. Releasing past a tip's height holds pullY at that height and calls the listener.
 * The caller reports the outcome through refreshFinish or loadmoreFinish, which show a result text
 * and, after a delay, reset to INIT through the main-thread Handler.
 */
package com.jallalor.ui.pullrefreshandload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallalor.ui.pullrefreshandload.view.Pullable;

/**
 * 下拉刷新、上拉加载布局。布局里的第一个子 View 为内容（实现 {@link Pullable} 时由它决定能否拉动，
 * 否则按能否继续滚动判断），头部和底部的提示由本布局自己添加。
 * 拉过提示的高度松手后开始刷新/加载并回调 {@link OnRefreshListener}，
 * 结束时调用 {@link #refreshFinish(int)} / {@link #loadmoreFinish(int)}。
 */
public class PullToRefreshLayout extends ViewGroup {
    /** 成功 */
    public static final int SUCCEED = 0;
    /** 失败 */
    public static final int FAIL = 1;

    /**
     * Drag states: INIT and the two RELEASE_TO_ states occur while dragging, REFRESHING and
     * LOADING after release, and DONE while a result text is shown.
     */
    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    private static final int DONE = 5;

    /**
     * Finger travel is divided by this, so a 120px move shifts the content 60px.
     */
    private static final float RADIO = 2f;

    private int state = INIT;
    private OnRefreshListener onRefreshListener;
    /**
     * Default result display times are 1000 ms for both tips.
     */
    private long refreshResultDelay = 1000;
    private long loadMoreResultDelay = 1000;
    private boolean pullUpMore = true;

    private View contentView;
    private TextView headerView;
    private TextView footerView;
    private int headerHeight;
    private int footerHeight;

    /** 内容下移（正）或上移（负）的距离 */
    private float pullY = 0;
    /**
     * Y of the previous touch event; each MOVE measures its delta from here and then updates it.
     */
    private float lastY;
    /**
     * Set once the current gesture has moved the content; MOVE and UP are then consumed instead of
     * being passed to the children.
     */
    private boolean pulling = false;
    /**
     * Bound to the main looper so the delayed reset in finish runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PullToRefreshLayout(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // 60dp in pixels; the footer uses the same value, and these heights are the thresholds for
        // release-to-refresh and release-to-load.
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        footerHeight = headerHeight;
        headerView = makeTipView(context);
        footerView = makeTipView(context);
        headerView.setText("下拉刷新");
        footerView.setText("上拉加载更多");
    }

    private TextView makeTipView(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xFF999999);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return tv;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first inflated child is taken as content before the tips are added, so both tips
        // come after it in child order.
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
        // The tips are added only after inflation; onMeasure again forces them to these fixed
        // heights.
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        super.addView(child, index, params);
        if (contentView == null && child != headerView && child != footerView) {
            contentView = child;
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    /**
     * 刷新结果显示多久后收起头部（毫秒）
     */
    public void setRefreshResultDelay(long delay) {
        this.refreshResultDelay = delay;
    }

    /**
     * 加载结果显示多久后收起底部（毫秒）
     */
    public void setLoadMoreResultDelay(long delay) {
        this.loadMoreResultDelay = delay;
    }

    /**
     * 是否允许上拉加载
     */
    public void setPullUpMore(boolean pullUpMore) {
        this.pullUpMore = pullUpMore;
    }

    /**
     * 直接进入刷新状态并回调 onRefresh
     */
    public void refresh() {
        // Reaches the same state as releasing past the header, with the header fully open, but
        // without a gesture; the listener is called synchronously from here.
        state = REFRESHING;
        headerView.setText("正在刷新...");
        pullY = headerHeight;
        requestLayout();
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    /**
     * 刷新结束
     *
     * @param refreshResult {@link #SUCCEED} 或 {@link #FAIL}
     */
    public void refreshFinish(int refreshResult) {
        // Any value other than SUCCEED is shown as a failure.
        headerView.setText(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
        finish(refreshResultDelay);
    }

    /**
     * 加载结束
     *
     * @param loadResult {@link #SUCCEED}、{@link #FAIL}，其他值表示没有更多数据
     */
    public void loadmoreFinish(int loadResult) {
        if (loadResult == SUCCEED) {
            footerView.setText("加载成功");
        } else if (loadResult == FAIL) {
            footerView.setText("加载失败");
        } else {
            footerView.setText("没有更多数据了");
        }
        finish(loadMoreResultDelay);
    }

    private void finish(long delay) {
        // DONE stops new drags until the reset runs, because dispatchTouchEvent only drags in INIT
        // and the two RELEASE_TO_ states.
        state = DONE;
        Runnable hide = new Runnable() {
            @Override
            public void run() {
                state = INIT;
                pullY = 0;
                headerView.setText("下拉刷新");
                footerView.setText("上拉加载更多");
                requestLayout();
            }
        };
        // A zero or negative delay resets synchronously instead of posting to the handler.
        if (delay <= 0) {
            hide.run();
        } else {
            handler.postDelayed(hide, delay);
        }
    }

    private boolean canPullDown() {
        if (contentView == null) {
            // With no content there is nothing to scroll, so pulling down is allowed.
            return true;
        }
        if (contentView instanceof Pullable) {
            return ((Pullable) contentView).canPullDown();
        }
        // canScrollVertically(-1) is true while the content can still scroll toward its top, so a
        // pull starts only at the top.
        return !contentView.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        // Unlike pulling down, pulling up is refused when disabled through setPullUpMore or when
        // there is no content.
        if (!pullUpMore || contentView == null) {
            return false;
        }
        if (contentView instanceof Pullable) {
            return ((Pullable) contentView).canPullUp();
        }
        return !contentView.canScrollVertically(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Delta is halved by RADIO: a 40px finger move changes pullY by 20.
                float dy = (ev.getY() - lastY) / RADIO;
                lastY = ev.getY();
                // During REFRESHING, LOADING or DONE no drag is tracked and the events go straight
                // to the children.
                if (state == INIT || state == RELEASE_TO_REFRESH || state == RELEASE_TO_LOAD) {
                    // An already open header keeps following the finger both ways; a new downward
                    // pull starts only from rest and only if the content allows it.
                    if (pullY > 0 || (pullY == 0 && dy > 0 && canPullDown())) {
                        // Clamped at 0 so dragging back up closes the header without crossing over
                        // to the footer: pullY 10 with dy -25 gives 0.
                        pullY = Math.max(0, pullY + dy);
                        // Reaching the header height arms refresh: with a 180px header, pullY 180
                        // is RELEASE_TO_REFRESH and 179 stays INIT.
                        state = pullY >= headerHeight ? RELEASE_TO_REFRESH : INIT;
                        headerView.setText(state == RELEASE_TO_REFRESH ? "释放立即刷新" : "下拉刷新");
                        pulling = true;
                    } else if (pullY < 0 || (pullY == 0 && dy < 0 && canPullUp())) {
                        pullY = Math.min(0, pullY + dy);
                        state = -pullY >= footerHeight ? RELEASE_TO_LOAD : INIT;
                        footerView.setText(state == RELEASE_TO_LOAD ? "释放立即加载" : "上拉加载更多");
                        pulling = true;
                    }
                    // While dragging, the children get a copy of the event as ACTION_CANCEL so
                    // they drop their own press or scroll, and the original MOVE is consumed.
                    if (pulling) {
                        requestLayout();
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only gestures that moved the content are handled here; a plain tap falls through
                // to the children.
                if (pulling) {
                    pulling = false;
                    if (state == RELEASE_TO_REFRESH) {
                        state = REFRESHING;
                        headerView.setText("正在刷新...");
                        // Holds the header fully open for as long as the refresh runs.
                        pullY = headerHeight;
                        requestLayout();
                        if (onRefreshListener != null) {
                            onRefreshListener.onRefresh(this);
                        }
                    } else if (state == RELEASE_TO_LOAD) {
                        state = LOADING;
                        footerView.setText("正在加载...");
                        // The negative offset keeps the footer fully shown above the bottom edge
                        // while loading.
                        pullY = -footerHeight;
                        requestLayout();
                        if (onRefreshListener != null) {
                            onRefreshListener.onLoadMore(this);
                        }
                    } else {
                        // Released short of either threshold, so the layout snaps back to rest.
                        state = INIT;
                        pullY = 0;
                        requestLayout();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        // The layout's size follows the content alone; the tips are not counted, so they never
        // make it larger.
        if (contentView != null && contentView.getVisibility() != GONE) {
            measureChild(contentView, widthMeasureSpec, heightMeasureSpec);
            width = contentView.getMeasuredWidth();
            height = contentView.getMeasuredHeight();
        }
        width = resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec);
        height = resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Both tips are measured to exactly the layout's width and to their fixed heights.
        int tipWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        headerView.measure(tipWidth, MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        footerView.measure(tipWidth, MeasureSpec.makeMeasureSpec(footerHeight, MeasureSpec.EXACTLY));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != contentView && child != headerView && child != footerView && child.getVisibility() != GONE) {
                measureChild(child, tipWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // pullY is truncated to whole pixels; a positive value moves everything down and a
        // negative one moves it up.
        int offset = (int) pullY;
        int width = r - l;
        int height = b - t;
        // The header sits directly above the content: at offset 0 it is above the top edge, and at
        // offset headerHeight it fills the gap.
        headerView.layout(0, offset - headerHeight, width, offset);
        if (contentView != null) {
            contentView.layout(0, offset, contentView.getMeasuredWidth(), offset + contentView.getMeasuredHeight());
        }
        // The footer starts at the bottom edge plus the offset, so an offset of -footerHeight
        // brings it fully into view.
        footerView.layout(0, height + offset, width, height + offset + footerHeight);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != contentView && child != headerView && child != footerView) {
                child.layout(0, offset, child.getMeasuredWidth(), offset + child.getMeasuredHeight());
            }
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without params fill the whole layout.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get MarginLayoutParams built from their attributes.
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * 刷新、加载回调
     */
    public interface OnRefreshListener {
        /**
         * Called from touch handling or from refresh(); refreshFinish has to follow, or the layout
         * stays in REFRESHING and ignores drags.
         */
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        /**
         * Ends with loadmoreFinish, which takes SUCCEED, FAIL or any other value to mean there is
         * no more data.
         */
        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
