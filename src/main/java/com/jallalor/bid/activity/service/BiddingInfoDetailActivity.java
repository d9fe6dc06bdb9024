/*
 * Shows the details of one bidding record that arrives as the serializable "recordInfo" extra: its
 * description text, an image grid, lists of fault and normal systems with their counts, and, when
 * a diagnostic id is present, a report page in a WebView. All the work happens once in initView,
 * which injects the views and reads the record before the private initView toggles each section's
 * visibility from the record's contents. A single OnItemClickListener serves both the image grid
 * and the fault list. It tells them apart by view id and opens either the photo previewer or the
 * fault-code query screen.
 */
package com.jallalor.bid.activity.service;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.FaultCodeQueryActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.adapter.FaultSystemAdapter;
import com.jallalor.bid.adapter.IconGridShowAdapter;
import com.jallalor.bid.adapter.OkSystemAdapter;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.share.DateNow;
import com.jallalor.ui.imagepreview.PhotoActivity;
import com.jallalor.ui.imagepreview.ThumbViewInfo;

import java.io.Serializable;
import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Deprecated
public class BiddingInfoDetailActivity extends BaseWashActivity implements AdapterView.OnItemClickListener {

    @ViewInject(R.id.gvIconShowDetail)
    private GridView gvIconShowDetail;
    private IconGridShowAdapter mAdapter;

    @ViewInject(R.id.linearFaultSysBD)
    private LinearLayout linearFaultSysBD;
    @ViewInject(R.id.linearLayout_today_fault)
    private LinearLayout linearLayout_today_fault;
    @ViewInject(R.id.listView_today_fault)
    private ListView listView_today_fault;
    @ViewInject(R.id.textView_today_fault)
    private TextView textView_today_fault;
    @ViewInject(R.id.linearLayout_today_ok)
    private LinearLayout linearLayout_today_ok;
    @ViewInject(R.id.listView_today_ok)
    private ListView listView_today_ok;
    @ViewInject(R.id.textView_today_ok)
    private TextView textView_today_ok;
    @ViewInject(R.id.tvDescribeDetail)
    private TextView tvDescribeDetail;

    /**
     * Built in the same order as the record's image list, so a grid position indexes straight into
     * it when opening the previewer.
     */
    private ArrayList<ThumbViewInfo> mThumbViewInfoList = new ArrayList<>();
    @ViewInject(R.id.layoutReport)
    LinearLayout layoutReport;
    @ViewInject(R.id.webViewReport)
    WebView webViewReport;
    @ViewInject(R.id.lienarQuestionIconBD)
    private LinearLayout lienarQuestionIconBD;
    @ViewInject(R.id.lienarFaultReportBD)
    private LinearLayout lienarFaultReportBD;


    /**
     * Set once from the launching intent and read by every later step, including item clicks.
     */
    private BiddingRecordModel biddingRecordModel;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bidding_info_detail);
        x.view().inject(this);
        // Requires the intent to carry an extras bundle with "recordInfo". Without the bundle,
        // getExtras() returns null and this line throws a NullPointerException. Injection must run
        // first so the fields used by initView() are bound.
        biddingRecordModel = (BiddingRecordModel) getIntent().getExtras().getSerializable("recordInfo");
        initView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        setBack(R.drawable.icon_reback);
        setTitleLeftListener();
        setBAMainTitle(getString(R.string.title_bidding_info_detail));
        // Hidden by default and shown again only when a diagnostic id exists.
        layoutReport.setVisibility(View.GONE);
        // Turns the two-character sequence backslash plus n into a real line break. For example,
        // the text a\nb as stored is shown as "a" and "b" on two lines.
        String contentDetail = biddingRecordModel.getDescription().replace("\\n", "\n");
        tvDescribeDetail.setText(contentDetail);
        // A null or empty image list hides both the image header and the grid. Otherwise each
        // image gets a thumb entry and the grid shows the same list.
        if (biddingRecordModel.getListImages() != null && biddingRecordModel.getListImages().size() != 0) {
            for (int i = 0; i < biddingRecordModel.getListImages().size(); i++) {
                mThumbViewInfoList.add(new ThumbViewInfo(biddingRecordModel.getListImages().get(i)));
            }
            mAdapter = new IconGridShowAdapter(context, biddingRecordModel.getListImages());
            gvIconShowDetail.setAdapter(mAdapter);
        } else {
            lienarQuestionIconBD.setVisibility(View.GONE);
            gvIconShowDetail.setVisibility(View.GONE);
        }
        gvIconShowDetail.setOnItemClickListener(this);

        if (biddingRecordModel.getListFaultSystem() != null && biddingRecordModel.getListFaultSystem().size() != 0) {
            listView_today_fault.setVisibility(View.VISIBLE);
            linearLayout_today_fault.setVisibility(View.VISIBLE);
            // Only the fault list gets the item listener, so tapping a row in the normal-system
            // list does nothing.
            listView_today_fault.setOnItemClickListener(this);
            // Appending "" turns the count into a String. A bare int would be taken by setText as
            // a string resource id.
            textView_today_fault.setText(biddingRecordModel.getListFaultSystem().size() + "");
            FaultSystemAdapter mAdapter = new FaultSystemAdapter(context, biddingRecordModel.getListFaultSystem());
            listView_today_fault.setFooterDividersEnabled(true);
            listView_today_fault.setAdapter(mAdapter);
            DateNow.setListHeight(listView_today_fault);
        } else {
            linearLayout_today_fault.setVisibility(View.GONE);
            // An empty fault list still sets the counter to "0", so the label never keeps stale or
            // default text.
            textView_today_fault.setText("0");
        }
        //        正常系统
        if (biddingRecordModel.getListOkSystem() != null && biddingRecordModel.getListOkSystem().size() != 0) {
            linearLayout_today_ok.setVisibility(View.VISIBLE);
            textView_today_ok.setText(biddingRecordModel.getListOkSystem().size() + "");
            listView_today_ok.setVisibility(View.VISIBLE);
            OkSystemAdapter mAdapter = new OkSystemAdapter(context, biddingRecordModel.getListOkSystem());
            listView_today_ok.setAdapter(mAdapter);
            DateNow.setListHeight(listView_today_ok);
        } else {
            linearLayout_today_ok.setVisibility(View.GONE);
            textView_today_ok.setText("0");
        }
        // Hides the whole fault-system block and the report header only when both lists are null
        // or empty. With one list present, only that list's row is hidden.
        if (((biddingRecordModel.getListFaultSystem() == null || biddingRecordModel.getListFaultSystem().size() == 0))
                && ((biddingRecordModel.getListOkSystem() == null || biddingRecordModel.getListOkSystem().size() == 0))) {
            linearFaultSysBD.setVisibility(View.GONE);
            lienarFaultReportBD.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats both null and "" as no report, so the report section stays
        // gone.
        if (!TextUtils.isEmpty(biddingRecordModel.getDiagnostic_id())) {
            layoutReport.setVisibility(View.VISIBLE);
            WebSettings webSettings = webViewReport.getSettings();
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAllowFileAccess(false);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setSupportZoom(false);
            // Keeps link navigation inside this WebView. A progress dialog is shown when each page
            // starts loading and dismissed when it finishes.
            webViewReport.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    showProgressDialog(null, "");
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    dismissProgressDialog();
                }

            });
            // The report page is selected by appending the record's diagnostic id as the query
            // parameter sn.
            webViewReport.loadUrl("https://share.example/report/h5?sn=" + biddingRecordModel.getDiagnostic_id());
        }

    }

    @Override
    public void setListener() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.linearBack:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid and the fault list share this listener, so the parent's id decides which action
        // runs. Clicks from any other view fall to default and are ignored.
        switch (parent.getId()) {
            case R.id.gvIconShowDetail:
                // Position is valid here because mThumbViewInfoList holds one entry per grid item,
                // in the same order.
                PhotoActivity.startActivity(this, mThumbViewInfoList, position, true);
                break;
            case R.id.listView_today_fault:
                Intent intent = new Intent(context, FaultCodeQueryActivity.class);
                Bundle bundle = new Bundle();
                // The fault row at the clicked position is passed under the same "recordInfo" key
                // this screen reads. The code 1 is passed under "faultcode".
                bundle.putInt("faultcode", 1);
                bundle.putSerializable("recordInfo", (Serializable) biddingRecordModel.getListFaultSystem().get(position));
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
            default:
                break;
        }

    }

}
