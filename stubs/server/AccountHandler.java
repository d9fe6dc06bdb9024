// Stand-in for the app's backend server (which can't be had): the methods of sign-in, passwords, settings and owner info.
package server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import com.google.gson.JsonObject;

import server.State.User;

/**
 * The methods of sign-in, passwords, settings and owner info that PlatformHandler does not serve:
 * binding an old (car-link) account and a phone passport to each other, and the sign-in with the
 * one-time key such a binding hands out.
 *
 * A binding starts with a sequence the sign-in hands the app (result 5002 with "sequence" and
 * "user_list", or 5004 with the old account as "key"); the app sends it back as
 * parameter_ciphertext. A binding that succeeds answers {"result":"0","data":KEY}; the app then
 * signs in with SERVICE=7777, PARAMETER=KEY.
 */
public final class AccountHandler {
    private AccountHandler() {
    }

    /** Per state: sequence -> phone of a pending phone-to-old-account binding. */
    private static final Map<State, Map<String, String>> SEQUENCES = new WeakHashMap<>();
    /** Per state: one-time sign-in key -> user name. */
    private static final Map<State, Map<String, String>> KEYS = new WeakHashMap<>();

    public static void register(Dispatcher d) {
        d.register(Dispatcher.PATH, "/careye/user/login", AccountHandler::phoneBindUserName);
        d.register(Dispatcher.PATH, "/user/regist/passport", AccountHandler::userNameBindPhone);
        d.register(Dispatcher.PLATFORM, "7777", AccountHandler::boundUser);
    }

    private static Map<String, String> of(Map<State, Map<String, String>> m, State s) {
        synchronized (m) {
            return m.computeIfAbsent(s, k -> new LinkedHashMap<>());
        }
    }

    /**
     * Opens a binding of the phone (signed in by SMS code, no passport account yet) to one of the
     * old accounts; returns the sequence the sign-in reply carries.
     */
    public static synchronized String offerBinding(State s, String phone) {
        String seq = s.randomHex(24);
        of(SEQUENCES, s).put(seq, phone);
        return seq;
    }

    private static Reply result(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("result", code);
        o.addProperty("message", message);
        return new Reply(200, o);
    }

    private static Reply bound(State s, User u) {
        String key = s.randomHex(32);
        of(KEYS, s).put(key, u.name);
        return result("0", "绑定成功").put("data", key);
    }

    /**
     * careye-web /careye/user/login: parameter_ciphertext (the sequence), userName (the old
     * account), password (MD5), DEVICEID. Binds the sequence's phone to the old account.
     */
    static Reply phoneBindUserName(Req req, State s) {
        String phone = of(SEQUENCES, s).get(req.str("parameter_ciphertext"));
        if (phone == null) return result("1010", "绑定已失效,请重新登录");
        User u = s.user(req.str("userName"));
        if (u == null || !u.legacy) return result("1001", "账号不存在");
        if (!Secrets.sameHash(u.passwordHash, req.str("password"))) return result("1002", "密码输入错误");
        User other = s.userByPhone(phone);
        if (other != null && other != u) return result("1021", "该手机号已经被注册");
        u.phone = phone;
        u.legacy = false;
        of(SEQUENCES, s).remove(req.str("parameter_ciphertext"));
        return bound(s, u);
    }

    /**
     * passport /user/regist/passport: parameter_ciphertext (the old account named by the 5004
     * reply), mobile, authcode (the SMS code, encrypted), DEVICEID. Gives the old account the phone.
     */
    static Reply userNameBindPhone(Req req, State s) {
        User u = s.user(req.str("parameter_ciphertext"));
        if (u == null || !u.legacy) return result("1001", "账号不存在");
        String phone = req.str("mobile");
        if (!State.isMobile(phone)) return result("9001", "请输入11位数字的手机号码");
        User other = s.userByPhone(phone);
        if (other != null && other != u) return result("1021", "该手机号已经被注册");
        String code = Secrets.read(req.get("authcode"));
        if (code == null) return result("1503", "验证码为空");
        String r = s.checkSmsCode(phone, code, true);
        if ("none".equals(r)) return result("1501", "验证验证码超时");
        if ("wrong".equals(r)) return result("1500", "验证验证码错误");
        u.phone = phone;
        u.legacy = false;
        return bound(s, u);
    }

    /** 7777: PARAMETER (the key of a binding), DEVICEID -> signed in as the bound account. */
    static Reply boundUser(Req req, State s) {
        String name = of(KEYS, s).remove(req.str("PARAMETER"));
        User u = name == null ? null : s.user(name);
        if (u == null) return PlatformHandler.fail("1010", "绑定已失效,请重新登录");
        return PlatformHandler.signedIn(s, u, req.str("DEVICEID"), "绑定账号成功");
    }
}
