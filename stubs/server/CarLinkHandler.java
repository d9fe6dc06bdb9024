// Stand-in for the app's backend server (which can't be had): the methods of the car-link device readings, checks, trips and speed tests.
package server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import server.State.User;

/**
 * The methods of the car-link device (the OBD box a user binds by SN): readings, trips with their
 * GPS points, fault codes, checks and acceleration tests, kept per device for each State.
 * Times are local "yyyy-MM-dd HH:mm:ss" strings (the app sends its dates in that form) and are
 * compared as text. The device reports through the static methods below (tests call them):
 * {@link #addReading}, {@link #addTrip}, {@link #addFault}, {@link #setIgnition},
 * {@link #accelerate}.
 * Platform SERVICE numbers served: 25 condition, 38 battery (7 days at most), 39 remaining fuel
 * (30 days at most), 29 mileage per day/month/year, 30 fuel per 100 km likewise, 37 totals of a
 * range, 18 speeds of a day, 49 fault codes of a day,
 * 111 one fault code, 112 analysis of a day's codes, 72 full check, 27 system list, 73 custom
 * check, 71 check state (a finished check is filed in the table "checkRecords", which
 * VehicleHandler lists as SERVICE 74), 83 delete check records, 41 trips (30 days at most),
 * 82 delete trips, 80 trip points, 23 live monitor, 75 acceleration test, 81 its state,
 * 76/78/84 test records; fault-code servlet 3 (one code) and 4 (a JSON array of codes).
 */
public final class CarLinkHandler {
    private CarLinkHandler() {
    }

    /** Time the device needs per system in a check (server time, see State.advanceTime). */
    public static final long CHECK_MS_PER_SYSTEM = 2000L;
    /** The device gives up a command it has not been able to start within this time (STATE 3). */
    public static final long COMMAND_TIMEOUT_MS = 3 * 60 * 1000L;
    static final int BATTERY_MAX_DAYS = 7;
    static final int FUEL_MAX_DAYS = 30;
    static final int TRIPS_MAX_DAYS = 30;
    /** The State table of check records, shared with VehicleHandler's SERVICE 74. */
    static final String CHECK_RECORDS = "checkRecords";
    /** Fuel price used for trip costs when the user has no price of his own (yuan / L). */
    static final double DEFAULT_FUEL_PRICE = 7.5;

    /** Systems a check walks through: id, name. */
    static final String[][] SYSTEMS = {
            {"1", "发动机系统"}, {"2", "变速箱系统"}, {"3", "ABS防抱死系统"}, {"4", "安全气囊系统"},
            {"5", "车身控制系统"}, {"6", "仪表系统"}, {"7", "空调系统"}, {"8", "胎压监测系统"}};

    /** Texts of the fault codes the platform knows (a small catalogue of OBD-II codes). */
    static final Map<String, String> CODE_TEXTS = new LinkedHashMap<>();

    static {
        CODE_TEXTS.put("P0100", "空气流量计电路故障");
        CODE_TEXTS.put("P0115", "发动机冷却液温度传感器电路故障");
        CODE_TEXTS.put("P0171", "系统过稀(第1列)");
        CODE_TEXTS.put("P0300", "检测到随机/多个气缸失火");
        CODE_TEXTS.put("P0301", "检测到1缸失火");
        CODE_TEXTS.put("P0420", "催化器系统效率低于阈值(第1列)");
        CODE_TEXTS.put("P0500", "车速传感器故障");
        CODE_TEXTS.put("P0700", "变速箱控制系统故障");
        CODE_TEXTS.put("C0035", "左前轮速传感器电路故障");
        CODE_TEXTS.put("B0001", "驾驶员正面气囊展开控制电路故障");
        CODE_TEXTS.put("U0100", "与发动机控制模块通讯丢失");
    }

    // ---------------- per device state ----------------

    public static class Reading {
        public String time;
        public double voltage, fuelLeft, odometer, speed, rpm, temperature, latitude, longitude;
    }

    public static class Point {
        public String time;
        public double latitude, longitude;
        public int speed;
        public double fuel;
    }

    public static class Trip {
        public String id, departure, arrival, from = "", to = "";
        public double mileage, fuel, topSpeed;
        public int idleSeconds, hardAcc, rapidDec;
        public final List<Point> points = new ArrayList<>();

        double seconds() {
            return Math.max(0, (millis(arrival) - millis(departure)) / 1000.0);
        }
    }

    public static class Fault {
        public String id, systemId, systemName, time, code;
        public int type = 1; // 1: the platform's new code table (SERVICE 111), 0: the old servlet (3)
    }

    /** A check the device is running or has run. */
    public static class Check {
        public String id, time, cmdType; // cmdType 1 full, 2 custom
        public long startedAt;
        public final List<String[]> systems = new ArrayList<>();
        public final Map<String, List<String>> codes = new LinkedHashMap<>();
        public int score;
        public boolean done;
    }

    public static class SpeedTest {
        public String id, time;
        public int param, state; // 0 waiting, 1 ready, 2 done
        public long startedAt;
        public double usedTime;
        public List<Double> speeds = new ArrayList<>();
        public String ranking;
    }

    public static class Device {
        public final List<Reading> readings = new ArrayList<>();
        public final List<Trip> trips = new ArrayList<>();
        public final List<Fault> faults = new ArrayList<>();
        public final List<SpeedTest> tests = new ArrayList<>();
        public Check running;
        public SpeedTest speedTest;
        /** "on" engine running and parked, "off" engine off, "driving", "offline" (no answer). */
        public String ignition = "on";
    }

    private static final Map<State, Map<String, Device>> DEVICES = new WeakHashMap<>();

    /** The device record of an SN (created on first use). */
    public static synchronized Device device(State s, String sn) {
        Map<String, Device> m = DEVICES.get(s);
        if (m == null) {
            m = new LinkedHashMap<>();
            DEVICES.put(s, m);
        }
        Device d = m.get(sn);
        if (d == null) {
            d = new Device();
            m.put(sn, d);
        }
        return d;
    }

    // ---------------- the device reports (for tests) ----------------

    /** A reading of the device at a time ("yyyy-MM-dd HH:mm:ss"). */
    public static Reading addReading(State s, String sn, String time, double voltage, double fuelLeft,
                                     double odometer, double speed) {
        synchronized (s) {
            Reading r = new Reading();
            r.time = time;
            r.voltage = voltage;
            r.fuelLeft = fuelLeft;
            r.odometer = odometer;
            r.speed = speed;
            r.rpm = speed > 0 ? 1500 + speed * 20 : 800;
            r.temperature = 90;
            State.Device dev = s.devices.get(sn);
            r.latitude = dev == null ? 0 : dev.latitude;
            r.longitude = dev == null ? 0 : dev.longitude;
            Device d = device(s, sn);
            d.readings.add(r);
            Collections.sort(d.readings, (a, b) -> a.time.compareTo(b.time));
            return r;
        }
    }

    /**
     * A trip from departure to arrival with its GPS points, one per minute on a straight line from
     * (lat1, lon1) to (lat2, lon2); mileage in km and fuel in L.
     */
    public static Trip addTrip(State s, String sn, String departure, String arrival, double mileage, double fuel,
                               double lat1, double lon1, double lat2, double lon2) {
        synchronized (s) {
            Trip t = new Trip();
            t.id = String.valueOf(s.nextId("carlink.trips"));
            t.departure = departure;
            t.arrival = arrival;
            t.mileage = mileage;
            t.fuel = fuel;
            t.from = lat1 + "," + lon1;
            t.to = lat2 + "," + lon2;
            long start = millis(departure), end = millis(arrival);
            int n = (int) Math.max(1, (end - start) / 60000);
            double avg = t.seconds() == 0 ? 0 : mileage / t.seconds() * 3600;
            for (int i = 0; i <= n; i++) {
                Point p = new Point();
                p.time = format(start + (end - start) * i / n);
                p.latitude = lat1 + (lat2 - lat1) * i / n;
                p.longitude = lon1 + (lon2 - lon1) * i / n;
                p.speed = (int) Math.round(i == 0 || i == n ? 0 : avg * (1 + 0.2 * Math.sin(i)));
                p.fuel = fuel * i / n;
                t.points.add(p);
                t.topSpeed = Math.max(t.topSpeed, p.speed);
            }
            Device d = device(s, sn);
            d.trips.add(t);
            Collections.sort(d.trips, (a, b) -> a.departure.compareTo(b.departure));
            return t;
        }
    }

    /** A fault code the device read from a system at a time. */
    public static Fault addFault(State s, String sn, String systemId, String code, String time) {
        synchronized (s) {
            Fault f = new Fault();
            f.id = String.valueOf(s.nextId("carlink.faults"));
            f.systemId = systemId;
            f.systemName = systemName(systemId);
            f.code = code;
            f.time = time;
            device(s, sn).faults.add(f);
            return f;
        }
    }

    /** The engine state the device reports: "on", "off", "driving" or "offline". */
    public static void setIgnition(State s, String sn, String ignition) {
        synchronized (s) {
            device(s, sn).ignition = ignition;
        }
    }

    /** The driver accelerates during a requested test: speeds sampled every 0.5 s (km/h). */
    public static void accelerate(State s, String sn, double... speeds) {
        synchronized (s) {
            SpeedTest t = device(s, sn).speedTest;
            if (t == null) throw new IllegalStateException("no acceleration test requested");
            for (double v : speeds) t.speeds.add(v);
        }
    }

    // ---------------- registration ----------------

    public static void register(Dispatcher d) {
        String f = Dispatcher.PLATFORM;
        d.register(f, "25", CarLinkHandler::condition);
        d.register(f, "38", CarLinkHandler::battery);
        d.register(f, "39", CarLinkHandler::remainFuel);
        d.register(f, "29", CarLinkHandler::mileage);
        d.register(f, "18", CarLinkHandler::speeds);
        d.register(f, "30", CarLinkHandler::fuelPer100);
        d.register(f, "37", CarLinkHandler::statistical);
        d.register(f, "49", CarLinkHandler::realDtc);
        d.register(f, "111", CarLinkHandler::dtcDetail);
        d.register(f, "112", CarLinkHandler::dtcAnalysisOfDay);
        d.register(f, "72", CarLinkHandler::requestCheckAll);
        d.register(f, "27", CarLinkHandler::systemList);
        d.register(f, "73", CarLinkHandler::requestCheckCustom);
        d.register(f, "71", CarLinkHandler::checkState);
        d.register(f, "83", CarLinkHandler::deleteCheckRecords);
        d.register(f, "41", CarLinkHandler::trips);
        d.register(f, "82", CarLinkHandler::deleteTrips);
        d.register(f, "80", CarLinkHandler::tripPoints);
        d.register(f, "23", CarLinkHandler::monitor);
        d.register(f, "75", CarLinkHandler::requestSpeedTest);
        d.register(f, "81", CarLinkHandler::speedTestState);
        d.register(f, "76", CarLinkHandler::speedTestRecords);
        d.register(f, "78", CarLinkHandler::speedTestDetail);
        d.register(f, "84", CarLinkHandler::deleteSpeedTests);
        d.register(Dispatcher.FAULTCODE, "3", CarLinkHandler::oldDtcDetail);
        d.register(Dispatcher.FAULTCODE, "4", CarLinkHandler::dtcArrayAnalysis);
    }

    // ---------------- helpers ----------------

    static Reply ok() {
        return Reply.platformOk();
    }

    static Reply fail(String code, String message) {
        return Reply.platform(code, message);
    }

    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    static long millis(String time) {
        try {
            String t = time.trim();
            if (t.length() == 10) t = t + " 00:00:00";
            return new SimpleDateFormat(TIME_FORMAT, Locale.US).parse(t).getTime();
        } catch (ParseException | RuntimeException e) {
            throw new IllegalArgumentException("bad time: " + time);
        }
    }

    static String format(long ms) {
        return new SimpleDateFormat(TIME_FORMAT, Locale.US).format(new Date(ms));
    }

    static boolean isTime(String s) {
        try {
            millis(s);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    static double round(double v, int places) {
        double f = Math.pow(10, places);
        return Math.round(v * f) / f;
    }

    static String num(double v) {
        double r = round(v, 2);
        return r == Math.rint(r) ? String.valueOf((long) r) : String.valueOf(r);
    }

    static String systemName(String id) {
        for (String[] sys : SYSTEMS) if (sys[0].equals(id)) return sys[1];
        return "系统" + id;
    }

    /** The device of the calling account: null when the account is unknown or has no device. */
    private static Device callerDevice(Req req, State s) {
        User u = PlatformHandler.caller(req, s);
        if (u == null || u.sn == null || u.sn.isEmpty()) return null;
        return device(s, u.sn);
    }

    private static Reply noDevice(Req req, State s) {
        User u = PlatformHandler.caller(req, s);
        return u == null ? fail("3", "无效用户") : fail("1016", "未绑定设备");
    }

    /** Checks a STARTTIME..ENDTIME range: null when fine, else the refusal. */
    private static Reply badRange(Req req, int maxDays) {
        String a = req.str("STARTTIME"), b = req.str("ENDTIME");
        if (!isTime(a) || !isTime(b)) return fail("9998", "请求参数不对");
        long days = (millis(b) - millis(a)) / (24 * 3600 * 1000L);
        if (millis(b) < millis(a)) return fail("9998", "开始时间晚于结束时间");
        if (days > maxDays) return fail("9997", "请查询" + maxDays + "天内的数据");
        return null;
    }

    private static double fuelPrice(State s, Req req) {
        User u = PlatformHandler.caller(req, s);
        List<State.OilPrice> prices = u != null && !u.oil.isEmpty() ? u.oil : s.defaultOil;
        return prices.isEmpty() ? DEFAULT_FUEL_PRICE : prices.get(prices.size() - 1).price;
    }

    // ---------------- condition and charts ----------------

    /** 25: USER -> the last reading and the totals of all trips. */
    static Reply condition(Req req, State s) {
        Device d = callerDevice(req, s);
        if (d == null) return noDevice(req, s);
        Reply r = ok();
        double km = 0, fuel = 0, seconds = 0, top = 0;
        for (Trip t : d.trips) {
            km += t.mileage;
            fuel += t.fuel;
            seconds += t.seconds();
            top = Math.max(top, t.topSpeed);
        }
        Reading last = d.readings.isEmpty() ? null : d.readings.get(d.readings.size() - 1);
        double per100 = km == 0 ? 0 : fuel / km * 100;
        if (last != null) {
            r.put("VOLTAGE", num(last.voltage)).put("OIL", num(last.fuelLeft))
                    .put("KILOMETER", num(last.odometer)).put("DATATIME", last.time)
                    .put("HRPM", num(last.rpm));
            if (per100 > 0) r.put("MILE", num(last.fuelLeft / per100 * 100));
        }
        r.put("FAULT", d.faults.isEmpty() ? "0" : "1");
        if (!d.trips.isEmpty()) {
            r.put("STARTTIME", d.trips.get(0).departure)
                    .put("SUM_KM", num(km)).put("SUM_OIL", num(fuel))
                    .put("FUELCONSUMPTION100", num(per100))
                    .put("AVESPEED", num(seconds == 0 ? 0 : km / seconds * 3600))
                    .put("TOPSPEED", num(top))
                    .put("FUELCOSTS", num(fuel * fuelPrice(s, req)));
        }
        return r;
    }

    /** 38: USER, STARTTIME, ENDTIME (7 days at most) -> VOLTAGEDATA [{VOLTAGE, TIME}]. */
    static Reply battery(Req req, State s) {
        Device d = callerDevice(req, s);
        if (d == null) return noDevice(req, s);
        Reply bad = badRange(req, BATTERY_MAX_DAYS);
        if (bad != null) return bad;
        JsonArray a = new JsonArray();
        for (Reading x : d.readings) {
            if (x.time.compareTo(req.str("STARTTIME")) >= 0 && x.time.compareTo(req.str("ENDTIME")) <= 0) {
                a.add(Reply.obj("VOLTAGE", num(x.voltage), "TIME", x.time));
            }
        }
        return ok().put("VOLTAGEDATA", a);
    }

    /** 39: USER, STARTTIME, ENDTIME (30 days at most) -> OILDATA [{OIL, TIME}]. */
    static Reply remainFuel(Req req, State s) {
        Device d = callerDevice(req, s);
        if (d == null) return noDevice(req, s);
        Reply bad = badRange(req, FUEL_MAX_DAYS);
        if (bad != null) return bad;
        JsonArray a = new JsonArray();
        for (Reading x : d.readings) {
            if (x.time.compareTo(req.str("STARTTIME")) >= 0 && x.time.compareTo(req.str("ENDTIME")) <= 0) {
                a.add(Reply.obj("OIL", num(x.fuelLeft), "TIME", x.time));
            }
        }
        return ok().put("OILDATA", a);
    }

    /**
     * 29: USER, DATE (yyyy-MM-dd), TYPE 0 the days of DATE's month, 1 the months of its year,
     * 2 the years -> DATA [{DATE, KM, OIL}] of the trips, COUNT, TYPE.
     */
    static Reply mileage(Req req, State s) {
        Device d = callerDevice(req, s);
        if (d == null) return noDevice(req, s);
        String date = req.str("DATE");
        String type = req.str("TYPE");
        if (!date.matches("\\d{4}-\\d{2}(-\\d{2})?.*") || !type.matches("[012]")) return fail("9998", "请求参数不对");
        int keyLen = "0".equals(type) ? 10 : "1".equals(type) ? 7 : 4;
        String scope = "0".equals(type) ? date.substring(0, 7) : "1".equals(type) ? date.substring(0, 4) : "";
        Map<String, double[]> sums = new LinkedHashMap<>();
        for (Trip t : d.trips) {
            if (!t.departure.startsWith(scope)) continue;
            String key = t.departure.substring(0, keyLen);
            double[] v = sums.get(key);
            if (v == null) sums.put(key, v = new double[2]);
            v[0] += t.mileage;
            v[1] += t.fuel;
        }
        JsonArray a = new JsonArray();
        for (Map.Entry<String, double[]> e : sums.entrySet()) {
            a.add(Reply.obj("DATE", e.getKey(), "KM", num(e.getValue()[0]), "OIL", num(e.getValue()[1])));
        }
        return ok().put("TYPE", type).put("COUNT", a.size()).put("DATA", a);
    }

    /** 30: USER, DATE, TYPE as in 29 -> DATA [{DATE, OIL100KM}] (L per 100 km of the trips), COUNT. */
    static Reply fuelPer100(Req req, State s) {
        Reply miles = mileage(req, s);
        if (!Reply.PLATFORM_OK.equals(miles.code())) return miles;
        JsonArray a = new JsonArray();
        for (JsonElement e : miles.body.getAsJsonArray("DATA")) {
            JsonObject o = e.getAsJsonObject();
            double km = Double.parseDouble(o.get("KM").getAsString());
            double oil = Double.parseDouble(o.get("OIL").getAsString());
            a.add(Reply.obj("DATE", o.get("DATE").getAsString(), "OIL100KM", num(km == 0 ? 0 : oil / km * 100)));
        }
        return ok().put("TYPE", req.str("TYPE")).put("COUNT", a.size()).put("DATA", a);
    }

    /** 37: USER, STARTTIME, ENDTIME -> TOTALMILEAGE, TOTALFUELCONSUMPTION, TOTALFUELCOSTS, HARD/RAPID counts. */
    static Reply statistical(Req req, State s) {
        Device d = callerDevice(req, s);
        if (d == null) return noDevice(req, s);
        String a = req.str("STARTTIME"), b = req.str("ENDTIME");
        if (!isTime(a) || !isTime(b) || b.compareTo(a) < 0) return fail("9998", "请求参数不对");
        double km = 0, fuel = 0;
        int acc = 0, dec = 0;
        for (Trip t : d.trips) {
            if (t.departure.compareTo(a) < 0 || t.departure.compareTo(b) > 0) continue;
            km += t.mileage;
            fuel += t.fuel;
            acc += t.hardAcc;
            dec += t.rapidDec;
        }
        return ok().put("TOTALMILEAGE", num(km)).put("TOTALFUELCONSUMPTION", num(fuel))
                .put("TOTALFUELCOSTS", num(fuel * fuelPrice(s, req)))
                .put("HARDACCELERATIONTIMES", String.valueOf(acc)).put("RAPIDDECELERATIONTIMES", String.valueOf(dec));
    }

    /** 18: USER, DATE (yyyy-MM-dd) -> SPEEDDATA [{TIME, SPEED}] of the day's trip points, COUNT. */
    static Reply speeds(Req req, State s) {
        Device d = callerDevice(req, s);
        if (d == null) return noDevice(req, s);
        String day = req.str("DATE");
        if (!day.matches("\\d{4}-\\d{2}-\\d{2}")) return fail("9998", "请求参数不对");
        JsonArray a = new JsonArray();
        for (Trip t : d.trips) {
            for (Point p : t.points) {
                if (p.time.startsWith(day)) a.add(Reply.obj("TIME", p.time, "SPEED", String.valueOf(p.speed)));
            }
        }
        return ok().put("COUNT", String.valueOf(a.size())).put("SPEEDDATA", a);
    }

    // ---------------- fault codes ----------------

    private static List<Fault> faultsOfDay(Device d, String day) {
        List<Fault> list = new ArrayList<>();
        for (Fault f : d.faults) if (f.time.startsWith(day)) list.add(f);
        return list;
    }

    /**
     * 49: USER, DATE (yyyy-MM-dd) -> the systems read that day: FAULTDTC (a system with codes:
     * ID = system id, SYSTEM_NAME, TIME, DTCCOUNT, DTCS "P0300,P0420", TYPE) and NORMALDTC (the
     * others), ERRORCOUNT, NORMALCOUNT. A day without readings nor codes has no systems.
     */
    static Reply realDtc(Req req, State s) {
        Device d = callerDevice(req, s);
        if (d == null) return noDevice(req, s);
        String day = req.str("DATE");
        if (!day.matches("\\d{4}-\\d{2}-\\d{2}")) return fail("9998", "请求参数不对");
        List<Fault> faults = faultsOfDay(d, day);
        boolean read = !faults.isEmpty();
        String lastTime = day + " 00:00:00";
        for (Reading r : d.readings) {
            if (r.time.startsWith(day)) {
                read = true;
                if (r.time.compareTo(lastTime) > 0) lastTime = r.time;
            }
        }
        JsonArray fault = new JsonArray(), normal = new JsonArray();
        if (read) {
            for (String[] sys : SYSTEMS) {
                List<String> codes = new ArrayList<>();
                String time = lastTime;
                int type = 1;
                for (Fault f : faults) {
                    if (f.systemId.equals(sys[0])) {
                        if (!codes.contains(f.code)) codes.add(f.code);
                        time = f.time;
                        type = f.type;
                    }
                }
                JsonObject o = Reply.obj("ID", sys[0], "SYSTEM_NAME", sys[1], "TIME", time,
                        "DTCCOUNT", String.valueOf(codes.size()), "DTCS", String.join(",", codes), "TYPE", String.valueOf(type));
                (codes.isEmpty() ? normal : fault).add(o);
            }
        }
        return ok().put("DATE", day).put("ERRORCOUNT", String.valueOf(fault.size()))
                .put("NORMALCOUNT", String.valueOf(normal.size())).put("FAULTDTC", fault).put("NORMALDTC", normal);
    }

    private static JsonArray translations(String codes) {
        JsonArray a = new JsonArray();
        for (String c : codes.split(",")) {
            c = c.trim().toUpperCase(Locale.US);
            if (c.isEmpty()) continue;
            String text = CODE_TEXTS.get(c);
            a.add(Reply.obj("CHECKCODE", c, "FAULTCODE", c, "TEXT", text != null ? text : "未收录的故障码"));
        }
        return a;
    }

    /** 111 (platform.example): USER, SYSTEMID, FAULTCODE (one or more, comma separated) -> data.VALUE. */
    static Reply dtcDetail(Req req, State s) {
        String codes = req.str("FAULTCODE");
        if (codes.isEmpty() || !req.has("SYSTEMID")) return fail("9998", "请求参数不对");
        JsonObject data = Reply.obj("VALUE", translations(codes), "SYSTEM_NAME", systemName(req.str("SYSTEMID")));
        return ok().put("data", data);
    }

    /** Servlet 3: USER, SYSTEM, DTC, CARMODELID -> VALUE. */
    static Reply oldDtcDetail(Req req, State s) {
        String codes = req.str("DTC");
        if (codes.isEmpty()) return fail("9998", "请求参数不对");
        return ok().put("VALUE", translations(codes));
    }

    private static JsonArray analysis(Map<String, List<String>> bySystem) {
        JsonArray a = new JsonArray();
        for (Map.Entry<String, List<String>> e : bySystem.entrySet()) {
            a.add(Reply.obj("SYSTEM", e.getKey(), "TRANSLATION", translations(String.join(",", e.getValue()))));
        }
        return a;
    }

    /** 112: USER, DATE -> VALUE [{SYSTEM (id), TRANSLATION}] for the codes of that day. */
    static Reply dtcAnalysisOfDay(Req req, State s) {
        Device d = callerDevice(req, s);
        if (d == null) return noDevice(req, s);
        String day = req.str("DATE");
        if (day.length() < 10) return fail("9998", "请求参数不对");
        Map<String, List<String>> by = new LinkedHashMap<>();
        for (Fault f : faultsOfDay(d, day.substring(0, 10))) {
            List<String> l = by.get(f.systemId);
            if (l == null) by.put(f.systemId, l = new ArrayList<>());
            if (!l.contains(f.code)) l.add(f.code);
        }
        return ok().put("VALUE", analysis(by));
    }

    /** Servlet 4: USER, CARMODELID, JSONARRAY [{SYSTEM|SYSTEMID, DTC|DTCS}] -> VALUE. */
    static Reply dtcArrayAnalysis(Req req, State s) {
        JsonElement el;
        try {
            el = new JsonParser().parse(req.str("JSONARRAY"));
        } catch (RuntimeException e) {
            return fail("9998", "请求参数不对");
        }
        if (el == null || !el.isJsonArray()) return fail("9998", "请求参数不对");
        Map<String, List<String>> by = new LinkedHashMap<>();
        for (JsonElement e : el.getAsJsonArray()) {
            if (!e.isJsonObject()) continue;
            JsonObject o = e.getAsJsonObject();
            String sys = o.has("SYSTEM") ? o.get("SYSTEM").getAsString() : o.has("SYSTEMID") ? o.get("SYSTEMID").getAsString() : "";
            String codes = o.has("DTC") ? o.get("DTC").getAsString() : o.has("DTCS") ? o.get("DTCS").getAsString() : "";
            List<String> l = by.get(sys);
            if (l == null) by.put(sys, l = new ArrayList<>());
            for (String c : codes.split(",")) if (!c.trim().isEmpty()) l.add(c.trim());
        }
        return ok().put("VALUE", analysis(by));
    }

    // ---------------- checks ----------------

    private static Reply startCheck(Req req, State s, String cmdType, List<String[]> systems) {
        Device d = callerDevice(req, s);
        if (d == null) return noDevice(req, s);
        if (d.running != null && !d.running.done) return fail("1301", "设备正在检测中");
        if (d.speedTest != null && d.speedTest.state != 2) return fail("1302", "正在进行加速测试，请稍后再试");
        Check c = new Check();
        c.id = String.valueOf(s.nextId("carlink.checks"));
        c.cmdType = cmdType;
        c.startedAt = s.now();
        c.time = format(s.now());
        c.systems.addAll(systems);
        d.running = c;
        return ok();
    }

    /** 72: USER -> the device starts a check of all systems. */
    static Reply requestCheckAll(Req req, State s) {
        List<String[]> all = new ArrayList<>();
        Collections.addAll(all, SYSTEMS);
        return startCheck(req, s, "1", all);
    }

    /** 27: USER -> SYSTEM [{SYSTEMID, NAME}], COUNT. */
    static Reply systemList(Req req, State s) {
        JsonArray a = new JsonArray();
        for (String[] sys : SYSTEMS) a.add(Reply.obj("SYSTEMID", sys[0], "NAME", sys[1]));
        return ok().put("COUNT", a.size()).put("SYSTEM", a);
    }

    /** 73: USER, SYSTEMARRAY (JSON array of system ids, or ids joined by commas). */
    static Reply requestCheckCustom(Req req, State s) {
        String raw = req.str("SYSTEMARRAY").replaceAll("[\\[\\]\"{}]", "");
        List<String[]> chosen = new ArrayList<>();
        for (String part : raw.split(",")) {
            String id = part.contains(":") ? part.substring(part.indexOf(':') + 1).trim() : part.trim();
            for (String[] sys : SYSTEMS) if (sys[0].equals(id) && !chosen.contains(sys)) chosen.add(sys);
        }
        if (chosen.isEmpty()) return fail("9998", "请选择检测系统");
        return startCheck(req, s, "2", chosen);
    }

    private static JsonObject systemJson(Check c, String[] sys) {
        List<String> codes = c.codes.get(sys[0]);
        int n = codes == null ? 0 : codes.size();
        return Reply.obj("SYSTEMID", sys[0], "SYSTEMNAME", sys[1], "DTCCOUNT", n,
                "DTC", codes == null ? "" : String.join(",", codes), "ID", sys[0]);
    }

    /**
     * 71: USER, ID -> the device's check: STATE 0 waiting for the device, 1 checking (SYSTEMS
     * done so far, LASTCMD = the check's type, LASTTIME = its start in ms), 2 done (all SYSTEMS, DIAGNOSERESULTID), 3 the
     * device did not start in time, 8 engine off, 9 driving. Without a check: STATE 0.
     */
    static Reply checkState(Req req, State s) {
        Device d = callerDevice(req, s);
        if (d == null) return noDevice(req, s);
        Check c = d.running;
        Reply r = ok();
        if (c == null) return r.put("STATE", 0).put("LASTCMD", "0");
        r.put("LASTCMD", c.cmdType).put("LASTTIME", String.valueOf(c.startedAt));
        if (c.done) {
            return doneState(r, c);
        }
        switch (d.ignition) {
            case "offline":
                if (s.now() - c.startedAt > COMMAND_TIMEOUT_MS) {
                    d.running = null;
                    return r.put("STATE", 3);
                }
                return r.put("STATE", 0);
            case "off":
                d.running = null;
                return r.put("STATE", 8);
            case "driving":
                d.running = null;
                return r.put("STATE", 9);
            default:
                break;
        }
        int finished = (int) Math.min(c.systems.size(), (s.now() - c.startedAt) / CHECK_MS_PER_SYSTEM);
        readCodes(d, c, finished);
        if (finished < c.systems.size()) {
            JsonArray a = new JsonArray();
            for (String[] sys : c.systems.subList(0, finished)) a.add(systemJson(c, sys));
            return r.put("STATE", 1).put("COUNT", String.valueOf(c.systems.size())).put("SYSTEMS", a);
        }
        finish(s, PlatformHandler.caller(req, s).sn, c);
        return doneState(r, c);
    }

    /** The codes of the first n systems of a check, from the device's fault codes. */
    private static void readCodes(Device d, Check c, int n) {
        for (Fault f : d.faults) {
            for (String[] sys : c.systems.subList(0, n)) {
                if (sys[0].equals(f.systemId)) {
                    List<String> l = c.codes.get(sys[0]);
                    if (l == null) c.codes.put(sys[0], l = new ArrayList<>());
                    if (!l.contains(f.code)) l.add(f.code);
                }
            }
        }
    }

    /**
     * Scores a finished check (100, less 5 per faulty system, as the app's
     * AlgorithmUtils.calculationScoreBySystem does) and files it as a record in the
     * table "checkRecords" that SERVICE 74 lists (VehicleHandler).
     */
    private static void finish(State s, String sn, Check c) {
        int faulty = 0;
        for (List<String> l : c.codes.values()) if (!l.isEmpty()) faulty++;
        c.score = Math.max(0, 100 - 5 * faulty);
        c.done = true;
        JsonArray systems = new JsonArray();
        for (String[] sys : c.systems) systems.add(systemJson(c, sys));
        s.table(CHECK_RECORDS).add(Reply.obj("SN", sn, "ID", c.id, "uuid", "CHK-" + c.id, "TIME", c.time,
                "TYPE", c.cmdType, "CmdType", c.cmdType, "STATE", 2, "SYSTEMCOUNT", c.systems.size(),
                "SCORE", c.score, "SYSTEMS", systems));
    }

    /** The device runs a full check now (as if asked earlier) and files its record. */
    public static Check runCheck(State s, String sn) {
        synchronized (s) {
            Device d = device(s, sn);
            Check c = new Check();
            c.id = String.valueOf(s.nextId("carlink.checks"));
            c.cmdType = "1";
            c.startedAt = s.now();
            c.time = format(s.now());
            Collections.addAll(c.systems, SYSTEMS);
            readCodes(d, c, c.systems.size());
            finish(s, sn, c);
            return c;
        }
    }

    private static Reply doneState(Reply r, Check c) {
        JsonArray a = new JsonArray();
        for (String[] sys : c.systems) a.add(systemJson(c, sys));
        return r.put("STATE", 2).put("COUNT", String.valueOf(c.systems.size())).put("SYSTEMS", a)
                .put("DIAGNOSERESULTID", c.id);
    }

    /** 83: USER, IDARRAY (JSON array of record ids of the caller's device). */
    static Reply deleteCheckRecords(Req req, State s) {
        User u = PlatformHandler.caller(req, s);
        Device d = callerDevice(req, s);
        if (d == null) return noDevice(req, s);
        List<String> ids = idArray(req);
        if (ids == null || ids.isEmpty()) return fail("9998", "请求参数不对");
        List<JsonObject> rows = s.table(CHECK_RECORDS);
        for (String id : ids) {
            boolean found = false;
            for (JsonObject r : rows) found |= isRecord(r, u.sn, id);
            if (!found) return fail("1304", "记录不存在: " + id);
        }
        rows.removeIf(r -> {
            for (String id : ids) if (isRecord(r, u.sn, id)) return true;
            return false;
        });
        return ok();
    }

    private static boolean isRecord(JsonObject r, String sn, String id) {
        return r.has("SN") && sn.equals(r.get("SN").getAsString()) && r.has("ID") && id.equals(r.get("ID").getAsString());
    }

    private static List<String> idArray(Req req) {
        try {
            JsonElement el = new JsonParser().parse(req.str("IDARRAY"));
            if (!el.isJsonArray()) return null;
            List<String> ids = new ArrayList<>();
            for (JsonElement e : el.getAsJsonArray()) ids.add(e.getAsString());
            return ids;
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---------------- trips ----------------

    private static JsonObject tripJson(Trip t, double price) {
        double sec = t.seconds();
        return Reply.obj("ID", t.id, "DEPARTURETIME", t.departure, "ARRIVALTIME", t.arrival,
                "TRAVELTIME", num(sec), "MILEAGE", num(t.mileage), "FUELCONSUMPTION", num(t.fuel),
                "FUELCOSTS", num(t.fuel * price), "HUNDREDKILOMETERS", num(t.mileage == 0 ? 0 : t.fuel / t.mileage * 100),
                "AVERAGESPEED", num(sec == 0 ? 0 : t.mileage / sec * 3600), "TOPSPEED", num(t.topSpeed),
                "MAXIMUMSPEED", num(t.topSpeed), "IDLELONG", String.valueOf(t.idleSeconds),
                "HARDACCELERATIONTIMES", String.valueOf(t.hardAcc), "RAPIDDECELERATIONTIMES", String.valueOf(t.rapidDec),
                "FROMPOS", t.from, "TOPOS", t.to, "FROM", t.from, "DESTINANTION", t.to);
    }

    /** 41: USER, STARTTIME, ENDTIME (30 days at most) -> DRIVELLOGS of the trips begun then, totals. */
    static Reply trips(Req req, State s) {
        Device d = callerDevice(req, s);
        if (d == null) return noDevice(req, s);
        Reply bad = badRange(req, TRIPS_MAX_DAYS);
        if (bad != null) return bad;
        double price = fuelPrice(s, req);
        JsonArray a = new JsonArray();
        double km = 0, fuel = 0, sec = 0, top = 0;
        int idle = 0, acc = 0, dec = 0;
        for (Trip t : d.trips) {
            if (t.departure.compareTo(req.str("STARTTIME")) < 0 || t.departure.compareTo(req.str("ENDTIME")) > 0) continue;
            a.add(tripJson(t, price));
            km += t.mileage;
            fuel += t.fuel;
            sec += t.seconds();
            top = Math.max(top, t.topSpeed);
            idle += t.idleSeconds;
            acc += t.hardAcc;
            dec += t.rapidDec;
        }
        return ok().put("COUNT", String.valueOf(a.size())).put("DRIVELLOGS", a)
                .put("TOTALTRAVELTIME", num(sec)).put("TOTALMILEAGE", num(km)).put("FUELCONSUMPTION", num(fuel))
                .put("FUELCOSTS", num(fuel * price)).put("HUNDREDKILOMETERS", num(km == 0 ? 0 : fuel / km * 100))
                .put("AVERAGESPEED", num(sec == 0 ? 0 : km / sec * 3600)).put("TOPSPEED", num(top))
                .put("MAXIMUMSPEED", num(top)).put("IDLELONG", String.valueOf(idle))
                .put("HARDACCELERATIONTIMES", String.valueOf(acc)).put("RAPIDDECELERATIONTIMES", String.valueOf(dec));
    }

    /** 82: USER, IDARRAY (JSON array of trip ids); all must be the caller's. */
    static Reply deleteTrips(Req req, State s) {
        Device d = callerDevice(req, s);
        if (d == null) return noDevice(req, s);
        List<String> ids = idArray(req);
        if (ids == null || ids.isEmpty()) return fail("9998", "请求参数不对");
        for (String id : ids) {
            boolean found = false;
            for (Trip t : d.trips) found |= t.id.equals(id);
            if (!found) return fail("1305", "行程不存在: " + id);
        }
        d.trips.removeIf(t -> ids.contains(t.id));
        return ok();
    }

    /** 80: USER, COUNT, TIMES [{STARTTIME, ENDTIME}] -> LIST of tracks with their GPSDATA points. */
    static Reply tripPoints(Req req, State s) {
        Device d = callerDevice(req, s);
        if (d == null) return noDevice(req, s);
        JsonArray times;
        try {
            times = new JsonParser().parse(req.str("TIMES")).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail("9998", "请求参数不对");
        }
        if (times.size() == 0 || times.size() > 10 || times.size() != req.intParam("COUNT", -1)) {
            return fail("9998", "请求参数不对");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : times) {
            JsonObject o = e.getAsJsonObject();
            String a = o.get("STARTTIME").getAsString(), b = o.get("ENDTIME").getAsString();
            Trip trip = null;
            for (Trip t : d.trips) if (t.departure.equals(a) && t.arrival.equals(b)) trip = t;
            if (trip == null) return fail("1305", "行程不存在: " + a);
            JsonArray pts = new JsonArray();
            for (Point p : trip.points) {
                pts.add(Reply.obj("STATUS", "1", "SPEED", p.speed, "LONGITUDE", p.longitude, "LATITUDE", p.latitude,
                        "TIME", p.time, "OILCONSUM", num(p.fuel)));
            }
            double sec = trip.seconds();
            list.add(Reply.obj("IDLELONG", trip.idleSeconds, "MAXIMUMSPEED", (int) trip.topSpeed,
                    "AVERAGESPEED", round(sec == 0 ? 0 : trip.mileage / sec * 3600, 2), "TOPSPEED", trip.topSpeed,
                    "HARDACCELERATION", trip.hardAcc, "RAPIDDECELERATION", trip.rapidDec, "GPSDATA", pts));
        }
        return ok().put("LIST", list);
    }

    // ---------------- live monitor ----------------

    /** 23: USER -> the last reading (STATUS "0" engine running, "1" off) and the last trip. */
    static Reply monitor(Req req, State s) {
        Device d = callerDevice(req, s);
        if (d == null) return noDevice(req, s);
        if (d.readings.isEmpty()) return fail("1306", "设备暂无数据");
        Reading r = d.readings.get(d.readings.size() - 1);
        Reply reply = ok().put("SPEED", num(r.speed)).put("STATUS", "offline".equals(d.ignition) || "off".equals(d.ignition) ? "1" : "0")
                .put("TIME", r.time).put("VOLTAGE", num(r.voltage)).put("TEMPERATURE", num(r.temperature))
                .put("RPM", num(r.rpm)).put("OIL", num(r.fuelLeft)).put("MILEAGE", num(r.odometer))
                .put("LONGITUDE", String.valueOf(r.longitude)).put("LATITUDE", String.valueOf(r.latitude));
        if (!d.trips.isEmpty()) {
            Trip t = d.trips.get(d.trips.size() - 1);
            double sec = t.seconds();
            reply.put("DEPARTURETIME", t.departure).put("LASTKM", num(t.mileage))
                    .put("OIL100KM", num(t.mileage == 0 ? 0 : t.fuel / t.mileage * 100))
                    .put("OILREALTIME", num(t.fuel)).put("TOPSPEED", num(sec == 0 ? 0 : t.mileage / sec * 3600))
                    .put("MAXIMUMSPEED", num(t.topSpeed)).put("IDLELONG", String.valueOf(t.idleSeconds))
                    .put("HARDACCELERATIONTIMES", String.valueOf(t.hardAcc))
                    .put("RAPIDDECELERATIONTIMES", String.valueOf(t.rapidDec));
        }
        return reply;
    }

    // ---------------- acceleration tests ----------------

    /** 75: USER, PARAM (the target speed, e.g. 100 for 0-100 km/h). */
    static Reply requestSpeedTest(Req req, State s) {
        Device d = callerDevice(req, s);
        if (d == null) return noDevice(req, s);
        int param = req.intParam("PARAM", -1);
        if (param < 20 || param > 200) return fail("9998", "请求参数不对");
        if (d.running != null && !d.running.done) return fail("1301", "设备正在检测中");
        SpeedTest t = new SpeedTest();
        t.param = param;
        t.startedAt = s.now();
        t.time = format(s.now());
        d.speedTest = t;
        return ok();
    }

    /**
     * 81: USER -> STATE 0 waiting for the device, 1 ready (the car may start), 2 done (ID, PARAM,
     * TIME, USEDTIME (tenths of a second), SPEEDS, SPEEDCOUNT, RANKING = the share of stored tests of the same
     * target it beats, e.g. "80%"), 3 not started in time, 8 engine off, 9 driving.
     */
    static Reply speedTestState(Req req, State s) {
        Device d = callerDevice(req, s);
        if (d == null) return noDevice(req, s);
        SpeedTest t = d.speedTest;
        if (t == null) return fail("1307", "没有加速测试");
        if (t.state == 2) return testJson(ok().put("STATE", 2), t);
        switch (d.ignition) {
            case "offline":
                if (s.now() - t.startedAt > COMMAND_TIMEOUT_MS) {
                    d.speedTest = null;
                    return ok().put("STATE", 3);
                }
                return ok().put("STATE", 0);
            case "off":
                d.speedTest = null;
                return ok().put("STATE", 8);
            case "driving":
                if (t.speeds.isEmpty()) {
                    d.speedTest = null;
                    return ok().put("STATE", 9);
                }
                break;
            default:
                break;
        }
        int reached = -1;
        for (int i = 0; i < t.speeds.size(); i++) {
            if (t.speeds.get(i) >= t.param) {
                reached = i;
                break;
            }
        }
        if (reached < 0) return ok().put("STATE", 1);
        t.speeds = new ArrayList<>(t.speeds.subList(0, reached + 1));
        t.usedTime = reached * 5; // tenths of a second, as the app reads USEDTIME
        t.state = 2;
        t.id = String.valueOf(s.nextId("carlink.speedtests"));
        int slower = 0, same = 0;
        Map<String, Device> all = DEVICES.get(s);
        for (Device other : all.values()) {
            for (SpeedTest o : other.tests) {
                if (o.param != t.param) continue;
                same++;
                if (o.usedTime > t.usedTime) slower++;
            }
        }
        t.ranking = same == 0 ? "100%" : (slower * 100 / same) + "%";
        d.tests.add(0, t);
        return testJson(ok().put("STATE", 2), t);
    }

    private static Reply testJson(Reply r, SpeedTest t) {
        JsonArray a = new JsonArray();
        for (double v : t.speeds) a.add(Reply.obj("SPEED", v));
        return r.put("ID", t.id).put("PARAM", t.param).put("TIME", t.time).put("USEDTIME", t.usedTime)
                .put("SPEEDCOUNT", t.speeds.size()).put("SPEEDS", a).put("RANKING", t.ranking);
    }

    /** 76: USER, ID (start index), COUNT -> RESULTS [{ID, TIME, PARAM, USEDTIME}] newest first, COUNT. */
    static Reply speedTestRecords(Req req, State s) {
        Device d = callerDevice(req, s);
        if (d == null) return noDevice(req, s);
        int start = Math.max(0, req.intParam("ID", 0));
        int count = req.intParam("COUNT", 10);
        JsonArray a = new JsonArray();
        for (SpeedTest t : d.tests.subList(Math.min(start, d.tests.size()), Math.min(start + Math.max(0, count), d.tests.size()))) {
            a.add(Reply.obj("ID", t.id, "PARAM", t.param, "TIME", t.time, "USEDTIME", t.usedTime, "RANKING", t.ranking));
        }
        return ok().put("COUNT", d.tests.size()).put("RESULTS", a);
    }

    /** 78: USER, ID -> RESULTS: the test's speeds every 0.5 s, COUNT. */
    static Reply speedTestDetail(Req req, State s) {
        Device d = callerDevice(req, s);
        if (d == null) return noDevice(req, s);
        for (SpeedTest t : d.tests) {
            if (!t.id.equals(req.str("ID"))) continue;
            JsonArray a = new JsonArray();
            for (double v : t.speeds) a.add(Reply.obj("SPEED", v));
            return ok().put("COUNT", a.size()).put("RESULTS", a);
        }
        return fail("1307", "记录不存在");
    }

    /** 84: USER, IDARRAY. */
    static Reply deleteSpeedTests(Req req, State s) {
        Device d = callerDevice(req, s);
        if (d == null) return noDevice(req, s);
        List<String> ids = idArray(req);
        if (ids == null || ids.isEmpty()) return fail("9998", "请求参数不对");
        d.tests.removeIf(t -> ids.contains(t.id));
        return ok();
    }
}
