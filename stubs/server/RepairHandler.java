// Stand-in for the app's backend server (which can't be had): the methods of repair bidding, quotes, orders, free check, technicians and maintenance.
package server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import server.State.User;
import server.State.Vehicle;

/**
 * The methods of repair bidding, quotes, orders, free check, technicians and maintenance.
 *
 * Bids (table "bids"): ims.bid.bidding.publish.base creates one per request. States: 10 a free
 * check booked at a shop (reservation), 20 open for quotes, 30 quoted, 40 ordered (unpaid),
 * 1 cancelled. A bid that is not a reservation is quoted at once by every seed shop of its city
 * that serves its kind of work (table "offers"); a fixed-price bid (2001) is quoted at its price.
 * Offers carry the states the app's OfferState names: 10 waiting to be chosen, 40 ordered and
 * unpaid, 5 no longer valid (another quote was ordered, the bid or the order was cancelled).
 * Orders (table "repairOrders"): ims.bid.order.user.create from a quote; states 10 unpaid,
 * 20 paid (to be served), 40 to be evaluated, 50 finished, 1 cancelled. Paying goes through the pay stand-ins, which answer unpaid, so an order
 * only becomes paid when a test sets it.
 */
public final class RepairHandler {
    private RepairHandler() {
    }

    public static void register(Dispatcher d) {
        String f = Dispatcher.IMS;
        d.register(f, "ims.bid.bidding.publish.base", RepairHandler::publish);
        d.register(f, "ims.bid.bidding.publish.list", RepairHandler::publishList);
        d.register(f, "ims.bid.bidding.cancel.base", RepairHandler::cancelBidding);
        // registered before InsuranceHandler, whose shared handler passes on what is not an inquiry
        d.register(f, "ims.bid.bidding.details.bidding.base", RepairHandler::biddingDetails);
        d.register(f, "ims.bid.bidding.reservation.info", RepairHandler::reservationInfo);
        d.register(f, "ims.bid.bidding.offer.list", RepairHandler::offerList);
        d.register(f, "ims.bid.bidding.tracking.base", RepairHandler::tracking);
        d.register(f, "ims.bid.order.user.confirm", RepairHandler::orderConfirm);
        d.register(f, "ims.bid.order.user.create", RepairHandler::orderCreate);
        d.register(f, "ims.bid.order.user.details", RepairHandler::orderDetails);
        d.register(f, "ims.bid.order.user.list", RepairHandler::orderList);
        d.register(f, "ims.bid.order.user.delete", RepairHandler::orderDelete);
        d.register(f, "ims.bid.order.user.cancel", RepairHandler::orderCancel);
        d.register(f, "ims.bid.technicianList", RepairHandler::technicianList);
        d.register(f, "ims.bid.getTechnicianInfo", RepairHandler::technicianInfo);
        // PayActivity: the pay parameters of an order, by the screen it came from
        d.register(f, "ims.maintain.alipayPayOrder", (req, s) -> aliPayForm(req, s, "maintainOrders"));
        d.register(f, "ims.maintain.wxPayOrder", (req, s) -> weChatPayForm(req, s, "maintainOrders"));
        d.register(f, "ims.carInsurance.orderPayAli", (req, s) -> aliPayForm(req, s, "ins.orders"));
        d.register(f, "ims.carInsurance.orderPayWx", (req, s) -> weChatPayForm(req, s, "ins.orders"));
        d.register(f, "ims.metal.user.metalAliPay", (req, s) -> aliPayForm(req, s, "metal.orders"));
        d.register(f, "ims.metal.user.metalWeChatPay", (req, s) -> weChatPayForm(req, s, "metal.orders"));
        d.register(f, "ims.bid.carwash.aliPayOrder", (req, s) -> aliPayForm(req, s, "wash.orders"));
        d.register(f, "ims.bid.carwash.wxPayOrder", (req, s) -> weChatPayForm(req, s, "wash.orders"));
        d.register(f, "ims.bid.maintain.new.business.list", RepairHandler::maintainBusinessList);
        d.register(f, "ims.bid.maintain.new.business.details", RepairHandler::maintainBusinessDetails);
        // the car the maintenance screens work on: the user's default vehicle
        d.register(f, "ims.bid.upkeep.vehicle.get", ImsHandler::upkeepVehicle);
        d.register(f, "ims.bid.upkeep.vehicle.save", RepairHandler::upkeepVehicleSave);
        d.register(f, "ims.bid.detect.reservationDetect", RepairHandler::reservationDetect);
        d.register(f, "ims.bid.detect.progressDetect", RepairHandler::progressDetect);
        d.register(f, "ims.bid.detect.cancelDetect", RepairHandler::cancelDetect);
        d.register(f, "ims.bid.detect.reschedule", RepairHandler::reschedule);
        // the legacy fixed-price bidding servlets (loopj / OkHttpHelper serviceno posts)
        // the check records the bid forms attach (CheckRecordActivity, PriceRepairFragment)
        d.register(Dispatcher.PLATFORM, "93", RepairHandler::faultCheckRecords);
        d.register(Dispatcher.SERVLET, "24", (req, s) -> fixedPriceCreate(req, s, 1));
        d.register(Dispatcher.SERVLET, "26", (req, s) -> fixedPriceCreate(req, s, 0));
        d.register(Dispatcher.SERVLET, "25", RepairHandler::fixedPriceRecords);
        d.register(Dispatcher.SERVLET, "30", RepairHandler::fixedPriceShops);
        d.register(Dispatcher.SERVLET, "32", (req, s) -> fixedPricePay(req, s, true));
        d.register(Dispatcher.SERVLET, "34", (req, s) -> fixedPricePay(req, s, false));
    }

    static final long HOUR = 3600 * 1000L;

    static Reply ok() {
        return Reply.imsOk();
    }

    static Reply fail(String code, String message) {
        return Reply.imsFail(code, message);
    }

    static Reply missing(String field) {
        return fail(Reply.IMS_MISSING_PARAM, "缺少参数: " + field);
    }

    // ---------------- shops ----------------

    /** The numeric id of a seed shop: the digits of its businessId ("B1001" -> 1001). */
    static int shopId(JsonObject shop) {
        String digits = shop.get("businessId").getAsString().replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    static JsonObject shop(State s, int id) {
        for (JsonElement e : s.seedArray("shops")) {
            if (shopId(e.getAsJsonObject()) == id) return e.getAsJsonObject();
        }
        return null;
    }

    static boolean serves(JsonObject shop, String service) {
        if (!shop.has("services")) return false;
        for (JsonElement e : shop.getAsJsonArray("services")) {
            if (service.equals(e.getAsString())) return true;
        }
        return false;
    }

    /** The shop as the app's shop beans read it (GoldShopsModel / BusinessOrderInfo). */
    static JsonObject shopBean(JsonObject shop) {
        JsonObject o = new JsonObject();
        o.addProperty("id", shopId(shop));
        o.addProperty("abbreviation", shop.get("abbreviation").getAsString());
        o.addProperty("company", shop.get("name").getAsString());
        o.addProperty("address", shop.get("address").getAsString());
        o.addProperty("tel", shop.get("tel").getAsString());
        o.addProperty("gps", shop.get("longitude").getAsDouble() + "," + shop.get("latitude").getAsDouble());
        o.addProperty("fraction", String.valueOf(shop.get("score").getAsDouble()));
        o.addProperty("evaluateLevel", String.valueOf(shop.get("score").getAsDouble()));
        o.addProperty("shopHours", shop.has("shopHours") ? shop.get("shopHours").getAsString() : "08:00-18:00");
        o.addProperty("certifiedState", shop.has("gold") && shop.get("gold").getAsBoolean() ? 1 : 0);
        o.addProperty("supportAppointment", 1);
        return o;
    }

    // ---------------- bids ----------------

    static final String[] MODULE_SERVICE = {"1001", "repair", "1004", "maintain", "2001", "repair",
            "1005", "metal", "1008", "wash"};

    static String serviceOf(int module) {
        for (int i = 0; i < MODULE_SERVICE.length; i += 2) {
            if (MODULE_SERVICE[i].equals(String.valueOf(module))) return MODULE_SERVICE[i + 1];
        }
        return null;
    }

    static JsonObject parseObject(String json) {
        try {
            JsonElement e = JsonParser.parseString(json);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static int num(JsonObject o, String key, int dflt) {
        try {
            return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : dflt;
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    static Vehicle vehicleByVin(User u, String vin) {
        for (Vehicle v : u.vehicles) {
            if (v.frameNumber.equalsIgnoreCase(vin)) return v;
        }
        return null;
    }

    /** Appointment times the app sends: "yyyy-M-d H:m:ss" (the free-check picker) or "yyyy-MM-dd HH:mm". */
    static long parseTime(String t) {
        for (String p : new String[]{"yyyy-M-d H:m:s", "yyyy-M-d H:m"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p, Locale.CHINA);
                f.setLenient(false);
                return f.parse(t.trim()).getTime();
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        return -1;
    }

    static String newOrderNumber(State s, String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(s.now()) + String.format("%04d", s.nextId(prefix));
    }

    /**
     * username, serviceModule, serviceInfo (JSON: vin (or vehicleInfoId), contact, allowContact,
     * serviceMode, addressInfoId, city, customer, client), serviceContent (JSON: description,
     * faults, diagnosticId, image [urls], price / thePrice, mileage..., reservationBusiness,
     * businessId, appointmentTime) -> orderNumber of the new bid.
     * Refused: unknown user or vehicle, no description / fault report / photo, a fixed price of 0,
     * a booking at an unknown shop or at a time already passed.
     */
    static Reply publish(Req req, State s) {
        User u = ImsHandler.caller(req, s);
        if (u == null) return ImsHandler.noUser(req);
        int module;
        try {
            module = Integer.parseInt(req.str("serviceModule"));
        } catch (NumberFormatException e) {
            return missing("serviceModule");
        }
        if (serviceOf(module) == null) return fail(Reply.IMS_FAIL, "不支持的服务: " + module);
        JsonObject info = parseObject(req.str("serviceInfo"));
        JsonObject content = parseObject(req.str("serviceContent"));
        if (info == null) return missing("serviceInfo");
        if (content == null) return missing("serviceContent");
        Vehicle v = vehicleByVin(u, info.has("vin") ? text(info, "vin") : text(info, "vehicleInfoId"));
        if (v == null) return fail(Reply.IMS_NOT_FOUND, "车辆不存在");
        if (num(info, "allowContact", 0) == 1 && !State.isMobile(text(info, "contact"))) {
            return fail(Reply.IMS_FAIL, "联系电话不对");
        }
        if (num(info, "serviceMode", 0) == 1 && num(info, "addressInfoId", 0) <= 0) {
            return missing("addressInfoId");
        }
        boolean hasImage = content.has("image") && content.get("image").isJsonArray() && content.getAsJsonArray("image").size() > 0;
        if (text(content, "description").trim().isEmpty() && text(content, "faults").isEmpty()
                && text(content, "diagnosticId").isEmpty() && !hasImage) {
            return fail(Reply.IMS_MISSING_PARAM, "请描述故障或上传照片");
        }
        String price = text(content, "price");
        if (module == 2001) {
            double p;
            try {
                p = Double.parseDouble(price);
            } catch (NumberFormatException e) {
                p = 0;
            }
            if (p <= 0) return fail(Reply.IMS_MISSING_PARAM, "请输入定价金额");
        }
        boolean reservation = num(content, "reservationBusiness", 0) == 1;
        JsonObject shop = null;
        long appointment = 0;
        if (reservation) {
            shop = shop(s, num(content, "businessId", 0));
            if (shop == null) return fail(Reply.IMS_NOT_FOUND, "请选择门店");
            appointment = parseTime(text(content, "appointmentTime"));
            if (appointment < 0) return missing("appointmentTime");
            if (appointment <= s.now()) return fail(Reply.IMS_FAIL, "预约时间已过");
        }
        JsonObject bid = new JsonObject();
        String orderNumber = newOrderNumber(s, "BD");
        bid.addProperty("orderNumber", orderNumber);
        bid.addProperty("username", u.name);
        bid.addProperty("serviceModule", module);
        bid.addProperty("thePrice", module == 2001 ? 1 : 0);
        bid.addProperty("price", price);
        bid.addProperty("customer", num(info, "customer", 1));
        bid.addProperty("client", num(info, "client", 1));
        bid.addProperty("serviceMode", num(info, "serviceMode", 0));
        bid.addProperty("allowContact", num(info, "allowContact", 0));
        bid.addProperty("contact", text(info, "contact"));
        bid.addProperty("addressInfoId", num(info, "addressInfoId", 0));
        bid.addProperty("city", text(info, "city"));
        bid.addProperty("clientDescription", text(content, "description"));
        bid.addProperty("vin", v.frameNumber);
        bid.addProperty("vehicleInfoId", v.id);
        bid.addProperty("createTime", s.now());
        bid.addProperty("expireTime", s.now() + 48 * HOUR);
        bid.add("content", content);
        if (reservation) {
            bid.addProperty("biddingState", 10);
            bid.addProperty("reservationBusiness", 1);
            bid.addProperty("businessId", shopId(shop));
            bid.addProperty("appointmentTime", appointment);
            bid.addProperty("reservationCode", s.randomDigits(6));
        } else {
            bid.addProperty("biddingState", 20);
            quote(s, bid);
        }
        s.table("bids").add(bid);
        JsonObject data = new JsonObject();
        data.addProperty("orderNumber", orderNumber);
        return ok().data(data);
    }

    /**
     * Every seed shop in the bid's city (any city when the bid names none) that serves the bid's
     * kind of work quotes it: a fixed-price bid at its price, else at the shop's project prices for
     * that work (or a base charge when it has none), cheaper for higher-scored shops.
     */
    static void quote(State s, JsonObject bid) {
        int module = bid.get("serviceModule").getAsInt();
        String service = serviceOf(module);
        String city = ImsHandler.cityKey(bid.get("city").getAsString());
        double base = basePrice(s, service);
        int count = 0;
        for (JsonElement e : s.seedArray("shops")) {
            JsonObject shop = e.getAsJsonObject();
            if (!serves(shop, service)) continue;
            if (!city.isEmpty() && !ImsHandler.cityKey(shop.get("city").getAsString()).equals(city)) continue;
            JsonObject offer = new JsonObject();
            offer.addProperty("offerId", s.nextId("offers"));
            offer.addProperty("orderNum", bid.get("orderNumber").getAsString());
            offer.addProperty("businessId", shopId(shop));
            double price = module == 2001 ? Double.parseDouble(bid.get("price").getAsString())
                    : Math.round(base * (1.5 - shop.get("score").getAsDouble() / 10));
            offer.addProperty("price", String.format(Locale.US, "%.2f", price));
            offer.addProperty("originalPrice", String.format(Locale.US, "%.2f", module == 2001 ? price : base * 1.5));
            offer.addProperty("offerState", 10);
            offer.addProperty("readState", 0);
            offer.addProperty("serviceModule", module);
            s.table("offers").add(offer);
            quoteMessage(s, bid, shop);
            count++;
        }
        if (count > 0) bid.addProperty("biddingState", 30);
    }

    /**
     * The bid owner's unread quote message (type "2") for a shop's offer, in the table that
     * ims.bid.user.messageList (VehicleHandler) reads, read the way it reads it.
     */
    static void quoteMessage(State s, JsonObject bid, JsonObject shop) {
        List<JsonObject> messages = VehicleHandler.rows(s, "userMessages");
        int id = 0;
        for (JsonObject m : messages) id = Math.max(id, m.get("id").getAsInt());
        int module = bid.get("serviceModule").getAsInt();
        JsonObject m = new JsonObject();
        m.addProperty("id", id + 1);
        m.addProperty("username", bid.get("username").getAsString());
        m.addProperty("type", "2");
        m.addProperty("message", shop.get("name").getAsString() + "已对您的"
                + (module == 2001 ? "维修定价" : module == 1004 ? "保养竞价" : "维修竞价") + "报价");
        m.addProperty("createTime", s.now());
        m.addProperty("image", "");
        m.addProperty("additional", "");
        m.addProperty("readState", 0);
        JsonObject info = new JsonObject();
        info.addProperty("biddingId", bid.get("orderNumber").getAsString());
        info.addProperty("biddingNumber", bid.get("orderNumber").getAsString());
        info.addProperty("businessId", shop.get("businessId").getAsString());
        info.addProperty("orderNum", "");
        info.addProperty("serviceModule", String.valueOf(module));
        info.addProperty("skipType", 1);
        m.add("orderInfo", info);
        messages.add(m);
    }

    /** The base charge of a kind of work: its seed project prices together, 200 when it has none. */
    static double basePrice(State s, String service) {
        double base = 0;
        for (JsonElement e : s.seedArray("projects")) {
            JsonObject p = e.getAsJsonObject();
            if (service.equals(text(p, "serviceModule"))) base += p.get("price").getAsDouble();
        }
        return base == 0 ? 200 : base;
    }

    static JsonObject bid(State s, String orderNumber) {
        for (JsonObject b : s.table("bids")) {
            if (b.get("orderNumber").getAsString().equals(orderNumber)) return b;
        }
        return null;
    }

    static List<JsonObject> offersOf(State s, String orderNumber) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : s.table("offers")) {
            if (o.get("orderNum").getAsString().equals(orderNumber)) r.add(o);
        }
        return r;
    }

    static String stateDescription(int state) {
        switch (state) {
            case 1:
                return "已取消";
            case 10:
                return "已预约";
            case 20:
                return "竞价中";
            case 30:
                return "已报价";
            case 40:
                return "已下单";
            default:
                return "";
        }
    }

    /** The bid as PublishListResponse.DataBean reads it. */
    static JsonObject bidBean(State s, JsonObject b, User u) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"orderNumber", "biddingState", "serviceModule", "thePrice", "price", "customer",
                "client", "serviceMode", "allowContact", "city", "clientDescription", "createTime", "expireTime",
                "vehicleInfoId"}) {
            o.add(k, b.get(k));
        }
        o.addProperty("orderNum", b.get("orderNumber").getAsString());
        o.addProperty("reservationBusiness", b.has("reservationBusiness") ? 1 : 0);
        o.addProperty("stateDescription", stateDescription(b.get("biddingState").getAsInt()));
        int module = b.get("serviceModule").getAsInt();
        String title = module == 2001 ? "维修定价" : module == 1004 ? "保养竞价" : "维修竞价";
        JsonObject item = new JsonObject();
        item.addProperty("title", title);
        item.addProperty("image", "");
        o.add("serviceItemBean", item);
        o.addProperty("moduleDescription", title);
        o.addProperty("modeDescription", b.get("serviceMode").getAsInt() == 1 ? "上门服务" : "到店服务");
        o.addProperty("nowTime", s.now());
        o.addProperty("noReadCount", offersOf(s, b.get("orderNumber").getAsString()).size());
        Vehicle v = vehicleByVin(u, b.get("vin").getAsString());
        if (v != null) {
            JsonObject vj = new JsonObject();
            vj.addProperty("id", String.valueOf(v.id));
            vj.addProperty("frameNumber", v.frameNumber);
            vj.addProperty("vehicleName", v.vehicleName);
            vj.addProperty("plateNum", v.plateNum);
            o.add("vehicleInfoDto", vj);
            o.addProperty("vehicleNum", v.vehicleNum);
        }
        return o;
    }

    /**
     * username, thePrice (0 bids, 1 fixed prices, empty both), orderNumber (one bid only), page,
     * pageSize -> data [bid] newest first.
     */
    static Reply publishList(Req req, State s) {
        User u = ImsHandler.caller(req, s);
        if (u == null) return ImsHandler.noUser(req);
        String thePrice = req.str("thePrice");
        String only = req.str("orderNumber");
        List<JsonObject> all = new ArrayList<>();
        List<JsonObject> bids = s.table("bids");
        for (int i = bids.size() - 1; i >= 0; i--) {
            JsonObject b = bids.get(i);
            if (!b.get("username").getAsString().equals(u.name)) continue;
            if (!thePrice.isEmpty() && !thePrice.equals(b.get("thePrice").getAsString())) continue;
            if (!only.isEmpty() && !only.equals(b.get("orderNumber").getAsString())) continue;
            all.add(bidBean(s, b, u));
        }
        JsonArray data = new JsonArray();
        for (JsonObject o : ImsHandler.page(req, all)) data.add(o);
        return ok().data(data);
    }

    /**
     * orderNumber, mark: "0" deletes a bid that is over (cancelled), "1" cancels a bid open for
     * quotes (20 / 30), "20" cancels a free-check booking (10), which puts the bid up for quotes.
     * data true when done; refused when the bid is in another state.
     */
    static Reply cancelBidding(Req req, State s) {
        String orderNumber = req.str("orderNumber");
        if (orderNumber.isEmpty()) return missing("orderNumber");
        JsonObject b = bid(s, orderNumber);
        if (b == null) return fail(Reply.IMS_NOT_FOUND, "竞价单不存在");
        int state = b.get("biddingState").getAsInt();
        switch (req.str("mark")) {
            case "0":
                if (state >= 10) return fail(Reply.IMS_FAIL, "当前状态不能删除");
                s.table("bids").remove(b);
                break;
            case "1":
                if (state != 20 && state != 30 && state != 35) return fail(Reply.IMS_FAIL, "当前状态不能取消");
                b.addProperty("biddingState", 1);
                for (JsonObject o : offersOf(s, orderNumber)) o.addProperty("offerState", 5);
                break;
            case "20":
                if (state != 10 && state != 11) return fail(Reply.IMS_FAIL, "当前没有预约");
                b.addProperty("biddingState", 20);
                b.remove("reservationBusiness");
                quote(s, b);
                break;
            default:
                return missing("mark");
        }
        return ok().data(Boolean.TRUE);
    }

    /**
     * orderNumber -> data {serviceModule, repairBidingDetailsBase {repairBase, repairOrderInfo}, or
     * for maintenance (1004) maintainBiddingDetailsBase {biddingBase, maintainInfo}}: the fields of
     * the bid that BidServiceDetailActivity shows.
     */
    static Reply biddingDetails(Req req, State s) {
        JsonObject b = bid(s, req.str("orderNumber"));
        if (b == null) return fail(Reply.IMS_NOT_FOUND, "竞价单不存在");
        int module = b.get("serviceModule").getAsInt();
        // the bid as the list shows it, with its contact
        JsonObject base = bidBean(s, b, s.user(b.get("username").getAsString()));
        base.addProperty("contact", text(b, "contact"));
        // a service at the door: the user's address it was published with
        for (JsonObject a : b.get("serviceMode").getAsInt() == 1 ? VehicleHandler.rows(s, "addresses") : new ArrayList<JsonObject>()) {
            if (text(a, "id").equals(text(b, "addressInfoId")) && text(a, "username").equals(text(b, "username"))) {
                JsonObject place = new JsonObject();
                for (String k : new String[]{"province", "city", "region", "street", "address"}) place.addProperty(k, text(a, k));
                base.add("userAddress", place);
            }
        }
        JsonObject content = b.getAsJsonObject("content");
        JsonObject work = new JsonObject();
        String[] keys = module == 1004 ? new String[]{"description", "mileage", "buyCarTime", "lastMileage", "lastTime"}
                : new String[]{"description", "diagnosticId"};
        for (String k : keys) work.addProperty(k, text(content, k));
        work.add("images", content.has("image") && content.get("image").isJsonArray() ? content.get("image") : new JsonArray());
        // the check record's fault and normal systems, which the bid forms send as JSON text
        for (String k : module == 1004 ? new String[0] : new String[]{"faults", "normalSystem"}) {
            JsonElement e = content.get(k);
            if (e != null && e.isJsonPrimitive()) {
                try {
                    e = JsonParser.parseString(e.getAsString());
                } catch (RuntimeException bad) {
                    e = null;
                }
            }
            if (e != null && e.isJsonArray()) work.add(k, e);
        }
        JsonObject details = new JsonObject();
        details.add(module == 1004 ? "biddingBase" : "repairBase", base);
        details.add(module == 1004 ? "maintainInfo" : "repairOrderInfo", work);
        JsonObject data = new JsonObject();
        data.addProperty("serviceModule", module);
        data.add(module == 1004 ? "maintainBiddingDetailsBase" : "repairBidingDetailsBase", details);
        return ok().data(data);
    }

    /** orderNumber -> data {businessInfoDto, reservationDto} of the bid's free-check booking. */
    static Reply reservationInfo(Req req, State s) {
        JsonObject b = bid(s, req.str("orderNumber"));
        if (b == null) return fail(Reply.IMS_NOT_FOUND, "竞价单不存在");
        if (!b.has("businessId")) return fail(Reply.IMS_NO_DATA, "没有预约");
        JsonObject r = new JsonObject();
        r.addProperty("appointmentTime", b.get("appointmentTime").getAsLong());
        r.addProperty("businessId", b.get("businessId").getAsInt());
        r.addProperty("createTime", b.get("createTime").getAsLong());
        r.addProperty("nowTime", s.now());
        r.addProperty("orderNumber", b.get("orderNumber").getAsString());
        r.addProperty("reservationCode", b.get("reservationCode").getAsString());
        r.addProperty("state", b.get("biddingState").getAsInt());
        r.addProperty("username", b.get("username").getAsString());
        JsonObject data = new JsonObject();
        data.add("businessInfoDto", shopBean(shop(s, b.get("businessId").getAsInt())));
        data.add("reservationDto", r);
        return ok().data(data);
    }

    /** orderNumber, page, pageSize, orderBy ("price" cheapest first) -> data {offerList ...}. */
    static Reply offerList(Req req, State s) {
        JsonObject b = bid(s, req.str("orderNumber"));
        if (b == null) return fail(Reply.IMS_NOT_FOUND, "竞价单不存在");
        List<JsonObject> offers = offersOf(s, b.get("orderNumber").getAsString());
        if ("price".equals(req.str("orderBy"))) {
            offers.sort((x, y) -> Double.compare(x.get("price").getAsDouble(), y.get("price").getAsDouble()));
        }
        JsonArray list = new JsonArray();
        for (JsonObject o : ImsHandler.page(req, offers)) {
            JsonObject c = o.deepCopy();
            c.add("businessInfo", shopBean(shop(s, o.get("businessId").getAsInt())));
            JsonObject item = new JsonObject();
            item.addProperty("title", o.get("serviceModule").getAsInt() == 2001 ? "维修定价" : "维修报价");
            item.addProperty("image", "");
            c.add("serviceItemBean", item);
            list.add(c);
        }
        JsonObject data = new JsonObject();
        data.addProperty("biddingState", b.get("biddingState").getAsInt());
        data.addProperty("expireTime", b.get("expireTime").getAsLong());
        data.addProperty("nowTime", s.now());
        data.addProperty("offerCount", offers.size());
        int unread = 0;
        for (JsonObject o : offers) {
            if (o.get("readState").getAsInt() == 0) unread++;
        }
        data.addProperty("noReadCount", unread);
        data.add("offerList", list);
        return ok().data(data);
    }

    // ---------------- orders ----------------

    static JsonObject order(State s, User u, String orderNum) {
        for (JsonObject o : s.table("repairOrders")) {
            if (o.get("orderNum").getAsString().equals(orderNum) && o.get("username").getAsString().equals(u.name)) {
                return o;
            }
        }
        return null;
    }

    static JsonObject offerById(State s, String offerId) {
        for (JsonObject o : s.table("offers")) {
            if (String.valueOf(o.get("offerId").getAsInt()).equals(offerId)) return o;
        }
        return null;
    }

    /** The key under which the confirm / details replies carry an order of this module. */
    static String moduleKey(int module, boolean details) {
        if (module == 1004) return details ? "maintainOrder" : "maintain";
        return "repairBidding";
    }

    /** The quoted work as RepairBiddingResponse / OrderDetailsResponse.RepairBiddingBean read it. */
    static JsonObject quotedWork(State s, JsonObject b, JsonObject offer) {
        JsonObject r = new JsonObject();
        String price = offer.get("price").getAsString();
        int module = b.get("serviceModule").getAsInt();
        r.addProperty("serviceModule", module);
        r.addProperty("serviceType", b.get("serviceMode").getAsInt());
        r.addProperty("totalPrice", price);
        r.addProperty("originalPrice", offer.get("originalPrice").getAsString());
        r.addProperty("totalMaterial", "0.00");
        r.addProperty("totalHour", price);
        r.addProperty("toDoor", "");
        r.addProperty("freight", "0.00");
        r.addProperty("serviceCharge", "0.00");
        r.addProperty("returnMoney", "0.00");
        JsonArray items = new JsonArray();
        JsonObject item = new JsonObject();
        String title = module == 2001 ? "维修定价" : module == 1004 ? "保养竞价" : "维修竞价";
        item.addProperty("name", title);
        item.addProperty("showName", text(b, "clientDescription").isEmpty() ? title : text(b, "clientDescription"));
        item.addProperty("price", price);
        item.addProperty("originalPrice", offer.get("originalPrice").getAsString());
        item.addProperty("viewType", 0);
        item.add("materials", new JsonArray());
        items.add(item);
        r.add("itemList", items);
        JsonObject shop = shop(s, offer.get("businessId").getAsInt());
        if (shop != null) {
            JsonObject info = shopBean(shop);
            info.addProperty("distance", "0.0");
            r.add("businessInfo", info);
        }
        return r;
    }

    /** The quote named by biddingId (an offerId, as the quote screens pass it) of a bid of the caller. */
    static JsonObject callersOffer(Req req, State s, User u) {
        JsonObject offer = offerById(s, req.str("biddingId"));
        if (offer == null) return null;
        JsonObject b = bid(s, offer.get("orderNum").getAsString());
        return b != null && b.get("username").getAsString().equals(u.name) ? offer : null;
    }

    /**
     * username, serviceModule, biddingId (the offerId of a quote) -> data {serviceModule,
     * repairBidding (maintain for 1004): the quoted work and the shop}. Refused for a quote of
     * another user's bid or a bid already ordered or cancelled.
     */
    static Reply orderConfirm(Req req, State s) {
        User u = ImsHandler.caller(req, s);
        if (u == null) return ImsHandler.noUser(req);
        if (req.str("biddingId").isEmpty()) return missing("biddingId");
        JsonObject offer = callersOffer(req, s, u);
        if (offer == null) return fail(Reply.IMS_NOT_FOUND, "报价不存在");
        JsonObject b = bid(s, offer.get("orderNum").getAsString());
        int state = b.get("biddingState").getAsInt();
        if (state != 20 && state != 30) return fail("24031", state == 1 ? "竞价单已取消" : "该竞价单已下单");
        offer.addProperty("readState", 1);
        JsonObject data = new JsonObject();
        int module = b.get("serviceModule").getAsInt();
        data.addProperty("serviceModule", module);
        data.add(moduleKey(module, false), quotedWork(s, b, offer));
        return ok().data(data);
    }

    /**
     * username, serviceModule, biddingId (the offerId of a quote, or the bid's orderNumber with
     * businessId the shop that quoted it), payMode, arriveTime -> data: the orderNum of a new
     * unpaid order (state 10) at the quoted price; the bid becomes ordered (40). Refused for a bid
     * of another user, a shop that did not quote, or a bid already ordered or cancelled.
     */
    static Reply orderCreate(Req req, State s) {
        User u = ImsHandler.caller(req, s);
        if (u == null) return ImsHandler.noUser(req);
        JsonObject quoted = callersOffer(req, s, u);
        JsonObject b = bid(s, quoted != null ? quoted.get("orderNum").getAsString() : req.str("biddingId"));
        if (b == null || !b.get("username").getAsString().equals(u.name)) return fail(Reply.IMS_NOT_FOUND, "竞价单不存在");
        int state = b.get("biddingState").getAsInt();
        if (state != 20 && state != 30) return fail(Reply.IMS_FAIL, "当前状态不能下单");
        JsonObject offer = null;
        for (JsonObject o : offersOf(s, b.get("orderNumber").getAsString())) {
            if (String.valueOf(o.get("businessId").getAsInt()).equals(req.str("businessId"))) offer = o;
        }
        if (quoted != null && offer != quoted) offer = null;
        if (offer == null) return fail(Reply.IMS_NOT_FOUND, "该商家没有报价");
        JsonObject order = new JsonObject();
        String orderNum = newOrderNumber(s, "OD");
        order.addProperty("orderNum", orderNum);
        order.addProperty("username", u.name);
        order.addProperty("biddingId", b.get("orderNumber").getAsString());
        order.addProperty("orderState", 10);
        order.addProperty("orderStateDesc", "待支付");
        order.addProperty("cancelState", 0);
        order.addProperty("price", offer.get("price").getAsString());
        order.addProperty("title", b.get("serviceModule").getAsInt() == 2001 ? "维修定价" : "维修竞价");
        order.addProperty("serviceModule", b.get("serviceModule").getAsInt());
        order.addProperty("serviceType", b.get("serviceMode").getAsInt());
        order.addProperty("payMode", req.intParam("payMode", 1));
        order.addProperty("arriveTime", req.str("arriveTime"));
        order.addProperty("checkCode", s.randomDigits(6));
        order.addProperty("businessId", offer.get("businessId").getAsInt());
        order.addProperty("offerId", offer.get("offerId").getAsInt());
        order.addProperty("createTime", s.now());
        order.addProperty("expireTime", s.now() + 24 * HOUR);
        Vehicle v = vehicleByVin(u, b.get("vin").getAsString());
        JsonObject vj = new JsonObject();
        vj.addProperty("plateNum", v == null ? "" : v.plateNum);
        vj.addProperty("vehicleName", v == null ? "" : v.vehicleName);
        order.add("vehicleInfo", vj);
        order.add("otherData", new JsonObject());
        s.table("repairOrders").add(order);
        for (JsonObject o : offersOf(s, b.get("orderNumber").getAsString())) o.addProperty("offerState", o == offer ? 40 : 5);
        b.addProperty("biddingState", 40);
        return ok().data(orderNum);
    }

    /**
     * username, orderNum -> data {serviceModule, repairBidding (maintainOrder for 1004): the
     * order's state, codes, times and the quoted work}; an order of another user is not found.
     */
    static Reply orderDetails(Req req, State s) {
        User u = ImsHandler.caller(req, s);
        if (u == null) return ImsHandler.noUser(req);
        JsonObject o = order(s, u, req.str("orderNum"));
        if (o == null) return fail(Reply.IMS_NOT_FOUND, "订单不存在");
        JsonObject b = bid(s, o.get("biddingId").getAsString());
        JsonObject offer = o.has("offerId") ? offerById(s, o.get("offerId").getAsString()) : null;
        JsonObject r = b != null && offer != null ? quotedWork(s, b, offer) : new JsonObject();
        for (String k : new String[]{"orderNum", "orderState", "cancelState", "price", "payMode", "arriveTime",
                "checkCode", "serviceModule", "serviceType", "createTime", "expireTime"}) {
            if (o.has(k)) r.add(k, o.get(k));
        }
        if (!r.has("itemList")) r.add("itemList", new JsonArray());
        r.addProperty("refundState", 0);
        r.addProperty("currentTime", s.now());
        JsonObject data = new JsonObject();
        data.addProperty("serviceModule", o.get("serviceModule").getAsInt());
        data.add(moduleKey(o.get("serviceModule").getAsInt(), true), r);
        return ok().data(data);
    }

    /**
     * The list tab of an order state: "2" unpaid (10), "1" to be served (20, 30), "5" to be
     * evaluated (40), "4" finished (50), "3" cancelled or expired (1, 2, 3).
     */
    static String tabOf(int orderState) {
        switch (orderState) {
            case 10:
                return "2";
            case 20:
            case 30:
                return "1";
            case 40:
                return "5";
            case 50:
                return "4";
            default:
                return "3";
        }
    }

    /**
     * username, state (tab code, "0" or empty all), serviceModule, page, pageSize -> data [order] newest first
     * (OrderListResponse.DataBean).
     */
    static Reply orderList(Req req, State s) {
        User u = ImsHandler.caller(req, s);
        if (u == null) return ImsHandler.noUser(req);
        String state = req.str("state");
        String module = req.str("serviceModule");
        List<JsonObject> all = new ArrayList<>();
        List<JsonObject> orders = s.table("repairOrders");
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i);
            if (!o.get("username").getAsString().equals(u.name)) continue;
            if (!state.isEmpty() && !"0".equals(state) && !state.equals(tabOf(o.get("orderState").getAsInt()))) continue;
            if (!module.isEmpty() && !module.equals(o.get("serviceModule").getAsString())) continue;
            JsonObject c = o.deepCopy();
            c.remove("username");
            JsonObject shop = shop(s, o.get("businessId").getAsInt());
            if (shop != null) c.add("businessInfo", shopBean(shop));
            all.add(c);
        }
        JsonArray data = new JsonArray();
        for (JsonObject o : ImsHandler.page(req, all)) data.add(o);
        return ok().data(data);
    }

    /** username, orderNum: deletes a cancelled or finished order; an open one is refused. */
    static Reply orderDelete(Req req, State s) {
        User u = ImsHandler.caller(req, s);
        if (u == null) return ImsHandler.noUser(req);
        JsonObject o = order(s, u, req.str("orderNum"));
        if (o == null) return fail(Reply.IMS_NOT_FOUND, "订单不存在");
        int state = o.get("orderState").getAsInt();
        if (!"3".equals(tabOf(state)) && state != 50) return fail(Reply.IMS_FAIL, "订单未完成，不能删除");
        s.table("repairOrders").remove(o);
        return ok();
    }

    /** username, orderNum, reason: cancels an unpaid order; a paid one must be refunded instead. */
    static Reply orderCancel(Req req, State s) {
        User u = ImsHandler.caller(req, s);
        if (u == null) return ImsHandler.noUser(req);
        JsonObject o = order(s, u, req.str("orderNum"));
        if (o == null) return fail(Reply.IMS_NOT_FOUND, "订单不存在");
        if (o.get("orderState").getAsInt() != 10) {
            return fail(Reply.IMS_FAIL, "3".equals(tabOf(o.get("orderState").getAsInt())) ? "订单已取消" : "订单已支付，请申请退款");
        }
        o.addProperty("orderState", 1);
        o.addProperty("orderStateDesc", "已取消");
        o.addProperty("cancelReason", req.str("reason"));
        JsonObject offer = o.has("offerId") ? offerById(s, o.get("offerId").getAsString()) : null;
        if (offer != null) offer.addProperty("offerState", 5);
        return ok();
    }

    // ---------------- pay forms (PayActivity) ----------------

    /**
     * The unpaid order of this number (orderNum, or biddingId for car insurance) in that table
     * (maintenance, insurance, spray or wash orders); out[0] is set, else the refusal: no number,
     * unknown order, a cancelled or an already paid one.
     */
    static Reply payableOrder(Req req, State s, String table, JsonObject[] out) {
        String orderNum = req.first("orderNum", "biddingId");
        if (orderNum == null || orderNum.isEmpty()) return missing("orderNum");
        List<JsonObject> rows = "maintainOrders".equals(table) ? VehicleHandler.rows(s, table) : s.table(table);
        for (JsonObject o : rows) {
            if (!orderNum.equals(text(o, "orderNum")) && !orderNum.equals(text(o, "ordernum"))) continue;
            if ("1".equals(text(o, "payState"))) return fail(Reply.IMS_FAIL, "订单已支付");
            int state = num(o, "maintainOrders".equals(table) ? "state" : "orderState", 10);
            boolean cancelled = "maintainOrders".equals(table) ? state >= 5 && state <= 9 : state == 1;
            if (cancelled || o.has("deleted")) return fail(Reply.IMS_FAIL, "订单已取消");
            out[0] = o;
            return null;
        }
        return fail(Reply.IMS_NOT_FOUND, "订单不存在");
    }

    /** -> data: the Alipay order string of the order (the Alipay stand-in answers unpaid). */
    static Reply aliPayForm(Req req, State s, String table) {
        JsonObject[] o = new JsonObject[1];
        Reply refused = payableOrder(req, s, table, o);
        if (refused != null) return refused;
        String tradeNo = "ALI" + s.randomDigits(12);
        o[0].addProperty("tradeNo", tradeNo);
        String orderNum = req.first("orderNum", "biddingId");
        return ok().data("app_id=PLACEHOLDER&out_trade_no=" + tradeNo + "&subject=" + orderNum
                + "&total_amount=" + text(o[0], "price"));
    }

    /** -> data {appid, partnerid, prepayid, noncestr, timestamp, package, sign} of the order. */
    static Reply weChatPayForm(Req req, State s, String table) {
        JsonObject[] o = new JsonObject[1];
        Reply refused = payableOrder(req, s, table, o);
        if (refused != null) return refused;
        String prepay = "wx" + s.randomHex(24);
        o[0].addProperty("tradeNo", prepay);
        return ok().data(Reply.obj("appid", "WECHAT_APP_ID_PLACEHOLDER", "partnerid", "1000000001", "prepayid", prepay,
                "noncestr", s.randomHex(16), "timestamp", String.valueOf(s.now() / 1000), "package", "Sign=WXPay",
                "sign", s.randomHex(32)));
    }

    // ---------------- technicians ----------------

    /**
     * technicianId (the digits of a seed techId) -> technicianInfo (TechnicianInfoBean) of that
     * technician and the shop he works at; not found for an unknown id.
     */
    static Reply technicianInfo(Req req, State s) {
        String id = req.str("technicianId");
        if (id.isEmpty()) return missing("technicianId");
        for (JsonElement e : s.seedArray("technicians")) {
            JsonObject t = e.getAsJsonObject();
            if (!t.get("techId").getAsString().replaceAll("\\D", "").equals(id.replaceAll("\\D", ""))) continue;
            JsonObject shop = shop(s, Integer.parseInt(t.get("businessId").getAsString().replaceAll("\\D", "")));
            JsonObject o = new JsonObject();
            o.addProperty("nickname", t.get("name").getAsString());
            o.addProperty("repairAge", String.valueOf(t.get("years").getAsInt()));
            o.addProperty("evaluateLevel", String.valueOf(t.get("score").getAsDouble()));
            o.addProperty("grade", "0");
            o.addProperty("specialty", t.get("skill").getAsString());
            o.addProperty("autograph", "擅长" + t.get("skill").getAsString());
            JsonArray style = new JsonArray();
            for (String skill : t.get("skill").getAsString().split("\\s+")) style.add(skill);
            o.add("personalStyle", style);
            o.add("brandImages", new JsonArray());
            o.addProperty("maintenanceType", "repair");
            if (shop != null) {
                o.addProperty("businessId", shopId(shop));
                o.addProperty("company", shop.get("name").getAsString());
                o.addProperty("contact", shop.get("tel").getAsString());
                o.addProperty("serviceArea", shop.get("address").getAsString());
                o.addProperty("certifiedState", shop.has("gold") && shop.get("gold").getAsBoolean() ? 1 : 0);
            }
            return ok().put("technicianInfo", o);
        }
        return fail(Reply.IMS_NOT_FOUND, "技师不存在");
    }

    /**
     * ims.bid.comment.list asked with a technicianId (GoldTechnicianDetailFragment): technicianId,
     * page, pageSize -> data {total, list [{anonyUserName, createTime, starLevel, content}]} of the
     * order evaluations (VehicleHandler's table "comments") that rate this technician; 24001 when
     * none, not found for an unknown id. InsuranceHandler.commentList serves the shop reviews.
     */
    static Reply technicianComments(Req req, State s) {
        String id = req.str("technicianId").replaceAll("\\D", "");
        JsonObject tech = null;
        for (JsonElement e : s.seedArray("technicians")) {
            if (e.getAsJsonObject().get("techId").getAsString().replaceAll("\\D", "").equals(id)) tech = e.getAsJsonObject();
        }
        if (id.isEmpty() || tech == null) return fail(Reply.IMS_NOT_FOUND, "技师不存在");
        String name = tech.get("name").getAsString();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject c : VehicleHandler.rows(s, "comments")) {
            if (!c.has("technicianInfo")) continue;
            for (JsonElement te : c.getAsJsonArray("technicianInfo")) {
                JsonObject t = te.getAsJsonObject();
                if (!name.equals(text(t, "nickname"))) continue;
                JsonObject user = c.getAsJsonObject("userInfo");
                JsonObject o = new JsonObject();
                o.addProperty("anonyUserName", text(user, "anonyUserName"));
                o.add("createTime", user.get("createTime"));
                o.add("starLevel", t.get("starLevel"));
                o.addProperty("content", text(t, "content"));
                all.add(o);
            }
        }
        List<JsonObject> page = ImsHandler.page(req, all);
        if (page.isEmpty()) return fail(Reply.IMS_NO_DATA, "暂无评价");
        JsonArray list = new JsonArray();
        for (JsonObject o : page) list.add(o);
        JsonObject data = new JsonObject();
        data.addProperty("total", all.size());
        data.add("list", list);
        return ok().data(data);
    }

    /**
     * city (empty all), businessId (empty all), keyword (name or skill), page, pageSize ->
     * technicianList [technician] (GoldTechnicianModel: id, userName, nickname, grade, repairAge,
     * evaluateLevel, specialty, autograph, count, address, gps); result 10000.
     */
    static Reply technicianList(Req req, State s) {
        String city = ImsHandler.cityKey(req.get("city"));
        String business = req.str("businessId");
        String keyword = req.str("keyword");
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : s.seedArray("technicians")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject shop = null;
            for (JsonElement se : s.seedArray("shops")) {
                if (se.getAsJsonObject().get("businessId").getAsString().equals(t.get("businessId").getAsString())) {
                    shop = se.getAsJsonObject();
                }
            }
            if (shop == null) continue;
            if (!city.isEmpty() && !ImsHandler.cityKey(shop.get("city").getAsString()).equals(city)) continue;
            if (!business.isEmpty() && !business.equals(String.valueOf(shopId(shop)))) continue;
            if (!keyword.isEmpty() && !t.get("name").getAsString().contains(keyword)
                    && !t.get("skill").getAsString().contains(keyword)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", t.get("techId").getAsString().replaceAll("\\D", ""));
            o.addProperty("userName", t.get("techId").getAsString());
            o.addProperty("nickname", t.get("name").getAsString());
            o.addProperty("grade", "0");
            o.addProperty("repairAge", String.valueOf(t.get("years").getAsInt()));
            o.addProperty("fansAge", "30");
            o.addProperty("evaluateLevel", String.valueOf(t.get("score").getAsDouble()));
            o.addProperty("specialty", t.get("skill").getAsString());
            o.addProperty("autograph", "擅长" + t.get("skill").getAsString());
            o.addProperty("count", "0");
            o.addProperty("address", shop.get("address").getAsString());
            o.addProperty("gps", shop.get("longitude").getAsDouble() + "," + shop.get("latitude").getAsDouble());
            all.add(o);
        }
        JsonArray list = new JsonArray();
        for (JsonObject o : ImsHandler.page(req, all)) list.add(o);
        return ok().put("result", Reply.IMS_OK).put("technicianList", list);
    }

    // ---------------- maintenance ----------------

    /**
     * vehicleNumber, city, page, pageSize -> data [shop] of the city's shops that do maintenance,
     * each with optionalDto {itemMinPrice (its maintenance projects together), itemMinOriginalPrice,
     * mileage} and a schemeNumber for that vehicle model.
     */
    static Reply maintainBusinessList(Req req, State s) {
        String city = ImsHandler.cityKey(req.get("city"));
        double price = 0;
        for (JsonElement e : s.seedArray("projects")) {
            JsonObject p = e.getAsJsonObject();
            if ("maintain".equals(text(p, "serviceModule"))) price += p.get("price").getAsDouble();
        }
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : s.seedArray("shops")) {
            JsonObject shop = e.getAsJsonObject();
            if (!serves(shop, "maintain")) continue;
            if (!city.isEmpty() && !ImsHandler.cityKey(shop.get("city").getAsString()).equals(city)) continue;
            JsonObject o = shopBean(shop);
            double own = Math.round(price * (1.5 - shop.get("score").getAsDouble() / 10));
            JsonObject dto = new JsonObject();
            dto.addProperty("itemMinPrice", String.format(Locale.US, "%.2f", own));
            dto.addProperty("itemMinOriginalPrice", String.format(Locale.US, "%.2f", price * 1.5));
            dto.addProperty("mileage", "5000");
            dto.addProperty("intervals", "6");
            o.add("optionalDto", dto);
            o.addProperty("schemeNumber", req.str("vehicleNumber") + "-" + shopId(shop));
            o.addProperty("level", "0");
            o.addProperty("shopLevel", "0");
            all.add(o);
        }
        JsonArray data = new JsonArray();
        for (JsonObject o : ImsHandler.page(req, all)) data.add(o);
        return ok().data(data);
    }


    // ---------------- free detection ----------------

    /** The user's reservation that is neither cancelled nor replaced, newest first; null when none. */
    static JsonObject openReservation(State s, String user) {
        List<JsonObject> t = s.table("detections");
        for (int i = t.size() - 1; i >= 0; i--) {
            JsonObject r = t.get(i);
            if (r.get("userName").getAsString().equals(user) && r.get("state").getAsInt() != 2) return r;
        }
        return null;
    }

    static JsonObject reservation(State s, String id) {
        for (JsonObject r : s.table("detections")) {
            if (r.get("reservationId").getAsString().equals(id)) return r;
        }
        return null;
    }

    /**
     * userName, businessId, appointment ("yyyy-M-d H:m", later than now), tel, vehicle: books a
     * free check at a shop; refused while the user still has an open booking.
     */
    static Reply reservationDetect(Req req, State s) {
        User u = ImsHandler.caller(req, s);
        if (u == null) return ImsHandler.noUser(req);
        String business = req.str("businessId").replaceAll("\\D", "");
        JsonObject shop = business.isEmpty() ? null : shop(s, Integer.parseInt(business));
        if (shop == null) return fail(Reply.IMS_NOT_FOUND, "请选择门店");
        long t = parseTime(req.str("appointment"));
        if (t < 0) return missing("appointment");
        if (t <= s.now()) return fail(Reply.IMS_FAIL, "预约时间已过");
        JsonObject open = openReservation(s, u.name);
        if (open != null && open.get("state").getAsInt() == 0) return fail(Reply.IMS_FAIL, "您已有预约，请先取消");
        JsonObject r = new JsonObject();
        r.addProperty("reservationId", s.nextId("detections"));
        r.addProperty("userName", u.name);
        r.addProperty("businessId", shopId(shop));
        r.addProperty("appointment", t);
        r.addProperty("reservationCode", "T" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(s.now()) + s.randomDigits(4));
        r.addProperty("state", 0);
        r.addProperty("tel", req.str("tel"));
        r.addProperty("vehicle", req.str("vehicle"));
        s.table("detections").add(r);
        return ok();
    }

    /**
     * userName -> reservation {shop fields, appointmentTime, reservationCode, state (0 booked,
     * -2 time passed), reservationId} of the user's open booking; no reservation when none.
     */
    static Reply progressDetect(Req req, State s) {
        User u = ImsHandler.caller(req, s);
        if (u == null) return ImsHandler.noUser(req);
        JsonObject r = openReservation(s, u.name);
        Reply reply = ok();
        if (r == null) return reply;
        if (r.get("state").getAsInt() == 0 && r.get("appointment").getAsLong() <= s.now()) {
            r.addProperty("state", -2);
        }
        JsonObject o = shopBean(shop(s, r.get("businessId").getAsInt()));
        o.addProperty("appointmentTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(r.get("appointment").getAsLong()));
        o.addProperty("reservationCode", r.get("reservationCode").getAsString());
        o.addProperty("state", r.get("state").getAsInt());
        o.addProperty("reservationId", r.get("reservationId").getAsInt());
        o.addProperty("timeOut", r.get("state").getAsInt() == -2 ? 1 : 0);
        o.addProperty("level", "0"); // 门店类别（0 一类），ProgressDetectBean.getLevelDesc 读它
        return reply.put("reservation", o);
    }

    /** reservationId: cancels a booking that is still open. */
    static Reply cancelDetect(Req req, State s) {
        JsonObject r = reservation(s, req.str("reservationId"));
        if (r == null) return fail(Reply.IMS_NOT_FOUND, "预约不存在");
        if (r.get("state").getAsInt() == 2) return fail(Reply.IMS_FAIL, "预约已取消");
        r.addProperty("state", 2);
        return ok();
    }

    /** reservationId, appointment (later than now): books the same shop again at a new time. */
    static Reply reschedule(Req req, State s) {
        JsonObject r = reservation(s, req.str("reservationId"));
        if (r == null) return fail(Reply.IMS_NOT_FOUND, "预约不存在");
        if (r.get("state").getAsInt() == 2) return fail(Reply.IMS_FAIL, "预约已取消");
        long t = parseTime(req.str("appointment"));
        if (t < 0) return missing("appointment");
        if (t <= s.now()) return fail(Reply.IMS_FAIL, "预约时间已过");
        r.addProperty("appointment", t);
        r.addProperty("state", 0);
        return ok();
    }

    /**
     * orderNumber (a bid's, or an order's orderNum) -> data {orderNumber, orderTrackingList
     * [{description, trackingTime}]}: what happened to the bid and its order, newest first.
     */
    static Reply tracking(Req req, State s) {
        String number = req.str("orderNumber");
        JsonObject order = null;
        for (JsonObject o : s.table("repairOrders")) {
            if (o.get("orderNum").getAsString().equals(number)) order = o;
        }
        JsonObject b = bid(s, order != null ? order.get("biddingId").getAsString() : number);
        if (b == null) return fail(Reply.IMS_NOT_FOUND, "订单不存在");
        if (order == null) {
            for (JsonObject o : s.table("repairOrders")) {
                if (o.get("biddingId").getAsString().equals(b.get("orderNumber").getAsString())) order = o;
            }
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        JsonArray list = new JsonArray();
        if (order != null) {
            int state = order.get("orderState").getAsInt();
            if (state != 10) list.add(Reply.obj("description", "订单" + order.get("orderStateDesc").getAsString(),
                    "trackingTime", f.format(order.get("createTime").getAsLong())));
            list.add(Reply.obj("description", "已下单，订单号" + order.get("orderNum").getAsString(),
                    "trackingTime", f.format(order.get("createTime").getAsLong())));
        }
        int quotes = offersOf(s, b.get("orderNumber").getAsString()).size();
        if (quotes > 0) list.add(Reply.obj("description", quotes + "家商家已报价",
                "trackingTime", f.format(b.get("createTime").getAsLong())));
        if (b.get("biddingState").getAsInt() == 1) list.add(Reply.obj("description", "已取消",
                "trackingTime", f.format(b.get("createTime").getAsLong())));
        list.add(Reply.obj("description", "发布竞价", "trackingTime", f.format(b.get("createTime").getAsLong())));
        JsonObject data = Reply.obj("orderNumber", number);
        data.add("orderTrackingList", list);
        return ok().data(data);
    }

    /**
     * schemeNumber (as maintainBusinessList gives it: vehicleNumber-shopId), mileage, buyCarTime ->
     * data [{min, mit 1 (minor service), dis [one per maintenance project: din, isElect 1,
     * dms [{id, dmn, cop/cap material original/own price, hop/hap labour original/own price ...}]]}]
     * at the shop's own prices (the same discount as in the list); not found for an unknown shop.
     */
    static Reply maintainBusinessDetails(Req req, State s) {
        String scheme = req.str("schemeNumber");
        String digits = scheme.substring(scheme.lastIndexOf('-') + 1).replaceAll("\\D", "");
        JsonObject shop = digits.isEmpty() ? null : shop(s, Integer.parseInt(digits));
        if (shop == null || !serves(shop, "maintain")) return fail(Reply.IMS_NOT_FOUND, "保养方案不存在");
        double factor = (1.5 - shop.get("score").getAsDouble() / 10) / 1.5;
        JsonArray dis = new JsonArray();
        double min = 0;
        for (JsonElement e : s.seedArray("projects")) {
            JsonObject p = e.getAsJsonObject();
            if (!"maintain".equals(text(p, "serviceModule"))) continue;
            double price = p.get("price").getAsDouble();
            JsonObject dm = new JsonObject();
            dm.addProperty("id", Integer.parseInt(p.get("projectId").getAsString().replaceAll("\\D", "")));
            dm.addProperty("dmn", p.get("name").getAsString());
            dm.addProperty("cct", 1);
            dm.addProperty("cdt", 0);
            dm.addProperty("cop", String.format(Locale.US, "%.2f", price * 0.7));
            dm.addProperty("cap", String.format(Locale.US, "%.2f", price * 0.7 * factor));
            dm.addProperty("hct", "1");
            dm.addProperty("hdt", 0);
            dm.addProperty("hop", String.format(Locale.US, "%.2f", price * 0.3));
            dm.addProperty("hap", String.format(Locale.US, "%.2f", price * 0.3 * factor));
            dm.addProperty("dcm", "");
            dm.addProperty("dci", "");
            JsonArray dms = new JsonArray();
            dms.add(dm);
            JsonObject d = new JsonObject();
            d.addProperty("din", p.get("name").getAsString());
            d.addProperty("isElect", 1);
            d.add("dms", dms);
            dis.add(d);
            min += price * factor;
        }
        JsonObject plan = new JsonObject();
        plan.addProperty("min", String.format(Locale.US, "%.2f", min));
        plan.addProperty("mit", 1);
        plan.add("dis", dis);
        JsonArray data = new JsonArray();
        data.add(plan);
        return ok().data(data);
    }

    /**
     * username, modelName, modelNum, vehicleNum (plate), mileage, buyingTime (each optional): sets
     * them on the user's default vehicle. Refused: no vehicle, a mileage that is not a number.
     */
    static Reply upkeepVehicleSave(Req req, State s) {
        User u = ImsHandler.caller(req, s);
        if (u == null) return ImsHandler.noUser(req);
        Vehicle v = s.defaultVehicle(u);
        if (v == null) return fail(Reply.IMS_NO_DATA, "暂无车辆");
        if (req.has("mileage") && !req.str("mileage").matches("\\d+(\\.\\d+)?")) return fail(Reply.IMS_FAIL, "里程数不对");
        if (req.has("modelName")) v.vehicleName = req.str("modelName");
        if (req.has("modelNum")) v.vehicleNum = req.str("modelNum");
        if (req.has("vehicleNum")) v.plateNum = req.str("vehicleNum");
        if (req.has("mileage")) v.mileage = req.str("mileage");
        if (req.has("buyingTime")) v.buyingTime = req.str("buyingTime");
        return ok();
    }

    /**
     * SERVICE 93: USER, ID (offset), COUNT -> COUNT, RESULTS: the check records of the user's
     * device (VehicleHandler.recordsOf) that found a faulty system (score below 100), newest first.
     */
    static Reply faultCheckRecords(Req req, State s) {
        User u = s.user(req.str("USER"));
        if (u == null) return Reply.platform("1001", "找不到用户");
        if (u.sn.isEmpty()) return Reply.platform("2417", "用户没有正在使用的设备");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject r : VehicleHandler.recordsOf(s, u.sn, null)) {
            if (num(r, "SCORE", 100) < 100) all.add(r);
        }
        int from = Math.max(0, req.intParam("ID", 0));
        int count = Math.max(1, req.intParam("COUNT", 10));
        JsonArray a = new JsonArray();
        for (int i = from; i < all.size() && a.size() < count; i++) a.add(all.get(i).deepCopy());
        return Reply.platformOk().put("COUNT", all.size()).put("RESULTS", a);
    }

    // ---------------- legacy fixed-price requests (table "fixedBids") ----------------

    /**
     * serviceno 24 (fixed price, is_the_price 1) / 26 (priced repair, is_the_price 0), multipart:
     * username, guid, vehicle_info, allow_contact, repair_mode, tel, city, region, address,
     * description, price (24 only: a 26 request is priced at the base of repair work, as quote
     * starts from) and the photos (file parts) -> 0000 with the new record (id, order_num, state
     * "1" to pay). Refused: unknown user 0007, no description or vehicle 0001, a price that is not
     * above 0 0012, a contact number that is not a mobile when contact is allowed 0012.
     */
    static Reply fixedPriceCreate(Req req, State s, int isThePrice) {
        User u = ImsHandler.caller(req, s);
        if (u == null) return Reply.servlet("0007", "用户不存在");
        if (!req.has("description") || !req.has("vehicle_info")) return Reply.servlet("0001", "请填写车型和故障描述");
        double price;
        try {
            price = isThePrice == 0 ? basePrice(s, "repair") : Double.parseDouble(req.str("price"));
        } catch (NumberFormatException e) {
            price = 0;
        }
        if (price <= 0) return Reply.servlet("0012", "请输入定价金额");
        if ("1".equals(req.str("allow_contact")) && !State.isMobile(req.str("tel"))) {
            return Reply.servlet("0012", "联系电话不对");
        }
        JsonObject r = new JsonObject();
        int id = s.nextId("fixedBids");
        r.addProperty("id", String.valueOf(id));
        r.addProperty("order_num", newOrderNumber(s, "SF"));
        r.addProperty("username", u.name);
        r.addProperty("state", "1");
        r.addProperty("isThePrice", isThePrice);
        for (String k : new String[]{"vehicle_info", "plate_sn", "tel", "city", "region", "address", "description"}) {
            r.addProperty(k, req.str(k));
        }
        r.addProperty("allow_contact", req.intParam("allow_contact", 0));
        r.addProperty("repair_mode", req.intParam("repair_mode", 0));
        r.addProperty("price", isThePrice == 0 ? String.format(Locale.US, "%.2f", price) : req.str("price"));
        r.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(s.now()));
        JsonArray images = new JsonArray();
        for (String f : req.files) images.add(ImageHandler.serve("http://upload.example:8080/bid/" + r.get("order_num").getAsString() + "/" + f.substring(f.indexOf(':') + 1)));
        r.add("image", images);
        s.table("fixedBids").add(r);
        return Reply.servlet(Reply.SERVLET_OK, "提交成功").put("data", r);
    }

    /**
     * serviceno 25: username, is_the_price (1 fixed-price, 0 the others), status -> count and data:
     * the user's records of that kind, newest first.
     */
    static Reply fixedPriceRecords(Req req, State s) {
        User u = ImsHandler.caller(req, s);
        if (u == null) return Reply.servlet("0007", "用户不存在");
        String kind = req.str("is_the_price");
        JsonArray data = new JsonArray();
        List<JsonObject> all = s.table("fixedBids");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject r = all.get(i);
            if (!r.get("username").getAsString().equals(u.name)) continue;
            if (!kind.isEmpty() && !kind.equals(String.valueOf(r.get("isThePrice").getAsInt()))) continue;
            data.add(r);
        }
        return Reply.servlet(data.size() == 0 ? "0004" : Reply.SERVLET_OK, data.size() == 0 ? "没有记录" : "ok")
                .put("count", data.size()).put("data", data);
    }

    static JsonObject fixedBid(State s, String id) {
        for (JsonObject r : s.table("fixedBids")) {
            if (r.get("id").getAsString().equals(id) || r.get("order_num").getAsString().equals(id)) return r;
        }
        return null;
    }

    /**
     * serviceno 30: username, id of a fixed-price record -> count and data: the shops of the
     * record's city that do repairs, each taking the order at the record's price (bid_id
     * "order_num-shop", bid_state as BinddingOrderReceiveListAdapter reads it: 1 taken, to be paid;
     * 3 paid, the closing code offered).
     */
    static Reply fixedPriceShops(Req req, State s) {
        User u = ImsHandler.caller(req, s);
        if (u == null) return Reply.servlet("0007", "用户不存在");
        JsonObject r = fixedBid(s, req.str("id"));
        if (r == null || !r.get("username").getAsString().equals(u.name)) return Reply.servlet("0004", "没有记录");
        JsonArray data = new JsonArray();
        for (JsonElement e : s.seedArray("shops")) {
            JsonObject shop = e.getAsJsonObject();
            if (!serves(shop, "repair") || !ImsHandler.cityKey(shop.get("city").getAsString()).equals(ImsHandler.cityKey(text(r, "city")))) continue;
            JsonObject o = shopBean(shop);
            o.addProperty("id", String.valueOf(shopId(shop)));
            o.addProperty("business_id", String.valueOf(shopId(shop)));
            o.addProperty("contact", shop.get("tel").getAsString());
            o.addProperty("price", text(r, "price"));
            o.addProperty("original_price", text(r, "price"));
            o.addProperty("bid_id", text(r, "order_num") + "-" + shopId(shop));
            o.addProperty("istesting", "0");
            o.addProperty("bid_state", r.has("paidTo") && text(r, "paidTo").equals(o.get("bid_id").getAsString()) ? "3" : "1");
            data.add(o);
        }
        return Reply.servlet(data.size() == 0 ? "0004" : Reply.SERVLET_OK, data.size() == 0 ? "没有商家接单" : "ok")
                .put("count", data.size()).put("fault_state", r.get("state").getAsInt()).put("data", data);
    }

    /**
     * serviceno 32 (Alipay) / 34 (WeChat): username, order_num, bid_id of a shop that took the
     * order (a priced repair record, is_the_price 0, is paid as it is, without one) -> 0000 with
     * the pay parameters. The pay stand-ins answer unpaid, so the record stays unpaid (a test
     * marks it paid to a shop with paidTo, that shop's bid_id).
     */
    static Reply fixedPricePay(Req req, State s, boolean ali) {
        User u = ImsHandler.caller(req, s);
        if (u == null) return Reply.servlet("0007", "用户不存在");
        JsonObject r = fixedBid(s, req.str("order_num"));
        if (r == null || !r.get("username").getAsString().equals(u.name)) return Reply.servlet("0007", "订单不存在");
        String bidId = req.str("bid_id");
        if (r.get("isThePrice").getAsInt() == 0 && bidId.isEmpty()) bidId = text(r, "order_num");
        else if (!bidId.startsWith(text(r, "order_num") + "-")) return Reply.servlet("0012", "该商家没有接单");
        JsonObject data = new JsonObject();
        if (ali) {
            data.addProperty("orderString", "out_trade_no=" + bidId + "&total_amount=" + text(r, "price"));
        } else {
            data.addProperty("appid", "wx-standin");
            data.addProperty("partnerid", "standin");
            data.addProperty("prepayid", "prepay-" + bidId);
            data.addProperty("noncestr", Long.toHexString(s.now()));
            data.addProperty("timestamp", String.valueOf(s.now() / 1000));
            data.addProperty("package", "Sign=WXPay");
            data.addProperty("sign", Integer.toHexString(bidId.hashCode()));
        }
        return Reply.servlet(Reply.SERVLET_OK, "ok").put("data", data);
    }
}
