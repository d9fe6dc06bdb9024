/*
 * Connects PwdUpdateActivity's annotated fields and click handlers to views in its layout. bind
 * creates an InnerUnbinder whose constructor looks up each view by id, assigns the four widget
 * fields on the target and installs debounced listeners that forward clicks to reback and
 * btnConfirmClick. The unbinder keeps the target and the two clickable views so that unbind can
 * later clear the fields and detach both listeners.
 */
package com.jallalor.bid.activity.mine.setting.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class PwdUpdateActivity$$ViewBinder<T extends PwdUpdateActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends PwdUpdateActivity> implements Unbinder {
        protected T target;

        private View ivMaintainBackView;
        private View btnConfirmView;

        /**
         * Every lookup is required, so a layout missing any of these ids fails here during binding
         * rather than later with a null field; the quoted string names the member in that failure
         * message.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.edtPwdVal = finder.findRequiredViewAsType(source, R.id.edtPwdVal, "field 'edtPwdVal'", EditText.class);
            target.edtPwdTwoVal = finder.findRequiredViewAsType(source, R.id.edtPwdTwoVal, "field 'edtPwdTwoVal'", EditText.class);
            target.tvNotice = finder.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);

            ivMaintainBackView = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
            ivMaintainBackView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.reback();
                }
            });

            btnConfirmView = finder.findRequiredView(source, R.id.btnConfirm, "method 'btnConfirmClick'");
            btnConfirmView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.btnConfirmClick();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind call finds target already null and throws, so each unbinder can be
            // cleared only once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tvTitle = null;
            target.edtPwdVal = null;
            target.edtPwdTwoVal = null;
            target.tvNotice = null;

            ivMaintainBackView.setOnClickListener(null);
            ivMaintainBackView = null;
            btnConfirmView.setOnClickListener(null);
            btnConfirmView = null;

            this.target = null;
        }
    }
}
