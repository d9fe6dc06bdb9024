/*
 * Binds the car-condition fragment's view fields to views looked up through a ButterKnife Finder,
 * and sends clicks on seven row layouts to the fragment's single click handler. bind only creates
 * an InnerUnbinder; its constructor does every lookup and listener setup in one pass. The unbinder
 * keeps the target and the seven clickable views so that unbind can null every field and detach
 * every listener. bind must come first and unbind may run only once per binding; a second unbind
 * throws.
 */
package com.jallalor.cly.module.main.carcondition;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;

/**
 * The type bound T must be the fragment or a subclass, because the binder writes its
 * package-private fields directly.
 */
public class CarconditionFragment$$ViewBinder<T extends CarconditionFragment> implements ViewBinder<T> {

  /**
   * Each call returns a fresh unbinder, and all lookups run inside its constructor, so every
   * required view must already exist in source when bind is called.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the state that unbind needs: the target whose fields it clears, and the views whose
   * click listeners it removes.
   */
  protected static class InnerUnbinder<T extends CarconditionFragment> implements Unbinder {
    /**
     * This is set to null at the end of unbind, and that null is the flag that makes a second
     * unbind fail.
     */
    protected T target;

    /**
     * These seven fields are kept only for unbind; the row layouts are also stored on the target,
     * but unbind clears those target fields first and still needs these views afterwards.
     */
    private View troubleWarnClickView;
    private View hundredMilesClickView;
    private View batteryClickView;
    private View averageSpeedClickView;
    private View fuelRemainClickView;
    private View allFuelClickView;
    private View allMilesClickView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is absent from source or the view has a different
      // type; the quoted description names the field in that failure.
      target.mTextViewRecordTime = finder.findRequiredViewAsType(source, R.id.textView_record_time, "field 'mTextViewRecordTime'", TextView.class);
      target.mLinearRecordNewtime = finder.findRequiredViewAsType(source, R.id.linear_record_newtime, "field 'mLinearRecordNewtime'", LinearLayout.class);
      target.mTextViewRecordBattery = finder.findRequiredViewAsType(source, R.id.textView_record_battery, "field 'mTextViewRecordBattery'", TextView.class);
      // One local is reused for each clickable row: it is fetched once, stored on the target, kept
      // for unbind and given a listener.
      View view;
      // The description names both the field and onViewClicked, because a missing view would break
      // both the field binding and the click binding.
      view = finder.findRequiredView(source, R.id.linear_record_battery, "field 'mLinearRecordBattery' and method 'onViewClicked'");
      // castView converts the plain View to the declared type of the target field (LinearLayout
      // here) and checks it with the same id.
      target.mLinearRecordBattery = finder.castView(view, R.id.linear_record_battery, "field 'mLinearRecordBattery'");
      batteryClickView = view;
      // ButterKnife's debouncing listener drops rapid repeat clicks, so a quick double tap pushes
      // only one detail screen.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every clickable row calls the same fragment method; the fragment tells the rows apart
          // by the id of the clicked view.
          target.onViewClicked(p0);
        }
      });
      target.mTextViewRecordTroublewarn = finder.findRequiredViewAsType(source, R.id.textView_record_troublewarn, "field 'mTextViewRecordTroublewarn'", TextView.class);
      view = finder.findRequiredView(source, R.id.linear_record_troublewarn, "field 'mLinearRecordTroublewarn' and method 'onViewClicked'");
      target.mLinearRecordTroublewarn = finder.castView(view, R.id.linear_record_troublewarn, "field 'mLinearRecordTroublewarn'");
      troubleWarnClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mTextViewRecordFuelRemain = finder.findRequiredViewAsType(source, R.id.textView_record_fuel_remain, "field 'mTextViewRecordFuelRemain'", TextView.class);
      view = finder.findRequiredView(source, R.id.linear_record_fuel_remain, "field 'mLinearRecordFuelRemain' and method 'onViewClicked'");
      target.mLinearRecordFuelRemain = finder.castView(view, R.id.linear_record_fuel_remain, "field 'mLinearRecordFuelRemain'");
      fuelRemainClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mTextViewRecordRange = finder.findRequiredViewAsType(source, R.id.textView_record_range, "field 'mTextViewRecordRange'", TextView.class);
      target.mTextViewRecordStarttime = finder.findRequiredViewAsType(source, R.id.textView_record_starttime, "field 'mTextViewRecordStarttime'", TextView.class);
      target.mTextViewRecordAllmiles = finder.findRequiredViewAsType(source, R.id.textView_record_allmiles, "field 'mTextViewRecordAllmiles'", TextView.class);
      view = finder.findRequiredView(source, R.id.linear_record_allmiles, "field 'mLinearRecordAllmiles' and method 'onViewClicked'");
      target.mLinearRecordAllmiles = finder.castView(view, R.id.linear_record_allmiles, "field 'mLinearRecordAllmiles'");
      allMilesClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mTextViewRecordAllfuel = finder.findRequiredViewAsType(source, R.id.textView_record_allfuel, "field 'mTextViewRecordAllfuel'", TextView.class);
      view = finder.findRequiredView(source, R.id.linear_record_allfuel, "field 'mLinearRecordAllfuel' and method 'onViewClicked'");
      target.mLinearRecordAllfuel = finder.castView(view, R.id.linear_record_allfuel, "field 'mLinearRecordAllfuel'");
      allFuelClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mTextViewRecordFuelHundredmiles = finder.findRequiredViewAsType(source, R.id.textView_record_fuel_hundredmiles, "field 'mTextViewRecordFuelHundredmiles'", TextView.class);
      view = finder.findRequiredView(source, R.id.linear_record_fuel_hundredmiles, "field 'mLinearRecordFuelHundredmiles' and method 'onViewClicked'");
      target.mLinearRecordFuelHundredmiles = finder.castView(view, R.id.linear_record_fuel_hundredmiles, "field 'mLinearRecordFuelHundredmiles'");
      hundredMilesClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mTextViewRecordFuelmoney = finder.findRequiredViewAsType(source, R.id.textView_record_fuelmoney, "field 'mTextViewRecordFuelmoney'", TextView.class);
      // The fuel-money row is bound as a field only and gets no listener, which matches its
      // absence from the fragment's @OnClick id list.
      target.mLinearRecordFuelmoney = finder.findRequiredViewAsType(source, R.id.linear_record_fuelmoney, "field 'mLinearRecordFuelmoney'", LinearLayout.class);
      target.mTextViewRecordAveragespeed = finder.findRequiredViewAsType(source, R.id.textView_record_averagespeed, "field 'mTextViewRecordAveragespeed'", TextView.class);
      view = finder.findRequiredView(source, R.id.linear_record_averagespeed, "field 'mLinearRecordAveragespeed' and method 'onViewClicked'");
      target.mLinearRecordAveragespeed = finder.castView(view, R.id.linear_record_averagespeed, "field 'mLinearRecordAveragespeed'");
      averageSpeedClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mTextViewRecordMaxspeed = finder.findRequiredViewAsType(source, R.id.textView_record_maxspeed, "field 'mTextViewRecordMaxspeed'", TextView.class);
      // The pull-to-refresh container must also be present, since onViewCreated calls it as soon
      // as the view exists.
      target.mPrl = finder.findRequiredViewAsType(source, R.id.prl, "field 'mPrl'", PullToRefreshLayout.class);
      target.mTextViewKm = finder.findRequiredViewAsType(source, R.id.textViewKm, "field 'mTextViewKm'", TextView.class);
    }

    @Override
    public void unbind() {
      // The field is read into a local so that the null check and every write below use the same
      // reference.
      T target = this.target;
      // A second unbind on the same binding lands here because this.target is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // All 23 fields are nulled, so after unbind any use of a view field in the fragment throws a
      // NullPointerException instead of touching a stale view.
      target.mTextViewRecordTime = null;
      target.mLinearRecordNewtime = null;
      target.mTextViewRecordBattery = null;
      target.mLinearRecordBattery = null;
      target.mTextViewRecordTroublewarn = null;
      target.mLinearRecordTroublewarn = null;
      target.mTextViewRecordFuelRemain = null;
      target.mLinearRecordFuelRemain = null;
      target.mTextViewRecordRange = null;
      target.mTextViewRecordStarttime = null;
      target.mTextViewRecordAllmiles = null;
      target.mLinearRecordAllmiles = null;
      target.mTextViewRecordAllfuel = null;
      target.mLinearRecordAllfuel = null;
      target.mTextViewRecordFuelHundredmiles = null;
      target.mLinearRecordFuelHundredmiles = null;
      target.mTextViewRecordFuelmoney = null;
      target.mLinearRecordFuelmoney = null;
      target.mTextViewRecordAveragespeed = null;
      target.mLinearRecordAveragespeed = null;
      target.mTextViewRecordMaxspeed = null;
      target.mPrl = null;
      target.mTextViewKm = null;

      // Each listener holds the target through its anonymous class, so it is removed to let the
      // views stop referencing the fragment.
      batteryClickView.setOnClickListener(null);
      batteryClickView = null;
      troubleWarnClickView.setOnClickListener(null);
      troubleWarnClickView = null;
      fuelRemainClickView.setOnClickListener(null);
      fuelRemainClickView = null;
      allMilesClickView.setOnClickListener(null);
      allMilesClickView = null;
      allFuelClickView.setOnClickListener(null);
      allFuelClickView = null;
      hundredMilesClickView.setOnClickListener(null);
      hundredMilesClickView = null;
      averageSpeedClickView.setOnClickListener(null);
      averageSpeedClickView = null;

      // This is cleared last so that the guard above works only after a complete unbind.
      this.target = null;
    }
  }
}
