/*
 * Shows the navigation home page and passes every user action to a presenter. That presenter is
 * built from the shared model and reports back through the IView methods. Home and company labels
 * fall back to prompt text when no address is set. The history list is kept in mHistroys, and
 * every change rebuilds the adapter from it. A footer row under the list acts as the "clear"
 * button. Search and map-pick requests open PlaceSearchActivity for a result, and the result is
 * forwarded to the presenter.
 */
package com.jallalor.cly.module.main.navi;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.adapter.JBTAddressAdapter;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.bean.JBTNaviHistroy;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.navi.navisetting.NaviSettingFragment;
import com.jallalor.cly.module.main.navi.placesearch.PlaceSearchActivity;
import com.jallalor.cly.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航首页：搜索目的地、地图选点、回家、去公司、导航历史；导航设置入口在本页
 */
public class NaviFragment extends BaseFragment<INaviContract.IPresenter> implements INaviContract.IView, View.OnClickListener {

    private TextView mTextViewHome;
    private TextView mTextViewCompany;
    private ListView mListViewHistroy;
    private JBTAddressAdapter<JBTNaviHistroy> mAdapter;
    /**
     * The single copy of the shown history, newest first. Adapter row positions match its indexes,
     * so a click position can be used to index it directly.
     */
    private final List<JBTNaviHistroy> mHistroys = new ArrayList<>();

    @Override
    public INaviContract.IPresenter providerPresenter() {
        return new NaviPresenter(OkttpModel.getInstance());
    }

    @Override
    public CharSequence getTitle() {
        return "导航";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mvpfragment_cly_navi, container, false);
        mTextViewHome = (TextView) view.findViewById(R.id.textView_navi_home);
        mTextViewCompany = (TextView) view.findViewById(R.id.textView_navi_company);
        mListViewHistroy = (ListView) view.findViewById(R.id.listView_navi_histroy);
        // Every tappable control on the page shares this fragment as its listener and is told
        // apart by id in onClick.
        int[] clickIds = {R.id.textView_navi_search, R.id.textView_navi_map, R.id.linear_navi_home, R.id.imageView_navi_home_edit,
                R.id.linear_navi_company, R.id.imageView_navi_company_edit, R.id.textView_navi_setting};
        for (int id : clickIds) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new JBTAddressAdapter<>(getContext());
        mAdapter.setShowDistance(false);
        // The clear footer comes after all history rows, so its position always equals
        // mHistroys.size().
        View footer = LayoutInflater.from(getContext()).inflate(R.layout.footer_listview_clear, null);
        mListViewHistroy.addFooterView(footer, null, true);
        mListViewHistroy.setAdapter(mAdapter);
        mListViewHistroy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With 3 entries, positions 0 to 2 open history items and position 3 is the
                // footer. An empty list puts the footer at position 0, which takes the toast
                // branch.
                if (position < mHistroys.size()) {
                    getIPresenter().onHistroyItemClick(mHistroys.get(position));
                } else if (mHistroys.isEmpty()) {
                    showToast("没有要清除的数据");
                } else {
                    DialogUtils.showPromptDialog(getContext(), getString(R.string.dialog_prompt_clear), getString(R.string.dialog_no),
                            getString(R.string.dialog_yes), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Only the positive button clears. The presenter then calls
                                    // back clearHistroy to empty the list on screen.
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        getIPresenter().clearHistroy();
                                    }
                                }
                            });
                }
            }
        });
        // Initial load once the adapter exists. The presenter answers through showHomeAddress,
        // showCompanyAddress and showHistroy, which need mAdapter and the text views set.
        getIPresenter().getHome();
        getIPresenter().getCompany();
        getIPresenter().getHistroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.textView_navi_search) {
            getIPresenter().onPlaceSerachClick();
        } else if (id == R.id.textView_navi_map) {
            getIPresenter().onPlaceMapClick();
        } else if (id == R.id.linear_navi_home) {
            getIPresenter().onHomeClick();
        } else if (id == R.id.imageView_navi_home_edit) {
            getIPresenter().onHomeEditClick();
        } else if (id == R.id.linear_navi_company) {
            getIPresenter().onCompanyClick();
        } else if (id == R.id.imageView_navi_company_edit) {
            getIPresenter().onCompanyEditClick();
        } else if (id == R.id.textView_navi_setting) {
            // Settings opens from here directly, with no presenter involved.
            pushView(new NaviSettingFragment(), null);
        }
    }

    @Override
    public void showHistroy(List<JBTNaviHistroy> histroys) {
        mHistroys.clear();
        // A null list is shown as an empty history instead of failing.
        if (histroys != null) {
            mHistroys.addAll(histroys);
        }
        refreshHistroy();
    }

    @Override
    public void addHistroy(JBTNaviHistroy histroy) {
        // Index 0 keeps the newest entry on top, matching the order kept by showHistroy.
        mHistroys.add(0, histroy);
        refreshHistroy();
    }

    @Override
    public void clearHistroy() {
        mHistroys.clear();
        refreshHistroy();
    }

    /**
     * Rebuilds the adapter from mHistroys on every change, so the two cannot drift apart.
     */
    private void refreshHistroy() {
        mAdapter.clear();
        mAdapter.addAll(mHistroys);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showHomeAddress(String name) {
        // A null name means no home address is saved, so a prompt to set one is shown instead.
        mTextViewHome.setText(name != null ? name : "设置家的地址");
    }

    @Override
    public void showCompanyAddress(String name) {
        mTextViewCompany.setText(name != null ? name : "设置公司地址");
    }

    @Override
    public void gotoPlaceSearch(String action, int requestCode) {
        // The action string travels in the intent so PlaceSearchActivity can tell what the pick is
        // for. The request code comes back in onActivityResult.
        Intent intent = new Intent(action);
        intent.setClass(getActivity(), PlaceSearchActivity.class);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void gotoPlaceMapPicker(String action, int requestCode) {
        Intent intent = new Intent(action);
        intent.setClass(getActivity(), PlaceSearchActivity.class);
        // Same activity as a plain search, but this extra asks it to open in map-picker mode.
        intent.putExtra(PlaceSearchActivity.KEY_MAPPICKER, true);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handed on after the base class so the presenter can match the request code it chose.
        getIPresenter().onActivityResult(requestCode, resultCode, data);
    }
}
