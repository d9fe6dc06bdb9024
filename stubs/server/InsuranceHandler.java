// Stand-in for the app's backend server (which can't be had): the methods of car insurance, car wash, spray paint and certified shops.
package server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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

import server.State.User;
import server.State.Vehicle;

/**
 * The methods of car insurance, car wash, spray paint and certified shops.
 *
 * Catalogues: shops and insurance companies from seed.json; insurance items, wash cards, spray
 * prices and shop comments from seed-insurance.json. A shop's numeric id is the digits
 * of its businessId ("B1001" -> 1001); either form is accepted.
 *
 * Insurance: an inquiry (ims.carInsurance.addBaseNewCarInfos) is quoted at once by the shops of
 * its city (else by every certified shop): price = the items' list prices x the company's and the
 * shop's factor. Inquiry states: 10 quoting, 1 cancelled, 30 order placed (unpaid), 40 paid,
 * 50 policy issued, 55 policy reported wrong, 60 done. Its quotes (biddingId = offerId) carry the
 * insured party's papers; ims.bid.order.user.confirm / .create turn a quote into an order.
 * Policy states as the e-policy screen reads them: 65 issued (67 issued again after a report),
 * 66 reported wrong, 70 done.
 * Wash and spray orders (also placed through ims.bid.order.user.confirm / .create with
 * serviceModule 3008 / 3005, and listed, shown, cancelled and deleted through ims.bid.order.user.*):
 * 10 unpaid, 20 paid, 40 finished; a cancel of an unpaid order gives -20,
 * of a paid one -18 (wash) / -16 (spray) with refund state 10 (checking).
 *
 * Methods shared with other parts (ims.bid.order.user.*, ims.bid.bidding.*, uploads) are served
 * here for insurance objects and handed to the handler registered before for any other.
 */
public final class InsuranceHandler {
    private InsuranceHandler() {
    }

    static final int SERVICE_INSURANCE = 1002;

    public static void register(Dispatcher d) {
        String f = Dispatcher.IMS;
        // insurance
        d.register(f, "ims.carInsurance.getAllInsuranceCompany", InsuranceHandler::allCompanies);
        d.register(f, "ims.carInsurance.getAllInsuranceItems", InsuranceHandler::allItems);
        d.register(f, "ims.carInsurance.addBaseNewCarInfos", InsuranceHandler::publishInquiry);
        d.register(f, "ims.carInsurance.insuranceList", InsuranceHandler::inquiryList);
        d.register(f, "ims.carInsurance.business.cancel", InsuranceHandler::inquiryCancel);
        d.register(f, "ims.carInsurance.getInsuranceItems", InsuranceHandler::inquiryItems);
        d.register(f, "ims.carInsurance.quotedPriceList", InsuranceHandler::quotedPriceList);
        d.register(f, "ims.carInsurance.getOrderTrackingInfo", InsuranceHandler::orderTracking);
        d.register(f, "ims.carInsurance.addlicenseInfos", InsuranceHandler::addLicenseInfos);
        d.register(f, "ims.bid.insurance.getPolicy", InsuranceHandler::getPolicy);
        d.register(f, "ims.bid.insurance.policyBeConfirmed", InsuranceHandler::policyConfirmed);
        d.register(f, "ims.bid.insurance.policyWrong", InsuranceHandler::policyWrong);
        shared(d, "ims.bid.bidding.details.offer.base", InsuranceHandler::offerDetails, InsuranceHandler::isInsuranceOffer);
        shared(d, "ims.bid.bidding.publish.upload.papers", InsuranceHandler::uploadPapers, InsuranceHandler::isInsuranceOffer);
        shared(d, "ims.bid.order.user.confirm", InsuranceHandler::orderConfirm, InsuranceHandler::isInsuranceModule);
        shared(d, "ims.bid.order.user.create", InsuranceHandler::orderCreate, InsuranceHandler::isInsuranceModule);
        shared(d, "ims.bid.order.user.confirm", InsuranceHandler::shopOrderConfirm, InsuranceHandler::isShopModule);
        shared(d, "ims.bid.order.user.create", InsuranceHandler::shopOrderCreate, InsuranceHandler::isShopModule);
        shared(d, "ims.bid.order.user.details", InsuranceHandler::orderDetails, InsuranceHandler::isInsuranceOrder);
        shared(d, "ims.bid.order.user.cancel", InsuranceHandler::orderCancel, InsuranceHandler::isInsuranceOrder);
        shared(d, "ims.bid.order.user.delete", InsuranceHandler::orderDelete, InsuranceHandler::isInsuranceOrder);
        final Handler listBefore = previous(d, f, "ims.bid.order.user.list");
        shared(d, "ims.bid.order.user.list", (req, s) -> shopOrderList(req, s, listBefore),
                (req, s) -> isShopModule(req, s) || !req.has("serviceModule"));
        shared(d, "ims.bid.order.user.details", InsuranceHandler::shopOrderDetails, InsuranceHandler::isShopOrder);
        shared(d, "ims.bid.order.user.cancel", InsuranceHandler::shopOrderCancel, InsuranceHandler::isShopOrder);
        shared(d, "ims.bid.order.user.delete", InsuranceHandler::shopOrderDelete, InsuranceHandler::isShopOrder);
        shared(d, "ims.bid.bidding.details.bidding.base", InsuranceHandler::biddingDetails, InsuranceHandler::isInquiry);
        shared(d, "ims.bid.bidding.cancel.base", InsuranceHandler::biddingCancel, InsuranceHandler::isInquiry);
        d.register(f, "ims.bid.base.uploadImage", InsuranceHandler::uploadImage);
        // car wash
        d.register(f, "ims.bid.carwash.getCarwashBusiness", InsuranceHandler::washShops);
        d.register(f, "ims.bid.carwash.carWashCard", InsuranceHandler::washCards);
        d.register(f, "ims.bid.carwash.createOrder", InsuranceHandler::washCreateOrder);
        d.register(f, "ims.bid.carwash.userOrder", InsuranceHandler::washOrderList);
        d.register(f, "ims.bid.carwash.getUserOrder", InsuranceHandler::washOrder);
        d.register(f, "ims.bid.carwash.cancelOrder", InsuranceHandler::washCancel);
        d.register(f, "ims.bid.carwash.delOrderUser", InsuranceHandler::washDelete);
        // spray paint
        d.register(f, "ims.metal.user.metalBusinessList", InsuranceHandler::metalShops);
        d.register(f, "ims.metal.user.metalBusinessDetails", InsuranceHandler::metalShopDetails);
        d.register(f, "ims.metal.user.createMetalOrder", InsuranceHandler::metalCreateOrder);
        d.register(f, "ims.metal.user.metalOrderList", InsuranceHandler::metalOrderList);
        d.register(f, "ims.metal.user.metalOrderDetails", InsuranceHandler::metalOrderDetails);
        d.register(f, "ims.metal.user.metalOrderCancel", InsuranceHandler::metalCancel);
        d.register(f, "ims.metal.user.metalOrderDelete", InsuranceHandler::metalDelete);
        d.register(f, "ims.metal.user.metalReschedule", InsuranceHandler::metalReschedule);
        // certified shops
        d.register(f, "ims.bid.getBusinessInfo", InsuranceHandler::businessInfo);
        d.register(f, "ims.bid.comment.list", InsuranceHandler::commentList);
        d.register(f, "ims.bid.businessList", InsuranceHandler::businessList);
    }

    // =====================================================================================
    // plumbing
    // =====================================================================================

    interface Owns {
        boolean test(Req req, State s);
    }

    /**
     * Serves a method several parts use: requests about this part's objects go to mine, others to
     * the handler registered before (if any; else mine answers, e.g. "not found").
     */
    static void shared(Dispatcher d, String name, Handler mine, Owns owns) {
        final Handler before = previous(d, Dispatcher.IMS, name);
        d.register(Dispatcher.IMS, name, (req, s) ->
                before == null || owns.test(req, s) ? mine.handle(req, s) : before.handle(req, s));
    }

    @SuppressWarnings("unchecked")
    private static Handler previous(Dispatcher d, String family, String name) {
        try {
            Field f = Dispatcher.class.getDeclaredField("registry");
            f.setAccessible(true);
            synchronized (d) {
                return ((Map<String, Handler>) f.get(d)).get(family + ":" + name);
            }
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    static Reply ok() {
        return Reply.imsOk();
    }

    static Reply fail(String code, String msg) {
        return Reply.imsFail(code, msg);
    }

    static Reply missing(String field) {
        return fail(Reply.IMS_MISSING_PARAM, "缺少参数: " + field);
    }

    static Reply notFound(String what) {
        return fail(Reply.IMS_NOT_FOUND, what + "不存在");
    }

    static Reply noData() {
        return fail(Reply.IMS_NO_DATA, "暂无数据");
    }

    private static JsonObject seedCache;

    /** seed-insurance.json: class-path resource /server/seed-insurance.json, else the source file. */
    static synchronized JsonObject seed() {
        if (seedCache != null) return seedCache;
        try {
            InputStream in = InsuranceHandler.class.getResourceAsStream("/server/seed-insurance.json");
            if (in == null && new File("stubs/server/seed-insurance.json").isFile()) {
                in = new FileInputStream("stubs/server/seed-insurance.json");
            }
            if (in == null) throw new IllegalStateException("seed-insurance.json not found");
            try (Reader r = new InputStreamReader(in, Charset.forName("UTF-8"))) {
                seedCache = new JsonParser().parse(r).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed-insurance.json unreadable", e);
        }
        return seedCache;
    }

    static JsonArray seedList(String name) {
        JsonElement e = seed().get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return 0;
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    static String money(BigDecimal v) {
        return v.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    static String orderNo(State s, String prefix, String table) {
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(s.now()));
        return prefix + day + String.format(Locale.US, "%04d", s.nextId(table));
    }

    static String dateTime(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date(ms));
    }

    static User user(Req req, State s) {
        return ImsHandler.caller(req, s);
    }

    static JsonObject find(List<JsonObject> table, String key, String value) {
        if (value == null || value.trim().isEmpty()) return null;
        for (JsonObject o : table) {
            if (value.trim().equals(str(o, key))) return o;
        }
        return null;
    }

    static JsonArray parseArray(String json) {
        try {
            JsonElement e = new JsonParser().parse(json);
            return e.isJsonArray() ? e.getAsJsonArray() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static JsonObject parseObject(String json) {
        try {
            JsonElement e = new JsonParser().parse(json);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---------------- shops ----------------

    static int shopNum(JsonObject shop) {
        return Integer.parseInt(str(shop, "businessId").replaceAll("[^0-9]", ""));
    }

    /** The seed shop named by "B1001" or "1001"; null when unknown. */
    static JsonObject shop(State s, String id) {
        if (id == null || id.trim().isEmpty()) return null;
        String digits = id.trim().replaceAll("[^0-9]", "");
        for (JsonElement e : s.seedArray("shops")) {
            JsonObject shop = e.getAsJsonObject();
            if (id.trim().equals(str(shop, "businessId")) || digits.equals(String.valueOf(shopNum(shop)))) return shop;
        }
        return null;
    }

    static boolean offers(JsonObject shop, String service) {
        JsonElement e = shop.get("services");
        if (e == null || !e.isJsonArray()) return false;
        for (JsonElement x : e.getAsJsonArray()) {
            if (service.equals(x.getAsString())) return true;
        }
        return false;
    }

    /** Shops of the city that offer the service (all cities when city is empty). */
    static List<JsonObject> shops(State s, String city, String service) {
        List<JsonObject> out = new ArrayList<>();
        String key = ImsHandler.cityKey(city);
        for (JsonElement e : s.seedArray("shops")) {
            JsonObject shop = e.getAsJsonObject();
            if (service != null && !offers(shop, service)) continue;
            if (!key.isEmpty() && !ImsHandler.cityKey(str(shop, "city")).equals(key)) continue;
            out.add(shop);
        }
        return out;
    }

    static double score(JsonObject shop) {
        JsonElement e = shop.get("score");
        return e == null ? 0 : e.getAsDouble();
    }

    static String gps(JsonObject shop) {
        return shop.get("longitude").getAsDouble() + "," + shop.get("latitude").getAsDouble();
    }

    /** Kilometres from "lon,lat" (empty when the position is not given). */
    static String distance(JsonObject shop, String gps) {
        if (gps == null || !gps.contains(",")) return "";
        try {
            String[] p = gps.split(",");
            double lon = Double.parseDouble(p[0].trim()), lat = Double.parseDouble(p[1].trim());
            double slon = shop.get("longitude").getAsDouble(), slat = shop.get("latitude").getAsDouble();
            double dx = (lon - slon) * 111.32 * Math.cos(Math.toRadians((lat + slat) / 2));
            double dy = (lat - slat) * 110.57;
            return new BigDecimal(Math.sqrt(dx * dx + dy * dy)).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The shop as BusinessOrderInfo / GoldShopsModel / BusinessInfo read it. */
    static JsonObject shopInfo(State s, JsonObject shop, String gps) {
        JsonObject o = new JsonObject();
        o.addProperty("id", shopNum(shop));
        o.addProperty("company", str(shop, "name"));
        o.addProperty("businessName", str(shop, "name"));
        o.addProperty("abbreviation", str(shop, "abbreviation"));
        o.addProperty("address", str(shop, "address"));
        o.addProperty("tel", str(shop, "tel"));
        o.addProperty("gps", gps(shop));
        o.addProperty("distance", distance(shop, gps));
        o.addProperty("evaluateLevel", String.valueOf(score(shop)));
        o.addProperty("fraction", String.valueOf(score(shop)));
        o.addProperty("certifiedState", shop.has("gold") && shop.get("gold").getAsBoolean() ? 3 : 0);
        o.addProperty("category", 1);
        o.addProperty("shopHours", "08:00-20:00");
        o.addProperty("headerImage", "");
        o.addProperty("scope", str(shop, "abbreviation"));
        o.addProperty("level", "");
        o.addProperty("shopLevel", shop.has("gold") && shop.get("gold").getAsBoolean() ? "21" : "");
        o.addProperty("count", technicianCount(s, shop));
        return o;
    }

    static int technicianCount(State s, JsonObject shop) {
        int n = 0;
        String id = str(shop, "businessId");
        for (JsonElement e : s.seedArray("technicians")) {
            if (id.equals(str(e.getAsJsonObject(), "businessId"))) n++;
        }
        return n;
    }

    // =====================================================================================
    // insurance: catalogues
    // =====================================================================================

    static JsonObject company(State s, String number) {
        for (JsonElement e : s.seedArray("insuranceCompanies")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "companyId").equals(number)) return c;
        }
        return null;
    }

    /** -> data [{name, number, img}] */
    static Reply allCompanies(Req req, State s) {
        JsonArray data = new JsonArray();
        JsonObject images = seed().getAsJsonObject("companyImages");
        for (JsonElement e : s.seedArray("insuranceCompanies")) {
            JsonObject c = e.getAsJsonObject();
            data.add(Reply.obj("name", str(c, "name"), "number", str(c, "companyId"), "img", ImageHandler.serve(str(images, str(c, "companyId")))));
        }
        return ok().data(data);
    }

    static JsonObject item(int id) {
        for (JsonElement e : seedList("insuranceItems")) {
            if (num(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** -> data [{id, type, name, itemName, description, propertys, selectVal, excluding, required}] */
    static Reply allItems(Req req, State s) {
        JsonArray data = new JsonArray();
        for (JsonElement e : seedList("insuranceItems")) {
            JsonObject i = e.getAsJsonObject().deepCopy();
            String props = str(i, "propertys");
            i.addProperty("selectVal", props.isEmpty() ? "" : props.split(",")[0]);
            i.addProperty("property", "");
            i.addProperty("deductible", false);
            i.addProperty("select", num(i, "required") == 1);
            i.remove("price");
            data.add(i);
        }
        return ok().data(data);
    }

    // =====================================================================================
    // insurance: inquiries
    // =====================================================================================

    static List<JsonObject> inquiries(State s) {
        return s.table("ins.inquiries");
    }

    static List<JsonObject> quotes(State s) {
        return s.table("ins.quotes");
    }

    static List<JsonObject> insOrders(State s) {
        return s.table("ins.orders");
    }

    static void track(JsonObject inquiry, State s, String what) {
        if (!inquiry.has("tracking")) inquiry.add("tracking", new JsonArray());
        inquiry.getAsJsonArray("tracking").add(Reply.obj("description", what, "trackingTime", dateTime(s.now())));
    }

    /**
     * userName, type (10 renewal: plateNum, ownerName, registerTime, fileFront/fileVerso; 20 new
     * car: vin, getCarTime, carPrices), city, vehicleInfo, vehicleNum, tel, insuranceCompany,
     * insuranceNum, items (JSON [{type, itemId, itemName, property}]) -> data {orderNumber}.
     */
    static Reply publishInquiry(Req req, State s) {
        User u = user(req, s);
        if (u == null) return ImsHandler.noUser(req);
        String type = req.str("type");
        if (!"10".equals(type) && !"20".equals(type)) return fail(Reply.IMS_FAIL, "投保类型有误");
        if (!req.has("city")) return missing("city");
        JsonObject company = company(s, req.str("insuranceNum"));
        if (company == null) return fail(Reply.IMS_MISSING_PARAM, "请选择保险公司");
        if (!State.isMobile(req.str("tel"))) return fail(Reply.IMS_FAIL, "请输入正确的手机号码");
        JsonArray items = parseArray(req.str("items"));
        if (items == null || items.size() == 0) return fail(Reply.IMS_MISSING_PARAM, "请选择投保项目");
        JsonArray chosen = new JsonArray();
        for (JsonElement e : items) {
            JsonObject p = e.getAsJsonObject();
            JsonObject it = item(num(p, "itemId"));
            if (it == null) return fail(Reply.IMS_FAIL, "投保项目有误: " + str(p, "itemId"));
            chosen.add(Reply.obj("insuranceItemId", num(it, "id"), "insuranceItem", str(it, "name"),
                    "property", str(p, "property"), "type", num(it, "type"), "excluding", num(it, "excluding")));
        }
        JsonObject q = new JsonObject();
        if ("10".equals(type)) {
            if (!req.has("plateNum")) return fail(Reply.IMS_MISSING_PARAM, "请填写车牌号");
            if (!req.has("ownerName")) return fail(Reply.IMS_MISSING_PARAM, "请填写车主姓名");
            q.addProperty("plateNum", req.str("plateNum"));
            q.addProperty("ownerName", req.str("ownerName"));
            q.addProperty("registerTime", req.str("registerTime"));
            q.addProperty("fileFront", req.str("fileFront"));
            q.addProperty("fileVerso", req.str("fileVerso"));
        } else {
            if (req.str("vin").length() != 17) return fail(Reply.IMS_FAIL, "请输入17位车架号");
            q.addProperty("vin", req.str("vin"));
            q.addProperty("getCarTime", req.str("getCarTime"));
            q.addProperty("carPrices", req.str("carPrices"));
        }
        q.addProperty("orderNumber", orderNo(s, "CI", "ins.inquiry"));
        q.addProperty("biddingId", s.nextId("ins.bidding"));
        q.addProperty("user", u.name);
        q.addProperty("type", type);
        q.addProperty("city", req.str("city"));
        q.addProperty("vehicleInfo", req.str("vehicleInfo"));
        q.addProperty("vehicleNum", req.str("vehicleNum"));
        q.addProperty("tel", req.str("tel"));
        q.add("insuranceCompany", Reply.obj("name", str(company, "name"), "number", str(company, "companyId")));
        q.add("items", chosen);
        q.addProperty("state", 10);
        q.addProperty("createTime", s.now());
        track(q, s, "询价已发布，等待商家报价");
        inquiries(s).add(q);
        makeQuotes(s, q);
        return ok().data(Reply.obj("orderNumber", str(q, "orderNumber")));
    }

    /** The shops of the inquiry's city quote at once (else all certified shops). */
    static void makeQuotes(State s, JsonObject q) {
        List<JsonObject> shops = shops(s, str(q, "city"), null);
        if (shops.isEmpty()) {
            for (JsonElement e : s.seedArray("shops")) {
                JsonObject shop = e.getAsJsonObject();
                if (shop.has("gold") && shop.get("gold").getAsBoolean()) shops.add(shop);
            }
        }
        String company = str(q.getAsJsonObject("insuranceCompany"), "number");
        BigDecimal companyFactor = "PICC".equals(company) ? new BigDecimal("1.00")
                : "PAIC".equals(company) ? new BigDecimal("0.97") : new BigDecimal("0.95");
        for (JsonObject shop : shops) {
            BigDecimal shopFactor = new BigDecimal("1.00").subtract(new BigDecimal(score(shop) - 4).multiply(new BigDecimal("0.05")));
            JsonArray offerItems = new JsonArray();
            BigDecimal total = BigDecimal.ZERO, original = BigDecimal.ZERO;
            for (JsonElement e : q.getAsJsonArray("items")) {
                JsonObject it = e.getAsJsonObject();
                BigDecimal list = new BigDecimal(num(item(num(it, "insuranceItemId")), "price"));
                BigDecimal price = list.multiply(companyFactor).multiply(shopFactor);
                total = total.add(price.setScale(2, BigDecimal.ROUND_HALF_UP));
                original = original.add(list);
                offerItems.add(Reply.obj("insuranceItem", str(it, "insuranceItem"), "property", str(it, "property"),
                        "type", num(it, "type"), "price", money(price)));
            }
            JsonObject quote = new JsonObject();
            quote.addProperty("biddingId", s.nextId("ins.quote"));
            quote.addProperty("orderNumber", str(q, "orderNumber"));
            quote.addProperty("businessId", str(shop, "businessId"));
            quote.add("items", offerItems);
            quote.addProperty("price", money(total));
            quote.addProperty("originalPrice", money(original));
            quote.addProperty("state", 10);
            quote.addProperty("readState", 0);
            quotes(s).add(quote);
        }
        if (!shops.isEmpty()) track(q, s, shops.size() + "家商家已报价");
    }

    static JsonObject inquiry(State s, String orderNumber) {
        return find(inquiries(s), "orderNumber", orderNumber);
    }

    static JsonObject vehicleDetails(State s, JsonObject q) {
        String name = str(q, "vehicleInfo");
        String[] parts = name.split(" ");
        return Reply.obj("vehicleNum", str(q, "vehicleNum"), "logo", "",
                "brandName", parts.length > 0 ? parts[0] : "",
                "seriesName", parts.length > 1 ? parts[1] : "",
                "modelName", parts.length > 2 ? String.join(" ", Arrays.copyOfRange(parts, 2, parts.length)) : "");
    }

    /** userName, page, pageSize -> data [{orderNumber, biddingId, createTime, plateNum, price, state, vehicleDetails, newCar}] */
    static Reply inquiryList(Req req, State s) {
        User u = user(req, s);
        if (u == null) return ImsHandler.noUser(req);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject q : inquiries(s)) {
            if (u.name.equals(str(q, "user"))) mine.add(q);
        }
        Collections.reverse(mine);
        List<JsonObject> page = ImsHandler.page(req, mine);
        if (page.isEmpty()) return noData();
        JsonArray data = new JsonArray();
        for (JsonObject q : page) {
            JsonObject order = orderOfInquiry(s, str(q, "orderNumber"));
            JsonObject o = Reply.obj("orderNumber", str(q, "orderNumber"),
                    "biddingId", order == null ? str(q, "biddingId") : str(order, "orderNum"),
                    "createTime", q.get("createTime").getAsLong(), "plateNum", str(q, "plateNum"),
                    "price", order == null ? "" : str(order, "price"), "state", num(q, "state"),
                    "newCar", "20".equals(str(q, "type")));
            o.add("vehicleDetails", vehicleDetails(s, q));
            data.add(o);
        }
        return ok().data(data);
    }

    /** userName, orderNumber: an inquiry still being quoted is cancelled (state 1). */
    static Reply inquiryCancel(Req req, State s) {
        User u = user(req, s);
        if (u == null) return ImsHandler.noUser(req);
        JsonObject q = inquiry(s, req.str("orderNumber"));
        if (q == null || !u.name.equals(str(q, "user"))) return notFound("询价单");
        if (num(q, "state") != 10) return fail(Reply.IMS_FAIL, "该询价单当前状态不能取消");
        q.addProperty("state", 1);
        track(q, s, "询价已取消");
        return Reply.ims(Reply.IMS_OK, "询价已取消");
    }

    /** orderNumber -> insuranceItems {...the inquiry, items [{insuranceItem, insuranceItemId, property, type}]} */
    static Reply inquiryItems(Req req, State s) {
        if (!req.has("orderNumber")) return missing("orderNumber");
        JsonObject q = inquiry(s, req.str("orderNumber"));
        if (q == null) return notFound("询价单");
        JsonObject o = new JsonObject();
        for (String k : new String[]{"type", "city", "vehicleInfo", "tel", "plateNum", "ownerName", "registerTime",
                "fileFront", "fileVerso", "vin", "getCarTime", "carPrices"}) {
            o.addProperty(k, str(q, k));
        }
        o.add("insuranceCompany", q.get("insuranceCompany"));
        o.add("vehicleDetails", vehicleDetails(s, q));
        o.add("items", q.get("items"));
        return ok().put("insuranceItems", o);
    }

    static JsonObject quote(State s, String biddingId) {
        return find(quotes(s), "biddingId", biddingId);
    }

    /** orderNumber, gps -> quotedList {orderState, quotedPrices [...]} */
    static Reply quotedPriceList(Req req, State s) {
        JsonObject q = inquiry(s, req.str("orderNumber"));
        if (q == null) return notFound("询价单");
        JsonArray list = new JsonArray();
        for (JsonObject quote : quotes(s)) {
            if (!str(q, "orderNumber").equals(str(quote, "orderNumber"))) continue;
            JsonObject shop = shop(s, str(quote, "businessId"));
            JsonObject o = Reply.obj("biddingId", num(quote, "biddingId"), "businessId", shopNum(shop),
                    "abbreviation", str(shop, "abbreviation"), "address", str(shop, "address"),
                    "count", technicianCount(s, shop), "distance", distance(shop, req.str("gps")),
                    "evaluateLevel", String.valueOf(score(shop)), "price", str(quote, "price"),
                    "readState", num(quote, "readState"), "state", num(quote, "state"), "tel", str(shop, "tel"));
            o.add("insuranceCompany", Reply.obj("name", str(q.getAsJsonObject("insuranceCompany"), "name")));
            list.add(o);
        }
        JsonObject quotedList = new JsonObject();
        quotedList.addProperty("orderState", num(q, "state"));
        quotedList.add("quotedPrices", list);
        return ok().put("quotedList", quotedList);
    }

    static boolean isInsuranceOffer(Req req, State s) {
        return quote(s, req.first("offerId", "offerBaseId")) != null;
    }

    static boolean isInsuranceModule(Req req, State s) {
        return String.valueOf(SERVICE_INSURANCE).equals(req.str("serviceModule"));
    }

    static boolean isInsuranceOrder(Req req, State s) {
        return find(insOrders(s), "orderNum", req.str("orderNum")) != null;
    }

    static boolean isInquiry(Req req, State s) {
        return inquiry(s, req.str("orderNumber")) != null;
    }

    /** The InsuranceOrder the quote would become. */
    static JsonObject insuranceOrder(State s, JsonObject quote) {
        JsonObject q = inquiry(s, str(quote, "orderNumber"));
        JsonObject shop = shop(s, str(quote, "businessId"));
        JsonObject o = new JsonObject();
        o.add("businessInfo", shopInfo(s, shop, ""));
        o.add("itemList", quote.get("items"));
        o.addProperty("originalPrice", str(quote, "originalPrice"));
        o.addProperty("price", str(quote, "price"));
        o.addProperty("type", Integer.parseInt(str(q, "type")));
        o.addProperty("vin", str(q, "vin"));
        o.addProperty("plateNum", str(q, "plateNum"));
        o.addProperty("vehicleName", str(q, "vehicleInfo"));
        JsonObject papers = new JsonObject();
        papers.addProperty("insureType", quote.has("papersType") ? num(quote, "papersType") : 0);
        if (quote.has("papers")) {
            JsonObject p = quote.getAsJsonObject("papers");
            papers.add(num(quote, "papersType") == 2 ? "carInsurancePapersCompany" : "carInsurancePapersPerson",
                    Reply.obj("name", str(p, "name"), "idCardNum", str(p, "idCardNum"), "licenseNum", str(p, "licenseNum")));
        }
        o.add("papersInfo", papers);
        return o;
    }

    /** offerId -> data {serviceModule 1002, carInsuranceOfferDetailsBase {...}} */
    static Reply offerDetails(Req req, State s) {
        JsonObject quote = quote(s, req.str("offerId"));
        if (quote == null) return notFound("报价");
        quote.addProperty("readState", 1);
        JsonObject shop = shop(s, str(quote, "businessId"));
        JsonObject base = Reply.obj("description", "含" + quote.getAsJsonArray("items").size() + "项保障",
                "offerState", num(quote, "state"), "orderNum", str(quote, "orderNum"),
                "orderNumber", str(quote, "orderNumber"), "originalPrice", str(quote, "originalPrice"),
                "price", str(quote, "price"));
        base.add("businessInfo", shopInfo(s, shop, req.str("gps")));
        JsonObject info = new JsonObject();
        info.add("biddingOfferBase", base);
        info.add("carInsuranceOrder", insuranceOrder(s, quote));
        info.add("offerItemList", quote.get("items"));
        JsonObject data = new JsonObject();
        data.addProperty("serviceModule", SERVICE_INSURANCE);
        data.add("carInsuranceOfferDetailsBase", info);
        return ok().data(data);
    }

    /**
     * offerBaseId, papersType (1 person: name, idCardNum of 15 or 18 characters; 2 business:
     * name, licenseNum), papersJson -> saved on the quote.
     */
    static Reply uploadPapers(Req req, State s) {
        JsonObject quote = quote(s, req.str("offerBaseId"));
        if (quote == null) return notFound("报价");
        JsonObject p = parseObject(req.str("papersJson"));
        if (p == null) return missing("papersJson");
        int type = req.intParam("papersType", 0);
        if (str(p, "name").isEmpty()) return fail(Reply.IMS_MISSING_PARAM, "请填写投保人名称");
        if (type == 1) {
            String id = str(p, "idCardNum");
            if (id.length() != 18 && id.length() != 15) return fail(Reply.IMS_FAIL, "身份证号码有误");
        } else if (type == 2) {
            if (str(p, "licenseNum").isEmpty()) return fail(Reply.IMS_MISSING_PARAM, "请填写营业执照号");
        } else {
            return fail(Reply.IMS_FAIL, "证件类型有误");
        }
        quote.addProperty("papersType", type);
        quote.add("papers", p);
        return Reply.ims(Reply.IMS_OK, "上传成功");
    }

    /** serviceModule 1002, biddingId (the quote) -> data {carInsurance: InsuranceOrder} */
    static Reply orderConfirm(Req req, State s) {
        JsonObject quote = quote(s, req.str("biddingId"));
        if (quote == null) return notFound("报价");
        if (!quote.has("papers")) return fail(Reply.IMS_FAIL, "请先上传投保人证件");
        JsonObject data = new JsonObject();
        data.add("carInsurance", insuranceOrder(s, quote));
        return ok().data(data);
    }

    static JsonObject orderOfInquiry(State s, String orderNumber) {
        for (JsonObject o : insOrders(s)) {
            if (orderNumber.equals(str(o, "orderNumber")) && num(o, "orderState") > 0) return o;
        }
        return null;
    }

    /** username, serviceModule 1002, biddingId -> data: the new order number (inquiry state 30). */
    static Reply orderCreate(Req req, State s) {
        User u = user(req, s);
        if (u == null) return ImsHandler.noUser(req);
        JsonObject quote = quote(s, req.str("biddingId"));
        if (quote == null) return notFound("报价");
        JsonObject q = inquiry(s, str(quote, "orderNumber"));
        if (!u.name.equals(str(q, "user"))) return notFound("报价");
        if (!quote.has("papers")) return fail(Reply.IMS_FAIL, "请先上传投保人证件");
        if (num(q, "state") != 10) return fail(Reply.IMS_FAIL, "该询价单已下单或已取消");
        JsonObject order = new JsonObject();
        order.addProperty("orderNum", orderNo(s, "IO", "ins.order"));
        order.addProperty("orderNumber", str(q, "orderNumber"));
        order.addProperty("biddingId", str(quote, "biddingId"));
        order.addProperty("user", u.name);
        order.addProperty("orderState", 10);
        order.addProperty("price", str(quote, "price"));
        order.addProperty("createTime", s.now());
        insOrders(s).add(order);
        quote.addProperty("orderNum", str(order, "orderNum"));
        quote.addProperty("state", 20);
        q.addProperty("state", 30);
        track(q, s, "已下单，待支付");
        return ok().data(str(order, "orderNum"));
    }

    /** username, orderNum -> data {serviceModule 1002, carInsurance {...}} */
    static Reply orderDetails(Req req, State s) {
        JsonObject order = find(insOrders(s), "orderNum", req.str("orderNum"));
        if (order == null) return notFound("订单");
        JsonObject quote = quote(s, str(order, "biddingId"));
        JsonObject io = insuranceOrder(s, quote);
        BigDecimal compulsory = BigDecimal.ZERO, business = BigDecimal.ZERO;
        for (JsonElement e : quote.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            BigDecimal p = new BigDecimal(str(it, "price"));
            if (num(it, "type") == 1) compulsory = compulsory.add(p); else business = business.add(p);
        }
        long created = order.get("createTime").getAsLong();
        JsonObject ci = Reply.obj("orderNum", str(order, "orderNum"), "orderState", num(order, "orderState"),
                "cancelState", num(order, "cancelState"), "refundState", num(order, "refundState"),
                "createTime", created, "currentTime", s.now(), "expireTime", created + 24 * 3600 * 1000L,
                "businessPrice", money(business), "compulsoryPrice", money(compulsory), "vehiclePrice", "0.00",
                "invoiceTypeDesc", "电子发票", "payModeDesc", "在线支付",
                "originalPrices", str(quote, "originalPrice"), "price", str(order, "price"),
                "returnMoney", "0.00", "serviceCharge", "0.00");
        ci.add("businessInfo", io.get("businessInfo"));
        ci.add("papersInfo", io.get("papersInfo"));
        ci.add("itemList", quote.get("items"));
        JsonObject data = new JsonObject();
        data.addProperty("serviceModule", SERVICE_INSURANCE);
        data.add("carInsurance", ci);
        return ok().data(data);
    }

    /** username, orderNum, reason: an unpaid order is cancelled (the inquiry goes back to quoting). */
    static Reply orderCancel(Req req, State s) {
        User u = user(req, s);
        if (u == null) return ImsHandler.noUser(req);
        JsonObject order = find(insOrders(s), "orderNum", req.str("orderNum"));
        if (order == null || !u.name.equals(str(order, "user"))) return notFound("订单");
        if (num(order, "orderState") != 10) return fail(Reply.IMS_FAIL, "订单已支付，不能取消");
        order.addProperty("orderState", -20);
        order.addProperty("cancelState", 1);
        order.addProperty("reason", req.str("reason"));
        JsonObject q = inquiry(s, str(order, "orderNumber"));
        JsonObject quote = quote(s, str(order, "biddingId"));
        quote.addProperty("state", 10);
        quote.remove("orderNum");
        q.addProperty("state", 10);
        track(q, s, "订单已取消");
        return Reply.ims(Reply.IMS_OK, "订单已取消");
    }

    /** username, orderNum: a cancelled order is removed. */
    static Reply orderDelete(Req req, State s) {
        User u = user(req, s);
        if (u == null) return ImsHandler.noUser(req);
        JsonObject order = find(insOrders(s), "orderNum", req.str("orderNum"));
        if (order == null || !u.name.equals(str(order, "user"))) return notFound("订单");
        if (num(order, "orderState") >= 0) return fail(Reply.IMS_FAIL, "只能删除已取消的订单");
        insOrders(s).remove(order);
        return Reply.ims(Reply.IMS_OK, "订单已删除");
    }

    /** orderNum -> data {commercialMonadUrl, trafficMonadUrl, ... policyState, wrongInfo} once the policy is issued. */
    static Reply getPolicy(Req req, State s) {
        JsonObject order = find(insOrders(s), "orderNum", req.str("orderNum"));
        JsonObject q = order == null ? inquiry(s, req.str("orderNum")) : inquiry(s, str(order, "orderNumber"));
        if (q == null) return notFound("订单");
        int state = num(q, "state");
        if (state < 50) return fail(Reply.IMS_NO_DATA, "保单尚未出具");
        String no = str(q, "orderNumber");
        boolean compulsory = false, business = false;
        for (JsonElement e : q.getAsJsonArray("items")) {
            if (num(e.getAsJsonObject(), "type") == 1) compulsory = true; else business = true;
        }
        String base = "http://api-bid.carservice.example/policy/";
        servePolicyFiles(no);
        JsonObject data = Reply.obj("commercialMonadUrl", business ? base + no + "-commercial.pdf" : "",
                "commercialInvoiceUrl", business ? base + no + "-commercial-invoice.pdf" : "",
                "trafficMonadUrl", compulsory ? base + no + "-traffic.pdf" : "",
                "trafficInvoiceUrl", compulsory ? base + no + "-traffic-invoice.pdf" : "",
                "policyState", state == 55 ? 66 : state == 60 ? 70 : q.has("wrongInfo") ? 67 : 65, "wrongInfo", str(q, "wrongInfo"));
        return ok().data(data);
    }

    /** The issued policy's PDFs at /policy/<orderNumber>-<kind>.pdf (GET, on the api-bid host). */
    static void servePolicyFiles(String orderNumber) {
        BackendServer server = BackendServer.current();
        if (server == null) return;
        for (String kind : new String[]{"commercial", "commercial-invoice", "traffic", "traffic-invoice"}) {
            final byte[] pdf = pdf("Policy " + orderNumber + " " + kind);
            server.getDispatcher().register(Dispatcher.PATH, "/policy/" + orderNumber + "-" + kind + ".pdf",
                    (req, st) -> new DiagnosisHandler.FileReply(pdf, "application/pdf"));
        }
    }

    /** A one-page PDF showing one line of text. */
    static byte[] pdf(String text) {
        String content = "BT /F1 18 Tf 40 780 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = b.length();
            b.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) b.append(String.format(Locale.US, "%010d 00000 n \n", off));
        b.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(Charset.forName("US-ASCII"));
    }

    static JsonObject ownInquiryOfOrder(Req req, State s, User u) {
        JsonObject order = find(insOrders(s), "orderNum", req.str("orderNum"));
        JsonObject q = order == null ? inquiry(s, req.str("orderNum")) : inquiry(s, str(order, "orderNumber"));
        return q != null && u.name.equals(str(q, "user")) ? q : null;
    }

    /** username, orderNum: the issued (or corrected) policy is accepted (state 60). */
    static Reply policyConfirmed(Req req, State s) {
        User u = user(req, s);
        if (u == null) return ImsHandler.noUser(req);
        JsonObject q = ownInquiryOfOrder(req, s, u);
        if (q == null) return notFound("订单");
        if (num(q, "state") != 50 && num(q, "state") != 55) return fail(Reply.IMS_FAIL, "保单当前状态不能确认");
        q.addProperty("state", 60);
        track(q, s, "车主已确认电子保单，投保完成");
        return Reply.ims(Reply.IMS_OK, "确认成功");
    }

    /** username, orderNum, wrongInfo: the issued policy is reported wrong (state 55). */
    static Reply policyWrong(Req req, State s) {
        User u = user(req, s);
        if (u == null) return ImsHandler.noUser(req);
        JsonObject q = ownInquiryOfOrder(req, s, u);
        if (q == null) return notFound("订单");
        if (!req.has("wrongInfo")) return fail(Reply.IMS_MISSING_PARAM, "请填写保单有误的内容");
        if (num(q, "state") != 50) return fail(Reply.IMS_FAIL, "保单当前状态不能反馈");
        q.addProperty("state", 55);
        q.addProperty("wrongInfo", req.str("wrongInfo"));
        track(q, s, "车主反馈保单有误：" + req.str("wrongInfo"));
        return Reply.ims(Reply.IMS_OK, "已提交，请等待商家处理");
    }

    /** orderNumber -> data {orderNumber, insureInfo, orderTrackingList [{description, trackingTime}]} */
    static Reply orderTracking(Req req, State s) {
        JsonObject q = inquiry(s, req.str("orderNumber"));
        if (q == null) return notFound("询价单");
        JsonObject data = Reply.obj("orderNumber", str(q, "orderNumber"),
                "insureInfo", str(q.getAsJsonObject("insuranceCompany"), "name") + " " + str(q, "vehicleInfo"));
        JsonArray list = new JsonArray();
        JsonArray t = q.getAsJsonArray("tracking");
        for (int i = t.size() - 1; i >= 0; i--) list.add(t.get(i));
        data.add("orderTrackingList", list);
        return ok().data(data);
    }

    /** orderNumber, plateNum, ownerName, registerTime, vin (+ licence images): the inquiry's licence. */
    static Reply addLicenseInfos(Req req, State s) {
        JsonObject q = inquiry(s, req.str("orderNumber"));
        if (q == null) return notFound("询价单");
        if (!req.has("plateNum")) return fail(Reply.IMS_MISSING_PARAM, "请填写车牌号");
        if (!req.has("ownerName")) return fail(Reply.IMS_MISSING_PARAM, "请填写车主姓名");
        q.addProperty("plateNum", req.str("plateNum"));
        q.addProperty("ownerName", req.str("ownerName"));
        q.addProperty("registerTime", req.str("registerTime"));
        if (req.has("vin")) q.addProperty("vin", req.str("vin"));
        track(q, s, "行驶证信息已补充");
        return Reply.ims(Reply.IMS_OK, "提交成功");
    }

    /** orderNumber -> data {serviceModule 1002, carInsuranceBiddingDetailsBase {...}} */
    static Reply biddingDetails(Req req, State s) {
        JsonObject q = inquiry(s, req.str("orderNumber"));
        if (q == null) return notFound("询价单");
        JsonObject base = Reply.obj("biddingState", num(q, "state"), "city", str(q, "city"),
                "createTime", q.get("createTime").getAsLong(), "moduleDescription", "车险",
                "orderNumber", str(q, "orderNumber"));
        boolean renewal = "10".equals(str(q, "type"));
        JsonObject file = Reply.obj("brandType", str(q, "vehicleInfo"),
                "carPricesDesc", str(q, "carPrices").isEmpty() ? "" : str(q, "carPrices") + "元",
                "frontImg", str(q, "fileFront"), "reverseImg", str(q, "fileVerso"),
                "getCarTime", str(q, "getCarTime"), "insuranceCompany", str(q.getAsJsonObject("insuranceCompany"), "name"),
                "ownerName", str(q, "ownerName"), "plateNum", str(q, "plateNum"),
                "type", Integer.parseInt(str(q, "type")), "typeDesc", renewal ? "续保" : "新车投保", "vin", str(q, "vin"));
        JsonArray items = new JsonArray();
        for (JsonElement e : q.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            items.add(Reply.obj("excluding", num(it, "excluding"), "insuranceItem", str(it, "insuranceItem"), "property", str(it, "property")));
        }
        JsonObject details = new JsonObject();
        details.add("carInsuranceBase", base);
        details.add("carInsuranceFile", file);
        details.add("carInsuranceItems", items);
        JsonObject data = new JsonObject();
        data.addProperty("serviceModule", SERVICE_INSURANCE);
        data.add("carInsuranceBiddingDetailsBase", details);
        return ok().data(data);
    }

    /** orderNumber, mark -> data true: the inquiry, still being quoted, is cancelled. */
    static Reply biddingCancel(Req req, State s) {
        JsonObject q = inquiry(s, req.str("orderNumber"));
        if (q == null) return notFound("询价单");
        if (num(q, "state") != 10) return fail(Reply.IMS_FAIL, "该询价单当前状态不能取消");
        q.addProperty("state", 1);
        track(q, s, "询价已取消");
        return ok().data(true);
    }

    /** base64Image -> url of the stored image. */
    static Reply uploadImage(Req req, State s) {
        String b64 = req.first("base64Image", "image", "file");
        if (b64 == null || b64.trim().isEmpty()) return missing("base64Image");
        try {
            java.util.Base64.getMimeDecoder().decode(b64.trim());
        } catch (IllegalArgumentException e) {
            return fail(Reply.IMS_FAIL, "图片格式有误");
        }
        int id = s.nextId("ins.image");
        s.table("ins.images").add(Reply.obj("id", id, "data", b64.trim()));
        return ok().put("url", ImageHandler.serve("http://image.demo-host.example/upload/" + id + ".jpg"));
    }

    // =====================================================================================
    // car wash
    // =====================================================================================

    static List<JsonObject> cardsOf(JsonObject shop, int washType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seedList("washCards")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "businessId").equals(str(shop, "businessId")) && (washType < 0 || num(c, "washType") == washType)) out.add(c);
        }
        return out;
    }

    /** city, washType, modelNum, page, gps -> businessList [...] of the wash shops of the city. */
    static Reply washShops(Req req, State s) {
        if (!req.has("city")) return missing("city");
        int washType = req.intParam("washType", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject shop : shops(s, req.str("city"), "wash")) {
            if (!cardsOf(shop, washType).isEmpty()) found.add(shop);
        }
        if ("score".equals(req.str("ordering"))) {
            found.sort((a, b) -> Double.compare(score(b), score(a)));
        }
        JsonArray list = new JsonArray();
        for (JsonObject shop : ImsHandler.page(req, found)) {
            JsonObject cheapest = null;
            for (JsonObject c : cardsOf(shop, washType)) {
                if (cheapest == null || new BigDecimal(str(c, "price")).compareTo(new BigDecimal(str(cheapest, "price"))) < 0) cheapest = c;
            }
            list.add(Reply.obj("id", shopNum(shop), "abbreviation", str(shop, "abbreviation"), "address", str(shop, "address"),
                    "bulletin", "", "category", "1", "evaluateLevel", String.valueOf(score(shop)), "fansAge", "",
                    "feature", "", "headerImage", "", "levelDesc", "", "originalPrice", str(cheapest, "originalPrice"),
                    "price", str(cheapest, "price"), "queued", "0", "scope", "洗车",
                    "shopLevel", shop.has("gold") && shop.get("gold").getAsBoolean() ? "21" : "",
                    "distance", distance(shop, req.str("gps"))));
        }
        return ok().put("businessList", list);
    }


    /** businessId, washType, modelNum -> businessCard {id, cards [...]} */
    static Reply washCards(Req req, State s) {
        if (!req.has("businessId")) return missing("businessId");
        JsonObject shop = shop(s, req.str("businessId"));
        if (shop == null || !offers(shop, "wash")) return notFound("洗车商家");
        JsonArray cards = new JsonArray();
        for (JsonObject c : cardsOf(shop, req.intParam("washType", 0))) {
            JsonObject o = c.deepCopy();
            o.remove("businessId");
            o.remove("washType");
            cards.add(o);
        }
        JsonObject card = new JsonObject();
        card.addProperty("id", shopNum(shop));
        card.add("cards", cards);
        return ok().put("businessCard", card);
    }

    static List<JsonObject> washOrders(State s) {
        return s.table("wash.orders");
    }

    /** userName, businessId, carWashCard, tel, vehicleInfo -> orderId (state 10, unpaid). */
    static Reply washCreateOrder(Req req, State s) {
        User u = user(req, s);
        if (u == null) return ImsHandler.noUser(req);
        if (!req.has("businessId")) return missing("businessId");
        JsonObject shop = shop(s, req.str("businessId"));
        if (shop == null || !offers(shop, "wash")) return notFound("洗车商家");
        JsonObject card = null;
        for (JsonObject c : cardsOf(shop, -1)) {
            if (str(c, "id").equals(req.str("carWashCard"))) card = c;
        }
        if (card == null) return fail(Reply.IMS_FAIL, "请选择洗车卡");
        JsonObject vehicle = parseObject(req.str("vehicleInfo"));
        if (vehicle == null) vehicle = washVehicle(s.defaultVehicle(u));
        JsonObject o = washOrder(s, u, shop, card, vehicle, "");
        return ok().put("orderId", str(o, "ordernum"));
    }

    /** The car as a wash order shows it (none: empty). */
    static JsonObject washVehicle(Vehicle v) {
        return v == null ? new JsonObject() : Reply.obj("vehicleNum", v.plateNum, "vehicleType", v.vehicleName,
                "mileage", v.mileage, "image", v.image, "modelNum", v.vehicleNum);
    }

    /** A new unpaid (10) order of the shop's wash card, stored in wash.orders. */
    static JsonObject washOrder(State s, User u, JsonObject shop, JsonObject card, JsonObject vehicle, String arriveTime) {
        JsonObject o = new JsonObject();
        o.addProperty("ordernum", orderNo(s, "WO", "wash.order"));
        o.addProperty("user", u.name);
        o.addProperty("businessId", String.valueOf(shopNum(shop)));
        o.addProperty("company", str(shop, "name"));
        o.addProperty("tel", str(shop, "tel"));
        o.addProperty("gps", gps(shop));
        o.addProperty("headerImage", "");
        o.addProperty("category", "1");
        o.addProperty("createTime", String.valueOf(s.now()));
        o.addProperty("arriveTime", arriveTime);
        o.addProperty("checkCode", s.randomDigits(6));
        o.addProperty("orderState", 10);
        o.addProperty("price", str(card, "price"));
        o.addProperty("originalPrice", str(card, "originalPrice"));
        JsonObject c = card.deepCopy();
        c.remove("businessId");
        JsonArray cards = new JsonArray();
        cards.add(c);
        o.add("carwashCard", cards);
        o.add("vehicleInfo", vehicle);
        washOrders(s).add(o);
        return o;
    }

    static JsonObject publicOrder(JsonObject o) {
        JsonObject c = o.deepCopy();
        c.remove("user");
        return c;
    }

    /** userName, state (""/all, or an order state), page -> orderList; 24001 when none. */
    static Reply washOrderList(Req req, State s) {
        return orderList(req, s, washOrders(s));
    }

    /** The user's orders of the table in the requested tab, newest first, one page -> orderList; 24001 when none. */
    static Reply orderList(Req req, State s, List<JsonObject> orders) {
        User u = user(req, s);
        if (u == null) return ImsHandler.noUser(req);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : orders) {
            if (u.name.equals(str(o, "user")) && matchesTab(req.str("state"), num(o, "orderState"))) mine.add(o);
        }
        Collections.reverse(mine);
        List<JsonObject> page = ImsHandler.page(req, mine);
        if (page.isEmpty()) return noData();
        JsonArray list = new JsonArray();
        for (JsonObject o : page) list.add(publicOrder(o));
        return ok().put("orderList", list);
    }

    /** Order tabs: "" or "0" all, "1" unpaid, "2" paid (20/30), "3" finished, "4" cancelled; else the exact state. */
    static boolean matchesTab(String tab, int state) {
        switch (tab) {
            case "":
            case "0":
                return true;
            case "1":
                return state == 10;
            case "2":
                return state == 20 || state == 30;
            case "3":
                return state == 40;
            case "4":
                return state < 0;
            default:
                try {
                    return Integer.parseInt(tab) == state;
                } catch (NumberFormatException e) {
                    return true;
                }
        }
    }

    static JsonObject ownWashOrder(Req req, State s) {
        JsonObject o = find(washOrders(s), "ordernum", req.str("orderNum"));
        User u = user(req, s);
        if (o != null && u != null && !u.name.equals(str(o, "user"))) return null;
        return o;
    }

    /** orderNum -> order */
    static Reply washOrder(Req req, State s) {
        if (!req.has("orderNum")) return missing("orderNum");
        JsonObject o = ownWashOrder(req, s);
        if (o == null) return notFound("订单");
        return ok().put("order", publicOrder(o));
    }

    /** orderNum, reason: unpaid -> -20; paid (20/30) -> -18 with a refund under review. */
    static Reply washCancel(Req req, State s) {
        if (!req.has("orderNum")) return missing("orderNum");
        JsonObject o = ownWashOrder(req, s);
        if (o == null) return notFound("订单");
        return cancelOrder(req, s, o, -18, false);
    }

    /**
     * Cancels a wash or metal order: unpaid (10) -> -20; paid (20/30) -> paidCancelState with a refund
     * under review (a reason required when reasonNeeded); a cancelled one whose refund was refused (-10)
     * asks for the refund again.
     */
    static Reply cancelOrder(Req req, State s, JsonObject o, int paidCancelState, boolean reasonNeeded) {
        int state = num(o, "orderState");
        if (state == 10) {
            o.addProperty("orderState", -20);
        } else if (state == 20 || state == 30) {
            if (reasonNeeded && !req.has("reason")) return fail(Reply.IMS_MISSING_PARAM, "请填写取消原因");
            o.addProperty("orderState", paidCancelState);
            o.addProperty("refundState", 10);
            o.addProperty("refundTime", String.valueOf(s.now()));
        } else if (state < 0 && num(o, "refundState") == -10) {
            o.addProperty("refundState", 10);
            o.addProperty("refundTime", String.valueOf(s.now()));
        } else {
            return fail(Reply.IMS_FAIL, "订单当前状态不能取消");
        }
        o.addProperty("reason", req.str("reason"));
        return Reply.ims(Reply.IMS_OK, "订单已取消");
    }

    /** orderNum: a finished or cancelled order is removed. */
    static Reply washDelete(Req req, State s) {
        if (!req.has("orderNum")) return missing("orderNum");
        JsonObject o = ownWashOrder(req, s);
        if (o == null) return notFound("订单");
        return deleteOrder(washOrders(s), o);
    }

    /** Removes a finished (40) or cancelled (< 0) order from its table; one still running is kept. */
    static Reply deleteOrder(List<JsonObject> orders, JsonObject o) {
        int state = num(o, "orderState");
        if (state != 40 && state >= 0) return fail(Reply.IMS_FAIL, "订单进行中，不能删除");
        orders.remove(o);
        return Reply.ims(Reply.IMS_OK, "订单已删除");
    }

    // =====================================================================================
    // spray paint
    // =====================================================================================

    /** A spray item id as priced by the shop: odd ids paint, even ids sheet metal + paint; 65/66 the whole car. */
    static JsonObject metalItem(JsonObject shop, String itemId, String schemeNumber) {
        JsonObject cat = seed().getAsJsonObject("metalItems");
        String part = str(cat.getAsJsonObject("parts"), itemId);
        if (part.isEmpty()) return null;
        int id = Integer.parseInt(itemId);
        boolean whole = id >= 65;
        JsonObject price = cat.getAsJsonObject(whole ? (id % 2 == 1 ? "allSpray" : "allMetal") : (id % 2 == 1 ? "spray" : "metal"));
        BigDecimal factor = new BigDecimal("1.00").subtract(new BigDecimal(score(shop) - 4).multiply(new BigDecimal("0.10")));
        BigDecimal current = new BigDecimal(str(price, "currentPrice")).multiply(factor);
        BigDecimal original = new BigDecimal(str(price, "originalPrice"));
        return Reply.obj("id", shopNum(shop) + "-" + itemId, "schemeNumber", schemeNumber, "itemId", itemId,
                "originalPrice", money(original), "currentPrice", money(current),
                "disPrice", money(original.subtract(current)), "state", "1", "oneLayerItem", "钣金喷漆",
                "twoLayerItem", part, "threeLayerItem", str(price, "threeLayerItem"));
    }

    static String scheme(JsonObject shop) {
        return "MS" + shopNum(shop);
    }

    static List<String> ids(String csv) {
        List<String> out = new ArrayList<>();
        for (String x : csv.split(",")) {
            if (!x.trim().isEmpty()) out.add(x.trim());
        }
        return out;
    }

    static JsonObject metalShop(State s, JsonObject shop, List<String> items, String gps) {
        JsonObject o = shopInfo(s, shop, gps);
        o.addProperty("id", String.valueOf(shopNum(shop)));
        o.addProperty("schemeNumber", scheme(shop));
        o.addProperty("certifiedState", String.valueOf(num(o, "certifiedState")));
        o.addProperty("category", "1");
        o.addProperty("count", String.valueOf(num(o, "count")));
        o.addProperty("bulletin", "");
        o.addProperty("feature", "");
        BigDecimal original = BigDecimal.ZERO, current = BigDecimal.ZERO;
        for (String id : items) {
            JsonObject it = metalItem(shop, id, scheme(shop));
            original = original.add(new BigDecimal(str(it, "originalPrice")));
            current = current.add(new BigDecimal(str(it, "currentPrice")));
        }
        o.addProperty("totalOriginalPrice", money(original));
        o.addProperty("totalCurrentPrice", money(current));
        return o;
    }

    static String badItem(JsonObject anyShop, List<String> items) {
        for (String id : items) {
            if (metalItem(anyShop, id, "") == null) return id;
        }
        return null;
    }

    /** vehicleNum, items (ids, comma separated), city, gps, page, pageSize -> data [SprayShop] */
    static Reply metalShops(Req req, State s) {
        List<String> items = ids(req.str("items"));
        if (items.isEmpty()) return fail(Reply.IMS_MISSING_PARAM, "请选择喷漆项目");
        if (!req.has("city")) return missing("city");
        List<JsonObject> found = shops(s, req.str("city"), "metal");
        if (!found.isEmpty() && badItem(found.get(0), items) != null) return fail(Reply.IMS_FAIL, "喷漆项目有误: " + badItem(found.get(0), items));
        List<JsonObject> page = ImsHandler.page(req, found);
        if (page.isEmpty()) return noData();
        JsonArray data = new JsonArray();
        for (JsonObject shop : page) data.add(metalShop(s, shop, items, req.str("gps")));
        return ok().data(data);
    }

    /** schemeNumber, items, businessId, gps -> data OrderConfirm {shop..., metalItems [...]} */
    static Reply metalShopDetails(Req req, State s) {
        JsonObject shop = shop(s, req.str("businessId"));
        if (shop == null || !offers(shop, "metal")) return notFound("商家");
        if (!scheme(shop).equals(req.str("schemeNumber"))) return notFound("方案");
        List<String> items = ids(req.str("items"));
        if (items.isEmpty()) return fail(Reply.IMS_MISSING_PARAM, "请选择喷漆项目");
        if (badItem(shop, items) != null) return fail(Reply.IMS_FAIL, "喷漆项目有误: " + badItem(shop, items));
        JsonObject o = metalShop(s, shop, items, req.str("gps"));
        o.addProperty("category", 1);
        o.addProperty("certifiedState", num(o, "certifiedState"));
        JsonArray list = new JsonArray();
        for (String id : items) list.add(metalItem(shop, id, scheme(shop)));
        o.add("metalItems", list);
        return ok().data(o);
    }

    static List<JsonObject> metalOrders(State s) {
        return s.table("metal.orders");
    }

    /** schemeNumber, itemPriceIds, businessId, userName, tel, arriveTime, vehicleInfo -> orderNum (state 10). */
    static Reply metalCreateOrder(Req req, State s) {
        User u = user(req, s);
        if (u == null) return ImsHandler.noUser(req);
        JsonObject shop = shop(s, req.str("businessId"));
        if (shop == null || !offers(shop, "metal")) return notFound("商家");
        if (!scheme(shop).equals(req.str("schemeNumber"))) return notFound("方案");
        List<String> items = new ArrayList<>();
        for (String priceId : ids(req.str("itemPriceIds"))) {
            String itemId = priceId.contains("-") ? priceId.substring(priceId.indexOf('-') + 1) : priceId;
            if (metalItem(shop, itemId, "") == null) return fail(Reply.IMS_FAIL, "喷漆项目有误: " + priceId);
            items.add(itemId);
        }
        if (items.isEmpty()) return fail(Reply.IMS_MISSING_PARAM, "请选择喷漆项目");
        if (!State.isMobile(req.str("tel"))) return fail(Reply.IMS_FAIL, "请输入正确的手机号码");
        JsonObject vehicle = parseObject(req.str("vehicleInfo"));
        if (vehicle == null) return missing("vehicleInfo");
        return ok().put("orderNum", str(metalOrder(s, u, shop, items, vehicle, req.str("arriveTime")), "orderNum"));
    }

    /** A new unpaid (10) spray order of the items at the shop's price, stored in metal.orders. */
    static JsonObject metalOrder(State s, User u, JsonObject shop, List<String> items, JsonObject vehicle, String arriveTime) {
        JsonObject priced = metalShop(s, shop, items, "");
        JsonArray list = new JsonArray();
        int metal = 0, paint = 0;
        for (String id : items) {
            list.add(metalItem(shop, id, scheme(shop)));
            if (Integer.parseInt(id) % 2 == 0) metal++; else paint++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("orderNum", orderNo(s, "MO", "metal.order"));
        o.addProperty("user", u.name);
        o.addProperty("businessId", String.valueOf(shopNum(shop)));
        o.addProperty("company", str(shop, "name"));
        o.addProperty("tel", str(shop, "tel"));
        o.addProperty("gps", gps(shop));
        o.addProperty("shopHours", "08:00-20:00");
        o.addProperty("headerImage", "");
        o.addProperty("category", "1");
        o.addProperty("createTime", s.now());
        o.addProperty("arriveTime", arriveTime);
        o.addProperty("checkCode", s.randomDigits(6));
        o.addProperty("orderState", 10);
        o.addProperty("timeOut", 0);
        o.addProperty("allPainting", items.contains("65") || items.contains("66") ? 1 : 0);
        o.addProperty("paintingNum", String.valueOf(paint));
        o.addProperty("metalPaintingNum", String.valueOf(metal));
        o.addProperty("price", str(priced, "totalCurrentPrice"));
        o.addProperty("originalPrice", str(priced, "totalOriginalPrice"));
        o.add("metalItems", list);
        o.add("vehicleInfo", vehicle);
        metalOrders(s).add(o);
        return o;
    }

    static JsonObject ownMetalOrder(Req req, State s) {
        JsonObject o = find(metalOrders(s), "orderNum", req.str("orderNum"));
        User u = user(req, s);
        if (o == null || u == null || !u.name.equals(str(o, "user"))) return null;
        return o;
    }

    /** userName, state (tab), page, pageSize -> orderList; 24001 when none. */
    static Reply metalOrderList(Req req, State s) {
        return orderList(req, s, metalOrders(s));
    }

    /** userName, orderNum -> orderInfo */
    static Reply metalOrderDetails(Req req, State s) {
        JsonObject o = ownMetalOrder(req, s);
        if (o == null) return notFound("订单");
        return ok().put("orderInfo", publicOrder(o));
    }

    /** userName, orderNum, reason: unpaid -> -20; paid (20/30) -> -16 with a refund under review. */
    static Reply metalCancel(Req req, State s) {
        JsonObject o = ownMetalOrder(req, s);
        if (o == null) return notFound("订单");
        return cancelOrder(req, s, o, -16, true);
    }

    /** userName, orderNum: a finished or cancelled order is removed. */
    static Reply metalDelete(Req req, State s) {
        JsonObject o = ownMetalOrder(req, s);
        if (o == null) return notFound("订单");
        return deleteOrder(metalOrders(s), o);
    }

    /** userName, orderNum, newTime: a paid order (or one past its time) gets a new arrival time. */
    static Reply metalReschedule(Req req, State s) {
        JsonObject o = ownMetalOrder(req, s);
        if (o == null) return notFound("订单");
        if (!req.has("newTime")) return missing("newTime");
        int state = num(o, "orderState");
        if (state != 20 && state != 30 && num(o, "timeOut") != 1) return fail(Reply.IMS_FAIL, "订单当前状态不能改约");
        o.addProperty("arriveTime", req.str("newTime"));
        o.addProperty("timeOut", 0);
        return Reply.ims(Reply.IMS_OK, "预约时间已修改");
    }

    // =====================================================================================
    // wash and spray orders placed on the order confirm screen (serviceModule 3008 / 3005)
    // =====================================================================================

    static final int SERVICE_WASH = 3008;
    static final int SERVICE_METAL = 3005;

    static boolean isShopModule(Req req, State s) {
        String m = req.str("serviceModule");
        return String.valueOf(SERVICE_WASH).equals(m) || String.valueOf(SERVICE_METAL).equals(m);
    }

    /** The wash card (3008: items = the card id) or the spray items (3005: items, schemeNumber) the request names at its shop. */
    static JsonObject shopOrderItems(Req req, State s, JsonObject shop, List<String> metalItems, Reply[] refused) {
        if (String.valueOf(SERVICE_WASH).equals(req.str("serviceModule"))) {
            if (shop == null || !offers(shop, "wash")) refused[0] = notFound("洗车商家");
            else for (JsonObject c : cardsOf(shop, -1)) if (str(c, "id").equals(req.str("items"))) return c;
            if (refused[0] == null) refused[0] = fail(Reply.IMS_FAIL, "请选择洗车卡");
            return null;
        }
        if (shop == null || !offers(shop, "metal")) refused[0] = notFound("商家");
        else if (!scheme(shop).equals(req.str("schemeNumber"))) refused[0] = notFound("方案");
        else if (ids(req.str("items")).isEmpty()) refused[0] = fail(Reply.IMS_MISSING_PARAM, "请选择喷漆项目");
        else if (badItem(shop, ids(req.str("items"))) != null) refused[0] = fail(Reply.IMS_FAIL, "喷漆项目有误: " + badItem(shop, ids(req.str("items"))));
        if (refused[0] != null) return null;
        metalItems.addAll(ids(req.str("items")));
        return metalShop(s, shop, metalItems, req.str("gps"));
    }

    /**
     * username, serviceModule 3008 (businessId, items = card id) or 3005 (businessId, items,
     * schemeNumber), gps -> data {serviceModule, carWash / metalPainting: the shop, the items and
     * their price}.
     */
    static Reply shopOrderConfirm(Req req, State s) {
        JsonObject shop = shop(s, req.str("businessId"));
        List<String> metalItems = new ArrayList<>();
        Reply[] refused = new Reply[1];
        JsonObject priced = shopOrderItems(req, s, shop, metalItems, refused);
        if (priced == null) return refused[0];
        int module = Integer.parseInt(req.str("serviceModule"));
        JsonArray itemList = new JsonArray();
        String total, original;
        if (module == SERVICE_WASH) {
            itemList.add(washItemRow(priced));
            total = str(priced, "price");
            original = str(priced, "originalPrice");
        } else {
            for (String id : metalItems) itemList.add(metalItemRow(metalItem(shop, id, scheme(shop))));
            total = str(priced, "totalCurrentPrice");
            original = str(priced, "totalOriginalPrice");
        }
        JsonObject business = shopInfo(s, shop, req.str("gps"));
        business.addProperty("supportAppointment", 1);
        JsonObject r = Reply.obj("serviceModule", module, "serviceType", 0, "totalPrice", total, "originalPrice", original,
                "totalMaterial", "0.00", "totalHour", "0.00", "toDoor", "", "freight", "0.00", "serviceCharge", "0.00",
                "returnMoney", "0.00", "discounts", money(new BigDecimal(original).subtract(new BigDecimal(total))));
        r.add("itemList", itemList);
        r.add("businessInfo", business);
        JsonObject data = new JsonObject();
        data.addProperty("serviceModule", module);
        data.add(module == SERVICE_WASH ? "carWash" : "metalPainting", r);
        return ok().data(data);
    }

    /**
     * username, serviceModule 3008 / 3005 with the confirm's fields, vehicleVin (one of the
     * user's cars), arriveTime -> data: the number of a new unpaid wash order (wash.orders) or
     * spray order (metal.orders).
     */
    static Reply shopOrderCreate(Req req, State s) {
        User u = user(req, s);
        if (u == null) return ImsHandler.noUser(req);
        JsonObject shop = shop(s, req.str("businessId"));
        List<String> metalItems = new ArrayList<>();
        Reply[] refused = new Reply[1];
        JsonObject priced = shopOrderItems(req, s, shop, metalItems, refused);
        if (priced == null) return refused[0];
        Vehicle v = null;
        for (Vehicle x : u.vehicles) if (x.frameNumber.equalsIgnoreCase(req.str("vehicleVin"))) v = x;
        if (v == null) return fail(Reply.IMS_FAIL, "请选择车辆");
        boolean wash = String.valueOf(SERVICE_WASH).equals(req.str("serviceModule"));
        JsonObject o = wash ? washOrder(s, u, shop, priced, washVehicle(v), req.str("arriveTime"))
                : metalOrder(s, u, shop, metalItems, Reply.obj("vehicleNum", v.plateNum, "vehicleType", v.vehicleName, "mileage", v.mileage), req.str("arriveTime"));
        o.addProperty("payMode", req.intParam("payMode", 1));
        return ok().data(orderNumOf(o));
    }

    /** A wash card as an item of the confirm / details screens (ItemListBean). */
    static JsonObject washItemRow(JsonObject card) {
        return Reply.obj("name", str(card, "washTypeDesc"), "washTypeDesc", str(card, "washTypeDesc") + " " + str(card, "vehicleTypeDesc")
                + " " + num(card, "count") + "次", "price", str(card, "price"), "originalPrice", str(card, "originalPrice"));
    }

    /** A priced spray item as an item of the confirm / details screens (ItemListBean). */
    static JsonObject metalItemRow(JsonObject it) {
        return Reply.obj("name", str(it, "twoLayerItem"), "showName", str(it, "twoLayerItem") + " " + str(it, "threeLayerItem"),
                "price", str(it, "currentPrice"), "originalPrice", str(it, "originalPrice"));
    }

    /** The number of a wash order (ordernum) or a spray order (orderNum). */
    static String orderNumOf(JsonObject o) {
        return o.has("ordernum") ? str(o, "ordernum") : str(o, "orderNum");
    }

    static boolean isShopOrder(Req req, State s) {
        return find(washOrders(s), "ordernum", req.str("orderNum")) != null || find(metalOrders(s), "orderNum", req.str("orderNum")) != null;
    }

    /** The (known) caller's wash or spray order named by orderNum; null when none. */
    static JsonObject ownShopOrder(Req req, State s) {
        JsonObject o = ownMetalOrder(req, s);
        return o != null ? o : ownWashOrder(req, s);
    }

    /** A wash (3008) or spray (3005) order as a row of the order list (OrderListResponse.DataBean); cancelled ones have cancelState 1. */
    static JsonObject shopOrderRow(State s, JsonObject o, int module) {
        int state = num(o, "orderState");
        JsonObject shop = shop(s, str(o, "businessId"));
        JsonObject v = o.getAsJsonObject("vehicleInfo");
        List<String> names = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(module == SERVICE_WASH ? "carwashCard" : "metalItems")) {
            names.add(str(e.getAsJsonObject(), module == SERVICE_WASH ? "washTypeDesc" : "twoLayerItem"));
        }
        JsonObject r = Reply.obj("orderNum", orderNumOf(o), "orderState", state, "cancelState", state < 0 ? 1 : 0,
                "price", str(o, "price"), "title", String.join("、", names), "serviceModule", module, "serviceType", 0,
                "checkCode", str(o, "checkCode"), "createTime", Long.parseLong(str(o, "createTime")));
        r.add("businessInfo", Reply.obj("id", shopNum(shop), "abbreviation", str(shop, "abbreviation"), "gps", gps(shop), "tel", str(shop, "tel")));
        r.add("vehicleInfo", Reply.obj("plateNum", str(v, "vehicleNum"), "vehicleName", str(v, "vehicleType")));
        r.add("otherData", new JsonObject());
        return r;
    }

    /**
     * username, state (tab as RepairHandler.tabOf), serviceModule 3008 / 3005 (none: every module),
     * page, pageSize -> data [OrderListResponse.DataBean] newest first: the user's wash / spray
     * orders, for every module with the orders the handler before lists; 24001 when none.
     */
    static Reply shopOrderList(Req req, State s, Handler before) {
        User u = user(req, s);
        if (u == null) return ImsHandler.noUser(req);
        String module = req.str("serviceModule"), tab = req.str("state");
        List<JsonObject> rows = new ArrayList<>();
        if (module.isEmpty() && before != null) {
            Map<String, String> all = new LinkedHashMap<>(req.params);
            all.put("page", "1");
            all.put("pageSize", String.valueOf(Integer.MAX_VALUE));
            JsonElement data = before.handle(new Req(req.httpMethod, req.host, req.port, req.path, req.rawQuery, all, req.headers, req.body), s).body.get("data");
            if (data != null && data.isJsonArray()) for (JsonElement e : data.getAsJsonArray()) rows.add(e.getAsJsonObject());
        }
        for (int m : new int[]{SERVICE_WASH, SERVICE_METAL}) {
            if (!module.isEmpty() && !module.equals(String.valueOf(m))) continue;
            for (JsonObject o : m == SERVICE_WASH ? washOrders(s) : metalOrders(s)) {
                if (!u.name.equals(str(o, "user"))) continue;
                if (tab.isEmpty() || "0".equals(tab) || tab.equals(RepairHandler.tabOf(num(o, "orderState")))) rows.add(shopOrderRow(s, o, m));
            }
        }
        rows.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        List<JsonObject> page = ImsHandler.page(req, rows);
        if (page.isEmpty()) return noData();
        JsonArray data = new JsonArray();
        for (JsonObject o : page) data.add(o);
        return ok().data(data);
    }

    /** username, orderNum -> data {serviceModule, carWashOrder / metalOrder: the order as RepairBiddingBean}. */
    static Reply shopOrderDetails(Req req, State s) {
        if (user(req, s) == null) return ImsHandler.noUser(req);
        JsonObject o = ownShopOrder(req, s);
        if (o == null) return notFound("订单");
        int module = o.has("ordernum") ? SERVICE_WASH : SERVICE_METAL, state = num(o, "orderState");
        long created = Long.parseLong(str(o, "createTime"));
        JsonArray items = new JsonArray();
        for (JsonElement e : o.getAsJsonArray(module == SERVICE_WASH ? "carwashCard" : "metalItems")) {
            items.add(module == SERVICE_WASH ? washItemRow(e.getAsJsonObject()) : metalItemRow(e.getAsJsonObject()));
        }
        JsonObject business = shopInfo(s, shop(s, str(o, "businessId")), req.str("gps"));
        business.addProperty("supportAppointment", 1);
        JsonObject r = Reply.obj("orderNum", orderNumOf(o), "orderState", state, "cancelState", state < 0 ? 1 : 0,
                "refundState", num(o, "refundState"), "price", str(o, "price"), "originalPrice", str(o, "originalPrice"),
                "arriveTime", str(o, "arriveTime"), "checkCode", str(o, "checkCode"), "createTime", created,
                "currentTime", s.now(), "expireTime", created + 24 * 3600 * 1000L, "payMode", o.has("payMode") ? num(o, "payMode") : 1,
                "serviceModule", module, "serviceType", 0, "toDoor", "", "totalHour", "0.00", "totalMaterial", "0.00");
        r.add("businessInfo", business);
        r.add("itemList", items);
        JsonObject data = new JsonObject();
        data.addProperty("serviceModule", module);
        data.add(module == SERVICE_WASH ? "carWashOrder" : "metalOrder", r);
        return ok().data(data);
    }

    /** username, orderNum, reason: a wash / spray order is cancelled as by its own cancel method. */
    static Reply shopOrderCancel(Req req, State s) {
        if (user(req, s) == null) return ImsHandler.noUser(req);
        JsonObject o = ownShopOrder(req, s);
        if (o == null) return notFound("订单");
        return o.has("ordernum") ? cancelOrder(req, s, o, -18, false) : cancelOrder(req, s, o, -16, true);
    }

    /** username, orderNum: a finished or cancelled wash / spray order is removed. */
    static Reply shopOrderDelete(Req req, State s) {
        if (user(req, s) == null) return ImsHandler.noUser(req);
        JsonObject o = ownShopOrder(req, s);
        if (o == null) return notFound("订单");
        return deleteOrder(o.has("ordernum") ? washOrders(s) : metalOrders(s), o);
    }

    // =====================================================================================
    // certified shops
    // =====================================================================================

    /** businessId -> businessInfo {...} */
    static Reply businessInfo(Req req, State s) {
        if (!req.has("businessId")) return missing("businessId");
        JsonObject shop = shop(s, req.str("businessId"));
        if (shop == null) return notFound("商家");
        JsonObject o = shopInfo(s, shop, req.str("gps"));
        o.remove("id");
        o.remove("businessName");
        o.addProperty("linkman", "");
        o.addProperty("highlight", "");
        o.addProperty("brand", "");
        o.addProperty("fansAge", 0);
        o.addProperty("repairMode", 0);
        if (!o.has("brandImages")) o.add("brandImages", new JsonArray());
        JsonArray techs = new JsonArray();
        for (JsonElement e : s.seedArray("technicians")) {
            JsonObject t = e.getAsJsonObject();
            if (str(t, "businessId").equals(str(shop, "businessId"))) techs.add(t);
        }
        o.add("technicianInfos", techs);
        return ok().put("businessInfo", o);
    }

    /** businessId, page, pageSize -> data {total, list [{anonyUserName, createTime, starLevel, content}]} */
    static Reply commentList(Req req, State s) {
        if (req.has("technicianId")) return RepairHandler.technicianComments(req, s);
        JsonObject shop = shop(s, req.str("businessId"));
        if (shop == null) return notFound("商家");
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : seedList("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "businessId").equals(str(shop, "businessId"))) all.add(c);
        }
        List<JsonObject> page = ImsHandler.page(req, all);
        if (page.isEmpty()) return noData();
        JsonArray list = new JsonArray();
        for (JsonObject c : page) {
            list.add(Reply.obj("anonyUserName", str(c, "anonyUserName"), "createTime", State.parseDay(str(c, "createTime")),
                    "starLevel", num(c, "starLevel"), "content", str(c, "content")));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", all.size());
        data.add("list", list);
        return ok().data(data);
    }

    /** city, keyword, page, pageSize, gps -> {result_code, count, data = businessList [GoldShopsModel]} of the certified shops. */
    static Reply businessList(Req req, State s) {
        String kw = req.str("keyword");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject shop : shops(s, req.str("city"), null)) {
            if (!(shop.has("gold") && shop.get("gold").getAsBoolean())) continue;
            if (!kw.isEmpty() && !str(shop, "name").contains(kw) && !str(shop, "address").contains(kw)) continue;
            found.add(shop);
        }
        JsonArray data = new JsonArray();
        for (JsonObject shop : ImsHandler.page(req, found)) {
            JsonObject o = shopInfo(s, shop, req.str("gps"));
            o.addProperty("id", String.valueOf(shopNum(shop)));
            o.addProperty("certifiedState", String.valueOf(num(o, "certifiedState")));
            o.addProperty("category", "1");
            o.addProperty("count", String.valueOf(num(o, "count")));
            o.addProperty("evaluate_level", str(o, "evaluateLevel"));
            data.add(o);
        }
        if (data.size() == 0) return noData().put("count", found.size());
        return ok().put("count", found.size()).data(data).put("businessList", data);
    }
}
