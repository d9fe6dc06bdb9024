/*
 * Pullable layout that inflates a list layout into itself and allows a pull-down only when the
 * inner PullableListView reports that it can be pulled down.
 */
package com.jallalor.cly.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.jallalor.bid.activity.R;
import com.jallalor.ui.pullrefreshandload.view.PullableLinearLayout;
import com.jallalor.ui.pullrefreshandload.view.PullableListView;

public class RecordRouteView extends PullableLinearLayout {
    private PullableListView pullableListView;

    public RecordRouteView(Context context) {
        super(context);
        init(context);
    }

    public RecordRouteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecordRouteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.view_recordroute, this);
        // The inflated layout must contain pull_refresh_list, or canPullDown would hit a null
        // list.
        pullableListView = view.findViewById(R.id.pull_refresh_list);
    }

    /**
     * Delegates to the inner list found in init, so the list's own state decides whether this
     * layout allows a pull-down.
     */
    @Override
    public boolean canPullDown() {
        return pullableListView.canPullDown();
    }
}
