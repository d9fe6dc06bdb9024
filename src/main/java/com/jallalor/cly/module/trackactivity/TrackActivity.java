/*
 * Hosts the track replay screen. It makes the main frame the container for pushed views, installs
 * the toolbar, and on a track replay intent pushes a TrackFragment carrying the parcelled track.
 * The track read under EXT_TRACKS is handed to the fragment under EXT_TRACK. Back presses pop
 * pushed views before finishing the activity.
 */
package com.jallalor.cly.module.trackactivity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseActivity;
import com.jallalor.cly.bean.JBTTrack;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.trackactivity.ITrackActivityContract.IView;
import com.jallalor.cly.module.trackactivity.trackreplay.ITrackContract;
import com.jallalor.cly.module.trackactivity.trackreplay.TrackFragment;
import com.jallalor.ui.widget.CustomToolBar;

import java.util.HashMap;
import java.util.Map;

public class TrackActivity extends BaseActivity<ITrackActivityContract.IPresenter> implements ITrackActivityContract.IView
{

    /**
     * 行车轨迹回放action
     */
    public static final String ACTION_TRACKREPLAY = "com.jallalor.action.trackreplay";
    @BindView(com.jallalor.ui.R.id.toolbar)
    CustomToolBar toolbar;
    @BindView(R.id.fl_main)
    FrameLayout flMain;

    @Override
    public ITrackActivityContract.IPresenter providerPresenter()
    {
        return new TrackAcitivtyPresenter(OkttpModel.getInstance());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setNavigationLayout(R.id.fl_main);
        setNavigationCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.mvpactivity_track);
        setSupportActionBar(toolbar);
        // Runs last because it may push a fragment into fl_main, which needs the content view and
        // toolbar in place.
        parseIntent(getIntent());
    }

    private void parseIntent(Intent intent)
    {
        if (intent != null)
        {
            // Any other action, or none, leaves the frame empty.
            if (ACTION_TRACKREPLAY.equals(intent.getAction()))
            {
                showTrackReplay((JBTTrack) intent.getParcelableExtra(IView.EXT_TRACKS));
            }
        }
    }

    @Override
    protected boolean onBack()
    {
        boolean isPopFramgent = popFragment();
        if (!isPopFramgent)
        {
            finish();
        }
        // The press is always reported as handled, since a view was either popped or the activity
        // finished.
        return true;
    }

    @Override
    public void showTrackReplay(JBTTrack tracks)
    {
        Map<String, Object> arg = new HashMap<>();
        arg.put(ITrackContract.IView.EXT_TRACK, tracks);
        pushView(new TrackFragment(), arg);
    }

}
