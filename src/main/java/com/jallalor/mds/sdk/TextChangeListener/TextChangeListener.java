/*
 * Recomputes two flags on every text change and passes them to the InterfaceTextChanged callback.
 * The search flag is true only when every EditText in the list holds text. The reset flag is true
 * when the single watched EditText holds text. The changed text itself is never used.
 */
package com.jallalor.mds.sdk.TextChangeListener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.List;

public class TextChangeListener implements TextWatcher {

    private List<EditText> mList;
    private EditText mEditText;
    private InterfaceTextChanged interfacetextchanged;

    public TextChangeListener(InterfaceTextChanged listener, List<EditText> list,EditText edittext) {
        this.mList = list;
        this.mEditText = edittext;
        this.interfacetextchanged = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty list leaves isSearch false, because the loop never runs.
        boolean isSearch = false;
        for(EditText item : mList){
            if (item.getText().length() > 0){
                isSearch = true;
            }else{
                isSearch = false;
                break;
            }
        }
        boolean isReset = false;

        if(mEditText != null){
            if (mEditText.getText().length() > 0){
                isReset = true;
            }
        }

        interfacetextchanged.onTextChanged(isSearch,isReset);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
