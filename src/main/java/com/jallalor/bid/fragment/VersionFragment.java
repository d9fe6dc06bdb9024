/*
 * Shows the installed app version name: onCreateView inflates the version layout and writes the
 * name from SystemUtils.getAppVersionName into its one text view.
 */
package com.jallalor.bid.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.common.utils.SystemUtils;

/**
 * 版本信息：显示当前安装的版本号（AboutInfoActivity 的 "about"=1 页）。
 */
public class VersionFragment extends Fragment {

    /**
     * Inflated with attachToRoot false because the fragment manager attaches the returned view
     * itself.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_version, container, false);
        ((TextView) view.findViewById(R.id.textView_version_name)).setText(SystemUtils.getAppVersionName(getActivity()));
        return view;
    }
}
