package com.jallalor.bid.activity.service.repair;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.maintain.PayActivity;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.adapter.DtcBiddingRecordAdapter;
import com.jallalor.bid.helper.HttpClientHelper;
import com.jallalor.bid.interfaceclass.DtcEnterOnclickToBiddingRecord;
import com.jallalor.bid.interfaceclass.NetResponseCallBack;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.utils.ParamsPostData;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;
import com.jallalor.ui.pullrefreshandload.view.PullableListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Bidding-service home list. Pull-to-refresh fetches page data; the list adapter, callbacks and
 * load-more do nothing with results yet.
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
    private DtcBiddingRecordAdapter mAdapter;
    @BindView(R.id.layout)
    SmartLayout mLayout;

    /**
     * Declared here and filled in initUi, so it is null until initView has run.
     */
    protected SharedFileUtils mSharedFileUtils;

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

    }

    @Override
    public void setListener() {
      mPrl.setOnRefreshListener(this);
    }

    private void initUi() {
        mTvTitle.setText("竞价服务");
        mTvRight.setText("发起竞价");
        mSharedFileUtils = SharedFileUtils.getInstance(activity);

    }

    @OnClick(R.id.ivMaintainBack)
    public void reback(){
        finish();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Requests the bidding record list with fixed paging arguments on every refresh. The
        // result goes to mNetResponseCallBack, whose handlers are empty.
        HttpClientHelper.getRefreshNetContent("http://api.example:8080/bid/Service/", 0, ParamsPostData.paramsBiddingRecord("25", mSharedFileUtils.getUserName(), mSharedFileUtils.getGuid(), "", "0", "1"), false, mNetResponseCallBack);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    private NetResponseCallBack mNetResponseCallBack = new NetResponseCallBack() {

        @Override
        public void onStart(boolean isSpecial) {
        }

        @Override
        public void onSuccess(String result, int actionId) {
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
        }

    };

    /**
     * Maps a row action to a screen by viewId: 0 resumes bidding, 1 books a service, 2 pays, 4
     * opens the free check. Other ids are ignored. position must index listTotal.
     */
    private DtcEnterOnclickToBiddingRecord mDtcEnterOnclickToBiddingRecord = new DtcEnterOnclickToBiddingRecord() {

        @Override
        public void onclickDtcBiddingRecord(int position, int viewId) {
            switch (viewId) {
                case 0: // 继续竞价
                {
                    // State "5" marks the row as bidding again, then the adapter redraws it.
                    listTotal.get(position).setState("5");
                    mAdapter.notifyDataSetChanged();
                }
                break;
                case 1: // 预约服务
                {
                    Intent intent = new Intent(context, RepairBiddingShopsPartRecordActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    bundle.putBoolean("isPirceRepair",false);
                    bundle.putSerializable("recordBean", (Serializable) listTotal.get(position));
                    intent.putExtras(bundle);
                    // Request code 100 identifies a return from the booking screen. Code 101 below
                    // marks the free-check screen, which answers with 201.
                    startActivityForResult(intent, 100);
                }
                break;
                case 2: // 立即支付
                {
                    String dealAmount = listTotal.get(position).getPrice();
                    String orderNum = listTotal.get(position).getOrderNum();
                    // Pay request code 1007 is passed through to PayActivity.
                    PayActivity.launch(activity,dealAmount,orderNum,1007);
                }
                break;
                case 4: // 免费检测
                {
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
