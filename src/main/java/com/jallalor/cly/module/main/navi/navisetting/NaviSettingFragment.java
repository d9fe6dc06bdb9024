/*
 * Shows the navigation settings screen with three radio groups for route plan, voice mode and
 * day/night mode. When the view is created it reads the current codes from the BDNaviUtils
 * singleton and checks the matching buttons. Only then does it install listeners that pass each
 * newly chosen code to the presenter, which stores it. The code-to-button mapping is written
 * twice, once for restoring and once in the listeners, so both places must change together.
 */
package com.jallalor.cly.module.main.navi.navisetting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.utils.BDNaviUtils;

public class NaviSettingFragment extends BaseFragment<INaviSettingContract.IPresenter> implements INaviSettingContract.IView {


    /**
     * Route plan buttons: recommend maps to code 1, max speed to 2 and min money to 8, both when
     * restoring and in the listener.
     */
    @BindView(R.id.radio_recommend)
    RadioButton mRadioRecommend;
    @BindView(R.id.radio_maxspeed)
    RadioButton mRadioMaxspeed;
    @BindView(R.id.radio_minmoney)
    RadioButton mRadioMinmoney;
    @BindView(R.id.radioGroup_set_roadnav_routeplan_choose)
    RadioGroup mRadioGroupRouteplan;


    /**
     * Voice mode buttons: new maps to code 0, exper to 1 and silence to 2.
     */
    @BindView(R.id.radio_new)
    RadioButton mRadioNew;
    @BindView(R.id.radio_exper)
    RadioButton mRadioExper;
    @BindView(R.id.radio_silence)
    RadioButton mRadioSilence;
    @BindView(R.id.radioGroup_set_roadnav_play_mode)
    RadioGroup mRadioGroupVocie;


    /**
     * Day/night buttons: auto maps to code 1, day to 2 and night to 3.
     */
    @BindView(R.id.radio_day)
    RadioButton mRadioDay;
    @BindView(R.id.radio_night)
    RadioButton mRadioNight;
    @BindView(R.id.radio_day_or_night)
    RadioButton mRadioAuto;
    @BindView(R.id.radioGroup_set_roadnav_dayandnight)
    RadioGroup mRadioGroupDayNight;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout attributes are not resolved against
        // container.
        return inflater.inflate(R.layout.mvpfragment_navisetting, null, false);
    }

    @Override
    public INaviSettingContract.IPresenter providerPresenter() {
        // Builds the presenter over the shared OkttpModel instance.
        return new NaviSettingPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The buttons are restored before any listener is attached, so checking them does not call
        // the presenter and save the same values again.
        int routeplan = BDNaviUtils.getInstance().getRouteplan();
        int mode = BDNaviUtils.getInstance().getDayNightMode();
        int voiceMode = BDNaviUtils.getInstance().getVoiceMode();


        // Any code other than 8, 2 or 1 leaves the route group with no button checked.
        switch (routeplan) {
            case 8:
                //最省费用
                mRadioMinmoney.setChecked(true);
                break;
            case 2:
                //最快捷
                mRadioMaxspeed.setChecked(true);

                break;

            case 1:
                //推荐
                mRadioRecommend.setChecked(true);

                break;
        }

        // For example, mode 3 checks the night button, while an unknown value leaves the group
        // unchecked.
        switch (mode) {
            case 1:
                mRadioAuto.setChecked(true);
                break;
            case 2:
                mRadioDay.setChecked(true);
                break;
            case 3:
                mRadioNight.setChecked(true);
                break;
        }

        // Voice codes outside 0 to 2 leave no voice button checked.
        switch (voiceMode) {
            case 0:
                mRadioNew.setChecked(true);
                break;
            case 1:
                mRadioExper.setChecked(true);
                break;
            case 2:
                mRadioSilence.setChecked(true);
                break;
        }


        // Each listener receives the id of the newly checked button. For example, tapping
        // radio_night calls setDayNightMode(3).
        mRadioGroupDayNight.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    //跟随系统
                    case R.id.radio_day_or_night:
                        getIPresenter().setDayNightMode(1);

                        break;
                    //白天
                    case R.id.radio_day:

                        getIPresenter().setDayNightMode(2);

                        break;
                    //黑夜
                    case R.id.radio_night:
                        getIPresenter().setDayNightMode(3);
                        break;
                }
            }
        });

        // The codes sent here must match the restore switch above: recommend 1, min money 8, max
        // speed 2.
        mRadioGroupRouteplan.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    //推荐
                    case R.id.radio_recommend:
                        getIPresenter().setRoutePlan(1);

                        break;
                    //最省费用
                    case R.id.radio_minmoney:
                        getIPresenter().setRoutePlan(8);
                        break;
                    //最快捷
                    case R.id.radio_maxspeed:
                        getIPresenter().setRoutePlan(2);
                        break;
                }
            }
        });

        // The voice codes sent follow the same order as the restore switch: new 0, exper 1,
        // silence 2.
        mRadioGroupVocie.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.radio_new:
                        getIPresenter().setVoice(0);

                        break;
                    case R.id.radio_exper:
                        getIPresenter().setVoice(1);

                        break;
                    case R.id.radio_silence:
                        getIPresenter().setVoice(2);

                        break;
                }
            }
        });

    }

    @Override
    public int getHomeAsUpIndicator() {
        return R.drawable.icon_reback;
    }

    @Override
    public CharSequence getTitle() {
        return "导航设置";
    }
}
