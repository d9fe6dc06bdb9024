/*
 * Shows a recorded drive on a Baidu map and replays it point by point. onViewCreated reads the
 * JBTTrack argument, draws each segment's route with start and end markers, fills the statistics
 * panel, and flattens every segment's GPS points into mGPSDatas, so a seek bar position is an
 * index into that list. Seek bar changes, whether from the user or from the presenter's one-second
 * ticks, move one car marker and recentre the map. The play button image held in playDrawable
 * doubles as the play state that isStart reads.
 */
package com.jallalor.cly.module.trackactivity.trackreplay;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.bean.JBTTrack;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.bean.GPSData;
import com.jallalor.cly.sdk.bean.Track;
import com.jallalor.cly.utils.BDLocationUtils;
import com.jallalor.cly.utils.BDMapUtils;
import com.jallalor.cly.utils.ConvertUtils;
import com.jallalor.common.utils.ColorUtils;
import com.jallalor.common.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

public class TrackFragment extends BaseFragment<ITrackContract.IPresenter> implements ITrackContract.IView, View.OnClickListener, SeekBar.OnSeekBarChangeListener
{

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private TextView textView_replay_time, textView_replay_speed, textView_replay_time2;
    private TextView replay_date;
    private LinearLayout linear_replay_qipao, linear_content;
    private ImageView imageView_replay_play, imageView_replay_show, imageView_replay_show_content;
    /**
     * GPS points of all segments in order; seek bar progress N shows point N.
     */
    private ArrayList<GPSData> mGPSDatas = new ArrayList<>();
    private TextView textView_replay_fastup, textView_replay_fastdown, textView_idle, textView_replay_averagespeed;
    private TextView textView_replay_maxspeed, textView_replay_maxzhuan;
    private TextView replay_drive;
    private TextView textView_replay_oil;
    private TextView textView_usetime;
    private TextView textView_replay_oilprice;
    private TextView textView_replay_hundredoil;
    private TextView textView_record_hundred_passup, textView_record_hundred_passdown, textView_replay_fueltime;
    /**
     * Speed unit loaded in onViewCreated and appended to each point's speed.
     */
    private String unitKmh;
    /**
     * Current play button image; replay_pause means playing.
     */
    private int playDrawable = R.drawable.replay_play;
    private SeekBar seekBar_replay;
    /**
     * Moving car marker, created by the first showProgress and reset in onDestroyView so a new
     * view gets a new marker.
     */
    private Marker mCarMarker;
    /**
     * Track passed in by the activity under EXT_TRACK; also handed to share.
     */
    private JBTTrack mTrack;

    @Override
    public ITrackContract.IPresenter providerPresenter()
    {
        return new TrackPresenter(OkttpModel.getInstance());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Inflated with a null parent, so the root's layout params do not come from the container.
        View contentView = inflater.inflate(R.layout.mvpfragment_track, null, false);
        initView(contentView);
        return contentView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.share, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.share)
        {
            // The presenter shows a toast instead of sharing when this is null.
            getIPresenter().share(mTrack);
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }

    private void initView(View view)
    {
        // 初始化进度条控件
        seekBar_replay = (SeekBar) view.findViewById(R.id.seekBar_replay);
        // The fragment listens itself, so every progress change, including setProgress calls from
        // the presenter, moves the car.
        seekBar_replay.setOnSeekBarChangeListener(this);

        linear_replay_qipao = (LinearLayout) view.findViewById(R.id.linear_replay_qipao);
        linear_content = (LinearLayout) view.findViewById(R.id.linear_content);

        imageView_replay_play = (ImageView) view.findViewById(R.id.imageView_replay_play);
        imageView_replay_show = (ImageView) view.findViewById(R.id.imageView_replay_show);
        imageView_replay_show_content = (ImageView) view.findViewById(R.id.imageView_replay_show_content);

        textView_replay_time = (TextView) view.findViewById(R.id.textView_replay_time);
        textView_replay_speed = (TextView) view.findViewById(R.id.textView_replay_speed);
        textView_replay_fastup = (TextView) view.findViewById(R.id.textView_replay_fastup);
        textView_replay_fastdown = (TextView) view.findViewById(R.id.textView_replay_fastdown);
        textView_idle = (TextView) view.findViewById(R.id.textView_idle);
        textView_replay_averagespeed = (TextView) view.findViewById(R.id.textView_replay_averagespeed);
        textView_replay_maxspeed = (TextView) view.findViewById(R.id.textView_replay_maxspeed);
        textView_replay_maxzhuan = (TextView) view.findViewById(R.id.textView_replay_maxzhuan);
        textView_replay_time2 = (TextView) view.findViewById(R.id.textView_replay_time2);
        replay_date = (TextView) view.findViewById(R.id.replay_date);
        replay_drive = (TextView) view.findViewById(R.id.replay_drive);
        textView_replay_oil = (TextView) view.findViewById(R.id.textView_replay_oil);
        textView_usetime = (TextView) view.findViewById(R.id.textView_usetime);
        textView_replay_oilprice = (TextView) view.findViewById(R.id.textView_replay_oilprice);
        textView_replay_hundredoil = (TextView) view.findViewById(R.id.textView_replay_hundredoil);
        textView_record_hundred_passup = (TextView) view.findViewById(R.id.textView_record_hundred_passup);
        textView_record_hundred_passdown = (TextView) view.findViewById(R.id.textView_record_hundred_passdown);
        textView_replay_fueltime = (TextView) view.findViewById(R.id.textView_replay_fueltime);

        imageView_replay_play.setOnClickListener(this);
        imageView_replay_show.setOnClickListener(this);
        imageView_replay_show_content.setOnClickListener(this);

        mMapView = (MapView) view.findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The map view's lifecycle is forwarded here and in onPause, onResume and onDestroyView.
        mMapView.onCreate(getContext(), savedInstanceState);

        // The argument must hold a track, since its track list is read directly below.
        mTrack = (JBTTrack) getArg(ITrackContract.IView.EXT_TRACK);
        unitKmh = getResources().getString(R.string.unit_kmh);
        BDMapUtils.initMapView(mMapView);

        // Route drawing clears the map, so it runs before the first car marker is added by
        // showProgress below.
        showPolyline(mTrack.getTracks());
        showStatistialInfo(mTrack);
        // Cleared first so a recreated view does not append the points a second time.
        mGPSDatas.clear();
        for (Track track : mTrack.getTracks())
        {
            // Segments with no GPS data are skipped here as in showPolyline.
            if(track.getGPSDATA() != null)
                mGPSDatas.addAll(track.getGPSDATA());
        }
        if (mGPSDatas.size() > 0)
        {
            // Max equals the point count: 250 points give max 250, progress 0 to 249 maps to a
            // point, and 250 is allowed by the bar but ignored by showProgress(int).
            seekBar_replay.setMax(mGPSDatas.size());
            // Places the car at the first point at once, before any progress change.
            showProgress(mGPSDatas.get(0));
        }
        else
        {
            // With no points the bar still gets a range, but showProgress(int) ignores every value
            // because the list is empty.
            seekBar_replay.setMax(100);
        }
        seekBar_replay.setProgress(0);
        showStart();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        mMapView.onDestroy();
        // The marker belonged to the destroyed map; the next showProgress creates a fresh one.
        mCarMarker = null;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Ticking stops when leaving the screen, and onResume does not restart it.
        if (isStart())
            getIPresenter().pauseProgressScheule();
        mMapView.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.imageView_replay_play:

                // Toggles by the icon state; the presenter swaps the icon through showPause or
                // showStart.
                if (isStart())
                    getIPresenter().pauseProgressScheule();
                else//开始播放
                    getIPresenter().startProgressSchedule();
                break;
            case R.id.imageView_replay_show:
                // There is nothing to centre on until the first point has been shown.
                if (mCarMarker != null)
                {
                    BDMapUtils.animateCenter(mCarMarker.getPosition(), mBaiduMap);
                }
                break;
            case R.id.imageView_replay_show_content:
                // A visible statistics panel means switch to the full-screen map, otherwise show
                // the panel again.
                if (linear_content.getVisibility() == View.VISIBLE)
                {
                    showFullScreen();
                }
                else
                {
                    showStatistical();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Handles user drags and presenter ticks alike; fromUser is not checked.
        showProgress(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {

    }

    /**
     * 地图上画路线
     *
     * @param tracks
     */
    @Override
    public void showPolyline(List<Track> tracks)
    {
        // Removes every overlay, including any car marker; onViewCreated calls this before the car
        // is created.
        mBaiduMap.clear();
        if (tracks != null)
        {
            for (int i = 0; i < tracks.size(); i++)
            {
                Track track = tracks.get(i);
                List<GPSData> gpsdatas = track.getGPSDATA();
                // An empty segment gets no markers or line but still counts in the colour fraction
                // of later segments.
                if(gpsdatas == null || gpsdatas.size() <= 0)
                    continue;
                GPSData startGPS = gpsdatas.get(0), endGPS = gpsdatas.get(gpsdatas.size() - 1);
                // Coordinates pass through BDLocationUtils.gpsToBd0911 before drawing, as in
                // showProgress.
                LatLng start = BDLocationUtils.gpsToBd0911(startGPS.getLATITUDE(), startGPS.getLONGITUDE());
                LatLng end = BDLocationUtils.gpsToBd0911(endGPS.getLATITUDE(), endGPS.getLONGITUDE());
                BDMapUtils.addMarker(mBaiduMap, start, R.drawable.manager_start);
                BDMapUtils.addMarker(mBaiduMap, end, R.drawable.replay_end);
                // Colour is picked between the two given colours by the fraction i /
                // tracks.size(); with 4 segments the fractions are 0, 0.25, 0.5 and 0.75, so it
                // stays below 1.
                int rgb = ColorUtils.getCurrentColor((float) i / tracks.size(), 0xFF0000FF, 0xFFFF0000);

                List<LatLng> latLngs = ConvertUtils.gpsDataToLatLngList(track.getGPSDATA());
                // Long segments are split so each polyline gets at most this many points.
                int total = 10000;//每条折线最多一万个点
                // size / 10000 + 1 slices: 9999 points give one line, 25000 give three lines of
                // 10000, 10000 and 5000.
                int count = latLngs.size() / total + 1;
                if (count == 1)
                {
                    // Repeating the single point gives the polyline two points.
                    if(latLngs.size() == 1)//如果只是一个点，自动画线
                        latLngs.add(latLngs.get(0));
                    BDMapUtils.addPolyline(mBaiduMap, latLngs, rgb, 7);
                }
                else
                {
                    for (int j = 0; j < count; j++)
                    {
                        int index = j * total;
                        // Earlier slices hold exactly 10000 points and the last one runs to the
                        // end of the list with the remainder.
                        List<LatLng> subLatLongs = latLngs.subList(index, j == count - 1 ? latLngs.size() : index + total);
                        // A one-point remainder, as with 10001 points, is doubled the same way;
                        // adding to the subList inserts into latLngs as well.
                        if(subLatLongs.size() == 1)//如果只是一个点，自动画线
                            subLatLongs.add(subLatLongs.get(0));
                        BDMapUtils.addPolyline(mBaiduMap, subLatLongs, rgb, 7);
                    }
                }
            }
        }
    }

    /**
     * 显示统计信息
     *
     * @param track
     */
    @Override
    public void showStatistialInfo(JBTTrack track)
    {
        double mileage = track.getMileage();

        int upspeed = track.getUpspeed();
        int upspeedPercent = 0;
        // Percentages are per mileage and rounded up: 3 over a mileage of 7 gives ceil(42.86) =
        // 43, and zero mileage shows 0.
        if (mileage == 0)
        {
            upspeedPercent = 0;
        }
        else
        {
            upspeedPercent = (int) Math.ceil(((double) upspeed / mileage) * 100);
        }
        int downspeed = track.getDownspeed();
        int downspeedPercent = 0;
        // Same rule for decelerations with a single guard, since the value already starts at 0.
        if (mileage != 0)
        {
            downspeedPercent = (int) Math.ceil(((double) downspeed / mileage) * 100);
        }
        double topspeed = track.getTopspeed();
        int maxturnspeed = track.getMaxturnspeed();
        int idletime = track.getIdletime();
        double avgspeed = track.getAvgspeed();
        double traveltime = track.getTraveltime();

        double oil = track.getOil();
        double oilprice = track.getOilprice();
        double oil100 = track.getOil100();
        String startTime= track.getStartTime();
        String endTime =track.getEndTime();

        //秒数转化成：几分几秒
        int baseSize = (int) SystemUtils.convertDpToPixel(20, getContext());
        // The 20dp and 9sp sizes, in pixels, are passed to secondToTimeSpan for the idle and
        // travel time texts.
        int miniSize = SystemUtils.convertSpToPixel(getContext(), 9);

        textView_replay_fastup.setText("" + upspeed
        );
        textView_record_hundred_passup.setText("" + upspeedPercent
        );
        textView_replay_fastdown.setText("" + downspeed);
        textView_record_hundred_passdown.setText("" + downspeedPercent);
        textView_replay_maxspeed.setText("" + topspeed
        );
        textView_replay_maxzhuan.setText("" + maxturnspeed
        );
        textView_idle.setText(ConvertUtils.secondToTimeSpan(getContext(), idletime, baseSize, miniSize));
        textView_replay_averagespeed.setText("" + avgspeed
        );
        replay_drive.setText("" + mileage
        );
        // Travel time is cut to whole seconds before formatting.
        textView_usetime.setText(ConvertUtils.secondToTimeSpan(getContext(), (int) traveltime, baseSize, miniSize));
        textView_replay_oil.setText("" + oil
        );


        textView_replay_oilprice.setText("" + oilprice);
        textView_replay_hundredoil.setText("" + oil100);
        // Start and end times are shown as the track supplies them.
        replay_date.setText(startTime+" 至  "+endTime);
    }

    /**
     * 全屏
     */
    @Override
    public void showFullScreen()
    {
        // onClick reads this panel's visibility back to decide the next toggle.
        linear_content.setVisibility(View.GONE);
        imageView_replay_show_content.setImageResource(R.drawable.replay_zoom);
    }

    /**
     * 显示统计信息
     */
    @Override
    public void showStatistical()
    {
        linear_content.setVisibility(View.VISIBLE);
        imageView_replay_show_content.setImageResource(R.drawable.replay_fullscreen);
    }

    @Override
    public void showProgress(GPSData gpsData)
    {
        if (gpsData != null)
        {
            // TIME is split at a space into a date part and a clock part, shown in two views.
            String[] ds = gpsData.getTIME().split(" ");
            textView_replay_time2.setText(ds[0]);
            textView_replay_time.setText(ds[1]);
            textView_replay_speed.setText(gpsData
                    .getSPEED()+unitKmh);
            textView_replay_fueltime.setText(gpsData
                    .getOILCONSUM());

            LatLng latlng = BDLocationUtils.gpsToBd0911(gpsData.getLATITUDE(), gpsData
                    .getLONGITUDE());


            // Created once and then moved, so the map keeps a single car during replay.
            if (mCarMarker == null)
            {//第一次开始时，创建标志移动的
                mCarMarker = (Marker) BDMapUtils.addMarker(mBaiduMap, latlng, R.drawable.replay_car);
            }
            else
            {
                mCarMarker.setPosition(latlng);
            }
            // Every point recentres the map, so playback follows the car.
            BDMapUtils.animateCenter(latlng, mBaiduMap);
        }
    }

    public void showProgress(int progress)
    {
        System.out.println("###showProgress:" + progress);
        // Out-of-range indices, including one equal to the list size that the bar's max permits,
        // are ignored.
        if (progress >= 0 && progress < mGPSDatas.size())
        {
            showProgress(mGPSDatas.get(progress));
        }
    }

    @Override
    public int getProgress()
    {
        // Reads the bar itself, so user drags and presenter ticks share one position.
        return seekBar_replay.getProgress();
    }

    @Override
    public void setProgress(int progress)
    {
        seekBar_replay.setProgress(progress);
    }

    @Override
    public int getMax()
    {
        return seekBar_replay.getMax();
    }

    @Override
    public void showStart()
    {
        playDrawable = R.drawable.replay_play;
        imageView_replay_play.setImageResource(playDrawable);
    }

    @Override
    public void showPause()
    {
        playDrawable = R.drawable.replay_pause;
        imageView_replay_play.setImageResource(playDrawable);
    }

    @Override
    public boolean isStart()
    {
        // Playing is taken from the icon: showPause sets replay_pause and showStart sets
        // replay_play.
        return playDrawable == R.drawable.replay_pause;
    }

    @Override
    public CharSequence getTitle()
    {
        return "轨迹回放";
    }

}
