/*
 * Runs an "about us" screen on an MVP base class. createPresenter builds an UpdatePresenter,
 * initData asks it for an update check, and the presenter reports back through
 * requestAppUpdateResult. The shared flag isShowNew decides what a result does: during the
 * automatic check it only toggles the "new" badge and the up-to-date label, but once the version
 * row is tapped a newer version opens a VersionUpdate dialog instead. updateApp installs through
 * that same dialog object, so it has no effect until a dialog has been built. The remaining rows
 * open AboutInfoActivity with an "about" extra, and back finishes the activity.
 */
package com.jallalor.bid.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.AboutInfoActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.main.presenter.UpdatePresenter;
import com.jallalor.bid.activity.main.view.UpdateView;
import com.jallalor.bid.dialog.update.VersionUpdate;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.Config;
import com.jallalor.cly.sdk.bean.MainCareMiles;
import com.jallalor.cly.sdk.bean.main.CheckUpdateResponse;
import com.jallalor.common.utils.SystemUtils;
import com.jallalor.core.appui.BaseMVPFragment;

import java.util.WeakHashMap;

import org.xutils.view.annotation.ViewInject;

/**
 * @Description 关于我们
 */
public class AboutFragment extends BaseMVPFragment<UpdatePresenter> implements UpdateView, View.OnClickListener{
    private static final String TAG = "==AboutFragment";
    private VersionUpdate update;
    /**
     * Set in onViewCreated from the installed package's versionName.
     */
    private String currentVersion;// 当前版本号
    /**
     * Built in onViewCreated from Config constants; it is assigned after the package lookup, so it
     * stays null if that lookup throws.
     */
    private String newPlace;// 检查新版本地址

    private ImageView imageView_about_version, imageView_app_new;

    private TextView textView_about_newversion;
    /**
     * While true, update results only change the badge and labels. It is private and set false
     * only by tapping the version row, so after that every later result in this instance opens the
     * dialog.
     */
    private boolean isShowNew = true;

    @Override
    protected UpdatePresenter createPresenter() {
        return new UpdatePresenter(this,lifecycleSubject);
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_about;
    }

    @Override
    public void initUI() {
        initView(contentView);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {
        requestAppUpdate();
    }

    /**
     * Called from both initUI and onViewCreated; each call repeats the same lookups, listener
     * wiring and header setup.
     */
    public void initView(View view){
        view.findViewById(R.id.linear_set_about_version).setOnClickListener(this);
        view.findViewById(R.id.linear_set_about_xieyi).setOnClickListener(this);
        view.findViewById(R.id.linear_set_aboutapp).setOnClickListener(this);
        imageView_about_version = (ImageView) view.findViewById(R.id.imageView_about_version);

        textView_about_newversion = (TextView) view.findViewById(R.id.textView_about_newversion);
        imageView_app_new = (ImageView) view.findViewById(R.id.imageView_app_new);

        ivBack = (ImageView) view.findViewById(R.id.ivBack);
        tvMainTitle = (TextView) view.findViewById(R.id.tvMainTitle);
        linearBack = (LinearLayout) view.findViewById(R.id.linearBack);

        linearBack.setOnClickListener(this);

        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.drawable.back_new);
        tvMainTitle.setText(getString(R.string.set_about));
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        try {
            currentVersion = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            newPlace = Config.CLIENT_SERVER_BASE + "?&customerno=" + Config.ClientNUM + "&flag=0&serviceno=" + Config.MDS_SM_QUERY_CLIENT_VERSION_NEW;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Clearing isShowNew before the request makes this check's result show the update
            // dialog rather than only the badge.
            case R.id.linear_set_about_version://版本
                isShowNew = false;
                requestAppUpdate();
                break;
            case R.id.linear_set_about_xieyi:
                Intent privacyIntent = new Intent(getActivity(), AboutInfoActivity.class);
                Bundle  privacyBundle = new Bundle();
                // The "about" extra tells AboutInfoActivity what to show: 2 from the privacy row
                // and 0 from the app row. The meaning of each value is decided by that activity.
                privacyBundle.putInt("about", 2);
                privacyIntent.putExtras(privacyBundle);
                startActivity(privacyIntent);
                break;
            case R.id.linear_set_aboutapp:
                Intent intent = new Intent(getActivity(), AboutInfoActivity.class);
                Bundle bun = new Bundle();
                bun.putInt("about", 0);
                intent.putExtras(bun);
                startActivity(intent);
                break;
            case R.id.linearBack:
                activity.finish();
                break;
        }
    }

    @Override
    public void requestMainTainCare() {

    }

    @Override
    public void requestAppUpdate() {
        // The request is a plain map holding the remote method name and the client number from
        // Config, handed to the presenter.
        WeakHashMap<String,Object> params = new WeakHashMap<>();
        params.put("method","ims.bid.client.checkUpdate");
        params.put("clientNumber", Config.ClientNUM);
        mvpPresenter.checkUpdate(params);
    }

    @Override
    public void requestMainTainCareResult(boolean success, String msg, MainCareMiles mainCareMiles) {

    }

    @Override
    public void requestAppUpdateResult(boolean success, String msg, CheckUpdateResponse checkUpdateResponse) {

        // Only the response's own isOk and data decide what happens; the success and msg arguments
        // are not read, so a null or failed response leaves the screen unchanged.
        if (checkUpdateResponse != null && checkUpdateResponse.isOk()) {
            //是否有新版本
            if (checkUpdateResponse.getData() != null && checkUpdateResponse.getData().getVersion() != null) {
                try {
                    //新版本
                    String[] newVersionParts = checkUpdateResponse.getData().getVersion().split("V");
                    //本地版本
                    String localVersion = SystemUtils.getAppVersionName(activity);
                    String[] localVersionParts = localVersion.split("V");

                    // A positive compareVersion result is treated as the server version being
                    // newer than the installed one.
                    if (CommonUtils.compareVersion(newVersionParts[1], localVersionParts[1]) > 0) {
                        if (isShowNew) {
                            imageView_app_new.setVisibility(View.VISIBLE);
                            imageView_about_version.setVisibility(View.VISIBLE);
                            textView_about_newversion.setVisibility(View.GONE);
                        } else {
                            update = new VersionUpdate(activity, checkUpdateResponse, activity);
                            String[] info = null;
                            // With no description, null is passed on to checkUpdateInfo; otherwise
                            // each newline-separated line becomes one array entry.
                            if (checkUpdateResponse.getData().getDescription() != null) {
                                info = checkUpdateResponse.getData().getDescription().split("\n");
                            }
                            update.checkUpdateInfo(info);
                        }
                    } else {
                        // When no newer version is found after a tap (isShowNew false), nothing on
                        // screen changes.
                        if (isShowNew) {
                            imageView_app_new.setVisibility(View.INVISIBLE);
                            imageView_about_version.setVisibility(View.GONE);
                            textView_about_newversion.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * update is set only in the dialog branch of requestAppUpdateResult, so this does nothing
     * until a tap-triggered check has found a newer version.
     */
    public void updateApp(){
        if (update != null) {
            // 显示安装
            update.installApk(false);
        }
    }

    /**
     * initView also assigns linearBack with findViewById, as it does the two fields below, so its
     * value does not depend on this annotation being processed.
     */
    @ViewInject(R.id.linearBack)
    private LinearLayout linearBack;
    private ImageView ivBack;
    private TextView tvMainTitle;
}
