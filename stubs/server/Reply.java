// Stand-in for the app's backend server (which can't be had): a JSON reply and its envelopes.
package server;

import java.util.Collection;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * A JSON reply. The app reads every reply into BaseBean: a code under "result", "result_code" or
 * "RESULT" plus "message"; ok codes are "10000" (ims gateway), "1000" (platform) and "0000"
 * (the bid/Service servlets, compared by the callers themselves).
 * Envelopes used here:
 *   ims      {"result_code":"10000","message":"成功", "data":..., ...}
 *   platform {"RESULT":"1000","message":"成功", ...upper-case or bean fields...}
 *   servlet  {"result_code":"0000","message":"成功", ...}
 */
public class Reply {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static final String IMS_OK = "10000";
    public static final String PLATFORM_OK = "1000";
    public static final String SERVLET_OK = "0000";

    /** ims gateway error codes chosen for this server (the app shows the message). */
    public static final String IMS_FAIL = "10001";
    public static final String IMS_MISSING_PARAM = "10002";
    public static final String IMS_UNKNOWN_METHOD = "10003";
    public static final String IMS_NO_USER = "10004";
    public static final String IMS_NOT_FOUND = "10005";
    /** "no data", read by several lists of the app. */
    public static final String IMS_NO_DATA = "24001";

    public final int status;
    public final JsonObject body;

    public Reply(int status, JsonObject body) {
        this.status = status;
        this.body = body;
    }

    // ---------------- envelopes ----------------

    public static Reply ims(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("result_code", code);
        o.addProperty("message", message);
        return new Reply(200, o);
    }

    public static Reply imsOk() {
        return ims(IMS_OK, "成功");
    }

    public static Reply imsFail(String code, String message) {
        return ims(code, message);
    }

    public static Reply platform(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("RESULT", code);
        o.addProperty("message", message);
        return new Reply(200, o);
    }

    public static Reply platformOk() {
        return platform(PLATFORM_OK, "成功");
    }

    public static Reply servlet(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("result_code", code);
        o.addProperty("message", message);
        return new Reply(200, o);
    }

    /** A reply for something no handler serves (HTTP 404, still a readable envelope). */
    public static Reply notServed(String what) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "404");
        o.addProperty("message", "not served: " + what);
        return new Reply(404, o);
    }

    // ---------------- building ----------------

    public Reply put(String key, Object value) {
        body.add(key, json(value));
        return this;
    }

    public Reply data(Object value) {
        return put("data", value);
    }

    public String code() {
        for (String k : new String[]{"result", "result_code", "RESULT"}) {
            JsonElement e = body.get(k);
            if (e != null && !e.isJsonNull() && !e.getAsString().isEmpty()) return e.getAsString();
        }
        return null;
    }

    public static JsonElement json(Object value) {
        if (value == null) return JsonNull.INSTANCE;
        if (value instanceof JsonElement) return (JsonElement) value;
        if (value instanceof String) return new JsonPrimitive((String) value);
        if (value instanceof Number) return new JsonPrimitive((Number) value);
        if (value instanceof Boolean) return new JsonPrimitive((Boolean) value);
        if (value instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object v : (Collection<?>) value) a.add(json(v));
            return a;
        }
        if (value instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) o.add(String.valueOf(e.getKey()), json(e.getValue()));
            return o;
        }
        return GSON.toJsonTree(value);
    }

    /** A small JSON object builder: obj("a", 1, "b", "x"). */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add(String.valueOf(kv[i]), json(kv[i + 1]));
        return o;
    }

    public String text() {
        return GSON.toJson(body);
    }

    @Override
    public String toString() {
        return status + " " + text();
    }
}
