/*
 * Wires the header row of the wash list to a WashServiceActivity.HeaderHolder. Thirteen views go
 * into holder fields, and six of them also get click listeners that call the holder's handlers:
 * the car-type row, the service-tag arrow and the four wash-type tabs. Lookups run against the
 * source passed to bind, which for the holder is the inflated header view rather than the
 * activity. Views carrying a listener are remembered so unbind can strip them, and unbind may run
 * only once.
 */
package com.jallalor.bid.activity.service.wash;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class WashServiceActivity$HeaderHolder$$ViewBinder<T extends WashServiceActivity.HeaderHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Every lookup happens inside the InnerUnbinder constructor, so a failed lookup throws
        // here before any Unbinder is returned.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends WashServiceActivity.HeaderHolder> implements Unbinder {
        protected T target;

        /**
         * One field per view that carries a click listener; the seven field-only views are not
         * stored here.
         */
        private View view2131297174;
        private View view2131297061;
        private View view2131299071;
        private View view2131299061;
        private View view2131298992;
        private View view2131298984;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.imgCarLogo = finder.findRequiredViewAsType(source, R.id.img_car_logo, "field 'imgCarLogo'", ImageView.class);
            target.tvCarType = finder.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
            target.tvCarType2 = finder.findRequiredViewAsType(source, R.id.tv_car_type2, "field 'tvCarType2'", TextView.class);
            target.tvCarType3 = finder.findRequiredViewAsType(source, R.id.tv_car_type3, "field 'tvCarType3'", TextView.class);
            // A view bound to both a field and a method is looked up once; castView converts that
            // same instance to the field's declared type and the listener goes on it too, so the
            // field and the click target are always the same view.
            view = finder.findRequiredView(source, R.id.layout_car_type, "field 'layoutCarType' and method 'layoutCarTypeClick'");
            target.layoutCarType = finder.castView(view, R.id.layout_car_type, "field 'layoutCarType'");
            view2131297174 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.layoutCarTypeClick();
                }
            });
            view = finder.findRequiredView(source, R.id.iv_service_tag, "field 'ivServiceTag' and method 'serviceTagClick'");
            target.ivServiceTag = finder.castView(view, R.id.iv_service_tag, "field 'ivServiceTag'");
            view2131297061 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // serviceTagClick toggles the wash-type description and animates this arrow.
                    target.serviceTagClick();
                }
            });
            // These next three views are field-only: no reference is kept here and no listener is
            // set.
            target.layoutServiceTag = finder.findRequiredViewAsType(source, R.id.layoutServiceTag, "field 'layoutServiceTag'", LinearLayout.class);
            target.tvWashTypePercent = finder.findRequiredViewAsType(source, R.id.tvWashTypePercent, "field 'tvWashTypePercent'", TextView.class);
            target.tvWashTypeDesc = finder.findRequiredViewAsType(source, R.id.tvWashTypeDesc, "field 'tvWashTypeDesc'", TextView.class);
            // The four wash-type tabs follow; their handlers call switchServiceTab with 0 to 3 in
            // this order, and that index becomes washType in the shop request.
            view = finder.findRequiredView(source, R.id.tv_washing_all, "field 'tvWashingAll' and method 'serviceAllClick'");
            target.tvWashingAll = finder.castView(view, R.id.tv_washing_all, "field 'tvWashingAll'");
            view2131299071 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.serviceAllClick();
                }
            });
            view = finder.findRequiredView(source, R.id.tv_universal_washing, "field 'tvUniversalWashing' and method 'manualNormalClick'");
            target.tvUniversalWashing = finder.castView(view, R.id.tv_universal_washing, "field 'tvUniversalWashing'");
            view2131299061 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.manualNormalClick();
                }
            });
            view = finder.findRequiredView(source, R.id.tv_fine_washing, "field 'tvFineWashing' and method 'fineWashClick'");
            target.tvFineWashing = finder.castView(view, R.id.tv_fine_washing, "field 'tvFineWashing'");
            view2131298992 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.fineWashClick();
                }
            });
            view = finder.findRequiredView(source, R.id.tv_computer_washing, "field 'tvComputerWashing' and method 'computerWashClick'");
            target.tvComputerWashing = finder.castView(view, R.id.tv_computer_washing, "field 'tvComputerWashing'");
            view2131298984 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.computerWashClick();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Throws on a second call, since target is cleared at the end of the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulling the holder fields keeps it from referencing the header views after unbind.
            target.imgCarLogo = null;
            target.tvCarType = null;
            target.tvCarType2 = null;
            target.tvCarType3 = null;
            target.layoutCarType = null;
            target.ivServiceTag = null;
            target.layoutServiceTag = null;
            target.tvWashTypePercent = null;
            target.tvWashTypeDesc = null;
            target.tvWashingAll = null;
            target.tvUniversalWashing = null;
            target.tvFineWashing = null;
            target.tvComputerWashing = null;

            // Listeners are removed from exactly the six views stored above, and each stored field
            // is then cleared.
            view2131297174.setOnClickListener(null);
            view2131297174 = null;
            view2131297061.setOnClickListener(null);
            view2131297061 = null;
            view2131299071.setOnClickListener(null);
            view2131299071 = null;
            view2131299061.setOnClickListener(null);
            view2131299061 = null;
            view2131298992.setOnClickListener(null);
            view2131298992 = null;
            view2131298984.setOnClickListener(null);
            view2131298984 = null;

            this.target = null;
        }
    }
}
