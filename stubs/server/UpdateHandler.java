// Stand-in for the app's backend server (which can't be had): the version servlets.
package server;

import com.google.gson.JsonObject;

/**
 * The version servlets: .../4s_web/UserVersionServlet (service=1, version) and
 * .../ims_new/ClientServlet (serviceno=37, customerno, flag). Both read the seed's releases
 * (the ims method ims.bid.client.checkUpdate lives in ImsHandler).
 */
public final class UpdateHandler {
    private UpdateHandler() {
    }

    public static void register(Dispatcher d) {
        d.register(Dispatcher.UPDATE, "1", UpdateHandler::userVersion);
        d.register(Dispatcher.UPDATE, "37", UpdateHandler::clientVersion);
    }

    static JsonObject latest(State s, String client) {
        JsonObject latest = null;
        long best = Long.MIN_VALUE;
        for (JsonObject r : s.releases) {
            if (!client.equals(r.get("clientNumber").getAsString())) continue;
            long t = State.parseDay(r.get("releaseTime").getAsString());
            if (t > best) {
                best = t;
                latest = r;
            }
        }
        return latest;
    }

    /** Compares "V1.2.3" / "1.2.3" numerically, part by part. */
    static int compareVersions(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\.");
        String[] y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }

    /**
     * UserVersionServlet service=1, version -> {resultcode "0000", http (download link, "no" when
     * the version is current), Level ("yes" forced, "no")} against the releases of client "cly".
     */
    static Reply userVersion(Req req, State s) {
        if (!req.has("version")) return Reply.platform("9998", "请求参数不对: version").put("resultcode", "0001");
        JsonObject r = latest(s, "cly");
        Reply reply = Reply.platform(Reply.PLATFORM_OK, "成功").put("resultcode", "0000");
        if (r == null || compareVersions(r.get("version").getAsString(), req.str("version")) <= 0) {
            return reply.put("http", "no").put("Level", "no");
        }
        return reply.put("http", r.get("path").getAsString())
                .put("Level", r.get("isUpdate").getAsInt() == 2 ? "yes" : "no");
    }

    /** ClientServlet serviceno=37, customerno -> the latest release of that client, or 0003 none. */
    static Reply clientVersion(Req req, State s) {
        String client = req.str("customerno");
        if (client.isEmpty()) return Reply.servlet("0001", "参数不全");
        JsonObject r = latest(s, client);
        if (r == null) return Reply.servlet("0003", "暂无更新");
        Reply reply = Reply.servlet(Reply.SERVLET_OK, "成功");
        for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : r.entrySet()) reply.put(e.getKey(), e.getValue());
        return reply;
    }
}
