// Stand-in for the app's backend server (which can't be had): the push server (push.*:5567).
package server;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The push server (http://push.example:5567): SERVICE=n form posts, the account or device in
 * USERNAME. Push messages are rows of the state table "pushMessages"
 * {USERNAME (device sn), MSGID, MESSAGE, TIME, TYPE}; settings are rows of "pushSettings".
 * Replies: {"RESULT":"1000", ...}.
 */
public final class PushHandler {
    private PushHandler() {
    }

    static final String[] SWITCHES = {"TRUBOSWITCH", "FIREUPSWITCH", "FIREDOWNSWITCH", "ACCIDENTSWITCH",
            "TRANSSWITCH", "VIBRATIONSWITCH", "VIBRATIONLEVEL"};

    public static void register(Dispatcher d) {
        String f = Dispatcher.PUSH;
        d.register(f, "3", PushHandler::clear);
        d.register(f, "4", PushHandler::history);
        d.register(f, "5", PushHandler::setSettings);
        d.register(f, "6", PushHandler::settings);
        d.register(f, "7", PushHandler::messages);
    }

    /** Adds a push message for a device (used by other families when something happens). */
    public static JsonObject post(State s, String sn, String type, String message) {
        JsonObject m = Reply.obj("USERNAME", sn, "MSGID", String.valueOf(s.nextId("pushMessages")),
                "MESSAGE", message, "TIME", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(s.now())),
                "TYPE", type);
        s.table("pushMessages").add(m);
        return m;
    }

    private static List<JsonObject> of(State s, String sn) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : s.table("pushMessages")) {
            if (m.get("USERNAME").getAsString().equals(sn)) out.add(m);
        }
        return out;
    }

    private static Reply missing() {
        return Reply.platform("1012", "字段不能为空");
    }

    /** 3: USERNAME (sn) -> removes the device's messages. */
    static Reply clear(Req req, State s) {
        if (!req.has("USERNAME")) return missing();
        s.table("pushMessages").removeAll(of(s, req.str("USERNAME")));
        return Reply.platformOk();
    }

    /** 4: USERNAME (sn) -> MESSAGES, newest first. */
    static Reply history(Req req, State s) {
        if (!req.has("USERNAME")) return missing();
        List<JsonObject> all = of(s, req.str("USERNAME"));
        JsonArray a = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) a.add(all.get(i));
        return Reply.platformOk().put("MESSAGES", a);
    }

    /** 7: USERNAME (sn), MSGID (start after this id, 0 = newest), COUNT -> MESSAGES, newest first. */
    static Reply messages(Req req, State s) {
        if (!req.has("USERNAME")) return missing();
        int after = req.intParam("MSGID", 0);
        int count = Math.max(1, req.intParam("COUNT", 20));
        List<JsonObject> all = of(s, req.str("USERNAME"));
        JsonArray a = new JsonArray();
        for (int i = all.size() - 1; i >= 0 && a.size() < count; i--) {
            int id = Integer.parseInt(all.get(i).get("MSGID").getAsString());
            if (after <= 0 || id < after) a.add(all.get(i));
        }
        return Reply.platformOk().put("MESSAGES", a);
    }

    private static JsonObject settingsOf(State s, String user) {
        for (JsonObject o : s.table("pushSettings")) {
            if (o.get("USERNAME").getAsString().equals(user)) return o;
        }
        JsonObject o = new JsonObject();
        o.addProperty("USERNAME", user);
        for (String k : SWITCHES) o.addProperty(k, 1);
        s.table("pushSettings").add(o);
        return o;
    }

    /** 6: USERNAME -> the switches (the bean spells FIREDOWNSWICH). */
    static Reply settings(Req req, State s) {
        if (!req.has("USERNAME")) return missing();
        JsonObject o = settingsOf(s, req.str("USERNAME"));
        Reply r = Reply.platformOk();
        for (String k : SWITCHES) r.put(k, o.get(k));
        r.put("FIREDOWNSWICH", o.get("FIREDOWNSWITCH"));
        return r;
    }

    /** 5: USERNAME + the switches (integers). */
    static Reply setSettings(Req req, State s) {
        if (!req.has("USERNAME")) return missing();
        JsonObject o = settingsOf(s, req.str("USERNAME"));
        for (String k : SWITCHES) {
            if (!req.has(k)) continue;
            int v = req.intParam(k, -1);
            if (v < 0) return Reply.platform("9998", "请求参数不对: " + k);
            o.addProperty(k, v);
        }
        return Reply.platformOk();
    }
}
