/*
 * Wires a MainActivity's bottom-navigation views into its fields through ButterKnife and clears
 * them again. bind passes the finder and source to InnerUnbinder, whose constructor looks up each
 * view by resource id and casts it to its field's type. unbind nulls those same fields and then
 * its own target reference, so each bind can be undone only once.
 */
package com.jallalor.bid.activity.main.view;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Simple class to use as an {@link Unbinder}.
     */
    protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType throws when the view is missing, and the quoted string names
            // the field in that error.
            target.radioGroup = finder.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
            target.bnMainFirst = finder.findRequiredViewAsType(source, R.id.bnMainFirst, "field 'bnMainFirst'", RadioButton.class);
            target.bnMainService = finder.findRequiredViewAsType(source, R.id.bnMainService, "field 'bnMainService'", RadioButton.class);
            target.bnMainShops = finder.findRequiredViewAsType(source, R.id.bnMainShops, "field 'bnMainShops'", RadioButton.class);
            target.bnMainMine = finder.findRequiredViewAsType(source, R.id.bnMainMine, "field 'bnMainMine'", RadioButton.class);
            target.rbAdd = finder.findRequiredViewAsType(source, R.id.rbAdd, "field 'rbAdd'", ImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws rather than passing silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.radioGroup = null;
            target.bnMainFirst = null;
            target.bnMainService = null;
            target.bnMainShops = null;
            target.bnMainMine = null;
            target.rbAdd = null;

            // Clearing target last is what arms the already-cleared check above.
            this.target = null;
        }
    }
}
