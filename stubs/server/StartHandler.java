// Stand-in for the app's backend server (which can't be had): the methods of the program's start and main screen.
package server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import server.State.User;

/**
 * The methods of the program's start and main screen.
 *
 * ims gateway: ims.bid.clock.maintainClockProgram (the maintenance items, seed-start.json
 * "maintainPrograms"), ims.bid.clock.maintainRecord (a user's care records, newest first, paged),
 * ims.bid.clock.addMaintainRecord | maintainRecordUpdate | maintainRecordDelete,
 * ims.bid.certified.getNearbyCertifiedBusiness (the certified seed shops near a position).
 * Records are kept in State.table("maintainRecords"), each with its owner.
 */
public final class StartHandler {
    private StartHandler() {
    }

    public static void register(Dispatcher d) {
        String f = Dispatcher.IMS;
        d.register(f, "ims.bid.clock.maintainClockProgram", StartHandler::programs);
        d.register(f, "ims.bid.clock.maintainRecord", StartHandler::records);
        d.register(f, "ims.bid.clock.addMaintainRecord", StartHandler::addRecord);
        d.register(f, "ims.bid.clock.maintainRecordUpdate", StartHandler::updateRecord);
        d.register(f, "ims.bid.clock.maintainRecordDelete", StartHandler::deleteRecord);
        d.register(f, "ims.bid.certified.getNearbyCertifiedBusiness", StartHandler::nearbyCertified);
    }

    /** How far (km) a certified shop may be from the position to count as nearby. */
    static final double NEARBY_KM = 20;

    /**
     * city (optional), latitude, longitude -> data [{image, shopKey "businessId", shopValue (the
     * shop's businessId), jumpTemp 3 (the mall at that shop)}] of the certified (gold) seed shops
     * of that city within NEARBY_KM, nearest first; 24001 when none (or no position).
     */
    static Reply nearbyCertified(Req req, State s) {
        String city = ImsHandler.cityKey(req.get("city"));
        String gps = req.str("longitude") + "," + req.str("latitude");
        List<JsonObject> near = new ArrayList<>();
        for (JsonElement e : s.seedArray("shops")) {
            JsonObject shop = e.getAsJsonObject();
            if (!(shop.has("gold") && shop.get("gold").getAsBoolean())) continue;
            if (!city.isEmpty() && !ImsHandler.cityKey(shop.get("city").getAsString()).equals(city)) continue;
            String km = InsuranceHandler.distance(shop, gps);
            if (km.isEmpty() || Double.parseDouble(km) > NEARBY_KM) continue;
            near.add(shop);
        }
        near.sort((a, b) -> Double.compare(Double.parseDouble(InsuranceHandler.distance(a, gps)),
                Double.parseDouble(InsuranceHandler.distance(b, gps))));
        if (near.isEmpty()) return Reply.imsFail(Reply.IMS_NO_DATA, "附近暂无认证商家");
        JsonArray data = new JsonArray();
        for (JsonObject shop : near) {
            JsonObject o = new JsonObject();
            o.addProperty("image", ImageHandler.serve(shop.has("image") ? shop.get("image").getAsString() : ""));
            o.addProperty("shopKey", "businessId");
            o.addProperty("shopValue", shop.get("businessId").getAsString());
            o.addProperty("jumpTemp", 3);
            data.add(o);
        }
        return Reply.imsOk().data(data);
    }

    private static JsonObject seed;

    static synchronized JsonObject seed() {
        if (seed != null) return seed;
        try {
            InputStream in = StartHandler.class.getResourceAsStream("/server/seed-start.json");
            if (in == null && new File("stubs/server/seed-start.json").isFile()) {
                in = new FileInputStream("stubs/server/seed-start.json");
            }
            seed = in == null ? new JsonObject()
                    : new JsonParser().parse(new InputStreamReader(in, Charset.forName("UTF-8"))).getAsJsonObject();
            if (in != null) in.close();
        } catch (IOException e) {
            throw new IllegalStateException("seed-start.json unreadable", e);
        }
        return seed;
    }

    static JsonArray programList() {
        JsonElement e = seed().get("maintainPrograms");
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** -> data: [{id, program, conflict}]. */
    static Reply programs(Req req, State s) {
        return Reply.imsOk().data(programList());
    }

    /** username, page, pageSize -> data: one page of the user's records, newest first. */
    static Reply records(Req req, State s) {
        User u = ImsHandler.caller(req, s);
        if (u == null) return ImsHandler.noUser(req);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject r : s.table("maintainRecords")) {
            if (u.name.equals(r.get("owner").getAsString())) mine.add(r);
        }
        mine.sort((a, b) -> {
            int c = Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong());
            return c != 0 ? c : Integer.compare(b.get("id").getAsInt(), a.get("id").getAsInt());
        });
        JsonArray data = new JsonArray();
        for (JsonObject r : ImsHandler.page(req, mine)) {
            JsonObject o = r.deepCopy();
            o.remove("owner");
            data.add(o);
        }
        return Reply.imsOk().data(data);
    }

    /** username, mileage, time (y-M-d), maintainStore, spend, program ("1,2,") -> a new record. */
    static Reply addRecord(Req req, State s) {
        User u = ImsHandler.caller(req, s);
        if (u == null) return ImsHandler.noUser(req);
        JsonObject r = new JsonObject();
        Reply bad = fill(req, r);
        if (bad != null) return bad;
        r.addProperty("id", s.nextId("maintainRecords"));
        r.addProperty("owner", u.name);
        s.table("maintainRecords").add(r);
        return Reply.imsOk();
    }

    /** username, id and the fields of add -> that record of the user changed. */
    static Reply updateRecord(Req req, State s) {
        User u = ImsHandler.caller(req, s);
        if (u == null) return ImsHandler.noUser(req);
        JsonObject r = find(req, s, u);
        if (r == null) return Reply.imsFail(Reply.IMS_NOT_FOUND, "保养记录不存在");
        JsonObject changed = r.deepCopy();
        Reply bad = fill(req, changed);
        if (bad != null) return bad;
        for (String k : changed.keySet()) r.add(k, changed.get(k));
        return Reply.imsOk();
    }

    /** username, id -> that record of the user removed. */
    static Reply deleteRecord(Req req, State s) {
        User u = ImsHandler.caller(req, s);
        if (u == null) return ImsHandler.noUser(req);
        JsonObject r = find(req, s, u);
        if (r == null) return Reply.imsFail(Reply.IMS_NOT_FOUND, "保养记录不存在");
        s.table("maintainRecords").remove(r);
        return Reply.imsOk();
    }

    static JsonObject find(Req req, State s, User u) {
        String id = req.str("id");
        for (Iterator<JsonObject> it = s.table("maintainRecords").iterator(); it.hasNext(); ) {
            JsonObject r = it.next();
            if (r.get("id").getAsString().equals(id) && u.name.equals(r.get("owner").getAsString())) return r;
        }
        return null;
    }

    /** Checks and copies mileage, time, maintainStore, spend, program into r; a reply on error. */
    static Reply fill(Req req, JsonObject r) {
        for (String k : new String[]{"mileage", "time", "maintainStore", "spend", "program"}) {
            if (req.str(k).trim().isEmpty()) return Reply.imsFail(Reply.IMS_MISSING_PARAM, "缺少参数: " + k);
        }
        int mileage, spend;
        try {
            mileage = Integer.parseInt(req.str("mileage").trim());
            spend = Integer.parseInt(req.str("spend").trim());
        } catch (NumberFormatException e) {
            return Reply.imsFail(Reply.IMS_FAIL, "里程或费用格式错误");
        }
        if (mileage < 0 || spend < 0) return Reply.imsFail(Reply.IMS_FAIL, "里程或费用格式错误");
        long time;
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d");
            f.setLenient(false);
            time = f.parse(req.str("time").trim()).getTime();
        } catch (ParseException e) {
            return Reply.imsFail(Reply.IMS_FAIL, "日期格式错误");
        }
        JsonArray items = new JsonArray();
        for (String id : req.str("program").split(",")) {
            if (id.trim().isEmpty()) continue;
            JsonObject p = null;
            for (JsonElement e : programList()) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id.trim())) p = e.getAsJsonObject();
            }
            if (p == null) return Reply.imsFail(Reply.IMS_NOT_FOUND, "保养项目不存在: " + id.trim());
            items.add(p.deepCopy());
        }
        if (items.size() == 0) return Reply.imsFail(Reply.IMS_MISSING_PARAM, "缺少参数: program");
        r.addProperty("mileage", String.valueOf(mileage));
        r.addProperty("time", time);
        r.addProperty("maintainStore", req.str("maintainStore").trim());
        r.addProperty("spend", String.valueOf(spend));
        r.add("program", items);
        return null;
    }
}
