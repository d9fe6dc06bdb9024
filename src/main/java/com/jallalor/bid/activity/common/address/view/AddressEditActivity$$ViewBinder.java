/*
 * Binds AddressEditActivity's view fields and click handlers by resource id and undoes them on
 * unbind. bind returns an InnerUnbinder whose constructor looks up each required view, assigns it
 * to the activity's package-visible fields, and wires four debounced click listeners to the
 * activity's handler methods. The unbinder keeps those four clickable views only so unbind can
 * detach their listeners. unbind nulls every bound field and then the target, so a second call
 * throws.
 */
package com.jallalor.bid.activity.common.address.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class AddressEditActivity$$ViewBinder<T extends AddressEditActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends AddressEditActivity> implements Unbinder {
        protected T target;

        /**
         * Kept only so that unbind can remove the click listeners; none of these is read anywhere
         * else.
         */
        private View tvRightView;
        private View tvAddressView;
        private View reBackView;
        private View saveView;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType fails when the id is absent or the view has another type, and
            // the quoted text names the binding in that error.
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            View view;
            // tv_right is both a field and a click target, so it is found once as a View, cast for
            // the field, and stored for later listener removal.
            view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'tvRightClick'");
            target.mTvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'mTvRight'");
            tvRightView = view;
            // A DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on
            // delete or save reaches the activity handler once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.tvRightClick();
                }
            });
            target.mEdtName = finder.findRequiredViewAsType(source, R.id.edtName, "field 'mEdtName'", EditText.class);
            target.edtContact = finder.findRequiredViewAsType(source, R.id.edtContact, "field 'edtContact'", EditText.class);
            view = finder.findRequiredView(source, R.id.tvAddress, "field 'mTvAddress' and method 'tvAddressClick'");
            target.mTvAddress = (TextView) finder.castView(view, R.id.tvAddress, "field 'mTvAddress'");
            tvAddressView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.tvAddressClick();
                }
            });
            target.mEdtAddressDetail = finder.findRequiredViewAsType(source, R.id.edtAddressDetail, "field 'mEdtAddressDetail'", EditText.class);
            target.mCbDef = finder.findRequiredViewAsType(source, R.id.cbDef, "field 'mCbDef'", ToggleButton.class);
            // ivMaintainBack and btnSave bind only methods, so no activity field is set and the
            // views are kept only for unbind.
            reBackView = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reBack'");
            reBackView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.reBack();
                }
            });
            saveView = finder.findRequiredView(source, R.id.btnSave, "method 'saveClick'");
            saveView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.saveClick();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind has already run.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTvTitle = null;
            target.mTvRight = null;
            target.mEdtName = null;
            target.edtContact = null;
            target.mTvAddress = null;
            target.mEdtAddressDetail = null;
            target.mCbDef = null;

            // Each listener is removed before the reference is dropped, so the view no longer
            // holds an anonymous listener that points to the activity.
            tvRightView.setOnClickListener(null);
            tvRightView = null;
            tvAddressView.setOnClickListener(null);
            tvAddressView = null;
            reBackView.setOnClickListener(null);
            reBackView = null;
            saveView.setOnClickListener(null);
            saveView = null;

            // The target is cleared last, and the null check above then rejects any repeated
            // unbind.
            this.target = null;
        }
    }
}
