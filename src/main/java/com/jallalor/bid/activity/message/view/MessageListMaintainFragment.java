/*
 * Loads the user's messages of type "2" page by page into a RecyclerView, with pull-to-refresh and
 * load-more handled through MessageListPresenter. initUI binds the views, registers on EventBus
 * and connects the adapter and listeners, and initData starts the first refresh. The refresh
 * listener updates the shared refresh flag and page before messageList sends the request. The
 * presenter replies through messageListResult or messageListWithEmptyResult, which use that flag
 * to replace or append rows. Tapping a row marks it read if it is unread and routes to it, and
 * certain EventBus tags trigger a reload.
 */
package com.jallalor.bid.activity.message.view;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.message.presenter.MessageListPresenter;
import com.jallalor.bid.adapter.message.MessageListAdapter;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.MessageRouter;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.ui.LoginUtil;
import com.jallalor.cly.sdk.bean.message.GetClyUserMessageResponse;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class MessageListMaintainFragment extends BaseMVPFragment<MessageListPresenter> implements MessageListView {

    @BindView(R.id.pullRefreshMainTain)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    JbtRefreshLayout mRefreshLayout;

    private MessageListAdapter mMessageListAdapter;
    private View emptyView;
    private View errorView;

    /**
     * Page number starting at 1; it is reset to 1 on refresh, raised on load-more, and lowered
     * again when a load-more request fails.
     */
    private int page;

    /**
     * Rows shown by the adapter; the callbacks below change this list and then call
     * notifyDataSetChanged.
     */
    private List<GetClyUserMessageResponse.MessagesBean> mMessageList = new ArrayList<>();

    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // Set before the request so that the result callbacks replace the rows instead of
            // appending to them.
            refresh = true;
            // Example: after three pages have loaded, a pull sends page 1 again and the result
            // replaces every row.
            page = 1;
            messageList("2");
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            refresh = false;
            // The page is advanced before the request and restored if the request fails.
            page++;
            messageList("2");
        }
    };

    /**
     * Attached to the tip text of both the empty view and the error view; tapping it retries with
     * a full refresh.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mRefreshLayout.autoRefresh();
        }
    };
    /**
     * True when the pending result belongs to a refresh, false when it belongs to a load-more.
     */
    private boolean refresh;

    @Override
    protected MessageListPresenter createPresenter() {
        return new MessageListPresenter(this, this.lifecycleSubject);
    }

    @Override
    public Object setLayout() {
        return R.layout.common_list_without_padding;
    }

    @Override
    public void initUI() {
        // This must run first, because mRecyclerView and mRefreshLayout are null until they are
        // bound here.
        ButterKnife.bind(this, contentView);
        // Undone in onDestroyView; events are handled by onEventMainThread.
        EventBus.getDefault().register(this);
        mMessageListAdapter = new MessageListAdapter(mMessageList);
        GuiHelper.getInstance().initRecycleViewWithLineDivider(activity, mRecyclerView, mMessageListAdapter);
        // These views are inflated without a parent and later passed to setEmptyView.
        errorView = getLayoutInflater().inflate(R.layout.layout_error, null);
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        ((TextView) emptyView.findViewById(R.id.tv_tip)).setText("您暂时没有收到任何消息");

        // Lets load-more start at the end of the list, which reaches onLoadMore.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        emptyView.findViewById(R.id.tv_tip).setOnClickListener(mOnClickListener);
        errorView.findViewById(R.id.tv_tip).setOnClickListener(mOnClickListener);
        mMessageListAdapter.setOnMessageItemClickListener(mOnMessageItemClickListener);
        View inflate = getLayoutInflater().inflate(R.layout.item_headerview_space_10dp, null);
        mMessageListAdapter.addHeaderView(inflate);
    }

    @Override
    public void initData() {
        // Goes through onRefresh, so the first request uses page 1.
        mRefreshLayout.autoRefresh();
    }

    private MessageListAdapter.OnMessageItemClickListener mOnMessageItemClickListener = new MessageListAdapter.OnMessageItemClickListener() {
        @Override
        public void onClick(GetClyUserMessageResponse.MessagesBean messagesBean) {
            if (LoginUtil.isLoginSuccessUser(activity, true)) {
                //通知消息
                GetClyUserMessageResponse.OrderInfo orderInfo = messagesBean.getOrderInfo();
                // The read request is sent only for unread rows, and routing does not wait for its
                // reply.
                if (!messagesBean.isReadMessage()) {
                    readMessage(messagesBean.getId() + "", messagesBean);
                }
                MessageRouter.launch(activity, orderInfo.getBiddingNumber(), orderInfo.getOrderNum(),
                        orderInfo.getBiddingId(), orderInfo.getSkipType(), orderInfo.getServiceModule(), orderInfo.getBusinessId());
            }
        }
    };

    @Override
    public void messageList(String clearMessageType) {
        // Request parameters, with the numbers sent as strings. Example: the first load-more after
        // a refresh sends page "2" and pageSize "10".
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.user.messageList");
        params.put("username", SharedFileUtils.getInstance(activity).getUserName());
        params.put("type", clearMessageType);
        params.put("page", page + "");
        params.put("pageSize", 10 + "");
        mvpPresenter.messageList(params);
    }

    @Override
    public void readMessage(String id, GetClyUserMessageResponse.MessagesBean messagesBean) {
        // Passes the bean along so the success callback can update that same row object.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.user.readMessage");
        params.put("username", SharedFileUtils.getInstance(activity).getUserName());
        params.put("msgId", id);
        mvpPresenter.readMessage(params, messagesBean);
    }


    @Override
    public void messageListWithEmptyResult() {
        // Stops both spinners whichever request was made.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // When rows exist, an empty page turns off further load-more and, on a refresh, clears the
        // rows first. When no rows exist, the empty view is shown.
        if (mMessageList.size() > 0) {
            if (refresh) {
                mMessageList.clear();
            }
            mRefreshLayout.setNoMoreData(true);
        } else {
            mMessageListAdapter.setEmptyView(emptyView);
        }
        mMessageListAdapter.notifyDataSetChanged();
    }

    @Override
    public void readMessageResultErrors() {
    }

    @Override
    public void readMessageResultSuccess(GetClyUserMessageResponse.MessagesBean messagesBean) {
        // Marks the bean read, notifies other subscribers with updateBidMessage, and redraws the
        // list.
        messagesBean.setReadState(1);
        EventBus.getDefault().post(EvenTag.build("updateBidMessage", null));
        mMessageListAdapter.notifyDataSetChanged();
    }

    @Override
    public void messageListResult(boolean result, String msg, List<GetClyUserMessageResponse.MessagesBean> carMessages) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A successful refresh replaces the list and a successful load-more appends to it. A
        // failed load-more restores the previous page so that a retry fetches it again. Example:
        // page 3 fails and page goes back to 2.
        if (result) {
            if (refresh) {
                mMessageList.clear();
                mMessageList.addAll(carMessages);
                mMessageListAdapter.setNewData(mMessageList);
            } else {
                mMessageList.addAll(carMessages);
            }
        } else {
            if (!refresh) {
                page--;
            }
            mMessageListAdapter.setEmptyView(errorView);
            showToast(msg);
        }
        mMessageListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initUI so that events stop arriving after the view is
        // destroyed.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Runs on the main thread for each EvenTag; the three tags shown trigger autoRefresh, and any
     * other tag is ignored.
     */
    public void onEventMainThread(EvenTag evenTag) {
        if (evenTag == null) {
            return;
        }

        if ("bidQuoteOrderMessageUpdate".equals(evenTag.getTag()) ||
                "clearMessageUpdate".equals(evenTag.getTag())
                || "clearUnReadUpdate".equals(evenTag.getTag())) {
            mRefreshLayout.autoRefresh();
        }
    }
}
