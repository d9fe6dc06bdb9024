/*
 * Shows a fault report in one of two modes, chosen by the "reportdetail" extra compared against
 * JudgeTemp constants. In feedback mode the data is a DtcCodeShowIntent from "reportdetailinfo";
 * in diagnosis mode it is a BiddingRecordModel from "recordInfo". Each mode fills a fault list and
 * a normal-system list with their counts, hiding any section with no data. Tapping a fault row
 * opens FaultCodeQueryActivity with the element the adapter showed at that row.
 */
package com.jallalor.bid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.adapter.FaultSystemAdapter;
import com.jallalor.bid.adapter.OkSystemAdapter;
import com.jallalor.bid.adapter.check.FaultSystemSrepairAdapter;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.helper.JsonHelper;
import com.jallalor.bid.infor.DtcCodeShowIntent;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.utils.JudgeTemp;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 故障诊断的报告Ac
 * 显示两种不同来源的报告(诊断报告及反馈报告)的故障与正常的系统
 */
public class DtcReportActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
    /** 故障与正常的ListView */
    @ViewInject(R.id.linearLayout_today_fault)
    private LinearLayout linearLayout_today_fault;
    @ViewInject(R.id.listView_today_fault)
    private ListView listView_today_fault;
    @ViewInject(R.id.linearLayout_today_ok)
    private LinearLayout linearLayout_today_ok;
    @ViewInject(R.id.listView_today_ok)
    private ListView listView_today_ok;
    /** 故障或者故障正常的数 */
    @ViewInject(R.id.textView_today_fault)
    private TextView textView_today_fault;
    @ViewInject(R.id.textView_today_ok)
    private TextView textView_today_ok;

    /** 上一页传递过来的Item值 故障代码与正常 */
    // 反馈报告的数据
    private DtcCodeShowIntent dtcCodeShowIntent;
    // 诊断报告的数据
    private BiddingRecordModel biddingRecordModel;
    /** 报告类型标识符：3001 诊断报告，3002 反馈报告 */
    private int switchActivity;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dtc_report);
        x.view().inject(this);
        initView();
    }

    private void initView()
    {
        setBack(R.drawable.back_new);
        setTitleLeftListener();
        // The extra is unboxed from Object, so it must be present as an Integer; a missing value
        // fails here before any view is filled.
        switchActivity = (int) getIntent().getExtras().get("reportdetail");
        if(switchActivity == JudgeTemp.REPORT_DETAIL_SREPAIR_BIDDING_VALUE)
        {
            // 反馈报告
            setBAMainTitle(getString(R.string.tittle_bidding_report));
            listView_today_fault.setOnItemClickListener(this);
            dtcCodeShowIntent = (DtcCodeShowIntent) getIntent().getExtras().get("reportdetailinfo");
            // Visibility depends on getListReplayInfo being non-empty. The count comes from
            // getFaultSystemCount and the rows from getListReplayFaultInfo, which onItemClick also
            // indexes.
            if(dtcCodeShowIntent !=null && dtcCodeShowIntent.getListReplayInfo()!=null && dtcCodeShowIntent.getListReplayInfo().size()!=0)
            {
                // 故障的系统码
                listView_today_fault.setVisibility(View.VISIBLE);
                linearLayout_today_fault.setVisibility(View.VISIBLE);
                textView_today_fault.setText(dtcCodeShowIntent.getFaultSystemCount()+"");
                // 适配器数据赋值
                FaultSystemSrepairAdapter faultSystemSrepairAdapter = new FaultSystemSrepairAdapter(context, dtcCodeShowIntent.getListReplayFaultInfo());
                listView_today_fault.setAdapter(faultSystemSrepairAdapter);
                // Called only after setAdapter, so it receives the list with its adapter already
                // attached.
                DateNow.setListHeight(listView_today_fault);
            }
            else
            {
                // 故障的系统码
                linearLayout_today_fault.setVisibility(View.GONE);
                // An empty section is hidden but its counter is still reset to "0".
                textView_today_fault.setText("0");
            }
            // 正常ListView显示
            if(dtcCodeShowIntent !=null && dtcCodeShowIntent.getListNormalHistory() !=null && dtcCodeShowIntent.getListNormalHistory().size() !=0)
            {
                // 此处需要记得将数据进行拼装一下
                linearLayout_today_ok.setVisibility(View.VISIBLE);
                textView_today_ok.setText(dtcCodeShowIntent.getListNormalHistory().size()+"");
                listView_today_ok.setVisibility(View.VISIBLE);
                // 数据的拼装
                OkSystemAdapter okSystemAdapter = new OkSystemAdapter(context, JsonHelper.setOkSystemListStringRealTime(dtcCodeShowIntent.getListNormalHistory()));
                listView_today_ok.setAdapter(okSystemAdapter);
                DateNow.setListHeight(listView_today_ok);
            }
            else
            {
                linearLayout_today_ok.setVisibility(View.GONE);
                textView_today_ok.setText("0");
            }
        }
        else if(switchActivity == JudgeTemp.REPORT_DETAIL_SPRICE_BIDDING_VALUE)
        {
            // 诊断报告
            setBAMainTitle(getString(R.string.bn_report_dtc_bidding_record));
            // Read only in diagnosis mode and then dereferenced without a null check, so the
            // caller must pass recordInfo.
            biddingRecordModel = (BiddingRecordModel) getIntent().getExtras().get("recordInfo");
            listView_today_fault.setOnItemClickListener(this);
            if(biddingRecordModel.getListFaultSystem() != null && biddingRecordModel.getListFaultSystem().size() !=0)
            {
                // 故障的系统码
                listView_today_fault.setVisibility(View.VISIBLE);
                linearLayout_today_fault.setVisibility(View.VISIBLE);
                // The fault counter here is the number of fault systems, not the number of codes
                // inside them.
                textView_today_fault.setText(biddingRecordModel.getListFaultSystem().size()+"");
                // 适配器数据赋值
                FaultSystemAdapter faultSystemAdapter = new FaultSystemAdapter(context, biddingRecordModel.getListFaultSystem());
                listView_today_fault.setAdapter(faultSystemAdapter);
                DateNow.setListHeight(listView_today_fault);
            }
            else
            {
                // 故障的系统码
                linearLayout_today_fault.setVisibility(View.GONE);
                textView_today_fault.setText("0");
            }
            // 正常的ListView显示
            if(biddingRecordModel.getListOkSystem() !=null && biddingRecordModel.getListOkSystem().size() !=0)
            {
                linearLayout_today_ok.setVisibility(View.VISIBLE);
                textView_today_ok.setText(biddingRecordModel.getListOkSystem().size()+"");
                listView_today_ok.setVisibility(View.VISIBLE);
                OkSystemAdapter okSystemAdapter = new OkSystemAdapter(context, biddingRecordModel.getListOkSystem());
                listView_today_ok.setAdapter(okSystemAdapter);
                DateNow.setListHeight(listView_today_ok);
            }
            else
            {
                linearLayout_today_ok.setVisibility(View.GONE);
                textView_today_ok.setText("0");
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the back area is handled; other clicks go no further than the base class.
        if (v.getId() == R.id.linearBack) {
            onBackPressed();
        }
    }

    @Override
    public void setListener() {

    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The listener is set in both modes, and position indexes the same list that mode's fault
        // adapter was built from. faultcode is 2 here and 1 in diagnosis mode, and recordInfo
        // carries an element of a different list in each.
        if(switchActivity == JudgeTemp.REPORT_DETAIL_SREPAIR_BIDDING_VALUE)
        {
            Intent intent = new Intent(context, FaultCodeQueryActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("faultcode", 2);
            bundle.putSerializable("recordInfo", dtcCodeShowIntent.getListReplayFaultInfo().get(position));
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
        else if(switchActivity == JudgeTemp.REPORT_DETAIL_SPRICE_BIDDING_VALUE)
        {
            Intent intent = new Intent(context, FaultCodeQueryActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("faultcode", 1);
            // The clicked fault system is passed as a whole, so the next screen receives the
            // record's own element for that row.
            bundle.putSerializable("recordInfo", biddingRecordModel.getListFaultSystem().get(position));
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
}
