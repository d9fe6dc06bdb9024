/*
 * Lets the user edit one text value and hands it back to the caller as a result. onViewCreated
 * reads a title, hint, input filters, starting text and a TextFilter from the fragment arguments
 * and applies them to the EditText. Choosing the ok menu item trims the entered text. Only if the
 * TextFilter accepts it does the fragment return it under EXT_RESULT with RESULT_OK and finish.
 * The presenter is an EditInfoPresenter over the shared OkttpModel instance.
 */
package com.jallalor.cly.module.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.utils.filter.TextFilter;

public class EditInfoFragment extends BaseFragment<IEditInfoContract.IPresenter> implements IEditInfoContract.IView {


    @BindView(R.id.editText)
    EditText mEditText;
    /**
     * Set only in onViewCreated from the EXT_TEXTFILTER argument. onOptionsItemSelected calls
     * accept on it with no null check, so callers are expected to pass one.
     */
    private TextFilter mTextFilter;

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent and attachToRoot false. The fragment machinery attaches the view
        // to the container itself.
        return inflater.inflate(R.layout.mvpfragment_editinfo, null, false);
    }


    @Override
    public IEditInfoContract.IPresenter providerPresenter() {
        EditInfoPresenter presenter = new EditInfoPresenter(OkttpModel.getInstance());
        return presenter;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.ok, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.ok) {
            return super.onOptionsItemSelected(item);

        } else {
            // Leading and trailing spaces are dropped before the check, so "  abc " is tested and
            // returned as "abc".
            String result = mEditText.getText().toString().trim();
            // If the text is rejected, the screen stays open with the text unchanged. The event is
            // still reported as handled.
            if (mTextFilter.accept(result)) {
                Intent intent = new Intent();
                intent.putExtra(IEditInfoContract.IView.EXT_RESULT, result);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
            return true;
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each argument is cast directly. An argument stored with a different type throws
        // ClassCastException here.
        String title = (String) getArg(IEditInfoContract.IView.EXT_TITLE);
        String hint = (String) getArg(IEditInfoContract.IView.EXT_HINT);
        InputFilter[] inputFilters = (InputFilter[]) getArg(IEditInfoContract.IView.EXT_INPUTFILTERS);
        String text = (String) getArg(IEditInfoContract.IView.EXT_TEXT);
        mTextFilter = (TextFilter) getArg(IEditInfoContract.IView.EXT_TEXTFILTER);

        setTitle(title);
        setFilters(inputFilters);
        mEditText.setHint(hint);
        mEditText.setText(text);
    }

    @Override
    public void setFilters(InputFilter[] inputFilters) {
        mEditText.setFilters(inputFilters);
    }
}
