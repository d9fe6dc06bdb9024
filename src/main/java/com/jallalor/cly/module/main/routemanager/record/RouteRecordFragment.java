/*
 * Lists drive logs for a chosen date range with totals for time, mileage, fuel, fuel cost and two
 * per-range counts, and lets the user select logs to delete, share or replay. onCreateView
 * inflates the layout and wires it through initView. onViewCreated then sets both dates to today,
 * builds the adapter and its listeners, and asks the presenter for data. The presenter answers
 * through updateView, removeRecord and gotoTracksReplay. The adapter's edit flag and the validity
 * of the last response decide which of four menu states (showEdit, showSelect, showUnselect,
 * showNone) is shown. The menu can be built before or after data arrives, so the show methods
 * null-check each item and view they touch.
 */
package com.jallalor.cly.module.main.routemanager.record;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.adapter.EditAbleAdapter;
import com.jallalor.cly.adapter.RouteRecordAdapter;
import com.jallalor.cly.base.SpinnerFragment;
import com.jallalor.cly.bean.JBTTrack;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.trackactivity.TrackActivity;
import com.jallalor.cly.sdk.bean.DrivelLog;
import com.jallalor.cly.sdk.bean.DrivelLogs;
import com.jallalor.cly.sdk.bean.route.ManagerRecordTotalInfo;
import com.jallalor.cly.utils.ConvertUtils;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly.view.BetweenDatePicker;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;
import com.jallalor.ui.pullrefreshandload.view.PullableListView;

import java.util.ArrayList;
import java.util.List;

public class RouteRecordFragment extends SpinnerFragment<IRouteRecordContract.IPresenter> implements IRouteRecordContract.IView, View.OnClickListener {


    private TextView textview_starttime;    //起始时间
    private TextView textView_endtime;      //结束时间
    private LinearLayout mLayoutDate;       //日期选择
    private PullableListView mListView;
    private PullToRefreshLayout prl;
    private LinearLayout mLayoutInfo;

    private RouteRecordAdapter mAdapter;

    private MenuItem mItemEdit;
    private MenuItem mItemSelect;
    private MenuItem mItemUnSelect;

    //行程总上下坡
    private LinearLayout linear_route_updown;
    /**
     * Per-100 values of the two counts, passed to the route dialog. They stay "--" until
     * updateView computes them, and are reset to "--" when the data is invalid.
     */
    private String upHundred = "--";
    private String downHundred = "--";

    /**
     * The last response given to updateView. onCreateOptionsMenu reads it to pick the menu state
     * when the menu is built after the data.
     */
    private DrivelLogs drivelLogs;
    //底部菜单
    private LinearLayout mLayoutMenu;
    //删除
    private ImageView mImageViewDelete;
    //分享
    private ImageView mImageViewShare;
    //轨迹回放
    private ImageView mImageViewTrack;

    //行程总时间
    private TextView mTextViewDriveTime;
    //总里程
    private TextView textView_manager_record_drive_miles_total;
    //耗油
    private TextView textView_manager_record_oil_total;
    //百公里油耗
    private TextView textView_manager_record_hundred_total;
    //总油费
    private TextView textView_manager_record_totaloilprice;
    //上坡
    private TextView textView_record_passup;
    //下坡
    private TextView textView_record_passdown;

    /**
     * One accumulator is reused for every response: updateView calls cacl on it with the new list,
     * then reads all totals from it.
     */
    private ManagerRecordTotalInfo info = new ManagerRecordTotalInfo();

    /**
     * Called from onCreateView, so every view field is assigned before onViewCreated and
     * updateView use them.
     */
    public void initView(View view) {
        mListView = (PullableListView) view.findViewById(R.id.pull_refresh_list);
        textview_starttime = (TextView) view.findViewById(R.id.textview_starttime);
        textView_endtime = (TextView) view.findViewById(R.id.textView_endtime);
        mLayoutInfo = (LinearLayout) view.findViewById(R.id.layout_info);

        mLayoutDate = (LinearLayout) view.findViewById(R.id.linear_querydate);
        mLayoutDate.setOnClickListener(this);

        linear_route_updown = (LinearLayout) view.findViewById(R.id.linear_route_updown);
        linear_route_updown.setOnClickListener(this);

        mTextViewDriveTime = (TextView) view.findViewById(R.id.textView_driveTime);
        textView_manager_record_oil_total = (TextView) view.findViewById(R.id.textView_manager_record_oil_total);
        textView_manager_record_totaloilprice = (TextView) view.findViewById(R.id.textView_manager_record_totaloilprice);
        textView_manager_record_hundred_total = (TextView) view.findViewById(R.id.textView_manager_record_hundred_total);
        textView_manager_record_drive_miles_total = (TextView) view.findViewById(R.id.textView_manager_record_drive_miles_total);
        textView_record_passup = (TextView) view.findViewById(R.id.textView_record_passup);
        textView_record_passdown = (TextView) view.findViewById(R.id.textView_record_passdown);

        mLayoutMenu = (LinearLayout) view.findViewById(R.id.layout_menu);
        mImageViewDelete = (ImageView) view.findViewById(R.id.imageView_delete);
        mImageViewShare = (ImageView) view.findViewById(R.id.imageView_share);
        mImageViewTrack = (ImageView) view.findViewById(R.id.imageView_track);

        mImageViewDelete.setOnClickListener(this);
        mImageViewShare.setOnClickListener(this);
        mImageViewTrack.setOnClickListener(this);

        prl = (PullToRefreshLayout) view.findViewById(R.id.prl);
        prl.setRefreshResultDelay(0);
        prl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // The refresh indicator is finished at once, then data is reloaded using the dates
                // currently shown, so a pull refresh keeps the selected range.
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                getIPresenter().getRouteRecord(textview_starttime.getText().toString(),textView_endtime.getText().toString());
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });

    }

    @Override
    public IRouteRecordContract.IPresenter providerPresenter() {
        return new RouteRecordPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(View view,Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both ends start at today's date, and initData receives that same value.
        String date = DateUtils.getDate();
        textview_starttime.setText(date);
        textView_endtime.setText(date);

        mAdapter = new RouteRecordAdapter(getContext());
        mAdapter.setOnEditModeChangeListener(new EditAbleAdapter.OnEditModeChangeListener() {
            @Override
            public void onEditModeChange(EditAbleAdapter adapter, boolean isEditMode) {
                getIPresenter().onEditModeChange(isEditMode);
                if(isEditMode){
                    setTitle("已选中" + mAdapter.getCheckedDatas().size() + "项");
                    mListView.setPullDownAble(false);
                }else{
                    setTitle(getTitle());
                    mListView.setPullDownAble(true);
                }
            }
        });
        mAdapter.setOnCheckedChangeListener(new EditAbleAdapter.OnCheckedChangeListener<DrivelLog>() {
            @Override
            public void onCheckChange(EditAbleAdapter adapter, int enableCount, List<DrivelLog> datas) {
                // Check changes only update the title while the adapter is in edit mode.
                if(mAdapter.isEdit()){
                    setTitle("已选中" + enableCount + "项");
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DrivelLog driveLog = (DrivelLog) parent.getItemAtPosition(position);
                // In edit mode a tap toggles that row's check. Otherwise the tapped log is wrapped
                // in a one-element list and sent to getTracks, the same call the replay button
                // makes with all checked logs.
                if(mAdapter.isEdit()){
                    if(mAdapter.isChecked(driveLog)){
                        mAdapter.unCheck(driveLog);
                    }else{
                        mAdapter.check(driveLog);
                    }
                }else{
                    List<DrivelLog> list = new ArrayList<DrivelLog>();
                    list.add(driveLog);
                    getIPresenter().getTracks(list);
                }
            }
        });
        // The adapter is attached only after its listeners are set, and the data request goes out
        // after that.
        mListView.setAdapter(mAdapter);
        //网络请求数据
        getIPresenter().initData(date);
    }

    //显示选择日期对话框
    @Override
    public void showDatePicker(){
        // The picker opens on the dates shown now. The picked strings go straight to
        // getRouteRecord, and the text views change only later, when updateView receives the
        // response.
        DialogUtils.showRangeDatePicker(getContext(), textview_starttime.getText().toString(), textView_endtime.getText().toString(), 30, new BetweenDatePicker.OnDatePickListener() {
            @Override
            public void onDatePick(String s, String e) {
                getIPresenter().getRouteRecord(s,e);
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageView_delete:
                //删除
                if(mAdapter.getCheckedDatas() == null || mAdapter.getCheckedDatas().size() == 0){
                    showToast("请先选择要删除的行程");
                    return;
                }
                DialogUtils.showDeleteRoutePromptDialog(getContext(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Only the positive button deletes, and both branches dismiss the dialog.
                        // The checked list is read when the button is pressed.
                        if (i == DialogInterface.BUTTON_POSITIVE) {
                            dialogInterface.dismiss();
                            getIPresenter().deleteRouteRecord(mAdapter.getCheckedDatas());
                        } else {
                            dialogInterface.dismiss();
                        }
                    }
                });
                break;
            case R.id.imageView_share:
                getIPresenter().share(mAdapter.getCheckedDatas());
                break;
            case R.id.imageView_track:
                getIPresenter().getTracks(mAdapter.getCheckedDatas());
                break;
            case R.id.linear_querydate:
                //日期选择
                showDatePicker();
                break;
            case R.id.linear_route_updown:
                // The dialog gets the two displayed totals and the per-100 strings that updateView
                // last computed.
                DialogUtils.showRouteDialog(getActivity(),
                        textView_record_passup.getText().toString(),
                        textView_record_passdown.getText().toString(),
                        upHundred,
                        downHundred);
                break;
            default:
                break;
        }
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public void updateView(DrivelLogs drivelLogs) {
        // Stored even when invalid, so onCreateOptionsMenu always judges the latest result.
        this.drivelLogs = drivelLogs;
        if(isVaild(drivelLogs)){
            List<DrivelLog> datas = drivelLogs.getDRIVELLOGS();
            // cacl fills info from the list; every total below is read from info.
            info.cacl(datas);
            // The total travel time is cast to int before being formatted as a time span, which
            // drops any fraction.
            mTextViewDriveTime.setText(ConvertUtils.secondToTimeSpan(getContext(), (int) info.getTotalTravelTime()));
            textView_manager_record_drive_miles_total.setText(ConvertUtils.doubleScale(info.getTotalMileage(),2)+"");

            textView_manager_record_oil_total.setText(ConvertUtils.doubleScale(info.getTotalFuelconsumption(),2)+"");

            // With zero mileage nothing is divided by mileage. Fuel per 100 shows "0" and both
            // per-100 strings are "0", while the raw counts are still shown with negative values
            // clamped to "0".
            if (info.getTotalMileage() == 0) {
                textView_manager_record_hundred_total.setText("0");
                textView_manager_record_totaloilprice.setText(ConvertUtils.doubleScale(info.getTotalFuelcost(),2) + "");
                if (info.getTotalHardAcc() < 0) {
                    textView_record_passup.setText("0");
                    upHundred = "0";
                } else {
                    textView_record_passup.setText("" + (int)info.getTotalHardAcc());
                    upHundred = "0";
                }
                if (info.getTotalRap() < 0) {
                    textView_record_passdown.setText("0");
                    downHundred = "0";
                } else {
                    textView_record_passdown.setText("" + info.getTotalRap());
                    downHundred = "0";
                }
            } else {
                // Fuel per 100 is consumption * 100 / mileage, rounded to 2 places by doubleScale.
                // For example, 6 over 80 mileage gives 600 / 80 = 7.5.
                double oilPerHundred = ConvertUtils.doubleScale((info.getTotalFuelconsumption()*100)/info.getTotalMileage(),2);
                // The cap is checked first, so any computed value above 30 shows "30", even for a
                // single log. Below the cap, a single log shows its own HUNDREDKILOMETERS string
                // instead of the computed value.
                if(oilPerHundred > 30){
                    textView_manager_record_hundred_total.setText("30");
                } else if(datas.size() == 1){
                    textView_manager_record_hundred_total.setText(datas.get(0).getHUNDREDKILOMETERS());
                } else {
                    textView_manager_record_hundred_total.setText(oilPerHundred+"");
                }
                textView_manager_record_totaloilprice.setText(ConvertUtils.doubleScale(info.getTotalFuelcost(),2) + "");

                //行程总上下坡
                if (info.getTotalHardAcc() < 0) {
                    textView_record_passup.setText("0");
                    upHundred = "0";
                } else {
                    textView_record_passup.setText("" + (int)info.getTotalHardAcc());
                    // Per-100 is rounded up. For example, a getTotalHardAcc of 3 over a mileage of
                    // 250 gives 3 / 250 * 100 = 1.2, which becomes "2".
                    upHundred = (int)(Math.ceil(info.getTotalHardAcc()/info.getTotalMileage()*100))+"";
                }
                if (info.getTotalRap() < 0) {
                    textView_record_passdown.setText("0");
                    downHundred = "0";
                } else {
                    textView_record_passdown.setText("" + info.getTotalRap());
                    double totalRap = info.getTotalRap();
                    // Same rounding-up rule as the other count. For example, 5 over 120 mileage
                    // gives about 4.17, which becomes "5".
                    downHundred = (int)(Math.ceil(totalRap/info.getTotalMileage()*100))+"";
                }
            }

            // The list and the menu are refreshed only for valid data. In the invalid branch the
            // list is hidden by showNone instead.
            mAdapter.setDatas(datas);
            mAdapter.notifyDataSetChanged();
            showEdit();
        }else{

            mTextViewDriveTime.setText("--");
            textView_manager_record_drive_miles_total.setText("--");
            textView_manager_record_oil_total.setText("--");
            textView_manager_record_hundred_total.setText("--");
            textView_manager_record_totaloilprice.setText("--");
            textView_record_passup.setText("--");
            textView_record_passdown.setText("--");
            upHundred = "--";
            downHundred = "--";

            showNone();
        }

        // The displayed dates come from the response's start and end times, so after a pick or a
        // refresh the fields show the range the response reports.
        if(drivelLogs != null){
            textview_starttime.setText(drivelLogs.getStartTime());
            textView_endtime.setText(drivelLogs.getEndTime());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mvpfragment_routerecord,null,false);
        initView(view);
        return view;
    }

    @Override
    public CharSequence getTitle() {
        return "行程管理";
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu may be built after updateView has run, so its state is rebuilt here from
        // drivelLogs and the adapter's edit flag.
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.edit,menu);
        mItemEdit = menu.findItem(R.id.edit);
        mItemSelect = menu.findItem(R.id.selectall);
        mItemUnSelect = menu.findItem(R.id.unselect);
        // With valid data, the menu shows the select state and checked count during editing, or
        // the edit item otherwise. Without valid data, no item is shown.
        if(isVaild(drivelLogs)){
            if(mAdapter != null && mAdapter.isEdit()){
                showSelect();
                setTitle("已选中" + mAdapter.getCheckedDatas().size() + "项");
            }else{
                showEdit();
                setTitle(getTitle());
            }
        }else{
            showNone();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.edit:
                // Edit switches the adapter into edit mode and shows the select-all item. Select
                // all checks every row and swaps to the unselect item. Unselect calls
                // unInvertCheck and swaps back. Only these three ids return true here; all other
                // ids go to super.
                mAdapter.setEdit(true);
                showSelect();
                break;
            case R.id.selectall:
                mAdapter.checkAll();
                showUnselect();
                break;
            case R.id.unselect:
                mAdapter.unInvertCheck();
                showSelect();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Browsing state: the edit item, list, totals and date bar are visible and the bottom action
     * menu is hidden.
     */
    private void showEdit(){
        if(mItemEdit != null) mItemEdit.setVisible(true);
        if(mItemSelect != null) mItemSelect.setVisible(false);
        if(mItemUnSelect != null) mItemUnSelect.setVisible(false);
        if(mListView != null) mListView.setVisibility(View.VISIBLE);
        if(mLayoutInfo != null) mLayoutInfo.setVisibility(View.VISIBLE);
        if(mLayoutDate != null) mLayoutDate.setVisibility(View.VISIBLE);
        if(mLayoutMenu != null) mLayoutMenu.setVisibility(View.GONE);
    }

    /**
     * Editing state with select-all offered: the totals and date bar are hidden and the bottom
     * delete, share and replay menu is shown.
     */
    private void showSelect(){
        if(mItemEdit != null) mItemEdit.setVisible(false);
        if(mItemSelect != null) mItemSelect.setVisible(true);
        if(mItemUnSelect != null) mItemUnSelect.setVisible(false);
        if(mListView != null) mListView.setVisibility(View.VISIBLE);
        if(mLayoutInfo != null) mLayoutInfo.setVisibility(View.GONE);
        if(mLayoutDate != null) mLayoutDate.setVisibility(View.GONE);
        if(mLayoutMenu != null) mLayoutMenu.setVisibility(View.VISIBLE);
    }

    /**
     * Same as showSelect except that the unselect item replaces select-all, after everything was
     * checked.
     */
    private void showUnselect(){
        if(mItemEdit != null) mItemEdit.setVisible(false);
        if(mItemSelect != null) mItemSelect.setVisible(false);
        if(mItemUnSelect != null) mItemUnSelect.setVisible(true);
        if(mListView != null) mListView.setVisibility(View.VISIBLE);
        if(mLayoutInfo != null) mLayoutInfo.setVisibility(View.GONE);
        if(mLayoutDate != null) mLayoutDate.setVisibility(View.GONE);
        if(mLayoutMenu != null) mLayoutMenu.setVisibility(View.VISIBLE);
    }

    /**
     * No-data state: no menu items are shown and the list is made INVISIBLE, so it keeps its
     * space. The totals and date bar stay visible so another range can be picked.
     */
    private void showNone(){
        if(mItemEdit != null) mItemEdit.setVisible(false);
        if(mItemSelect != null) mItemSelect.setVisible(false);
        if(mItemUnSelect != null) mItemUnSelect.setVisible(false);
        if(mListView != null) mListView.setVisibility(View.INVISIBLE);
        if(mLayoutInfo != null) mLayoutInfo.setVisibility(View.VISIBLE);
        if(mLayoutDate != null) mLayoutDate.setVisibility(View.VISIBLE);
        if(mLayoutMenu != null) mLayoutMenu.setVisibility(View.GONE);
    }

    @Override
    public boolean onBackPressed() {
        // Back first leaves edit mode and consumes the press; only outside edit mode is it passed
        // to super.
        if (mAdapter != null && mAdapter.isEdit()) {
            mAdapter.setEdit(false);
            showEdit();
            return true;
        }
        return super.onBackPressed();
    }

    private boolean isVaild(DrivelLogs drivelLogs){
        // False for a null response, a failed isOk check, a null list or an empty list; only a
        // non-empty, ok list counts as valid.
        return !(drivelLogs == null || !drivelLogs.isOk() || drivelLogs.getDRIVELLOGS() == null || drivelLogs.getDRIVELLOGS().size() <= 0);
    }

    @Override
    public void removeRecord(List<DrivelLog> drivelLog) {
        // Removes the deleted logs from the adapter's list and redraws it.
        if(mAdapter != null){
            mAdapter.removeAll(drivelLog);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void gotoTracksReplay(JBTTrack tracks){
        // setClass makes this an explicit intent for TrackActivity, carrying the action string and
        // the track under the "tracks" extra.
        Intent intent = new Intent();
        intent.setAction("com.jallalor.action.trackreplay");
        intent.putExtra("tracks", tracks);
        intent.setClass(getContext(), TrackActivity.class);
        startActivity(intent);
    }
}
