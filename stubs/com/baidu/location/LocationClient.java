// Stand-in for the Baidu Location SDK's LocationClient (com.baidu.location). It reports the
// position that the settings give, read when a fix is made, from the system properties
// "stub.location.lat" and "stub.location.lng" (coordinates in the option's coordinate type),
// "stub.location.radius", and, when the option asks for an address, "stub.location.address",
// "stub.location.province", "stub.location.city", "stub.location.district",
// "stub.location.street", "stub.location.streetNumber", "stub.location.building".
// Without lat/lng the fix is a failed one (TypeCriteriaException, no coordinates).
// Each start() or requestLocation() of a started client delivers one fix to the registered
// listeners on the main thread; with a scan span of 1000 ms or more, a started client then
// repeats a fix every scan span until stop().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class LocationClient {

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption;
    private boolean mStarted;
    private final Runnable mScheduledFix = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            deliver();
            scheduleNext();
        }
    };

    public LocationClient(Context context) {
        this(context, new LocationClientOption());
    }

    public LocationClient(Context context, LocationClientOption option) {
        mContext = context;
        mOption = option == null ? new LocationClientOption() : new LocationClientOption(option);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option == null ? new LocationClientOption() : new LocationClientOption(option);
    }

    public LocationClientOption getLocOption() {
        return mOption;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener == null) {
            throw new IllegalStateException("please set a non-null listener");
        }
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    public void start() {
        mStarted = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mStarted) {
                    deliver();
                }
            }
        });
        mHandler.removeCallbacks(mScheduledFix);
        scheduleNext();
    }

    public int requestLocation() {
        if (!mStarted) {
            return 1;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mStarted) {
                    deliver();
                }
            }
        });
        return 0;
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mScheduledFix);
    }

    public boolean isStarted() {
        return mStarted;
    }

    private void scheduleNext() {
        if (mOption.scanSpan >= 1000) {
            mHandler.postDelayed(mScheduledFix, mOption.scanSpan);
        }
    }

    private void deliver() {
        BDLocation location = makeFix();
        for (BDLocationListener listener : new ArrayList<>(mListeners)) {
            listener.onReceiveLocation(location);
        }
    }

    private BDLocation makeFix() {
        BDLocation location = new BDLocation();
        location.setCoorType(mOption.coorType);
        location.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        Double lat = number("stub.location.lat");
        Double lng = number("stub.location.lng");
        if (lat == null || lng == null) {
            location.setLocType(BDLocation.TypeCriteriaException);
            return location;
        }
        // The type here follows only openGps; Baidu's SDK reports how the fix was actually made
        // (satellite, network, cache or offline).
        location.setLocType(mOption.openGps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        location.setLatitude(lat);
        location.setLongitude(lng);
        Double radius = number("stub.location.radius");
        location.setRadius(radius == null ? 0f : radius.floatValue());
        if (mOption.isNeedAddress) {
            location.setAddrStr(System.getProperty("stub.location.address"));
            location.setProvince(System.getProperty("stub.location.province"));
            location.setCity(System.getProperty("stub.location.city"));
            location.setDistrict(System.getProperty("stub.location.district"));
            location.setStreet(System.getProperty("stub.location.street"));
            location.setStreetNumber(System.getProperty("stub.location.streetNumber"));
            location.setBuildingName(System.getProperty("stub.location.building"));
        }
        return location;
    }

    private static Double number(String key) {
        String value = System.getProperty(key);
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        try {
            return Double.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
