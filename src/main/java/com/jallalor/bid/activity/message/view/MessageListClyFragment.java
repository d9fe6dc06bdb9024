/*
 * Shows a paged list of user messages with pull-to-refresh and load-more, and asks
 * MessageListPresenter for them with type "6". initUI binds the views, registers on EventBus and
 * wires up the adapter and the refresh listener, and initData then starts the first refresh. The
 * refresh listener sets the shared refresh flag and page before it calls messageList. The
 * presenter answers through messageListResult or messageListWithEmptyResult, and both read that
 * flag to decide whether to replace rows or append them. Tapping a message marks it read if needed
 * and routes to it, and three EventBus tags force a reload.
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

public class MessageListClyFragment extends BaseMVPFragment<MessageListPresenter> implements MessageListView {

    @BindView(R.id.pullRefreshMainTain)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    JbtRefreshLayout mRefreshLayout;

    private MessageListAdapter mMessageListAdapter;
    private View emptyView;
    private View errorView;

    /**
     * A page number starting at 1 that each request sends. A refresh resets it to 1, load-more
     * advances it, and a failed load-more steps it back.
     */
    private int page;

    /**
     * The list that backs the adapter; the result callbacks edit it and then notify the adapter.
     */
    private List<GetClyUserMessageResponse.MessagesBean> mMessageList = new ArrayList<>();

    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // This must be set before the request, because the result callbacks read it to choose
            // between replacing rows and appending them.
            refresh = true;
            // Example: after pages 1 to 3 have loaded, a pull resets page to 1 and the result
            // replaces all rows.
            page = 1;
            messageList("6");
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            refresh = false;
            // page is incremented before the request and rolled back if the request fails.
            page++;
            messageList("6");
        }
    };

    /**
     * Both the empty view and the error view attach this listener to their tip text, so tapping
     * either one retries with a full refresh.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mRefreshLayout.autoRefresh();
        }
    };
    /**
     * True when the latest request came from pull-to-refresh and false when it came from
     * load-more.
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
        // This must come first, because the fields used below stay null until they are bound from
        // contentView.
        ButterKnife.bind(this, contentView);
        // Matched by unregister in onDestroyView; posted EvenTags arrive in onEventMainThread.
        EventBus.getDefault().register(this);
        mMessageListAdapter = new MessageListAdapter(mMessageList);
        GuiHelper.getInstance().initRecycleViewWithLineDivider(activity, mRecyclerView, mMessageListAdapter);
        // Both views are inflated without a parent and handed to the adapter later through
        // setEmptyView.
        errorView = getLayoutInflater().inflate(R.layout.layout_error, null);
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        ((TextView) emptyView.findViewById(R.id.tv_tip)).setText("您暂时没有收到任何消息");

        // Lets load-more run when the list reaches its end, which calls onLoadMore above.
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
        // Runs onRefresh through the layout, so the first load uses page 1 and refresh set to
        // true.
        mRefreshLayout.autoRefresh();
    }

    private MessageListAdapter.OnMessageItemClickListener mOnMessageItemClickListener = new MessageListAdapter.OnMessageItemClickListener() {
        @Override
        public void onClick(GetClyUserMessageResponse.MessagesBean messagesBean) {
            if (LoginUtil.isLoginSuccessUser(activity, true)) {
                //通知消息
                GetClyUserMessageResponse.OrderInfo orderInfo = messagesBean.getOrderInfo();
                // The read request goes out only for unread messages, and navigation continues
                // without waiting for it; readMessageResultSuccess updates the row later.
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
        // Parameters for the presenter; page and pageSize are sent as strings. Example: a second
        // load-more after the first page sends page "3" with pageSize "10".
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
        // The bean is passed along so that readMessageResultSuccess can mark the same object as
        // read.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.user.readMessage");
        params.put("username", SharedFileUtils.getInstance(activity).getUserName());
        params.put("msgId", id);
        mvpPresenter.readMessage(params, messagesBean);
    }


    @Override
    public void messageListWithEmptyResult() {
        // Both finish calls run so that whichever spinner is active stops.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // If rows already exist, an empty page stops further load-more, and on a refresh it also
        // clears the old rows. If there are no rows, the empty view is set instead.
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
        // Marks the clicked bean read, posts updateBidMessage to other subscribers, and then
        // redraws the list.
        messagesBean.setReadState(1);
        EventBus.getDefault().post(EvenTag.build("updateBidMessage", null));
        mMessageListAdapter.notifyDataSetChanged();
    }

    @Override
    public void messageListResult(boolean result, String msg, List<GetClyUserMessageResponse.MessagesBean> carMessages) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // On success a refresh replaces the list and a load-more appends to it. On failure a
        // load-more undoes its increment, so a retry asks for the same page. Example: page 2 has
        // loaded, load-more raises page to 3, the request fails, and page returns to 2.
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
        // Balances the register call in initUI so that events stop reaching this fragment once its
        // view is gone.
        EventBus.getDefault().unregister(this);

    }

    /**
     * EventBus calls this on the main thread; the three listed tags reload from page 1 through
     * autoRefresh, and any other tag is ignored.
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
