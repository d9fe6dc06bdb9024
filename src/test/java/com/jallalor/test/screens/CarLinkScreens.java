/*
 * Supplies the launch extras for the car-link screens: track replay, place search, fault-code
 * lookup and check-record detail. The private builders below assemble in-memory beans and read no
 * server state, so these entries need no backend setup. Their values are kept consistent with each
 * other: the record and the vehicle share one serial number, and the fault system's code matches
 * the engine system's trouble code in the record.
 */
package com.jallalor.test.screens;

import android.content.Intent;

import com.jallalor.bid.activity.FaultCodeQueryActivity;
import com.jallalor.bid.activity.mine.report.view.CheckRecordDetailActivity;
import com.jallalor.cly.bean.JBTTrack;
import com.jallalor.cly.module.main.navi.placesearch.PlaceSearchActivity;
import com.jallalor.cly.module.main.safecheck.record.recorddetail.CheckRecordDetailFragment;
import com.jallalor.cly.module.trackactivity.TrackActivity;
import com.jallalor.cly.sdk.bean.GPSData;
import com.jallalor.cly.sdk.bean.SystemBean;
import com.jallalor.cly.sdk.bean.Track;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.check.FalutSystemModel;
import com.jallalor.cly.sdk.bean.report.CheckRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** The extras that the callers of the carlink part's screens pass, for EveryScreenOpensTest. */
final class CarLinkScreens {
    private CarLinkScreens() {
    }

    /**
     * TrackActivity and PlaceSearchActivity also need their intent action set, not just extras;
     * PlaceSearchActivity gets the action alone.
     */
    static void fill(Map<String, Consumer<Intent>> extras) {
        // RouteRecordFragment.gotoTracksReplay
        extras.put(TrackActivity.class.getName(), i -> i.setAction(TrackActivity.ACTION_TRACKREPLAY).putExtra("tracks", track()));
        // NaviFragment.gotoPlaceSearch (home / company)
        extras.put(PlaceSearchActivity.class.getName(), i -> i.setAction(PlaceSearchActivity.ACTION_PLACE));
        // BiddingInfoDetailActivity / DtcReportActivity: a fault system of a record
        extras.put(FaultCodeQueryActivity.class.getName(), i -> i.putExtra("faultcode", 1).putExtra("recordInfo", faultSystem()));
        // CheckRecordFragment.onRecordClick
        extras.put(CheckRecordDetailActivity.class.getName(), i -> i.putExtra("record", record())
                .putExtra("vehicleListBean", vehicle()).putExtra("ShowBidding", false).putExtra("ShowShare", true)
                .putExtra("fromSwitch", CheckRecordDetailFragment.DETAIL_NORMAL));
    }

    /** A trip of demo_user's device as RouteRecordPresenter builds it from SERVICE=80. */
    private static JBTTrack track() {
        List<GPSData> points = new ArrayList<>();
        // Builds three points one step apart. For k = 0, 1 and 2 the latitudes are 39.90, 39.91
        // and 39.92, and the times are one minute apart.
        for (int k = 0; k < 3; k++) {
            GPSData p = new GPSData();
            p.setTIME("2026-12-14 08:0" + k + ":00");
            p.setLATITUDE(39.90 + k * 0.01);
            p.setLONGITUDE(116.40 + k * 0.01);
            // Only the middle point has a speed, 40, which equals the top speed set on the track
            // below.
            p.setSPEED(k == 1 ? 40 : 0);
            p.setOILCONSUM("0.1");
            points.add(p);
        }
        Track t = new Track();
        t.setTOPSPEED(40);
        t.setGPSDATA(points);
        // One track id is paired with one track, so the two singleton lists stay the same length.
        JBTTrack track = new JBTTrack(Collections.singletonList("1"), Collections.singletonList(t));
        track.setMileage(2.5);
        track.setTraveltime(120);
        track.setStartTime("2026-12-14 08:00:00");
        track.setEndTime("2026-12-14 08:02:00");
        // The start and end times are set on their own and again as one comma-joined string.
        track.setTimeArr("2026-12-14 08:00:00,2026-12-14 08:02:00");
        return track;
    }

    private static FalutSystemModel faultSystem() {
        // The same model type is used on two levels: an inner code entry, and an outer system
        // entry whose data list holds it.
        FalutSystemModel code = new FalutSystemModel();
        code.setFalutcode("P0300");
        code.setFalutcodedescribe("检测到随机/多个气缸失火");
        FalutSystemModel system = new FalutSystemModel();
        system.setFalutsystem("发动机系统");
        // Wrapped in a new ArrayList so the list can be changed, which the singleton list alone
        // cannot.
        system.setData(new ArrayList<>(Collections.singletonList(code)));
        return system;
    }

    /**
     * A check record with two systems: the engine system with one trouble code and a count of 1,
     * and a second system with no codes set.
     */
    private static CheckRecord record() {
        SystemBean engine = new SystemBean();
        engine.setSYSTEMID("1");
        engine.setSYSTEMNAME("发动机系统");
        engine.setDTCCOUNT(1);
        engine.setDTC(new ArrayList<>(Arrays.asList("P0300")));
        SystemBean abs = new SystemBean();
        abs.setSYSTEMID("3");
        abs.setSYSTEMNAME("ABS防抱死系统");
        CheckRecord r = new CheckRecord();
        r.setID("1");
        r.setSN("SN10000001");
        r.setTIME("2026-12-14 08:00:00");
        r.setSCORE(85);
        r.setSYSTEMS(new ArrayList<>(Arrays.asList(engine, abs)));
        return r;
    }

    private static VehicleListBean vehicle() {
        // Uses the same serial number as record(), so the record and the vehicle passed together
        // refer to one device.
        VehicleListBean v = new VehicleListBean();
        v.setSn("SN10000001");
        v.setPlateNum("京A12345");
        v.setVehicleName("大众 朗逸 2015款 1.6L 自动舒适版");
        return v;
    }
}
