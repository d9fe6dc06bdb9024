/*
 * Binds the activity's toolbar and main frame through a ButterKnife Finder and clears them on
 * unbind. bind creates an InnerUnbinder whose constructor does both lookups and keeps the target,
 * so unbind can null the two fields.
 */
package com.jallalor.cly.module.trackactivity;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.ui.R;
import com.jallalor.ui.widget.CustomToolBar;

public class TrackActivity$$ViewBinder<T extends TrackActivity> implements ViewBinder<T>
{
    @Override
    public Unbinder bind(Finder finder, T target, Object source)
    {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends TrackActivity> implements Unbinder
    {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source)
        {
            this.target = target;
            target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolBar.class);
            // The frame id comes from the activity's R class, the toolbar id from the UI library's
            // R, matching the @BindView annotations.
            target.flMain = finder.findRequiredViewAsType(source, com.jallalor.bid.activity.R.id.fl_main, "field 'flMain'", FrameLayout.class);
        }

        @Override
        public void unbind()
        {
            T target = this.target;
            // A second unbind throws, because the first one cleared the target reference.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.toolbar = null;
            target.flMain = null;
            this.target = null;
        }
    }
}
