/*
 * Shows the About settings page, whose rows open the app-info and privacy screens and whose update
 * row reflects the presenter's update check. The presenter built in providerPresenter reports
 * through showUpdate. showUpdate stores the download address in mUrl and switches the row between
 * an enabled new-version look and a disabled up-to-date look. A tap on the update row uses that
 * stored address to open the update dialog, so the row does nothing until a check has delivered a
 * non-null address.
 */
package com.jallalor.cly.module.main.setting.about;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.login.privacy.PrivacyFragment;
import com.jallalor.cly.module.main.setting.about.aboutapp.AboutAppFragment;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.okhttp.model.Progress;

import java.io.File;

public class AboutFragment extends BaseFragment<IAboutContract.IPresenter> implements IAboutContract.IView {


    @BindView(R.id.linear_set_aboutapp)
    LinearLayout mLayoutAboutApp;
    @BindView(R.id.linear_set_about_version)
    LinearLayout mLayoutUpdate;
    @BindView(R.id.linear_set_about_xieyi)
    LinearLayout mLayoutProtocol;
    @BindView(R.id.imageView_app_new)
    ImageView mImageViewNew;
    @BindView(R.id.textView_about_newversion)
    TextView mTextViewVersion;
    @BindView(R.id.imageView_about_version)
    ImageView mImageViewArrow;

    /**
     * Download address from the latest showUpdate call; it stays null until showUpdate runs.
     */
    private String mUrl;

    @Override
    public IAboutContract.IPresenter providerPresenter() {
        return new AboutPresenter(OkttpModel.getInstance());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mvpfragment_about, null, false);
    }

    @Override
    public CharSequence getTitle() {
        return "关于";
    }

    @Override
    public void gotoAboutApp() {
        pushView(new AboutAppFragment(), null);
    }

    @Override
    public void gotoPrivacy() {
        pushView(new PrivacyFragment(), null);
    }

    /**
     * With update false the row is disabled, so its taps no longer perform a click and never reach
     * onViewClicked. The arrow and the new-version marker are hidden with INVISIBLE, so they keep
     * their space in the row.
     */
    @Override
    public void showUpdate(boolean update, String url) {
        mUrl = url;
        if (update) {
            mLayoutUpdate.setEnabled(true);
            mImageViewArrow.setVisibility(View.VISIBLE);
            mTextViewVersion.setText("发现新版本");
            mImageViewNew.setVisibility(View.VISIBLE);
        } else {
            mLayoutUpdate.setEnabled(false);
            mImageViewArrow.setVisibility(View.INVISIBLE);
            mTextViewVersion.setText("已是最新版本");
            mImageViewNew.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shared handler for all three rows: the ViewBinder calls it with the tapped view, and the
     * switch picks the action by that view's id.
     */
    @OnClick({R.id.linear_set_aboutapp, R.id.linear_set_about_version, R.id.linear_set_about_xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_set_aboutapp:
                gotoAboutApp();
                break;
            case R.id.linear_set_about_version:
                // Guards a tap made before any check result has arrived, when no address is known
                // yet.
                if (mUrl != null) {
                    DialogUtils.showUpdateDialog(getContext(), mUrl, new ProgressListener<File>() {
                        @Override
                        public void onStart(Progress progress) {

                        }

                        @Override
                        public void onProgress(Progress progress) {

                        }

                        @Override
                        public void onError(Progress progress) {

                        }

                        @Override
                        public void onFinish(File file, Progress progress) {

                        }

                        @Override
                        public void onRemove(Progress progress) {

                        }
                    });
                }
                break;
            case R.id.linear_set_about_xieyi:
                gotoPrivacy();
                break;
        }
    }
}
