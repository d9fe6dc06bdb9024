/*
 * Binds the twelve radio widgets of the navigation settings fragment and clears them again. bind
 * creates an InnerUnbinder, whose constructor looks up each view by id in source and assigns it to
 * the matching field of target. unbind later nulls the same fields and drops the target reference,
 * so it can run only once per binding.
 */
package com.jallalor.cly.module.main.navi.navisetting;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class NaviSettingFragment$$ViewBinder<T extends NaviSettingFragment> implements ViewBinder<T> {

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NaviSettingFragment> implements Unbinder {
    /**
     * Holds the bound object between bind and unbind; it is null once the bindings are cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is absent or the view is of another type, so the
      // inflated layout must contain all twelve ids with these widget classes.
      target.mRadioRecommend = finder.findRequiredViewAsType(source, R.id.radio_recommend, "field 'mRadioRecommend'", RadioButton.class);
      target.mRadioMaxspeed = finder.findRequiredViewAsType(source, R.id.radio_maxspeed, "field 'mRadioMaxspeed'", RadioButton.class);
      target.mRadioMinmoney = finder.findRequiredViewAsType(source, R.id.radio_minmoney, "field 'mRadioMinmoney'", RadioButton.class);
      target.mRadioGroupRouteplan = finder.findRequiredViewAsType(source, R.id.radioGroup_set_roadnav_routeplan_choose, "field 'mRadioGroupRouteplan'", RadioGroup.class);
      target.mRadioNew = finder.findRequiredViewAsType(source, R.id.radio_new, "field 'mRadioNew'", RadioButton.class);
      target.mRadioExper = finder.findRequiredViewAsType(source, R.id.radio_exper, "field 'mRadioExper'", RadioButton.class);
      target.mRadioSilence = finder.findRequiredViewAsType(source, R.id.radio_silence, "field 'mRadioSilence'", RadioButton.class);
      target.mRadioGroupVocie = finder.findRequiredViewAsType(source, R.id.radioGroup_set_roadnav_play_mode, "field 'mRadioGroupVocie'", RadioGroup.class);
      target.mRadioDay = finder.findRequiredViewAsType(source, R.id.radio_day, "field 'mRadioDay'", RadioButton.class);
      target.mRadioNight = finder.findRequiredViewAsType(source, R.id.radio_night, "field 'mRadioNight'", RadioButton.class);
      target.mRadioAuto = finder.findRequiredViewAsType(source, R.id.radio_day_or_night, "field 'mRadioAuto'", RadioButton.class);
      target.mRadioGroupDayNight = finder.findRequiredViewAsType(source, R.id.radioGroup_set_roadnav_dayandnight, "field 'mRadioGroupDayNight'", RadioGroup.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind on the same unbinder throws here, because the first one nulls target at
      // its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRadioRecommend = null;
      target.mRadioMaxspeed = null;
      target.mRadioMinmoney = null;
      target.mRadioGroupRouteplan = null;
      target.mRadioNew = null;
      target.mRadioExper = null;
      target.mRadioSilence = null;
      target.mRadioGroupVocie = null;
      target.mRadioDay = null;
      target.mRadioNight = null;
      target.mRadioAuto = null;
      target.mRadioGroupDayNight = null;

      // Dropping the target reference releases the fragment and makes the null check above catch
      // any later unbind.
      this.target = null;
    }
  }
}
