/*
 * Declares the view and presenter contracts for the edit screen. It also holds the argument keys
 * the view reads during setup and the key under which it returns the edited text.
 */
package com.jallalor.cly.module.edit;

import android.text.InputFilter;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface IEditInfoContract {

    public interface IView extends IBaseView {
        String EXT_TITLE = "title";
        String EXT_HINT = "hint";
        String EXT_INPUTFILTERS = "inputfilter";
        String EXT_TEXT = "text";
        String EXT_RESULT = "result";
        String EXT_TEXTFILTER = "textfilter";

        void setFilters(InputFilter[] inputFilters);
    }

    public interface IPresenter extends IBasePresenter {

    }
}
