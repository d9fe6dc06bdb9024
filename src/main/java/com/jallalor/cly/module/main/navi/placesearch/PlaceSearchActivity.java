/*
 * Hosts the place search flow. On creation it initialises the map SDK, sets up the toolbar, and
 * pushes either the map picker or the search fragment into fl_main, depending on the mappick
 * extra. Back pops fragments until none are left and then finishes. When the presenter reports a
 * picked place, returnResult sets it as the activity result and closes the screen.
 */
package com.jallalor.cly.module.main.navi.placesearch;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.baidu.mapapi.SDKInitializer;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseActivity;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.navi.placesearch.mappicker.MapPickerFragment;
import com.jallalor.cly.module.main.navi.placesearch.search.PlaceSearchFragment;
import com.jallalor.ui.widget.CustomToolBar;

public class PlaceSearchActivity extends BaseActivity<IPlaceSearchActivityContract.IPresenter> implements IPlaceSearchActivityContract.IView {
    public static final String ACTION_NAVI = "com.jallalor.action.placenavi";
    public static final String ACTION_PLACE = "com.jallalor.action.place";
    @BindView(com.jallalor.ui.R.id.toolbar)
    CustomToolBar toolbar;
    @BindView(R.id.fl_main)
    FrameLayout flMain;
    public static final String KEY_MAPPICKER = "mappick";

    @Override
    public IPlaceSearchActivityContract.IPresenter providerPresenter() {
        return new PlaceSearchAcitivtyPresenter(OkttpModel.getInstance());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container and slide animations are configured before parseIntent pushes the first
        // fragment.
        setNavigationLayout(R.id.fl_main);
        setNavigationCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);

        // The map SDK is initialised with the application context before the layout is inflated
        // and before any map picker fragment is created.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.mvpactivity_placesearch);
        setSupportActionBar(toolbar);

        parseIntent(getIntent());
    }

    private void parseIntent(Intent intent) {
        if (intent != null) {
            intent.getAction();
            // A missing extra defaults to false, so the search list is shown.
            boolean pickermap = intent.getBooleanExtra(KEY_MAPPICKER, false);
            if (pickermap) {
                showMapPicker();
            } else {
                showPlaceSerach();
            }
        }
    }

    @Override
    protected boolean onBack() {
        // popFragment returns false when nothing is left to pop. The back press is reported as
        // handled in both cases.
        if (!popFragment()) {
            finish();
        }
        return true;
    }


    @Override
    public void showPlaceSerach() {
        pushView(new PlaceSearchFragment(), null);
    }

    @Override
    public void showMapPicker() {
        pushView(new MapPickerFragment(), null);

    }

    @Override
    public void returnResult(int resultCode, Intent data) {
        // The result is set before finish so that the calling activity receives it.
        setResult(resultCode, data);
        finish();
    }
}
