/*
 * Keyword search screen for gold stores. Until the box has text it shows the saved search history
 * as tappable chips. Once it has text it shows a paged result list. Every text change, and every
 * IME search action with text, resets paging and sends a request. The reply arrives in onSuccess,
 * which either replaces or extends the list depending on mRefresh. Scrolling to the end loads the
 * next page through the load-more listener. History is saved when a search is submitted or a
 * result is opened, and can be cleared after confirming a dialog.
 */
package com.jallalor.bid.activity.service.goldstore;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.adapter.goldstore.GoldStoreListSearchAdapter;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.helper.HttpClientHelper;
import com.jallalor.bid.helper.recycleview.SpaceItemDecoration;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.model.ShopListResponse;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.bid.utils.ParamsPostData;
import com.jallalor.bid.utils.SharedFileHistoryUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.ToastView;
import com.jallalor.cly.sdk.bean.service.GoldShopsModel;
import com.jallalor.core.base.AppActivityManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class GoldStoreListSearchActivity extends BaseWashActivity{

    @BindView(R.id.edtSearch)
    EditText mEdtSearch;
    @BindView(R.id.imgWordsDelete)
    ImageView imgWordsDelete;
    @BindView(R.id.layoutHistory)
    RelativeLayout layoutHistory;
    @BindView(R.id.flowLayout)
    FlowLayout mFlowLayout;
    @BindView(R.id.layoutRefresh)
    JbtRefreshLayout layoutRefresh;
    @BindView(R.id.recyclerViewNewList)
    RecyclerView mRecyclerViewNewList;

    /**
     * Holds the words currently drawn as chips in mFlowLayout. initHistoryData appends to this
     * list before redrawing, so callers that reload must clear it first, as the clear-history
     * callback does.
     */
    private List<String> mHistoryWords = new ArrayList<>();
    SharedFileHistoryUtils mSharedFileHistoryUtils;
    private GoldStoreListSearchAdapter mGoldStoreListSearchAdapter;
    private List<GoldShopsModel> mGoldShopsModelList = new ArrayList<>();
    private View emptyView;
    /**
     * Set to true for a new search, so onSuccess clears the old results first. Set to false for
     * load more, so results are appended.
     */
    private boolean mRefresh;
    /**
     * Number of the next page to request. It is reset to 1 for each new search and only moves
     * forward when a reply carries data.
     */
    private int page = 1;

    public static void launch(BaseActivity context){
        AppActivityManager.getInstance().goTo(context, GoldStoreListSearchActivity.class);
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.act_goldstore_search);
        ButterKnife.bind(this);

        initUi();
    }

    @SuppressLint("InflateParams")
    private void initUi(){
        //设置recycleview
        layoutRefresh.setEnableRefresh(false);
        // The empty view is inflated with no parent and handed to the adapter only when a reply
        // leaves the result list empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        int space = getResources().getDimensionPixelSize(R.dimen.dp_05);
        // The adapter wraps mGoldShopsModelList itself, not a copy. onSuccess therefore edits that
        // list in place and then calls notifyDataSetChanged.
        mGoldStoreListSearchAdapter = new GoldStoreListSearchAdapter(activity, mGoldShopsModelList);
        mRecyclerViewNewList.addItemDecoration(new SpaceItemDecoration(space));
        mRecyclerViewNewList.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerViewNewList.setAdapter(mGoldStoreListSearchAdapter);
    }

    @Override
    public void setListener(){
        // This uses mGoldStoreListSearchAdapter, which is created in initUi, so initView must have
        // run before setListener.
        layoutRefresh.setOnLoadMoreListener(mOnLoadMoreListener);
        mEdtSearch.setOnEditorActionListener(mOnEditorActionListener);
        mEdtSearch.addTextChangedListener(mTextWatcher);
        mGoldStoreListSearchAdapter.setOnItemClickListener(mGoldStoreListItemClick);
    }
    @Override
    public void initData() {
        mSharedFileHistoryUtils = SharedFileHistoryUtils.getInstance(context, 0);
        initHistoryData();
    }
    /**
     * Loads the stored words, then rebuilds every chip from scratch. Each chip's tag holds its
     * word for mHistoryItemClick. A null stored list only skips the append.
     */
    private void initHistoryData(){
        List<String> mList = mSharedFileHistoryUtils.getHistoryData();
        if (mList != null){
            mHistoryWords.addAll(mList);
        }
        mFlowLayout.removeAllViews();
        for (String res : mHistoryWords){
            TextView mTextView = (TextView) getLayoutInflater().inflate(R.layout.item_goldstore_search, mFlowLayout,false);
            mTextView.setText(res);
            mTextView.setTag(res);
            mTextView.setOnClickListener(mHistoryItemClick);
            mFlowLayout.addView(mTextView);
        }
    }
    /**
     * 根据关键字搜索
     */
    private void searchGoldStoreByKeyWords(String keyWords) {
        // The request reads its keyword from the edit box, together with the stored city,
        // coordinates and the current page. The activity itself is passed along, and its onSuccess
        // and onFailure overrides below consume the reply. When offline, nothing is sent and only
        // a toast is shown.
        if (NetWorkWhetherConnect.isNetworkAvailable(context)){
            HttpClientHelper.getRefreshNetContent(
                    "http://api.example/v1/",
                    0,
                    ParamsPostData.paramsGoldShops(
                            "ims.bid.businessList",
                            mSharedFileUtils.getShopsCity(),
                            page + "",
                            mEdtSearch.getText().toString(),
                            "",
                            "",
                            mSharedFileUtils.getMineAddressLatLon(),
                            "",
                            "",
                            "",
                            "",
                            ""),true, this);
        }else {
            ToastView.setToast(context, getString(R.string.no_network));
        }
    }
    @Override
    public void onSuccess(String result, int requestWhat) {
        super.onSuccess(result, requestWhat);

        // The load-more spinner is stopped first, on success as well as in onFailure, so it cannot
        // stay stuck whatever the reply holds.
        layoutRefresh.finishLoadMore();
        if (mRefresh) {
            mGoldShopsModelList.clear();
        }
        ShopListResponse shopListResponse = new Gson().fromJson(result, ShopListResponse.class);
        // page only advances when data came back. For example, a search with page 1 that returns
        // 10 shops sets page to 2 for the next load more, while an empty or unparseable reply
        // leaves page at its current value.
        if (shopListResponse != null && shopListResponse.getData() != null && shopListResponse.getData().size() > 0) {
            page++;
            mGoldShopsModelList.addAll(shopListResponse.getData());
        }
        // The empty view is set only when nothing at all is listed. An empty later page leaves the
        // existing results on screen.
        if (mGoldShopsModelList.size() == 0) {
            mGoldStoreListSearchAdapter.setEmptyView(emptyView);
        }
        mGoldStoreListSearchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(boolean isHttpErrorCode) {
        super.onFailure(isHttpErrorCode);
        layoutRefresh.finishLoadMore();
    }

    @OnClick(R.id.tv_right)
    public void tvRightClick(){
        finish();
    }

    @OnClick(R.id.imgWordsDelete)
    public void imgWordsDeleteClick(){
        mEdtSearch.setText("");
    }

    @OnClick(R.id.imgHistoryClear)
    public void imgHistoryClearClick(){
        // With no history there is nothing to clear, so no dialog is shown.
        if (mHistoryWords.size() == 0)return;
        CommDialogHelper.builder()
                .withNoticeWords("确定要清空历史记录吗？")
                .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        // The stored history and the in-memory list are both emptied before
                        // initHistoryData runs. That way the redraw removes every chip and nothing
                        // is added back.
                        mSharedFileHistoryUtils.clearHistory();
                        mHistoryWords.clear();
                        initHistoryData();
                    }
                })
                .build().showDialog(activity);
    }

    private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, final int actionId, KeyEvent event) {
            // Only the IME search action is handled. Returning false leaves the event unconsumed,
            // so the default editor handling still runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String searchWords = mEdtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(searchWords)) {
                    showToast("请输入关键字");
                }else {
                    mSharedFileHistoryUtils.setHistoryData(searchWords);//保存到搜索历史
                    mRefresh = true;
                    page = 1;
                    searchGoldStoreByKeyWords(searchWords);
                }
            }
            return false;
        }
    };
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Blank or whitespace-only text switches back to the history panel and hides the clear
            // button. Any other text shows the result list and starts a fresh page-1 search on
            // every keystroke.
            if (TextUtils.isEmpty(mEdtSearch.getText().toString().trim())){
                layoutRefresh.setVisibility(View.GONE);
                layoutHistory.setVisibility(View.VISIBLE);
                imgWordsDelete.setVisibility(View.INVISIBLE);
            }else {
                layoutRefresh.setVisibility(View.VISIBLE);
                layoutHistory.setVisibility(View.GONE);
                imgWordsDelete.setVisibility(View.VISIBLE);
                String key = mEdtSearch.getText().toString().trim();
                mRefresh = true;
                page = 1;
                searchGoldStoreByKeyWords(key);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private View.OnClickListener mHistoryItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The chip's tag holds its word. Setting that word as the text fires mTextWatcher,
            // which runs the search. The cursor is then moved to the end of the word.
            String words = v.getTag() + "";
            mEdtSearch.setText(words);
            mEdtSearch.setSelection(words.length());
        }
    };

    private BaseQuickAdapter.OnItemClickListener mGoldStoreListItemClick = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Opening a result also records the current non-blank keyword in history, the same way
            // an IME search does.
            if(!TextUtils.isEmpty(mEdtSearch.getText().toString().trim())){
                mSharedFileHistoryUtils.setHistoryData(mEdtSearch.getText().toString().trim());//保存到搜索历史
            }
            // position indexes mGoldShopsModelList directly, because the adapter was built on that
            // same list.
            GoldStoreActivity.launch(activity,mGoldShopsModelList.get(position).getId());
        }
    };

    private OnLoadMoreListener mOnLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // mRefresh is false here, so onSuccess appends the next page, and page keeps the value
            // set by the last reply that carried data.
            mRefresh = false;
            searchGoldStoreByKeyWords(mEdtSearch.getText().toString().trim());
        }
    };
}
