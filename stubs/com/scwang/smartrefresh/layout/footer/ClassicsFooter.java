// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.footer.ClassicsFooter):
// the classic text footer ("上拉加载更多" / "释放立即加载" / "正在加载..." / "没有更多数据了") with a spinner.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * There is only a title and a plain indeterminate ProgressBar here, while the library's footer
 * also has an arrow that turns with the state and draws its own progress drawable.
 */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    protected TextView mTitleText;
    protected ProgressBar mProgressView;
    protected boolean mNoMoreData = false;
    private boolean mSuccess = true;
    private RefreshState mState = RefreshState.None;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        mProgressView = new ProgressBar(context);
        mProgressView.setIndeterminate(true);
        mProgressView.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(size, size);
        lp.rightMargin = size / 2;
        addView(mProgressView, lp);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleText.setTextColor(0xff666666);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        showState();
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        mSuccess = success;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        mState = newState;
        if (newState == RefreshState.None && oldState == RefreshState.LoadFinish) {
            // keep the finish text while the footer slides away
            return;
        }
        showState();
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        showState();
        return true;
    }

    private void showState() {
        if (mNoMoreData) {
            mTitleText.setText("没有更多数据了");
            mProgressView.setVisibility(GONE);
            return;
        }
        switch (mState) {
            case ReleaseToLoad:
                mTitleText.setText("释放立即加载");
                mProgressView.setVisibility(GONE);
                break;
            case Loading:
                mTitleText.setText("正在加载...");
                mProgressView.setVisibility(VISIBLE);
                break;
            case LoadFinish:
                mTitleText.setText(mSuccess ? "加载完成" : "加载失败");
                mProgressView.setVisibility(GONE);
                break;
            default:
                mTitleText.setText("上拉加载更多");
                mProgressView.setVisibility(GONE);
                break;
        }
    }
}
