/*
 * Shows two message tabs in one container, type "6" and type "2". Each tab holds its own list
 * fragment, kept alive and switched with hide/show. currentType tracks the visible tab. The
 * mark-all-read action sends that type to the presenter. When the presenter reports success, two
 * EventBus events ask the lists and badges to refresh.
 */
package com.jallalor.bid.activity.message.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.message.presenter.MessageContainerPresenter;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;

import de.greenrobot.event.EventBus;

import java.util.WeakHashMap;

/**
 * 消息：车联网消息（MessageListClyFragment，类型 6）与维保消息（MessageListMaintainFragment，
 * 类型 2）两个页签；右上角"全部已读"把当前页签的未读消息标为已读
 */
public class MessageContainerActivity extends BaseMVPActivity<MessageContainerPresenter> implements MessageContainerView {
    private TextView tvTabCly;
    private TextView tvTabMaintain;
    private Fragment mClyFragment;
    private Fragment mMaintainFragment;
    /**
     * 当前页签的消息类型："6" 车联网，"2" 维保
     */
    private String currentType = "6";

    public static void launch(Activity activity) {
        AppActivityManager.getInstance().goTo(activity, MessageContainerActivity.class);
    }

    @Override
    protected MessageContainerPresenter createPresenter() {
        return new MessageContainerPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_container);
        initUI();
        setListener();
        initData();
    }

    @Override
    protected void initUI() {
        ((TextView) findViewById(R.id.tv_title)).setText("消息");
        ((TextView) findViewById(R.id.tv_right)).setText("全部已读");
        tvTabCly = (TextView) findViewById(R.id.tvMessageTabCly);
        tvTabMaintain = (TextView) findViewById(R.id.tvMessageTabMaintain);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.ivMaintainBack).setOnClickListener(this);
        findViewById(R.id.tv_right).setOnClickListener(this);
        tvTabCly.setOnClickListener(this);
        tvTabMaintain.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Type "6" is the first tab shown when the page opens.
        showTab("6");
    }

    private void showTab(String type) {
        currentType = type;
        // The selected tab's view is disabled, so it stops taking clicks until the other tab is
        // chosen. With type "6", tvTabCly is disabled and tvTabMaintain is enabled.
        tvTabCly.setEnabled(!"6".equals(type));
        tvTabMaintain.setEnabled("6".equals(type));
        android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (mClyFragment == null) {
            // Looking fragments up by tag first finds instances the fragment manager restored
            // after recreation, so they are not added a second time.
            mClyFragment = getSupportFragmentManager().findFragmentByTag("cly");
        }
        if (mMaintainFragment == null) {
            mMaintainFragment = getSupportFragmentManager().findFragmentByTag("maintain");
        }
        if ("6".equals(type)) {
            if (mMaintainFragment != null) {
                ft.hide(mMaintainFragment);
            }
            // Each list is created lazily the first time its tab is chosen. After that it is only
            // shown or hidden, so its scroll position and loaded data survive a tab switch.
            // Sequence: "6" adds cly, "2" hides cly and adds maintain, "6" hides maintain and
            // shows cly.
            if (mClyFragment == null) {
                mClyFragment = new MessageListClyFragment();
                ft.add(R.id.frameMessageContainer, mClyFragment, "cly");
            } else {
                ft.show(mClyFragment);
            }
        } else {
            if (mClyFragment != null) {
                ft.hide(mClyFragment);
            }
            if (mMaintainFragment == null) {
                mMaintainFragment = new MessageListMaintainFragment();
                ft.add(R.id.frameMessageContainer, mMaintainFragment, "maintain");
            } else {
                ft.show(mMaintainFragment);
            }
        }
        ft.commit();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ivMaintainBack) {
            finish();
        } else if (id == R.id.tv_right) {
            clearUnReadMessage();
        } else if (id == R.id.tvMessageTabCly) {
            showTab("6");
        } else if (id == R.id.tvMessageTabMaintain) {
            showTab("2");
        }
    }

    private void clearUnReadMessage() {
        // The loading state opened here is closed only in clearUnReadMessageResult, so the
        // presenter must report every outcome there.
        showLoading("");
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        // The server operation is chosen by the "method" entry, and the rest of the map carries
        // its arguments.
        params.put("method", "ims.bid.user.clearUnReadMessage");
        params.put("username", SharedFileUtils.getInstance(activity).getUserName());
        params.put("type", currentType);
        mvpPresenter.chearUnReadMessage(params);
    }

    @Override
    public void clearUnReadMessageResult(boolean isSuccess, String code, String msg) {
        hideLoading();
        if (isSuccess) {
            //列表刷新，角标更新
            EventBus.getDefault().post(EvenTag.build("clearUnReadUpdate", null));
            // Both events go out only on success. Subscribers match on the tag strings, so
            // renaming either one breaks the refresh.
            EventBus.getDefault().post(EvenTag.build("updateBidMessage", null));
        }
        // The message is shown whether the call succeeded or not.
        showToast(msg);
    }
}
