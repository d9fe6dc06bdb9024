/*
 * Connects PwdTypeUpdateActivity's fields and click handlers to its layout, and later undoes that
 * connection. bind builds an InnerUnbinder whose constructor looks up the title, the two option
 * rows and the back button in source. It stores those views on the target and attaches debounced
 * click listeners that call tvTokenPwdClick, tvOlPwdClick and reback. The returned Unbinder can be
 * used only once: unbind clears the target's fields and detaches each listener.
 */
package com.jallalor.bid.activity.mine.setting.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

/**
 * 安全设置
 */
public class PwdTypeUpdateActivity$$ViewBinder<T extends PwdTypeUpdateActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target,finder,source);
    }

    protected static class InnerUnbinder<T extends PwdTypeUpdateActivity> implements Unbinder{
        protected T target;
        /**
         * The three clickable views are kept here only so that unbind can remove their listeners.
         * The title has no entry because it gets no listener.
         */
        private View view2131297025;
        private View view2131298897;
        private View view2131298649;

        protected InnerUnbinder(T target,Finder finder,Object source) {
            this.target=target;
            target.tvTittle=finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTittle'", TextView.class);
            // findRequiredView throws if the id is missing from the layout, and the description
            // string names the field and method in that error.
            View view = finder.findRequiredView(source, R.id.tvTokenPwd, "field 'tvTokenPwd' and method 'tvTokenPwdClick'");
            target.tvTokenPwd=(TextView) finder.castView(view, R.id.tvTokenPwd, "field 'tvTokenPwd'");
            view2131298897=view;
            view.setOnClickListener(new DebouncingOnClickListener(){
                @Override
                public void doClick(View p0) {
                    target.tvTokenPwdClick();
                }
            });
            View view1 = finder.findRequiredView(source, R.id.tvOlPwd, "field 'tvOlPwd' and method 'tvOlPwdClick'");
            target.tvOlPwd=(TextView) finder.castView(view1, R.id.tvOlPwd, "field 'tvOlPwd'");
            view2131298649=view1;
            view1.setOnClickListener(new DebouncingOnClickListener(){
                @Override
                public void doClick(View p0) {
                    target.tvOlPwdClick();
                }
            });
            View view2 = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
            view2131297025=view2;
            view2.setOnClickListener(new DebouncingOnClickListener(){
                @Override
                public void doClick(View p0) {
                    target.reback();
                }
            });
        }

        @Override
        public void unbind() {
          // A second unbind fails here because target was set to null at the end of the first
          // call.
          if(target==null){
              throw new IllegalStateException("Bindings already cleared.");
          }
          target.tvTittle=null;
          target.tvTokenPwd=null;
          target.tvOlPwd=null;
          view2131298897.setOnClickListener(null);
          view2131298897=null;
          view2131298649.setOnClickListener(null);
          view2131298649=null;
          view2131297025.setOnClickListener(null);
          view2131297025=null;
          target=null;
        }
    }
}
