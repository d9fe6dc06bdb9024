/*
 * Drives the route-record screen: it shows cached drive logs at once, fetches logs for a date
 * range, deletes or shares selected logs, and merges one to ten selected logs into a single track
 * for replay. Each network call is tied to the view lifecycle, and its result reaches the view
 * through HttpSubscriber callbacks. Fetched logs are sorted newest first and saved in DataDb under
 * TAG, the same key getCache reads, so the next visit starts from the last result. Track replay
 * sorts the selection oldest first, requests tracks with a JSON time array, then sums the logs'
 * string fields into totals on a JBTTrack.
 */
package com.jallalor.cly.module.main.routemanager.record;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.bean.JBTTrack;
import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.event.RouteManagerBottomVisibleEvent;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.DeleteRoute;
import com.jallalor.cly.sdk.bean.DrivelLog;
import com.jallalor.cly.sdk.bean.DrivelLogs;
import com.jallalor.cly.sdk.bean.GPSData;
import com.jallalor.cly.sdk.bean.Track;
import com.jallalor.cly.sdk.bean.Tracks;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.cly.utils.ConvertUtils;
import com.jallalor.cly.utils.ShareUtils;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Func1;

public class RouteRecordPresenter extends AbsPresenter<IRouteRecordContract.IView, IModel> implements IRouteRecordContract.IPresenter {

    public RouteRecordPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void initData(String date) {
        // The cache is shown first, so the list is filled before any network result arrives, and
        // also when the date picker is shown instead.
        getCache();
        // Boolean.valueOf is true only for the text "true" in any letter case; null or any other
        // value opens the date picker instead of fetching.
        if (Boolean.valueOf(SharedFileUtils.getTodayTrip())) {
            // 默认显示今天车辆轨迹
            getRouteRecord(date, date);
        } else {
            getIView().showDatePicker();
        }
    }

    @Override
    public void getCache() {
        // Reads the DrivelLogs saved by getRouteRecord; when nothing is stored, the default null
        // is passed to updateView as it is.
        DrivelLogs data = getIModel().readValue(DataDb.getInstance(), TAG, DrivelLogs.class, null);
        getIView().updateView(data);
    }

    @Override
    public void getRouteRecord(final String startDate, final String endDate) {
        getIModel().getRouteRecord(startDate, endDate)
                .compose(this.<DrivelLogs>bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribe(new HttpSubscriber<DrivelLogs>(getIView(), "") {
                    @Override
                    public void onNext(DrivelLogs drivelLogs) {
                        super.onNext(drivelLogs);
                        // The requested range is stamped onto the result before it is shown and
                        // cached, so a cached result still carries the dates it was fetched for.
                        drivelLogs.setStartTime(startDate);
                        drivelLogs.setEndTime(endDate);
                        List<DrivelLog> logList = drivelLogs.getDRIVELLOGS();
                        // Sorts the list in place, newest departure first, before the view and the
                        // cache receive it; a null list is left alone.
                        sortDriveLogDesc(logList);
                        getIView().updateView(drivelLogs);
                        getIModel().saveValue(DataDb.getInstance(), TAG, drivelLogs);
                        // The empty notice shows only for a successful reply with a null or empty
                        // list; a reply that is not ok shows no notice here.
                        if (drivelLogs.isOk() && (drivelLogs.getDRIVELLOGS() == null || drivelLogs.getDRIVELLOGS().size() == 0)) {
                            getIView().showToast(getContext().getResources().getString(R.string.nothing));
                        }
                    }
                });
    }

    @Override
    public void deleteRouteRecord(final List<DrivelLog> data) {
        // A null or empty selection sends no request and only asks the user to choose records.
        if (data != null && data.size() > 0) {

            String strIDs = getIds(data);

            getIModel().deleteRouteRecord(strIDs)
                    .compose(this.<DeleteRoute>bindToLifecycle())
                    .compose(RxUtils.<DeleteRoute>transformer1())
                    .subscribe(new HttpSubscriber<DeleteRoute>(getIView(), "正在删除...") {

                        @Override
                        public void onNext(DeleteRoute deleteRoute) {
                            super.onNext(deleteRoute);
                            if (deleteRoute.isOk()) {
                                // The same list that was sent is removed from the view, and only
                                // when the server reply is ok.
                                getIView().removeRecord(data);
                                getIView().showToast(getContext().getResources().getString(R.string.delete_success));
                            } else {
                                getIView().showToast(getContext().getResources().getString(R.string.delete_fail));
                            }
                        }
                    });
        } else {
            getIView().showToast(getContext().getResources().getString(R.string.route_delete_choose));
        }
    }

    /**
     * Builds JSON array text of the IDs in list order; for example, IDs a and b give ["a","b"].
     */
    private String getIds(List<DrivelLog> data) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < data.size(); i++) {
            jsonArray.put(data.get(i).getID());
        }
        return jsonArray + "";
    }

    @Override
    public void share(List<DrivelLog> data) {
        if (data != null && data.size() > 0) {
            // Between one and ten records can be shared; more than ten only shows a notice, and
            // nothing is shared.
            if (data.size() > 10) {
                getIView().showToast(getContext().getResources().getString(R.string.toast_share_more));
            } else {
                List<String> strIDs = new ArrayList<>() ;
                for (DrivelLog driveLog : data
                        ) {
                    strIDs.add(driveLog.getID()  );
                }
                ShareUtils.shareTracksNew(getIView().getActivity(), strIDs );
            }
        } else {
            getIView().showToast("请选择分享的轨迹");
        }
    }

    /**
     * Joins departure and arrival times from the last record back to the first, comma separated
     * with no trailing comma: records A(d1,a1) then B(d2,a2) give "d2,a2,d1,a1". Null or empty
     * input gives null. getTracks calls this after its ascending sort, so the text runs newest
     * first.
     */
    private String formatShareString(List<DrivelLog> data) {

        if (data == null || data.size() == 0) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        for (int i = data.size() - 1; i >= 0; i--) {
            DrivelLog log = data.get(i);
            builder.append(log.getDEPARTURETIME() + ",");
            if (i != 0) {
                builder.append(log.getARRIVALTIME() + ",");
            } else {
                builder.append(log.getARRIVALTIME());
            }
        }

        return builder.toString();
    }

    @Override
    public void getTracks(final List<DrivelLog> data) {
        // A valid selection holds one to ten logs: zero shows one notice, more than ten shows
        // another, and neither case sends a request.
        if (data.size() > 10 || data.size() <= 0) {
            if (data.size() == 0) {
                getIView().showToast(getContext().getResources().getString(R.string.toast_replay_replay));
            } else {
                getIView().showToast(getContext().getResources().getString(R.string.toast_replay_more));
            }
            return;
        }
        // Sorts the caller's list in place, oldest departure first; the IDs, the time array, the
        // totals and the start and end times below all depend on this order.
        sortDriveLogAsc(data);
        String timeArrs = formatTimeArr(data);
        final List<String> ids = new ArrayList<>();
        for (DrivelLog log : data
                ) {
            ids.add(log.getID());
        }
        // The first argument is the number of logs, which matches the number of entries in
        // timeArrs.
        getIModel().getTracks(data.size(), timeArrs)
                .compose(this.<Tracks>bindToLifecycle())
                .map(new Func1<Tracks, JBTTrack>() {
                    @Override
                    public JBTTrack call(Tracks tracks) {
                        JBTTrack jbtTrack = null;
                        // A reply that is not ok maps to null, which onNext turns into a failure
                        // notice.
                        if (tracks.isOk()) {
                            List<Track> trackList = tracks.getLIST();
                            sortTrackList(trackList);
                            jbtTrack = new JBTTrack(ids, trackList);
                            double totalMileage = 0;
                            double totalTraveltime = 0;
                            double totalOil = 0;
                            int totalIdletime = 0;
                            double oilprice = 0;
                            // Each log field is a numeric string. A value that does not parse
                            // throws inside map, and RxJava sends that to the subscriber's error
                            // path instead of onNext.
                            for (int i = 0; i < data.size(); i++) {
                                DrivelLog log = data.get(i);
                                totalTraveltime = totalTraveltime + Double.parseDouble(log.getTRAVELTIME());
                                totalMileage = totalMileage + Double.parseDouble(log.getMILEAGE());
                                totalOil = totalOil + Double.parseDouble(log.getFUELCONSUMPTION());
                                totalIdletime = totalIdletime + Integer.parseInt(log.getIDLELONG());
                                oilprice = oilprice + Double.parseDouble(log.getFUELCOSTS());
                            }
                            jbtTrack.setMileage(ConvertUtils.doubleScale(totalMileage, 2));    //  整条轨迹的里程
                            jbtTrack.setIdletime(totalIdletime);
                            jbtTrack.setTraveltime(totalTraveltime);
                            // Average speed is mileage divided by travel time, times 3600, and
                            // zero when travel time is zero; mileage 30 over travel time 1800
                            // gives 60.
                            jbtTrack.setAvgspeed(ConvertUtils.doubleScale(totalTraveltime == 0 ? 0 : totalMileage / totalTraveltime * 3600, 2));
                            jbtTrack.setOil(ConvertUtils.doubleScale(totalOil, 2));
                            jbtTrack.setOilprice(ConvertUtils.doubleScale(oilprice, 2));
                            double oil100 = totalMileage == 0 ? 0 : totalOil / totalMileage * 100;
                            // Consumption per 100 mileage units is capped at 30: oil 3 over
                            // mileage 20 gives 15, while oil 9 over mileage 20 gives 45, which is
                            // stored as 30.
                            jbtTrack.setOil100(ConvertUtils.doubleScale(oil100 > 30 ? 30 : oil100, 2));
                            // After the ascending sort, these are the earliest log's departure and
                            // the last log's arrival.
                            String startTime = data.get(0).getDEPARTURETIME();
                            String endTime = data.get(data.size() - 1).getARRIVALTIME();
                            jbtTrack.setStartTime(startTime);
                            jbtTrack.setEndTime(endTime);
                            String trackShareString = formatShareString(data);
                            jbtTrack.setTimeArr(trackShareString);
                        }
                        return jbtTrack;
                    }
                })
                .compose(RxUtils.<JBTTrack>transformer1())
                .subscribe(new HttpSubscriber<JBTTrack>(getIView(), "正在获取轨迹...") {
                    @Override
                    public void onNext(JBTTrack jbtTrack) {
                        super.onNext(jbtTrack);
                        if (jbtTrack != null) {
                            getIView().gotoTracksReplay(jbtTrack);
                        } else {
                            getIView().showToast("获取轨迹失败！");
                        }
                    }
                });
    }

    /**
     * 排序
     *
     * @param data
     */
    private void sortDriveLogAsc(List<DrivelLog> data) {
        // Compares departure times as strings, so the order is chronological only when all times
        // share one fixed-width format; a null time on either side counts as equal.
        if (data != null) {
            Collections.sort(data, new Comparator<DrivelLog>() {
                @Override
                public int compare(DrivelLog o1, DrivelLog o2) {
                    if (o1.getDEPARTURETIME() != null && o2.getDEPARTURETIME() != null) {
                        return o1.getDEPARTURETIME().compareTo(o2.getDEPARTURETIME());
                    }
                    return 0;
                }
            });
        }
    }

    /**
     * 排序
     *
     * @param data
     */
    private void sortDriveLogDesc(List<DrivelLog> data) {
        // Uses the same rule as sortDriveLogAsc with the operands swapped, which gives newest
        // first.
        if (data != null) {
            Collections.sort(data, new Comparator<DrivelLog>() {
                @Override
                public int compare(DrivelLog o1, DrivelLog o2) {
                    if (o1.getDEPARTURETIME() != null && o2.getDEPARTURETIME() != null) {
                        return o2.getDEPARTURETIME().compareTo(o1.getDEPARTURETIME());
                    }
                    return 0;
                }
            });
        }
    }

    /**
     * Orders tracks by the TIME of their first GPS point, compared as strings; a track with no
     * points, or with a null time, compares equal to any other.
     */
    private void sortTrackList(List<Track> data) {
        if (data != null) {
            Collections.sort(data, new Comparator<Track>() {
                @Override
                public int compare(Track o1, Track o2) {
                    List<GPSData> list1 = o1.getGPSDATA();
                    List<GPSData> list2 = o2.getGPSDATA();
                    if (list1 != null && list1.size() > 0 && list2 != null && list2.size() > 0) {
                        GPSData data1 = list1.get(0);
                        GPSData data2 = list2.get(0);
                        String time1 = data1.getTIME();
                        String time2 = data2.getTIME();
                        if (time1 != null && time2 != null) {
                            return time1.compareTo(time2);
                        }
                    }
                    return 0;
                }
            });
        }
    }

    /**
     * Builds the request array from the last log back to the first, each entry holding STARTTIME
     * and ENDTIME; after the ascending sort in getTracks, logs 1 then 2 give [{log 2},{log 1}]. On
     * a JSONException, the entries built so far are still returned.
     */
    private String formatTimeArr(List<DrivelLog> data) {
        JSONArray arr = new JSONArray();
        try {
            for (int i = data.size() - 1; i >= 0; i--) {
                DrivelLog log = data.get(i);
                JSONObject js = new JSONObject();
                js.put("STARTTIME", log.getDEPARTURETIME());
                js.put("ENDTIME", log.getARRIVALTIME());
                arr.put(js);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arr.toString();
    }

    @Override
    public void onEditModeChange(boolean isEditing) {
        // The event carries the inverse of isEditing: entering edit mode posts false, and leaving
        // it posts true.
        getEventBus().post(new RouteManagerBottomVisibleEvent(!isEditing));
    }
}
