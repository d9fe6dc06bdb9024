/*
 * Renders the fault-code details passed in the "dtc" argument: the system name, the time, and one
 * row per code with its explanation. It has no presenter and makes no requests, so everything
 * comes from that one argument.
 */
package com.jallalor.cly.module.main.safecheck.dtcdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.sdk.bean.DtcDetails;
import com.jallalor.cly.sdk.bean.FaultcodeTranslation;
import com.jallalor.core.mvp.base.IBasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 故障码详情：参数 "dtc" 为查询得到的 DtcDetails，显示故障系统、时间和每个故障码的解析
 */
public class DtcDetailFragment extends BaseFragment<IBasePresenter> {

    private TextView mTextViewSystem;
    private TextView mTextViewTime;
    private ListView mListView;

    @Override
    public IBasePresenter providerPresenter() {
        // Nothing here loads data, so no presenter is created.
        return null;
    }

    @Override
    public CharSequence getTitle() {
        return "故障详情";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mvpfragment_cly_dtcdetail, container, false);
        mTextViewSystem = (TextView) view.findViewById(R.id.textView_dtcdetail_system);
        mTextViewTime = (TextView) view.findViewById(R.id.textView_dtcdetail_time);
        mListView = (ListView) view.findViewById(R.id.listView_dtcdetail);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing argument gives null, which showDetails renders as the placeholder row with
        // empty labels.
        showDetails((DtcDetails) getArg("dtc"));
    }

    private void showDetails(DtcDetails details) {
        List<String> rows = new ArrayList<>();
        // The system and time stay null unless the nested data block is present.
        String system = null;
        String time = null;
        if (details != null) {
            // 解析放在 data 里（S3 的结果也由 SDK 移入 data），没有时再取外层
            List<FaultcodeTranslation> translations = null;
            DtcDetails.DataBean data = details.getData();
            if (data != null) {
                system = data.getSYSTEM_NAME();
                time = data.getTIME();
                translations = data.getVALUE();
            }
            // The outer VALUE list is used only when the nested list is null or empty.
            if (translations == null || translations.isEmpty()) {
                translations = details.getVALUE();
            }
            if (translations != null) {
                for (FaultcodeTranslation translation : translations) {
                    // Turns literal backslash-n pairs in the text into real line breaks; for
                    // example, the characters A, backslash, n, B display as A and B on two lines.
                    String text = translation.getTEXT() != null ? translation.getTEXT().replace("\\n", "\n") : "";
                    // FAULTCODE is preferred, and CHECKCODE is used only when FAULTCODE is null.
                    String code = translation.getFAULTCODE() != null ? translation.getFAULTCODE() : translation.getCHECKCODE();
                    rows.add("故障码：" + code + "\n故障解析：" + text);
                }
            }
        }
        mTextViewSystem.setText(system != null ? "故障系统：" + system : "");
        mTextViewTime.setText(time != null ? time : "");
        // Covers null details as well as an empty translation list, so the list is never blank.
        if (rows.isEmpty()) {
            rows.add("暂无故障解析");
        }
        // A new adapter is built on each call because the rows list is local.
        mListView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
    }
}
