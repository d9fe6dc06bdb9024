/*
 * Reuses the driving statistics screen, with its presenter and date-range picker, and hides the
 * mileage and acceleration rows once the parent has built the view.
 */
package com.jallalor.cly.module.main.carcondition.alloil;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.jallalor.cly.module.main.carcondition.statistical.StatisticalFragment;

/**
 * 累计油耗：同驾驶统计（S37）按日期范围取数据，只显示油耗与油费两行
 */
public class AllOilFragment extends StatisticalFragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((View) mTextViewMileage.getParent()).setVisibility(View.GONE);
        ((View) mTextViewHardAcc.getParent()).setVisibility(View.GONE);
        ((View) mTextViewRapidDec.getParent()).setVisibility(View.GONE);
    }

    @Override
    public CharSequence getTitle() {
        return "累计油耗";
    }
}
