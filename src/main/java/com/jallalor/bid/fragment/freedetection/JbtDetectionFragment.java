/*
 * Shows a paged list of detection-pile entries for a chosen city, with pull-to-refresh, load-more,
 * a city filter and per-item favourite and navigation actions. initView binds the views and builds
 * the list headers and both filter bars; setListener and initData use those objects, so initView
 * must run before them. Refresh and load-more both go through getSelftCheckPointList, where the
 * refresh flag and statusPage decide whether the shared list is replaced or appended. One filter
 * bar scrolls as a list header and a second copy sits pinned above the list, and the scroll
 * listener shows or hides the pinned copy. An EventBus tag forces a refresh.
 */
package com.jallalor.bid.fragment.freedetection;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.adapter.detection.JbtDetectionAdapter;
import com.jallalor.bid.base.BaseFragment;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.view.SelectNavPopupWindow2;
import com.jallalor.bid.widget.drop.FilterView;
import com.jallalor.bid.widget.drop.HeaderFilterView;
import com.jallalor.bid.widget.drop.SmoothListView;
import com.jallalor.bid.widget.drop.model.FilterData;
import com.jallalor.bid.widget.drop.util.DensityUtil;
import com.jallalor.cly.cache.CacheUtils;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.detection.DetectPileListResponse;
import com.jallalor.cly.sdk.bean.detection.SelfDetectPileBean;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.ui.citypicker.db.DBManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import me.codeboy.android.aligntextview.AlignTextView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JbtDetectionFragment extends BaseFragment {

    @BindView(R.id.pull_refresh_list)
    ListView mListView;

    @BindView(R.id.refreshLayout)
    JbtRefreshLayout mRefreshLayout;


    @BindView(R.id.real_filterView)
    FilterView realFilterView;


    private JbtDetectionAdapter mJbtDetectionAdapter;

    /**
     * This is the list handed to the adapter at construction; it is never reassigned, and the
     * fetch callbacks clear, append to or pad it before calling the adapter.
     */
    private List<SelfDetectPileBean> mSelfDetectPileBeanList = new ArrayList<>();

    private HeaderFilterView headerFilterView;

    private FilterData filterData;

    private int titleViewHeight = 0;

    /**
     * Set to true while the pinned filter bar is shown, both by onScroll and by the second branch
     * of onFilterClick.
     */
    private boolean isStickyTop = false;
    //吸顶后是否需要展开筛选view
    private boolean isSmooth = false;

    //筛选view的位置
    private int filterPosition = -1;

    /**
     * The initial 4 is replaced in initUi by the header count minus one, so a header count of 2
     * gives 1.
     */
    private int filterViewPosition = 4;

    private DBManager dbManager;
    private List<String> listCity;
    /**
     * Created on the first navigation tap and reused for every later tap.
     */
    private SelectNavPopupWindow2 menuWindow;

    //表明刷新可头刷新还是加载更多
    private boolean refresh;

    //当前请求数据当前页码
    private int statusPage = 1;

    private String region;
    private String city;

    //排序方式
    private String ording = "distance";
    private String certifiefState;


    @SuppressLint("InflateParams")
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without a parent, so the root's XML layout params are not applied; the caller
        // gets the view to attach.
        View view = inflater.inflate(R.layout.frag_gold_store_detection, null);
        // Binding must happen before initUi, which reads the bound fields. Registering here pairs
        // with the unregister in onDestroyView.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initUi();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("InflateParams")
    private void initUi() {


        mRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        mRefreshLayout.setHeaderHeight(60);

        // The description header is added only while this preference is true, and it is set to
        // false right after. Later creations therefore have one fewer header, which changes
        // filterViewPosition.
        if (mSharedFileUtils.getBoolean("IS_FIRST_JbtDetectionFragment", true)) {
            View headerView = getLayoutInflater().inflate(R.layout.header_view_detection, null);
            AlignTextView tvDesc = (AlignTextView) headerView.findViewById(R.id.tvDesc);
            tvDesc.setText(activity.getResources().getString(R.string.jbt_detection_desc));

            mListView.addHeaderView(headerView);

            mSharedFileUtils.putBoolean("IS_FIRST_JbtDetectionFragment", false);

        }


        // This filter bar scrolls with the list, while realFilterView is the pinned copy. Both
        // receive the same FilterData object, so their menus offer the same options.
        headerFilterView = new HeaderFilterView(activity);
        headerFilterView.fillView(new Object(), mListView);

        headerFilterView.getFilterView().setTitleDropMenuVisable(false);
        headerFilterView.getFilterView().hideSelectItemLine();

        filterData = new FilterData();


        realFilterView.setFilterData(activity, filterData);
        realFilterView.setVisibility(View.VISIBLE);
        realFilterView.setTitleDropMenuVisable(false);
        headerFilterView.getFilterView().setFilterData(activity, filterData);

        //标记筛选view的位置
        filterViewPosition = mListView.getHeaderViewsCount() - 1;

        //设置仅城市切换
        realFilterView.isOnlyCitySlect();
        headerFilterView.getFilterView().isOnlyCitySlect();

        // The adapter is created after the headers are added; setListener later attaches
        // mOnItemClickListener to it.
        mJbtDetectionAdapter = new JbtDetectionAdapter(activity, mSelfDetectPileBeanList);
        mListView.setAdapter(mJbtDetectionAdapter);

    }

    @Override
    public void setListener() {
        // With auto load-more on, the layout itself calls onLoadMore as the list reaches its end.
        // Refresh and load-more both route to getSelftCheckPointList.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        mListView.setOnScrollListener(mOnSmoothScrollListener);
        mJbtDetectionAdapter.setOnItemClickListener(mOnItemClickListener);
        // Both filter bars get the same click and city listeners, so a tap behaves alike on either
        // copy. Only the pinned copy gets the hide listener.
        headerFilterView.getFilterView().setOnFilterClickListener(mOnFilterClickListener);
        headerFilterView.getFilterView().setOnItemCityClickListener(mOnItemCityClickListener);

        realFilterView.setOnFilterClickListener(mOnFilterClickListener);
        realFilterView.setOnItemCityClickListener(mOnItemCityClickListener);

        realFilterView.setOnSelectViewHideListener(mOnSelectViewHideListener);


    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //获取手机最近定位经纬度
        mSharedFileUtils.getMineAddressLatLon();

        // The request city starts fixed here and changes only through the city listener. The
        // three-entry list is what the city menu offers.
        city = "贵港市";
        List<String> listCitys = new ArrayList<>();
        listCitys.add("贵港市");
        listCitys.add("南宁市");
        listCitys.add("北京市");

        headerFilterView.getFilterView().setCityText(city);
        realFilterView.setCityText(city);

        filterData.setCity(listCitys);
        filterData.setType(Arrays.asList(context.getResources().getStringArray(R.array.maintain_category)));
        filterData.setCompre((Arrays.asList(context.getResources().getStringArray(R.array.maintain_composite))));

        // Leads to onRefresh, which resets to page 1 and runs the first fetch.
        mRefreshLayout.autoRefresh();
    }

    /**
     * 获取当前有效的附近网点（过滤空数据）
     *
     * @return List<SelfDetectPileBean>
     */
    public List<SelfDetectPileBean> getSelfDetectPileList() {
        // A new list is built on each call. Entries whose agency is "-1" (the placeholder the
        // fetch callbacks add to an empty list) or empty are skipped, so an empty result means
        // there are no real entries.
        List<SelfDetectPileBean> tempList = new ArrayList<>();
        for (SelfDetectPileBean detectPileBean : mSelfDetectPileBeanList) {
            if (!"-1".equals(detectPileBean.getAgency()) && !TextUtils.isEmpty(detectPileBean.getAgency())) {//过滤空数据
                tempList.add(detectPileBean);
            }
        }

        return tempList;
    }

    /**
     * 刷新或者加载更多，获取自检桩网络
     */
    private void getSelftCheckPointList() {

        // page is statusPage, so a load-more asks for the page after the last non-empty one.
        // pageSize is fixed at 10, and ordering sends ording, which nothing in this class changes
        // from "distance".
        HashMap<String, Object> map = new HashMap<>(8);
        map.put("guid", mSharedFileUtils.getGuid());
        map.put("userName", user);
        map.put("gps", mSharedFileUtils.getMineAddressLatLon());
        map.put("city", city);
        map.put("page", statusPage);
        map.put("pageSize", 10);
        map.put("ordering", ording);

        // The request runs on the io scheduler and results arrive on the main thread, so the
        // callbacks can touch views and the list directly.
        getModel().detectPileList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<DetectPileListResponse>(this, null, false) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Both indicators are finished whichever gesture started the request, so
                        // neither keeps spinning.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        // On failure the existing rows are kept. Only an already empty list gets a
                        // placeholder with agency "-1" before checkEmptyData runs.
                        if (mSelfDetectPileBeanList.size() == 0) {
                            SelfDetectPileBean detectionShop = new SelfDetectPileBean();
                            detectionShop.setAgency("-1");
                            mSelfDetectPileBeanList.add(detectionShop);
                        }
                        mJbtDetectionAdapter.checkEmptyData();

                    }

                    @Override
                    public void onNext(DetectPileListResponse response) {
                        super.onNext(response);
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        // Only a pull-to-refresh replaces the rows; a load-more appends to them.
                        if (refresh) {
                            mSelfDetectPileBeanList.clear();
                        }

                        CacheUtils.getInstance().saveGson(getContext(), TAG, response);

                        // For example, a refresh where page 1 returns 10 items clears the list,
                        // adds the 10 and moves statusPage to 2. A later load-more that returns
                        // none leaves statusPage at 2 and calls setNoMoreData(true).
                        if (response != null && response.getDetectPileList() != null && response.getDetectPileList().size() > 0) {
                            statusPage++;
                            mSelfDetectPileBeanList.addAll(response.getDetectPileList());
                        } else {
                            //点击加载 到最后一页已经没有更多数据，禁止加载
                            mRefreshLayout.setNoMoreData(true);
                        }
                        //没有数据，显示空view
                        if (mSelfDetectPileBeanList.size() == 0) {
                            // The placeholder keeps the list non-empty, and getSelfDetectPileList
                            // filters it out again.
                            SelfDetectPileBean detectionShop = new SelfDetectPileBean();
                            detectionShop.setAgency("-1");
                            mSelfDetectPileBeanList.add(detectionShop);
                        }
                        mJbtDetectionAdapter.checkEmptyData();
                    }
                });
    }

    /**
     * 收藏/取消收藏
     *
     * @param isCollection 是否收藏
     */
    private void collectionPile(boolean isCollection, SelfDetectPileBean item) {
        // One call serves both actions; the method value picks favourite or unfavourite for the
        // item's sn.
        HashMap<String, Object> map = new HashMap<>(8);
        map.put("guid", mSharedFileUtils.getGuid());
        map.put("userName", mSharedFileUtils.getUserName());
        map.put("sn", item.getSn());

        if (isCollection)
            map.put("method", "ims.bid.detect.collectionPile");
        else
            map.put("method", "ims.bid.detect.cancelCollection");

        getModel().collectionPile(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BaseBean>(this, null, false) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // The progress dialog opened in onCollectionClick is closed on both
                        // outcomes.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        super.onNext(bean);
                        dismissProgressDialog();
                        // A result of "10000" counts as success: the item's collection flag is set
                        // locally to 1 or 0 and the adapter redraws without refetching. Any other
                        // result shows the message, and the string concatenation turns a null
                        // message into "null".
                        if ("10000".equals(bean.getResult())) {
                            String desc = isCollection ? "收藏成功" : "取消收藏成功";
                            item.setCollection(isCollection ? 1 : 0);
                            mJbtDetectionAdapter.notifyDataSetChanged();
                            showToast(desc);
                        } else {
                            showToast("" + bean.getMessage());
                        }
                    }
                });
    }


    /**
     * 网点item中收藏，导航点击按钮监听
     */
    private JbtDetectionAdapter.OnItemClickListener mOnItemClickListener = new JbtDetectionAdapter.OnItemClickListener() {
        @Override
        public void onCollectionClick(SelfDetectPileBean selfDetectPileBean) {
            showProgressDialog(null, "");
            // A value of 1 means the item is already a favourite, so the tap removes it; any other
            // value adds it.
            if (selfDetectPileBean.getCollection() == 1) {
                //取消收藏
                collectionPile(false, selfDetectPileBean);
            } else {
                //收藏
                collectionPile(true, selfDetectPileBean);
            }
        }

        /**
         * 点击导航按钮
         */
        @Override
        public void onNavigationClick(SelfDetectPileBean item) {
            // A gps that is missing or has no comma is ignored.
            String[] data = TextUtils.isEmpty(item.getGps()) ? new String[0] : item.getGps().split(",");
            // Parts after the second are ignored; only the first two are passed to the popup.
            if (data.length < 2) {
                return;
            }
            // The popup is built only once. updateLatLon runs on every tap, including the first,
            // so the popup always holds the tapped item's values.
            if (menuWindow == null) {
                menuWindow = new SelectNavPopupWindow2(activity, data[0], data[1]);
            }


            menuWindow.updateLatLon(data[0], data[1]);

            //显示窗口
            menuWindow.showAtLocation(mRefreshLayout,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    };

    /**
     * 刷新动作，下拉刷新，上拉加载更多
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // 刷新
            statusPage = 1;
            // Set before the fetch so that onNext clears the old rows; statusPage was reset to 1
            // just above.
            refresh = true;
            getSelftCheckPointList();
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // 加载更多
            refresh = false;
            // statusPage stays where the last non-empty response left it, so this requests the
            // next page and the result is appended.
            getSelftCheckPointList();
        }
    };


    /**
     * EventBus calls a method of this name on the main thread. A matching tag reuses the
     * pull-to-refresh path, starting again from page 1, while null and other tags are ignored.
     */
    public void onEventMainThread(EvenTag evenTag) {

        if (evenTag != null && "selfCheckCollectionUpDate".equals(evenTag.getTag())) {
            mSimpleMultiPurposeListener.onRefresh(mRefreshLayout);
        }
    }


    /**
     * 列表滚动监听，控制筛选view吸顶显示
     */
    private SmoothListView.OnSmoothScrollListener mOnSmoothScrollListener = new SmoothListView.OnSmoothScrollListener() {
        @Override
        public void onSmoothScrolling(View view) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            try {
                // The bar counts as pinned once the scrolling header has moved above the list top
                // or the first visible row is past index 0. Otherwise the pinned copy is made
                // INVISIBLE, so it keeps its space.
                if (headerFilterView.getTop() < 0 || firstVisibleItem >= 1) {
                    isStickyTop = true;
                    realFilterView.setVisibility(View.VISIBLE);
                } else {
                    realFilterView.setVisibility(View.INVISIBLE);
                    isStickyTop = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A pending open is replayed only once the bar is pinned, and isSmooth is cleared
            // first so the open happens once.
            if (isSmooth && isStickyTop) {
                isSmooth = false;
                realFilterView.show(filterPosition);
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }
    };


    /**
     * 城市切换监听
     */
    private FilterView.OnItemCityClickListener mOnItemCityClickListener = new FilterView.OnItemCityClickListener() {
        @Override
        public void onItemCityClick(String cityName, int position) {
            // Only the scrolling bar's text is set here. The list then scrolls back to row 0, and
            // autoRefresh leads to onRefresh, which fetches page 1 for the new city.
            headerFilterView.getFilterView().setCityText(cityName);
            city = cityName;
            mListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(context, titleViewHeight));
            mRefreshLayout.autoRefresh();
        }
    };


    /**
     * 筛选自view隐藏回调
     */
    private FilterView.OnSelectViewHideListener mOnSelectViewHideListener = new FilterView.OnSelectViewHideListener() {
        @Override
        public void onHide() {
            // Closing the selection view also hides the pinned bar; the next onScroll shows it
            // again if the list is still past the header.
            realFilterView.setVisibility(View.INVISIBLE);
        }
    };


    /**
     * 筛选自view点击监听
     */
    private FilterView.OnFilterClickListener mOnFilterClickListener = new FilterView.OnFilterClickListener() {
        @Override
        public void onFilterClick(int position) {

            // While this preference is true, the tapped menu opens in the pinned bar and the list
            // scrolls the header bar to filterViewPosition. Otherwise the pinned bar is forced
            // visible and the menu opens at once, with no scroll.
            if (mSharedFileUtils.getBoolean("IS_FIRST_FREECHECK", true)) {
                //溢出ListView的位置 伪布局显示
                filterPosition = position;
                realFilterView.show(filterPosition);
                //使用smooth则不会强制打断
                mListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(context, titleViewHeight));
            } else {
                //下面的伪布局显示
                isStickyTop = true;
                realFilterView.setVisibility(View.VISIBLE);
                isSmooth = false;
                realFilterView.show(position);
            }

        }
    };

}
