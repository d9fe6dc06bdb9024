/*
 * Builds the car-number settings screen. It inflates the layout, applies the company color through
 * ViewColor, and sets up a title bar with a back arrow, a title, white title text and a finish
 * icon on the right. Back and right-icon clicks are wired through the base class helpers into
 * onClick.
 */
package com.jallalor.bid.fragment.carinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.BaseFragment;
import com.jallalor.bid.view.ViewColor;

public class CarNumFragment extends BaseFragment {

    private TextView tvSetCarNum;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_set_carnum, container, false);
        ViewColor.setColor(getActivity(), getResources().getColor(R.color.bn_company_color));
        // The private overload finds the views and fills the title bar, so it needs the freshly
        // inflated view before that view is returned.
        initView(view);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    private void initView(View view) {
        tvSetCarNum = (TextView) view.findViewById(R.id.tvSetCarNum);
        tvSetCarNum.setOnClickListener(this);
        // 标题
        setBFBack(R.drawable.back_white, view);
        setBFTitle(context.getResources().getString(R.string.register_device_carnum), view);
        setBFTitleColor(context.getResources().getColor(R.color.white_1), view);
        setBFRightImage(R.drawable.roadnav_map_point_finish, view);
        setBFTitleBackColor(context.getResources().getColor(R.color.bn_company_color), view);
        setBFBackClickListener(view);
        setBFRightClickListener(view);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Only the back area is handled here, and it finishes the whole hosting activity
            // rather than just this fragment.
            case R.id.linearBack:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void setListener() {

    }
}
