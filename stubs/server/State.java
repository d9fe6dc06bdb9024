// Stand-in for the app's backend server (which can't be had): the server's state, held in memory.
package server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Users, devices, tokens, SMS codes, vehicles and the tables later families keep (bids, quotes,
 * orders, messages, addresses ...), all in memory. Filled from seed.json at start.
 * Handlers run one at a time under this object's lock (see Dispatcher).
 */
public class State {

    public static final long SMS_CODE_LIFETIME_MS = 5 * 60 * 1000L;
    public static final long TOKEN_LIFETIME_MS = 7 * 24 * 3600 * 1000L;
    public static final long VERIFIED_LIFETIME_MS = 10 * 60 * 1000L;

    // ---------------- entities ----------------

    public static class User {
        public String name;           // the account id the app sends as USER / username / userName
        public String nickname = "";
        public String realName = "";
        public String phone = "";
        public String gender = "1";   // "1" male, "0" female
        public String address = "";
        public String avatar = "";
        public String passwordHash;   // MD5 hex (32 or 16 digits); null = no password set yet
        public boolean legacy;        // an old account not yet bound to a phone passport
        public String sn = "";        // bound CLY OBD device
        public String deviceId = "";  // the phone the account last signed in on
        public String autoBidding = "0";
        public int diagnoseDays = 7;
        public long addTime;
        public final List<Vehicle> vehicles = new ArrayList<>();
        public final List<OilPrice> oil = new ArrayList<>();
        public Clock clock;
    }

    public static class Vehicle {
        public int id;
        public String vehicleName = "";
        public String vehicleNum = "";   // car-model number
        public String plateNum = "";
        public String frameNumber = "";  // VIN
        public String engineNumber = "";
        public String sn = "";
        public String mileage = "0";
        public String buyingTime = "";
        public String image;
        public String realName = "";
        public int isDefault;
    }

    public static class Device {
        public String sn;
        public String pin;         // the device check code printed on it
        public String owner;       // user name, null when free
        public double latitude, longitude;
    }

    public static class OilPrice {
        public String time;
        public double price;

        public OilPrice(String time, double price) {
            this.time = time;
            this.price = price;
        }
    }

    /** Maintenance clock of one user. */
    public static class Clock {
        public long lastTime;        // ms of the last maintenance
        public int lastMileage;
        public int intervalMileage = 5000;
        public int intervalDays = 180;
    }

    public static class SmsCode {
        public String phone, code, type;
        public long sentAt;
        public boolean used;
    }

    public static class Token {
        public String token, user, deviceId;
        public long expires;
    }

    // ---------------- data ----------------

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Device> devices = new LinkedHashMap<>();
    public final Map<String, Token> tokens = new LinkedHashMap<>();
    /** The last code sent to each phone. */
    public final Map<String, SmsCode> smsCodes = new LinkedHashMap<>();
    /** Phones whose code was checked (SERVICE 62/104), with the time of the check. */
    public final Map<String, Long> verifiedPhones = new LinkedHashMap<>();
    public final List<JsonObject> adverts = new ArrayList<>();
    public final List<JsonObject> releases = new ArrayList<>();
    public final List<OilPrice> defaultOil = new ArrayList<>();
    /** Rows of the families still to come: "bids", "quotes", "orders", "messages", "addresses" ... */
    public final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, Integer> counters = new LinkedHashMap<>();
    /** The whole seed file, for catalogues (shops, technicians, insuranceCompanies, carBrands, projects). */
    public JsonObject seed = new JsonObject();
    /** SERVICE 105/106 without a user: the last days value set. */
    public int diagnoseDaysDefault = 7;
    /** Minimum spacing of two SMS codes to one phone (SERVICE 96/70/61). */
    public long smsIntervalMs = 60 * 1000L;
    /** Added to the wall clock, so a test can let codes and tokens expire. */
    public long timeOffsetMs;

    private final SecureRandom random = new SecureRandom();
    private final List<String> log = new ArrayList<>();

    // ---------------- time, ids ----------------

    public long now() {
        return System.currentTimeMillis() + timeOffsetMs;
    }

    public synchronized void advanceTime(long ms) {
        timeOffsetMs += ms;
    }

    public synchronized int nextId(String table) {
        Integer n = counters.get(table);
        int next = n == null ? 1 : n + 1;
        counters.put(table, next);
        return next;
    }

    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> t = tables.get(name);
        if (t == null) {
            t = new ArrayList<>();
            tables.put(name, t);
        }
        return t;
    }

    /** A catalogue array of the seed file ("shops", "carBrands" ...), empty when absent. */
    public JsonArray seedArray(String name) {
        JsonElement e = seed.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    public String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    public String randomHex(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(Integer.toHexString(random.nextInt(16)));
        return sb.toString();
    }

    // ---------------- users ----------------

    public synchronized User user(String name) {
        return name == null ? null : users.get(name.trim());
    }

    /** The passport account of the phone (old accounts that carry it but are not linked don't count). */
    public synchronized User userByPhone(String phone) {
        if (phone == null || phone.trim().isEmpty()) return null;
        for (User u : users.values()) {
            if (phone.trim().equals(u.phone) && !u.legacy) return u;
        }
        return null;
    }

    /** The names of the old accounts that carry the phone and are not linked yet. */
    public synchronized List<String> oldAccountsByPhone(String phone) {
        List<String> out = new ArrayList<>();
        for (User u : users.values()) {
            if (u.legacy && !u.phone.isEmpty() && u.phone.equals(phone)) out.add(u.name);
        }
        return out;
    }

    /** By account name, else by phone. */
    public synchronized User userByNameOrPhone(String s) {
        User u = user(s);
        return u != null ? u : userByPhone(s);
    }

    public synchronized User newPhoneUser(String phone) {
        User u = new User();
        u.name = phone;
        u.phone = phone;
        u.nickname = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
        u.addTime = now();
        users.put(u.name, u);
        return u;
    }

    public static boolean isMobile(String s) {
        return s != null && s.trim().matches("1[3-9][0-9]{9}");
    }

    public synchronized Vehicle defaultVehicle(User u) {
        if (u == null || u.vehicles.isEmpty()) return null;
        for (Vehicle v : u.vehicles) {
            if (v.isDefault == 1) return v;
        }
        return u.vehicles.get(0);
    }

    // ---------------- tokens ----------------

    public synchronized Token issueToken(User u, String deviceId) {
        Token t = new Token();
        t.token = randomHex(32);
        t.user = u.name;
        t.deviceId = deviceId == null ? "" : deviceId;
        t.expires = now() + TOKEN_LIFETIME_MS;
        tokens.put(t.token, t);
        u.deviceId = t.deviceId;
        return t;
    }

    /** The live token, or null when unknown or expired. */
    public synchronized Token token(String token) {
        if (token == null) return null;
        Token t = tokens.get(token.trim());
        if (t == null || t.expires < now()) return null;
        return t;
    }

    /**
     * Why a token can't be accepted: "1111" unknown or expired, "2222" its account has since
     * signed in on another device; null when it is live.
     */
    public synchronized String tokenRefusal(String token) {
        Token t = token(token);
        User u = t == null ? null : user(t.user);
        if (u == null) return "1111";
        if (!t.deviceId.isEmpty() && !u.deviceId.isEmpty() && !t.deviceId.equals(u.deviceId)) return "2222";
        return null;
    }

    /** The user of a live token, or null. */
    public synchronized User userOfToken(String token) {
        Token t = token(token);
        return t == null ? null : user(t.user);
    }

    // ---------------- SMS codes ----------------

    /** Test access: the last code sent to this phone (null when none). */
    public synchronized String lastSmsCode(String phone) {
        SmsCode c = smsCodes.get(phone == null ? null : phone.trim());
        return c == null ? null : c.code;
    }

    /** Sends (records) a new code; null when the last one to this phone is too recent. */
    public synchronized SmsCode sendSmsCode(String phone, String type) {
        SmsCode last = smsCodes.get(phone);
        if (last != null && !last.used && now() - last.sentAt < smsIntervalMs) return null;
        SmsCode c = new SmsCode();
        c.phone = phone;
        c.type = type == null ? "" : type;
        c.code = randomDigits(6);
        c.sentAt = now();
        smsCodes.put(phone, c);
        log("sms to " + phone + " [" + c.type + "]: " + c.code);
        return c;
    }

    /** Result of checking a code: "ok", "none" (no live code: expired or never sent) or "wrong". */
    public synchronized String checkSmsCode(String phone, String code, boolean consume) {
        SmsCode c = smsCodes.get(phone == null ? null : phone.trim());
        if (c == null || c.used || now() - c.sentAt > SMS_CODE_LIFETIME_MS) return "none";
        if (code == null || !c.code.equals(code.trim())) return "wrong";
        if (consume) c.used = true;
        return "ok";
    }

    public synchronized void markVerified(String phone) {
        verifiedPhones.put(phone, now());
    }

    public synchronized boolean isVerified(String phone) {
        Long t = verifiedPhones.get(phone);
        return t != null && now() - t <= VERIFIED_LIFETIME_MS;
    }

    // ---------------- log ----------------

    public synchronized void log(String line) {
        log.add(line);
        if (log.size() > 500) log.remove(0);
        if (Boolean.getBoolean("server.verbose")) System.out.println("[server] " + line);
    }

    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    // ---------------- seed ----------------

    /**
     * Reads the seed: system property "server.seed" (a file), else the class-path resource
     * /server/seed.json, else stubs/server/seed.json under the working directory.
     */
    public static State fromSeed() {
        State s = new State();
        JsonObject seed = null;
        try {
            String prop = System.getProperty("server.seed");
            if (prop != null && new File(prop).isFile()) {
                seed = parse(new FileInputStream(prop));
            } else {
                InputStream in = State.class.getResourceAsStream("/server/seed.json");
                if (in != null) {
                    seed = parse(in);
                } else if (new File("stubs/server/seed.json").isFile()) {
                    seed = parse(new FileInputStream("stubs/server/seed.json"));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed.json unreadable", e);
        }
        if (seed == null) throw new IllegalStateException("seed.json not found (set -Dserver.seed=FILE)");
        s.load(seed);
        return s;
    }

    private static JsonObject parse(InputStream in) throws IOException {
        try (Reader r = new InputStreamReader(in, Charset.forName("UTF-8"))) {
            return new JsonParser().parse(r).getAsJsonObject();
        }
    }

    private static String str(JsonObject o, String k, String dflt) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? dflt : e.getAsString();
    }

    private static int num(JsonObject o, String k, int dflt) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? dflt : e.getAsInt();
    }

    public static long parseDay(String day) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            return f.parse(day).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("bad day: " + day);
        }
    }

    public String day(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date(ms));
    }

    synchronized void load(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seedArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.name = str(o, "name", null);
            u.nickname = str(o, "nickname", u.name);
            u.realName = str(o, "realName", "");
            u.phone = str(o, "phone", "");
            u.gender = str(o, "gender", "1");
            u.address = str(o, "address", "");
            u.avatar = str(o, "avatar", "");
            String pwd = str(o, "password", null);
            u.passwordHash = pwd == null ? null : Secrets.md5(pwd);
            u.legacy = o.has("legacy") && o.get("legacy").getAsBoolean();
            u.autoBidding = str(o, "autoBidding", "0");
            u.diagnoseDays = num(o, "diagnoseDays", 7);
            u.addTime = o.has("addTime") ? parseDay(str(o, "addTime", "")) : now();
            users.put(u.name, u);
        }
        for (JsonElement e : seedArray("devices")) {
            JsonObject o = e.getAsJsonObject();
            Device d = new Device();
            d.sn = str(o, "sn", null);
            d.pin = str(o, "pin", "");
            d.owner = str(o, "owner", null);
            d.latitude = o.has("latitude") ? o.get("latitude").getAsDouble() : 0;
            d.longitude = o.has("longitude") ? o.get("longitude").getAsDouble() : 0;
            devices.put(d.sn, d);
            User u = user(d.owner);
            if (u != null) u.sn = d.sn;
        }
        for (JsonElement e : seedArray("vehicles")) {
            JsonObject o = e.getAsJsonObject();
            User u = user(str(o, "owner", null));
            if (u == null) continue;
            Vehicle v = new Vehicle();
            v.id = nextId("vehicles");
            v.vehicleName = str(o, "vehicleName", "");
            v.vehicleNum = str(o, "vehicleNum", "");
            v.plateNum = str(o, "plateNum", "");
            v.frameNumber = str(o, "frameNumber", "");
            v.engineNumber = str(o, "engineNumber", "");
            v.sn = str(o, "sn", "");
            v.mileage = str(o, "mileage", "0");
            v.buyingTime = str(o, "buyingTime", "");
            v.image = str(o, "image", null);
            v.realName = str(o, "realName", u.realName);
            v.isDefault = num(o, "isDefault", 0);
            u.vehicles.add(v);
        }
        for (JsonElement e : seedArray("clocks")) {
            JsonObject o = e.getAsJsonObject();
            User u = user(str(o, "owner", null));
            if (u == null) continue;
            Clock c = new Clock();
            c.lastTime = parseDay(str(o, "lastTime", "2026-01-01"));
            c.lastMileage = num(o, "lastMileage", 0);
            c.intervalMileage = num(o, "intervalMileage", 5000);
            c.intervalDays = num(o, "intervalDays", 180);
            u.clock = c;
        }
        for (JsonElement e : seedArray("oilPrices")) {
            JsonObject o = e.getAsJsonObject();
            defaultOil.add(new OilPrice(str(o, "TIME", ""), o.get("PRICE").getAsDouble()));
        }
        for (JsonElement e : seedArray("adverts")) adverts.add(e.getAsJsonObject());
        for (JsonElement e : seedArray("releases")) releases.add(e.getAsJsonObject());
    }
}
