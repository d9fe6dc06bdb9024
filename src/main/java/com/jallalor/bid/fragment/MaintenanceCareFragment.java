/*
 * Shows the car's maintenance records as a list loaded one page at a time, and opens
 * MaintainRecordActivity to add or edit a record. initData requests the current mileage and page
 * 1. Scrolling to the bottom asks for the next page while hasMore is true and no request is
 * running. Each response replaces the records (page 1) or appends to them (later pages), and then
 * showRecords rebuilds the adapter and restores the scroll position. A result of 200 or 201 from
 * the record screen reloads from page 1.
 */
package com.jallalor.bid.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.found.MaintainRecordActivity;
import com.jallalor.bid.adapter.MaintainRecordAdapter;
import com.jallalor.bid.base.BaseFragment;
import com.jallalor.bid.interfaceclass.DtcEnterOnclickToRepair;
import com.jallalor.cly.sdk.bean.CareRecord;
import com.jallalor.cly.sdk.bean.MainCareMiles;
import com.jallalor.cly.sdk.bean.MainCareRecord;
import com.jallalor.cly.subscriber.HttpSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 养车记录：车辆保养记录列表，可添加、点击编辑（FragmentSaveActivity，foundFragment=3）
 */
public class MaintenanceCareFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        DtcEnterOnclickToRepair {
    /**
     * 添加/编辑保养记录的请求码；MaintainRecordActivity 成功后返回 200（添加、删除）或 201（修改）
     */
    private static final int REQUEST_RECORD = 100;
    /**
     * A page with fewer rows than this is taken to be the last one.
     */
    private static final int PAGE_SIZE = 10;

    private View view;
    private ListView lvMaintainCare;
    private TextView tvEmptyMaintainCare;
    private Button bnAddMaintainCare;
    private MaintainRecordAdapter mAdapter;
    private List<CareRecord> records = new ArrayList<>();
    /**
     * 已加载的页码，从1开始
     */
    private int page = 1;
    /**
     * 上一页满10条时才继续加载下一页
     */
    private boolean hasMore;
    /**
     * True from the start of a request until its onNext or onError runs, which stops repeated
     * onScroll calls from sending duplicate page requests.
     */
    private boolean loading;
    /**
     * 当前里程，传给添加/编辑页做里程上限校验；未取到时为0（不校验）
     */
    private int currentMiles;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.fragment_maintenance_care, null);
        setBFMainTainTitle(getString(R.string.title_maintain_care), view);
        setBFMainTainBack(R.drawable.back_new_maintain, view);
        setBFBackMaintainListener(view);
        lvMaintainCare = (ListView) view.findViewById(R.id.lvMaintainCare);
        tvEmptyMaintainCare = (TextView) view.findViewById(R.id.tvEmptyMaintainCare);
        bnAddMaintainCare = (Button) view.findViewById(R.id.bnAddMaintainCare);
        return view;
    }

    @Override
    public void setListener() {
        bnAddMaintainCare.setOnClickListener(this);
        lvMaintainCare.setOnItemClickListener(this);
        lvMaintainCare.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            // The totalCount > 0 check matters because an empty list reports 0 + 0 >= 0 and would
            // otherwise start a load as soon as it is laid out.
            @Override
            public void onScroll(AbsListView absListView, int firstVisible, int visibleCount, int totalCount) {
                // 滑到底部且还有下一页时加载更多
                if (hasMore && !loading && totalCount > 0 && firstVisible + visibleCount >= totalCount) {
                    getRecords(page + 1);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The two requests run independently, so the mileage may arrive after the list. Until it
        // arrives, the add and edit screens receive 0.
        getCareMiles();
        getRecords(1);
    }

    /******************************查询当前里程********************************/
    private void getCareMiles() {
        getModel().getMaintainCareMiles().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<MainCareMiles>(this, "", false) {
                    @Override
                    public void onNext(MainCareMiles mainCareMiles) {
                        super.onNext(mainCareMiles);
                        // Only an ok response with data updates the value. Otherwise the earlier
                        // value, initially 0, is kept.
                        if (mainCareMiles.isOk() && mainCareMiles.getData() != null) {
                            currentMiles = mainCareMiles.getData().getCurrentMileage();
                        }
                    }
                });
    }

    /******************************查询保养记录********************************/
    private void getRecords(final int toPage) {
        // Set before subscribing, so a scroll during the request cannot start another one.
        loading = true;
        getModel().getMainCareProgarmRecord("" + toPage).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<MainCareRecord>(this, "") {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // page is not advanced on error, so clearing the flag lets a later scroll
                        // retry the same page.
                        loading = false;
                    }

                    @Override
                    public void onNext(MainCareRecord mainCareRecord) {
                        super.onNext(mainCareRecord);
                        loading = false;
                        // A response that is not ok leaves records, page and hasMore unchanged.
                        if (!mainCareRecord.isOk()) {
                            return;
                        }
                        List<CareRecord> data = mainCareRecord.getData() == null
                                ? new ArrayList<CareRecord>() : mainCareRecord.getData();
                        // Page 1 replaces the whole list; this covers both the first load and the
                        // reload after an edit. Later pages are appended.
                        if (toPage == 1) {
                            records.clear();
                        }
                        records.addAll(data);
                        page = toPage;
                        // For example, page 1 returns 10 rows, so hasMore is true and reaching the
                        // bottom requests page 2. Page 2 returns 4 rows, so hasMore turns false
                        // and loading stops at 14 records.
                        hasMore = data.size() >= PAGE_SIZE;
                        showRecords();
                    }
                });
    }

    private void showRecords() {
        if (records.isEmpty()) {
            lvMaintainCare.setVisibility(View.GONE);
            tvEmptyMaintainCare.setVisibility(View.VISIBLE);
        } else {
            lvMaintainCare.setVisibility(View.VISIBLE);
            tvEmptyMaintainCare.setVisibility(View.GONE);
        }
        // 序号按已加载的条数倒序编号，数量变化时重建adapter
        int firstVisible = lvMaintainCare.getFirstVisiblePosition();
        // ListView children are only the visible rows, so child 0 is the first visible row. Its
        // top offset is negative when it is partly scrolled off.
        View firstChild = lvMaintainCare.getChildAt(0);
        int top = firstChild == null ? 0 : firstChild.getTop();
        mAdapter = new MaintainRecordAdapter(context, records, this, records.size());
        lvMaintainCare.setAdapter(mAdapter);
        // Setting a new adapter would move the list to the top, so the saved row and offset are
        // restored to keep the user where they were after a page is appended.
        lvMaintainCare.setSelectionFromTop(firstVisible, top);
    }

    /**
     * 添加保养记录
     */
    private void addRecord() {
        Intent intent = new Intent(context, MaintainRecordActivity.class);
        // The add path passes 0 under this key and the edit path passes 1, along with the record
        // being edited.
        intent.putExtra("maintainrecord", 0);
        intent.putExtra("currentMiles", currentMiles);
        startActivityForResult(intent, REQUEST_RECORD);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Clicks outside records are ignored. For example, on the placeholder row of an empty
        // list, position 0 is not below a size of 0.
        if (position < 0 || position >= records.size()) {
            return;
        }
        // 编辑保养记录
        Intent intent = new Intent(context, MaintainRecordActivity.class);
        intent.putExtra("maintainrecord", 1);
        // The record itself and its position are handed to the edit screen.
        intent.putExtra("maintainedit", records.get(position));
        intent.putExtra("recordposition", position);
        intent.putExtra("currentMiles", currentMiles);
        startActivityForResult(intent, REQUEST_RECORD);
    }

    /**
     * 列表为空时adapter占位行的添加按钮
     */
    @Override
    public void onclickDtcEnter(int position) {
        addRecord();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancel, leaves the list unchanged.
        if (requestCode == REQUEST_RECORD && (resultCode == 200 || resultCode == 201)) {
            // Reloading from page 1 rebuilds the whole list, because an add or delete shifts every
            // later row and its numbering.
            getRecords(1);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bnAddMaintainCare:
                addRecord();
                break;
            case R.id.linearMaintainBack:
                ((Activity) context).finish();
                break;
        }
    }
}
