/*
 * A search screen for technicians that switches between a stored-history panel and a paged result
 * list as the query text changes. Each text change or keyboard search action resets paging and
 * sends a request tagged with a rising sequence number. onSuccess discards any response whose
 * number is not the latest. It then replaces or appends rows in the list the adapter was built
 * with. Queries go to the history store on the search action and on a result tap. The history
 * chips put their word back into the input, and that edit starts a new search.
 */
package com.jallalor.bid.activity.service.technician;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.technician.view.GoldTechDetailActivity;
import com.jallalor.bid.activity.service.technician.view.GoldTechnicianDetailFragment;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.adapter.technician.TechnicianListSearchAdapter;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.helper.HttpClientHelper;
import com.jallalor.bid.helper.recycleview.SpaceItemDecoration;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.bid.model.TechnicianHomeListResponse;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.bid.utils.ParamsPostData;
import com.jallalor.bid.utils.SharedFileHistoryUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.ToastView;
import com.jallalor.core.base.AppActivityManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description： 金粉技师搜索
 */

public class TechnicianListSearchActivity extends BaseWashActivity {

    //取消按钮
    @BindView(R.id.tv_right)
    TextView mTvRight;
    /**
     * Shows the search results and lives inside layoutRefresh, so it is hidden whenever the
     * trimmed input is empty.
     */
    @BindView(R.id.recyclerViewNewList)
    RecyclerView mRecyclerViewNewList;
    //搜索输入框
    @BindView(R.id.edtSearch)
    EditText mEdtSearch;
    //清空搜索内容
    @BindView(R.id.imgWordsDelete)
    ImageView mImgWordsDelete;
    //容器（获取历史搜索记录）
    @BindView(R.id.flowLayout)
    FlowLayout mFlowLayout;
    //清空历史记录
    @BindView(R.id.imgHistoryClear)
    ImageView mImgHistoryClear;
    //清空布局
    @BindView(R.id.layoutClear)
    LinearLayout mLayoutClear;
    //历史记录布局
    @BindView(R.id.layoutHistory)
    RelativeLayout layoutHistory;
    /**
     * Supplies load-more paging only, because pull-down refresh is turned off in initUi; its
     * visibility is always the opposite of layoutHistory's.
     */
    @BindView(R.id.layoutRefresh)
    JbtRefreshLayout layoutRefresh;


    //适配器
    private TechnicianListSearchAdapter mTechnicianListSearchAdapter;
    //搜索历史存储
    private SharedFileHistoryUtils mSharedFileHistoryUtils;
    //存储搜索记录集合
    private List<String> mHistoryWords = new ArrayList<> ();
    //技师数据集合
    private List<GoldTechnicianModel> mGoldTechnicianModelList;

    //页码
    private int page = 1;
    //是否刷新
    private boolean mRefresh;
    //最近一次请求的编号
    private int mRequestSeq;

    /**
     * Inflated once and handed to the adapter when a response leaves the result list empty.
     */
    private View emptyView;

    /**
     * 启动入口
     */
    public static void launch(BaseActivity activity) {
        // Opens the screen through the app's activity manager; no extras are passed, so the search
        // always starts blank.
        AppActivityManager.getInstance().goTo(activity, TechnicianListSearchActivity.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.act_goldstore_search);
        // Binding must follow setContentView, because the IDs are looked up in the layout just
        // set.
        ButterKnife.bind(this);
        initUi();
    }

    @SuppressLint("InflateParams")
    private void initUi() {
        mEdtSearch.setHint("搜索金粉技师");
        // Only load-more paging is enabled on this layout; a new query resets paging through page
        // = 1 instead.
        layoutRefresh.setEnableRefresh(false);
        // Inflated with no parent because the adapter takes ownership of the view and attaches it
        // later.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        int space = getResources().getDimensionPixelSize(R.dimen.dp_05);
        mGoldTechnicianModelList = new ArrayList<> ();
        // The adapter receives the same list object that onSuccess later clears and fills in place
        // before notifying.
        mTechnicianListSearchAdapter = new TechnicianListSearchAdapter(activity, mGoldTechnicianModelList);
        mRecyclerViewNewList.addItemDecoration(new SpaceItemDecoration(space));
        mRecyclerViewNewList.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerViewNewList.setAdapter(mTechnicianListSearchAdapter);


    }


    @Override
    public void setListener() {
        // Uses the adapter that initUi creates, so this must run after initUi or the last line
        // throws a NullPointerException.
        layoutRefresh.setOnLoadMoreListener(mOnLoadMoreListener);
        mEdtSearch.setOnEditorActionListener(mOnEditorActionListener);
        mEdtSearch.addTextChangedListener(mTextWatcher);
        mTechnicianListSearchAdapter.setOnItemClickListener(mGoldTechnicianListItemClick);
    }


    @Override
    public void initData() {
        // The history store is obtained here because initHistoryData reads from it immediately.
        mSharedFileHistoryUtils = SharedFileHistoryUtils.getInstance(context, 1);
        //初始化历史数据
        initHistoryData();
    }

    private void initHistoryData() {
        List<String> historyData = mSharedFileHistoryUtils.getHistoryData();
        if (historyData != null) {
            // Stored words are appended, not substituted, so callers must clear mHistoryWords
            // first to avoid duplicate chips.
            mHistoryWords.addAll(historyData);
        }
        // Old chips are removed so a rebuild shows exactly the words now in mHistoryWords.
        mFlowLayout.removeAllViews();
        for (String historyWord : mHistoryWords) {
            // Passing the parent with false gives the chip correct layout params without attaching
            // it; addView attaches it below.
            TextView view = (TextView) getLayoutInflater().inflate(R.layout.item_goldstore_search, mFlowLayout, false);
            view.setText(historyWord);
            // The tag carries the word that mHistoryItemClick reads back.
            view.setTag(historyWord);
            view.setOnClickListener(mHistoryItemClick);
            mFlowLayout.addView(view);
        }

    }

    /**
     * 搜索
     */
    private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the keyboard's search action is handled, and it is the only path here that
            // saves a query before any result is tapped.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String searchWords = mEdtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(searchWords)) {
                    showToast("请输入关键字");
                } else {

                    mSharedFileHistoryUtils.setHistoryData(searchWords);
                    mRefresh = true;
                    page = 1;
                    //搜索方法
                    searchGoldTechnicianByKeyWords(searchWords);

                }
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return false;
        }
    };

    /**
     * 检测键盘输入发生的变化
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every edit re-checks the trimmed text. For example, typing "ab" sends two requests
            // numbered n and n+1, and onSuccess keeps only the second.
            if (TextUtils.isEmpty(mEdtSearch.getText().toString().trim())) {
                layoutRefresh.setVisibility(View.GONE);
                layoutHistory.setVisibility(View.VISIBLE);
            } else {
                layoutRefresh.setVisibility(View.VISIBLE);
                layoutHistory.setVisibility(View.GONE);

                String queryWords = mEdtSearch.getText().toString().trim();
                mRefresh = true;
                page = 1;
                searchGoldTechnicianByKeyWords(queryWords);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * 历史记录的点击
     */
    private View.OnClickListener mHistoryItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Concatenation turns the tag object into a String.
            String words = v.getTag() + "";
            // setText fires mTextWatcher, which shows the result list and starts the search, so no
            // search call is needed here.
            mEdtSearch.setText(words);
            // This moves the cursor to the end of the inserted word.
            mEdtSearch.setSelection(words.length());
        }
    };

    /**
     * 金粉技师List 的item 点击
     */
    private BaseQuickAdapter.OnItemClickListener mGoldTechnicianListItemClick = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            //将搜索值添加到SharedFileHistoryUtils
            if (!TextUtils.isEmpty(mEdtSearch.getText().toString().trim())) {
                mSharedFileHistoryUtils.setHistoryData(mEdtSearch.getText().toString().trim());
            }

            //详情
            GoldTechnicianDetailFragment backFragment = new GoldTechnicianDetailFragment();
            // The position indexes mGoldTechnicianModelList, the list the adapter displays.
            GoldTechDetailActivity.launch(activity, backFragment, mGoldTechnicianModelList.get(position).getId());
        }

    };

    /**
     * 上拉加载
     */
    private OnLoadMoreListener mOnLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            // mRefresh is true only while no page has loaded yet. For example, if the first
            // response was empty, page is still 1, so the list is replaced. After a non-empty
            // first page, page is 2 and rows are appended.
            mRefresh = page == 1;
            searchGoldTechnicianByKeyWords(mEdtSearch.getText().toString().trim());

        }
    };


    /**
     * 搜索
     */
    private void searchGoldTechnicianByKeyWords(String searchWords) {
        if (NetWorkWhetherConnect.isNetworkAvailable(context)) {
            // The sequence is bumped before sending and passed as the request code, so onSuccess
            // can tell the newest response from the rest.
            mRequestSeq++;
            // Passing this makes the activity receive the onSuccess and onFailure callbacks for
            // the request.
            HttpClientHelper.getRefreshNetContent("http://api-test.example/v1/", mRequestSeq,
                    ParamsPostData.paramsGoldTechnichian("ims.bid.technicianList",
                            //城市
                            mSharedFileUtils.getShopsCity(),
                            //页数
                            page + "",
                            //搜索关键字
                            searchWords,
                            "",
                            "",
                            //我的定位经纬度
                            mSharedFileUtils.getMineAddressLatLon(),
                            "",
                            "",
                            "",""
                            ), true, this);

        } else {
            // When offline, no request is sent and mRequestSeq stays unchanged, so the last sent
            // request remains the current one.
            ToastView.setToast(context, getString(R.string.no_network));
        }
    }


    @Override
    public void onSuccess(String result, int requestCode) {
        super.onSuccess(result, requestCode);
        // Only the response to the latest request is used; earlier ones are outdated.
        if (requestCode != mRequestSeq) {
            return;
        }
        // Stale responses return above before reaching this line, so only the current response
        // ends the load-more indicator.
        layoutRefresh.finishLoadMore();

        if (mGoldTechnicianModelList == null) {
            mGoldTechnicianModelList = new ArrayList<> ();
        }

        // mRefresh is true for a fresh query or the first page, so old rows are dropped before the
        // new ones are added.
        if (mRefresh) {
            mGoldTechnicianModelList.clear();
        }
        TechnicianHomeListResponse technicianHomeListResponse = new Gson().fromJson(result, TechnicianHomeListResponse.class);
        if (technicianHomeListResponse != null && technicianHomeListResponse.getData().size() > 0) {
            // The page advances only when rows arrive. For example, page 2 returning 10 rows moves
            // page to 3, while an empty page 3 leaves page at 3 for the next load-more.
            page++;
            mGoldTechnicianModelList.addAll(technicianHomeListResponse.getData());
        }

        if (mGoldTechnicianModelList == null || mGoldTechnicianModelList.size() == 0) {

            // The empty view is set only when no rows exist after this response is merged.
            mTechnicianListSearchAdapter.setEmptyView(emptyView);
        }

        mTechnicianListSearchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(boolean isNetFailure) {
        super.onFailure(isNetFailure);
        // A failure stops the load-more indicator and leaves page, mRefresh and the list
        // untouched, so the next load-more retries the same page.
        layoutRefresh.finishLoadMore();

    }

    /**
     * 清空输入框
     */
    @OnClick(R.id.imgWordsDelete)
    public void imgWordsDeleteClick() {
        // Clearing the text fires mTextWatcher, which hides the results and shows the history
        // panel.
        mEdtSearch.setText("");
    }

    /**
     * 清空历史记录
     */
    @OnClick(R.id.imgHistoryClear)
    public void imgHistoryClearClick() {
        // With no history, nothing happens and no dialog opens.
        if (mHistoryWords.size() == 0) {
            return;
        }
        CommDialogHelper.builder().withNoticeWords("确定要清空历史记录吗？").withRightCallBack(new CommDialogHelper.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // The store is cleared before initHistoryData reloads from it, and mHistoryWords
                // is emptied because that method appends.
                mSharedFileHistoryUtils.clearHistory();
                mHistoryWords.clear();
                //初始化历史数据
                initHistoryData();
            }
        }).build().showDialog(activity);

    }

    /**
     * 取消
     */
    @OnClick(R.id.tv_right)
    public void canclClick() {
        // Cancel closes the screen without saving the current query.
        finish();
    }

}
