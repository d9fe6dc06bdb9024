/*
 * Shows one day's real-time safety check: a list of normal codes and a list of fault codes, their
 * counts, the date, and a button that starts a repair order when faults exist. When the view is
 * created it shows the cached result first, then asks the presenter for today's result;
 * pull-to-refresh and the date picker ask again for a given date. The presenter answers through
 * updateView and setRecord, and the button later hands that record back for fault analysis before
 * the repair page opens. Tapping a fault asks for that code's details, which open in a detail
 * fragment.
 */
package com.jallalor.cly.module.main.safecheck.realtime;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.jallalor.bid.activity.mine.report.view.FaultReportActivity;
import com.jallalor.bid.activity.service.common.view.BidServiceListActivity;
import com.jallalor.bid.activity.service.repair.BiddingPushActivity;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.repair.SelectTypeBean;
import com.jallalor.cly.adapter.DtcAdapter;
import com.jallalor.cly.base.SpinnerFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.safecheck.dtcdetail.DtcDetailFragment;
import com.jallalor.cly.sdk.bean.DTC;
import com.jallalor.cly.sdk.bean.DtcDetails;
import com.jallalor.cly.sdk.bean.FAULTDTC;
import com.jallalor.cly.sdk.bean.FaultcodeTranslation;
import com.jallalor.cly.sdk.bean.NORMALDTC;
import com.jallalor.cly.sdk.bean.SystemBean;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.cly.utils.BindUtils;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.msc.R;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;

import java.util.HashMap;
import java.util.List;

public class RealTimeCheckFragment extends SpinnerFragment<IRealTimeCheckContract.IPresenter> implements IRealTimeCheckContract.IView, View.OnClickListener{

    private TextView mTextViewDate;
    private TextView mTextViewOk;
    private TextView mTextViewFault;
    private ListView mListViewOk;
    private ListView mListViewFault;
    private DtcAdapter mAdapterOk;
    private DtcAdapter mAdapterFault;
    /**
     * Last result given to updateView, possibly null; its date is sent with the repair request.
     */
    private DTC mDtc;
    private com.jallalor.cly.sdk.bean.FAULTDTC mFaultDtc;
    /**
     * Check record the presenter builds from the latest fetched result; it stays null until a
     * result with faults arrives.
     */
    private CheckRecord checkRecord;

    /**
     * Filled by the view binder, unlike the other views, which initView looks up by hand.
     */
    @BindView(R.id.scrollview)
    ScrollView mScrollView;
    private PullToRefreshLayout mPrl;
    private Button tvCreateOrder;

    /**
     * Request code for the repair page; its result comes back through onActivityResult.
     */
    public static final int REQ_CARMODELBIND = 1;


    @Override
    public CharSequence getTitle() {
        return "安全检测";
    }


    @Override
    public IRealTimeCheckContract.IPresenter providerPresenter() {
        return new RealTimeCheckPresenter(OkttpModel.getInstance());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(com.jallalor.bid.activity.R.layout.mvpfragment_realcheck, container, false);
        // initView must run here, before onViewCreated, because that method uses the views it
        // assigns.
        initView(inflate);
        return inflate;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts on today's date; updateView later overwrites this text with the date of the
        // result it shows.
        String date = DateUtils.getDate();
        mTextViewDate.setText(date);
        // The adapters must exist before getCache below, because updateView fills them and would
        // fail on null adapters.
        mAdapterOk = new DtcAdapter(getContext());
        mAdapterFault = new DtcAdapter(getContext());
        mListViewOk.setAdapter(mAdapterOk);
        mListViewFault.setAdapter(mAdapterFault);
        mListViewFault.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mFaultDtc = (com.jallalor.cly.sdk.bean.FAULTDTC) parent.getItemAtPosition(position);
                getIPresenter().queryFaultCode(mFaultDtc);
            }
        });
        // Shows the stored result at once, if there is one; a null cache leaves the screen
        // unchanged.
        getIPresenter().getCache();

        mPrl.setRefreshResultDelay(0);
        mPrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // The refresh spinner closes right away, and the new result arrives later through
                // updateView.
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                // Fetches again for the date currently shown, which may be a date picked earlier
                // rather than today.
                getIPresenter().getRealDtc(mTextViewDate.getText().toString());
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });

        getIPresenter().getRealDtc(date);
    }


    public void initView(View inflate) {
        mListViewFault = (ListView) inflate.findViewById(com.jallalor.bid.activity.R.id.listView_today_fault);
        mListViewOk = (ListView) inflate.findViewById(com.jallalor.bid.activity.R.id.listView_today_ok);
        mTextViewFault = (TextView) inflate.findViewById(com.jallalor.bid.activity.R.id.textView_today_fault);
        mTextViewDate = (TextView) inflate.findViewById(com.jallalor.bid.activity.R.id.textView_date);
        mTextViewOk = (TextView) inflate.findViewById(com.jallalor.bid.activity.R.id.textView_today_ok);
        inflate.findViewById(com.jallalor.bid.activity.R.id.linear_check_date).setOnClickListener(this);
        mPrl = (PullToRefreshLayout) inflate.findViewById(com.jallalor.bid.activity.R.id.prl);
        tvCreateOrder = (Button) inflate.findViewById(com.jallalor.bid.activity.R.id.tvCreateOrderReal);
        tvCreateOrder.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.jallalor.bid.activity.R.id.linear_check_date) {
            showDatePicker();
        } else if (id == com.jallalor.bid.activity.R.id.tvCreateOrderReal) {
            // The button is visible only when the last result had faults. A null record means no
            // result with faults has been turned into a record yet. The record's TYPE is the type
            // of its first fault code.
            if (getRecord() != null) {
                getIPresenter().getFalutCodeAnalysisToRepair(getRecord(), getRecord().getTYPE(), mDtc.getDATE());
            }
        }
    }

    @Override
    public void showDatePicker() {
        // The dialog opens on the shown date. The picked date is not written to the text here; it
        // comes back through updateView, because the presenter stamps the requested date on the
        // result.
        DialogUtils.showDatePickDialog(getContext(), mTextViewDate.getText().toString(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String date = DateUtils.format(year, monthOfYear, dayOfMonth);
                getIPresenter().getRealDtc(date);
            }
        });
    }


    @Override
    public void updateView(DTC dtc) {
        mDtc = dtc;
        // A null result, such as an empty cache, leaves the lists, counts and date unchanged.
        if (dtc != null) {
            mTextViewDate.setText(dtc.getDATE());

            List<FAULTDTC> faultDtcs = dtc.getFAULTDTC();
            // Hiding the button when there are no fault codes keeps onClick from sending a record
            // built from an earlier result.
            if (faultDtcs == null || faultDtcs.size() == 0) {
                tvCreateOrder.setVisibility(View.GONE);
            } else {
                tvCreateOrder.setVisibility(View.VISIBLE);
            }

            List<NORMALDTC> normalDtcs = dtc.getNORMALDTC();
            mAdapterOk.setDatas(normalDtcs);
            mAdapterOk.notifyDataSetChanged();
            // A null list is shown as a count of 0; for example, three normal codes show "3".
            mTextViewOk.setText((normalDtcs != null ? normalDtcs.size() : 0) + "");

            mTextViewFault.setText((faultDtcs != null ? faultDtcs.size() : 0) + "");
            mAdapterFault.setDatas(faultDtcs);
            mAdapterFault.notifyDataSetChanged();

            // Scrolls back to the top so the new lists are seen from their start.
            mScrollView.smoothScrollTo(0, 0);
        }

    }

    public void setRecord(CheckRecord record) {
        this.checkRecord = record;

    }

    @Override
    public CheckRecord getRecord() {
        return this.checkRecord;
    }


    public void gotoRepair(CheckRecord record) {
        // Builds plain text for the repair page. For each fault system it writes a system name
        // line, then a code line and an analysis line for each of its codes. Literal backslash-n
        // pairs in the analysis text become real line breaks.
        StringBuilder info = new StringBuilder();
        for (SystemBean bean : record.getFaultSystems()) {
            info.append("故障系统：" + bean.getSYSTEMNAME() + "\n");
            for (FaultcodeTranslation faultcodeTranslation : bean.getFalutcodeTranslations()) {
                info.append("故障码：" + faultcodeTranslation.getFAULTCODE() + "\n" + "故障解析：" + faultcodeTranslation.getTEXT().replace("\\n", "\n") + "\n");
            }
        }

        SelectTypeBean selectTypeBean = new SelectTypeBean();
        selectTypeBean.setTypeName(activity.getString(com.jallalor.bid.activity.R.string.bid_repair), activity);
        BiddingPushActivity.launch(activity, selectTypeBean, REQ_CARMODELBIND, info.toString(),record);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BindUtils.handleResult(requestCode, resultCode, data);
    }

    @Override
    public void gotoDtcDetail(DtcDetails dtcDetails) {
        HashMap<String, Object> args = new HashMap<>();
        // The details go under the key "dtc" in the arguments of the pushed detail fragment.
        args.put("dtc", dtcDetails);
        pushView(new DtcDetailFragment(), args);
    }


    @Override
    public void gotoBiddingRecord() {
        BidServiceListActivity.launch(activity, ServiceModule.SERVICE_1001.getServiceModule());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(com.jallalor.bid.activity.R.menu.safecheckrecord, menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == com.jallalor.bid.activity.R.id.checkrecord) {
            // The record list opens only after BindUtils.assertNewSn reports success for the
            // stored vehicle data. The menu item counts as handled either way.
            BindUtils.assertNewSn(this, SharedFileUtils.getVehicleMessage(), true, new BindUtils.OnAssertSuccessListener() {
                @Override
                public void onAssertSuccess() {
                    FaultReportActivity.launch(getActivity(), 5);
                }
            });
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
