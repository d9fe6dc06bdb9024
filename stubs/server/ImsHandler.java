// Stand-in for the app's backend server (which can't be had): the ims gateway's method=ims.* calls.
package server;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.State.Clock;
import server.State.User;
import server.State.Vehicle;

/**
 * The ims gateway (http://api-bid.* / api-online-test.* / api-test.* ... /v1/): form posts or GET
 * queries with method=ims.*, camel-case fields (username / userName, page, pageSize).
 * Replies: {"result_code":"10000","message":"成功", "data":...} or the reply bean's own fields.
 * Errors: 10002 missing field, 10003 unknown method, 10004 unknown user, 10005 not found,
 * 24001 no data.
 */
public final class ImsHandler {
    private ImsHandler() {
    }

    public static void register(Dispatcher d) {
        String f = Dispatcher.IMS;
        d.register(f, "ims.bid.certified.getStartPageAdvertisement", ImsHandler::startPageAdvertisement);
        d.register(f, "ims.bid.client.checkUpdate", ImsHandler::checkUpdate);
        d.register(f, "ims.bid.clock.maintainClockInfo", ImsHandler::maintainClockInfo);
        d.register(f, "ims.bid.user.autoBidding", ImsHandler::autoBidding);
        d.register(f, "ims.bid.user.pullAutoBidding", ImsHandler::pullAutoBidding);
        d.register(f, "ims.bid.passport.vehicle.list", ImsHandler::passportVehicleList);
        d.register(f, "ims.bid.upkeep.vehicle.list", ImsHandler::upkeepVehicle);
    }

    static Reply ok() {
        return Reply.imsOk();
    }

    static Reply fail(String code, String message) {
        return Reply.imsFail(code, message);
    }

    /** The account named by username / userName (else by ACCESSTOKEN); null when unknown. */
    static User caller(Req req, State s) {
        String name = req.first("username", "userName", "userNmae", "user");
        if (name != null && !name.trim().isEmpty()) return s.user(name);
        if (req.has("ACCESSTOKEN")) return s.userOfToken(req.str("ACCESSTOKEN"));
        return null;
    }

    static Reply noUser(Req req) {
        if (req.first("username", "userName") == null && !req.has("ACCESSTOKEN")) {
            return fail(Reply.IMS_MISSING_PARAM, "缺少参数: username");
        }
        return fail(Reply.IMS_NO_USER, "用户不存在");
    }

    /**
     * One page of a list: page from 1, pageSize default 10. Lists use this so that paging is
     * computed the same way everywhere.
     */
    public static <T> List<T> page(Req req, List<T> all) {
        int page = Math.max(1, req.intParam("page", 1));
        int size = req.intParam("pageSize", 10);
        if (size <= 0) size = 10;
        int from = (page - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    // ---------------- start ----------------

    /** The city name without its trailing 市, for comparing cities. */
    static String cityKey(String city) {
        String c = city == null ? "" : city.trim();
        return c.endsWith("市") ? c.substring(0, c.length() - 1) : c;
    }

    /**
     * city, latitude, longitude -> data [{id, title, imageUrl, link, city}] of the adverts for
     * that city (an advert with no city shows everywhere), in their order.
     */
    static Reply startPageAdvertisement(Req req, State s) {
        String city = cityKey(req.get("city"));
        JsonArray data = new JsonArray();
        for (JsonObject ad : s.adverts) {
            String adCity = ad.has("city") ? cityKey(ad.get("city").getAsString()) : "";
            if (adCity.isEmpty() || adCity.equals(city)) {
                JsonObject o = ad.deepCopy();
                o.remove("city");
                ImageHandler.serve(o.get("imageUrl").getAsString());
                data.add(o);
            }
        }
        return ok().data(data);
    }

    /**
     * clientNumber -> data {version "Vx.y.z", description, path, isUpdate (2 = forced), fileSize,
     * releaseTime (ms)} of the latest release of that client; 24001 when it has none.
     */
    static Reply checkUpdate(Req req, State s) {
        String client = req.str("clientNumber");
        if (client.isEmpty()) return fail(Reply.IMS_MISSING_PARAM, "缺少参数: clientNumber");
        JsonObject latest = null;
        long latestTime = Long.MIN_VALUE;
        for (JsonObject r : s.releases) {
            if (!client.equals(r.get("clientNumber").getAsString())) continue;
            long t = State.parseDay(r.get("releaseTime").getAsString());
            if (t > latestTime) {
                latestTime = t;
                latest = r;
            }
        }
        if (latest == null) return fail(Reply.IMS_NO_DATA, "暂无更新");
        JsonObject data = latest.deepCopy();
        data.remove("clientNumber");
        data.addProperty("releaseTime", latestTime);
        return ok().data(data);
    }

    /**
     * username -> data {alarmStatus, currentMileage, lastMileage, lastTime (ms), nextMileage,
     * nextTime (ms), gapMileage (km left), gapTime (days left)} from the user's clock and the
     * mileage of the default vehicle.
     */
    static Reply maintainClockInfo(Req req, State s) {
        User u = caller(req, s);
        if (u == null) return noUser(req);
        Vehicle v = s.defaultVehicle(u);
        int current = 0;
        if (v != null) {
            try {
                current = (int) Double.parseDouble(v.mileage);
            } catch (NumberFormatException ignored) {
                current = 0;
            }
        }
        Clock c = u.clock;
        JsonObject data = new JsonObject();
        data.addProperty("currentMileage", current);
        if (c == null) {
            data.addProperty("alarmStatus", 0);
            data.addProperty("lastMileage", 0);
            data.addProperty("lastTime", 0);
            data.addProperty("nextMileage", 0);
            data.addProperty("nextTime", 0);
            data.addProperty("gapMileage", 0);
            data.addProperty("gapTime", 0);
            return ok().data(data);
        }
        int nextMileage = c.lastMileage + c.intervalMileage;
        long nextTime = c.lastTime + c.intervalDays * 24L * 3600 * 1000;
        int gapMileage = nextMileage - current;
        int gapTime = (int) Math.floor((nextTime - s.now()) / (24.0 * 3600 * 1000));
        data.addProperty("alarmStatus", gapMileage <= 1000 || gapTime <= 30 ? 1 : 0);
        data.addProperty("lastMileage", c.lastMileage);
        data.addProperty("lastTime", c.lastTime);
        data.addProperty("nextMileage", nextMileage);
        data.addProperty("nextTime", nextTime);
        data.addProperty("gapMileage", gapMileage);
        data.addProperty("gapTime", gapTime);
        return ok().data(data);
    }

    // ---------------- user settings ----------------

    /** userName -> setting ("1" on, "0" off). */
    static Reply autoBidding(Req req, State s) {
        User u = caller(req, s);
        if (u == null) return noUser(req);
        return ok().put("setting", u.autoBidding);
    }

    /** userName, autoBidding ("1"/"0"). */
    static Reply pullAutoBidding(Req req, State s) {
        User u = caller(req, s);
        if (u == null) return noUser(req);
        String v = req.str("autoBidding");
        if (!"0".equals(v) && !"1".equals(v)) return fail(Reply.IMS_MISSING_PARAM, "参数错误: autoBidding");
        u.autoBidding = v;
        return ok().put("setting", v);
    }

    // ---------------- vehicles ----------------

    static JsonObject vehicleJson(State s, User u, Vehicle v) {
        JsonObject o = new JsonObject();
        o.addProperty("id", v.id);
        o.addProperty("username", u.name);
        o.addProperty("vehicleName", v.vehicleName);
        o.addProperty("vehicleNum", v.vehicleNum);
        o.addProperty("plateNum", v.plateNum);
        o.addProperty("frameNumber", v.frameNumber);
        o.addProperty("engineNumber", v.engineNumber);
        o.addProperty("sn", v.sn);
        o.addProperty("mileage", v.mileage);
        o.addProperty("buyingTime", v.buyingTime);
        o.addProperty("image", v.image);
        o.addProperty("realName", v.realName);
        o.addProperty("isDefault", v == s.defaultVehicle(u) ? 1 : 0);
        return o;
    }

    /** username -> vehicleList [...] (all the user's vehicles, the default one marked isDefault 1). */
    static Reply passportVehicleList(Req req, State s) {
        User u = caller(req, s);
        if (u == null) return noUser(req);
        JsonArray list = new JsonArray();
        for (Vehicle v : u.vehicles) list.add(vehicleJson(s, u, v));
        return ok().put("vehicleList", list);
    }

    /**
     * username (or ACCESSTOKEN) -> data {id, username, modelName, modelNum, vehicleNum (plate),
     * mileage, buyingTime} of the default vehicle; 24001 when the user has none.
     */
    static Reply upkeepVehicle(Req req, State s) {
        User u = caller(req, s);
        if (u == null && req.has("ACCESSTOKEN")) u = s.userOfToken(req.str("ACCESSTOKEN"));
        if (u == null) return noUser(req);
        Vehicle v = s.defaultVehicle(u);
        if (v == null) return fail(Reply.IMS_NO_DATA, "暂无车辆");
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(v.id));
        o.addProperty("username", u.name);
        o.addProperty("modelName", v.vehicleName);
        o.addProperty("modelNum", v.vehicleNum);
        o.addProperty("vehicleNum", v.plateNum);
        o.addProperty("mileage", v.mileage);
        o.addProperty("buyingTime", v.buyingTime);
        return ok().data(o);
    }

    /** A copy of a seed catalogue ("shops", "technicians" ...) for handlers still to come. */
    public static List<JsonObject> catalogue(State s, String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.seedArray(name)) out.add(e.getAsJsonObject().deepCopy());
        return out;
    }
}
