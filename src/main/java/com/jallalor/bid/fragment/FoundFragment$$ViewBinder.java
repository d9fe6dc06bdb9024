/*
 * Binds FoundFragment's seven tiles to their click methods by view id. bind creates an
 * InnerUnbinder, whose constructor finds each required view in source, keeps a reference to it and
 * attaches a DebouncingOnClickListener that calls the matching ck method on the target. unbind
 * reverses this by clearing each listener and reference and then the target. A second unbind on
 * the same instance finds target null and throws.
 */
package com.jallalor.bid.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class FoundFragment$$ViewBinder<T extends FoundFragment>
		implements ViewBinder<T> {

	@Override
	public Unbinder bind(final Finder finder, final T target,
                         Object source) {
		return new InnerUnbinder<>(target, finder, source);
	}

	protected static class InnerUnbinder<T extends FoundFragment>
			implements Unbinder {

		/**
		 * Stays non-null from construction until unbind, which also uses it as the marker that the
		 * bindings were already cleared.
		 */
		protected T target;
		private View tvCarRoadNavFound;
		private View tvUpSpeedFound;
		private View tvUpDiasFound;
		private View tvCarListFound;
		private View tvCheckReportFound;
		private View tvRepairRecordFound;
		private View tvMaintainFound;

		protected InnerUnbinder(final T target, Finder finder,
                                Object source) {
			this.target = target;

			View view;
			// findRequiredView fails if the id is absent from source; the string describes the
			// bound method in that failure message.
			view = finder.findRequiredView(source, R.id.tvCarRoadNavFound, "method 'ckRoadNav'");
			tvCarRoadNavFound = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.ckRoadNav();
				}
			});
			view = finder.findRequiredView(source, R.id.tvUpSpeedFound, "method 'ckUpSpeed'");
			tvUpSpeedFound = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.ckUpSpeed();
				}
			});
			// The id tvUpDiasFound leads to ckBluethooth; each id-to-method pair here must match
			// the @OnClick annotation on the fragment method.
			view = finder.findRequiredView(source, R.id.tvUpDiasFound, "method 'ckBluethooth'");
			tvUpDiasFound = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.ckBluethooth();
				}
			});
			view = finder.findRequiredView(source, R.id.tvCarListFound, "method 'ckCarList'");
			tvCarListFound = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.ckCarList();
				}
			});
			view = finder.findRequiredView(source, R.id.tvCheckReportFound, "method 'ckCheckReport'");
			tvCheckReportFound = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.ckCheckReport();
				}
			});
			view = finder.findRequiredView(source, R.id.tvRepairRecordFound, "method 'ckRepairRecord'");
			tvRepairRecordFound = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.ckRepairRecord();
				}
			});
			// The last tile, tvMaintainFound, calls ckMaintin.
			view = finder.findRequiredView(source, R.id.tvMaintainFound, "method 'ckMaintin'");
			tvMaintainFound = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.ckMaintin();
				}
			});
		}

		@Override
		public void unbind() {
			// Guards against a second call, which would otherwise hit the null view fields cleared
			// below.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			// Removing each listener before dropping the reference keeps the views from calling
			// back into a fragment that is being torn down.
			tvCarRoadNavFound.setOnClickListener(null);
			tvCarRoadNavFound = null;
			tvUpSpeedFound.setOnClickListener(null);
			tvUpSpeedFound = null;
			tvUpDiasFound.setOnClickListener(null);
			tvUpDiasFound = null;
			tvCarListFound.setOnClickListener(null);
			tvCarListFound = null;
			tvCheckReportFound.setOnClickListener(null);
			tvCheckReportFound = null;
			tvRepairRecordFound.setOnClickListener(null);
			tvRepairRecordFound = null;
			tvMaintainFound.setOnClickListener(null);
			tvMaintainFound = null;

			// Clearing target last makes any later unbind throw through the check above.
			target = null;
		}
	}
}
