// Stand-in for the app's backend server (which can't be had): the methods of vehicles, devices, addresses, messages, reports, orders, pay and evaluations.
package server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.WeakHashMap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import server.State.Device;
import server.State.User;
import server.State.Vehicle;

/**
 * The methods of vehicles, devices, addresses, messages, reports, orders, pay and evaluations.
 *
 * ims gateway (method=ims.*):
 *   ims.bid.passport.vehicle.add|update|delete|default.update|update.vin, ims.vehicle.brand|series|model.get,
 *   ims.bid.address.list|save|delete, ims.bid.user.messageList|readMessage|messageSettings|pullMessageSettings|
 *   clearMessage|clearUnReadMessage, ims.document.report.list.get|getDetail, ims.maintain.listOrder|deleteOrder|
 *   completeOrder|cancelOrder|rescheduleOrder, ims.bid.order.user.price|aliPay|weChatPay,
 *   ims.bid.comment.detail|publish, ims.bid.bulletin.board.
 * platform (SERVICE=n): 4/5/6 car models, 44 model of the car, 68 bind, 65 rebind, 113 unbind,
 *   69 VIN, 42 engine number, 43 plate, 74 check records.
 * Seed data of this part (messages, orders, reports, comments, bulletins): seed-vehicle.json.
 */
public final class VehicleHandler {
    private VehicleHandler() {
    }

    public static void register(Dispatcher d) {
        String f = Dispatcher.IMS;
        d.register(f, "ims.bid.passport.vehicle.add", VehicleHandler::vehicleAdd);
        d.register(f, "ims.bid.passport.vehicle.update", VehicleHandler::vehicleUpdate);
        d.register(f, "ims.bid.passport.vehicle.delete", VehicleHandler::vehicleDelete);
        d.register(f, "ims.bid.passport.vehicle.default.update", VehicleHandler::vehicleDefault);
        d.register(f, "ims.bid.passport.vehicle.update.vin", VehicleHandler::vehicleUpdateVin);
        d.register(f, "ims.vehicle.brand.get", VehicleHandler::brandGet);
        d.register(f, "ims.vehicle.series.get", VehicleHandler::seriesGet);
        d.register(f, "ims.vehicle.model.get", VehicleHandler::modelGet);

        String p = Dispatcher.PLATFORM;
        d.register(p, "4", VehicleHandler::brands);
        d.register(p, "5", VehicleHandler::serieses);
        d.register(p, "6", VehicleHandler::models);
        d.register(p, "44", VehicleHandler::setCarModel);
        d.register(p, "68", VehicleHandler::bindDevice);
        d.register(p, "65", VehicleHandler::rebindDevice);
        d.register(p, "113", VehicleHandler::unbindDevice);
        d.register(p, "69", VehicleHandler::setVin);
        d.register(p, "42", VehicleHandler::setEngine);
        d.register(p, "43", VehicleHandler::setPlate);

        registerUserRecords(d);
    }

    // ---------------- helpers ----------------

    static Reply ims() {
        return Reply.imsOk();
    }

    static Reply imsFail(String code, String msg) {
        return Reply.imsFail(code, msg);
    }

    static Reply plat(String code, String msg) {
        return Reply.platform(code, msg);
    }

    /**
     * The user's one car of this frame number, or null when none or several have it: an empty
     * frame number names a car only where exactly one of the user's cars has none.
     */
    static Vehicle vehicleByVin(User u, String vin) {
        if (vin == null) return null;
        Vehicle found = null;
        for (Vehicle v : u.vehicles) {
            if (vin.trim().equals(v.frameNumber)) {
                if (found != null) return null;
                found = v;
            }
        }
        return found;
    }

    /** The refusal when vehicleByVin names no car. */
    static Reply noVehicle(String vin) {
        return imsFail(Reply.IMS_NOT_FOUND, vin.trim().isEmpty() ? "该车辆没有车架号，请先填写车架号" : "找不到该车辆");
    }

    static boolean plateTaken(State s, String plate, Vehicle except) {
        for (User o : s.users.values()) {
            for (Vehicle v : o.vehicles) {
                if (v != except && plate.equalsIgnoreCase(v.plateNum)) return true;
            }
        }
        return false;
    }

    /** The seed car model whose vehicleNum (or model id) is given: {brand, series, model, vehicleNum}, or null. */
    static String[] modelOf(State s, String vehicleNum) {
        for (JsonElement b : s.seedArray("carBrands")) {
            JsonObject brand = b.getAsJsonObject();
            for (JsonElement se : brand.getAsJsonArray("series")) {
                JsonObject series = se.getAsJsonObject();
                for (JsonElement m : series.getAsJsonArray("models")) {
                    JsonObject model = m.getAsJsonObject();
                    if (model.get("vehicleNum").getAsString().equals(vehicleNum)
                            || model.get("id").getAsString().equals(vehicleNum)) {
                        return new String[]{brand.get("name").getAsString(), series.get("name").getAsString(),
                                model.get("name").getAsString(), model.get("vehicleNum").getAsString()};
                    }
                }
            }
        }
        return null;
    }

    static boolean isVin(String vin) {
        return vin != null && vin.trim().matches("[A-HJ-NPR-Z0-9]{17}");
    }

    // ---------------- vehicles (ims) ----------------

    /**
     * username, vehicleName, vehicleNum, plateNum, mileage, buyingTime -> the new vehicle (the first
     * one of a user becomes the default). 24033 when the plate is already registered.
     */
    static Reply vehicleAdd(Req req, State s) {
        User u = ImsHandler.caller(req, s);
        if (u == null) return ImsHandler.noUser(req);
        String name = req.str("vehicleName");
        String num = req.str("vehicleNum");
        String plate = req.str("plateNum");
        if (name.isEmpty() || num.isEmpty() || plate.isEmpty()) return imsFail(Reply.IMS_MISSING_PARAM, "请完善车辆信息");
        if (plateTaken(s, plate, null)) return imsFail("24033", "该车牌号已被添加");
        Vehicle v = new Vehicle();
        v.id = s.nextId("vehicles");
        v.vehicleName = name;
        v.vehicleNum = num;
        v.plateNum = plate;
        v.mileage = req.str("mileage").isEmpty() ? "0" : req.str("mileage");
        v.buyingTime = req.str("buyingTime");
        v.frameNumber = req.str("frameNumber");
        v.realName = u.realName;
        v.isDefault = u.vehicles.isEmpty() ? 1 : 0;
        u.vehicles.add(v);
        return ims().data(ImsHandler.vehicleJson(s, u, v));
    }

    /** username, frameNumber, vehicleNum, plateNum, mileage, buyingTime. */
    static Reply vehicleUpdate(Req req, State s) {
        User u = ImsHandler.caller(req, s);
        if (u == null) return ImsHandler.noUser(req);
        Vehicle v = vehicleByVin(u, req.str("frameNumber"));
        if (v == null) return noVehicle(req.str("frameNumber"));
        String plate = req.str("plateNum");
        if (!plate.isEmpty() && plateTaken(s, plate, v)) return imsFail("24033", "该车牌号已被添加");
        if (req.has("vehicleNum")) {
            v.vehicleNum = req.str("vehicleNum");
            String[] m = modelOf(s, v.vehicleNum);
            if (m != null) v.vehicleName = m[0] + " " + m[1] + " " + m[2];
        }
        if (req.has("vehicleName")) v.vehicleName = req.str("vehicleName");
        if (!plate.isEmpty()) v.plateNum = plate;
        if (req.has("mileage")) v.mileage = req.str("mileage");
        if (req.has("buyingTime")) v.buyingTime = req.str("buyingTime");
        return ims().data(ImsHandler.vehicleJson(s, u, v));
    }

    /** username, frameNumber; a vehicle with a device must be unbound first (SERVICE 113). */
    static Reply vehicleDelete(Req req, State s) {
        User u = ImsHandler.caller(req, s);
        if (u == null) return ImsHandler.noUser(req);
        Vehicle v = vehicleByVin(u, req.str("frameNumber"));
        if (v == null) return noVehicle(req.str("frameNumber"));
        if (!v.sn.isEmpty()) return imsFail(Reply.IMS_FAIL, "请先解绑设备");
        boolean wasDefault = v == s.defaultVehicle(u);
        u.vehicles.remove(v);
        if (wasDefault && !u.vehicles.isEmpty()) {
            for (Vehicle o : u.vehicles) o.isDefault = 0;
            u.vehicles.get(0).isDefault = 1;
            u.sn = u.vehicles.get(0).sn;
        }
        return ims();
    }

    /** username, frameNumber -> that vehicle becomes the default (and its device the user's). */
    static Reply vehicleDefault(Req req, State s) {
        User u = ImsHandler.caller(req, s);
        if (u == null) return ImsHandler.noUser(req);
        Vehicle v = vehicleByVin(u, req.str("frameNumber"));
        if (v == null) return noVehicle(req.str("frameNumber"));
        for (Vehicle o : u.vehicles) o.isDefault = 0;
        v.isDefault = 1;
        u.sn = v.sn;
        return ims().data(ImsHandler.vehicleJson(s, u, v));
    }

    /** username, oldFrameNumber (may be empty: the default vehicle), newFrameNumber (17 characters). */
    static Reply vehicleUpdateVin(Req req, State s) {
        User u = ImsHandler.caller(req, s);
        if (u == null) return ImsHandler.noUser(req);
        String vin = req.str("newFrameNumber").toUpperCase(Locale.US);
        if (!isVin(vin)) return imsFail(Reply.IMS_MISSING_PARAM, "车架号应为17位字母或数字");
        Vehicle v = req.str("oldFrameNumber").isEmpty() ? s.defaultVehicle(u) : vehicleByVin(u, req.str("oldFrameNumber"));
        if (v == null) return imsFail(Reply.IMS_NOT_FOUND, "找不到该车辆");
        Vehicle other = vehicleByVin(u, vin);
        if (other != null && other != v) return imsFail(Reply.IMS_FAIL, "该车架号已存在");
        v.frameNumber = vin;
        return ims().data(ImsHandler.vehicleJson(s, u, v));
    }

    // ---------------- car model catalogue ----------------

    static Reply brandGet(Req req, State s) {
        JsonArray a = new JsonArray();
        for (JsonElement b : s.seedArray("carBrands")) {
            JsonObject brand = b.getAsJsonObject();
            a.add(Reply.obj("name", brand.get("name").getAsString(), "number", brand.get("id").getAsString(),
                    "letter", brand.get("letter").getAsString()));
        }
        return ims().put("brands", a);
    }

    static JsonObject brandById(State s, String id, String name) {
        for (JsonElement b : s.seedArray("carBrands")) {
            JsonObject brand = b.getAsJsonObject();
            if (brand.get("id").getAsString().equals(id) || brand.get("name").getAsString().equals(name)) return brand;
        }
        return null;
    }

    static JsonObject seriesById(State s, String id, String brandName, String seriesName) {
        for (JsonElement b : s.seedArray("carBrands")) {
            JsonObject brand = b.getAsJsonObject();
            for (JsonElement se : brand.getAsJsonArray("series")) {
                JsonObject series = se.getAsJsonObject();
                if (series.get("id").getAsString().equals(id)
                        || brand.get("name").getAsString().equals(brandName) && series.get("name").getAsString().equals(seriesName)) {
                    return series;
                }
            }
        }
        return null;
    }

    /** number (brand) -> seriess [{name, number}]. */
    static Reply seriesGet(Req req, State s) {
        JsonObject brand = brandById(s, req.str("number"), null);
        if (brand == null) return imsFail(Reply.IMS_NOT_FOUND, "找不到该品牌");
        JsonArray a = new JsonArray();
        for (JsonElement se : brand.getAsJsonArray("series")) {
            JsonObject series = se.getAsJsonObject();
            a.add(Reply.obj("name", series.get("name").getAsString(), "number", series.get("id").getAsString()));
        }
        return ims().put("seriess", a);
    }

    /** number (series) -> models [{name, number (the car-model number)}]. */
    static Reply modelGet(Req req, State s) {
        JsonObject series = seriesById(s, req.str("number"), null, null);
        if (series == null) return imsFail(Reply.IMS_NOT_FOUND, "找不到该车系");
        JsonArray a = new JsonArray();
        for (JsonElement m : series.getAsJsonArray("models")) {
            JsonObject model = m.getAsJsonObject();
            a.add(Reply.obj("name", model.get("name").getAsString(), "number", model.get("vehicleNum").getAsString()));
        }
        return ims().put("models", a);
    }

    /** 4 -> COUNT, BRANDS [{BRAND_ID, BRAND}]. */
    static Reply brands(Req req, State s) {
        JsonArray a = new JsonArray();
        for (JsonElement b : s.seedArray("carBrands")) {
            JsonObject brand = b.getAsJsonObject();
            a.add(Reply.obj("BRAND_ID", brand.get("id").getAsString(), "BRAND", brand.get("name").getAsString()));
        }
        return Reply.platformOk().put("COUNT", a.size()).put("BRANDS", a);
    }

    /** 5: BRAND_ID or BRAND -> COUNT, SERIESES [{SERIES, VEHICLE_NUMBER (the series id)}]. */
    static Reply serieses(Req req, State s) {
        if (!req.has("BRAND_ID") && !req.has("BRAND")) return plat("1012", "关键字段为空");
        JsonObject brand = brandById(s, req.str("BRAND_ID"), req.str("BRAND"));
        if (brand == null) return plat("1031", "绑定车型错误");
        JsonArray a = new JsonArray();
        for (JsonElement se : brand.getAsJsonArray("series")) {
            JsonObject series = se.getAsJsonObject();
            a.add(Reply.obj("SERIES", series.get("name").getAsString(), "VEHICLE_NUMBER", series.get("id").getAsString()));
        }
        return Reply.platformOk().put("COUNT", a.size()).put("SERIESES", a);
    }

    /** 6: BRAND + SERIES, or VEHICLE_NUMBER (the series id) -> COUNT, MODELS [{MODELID, MODEL, VEHICLE_NUMBER}]. */
    static Reply models(Req req, State s) {
        JsonObject series = seriesById(s, req.str("VEHICLE_NUMBER"), req.str("BRAND"), req.str("SERIES"));
        if (series == null) return plat("1031", "绑定车型错误");
        JsonArray a = new JsonArray();
        for (JsonElement m : series.getAsJsonArray("models")) {
            JsonObject model = m.getAsJsonObject();
            a.add(Reply.obj("MODELID", model.get("id").getAsString(), "MODEL", model.get("name").getAsString(),
                    "VEHICLE_NUMBER", model.get("vehicleNum").getAsString()));
        }
        return Reply.platformOk().put("COUNT", a.size()).put("MODELS", a);
    }

    /** The user's default vehicle; a user with none (a device bound first) gets one made now. */
    static Vehicle carOf(State s, User u) {
        Vehicle v = s.defaultVehicle(u);
        if (v == null) {
            v = new Vehicle();
            v.id = s.nextId("vehicles");
            v.isDefault = 1;
            v.sn = u.sn;
            v.realName = u.realName;
            u.vehicles.add(v);
        }
        return v;
    }

    /** 44: USER, VEHICLENUM (the car-model number; the model id when the SDK does not sign) -> the model of the user's car. */
    static Reply setCarModel(Req req, State s) {
        User u = s.user(req.str("USER"));
        if (u == null) return plat("1001", "找不到用户");
        String[] m = modelOf(s, req.str("VEHICLENUM"));
        if (m == null) return plat("1031", "绑定车型错误");
        Vehicle v = carOf(s, u);
        v.vehicleNum = m[3];
        v.vehicleName = m[0] + " " + m[1] + " " + m[2];
        return Reply.platformOk().put("BRAND", m[0]).put("SERIES", m[1]).put("MODEL", m[2])
                .put("VEHICLENUM", v.vehicleNum);
    }

    // ---------------- device binding ----------------

    /** Checks a device and its PIN for binding by u; null when it may be bound, else the refusal. */
    static Reply checkDevice(State s, User u, String sn, String pin) {
        devices(s);
        if (sn.isEmpty() || pin.isEmpty()) return plat("1012", "关键字段为空");
        Device d = s.devices.get(sn);
        if (d == null) return plat("1016", "无效sn");
        if (!d.pin.equals(pin)) return plat("1019", "设备校验码错误");
        if (d.owner != null && !d.owner.equals(u.name)) return plat("1011", "该设备已绑定车辆，不能重复绑定");
        return null;
    }

    /** Puts the device on the vehicle of VIN (else the default one); STATE "1" or no VIN: also the user's device. */
    static void attach(State s, User u, Device d, String vin, String state) {
        d.owner = u.name;
        Vehicle v = vin.isEmpty() ? carOf(s, u) : vehicleByVin(u, vin);
        if (v != null) v.sn = d.sn;
        if (vin.isEmpty() || "1".equals(state) || v == s.defaultVehicle(u)) u.sn = d.sn;
    }

    /** 68: USER, SN, PIN (VIN, STATE from the vehicle list). */
    static Reply bindDevice(Req req, State s) {
        User u = s.user(req.str("USER"));
        if (u == null) return plat("1001", "找不到用户");
        String sn = req.str("SN");
        Reply refused = checkDevice(s, u, sn, req.str("PIN"));
        if (refused != null) return refused;
        String vin = req.str("VIN");
        if (!vin.isEmpty() && vehicleByVin(u, vin) == null) return plat("1131", "找不到对应车辆信息");
        Vehicle holder = vin.isEmpty() ? null : vehicleByVin(u, vin);
        if (holder != null && !holder.sn.isEmpty() && !holder.sn.equals(sn)) return plat("1032", "该车辆已绑定设备，不能重复绑定");
        attach(s, u, s.devices.get(sn), vin, req.str("STATE"));
        return Reply.platformOk().put("SN", sn);
    }

    /** 65: USER, OLDSN, NEWSN, NEWPIN (VIN, STATE) -> the old device is released, the new one bound. */
    static Reply rebindDevice(Req req, State s) {
        User u = s.user(req.str("USER"));
        if (u == null) return plat("1001", "找不到用户");
        String oldSn = req.str("OLDSN");
        String newSn = req.str("NEWSN");
        Reply refused = checkDevice(s, u, newSn, req.str("NEWPIN"));
        if (refused != null) return refused;
        Device old = s.devices.get(oldSn);
        if (!oldSn.isEmpty() && (old == null || !u.name.equals(old.owner))) return plat("1601", "修改新设备错误");
        String vin = req.str("VIN");
        if (old != null) {
            old.owner = null;
            for (Vehicle v : u.vehicles) {
                if (v.sn.equals(oldSn)) {
                    v.sn = "";
                    if (vin.isEmpty()) vin = v.frameNumber;
                }
            }
            if (u.sn.equals(oldSn)) u.sn = "";
        }
        attach(s, u, s.devices.get(newSn), vin, req.str("STATE"));
        return Reply.platformOk().put("SN", newSn);
    }

    /** 113: USER, SN, VIN -> the device leaves the vehicle and the account. */
    static Reply unbindDevice(Req req, State s) {
        User u = s.user(req.str("USER"));
        if (u == null) return plat("1001", "找不到用户");
        String sn = req.str("SN");
        if (sn.isEmpty()) return plat("1012", "关键字段为空");
        Vehicle v = vehicleByVin(u, req.str("VIN"));
        if (v == null) {
            for (Vehicle o : u.vehicles) if (o.sn.equals(sn)) v = o;
        }
        if (v == null) return plat("1131", "找不到对应车辆信息");
        if (!sn.equals(v.sn)) return plat("1130", "解绑失败");
        v.sn = "";
        Device d = s.devices.get(sn);
        if (d != null) d.owner = null;
        if (u.sn.equals(sn)) u.sn = "";
        return Reply.platformOk();
    }

    /**
     * Adds this part's seed devices ("devices" of seed-vehicle.json: 16-character SN, 4-digit PIN as
     * the app's SN screen asks) to the state once.
     */
    static void devices(State s) {
        if (s.tables.containsKey("_vehicleDevices")) return;
        s.table("_vehicleDevices");
        JsonElement e = seed(s).get("devices");
        if (e == null || !e.isJsonArray()) return;
        for (JsonElement x : e.getAsJsonArray()) {
            JsonObject o = x.getAsJsonObject();
            Device d = new Device();
            d.sn = s(o, "sn");
            d.pin = s(o, "pin");
            d.owner = o.has("owner") ? s(o, "owner") : null;
            if (!s.devices.containsKey(d.sn)) s.devices.put(d.sn, d);
        }
    }

    // ---------------- vehicle archive ----------------

    /** 69: USER, CHASSISNO (17 characters, no I/O/Q). */
    static Reply setVin(Req req, State s) {
        User u = s.user(req.str("USER"));
        if (u == null) return plat("1001", "找不到用户");
        String vin = req.str("CHASSISNO").toUpperCase(Locale.US);
        if (vin.isEmpty()) return plat("1022", "Vin空");
        if (!isVin(vin)) return plat("1132", "无效vin码");
        carOf(s, u).frameNumber = vin;
        return Reply.platformOk().put("CHASSISNO", vin);
    }

    /** 42: USER, ENGINENO. */
    static Reply setEngine(Req req, State s) {
        User u = s.user(req.str("USER"));
        if (u == null) return plat("1001", "找不到用户");
        if (!req.has("ENGINENO")) return plat("1012", "关键字段为空");
        carOf(s, u).engineNumber = req.str("ENGINENO");
        return Reply.platformOk().put("ENGINENO", req.str("ENGINENO"));
    }

    /** 43: USER, LICENSEPLATENO. */
    static Reply setPlate(Req req, State s) {
        User u = s.user(req.str("USER"));
        if (u == null) return plat("1001", "找不到用户");
        String plate = req.str("LICENSEPLATENO");
        if (plate.isEmpty()) return plat("1012", "关键字段为空");
        Vehicle v = carOf(s, u);
        if (plateTaken(s, plate, v)) return plat("24033", "该车牌号已被添加");
        v.plateNum = plate;
        return Reply.platformOk().put("LICENSEPLATENO", plate);
    }

    // ---------------- seed of this part ----------------

    private static final Map<State, JsonObject> SEEDS = new WeakHashMap<>();

    /**
     * seed-vehicle.json: class-path resource /server/seed-vehicle.json, else stubs/server/seed-vehicle.json.
     * Read once per state.
     */
    static synchronized JsonObject seed(State s) {
        JsonObject o = SEEDS.get(s);
        if (o != null) return o;
        try {
            InputStream in = VehicleHandler.class.getResourceAsStream("/server/seed-vehicle.json");
            if (in == null && new File("stubs/server/seed-vehicle.json").isFile()) {
                in = new FileInputStream("stubs/server/seed-vehicle.json");
            }
            if (in == null) {
                o = new JsonObject();
            } else {
                try (Reader r = new InputStreamReader(in, Charset.forName("UTF-8"))) {
                    o = new JsonParser().parse(r).getAsJsonObject();
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed-vehicle.json unreadable", e);
        }
        SEEDS.put(s, o);
        return o;
    }

    /** The rows of a state table, filled from this part's seed array of the same name on first use. */
    public static List<JsonObject> rows(State s, String table) {
        boolean fresh = !s.tables.containsKey("_seeded:" + table);
        List<JsonObject> t = s.table(table);
        if (fresh) {
            s.table("_seeded:" + table);
            JsonElement e = seed(s).get(table);
            if (e != null && e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) {
                    JsonObject row = x.getAsJsonObject().deepCopy();
                    if (!row.has("id")) row.addProperty("id", s.nextId(table));
                    else s.nextId(table);
                    t.add(row);
                }
            }
        }
        return t;
    }

    static String time(State s) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date(s.now()));
    }

    static List<JsonObject> where(List<JsonObject> rows, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            if (r.has(key) && value.equals(r.get(key).getAsString())) out.add(r);
        }
        return out;
    }

    // ======================================================================================
    // Addresses, messages, reports, orders, pay, evaluations, bulletin board
    // ======================================================================================

    static void registerUserRecords(Dispatcher d) {
        String f = Dispatcher.IMS;
        d.register(f, "ims.bid.address.list", VehicleHandler::addressList);
        d.register(f, "ims.bid.address.save", VehicleHandler::addressSave);
        d.register(f, "ims.bid.address.delete", VehicleHandler::addressDelete);
        d.register(f, "ims.bid.user.messageList", VehicleHandler::messageList);
        d.register(f, "ims.bid.user.readMessage", VehicleHandler::readMessage);
        d.register(f, "ims.bid.user.clearUnReadMessage", VehicleHandler::clearUnRead);
        d.register(f, "ims.bid.user.clearMessage", VehicleHandler::clearMessages);
        d.register(f, "ims.bid.user.messageSettings", VehicleHandler::messageSettings);
        d.register(f, "ims.bid.user.pullMessageSettings", VehicleHandler::pullMessageSettings);
        d.register(f, "ims.document.report.list.get", VehicleHandler::reportList);
        d.register(f, "ims.document.report.list.getDetail", VehicleHandler::reportDetail);
        d.register(f, "ims.maintain.listOrder", VehicleHandler::orderList);
        d.register(f, "ims.maintain.deleteOrder", VehicleHandler::orderDelete);
        d.register(f, "ims.maintain.completeOrder", VehicleHandler::orderComplete);
        d.register(f, "ims.maintain.cancelOrder", VehicleHandler::orderCancel);
        d.register(f, "ims.maintain.rescheduleOrder", VehicleHandler::orderReschedule);
        d.register(f, "ims.bid.order.user.price", VehicleHandler::orderPrice);
        d.register(f, "ims.bid.order.user.aliPay", VehicleHandler::aliPay);
        d.register(f, "ims.bid.order.user.weChatPay", VehicleHandler::weChatPay);
        d.register(f, "ims.bid.comment.detail", VehicleHandler::commentDetail);
        d.register(f, "ims.bid.comment.publish", VehicleHandler::commentPublish);
        d.register(f, "ims.bid.bulletin.board", VehicleHandler::bulletinBoard);
        d.register(Dispatcher.PLATFORM, "74", VehicleHandler::checkRecords);
        d.register(Dispatcher.PLATFORM, "110", VehicleHandler::allCheckRecords);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject copyWithout(JsonObject o, String... keys) {
        JsonObject c = o.deepCopy();
        for (String k : keys) c.remove(k);
        return c;
    }

    // ---------------- addresses ----------------

    /** username -> data [addresses], the default one first; 24001 when the user has none. */
    static Reply addressList(Req req, State st) {
        User u = ImsHandler.caller(req, st);
        if (u == null) return ImsHandler.noUser(req);
        List<JsonObject> mine = where(rows(st, "addresses"), "username", u.name);
        if (mine.isEmpty()) return imsFail(Reply.IMS_NO_DATA, "暂无地址");
        JsonArray a = new JsonArray();
        for (JsonObject r : mine) if (r.get("defaultState").getAsInt() == 1) a.add(copyWithout(r, "username"));
        for (JsonObject r : mine) if (r.get("defaultState").getAsInt() != 1) a.add(copyWithout(r, "username"));
        return ims().data(a);
    }

    static final String[] ADDRESS_FIELDS = {"linkman", "contact", "province", "city", "region", "street", "address",
            "latitude", "longitude"};

    /**
     * username, id (absent: a new address), linkman, contact (mobile), province, city, region, street,
     * address, latitude, longitude, defaultState ("1" makes it the only default).
     */
    static Reply addressSave(Req req, State st) {
        User u = ImsHandler.caller(req, st);
        if (u == null) return ImsHandler.noUser(req);
        for (String k : new String[]{"linkman", "contact", "street", "address"}) {
            if (!req.has(k)) return imsFail(Reply.IMS_MISSING_PARAM, "缺少参数: " + k);
        }
        if (!State.isMobile(req.str("contact"))) return imsFail(Reply.IMS_MISSING_PARAM, "联系电话不正确");
        List<JsonObject> mine = where(rows(st, "addresses"), "username", u.name);
        JsonObject row = null;
        if (req.has("id")) {
            for (JsonObject r : mine) if (s(r, "id").equals(req.str("id"))) row = r;
            if (row == null) return imsFail(Reply.IMS_NOT_FOUND, "地址不存在");
        } else {
            row = new JsonObject();
            row.addProperty("id", st.nextId("addresses"));
            row.addProperty("username", u.name);
            row.addProperty("defaultState", 0);
            rows(st, "addresses").add(row);
        }
        for (String k : ADDRESS_FIELDS) row.addProperty(k, req.str(k));
        boolean def = "1".equals(req.str("defaultState")) || mine.isEmpty();
        if (def) {
            for (JsonObject r : mine) r.addProperty("defaultState", 0);
            row.addProperty("defaultState", 1);
        } else if (req.has("defaultState")) {
            row.addProperty("defaultState", 0);
        }
        return ims().data(copyWithout(row, "username"));
    }

    /** username, addressId. */
    static Reply addressDelete(Req req, State st) {
        User u = ImsHandler.caller(req, st);
        if (u == null) return ImsHandler.noUser(req);
        List<JsonObject> mine = where(rows(st, "addresses"), "username", u.name);
        for (JsonObject r : mine) {
            if (s(r, "id").equals(req.str("addressId"))) {
                rows(st, "addresses").remove(r);
                return ims();
            }
        }
        return imsFail(Reply.IMS_NOT_FOUND, "地址不存在");
    }

    // ---------------- user messages (bid) ----------------

    /** username, type ("6" car-link, "2" maintenance), page, pageSize -> messages, newest first; 24001 when none. */
    static Reply messageList(Req req, State st) {
        User u = ImsHandler.caller(req, st);
        if (u == null) return ImsHandler.noUser(req);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject r : where(rows(st, "userMessages"), "username", u.name)) {
            if (!req.has("type") || s(r, "type").equals(req.str("type"))) mine.add(0, r);
        }
        List<JsonObject> page = ImsHandler.page(req, mine);
        if (page.isEmpty()) return imsFail(Reply.IMS_NO_DATA, "暂无消息");
        JsonArray a = new JsonArray();
        for (JsonObject r : page) a.add(copyWithout(r, "username", "type"));
        return ims().put("messages", a);
    }

    /** username, msgId -> readState 1. */
    static Reply readMessage(Req req, State st) {
        User u = ImsHandler.caller(req, st);
        if (u == null) return ImsHandler.noUser(req);
        for (JsonObject r : where(rows(st, "userMessages"), "username", u.name)) {
            if (s(r, "id").equals(req.str("msgId"))) {
                r.addProperty("readState", 1);
                return ims();
            }
        }
        return imsFail(Reply.IMS_NOT_FOUND, "消息不存在");
    }

    /** username, type (optional) -> all unread messages (of that type) read; message tells how many. */
    static Reply clearUnRead(Req req, State st) {
        User u = ImsHandler.caller(req, st);
        if (u == null) return ImsHandler.noUser(req);
        int n = 0;
        for (JsonObject r : where(rows(st, "userMessages"), "username", u.name)) {
            if (req.has("type") && !s(r, "type").equals(req.str("type"))) continue;
            if (r.get("readState").getAsInt() == 0) {
                r.addProperty("readState", 1);
                n++;
            }
        }
        return Reply.ims(Reply.IMS_OK, "已将" + n + "条消息标为已读");
    }

    /** username -> every message of the user removed. */
    static Reply clearMessages(Req req, State st) {
        User u = ImsHandler.caller(req, st);
        if (u == null) return ImsHandler.noUser(req);
        List<JsonObject> mine = where(rows(st, "userMessages"), "username", u.name);
        rows(st, "userMessages").removeAll(mine);
        return Reply.ims(Reply.IMS_OK, "已清空" + mine.size() + "条消息");
    }

    static final String[] SETTING_INTS = {"receiveState", "disturbMode", "systemMsg", "eventNotice", "audioState",
            "fireUp", "fireDown", "accidentWarnning", "decelerationWarnning", "shake", "shackSensitivity"};

    static JsonObject settingsOf(State st, User u) {
        for (JsonObject r : rows(st, "messageSettings")) if (s(r, "userName").equals(u.name)) return r;
        JsonObject o = new JsonObject();
        o.addProperty("id", st.nextId("messageSettings"));
        o.addProperty("userName", u.name);
        for (String k : SETTING_INTS) o.addProperty(k, 1);
        o.addProperty("disturbMode", 0);
        o.addProperty("audioState", 0);
        o.addProperty("shake", 0);
        o.addProperty("sectionTime", "22:00-07:00");
        rows(st, "messageSettings").add(o);
        return o;
    }

    /** username -> messageSettings {...}. */
    static Reply messageSettings(Req req, State st) {
        User u = ImsHandler.caller(req, st);
        if (u == null) return ImsHandler.noUser(req);
        return ims().put("messageSettings", settingsOf(st, u).deepCopy());
    }

    /** username + the switches (0/1; shackSensitivity 1-3) and sectionTime "HH:mm-HH:mm". */
    static Reply pullMessageSettings(Req req, State st) {
        User u = ImsHandler.caller(req, st);
        if (u == null) return ImsHandler.noUser(req);
        JsonObject o = settingsOf(st, u);
        for (String k : SETTING_INTS) {
            if (!req.has(k)) continue;
            int v = req.intParam(k, -1);
            int max = "shackSensitivity".equals(k) ? 3 : 1;
            if (v < 0 || v > max) return imsFail(Reply.IMS_MISSING_PARAM, "参数错误: " + k);
        }
        if (req.has("sectionTime") && !req.str("sectionTime").matches("\\d{1,2}:\\d{2}-\\d{1,2}:\\d{2}")) {
            return imsFail(Reply.IMS_MISSING_PARAM, "参数错误: sectionTime");
        }
        for (String k : SETTING_INTS) if (req.has(k)) o.addProperty(k, req.intParam(k, 0));
        if (req.has("sectionTime")) o.addProperty("sectionTime", req.str("sectionTime"));
        return Reply.ims(Reply.IMS_OK, "修改成功");
    }

    // ---------------- reports ----------------

    /** Check records of a device: rows of "checkRecords" {SN, ID, TIME, CMDTYPE, ...} newest first. */
    static List<JsonObject> recordsOf(State st, String sn, String cmdType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows(st, "checkRecords")) {
            if (!s(r, "SN").equals(sn)) continue;
            if (cmdType != null && !s(r, "CmdType").equals(cmdType)) continue;
            out.add(0, r);
        }
        return out;
    }

    /** 74: USER, ID (offset), COUNT, CMDTYPE -> COUNT, RESULTS of the user's device. */
    static Reply checkRecords(Req req, State st) {
        User u = st.user(req.str("USER"));
        if (u == null) return plat("1001", "找不到用户");
        if (u.sn.isEmpty()) return plat("2417", "用户没有正在使用的设备");
        List<JsonObject> all = recordsOf(st, u.sn, req.str("CMDTYPE"));
        int from = Math.max(0, req.intParam("ID", 0));
        int count = Math.max(1, req.intParam("COUNT", 10));
        JsonArray a = new JsonArray();
        for (int i = from; i < all.size() && a.size() < count; i++) a.add(all.get(i).deepCopy());
        return Reply.platformOk().put("COUNT", all.size()).put("RESULTS", a);
    }

    /** 110: USER, ID, COUNT -> data: the records of every device the user's vehicles carry. */
    static Reply allCheckRecords(Req req, State st) {
        User u = st.user(req.str("USER"));
        if (u == null) return plat("1001", "找不到用户");
        List<JsonObject> all = new ArrayList<>();
        for (Vehicle v : u.vehicles) if (!v.sn.isEmpty()) all.addAll(recordsOf(st, v.sn, null));
        int from = Math.max(0, req.intParam("ID", 0));
        int count = Math.max(1, req.intParam("COUNT", 10));
        JsonArray a = new JsonArray();
        for (int i = from; i < all.size() && a.size() < count; i++) a.add(all.get(i).deepCopy());
        return Reply.platformOk().put("data", a);
    }

    /** vin, pageNumber, pageSize -> list: the diagnosis reports (rows of "selfReports") of that VIN. */
    static Reply reportList(Req req, State st) {
        if (!req.has("vin")) return imsFail(Reply.IMS_MISSING_PARAM, "缺少参数: vin");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject r : rows(st, "selfReports")) {
            if (s(r, "vin").equalsIgnoreCase(req.str("vin"))) all.add(0, r);
        }
        int page = Math.max(1, req.intParam("pageNumber", 1));
        int size = Math.max(1, req.intParam("pageSize", 15));
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * size; i < all.size() && a.size() < size; i++) {
            JsonObject r = all.get(i);
            a.add(Reply.obj("uuid", s(r, "sn"), "ID", s(r, "id"), "SN", s(r, "sourceDeviceSn"), "time", s(r, "createTimeStr"),
                    "SYSTEMCOUNT", r.get("systemCount"), "errorCount", r.get("faultCount"),
                    "normalCount", r.get("normalCount"), "brand", s(r, "brand"), "diagnose_type", s(r, "sourceTypeDesc")));
        }
        if (a.size() == 0) return imsFail("24016", "暂无检测报告");
        return ims().put("list", a);
    }

    /** sn (the report number) -> reportDetail. */
    static Reply reportDetail(Req req, State st) {
        for (JsonObject r : rows(st, "selfReports")) {
            if (s(r, "sn").equals(req.str("sn"))) return ims().put("reportDetail", copyWithout(r, "brand"));
        }
        return imsFail(Reply.IMS_NOT_FOUND, "报告不存在");
    }

    // ---------------- maintenance orders ----------------

    static JsonObject maintainOrder(State st, String oid) {
        for (JsonObject r : rows(st, "maintainOrders")) if (s(r, "id").equals(oid)) return r;
        return null;
    }

    /** userName, page, pageSize, state ("0" all, "2" in progress, "1" cancelled) -> data {list}. */
    static Reply orderList(Req req, State st) {
        User u = st.user(req.first("userName", "username"));
        if (u == null) return ImsHandler.noUser(req);
        String tab = req.str("state");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject r : where(rows(st, "maintainOrders"), "userName", u.name)) {
            if (r.has("deleted")) continue;
            int state = Integer.parseInt(s(r, "state"));
            boolean cancelled = state >= 5 && state <= 9;
            if ("1".equals(tab) && !cancelled) continue;
            if ("2".equals(tab) && (state < 1 || state > 4)) continue;
            all.add(0, r);
        }
        List<JsonObject> page = ImsHandler.page(req, all);
        JsonArray a = new JsonArray();
        for (JsonObject r : page) a.add(copyWithout(r, "userName"));
        JsonObject data = new JsonObject();
        data.add("list", a);
        return ims().data(data);
    }

    /** oid -> a finished, cancelled or refused order (state 5-10) is removed from the list. */
    static Reply orderDelete(Req req, State st) {
        JsonObject o = maintainOrder(st, req.str("oid"));
        if (o == null || o.has("deleted")) return imsFail(Reply.IMS_NOT_FOUND, "订单不存在");
        int state = Integer.parseInt(s(o, "state"));
        if (state < 5) return imsFail(Reply.IMS_FAIL, "订单进行中，不能删除");
        o.addProperty("deleted", true);
        return ims();
    }

    /** oid, knotCode -> a paid order (state 2) with the right settlement code is finished (10). */
    static Reply orderComplete(Req req, State st) {
        JsonObject o = maintainOrder(st, req.str("oid"));
        if (o == null) return imsFail(Reply.IMS_NOT_FOUND, "订单不存在");
        if (!"2".equals(s(o, "state"))) return imsFail(Reply.IMS_FAIL, "订单状态不能完成");
        if (!s(o, "knotCode").equals(req.str("knotCode"))) return imsFail(Reply.IMS_FAIL, "结算码错误");
        o.addProperty("state", "10");
        return ims();
    }

    /**
     * oid, reason -> an order that is not yet served (states 1-4) is cancelled: unpaid (1) or timed
     * out (4) becomes 5, a paid one (2, 3) goes to refund (6). Others are refused.
     */
    static Reply orderCancel(Req req, State st) {
        JsonObject o = maintainOrder(st, req.str("oid"));
        if (o == null) return imsFail(Reply.IMS_NOT_FOUND, "订单不存在");
        if (!req.has("reason")) return imsFail(Reply.IMS_MISSING_PARAM, "请填写取消原因");
        int state = Integer.parseInt(s(o, "state"));
        if (state < 1 || state > 4) return imsFail(Reply.IMS_FAIL, "该订单不能取消");
        o.addProperty("state", state == 2 || state == 3 ? "6" : "5");
        o.addProperty("reason", req.str("reason"));
        if (state == 2 || state == 3) o.addProperty("refundState", "1");
        o.addProperty("refundTime", time(st));
        return ims();
    }

    /** oid, newTime -> a timed-out or finished order is booked again at the new time (back to 1). */
    static Reply orderReschedule(Req req, State st) {
        JsonObject o = maintainOrder(st, req.str("oid"));
        if (o == null) return imsFail(Reply.IMS_NOT_FOUND, "订单不存在");
        if (!req.has("newTime")) return imsFail(Reply.IMS_MISSING_PARAM, "请选择预约时间");
        o.addProperty("arriveTime", req.str("newTime"));
        o.addProperty("state", "1");
        o.addProperty("timeOut", 0);
        return ims();
    }

    // ---------------- pay for a bid order ----------------

    /** The bid order of this number: this part's "bidOrders", else any table row with that orderNum and a price. */
    static JsonObject bidOrder(State st, String orderNum) {
        for (JsonObject r : rows(st, "bidOrders")) if (s(r, "orderNum").equals(orderNum)) return r;
        for (Map.Entry<String, List<JsonObject>> t : st.tables.entrySet()) {
            for (JsonObject r : t.getValue()) {
                // wash orders keep their number as "ordernum"
                if (r.has("price") && !orderNum.isEmpty() && (s(r, "orderNum").equals(orderNum) || s(r, "ordernum").equals(orderNum))) return r;
            }
        }
        return null;
    }

    static Reply payable(Req req, State st, JsonObject[] out) {
        User u = ImsHandler.caller(req, st);
        if (u == null) return ImsHandler.noUser(req);
        JsonObject o = bidOrder(st, req.str("orderNum"));
        if (o == null) return imsFail(Reply.IMS_NOT_FOUND, "订单不存在");
        String owner = o.has("username") ? s(o, "username") : o.has("user") ? s(o, "user") : s(o, "userName");
        if (!owner.isEmpty() && !owner.equals(u.name)) return imsFail(Reply.IMS_NOT_FOUND, "订单不存在");
        if ("1".equals(s(o, "payState"))) return imsFail(Reply.IMS_FAIL, "订单已支付");
        out[0] = o;
        return null;
    }

    /** username, orderNum -> data {orderNum, price, serviceModule} of an unpaid order. */
    static Reply orderPrice(Req req, State st) {
        JsonObject[] o = new JsonObject[1];
        Reply refused = payable(req, st, o);
        if (refused != null) return refused;
        return ims().data(Reply.obj("orderNum", req.str("orderNum"), "price", s(o[0], "price"),
                "serviceModule", o[0].has("serviceModule") ? o[0].get("serviceModule") : 0));
    }

    /** username, orderNum, clientNum -> data: the Alipay order string (the payment host answers unpaid). */
    static Reply aliPay(Req req, State st) {
        JsonObject[] o = new JsonObject[1];
        Reply refused = payable(req, st, o);
        if (refused != null) return refused;
        String tradeNo = "ALI" + st.randomDigits(12);
        o[0].addProperty("tradeNo", tradeNo);
        // The order string holds only app_id, out_trade_no, subject and total_amount, with no sign
        // or sign_type field. An order string for the public Alipay app SDK carries the merchant's
        // signature over its fields, so this reply is enough for a test to read the trade number
        // but not for a real payment.
        return ims().data("app_id=PLACEHOLDER&out_trade_no=" + tradeNo + "&subject=" + s(o[0], "orderNum")
                + "&total_amount=" + s(o[0], "price"));
    }

    /** username, orderNum, clientNum -> data {appid, partnerid, prepayid, noncestr, timestamp, package, sign}. */
    static Reply weChatPay(Req req, State st) {
        JsonObject[] o = new JsonObject[1];
        Reply refused = payable(req, st, o);
        if (refused != null) return refused;
        String prepay = "wx" + st.randomHex(24);
        o[0].addProperty("tradeNo", prepay);
        // The sign value here is random hex that is not derived from the other fields. In public
        // WeChat Pay app payment, sign is computed over appid, partnerid, prepayid, noncestr,
        // timestamp and package with the merchant key, so the WeChat client would refuse these
        // values.
        return ims().data(Reply.obj("appid", "WECHAT_APP_ID_PLACEHOLDER", "partnerid", "1000000001", "prepayid", prepay,
                "noncestr", st.randomHex(16), "timestamp", String.valueOf(st.now() / 1000), "package", "Sign=WXPay",
                "sign", st.randomHex(32)));
    }

    // ---------------- evaluations ----------------

    /** orderNum -> data {userInfo, businessInfo, technicianInfo} of the order's evaluation. */
    static Reply commentDetail(Req req, State st) {
        if (!req.has("orderNum")) return imsFail(Reply.IMS_MISSING_PARAM, "缺少参数: orderNum");
        for (JsonObject r : rows(st, "comments")) {
            if (s(r, "orderNum").equals(req.str("orderNum"))) return ims().data(copyWithout(r, "orderNum", "username"));
        }
        return imsFail(Reply.IMS_NO_DATA, "暂无评价");
    }

    /**
     * orderNum, businessId, username, starLevel (1-5), content, images (comma list) -> the
     * evaluation; a repair order waiting for it (待评价, 40) is then finished (50).
     */
    static Reply commentPublish(Req req, State st) {
        String orderNum = req.str("orderNum");
        if (orderNum.isEmpty()) return imsFail(Reply.IMS_MISSING_PARAM, "缺少参数: orderNum");
        if (!req.has("content")) return imsFail(Reply.IMS_MISSING_PARAM, "请输入评价内容");
        double star;
        try {
            star = Double.parseDouble(req.str("starLevel"));
        } catch (NumberFormatException e) {
            star = -1;
        }
        if (star < 1 || star > 5) return imsFail(Reply.IMS_MISSING_PARAM, "请给商家评分");
        for (JsonObject r : rows(st, "comments")) {
            if (s(r, "orderNum").equals(orderNum)) return imsFail(Reply.IMS_FAIL, "该订单已评价");
        }
        User u = st.userByNameOrPhone(req.str("username"));
        String who = u == null ? req.str("username") : u.nickname;
        String anony = who.length() > 1 ? who.charAt(0) + "**" : "匿名";
        JsonArray images = new JsonArray();
        for (String img : req.str("images").split(",")) if (!img.trim().isEmpty()) images.add(img.trim());
        String businessName = "";
        // the seed names a shop "B1003", orders (RepairHandler.shopId) name it 1003: either form is the shop
        String shopId = req.str("businessId").replaceAll("\\D", "");
        for (JsonElement e : st.seedArray("shops")) {
            if (!shopId.isEmpty() && s(e.getAsJsonObject(), "businessId").replaceAll("\\D", "").equals(shopId)) businessName = s(e.getAsJsonObject(), "name");
        }
        JsonObject business = Reply.obj("id", req.str("businessId"), "businessName", businessName, "starLevel", star,
                "content", req.str("content"), "images", images);
        JsonObject row = Reply.obj("orderNum", orderNum, "username", req.str("username"),
                "userInfo", Reply.obj("anonyUserName", anony, "createTime", st.now()),
                "businessInfo", business, "technicianInfo", new JsonArray());
        rows(st, "comments").add(row);
        for (JsonObject o : st.table("repairOrders")) {
            if (s(o, "orderNum").equals(orderNum) && o.get("orderState").getAsInt() == 40) {
                o.addProperty("orderState", 50);
                o.addProperty("orderStateDesc", "已完成");
            }
        }
        return Reply.ims(Reply.IMS_OK, "评价成功");
    }

    // ---------------- bulletin board ----------------

    /** audiences (1 car owners) -> data [{content, tel, attachment {image}}]: the bulletins for them, newest first; 24001 when none. */
    static Reply bulletinBoard(Req req, State st) {
        String aud = req.str("audiences");
        JsonArray a = new JsonArray();
        List<JsonObject> all = rows(st, "bulletins");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject r = all.get(i);
            if (!aud.isEmpty() && !s(r, "audiences").equals(aud)) continue;
            if (r.has("attachment")) ImageHandler.serve(s(r.getAsJsonObject("attachment"), "image"));
            a.add(copyWithout(r, "audiences", "id"));
        }
        if (a.size() == 0) return imsFail(Reply.IMS_NO_DATA, "暂无公告");
        return ims().data(a);
    }
}
