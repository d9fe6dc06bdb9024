/*
 * Shows the app's "about" screen. xUtils inflates the layout in initView(LayoutInflater,
 * ViewGroup) and fills the @ViewInject header fields. onViewCreated then calls initView(View) to
 * look up the rows, wire their clicks, underline three labels and set up the header, and
 * afterwards writes the installed package's versionName into the version label. onClick routes
 * each tap: the official-site row opens NordaVoActivity, the two phone rows open the dialer with
 * the number shown in the matching label, and the back row finishes the host activity.
 */
package com.jallalor.bid.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.NordaVoActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.BaseFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @Description 关于应用
 */
@ContentView(R.layout.fragment_aboutapp)
public class AboutAppFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout linear_about_officalurl,linear_about_buydevice,linear_about_servicephone;
    private TextView textView_about_version,textView_about_buy,textView_about_service,textView_about_officalwebreal;
    private ImageView imageView_set_app_back;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Must run after the xUtils injection done in initView(LayoutInflater, ViewGroup), because
     * linearBack, ivBack and tvMainTitle are filled only by that injection and would still be null
     * before it.
     */
    public void initView(View view){
        linear_about_officalurl = (LinearLayout) view.findViewById(R.id.linear_about_officalurl);
        linear_about_buydevice = (LinearLayout) view.findViewById(R.id.linear_about_buydevice);
        linear_about_servicephone = (LinearLayout) view.findViewById(R.id.linear_about_servicephone);
        textView_about_version = (TextView) view.findViewById(R.id.textView_about_version);

        textView_about_buy = (TextView) view.findViewById(R.id.textView_about_buy);
        textView_about_service = (TextView) view.findViewById(R.id.textView_about_service);
        textView_about_officalwebreal = (TextView) view.findViewById(R.id.textView_about_officalwebreal);

        // The fragment is the one listener for all four clickable rows; onClick tells them apart
        // by view id.
        linear_about_officalurl.setOnClickListener(this);
        linear_about_buydevice.setOnClickListener(this);
        linear_about_servicephone.setOnClickListener(this);

        // setFlags replaces the paint's whole flag set with the underline flag rather than adding
        // it to the flags already there.
        textView_about_buy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView_about_service.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView_about_officalwebreal.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        linearBack.setOnClickListener(this);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.drawable.back_new);
        tvMainTitle.setText(getString(R.string.about_app));
	}
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        try {
            // getActivity() is only used while the fragment is attached; if the lookup of the
            // app's own package throws, the error is only printed and the version label keeps its
            // layout text.
            if (isAdded()) {
                PackageInfo info = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(),
                        0);
                textView_about_version.setText(info.versionName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.linear_about_officalurl:
                // The official-site row opens NordaVoActivity rather than a browser.
                startActivity(new Intent(getActivity(), NordaVoActivity.class));
                break;
            case R.id.linear_about_buydevice:
                Intent intentButton = new Intent();
                intentButton.setAction(Intent.ACTION_DIAL);
                // The number is read from the label's text at tap time, so changing that text
                // changes what is dialled; ACTION_DIAL only opens the dialer with the number
                // filled in and does not place the call.
                intentButton.setData(Uri.parse("tel:" + textView_about_buy.getText().toString()));
                startActivity(intentButton);
                break;
            case R.id.linear_about_servicephone:
                Intent intentService = new Intent();
                intentService.setAction(Intent.ACTION_DIAL);
                intentService.setData(Uri.parse("tel:" + textView_about_service.getText().toString()));
                startActivity(intentService);
                break;
            // The back row sits in the shared header; finishing the activity closes the whole
            // screen, not just this fragment.
            case R.id.linearBack:
                getActivity().finish();
                break;
        }
    }
    /**
     * These three header fields are filled by x.view().inject when the layout is inflated, before
     * onViewCreated runs.
     */
    @ViewInject(R.id.linearBack)
    private LinearLayout linearBack;
    @ViewInject(R.id.ivBack)
    private ImageView ivBack;
    @ViewInject(R.id.tvMainTitle)
    private TextView tvMainTitle;
}
