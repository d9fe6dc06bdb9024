// Stand-in for the app's backend server (which can't be had): routes each request to its handler.
package server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Picks the family of a request from its host, port and path (and, for the two main gateways,
 * from its fields), then the handler by the family's name field, from a registry
 * "family:name" -> handler. Other parts add methods with {@link #register}.
 *
 * Families and their name field:
 *   ims       method=ims.*                (api-bid / api-online-test / api-test ... /v1/)
 *   platform  SERVICE=n                   (app-curr-platform, platform.example, token-api ...)
 *   push      SERVICE=n                   (push.*:5567)
 *   faultcode SERVICE=n                   (.../codeweb/MessageServlet)
 *   update    service=n or serviceno=n    (.../UserVersionServlet, .../ClientServlet)
 *   servlet   serviceno=n                 (.../bid/Service/, loopj and HttpClientHelper)
 *   path      the request path            (anything else: /careye/user/login, /report/getDetail ...)
 */
public class Dispatcher {

    public static final String IMS = "ims";
    public static final String PLATFORM = "platform";
    public static final String PUSH = "push";
    public static final String FAULTCODE = "faultcode";
    public static final String UPDATE = "update";
    public static final String SERVLET = "servlet";
    public static final String PATH = "path";

    private final Map<String, Handler> registry = new LinkedHashMap<>();

    public synchronized void register(String family, String name, Handler handler) {
        registry.put(family + ":" + name, handler);
    }

    public synchronized boolean serves(String family, String name) {
        return registry.containsKey(family + ":" + name);
    }

    /** The family of a request. */
    public static String familyOf(Req req) {
        String path = req.path;
        if (path.contains("MessageServlet")) return FAULTCODE;
        if (req.port == 5567 || req.host.startsWith("push.")) return PUSH;
        if (path.contains("UserVersionServlet") || path.contains("ClientServlet")) return UPDATE;
        if (path.contains("/bid/Service") || req.has("serviceno")) return SERVLET;
        if (req.has("method")) return IMS;
        if (req.has("SERVICE")) return PLATFORM;
        return PATH;
    }

    /** The name a family's handlers are registered under. */
    public static String nameOf(String family, Req req) {
        switch (family) {
            case IMS:
                return req.str("method");
            case PLATFORM:
            case PUSH:
            case FAULTCODE:
                return req.str("SERVICE");
            case UPDATE:
                return req.has("serviceno") ? req.str("serviceno") : req.first("service", "SERVICE");
            case SERVLET:
                return req.str("serviceno");
            default:
                return req.path;
        }
    }

    public Reply dispatch(Req req, State state) {
        String family = familyOf(req);
        String name = nameOf(family, req);
        Handler h;
        synchronized (this) {
            h = registry.get(family + ":" + name);
        }
        Reply reply;
        String refused = refusedToken(req, state);
        if (refused != null) {
            reply = "2222".equals(refused) ? failure(family, refused, "账号已在其他设备登录")
                    : failure(family, refused, "登录已失效,请重新登录");
        } else if (h == null) {
            reply = unknown(family, name);
        } else {
            synchronized (state) {
                try {
                    reply = h.handle(req, state);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = failure(family, "服务器错误: " + e);
                }
            }
        }
        state.log(masked(req) + " -> " + reply);
        return reply;
    }

    /** The error envelope for a method no handler serves. */
    static Reply unknown(String family, String name) {
        switch (family) {
            case IMS:
                return Reply.ims(Reply.IMS_UNKNOWN_METHOD, "未知的方法: " + name);
            case PLATFORM:
            case PUSH:
            case FAULTCODE:
            case UPDATE:
                return Reply.platform("9998", "请求参数不对: 未知的服务 " + name);
            case SERVLET:
                return Reply.servlet("0012", "参数错误: 未知的服务 " + name);
            default:
                return Reply.notServed(name);
        }
    }

    static Reply failure(String family, String msg) {
        switch (family) {
            case IMS:
                return failure(family, Reply.IMS_FAIL, msg);
            case SERVLET:
                return failure(family, "0012", msg);
            default:
                return failure(family, "9999", msg);
        }
    }

    static Reply failure(String family, String code, String msg) {
        switch (family) {
            case IMS:
                return Reply.ims(code, msg);
            case SERVLET:
                return Reply.servlet(code, msg);
            default:
                return Reply.platform(code, msg);
        }
    }

    /**
     * The fields a request carries the account token in (TOKEN for 101, ACCESSTOKEN, token); a
     * request without one, or with an empty one, is not checked.
     */
    private static final String[] TOKEN_FIELDS = {"TOKEN", "ACCESSTOKEN", "token"};

    /** "1111" / "2222" when the request carries a token the server can't accept, else null. */
    static String refusedToken(Req req, State state) {
        for (String f : TOKEN_FIELDS) {
            if (req.has(f)) return state.tokenRefusal(req.str(f));
        }
        return null;
    }

    private static String masked(Req req) {
        Map<String, String> m = new LinkedHashMap<>(req.params);
        for (String k : new String[]{"PWD", "AUTHCODE", "PASSWORD", "OLDPASSWORD", "NEWPASSWORD", "authcode", "password"}) {
            if (m.containsKey(k)) m.put(k, "***");
        }
        return req.httpMethod + " http://" + req.host + (req.port == 80 ? "" : ":" + req.port) + req.path + " " + m;
    }
}
