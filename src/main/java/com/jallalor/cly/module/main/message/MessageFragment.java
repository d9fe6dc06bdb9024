/*
 * Shows a pull-to-refresh list of push messages for the vehicle stored in SharedFileUtils and
 * forwards refresh and load-more gestures to MessagePresenter. The displayed list lives in
 * mMessages, which the adapter reads, and msgId counts the messages shown so far; that count
 * becomes the offset of the next page request. Presenter callbacks replace the list on refresh or
 * append to it on load more, then end the layout's spinner. The toolbar menu opens
 * MessageSettingFragment.
 */
package com.jallalor.cly.module.main.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.adapter.MessageAdapter;
import com.jallalor.cly.base.SpinnerFragment;
import com.jallalor.cly.event.ShowMenuEvent;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.message.messagesetting.MessageSettingFragment;
import com.jallalor.cly.sdk.bean.Message;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment  extends SpinnerFragment<IMessageContract.IPresenter> implements IMessageContract.IView {
    @BindView(R.id.prl)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.listView)
    ListView mListView;
    MessageAdapter mAdapter;
    /**
     * Handed to the adapter once. The list is cleared and appended in place, never replaced, and
     * each change is followed by notifyDataSetChanged.
     */
    List<Message> mMessages = new ArrayList<>();
    /**
     * Offset for the next loadMore request. It equals mMessages.size() after each non-empty
     * result; after a first page of 15 it is 15, so the next request starts at 15.
     */
    private int msgId = 0;
    private VehicleListBean vehicleListBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mvpfragment_message,null,false);
    }

    @Override
    public IMessageContract.IPresenter providerPresenter() {
        return new MessagePresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new MessageAdapter(getContext(),mMessages);
        mListView.setAdapter(mAdapter);
        // Read once when the view is created; later requests keep using this sn even if the stored
        // vehicle changes.
        vehicleListBean = SharedFileUtils.getVehicleMessage();
        mPullToRefreshLayout.setRefreshResultDelay(0);
        mPullToRefreshLayout.setLoadMoreResultDelay(0);
        mPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Closes the pull spinner at once rather than waiting for the response; refresh()
                // closes it again when data arrives.
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                getIPresenter().refresh(vehicleListBean.getSn());
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                getIPresenter().loadMore(msgId,vehicleListBean.getSn());
            }
        });
        // Loads the first page as soon as the view exists, with no pull gesture needed.
        getIPresenter().refresh(vehicleListBean.getSn());
    }

    @Override
    public CharSequence getTitle() {
        return "消息中心";
    }

    @Override
    public View getToolBarCustomView() {
        return super.getToolBarCustomView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.setting,menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.settings:
                showSetting();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void showMenu() {
        getIPresenter().getEventBus().post(new ShowMenuEvent());
    }

    @Override
    public void showSetting() {
        pushView(new MessageSettingFragment(),null);
    }


    @Override
    public void refresh(List<Message> messages) {
        mMessages.clear();
        if(messages !=null){
            mMessages.addAll(messages);
            // A null list, which MessagePresenter sends on MessageClearEvent, leaves the list
            // empty.
            msgId = mMessages.size();
        }
        mAdapter.notifyDataSetChanged();
        mPullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
    }

    @Override
    public void loadMore(List<Message> messages) {
        // An empty or null page ends the load without touching the list or msgId.
        if(messages != null && messages.size()>0){
            mMessages.addAll(messages);
            msgId = mMessages.size();
            mAdapter.notifyDataSetChanged();
            mPullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        }else{
            // nothing more to load
            mPullToRefreshLayout.loadmoreFinish(6);
        }
    }

    @Override
    public void refreshErrors(String message) {

    }

    @Override
    public void loadMoreErrors(String message) {
        // Only the load-more spinner is closed as failed. The list and msgId stay as they were, so
        // the next pull asks for the same offset.
        mPullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
    }
}
