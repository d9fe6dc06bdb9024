/*
 * Vertical LinearLayout with a header tip above a content view that the subclass creates; a
 * negative top padding of the header height keeps the tip hidden. dispatchTouchEvent turns
 * downward drags, halved by FRICTION, into pullDistance and reveals the tip by shrinking that
 * padding. isReadyForPullDown decides when a drag may start. Releasing past the header height
 * calls setRefreshing, which opens the tip fully and calls the listener, and onRefreshComplete
 * hides the tip again and turns pulling back on.
 */
package com.jallalor.ui.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新容器：上面是提示头，下面是可滚动的内容 View（由子类创建）。
 * 内容在顶部时下拉超过提示头高度松手即刷新，刷新完成后调用 {@link #onRefreshComplete()}。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    private static final float FRICTION = 2f;

    /**
     * Set from the constructor by createRefreshableView, which runs before the subclass's own
     * field initialisers.
     */
    protected T mRefreshableView;
    private final TextView headerView;
    private final int headerHeight;
    private OnRefreshListener<T> onRefreshListener;
    private boolean refreshing = false;
    private boolean pulling = false;
    private float lastY;
    private float pullDistance = 0;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setTextColor(0xFF999999);
        headerView.setText("下拉刷新");
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        // A top padding of minus the header height pushes the header out of view above the top
        // edge.
        setPadding(0, -headerHeight, 0, 0);
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 创建内容 View
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * 内容是否已滚到顶部
     */
    protected abstract boolean isReadyForPullDown();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.onRefreshListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * 进入刷新状态并回调
     */
    public void setRefreshing() {
        refreshing = true;
        headerView.setText("正在刷新...");
        // Zero padding shows the whole header while refreshing.
        setPadding(0, 0, 0, 0);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    /**
     * 刷新完成，收起提示头
     */
    public void onRefreshComplete() {
        refreshing = false;
        pullDistance = 0;
        headerView.setText("下拉刷新");
        setPadding(0, -headerHeight, 0, 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While refreshing no pull is tracked, and every event goes to the children until
        // onRefreshComplete.
        if (refreshing) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                pulling = false;
                pullDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = (ev.getY() - lastY) / FRICTION;
                lastY = ev.getY();
                // An open pull keeps following the finger both ways; a new one starts only on a
                // downward move when the content is at its top.
                if (pullDistance > 0 || (dy > 0 && isReadyForPullDown())) {
                    pullDistance = Math.max(0, pullDistance + dy);
                    // Dragging back to 0 clears pulling, so a release there falls through to the
                    // children.
                    pulling = pullDistance > 0;
                    headerView.setText(pullDistance >= headerHeight ? "释放立即刷新" : "下拉刷新");
                    // Padding ranges from minus to plus the header height because the pull is
                    // capped at twice the header: with a 150px header, a 400px pull gives padding
                    // 150.
                    setPadding(0, (int) Math.min(pullDistance, headerHeight * 2) - headerHeight, 0, 0);
                    // The children get a cancelled copy so they drop their own press or scroll,
                    // and the MOVE itself is consumed.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    // Past the header height the release starts a refresh; otherwise
                    // onRefreshComplete serves as the reset to the hidden header.
                    if (pullDistance >= headerHeight) {
                        setRefreshing();
                    } else {
                        onRefreshComplete();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }
}
