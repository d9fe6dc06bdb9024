/*
 * Lists the user's bidding repair records and sends each row action to its follow-up screen.
 * initView binds the layout with ButterKnife, initUi builds the adapter over listTotal, and
 * initData triggers a pull-to-refresh whose onRefresh sends the HTTP request. mNetResponseCallBack
 * replaces the contents of listTotal with the parsed reply. mDtcEnterOnclickToBiddingRecord
 * receives the adapter's row clicks as a position and an action id.
 */
package com.jallalor.bid.activity.service.repair;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.maintain.PayActivity;
import com.jallalor.bid.activity.service.pricerepair.PriceRepairActivity;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.adapter.record.RepairHomeAdapter;
import com.jallalor.bid.helper.HttpClientHelper;
import com.jallalor.bid.interfaceclass.DtcEnterOnclickToBiddingRecord;
import com.jallalor.bid.interfaceclass.NetResponseCallBack;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.model.BiddingRecordModelResponse;
import com.jallalor.bid.utils.ParamsPostData;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;
import com.jallalor.ui.pullrefreshandload.view.PullableListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Bidding-service home list. Opening and pull-to-refresh fetch the records into the list;
 * load-more has no further page.
 */
public class RepairHomeActivity extends BaseWashActivity implements PullToRefreshLayout.OnRefreshListener {

    @BindView(R.id.ivMaintainBack)
    ImageView mIvMaintainBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.pullRefreshMainTain)
    PullableListView mPullRefreshMainTain;
    @BindView(R.id.prl)
    PullToRefreshLayout mPrl;
    private RepairHomeAdapter mAdapter;
    @BindView(R.id.layout)
    SmartLayout mLayout;

    /**
     * Set in initUi; onRefresh reads the user name and guid from it.
     */
    protected SharedFileUtils mSharedFileUtils;

    /**
     * Backing list shared with the adapter. The callback clears and refills this same instance, so
     * the adapter must be notified after every change.
     */
    private List<BiddingRecordModel> listTotal = new ArrayList<>();
    private List<BiddingRecordModel> list_result = new ArrayList<>();

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.act_repair_home);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initData() {
        // Starts the first load through the pull-to-refresh control, so it follows the same path
        // as a manual pull.
        mPrl.refresh();
    }

    @Override
    public void setListener() {
      mPrl.setOnRefreshListener(this);
      // Opens the bid screen with request code 10086.
      mTvRight.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // 与竞价服务记录页的发起竞价相同
              PriceRepairActivity.start(activity, 10086);
          }
      });
    }

    private void initUi() {
        mTvTitle.setText("竞价服务");
        mTvRight.setText("发起竞价");
        mSharedFileUtils = SharedFileUtils.getInstance(activity);
        mAdapter = new RepairHomeAdapter(context, listTotal, mDtcEnterOnclickToBiddingRecord);
        mPullRefreshMainTain.setAdapter(mAdapter);
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback(){
        finish();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Requests the bidding record list with fixed paging arguments on every refresh. The
        // result goes to mNetResponseCallBack, which fills the list.
        HttpClientHelper.getRefreshNetContent("http://api.example:8080/bid/Service/", 0, ParamsPostData.paramsBiddingRecord("25", mSharedFileUtils.getUserName(), mSharedFileUtils.getGuid(), "", "0", "1"), false, mNetResponseCallBack);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // 一次取全部记录, 没有下一页
        pullToRefreshLayout.loadmoreFinish(-1);
    }

    /**
     * Only onSuccess and onFailure act. Both end the refresh indicator, with SUCCEED or FAIL.
     */
    private NetResponseCallBack mNetResponseCallBack = new NetResponseCallBack() {

        @Override
        public void onStart(boolean isSpecial) {
        }

        @Override
        public void onSuccess(String result, int actionId) {
            mPrl.refreshFinish(PullToRefreshLayout.SUCCEED);
            // The list is cleared even when parsing gives null or a count of 0, so an empty reply
            // empties the screen. Records are added only when count is above 0.
            BiddingRecordModelResponse recordResponse = new Gson().fromJson(result, BiddingRecordModelResponse.class);
            listTotal.clear();
            if (recordResponse != null && recordResponse.getCount() > 0) {
                listTotal.addAll(recordResponse.getData());
            }
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onProgress(int current, int total) {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onFinish(boolean isSpecial) {
        }

        @Override
        public void onFailure(boolean isSpecial) {
            mPrl.refreshFinish(PullToRefreshLayout.FAIL);
        }

    };

    private DtcEnterOnclickToBiddingRecord mDtcEnterOnclickToBiddingRecord = new DtcEnterOnclickToBiddingRecord() {

        @Override
        public void onclickDtcBiddingRecord(int position, int viewId) {
            // Action ids come from the adapter. Ids 0, 1, 2 and 4 are handled, and any other id
            // does nothing.
            switch (viewId) {
                case 0: // 继续竞价
                {
                    // Changes only the local record to state "5" and redraws; nothing is sent to
                    // the server.
                    listTotal.get(position).setState("5");
                    mAdapter.notifyDataSetChanged();
                }
                break;
                case 1: // 预约服务
                {
                    // Passes the whole record as Serializable, with its position and isPirceRepair
                    // set to false, under request code 100.
                    Intent intent = new Intent(context, RepairBiddingShopsPartRecordActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    bundle.putBoolean("isPirceRepair",false);
                    bundle.putSerializable("recordBean", (Serializable) listTotal.get(position));
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 100);
                }
                break;
                case 2: // 立即支付
                {
                    // Payment takes the row's price as the amount and the row's order number.
                    String dealAmount = listTotal.get(position).getPrice();
                    String orderNum = listTotal.get(position).getOrderNum();
                    PayActivity.launch(activity,dealAmount,orderNum,PayActivity.ACTION_CODE_REPAIR_HOME);
                }
                break;
                case 4: // 免费检测
                {
                    // Supplies the three extras FreeCheckAppointInfoActivity reads in initData.
                    // The record id becomes its fault_id, and the request code is 101.
                    Intent intent = new Intent(context, FreeCheckAppointInfoActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("fault_id", listTotal.get(position).getId());
                    intent.putExtra("order_num", listTotal.get(position).getOrderNum());
                    startActivityForResult(intent, 101);
                }
                break;
            }
        }
    };
}
