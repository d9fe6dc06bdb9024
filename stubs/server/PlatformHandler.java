// Stand-in for the app's backend server (which can't be had): the platform's SERVICE=n calls.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import server.State.Device;
import server.State.OilPrice;
import server.State.SmsCode;
import server.State.Token;
import server.State.User;
import server.State.Vehicle;

/**
 * The car-link platform (http://app-curr-platform.vehiclecloud.example/ and the other hosts that
 * take SERVICE=n): upper-case fields, the account in USER, the token in TOKEN / ACCESSTOKEN.
 * Replies: {"RESULT":"1000","message":...} plus the reply bean's fields; error codes are the ones
 * the app maps to texts in Config.setNetReturnToastDtc (1001 no account, 1002 wrong password,
 * 1500 wrong code, 1501 code expired, 9001 bad phone, 9003 too frequent, 9005/1021 phone taken,
 * 9006 phone not registered, 1111 token expired, 2222 signed in on another device ...).
 */
public final class PlatformHandler {
    private PlatformHandler() {
    }

    public static void register(Dispatcher d) {
        String f = Dispatcher.PLATFORM;
        d.register(f, "96", PlatformHandler::sendLoginCode);
        d.register(f, "61", PlatformHandler::sendRegisterCode);
        d.register(f, "70", PlatformHandler::sendForgetCode);
        d.register(f, "62", PlatformHandler::checkCode);
        d.register(f, "104", PlatformHandler::checkCodeNew);
        d.register(f, "97", PlatformHandler::signIn);
        d.register(f, "1", PlatformHandler::signInOld);
        d.register(f, "101", PlatformHandler::renewToken);
        d.register(f, "63", PlatformHandler::registerUser);
        d.register(f, "99", PlatformHandler::setPassportPassword);
        d.register(f, "98", PlatformHandler::setPasswordByPhone);
        d.register(f, "67", PlatformHandler::resetPasswordByPhone);
        d.register(f, "64", PlatformHandler::resetPasswordBySn);
        d.register(f, "36", PlatformHandler::changePassword);
        d.register(f, "34", PlatformHandler::userInfo);
        d.register(f, "46", PlatformHandler::setName);
        d.register(f, "52", PlatformHandler::setGender);
        d.register(f, "48", PlatformHandler::setAddress);
        d.register(f, "66", PlatformHandler::setPhone);
        d.register(f, "50", PlatformHandler::oilPrice);
        d.register(f, "51", PlatformHandler::setOilPrice);
        d.register(f, "105", PlatformHandler::setRealCheckDays);
        d.register(f, "106", PlatformHandler::realCheckDays);
        d.register(f, "19", PlatformHandler::carLocation);
    }

    static Reply ok(String message) {
        return Reply.platform(Reply.PLATFORM_OK, message);
    }

    static Reply fail(String code, String message) {
        return Reply.platform(code, message);
    }

    /** The account a platform call is about: USER, else the token's owner. */
    static User caller(Req req, State s) {
        if (req.has("USER")) return s.user(req.str("USER"));
        if (req.has("ACCESSTOKEN")) return s.userOfToken(req.str("ACCESSTOKEN"));
        if (req.has("TOKEN")) return s.userOfToken(req.str("TOKEN"));
        return null;
    }

    // ---------------- SMS codes ----------------

    private static Reply send(State s, String phone, String type) {
        SmsCode c = s.sendSmsCode(phone, type);
        if (c == null) return fail("9003", "验证码发送太频繁");
        return ok("验证码已发送");
    }

    /** 96: TELPHONE, CODE_TYPE (LOGIN: any phone; other types: a registered phone). */
    static Reply sendLoginCode(Req req, State s) {
        String phone = req.str("TELPHONE");
        String type = req.has("CODE_TYPE") ? req.str("CODE_TYPE") : "LOGIN";
        if (!State.isMobile(phone)) return fail("9001", "请输入11位数字的手机号码");
        if (!"LOGIN".equals(type) && s.userByPhone(phone) == null) return fail("9006", "该手机还未注册");
        return send(s, phone, type);
    }

    /** 61: TELEPHONE; a code for registering a new phone. */
    static Reply sendRegisterCode(Req req, State s) {
        String phone = req.str("TELEPHONE");
        if (!State.isMobile(phone)) return fail("9001", "请输入11位数字的手机号码");
        if (s.userByPhone(phone) != null) return fail("9005", "该手机已注册");
        return send(s, phone, "REGISTER");
    }

    /**
     * 70: TELEPHONE; a code for a forgotten password, or for a new phone (SetPhoneFragment), so
     * the phone need not be registered: the steps that follow (67, 66) check that.
     */
    static Reply sendForgetCode(Req req, State s) {
        String phone = req.str("TELEPHONE");
        if (!State.isMobile(phone)) return fail("9001", "请输入11位数字的手机号码");
        return send(s, phone, "FORGET_PASSWORD");
    }

    private static Reply codeResult(State s, String phone, String code) {
        if (code == null || code.isEmpty()) return fail("1503", "验证码为空");
        String r = s.checkSmsCode(phone, code, false);
        if ("none".equals(r)) return fail("1501", "验证验证码超时");
        if ("wrong".equals(r)) return fail("1500", "验证验证码错误");
        s.markVerified(phone);
        return ok("验证成功");
    }

    /** 62: TELEPHONE, VERIFICATIONCODE (plain). The code stays valid for the step that follows. */
    static Reply checkCode(Req req, State s) {
        return codeResult(s, req.str("TELEPHONE"), req.str("VERIFICATIONCODE"));
    }

    /** 104: MOBILE, AUTHCODETYPE, CODE (encrypted). */
    static Reply checkCodeNew(Req req, State s) {
        String phone = req.str("MOBILE");
        if (!State.isMobile(phone)) return fail("9001", "请输入11位数字的手机号码");
        if (s.userByPhone(phone) == null) return fail("5007", "账号不存在");
        return codeResult(s, phone, Secrets.read(req.get("CODE")));
    }

    // ---------------- sign-in ----------------

    /** The login payload (LoginInfo field names, both spellings where the bean has two). */
    static JsonObject loginInfo(State s, User u, Token t) {
        Vehicle v = s.defaultVehicle(u);
        JsonObject o = new JsonObject();
        o.addProperty("Name", u.name);
        o.addProperty("userName", u.name);
        o.addProperty("Nickname", u.nickname);
        o.addProperty("Gender", u.gender);
        o.addProperty("Telephone", u.phone);
        o.addProperty("telephone", u.phone);
        o.addProperty("address", u.address);
        o.addProperty("AddTime", s.day(u.addTime));
        o.addProperty("SN", u.sn);
        o.addProperty("Device", u.deviceId);
        o.addProperty("RegisrationNum", v == null ? "" : v.plateNum);
        o.addProperty("LicensePlateNum", v == null ? "" : v.plateNum);
        o.addProperty("Vehicle", v == null ? "" : v.vehicleName);
        o.addProperty("CarModel", v == null ? "" : v.vehicleNum);
        o.addProperty("carModelId", v == null ? "" : v.vehicleNum);
        o.addProperty("CHASSISNO", v == null ? "" : v.frameNumber);
        o.addProperty("chassisno", v == null ? "" : v.frameNumber);
        o.addProperty("ENGINENO", v == null ? "" : v.engineNumber);
        o.addProperty("engineno", v == null ? "" : v.engineNumber);
        // "1000": no passport password yet, the app then opens the set-password screen
        o.addProperty("is_setPass", u.passwordHash == null ? "1000" : "0");
        if (t != null) {
            o.addProperty("accesstoken", t.token);
            o.addProperty("accesstoken_valid_time", String.valueOf(t.expires));
        }
        return o;
    }

    /** A successful sign-in: the payload under "parameter" (LoginPhoneInfo) and at top level (LoginInfo). */
    static Reply signedIn(State s, User u, String deviceId, String message) {
        Token t = s.issueToken(u, deviceId);
        JsonObject info = loginInfo(s, u, t);
        Reply r = ok(message);
        for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : info.entrySet()) r.put(e.getKey(), e.getValue());
        r.put("parameter", info);
        return r;
    }

    /**
     * 97: USER (phone or account), AUTHCODE = AES(SMS code) or AES(MD5 of the password), DEVICEID,
     * LONGITUDE, LATITUDE. A phone with a right code signs in (a new phone gets a new account);
     * a password (MD5 hex) is checked against the account's.
     */
    static Reply signIn(Req req, State s) {
        String user = req.first("USER", "TELPHONE");
        user = user == null ? "" : user.trim();
        String deviceId = req.str("DEVICEID");
        if (user.isEmpty()) return fail("1012", "字段不能为空");
        String secret = Secrets.read(req.get("AUTHCODE"));
        if (secret == null && req.has("PWD")) secret = req.str("PWD");
        if (State.isMobile(user) && (secret == null || !Secrets.isHash(secret))) {
            // phone + SMS code
            if (secret == null) return fail("1503", "验证码为空");
            String r = s.checkSmsCode(user, secret, true);
            if ("none".equals(r)) return fail("1501", "验证验证码超时");
            if ("wrong".equals(r)) return fail("1500", "验证验证码错误");
            User u = s.userByPhone(user);
            java.util.List<String> old = s.oldAccountsByPhone(user);
            if (u == null && !old.isEmpty()) {
                // old accounts carry this phone and are not linked yet: the app lets the user pick one
                return fail("5002", "请绑定旧账号").put("sequence", AccountHandler.offerBinding(s, user)).put("user_list", old);
            }
            if (u == null) u = s.newPhoneUser(user);
            return signedIn(s, u, deviceId, "登录成功");
        }
        // account or phone + password
        User u = s.userByNameOrPhone(user);
        if (u == null) return fail("1001", "账号不存在");
        if (secret == null) return fail("1504", "密码为空");
        if (!Secrets.sameHash(u.passwordHash, secret)) return fail("1002", "密码输入错误");
        if (u.legacy && u.phone.isEmpty()) {
            // an old account not yet bound to a phone passport: the app opens the binding screen
            return fail("5004", "旧用户还未绑定通行证").put("key", u.name);
        }
        return signedIn(s, u, deviceId, "登录成功");
    }

    /** 1: the old account login, USER + PWD (MD5). */
    static Reply signInOld(Req req, State s) {
        User u = s.user(req.str("USER"));
        if (u == null) return fail("1001", "账号不存在");
        if (!Secrets.sameHash(u.passwordHash, req.str("PWD"))) return fail("1002", "密码输入错误");
        return signedIn(s, u, req.str("DEVICEID"), "登录成功");
    }

    /** 101: TOKEN, DEVICEID -> a new token for the device the old one was issued to (the old one ends). */
    static Reply renewToken(Req req, State s) {
        Token old = s.token(req.str("TOKEN"));
        if (old == null) return fail("1111", "登录已失效,请重新登录");
        User u = s.user(old.user);
        if (u == null) return fail("1111", "登录已失效,请重新登录");
        s.tokens.remove(old.token);
        Token t = s.issueToken(u, old.deviceId);
        return ok("成功")
                .put("accesstoken", t.token)
                .put("accesstoken_valid_time", String.valueOf(t.expires));
    }

    /** 63: TEL (checked by 62 before), USER, PWD (MD5). */
    static Reply registerUser(Req req, State s) {
        String phone = req.str("TEL");
        String name = req.str("USER");
        if (!State.isMobile(phone)) return fail("9001", "请输入11位数字的手机号码");
        if (name.isEmpty() || !req.has("PWD")) return fail("1012", "字段不能为空");
        if (!s.isVerified(phone)) return fail("1500", "验证验证码错误");
        if (s.userByPhone(phone) != null) return fail("1021", "该手机号已经被注册");
        if (s.user(name) != null) return fail("12", "注册通行证失败: 用户名已存在");
        User u = new User();
        u.name = name;
        u.nickname = name;
        u.phone = phone;
        u.passwordHash = req.str("PWD");
        u.addTime = s.now();
        s.users.put(name, u);
        s.verifiedPhones.remove(phone);
        return ok("注册成功");
    }

    // ---------------- passwords ----------------

    /** A password as read: MD5 as sent; a plain text is hashed here; null stays null. */
    private static String passwordHash(String p) {
        if (p == null || p.isEmpty()) return null;
        return Secrets.isHash(p) ? p : Secrets.md5(p);
    }

    /** 99: ACCESSTOKEN, PASSWORD = AES(MD5) -> the passport password after the first login. */
    static Reply setPassportPassword(Req req, State s) {
        User u = s.userOfToken(req.str("ACCESSTOKEN"));
        if (u == null) return fail("1111", "登录已失效,请重新登录");
        String hash = passwordHash(Secrets.read(req.get("PASSWORD")));
        if (hash == null) return fail("1504", "密码为空");
        u.passwordHash = hash;
        return ok("设置成功");
    }

    /** 98: TELPHONE (its code checked by 104/62 just before), PASSWORD = AES(MD5). */
    static Reply setPasswordByPhone(Req req, State s) {
        String phone = req.str("TELPHONE");
        User u = s.userByPhone(phone);
        if (u == null) return fail("9006", "该手机还未注册");
        if (!s.isVerified(phone)) return fail("1500", "验证验证码错误");
        String hash = passwordHash(Secrets.read(req.get("PASSWORD")));
        if (hash == null) return fail("1504", "密码为空");
        u.passwordHash = hash;
        s.verifiedPhones.remove(phone);
        return ok("密码修改成功").put("NAME", u.name);
    }

    /** 67: TEL, NEWPASSWORD (MD5), PIN (the SMS code sent to TEL). */
    static Reply resetPasswordByPhone(Req req, State s) {
        String phone = req.str("TEL");
        User u = s.userByPhone(phone);
        if (u == null) return fail("9006", "该手机还未注册");
        if (!req.has("NEWPASSWORD")) return fail("1504", "密码为空");
        String r = s.checkSmsCode(phone, req.str("PIN"), true);
        if ("none".equals(r)) return fail("1501", "验证验证码超时");
        if ("wrong".equals(r)) return fail("1500", "验证验证码错误");
        u.passwordHash = passwordHash(req.str("NEWPASSWORD"));
        s.verifiedPhones.remove(phone);
        return ok("密码修改成功").put("NAME", u.name);
    }

    /** 64: SN, NEWPASSWORD (MD5), PIN (the device check code). */
    static Reply resetPasswordBySn(Req req, State s) {
        Device d = s.devices.get(req.str("SN"));
        if (d == null) return fail("1016", "SN不存在");
        if (!d.pin.equals(req.str("PIN"))) return fail("1017", "设备校验码和SN不匹配");
        User u = d.owner == null ? null : s.user(d.owner);
        if (u == null) return fail("1001", "账号不存在");
        if (!req.has("NEWPASSWORD")) return fail("1504", "密码为空");
        u.passwordHash = passwordHash(req.str("NEWPASSWORD"));
        return ok("密码修改成功").put("NAME", u.name);
    }

    /** 36: USER, OLDPASSWORD, NEWPASSWORD (MD5). */
    static Reply changePassword(Req req, State s) {
        User u = caller(req, s);
        if (u == null) return fail("1001", "账号不存在");
        if (!Secrets.sameHash(u.passwordHash, req.str("OLDPASSWORD"))) return fail("1002", "密码输入错误");
        if (!req.has("NEWPASSWORD")) return fail("1504", "密码为空");
        u.passwordHash = req.str("NEWPASSWORD");
        return ok("密码修改成功").put("NAME", u.name);
    }

    // ---------------- owner info ----------------

    /** 34: USER -> NAME (shown name), USERNAME, GENDER, PHONE, AVATAR, ADDRESS. */
    static Reply userInfo(Req req, State s) {
        User u = caller(req, s);
        if (u == null) return fail("3", "无效用户");
        return ok("成功")
                .put("NAME", u.nickname)
                .put("USERNAME", u.name)
                .put("GENDER", u.gender)
                .put("PHONE", u.phone)
                .put("AVATAR", u.avatar)
                .put("ADDRESS", u.address);
    }

    /** 46: USER, REALNAME -> the shown name (the app stores it as the nickname). */
    static Reply setName(Req req, State s) {
        User u = caller(req, s);
        if (u == null) return fail("3", "无效用户");
        String name = req.str("REALNAME");
        if (name.isEmpty()) return fail("1012", "字段不能为空");
        if (name.length() > 20) return fail("1405", "更新昵称错误");
        u.nickname = name;
        return ok("修改成功");
    }

    /** 52: USER, GENDER (the app's codes "1003" male, "1004" female, "1007" not told; also "0"/"1"). */
    static Reply setGender(Req req, State s) {
        User u = caller(req, s);
        if (u == null) return fail("3", "无效用户");
        String g = req.str("GENDER");
        if (!g.matches("0|1|1003|1004|1007")) return fail("1200", "修改性别失败");
        u.gender = g;
        return ok("修改成功");
    }

    /** 48: USER, ADDRESS. */
    static Reply setAddress(Req req, State s) {
        User u = caller(req, s);
        if (u == null) return fail("3", "无效用户");
        String a = req.str("ADDRESS");
        if (a.isEmpty() || a.length() > 100) return fail("1407", "更新用户地址错误");
        u.address = a;
        return ok("修改成功");
    }

    /** 66: USER, NEWTEL, NEWPIN (the code sent to the new phone). */
    static Reply setPhone(Req req, State s) {
        User u = caller(req, s);
        if (u == null) return fail("3", "无效用户");
        String phone = req.str("NEWTEL");
        if (!State.isMobile(phone)) return fail("1014", "手机号错误");
        User other = s.userByPhone(phone);
        if (other != null && other != u) return fail("1021", "该手机号已经被注册");
        String r = s.checkSmsCode(phone, req.str("NEWPIN"), true);
        if ("none".equals(r)) return fail("1501", "验证验证码超时");
        if ("wrong".equals(r)) return fail("1500", "验证验证码错误");
        u.phone = phone;
        return ok("修改成功");
    }

    // ---------------- oil price, real-time check ----------------

    /** 50: USER -> COUNT, PRICES [{TIME, PRICE}] oldest first (the app shows the last). */
    static Reply oilPrice(Req req, State s) {
        User u = caller(req, s);
        if (u == null) return fail("3", "无效用户");
        JsonArray a = new JsonArray();
        for (OilPrice p : u.oil.isEmpty() ? s.defaultOil : u.oil) a.add(Reply.obj("TIME", p.time, "PRICE", p.price));
        return ok("成功").put("COUNT", a.size()).put("PRICES", a);
    }

    /** 51: USER, PRICES (a price), DATE. */
    static Reply setOilPrice(Req req, State s) {
        User u = caller(req, s);
        if (u == null) return fail("3", "无效用户");
        double price;
        try {
            price = Double.parseDouble(req.str("PRICES"));
        } catch (NumberFormatException e) {
            return fail("1408", "保存历史油价错误");
        }
        if (price <= 0 || price > 100) return fail("1408", "保存历史油价错误");
        String date = req.str("DATE").matches("\\d{4}-\\d{2}-\\d{2}.*") ? req.str("DATE") : s.day(s.now());
        if (u.oil.isEmpty()) u.oil.addAll(s.defaultOil); // the user's history starts from the common one
        u.oil.add(new OilPrice(date, price));
        return ok("保存成功");
    }

    /** 105: DAYS (1..30), for the caller when the request names one, else the server's value. */
    static Reply setRealCheckDays(Req req, State s) {
        int days = req.intParam("DAYS", -1);
        if (days < 1 || days > 30) return fail("9998", "请求参数不对");
        User u = caller(req, s);
        if (u != null) u.diagnoseDays = days;
        else s.diagnoseDaysDefault = days;
        return ok("设置成功");
    }

    /** 106: -> diagnoseTime (days). */
    static Reply realCheckDays(Req req, State s) {
        User u = caller(req, s);
        return ok("成功").put("diagnoseTime", String.valueOf(u != null ? u.diagnoseDays : s.diagnoseDaysDefault));
    }

    // ---------------- car ----------------

    /** 19: USER -> LATITUDE, LONGITUDE of the bound device ("" when no device is bound). */
    static Reply carLocation(Req req, State s) {
        User u = caller(req, s);
        if (u == null) return fail("3", "无效用户");
        Device d = u.sn.isEmpty() ? null : s.devices.get(u.sn);
        if (d == null) return ok("未绑定设备").put("LATITUDE", "").put("LONGITUDE", "");
        return ok("成功").put("LATITUDE", String.valueOf(d.latitude)).put("LONGITUDE", String.valueOf(d.longitude));
    }
}
