/*
 * A RadioGroup whose clearCheck notifies the stored listener once by hand instead of through the
 * group's own change callbacks.
 */
package com.jallalor.bid.widget.spraycarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class ClearRadioGroup extends RadioGroup {
    private OnCheckedChangeListener mListener;

    public ClearRadioGroup(Context context) {
        super(context);
    }

    public ClearRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener);
        // Keeps its own copy because RadioGroup offers no public getter for its listener.
        mListener = listener;
    }

    public OnCheckedChangeListener getOnCheckedChangeListener() {
        return mListener;
    }

    @Override
    public void clearCheck() {
        // Saved first, because passing null on the next line also clears mListener.
        OnCheckedChangeListener tmp = getOnCheckedChangeListener();
        setOnCheckedChangeListener(null);
        super.clearCheck();
        if (tmp!= null)
            tmp.onCheckedChanged(this, getCheckedRadioButtonId());
        setOnCheckedChangeListener(tmp);
    }
}
