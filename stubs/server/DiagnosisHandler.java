// Stand-in for the app's backend server (which can't be had): the methods of the Bluetooth diagnosis report upload and the diagnosis resources.
package server;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The methods of the Bluetooth diagnosis report upload and the diagnosis resources:
 * <ul>
 * <li>ims.bluetooth.getDiagnosisInfo (GET, userInfo = user name): the Bluetooth box bound to the
 * user (sn, checkCode) and the diagnosis program packages to download (main one, nested obd one).
 * Boxes come from seed-diagnosis.json ("boxes": sn, pin, owner); programs are registered with
 * {@link #addProgram} (a test builds the zip) and are served at their filePath with their size.</li>
 * <li>ims.bluetooth.reportUpload (POST): stores the report (systems decrypted when the sn/timestamp/
 * ranstr fields allow it; signature is not checked) and answers its diagnosisReportNum.</li>
 * <li>ds.resource.route.query (platform GET): the registered route packages {name, version};
 * ds.resource.route.update&amp;target=&amp;version= serves the package's zip with Content-MD5.</li>
 * </ul>
 * Replies use the diagnosis platform envelope {"result":"10000","msg":...}.
 */
public final class DiagnosisHandler {
    private DiagnosisHandler() {
    }

    public static final String OK = "10000";
    public static final String PROGRAM_HOST = "diag-res.example";

    /** A downloadable file: bytes plus headers (needs BackendServer to write {@link FileReply}). */
    public static class FileReply extends Reply {
        public final byte[] bytes;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public FileReply(byte[] bytes, String contentType) {
            super(200, new JsonObject());
            this.bytes = bytes;
            headers.put("Content-Type", contentType);
        }

        @Override
        public String toString() {
            return status + " <file " + bytes.length + " bytes " + headers + ">";
        }
    }

    private static final class Program {
        String diagnosisNum, vehicleName, clientPath, version, cipherCode, kind;
        byte[] zip;

        String path() {
            return "/program/" + version + "/" + diagnosisNum + ".zip";
        }
    }

    private static final class Route {
        String name, version;
        byte[] zip;
    }

    private static final class Data {
        final List<Program> programs = new ArrayList<>();
        final Map<String, Route> routes = new LinkedHashMap<>();
        final List<JsonObject> boxes = new ArrayList<>();
        boolean seeded;
    }

    private static final Map<State, Data> DATA = new WeakHashMap<>();

    private static synchronized Data data(State s) {
        Data d = DATA.get(s);
        if (d == null) {
            d = new Data();
            DATA.put(s, d);
        }
        if (!d.seeded) {
            d.seeded = true;
            JsonObject seed = Seeds.read("seed-diagnosis.json");
            if (seed != null && seed.has("boxes")) {
                for (com.google.gson.JsonElement e : seed.getAsJsonArray("boxes")) d.boxes.add(e.getAsJsonObject());
            }
        }
        return d;
    }

    public static void register(Dispatcher d) {
        String f = Dispatcher.IMS;
        d.register(f, "ims.bluetooth.getDiagnosisInfo", DiagnosisHandler::getDiagnosisInfo);
        d.register(f, "ims.bluetooth.reportUpload", DiagnosisHandler::reportUpload);
        d.register(f, "ds.resource.route.query", DiagnosisHandler::routeQuery);
        d.register(f, "ds.resource.route.update", DiagnosisHandler::routeUpdate);
    }

    static Reply reply(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("result", code);
        o.addProperty("msg", msg);
        o.addProperty("message", msg);
        return new Reply(200, o);
    }

    // ---------------- registration (tests, start command) ----------------

    /**
     * Registers a diagnosis program package (kind "main" or "obd") and serves its zip at
     * http://diag-res.example/program/VERSION/NUM.zip. The latest one of each kind is offered.
     */
    public static void addProgram(BackendServer server, String kind, String diagnosisNum, String vehicleName,
                                  String clientPath, String version, byte[] zip) {
        final Program p = new Program();
        p.kind = kind;
        p.diagnosisNum = diagnosisNum;
        p.vehicleName = vehicleName;
        p.clientPath = clientPath;
        p.version = version;
        p.cipherCode = md5(zip);
        p.zip = zip;
        State s = server.getState();
        synchronized (s) {
            data(s).programs.add(p);
        }
        server.getDispatcher().register(Dispatcher.PATH, p.path(),
                (req, st) -> new FileReply(p.zip, "application/zip"));
    }

    /** Registers (or replaces) a route package: name COUNTRY_BRAND, its version and zip. */
    public static void addRoute(BackendServer server, String name, String version, byte[] zip) {
        Route r = new Route();
        r.name = name;
        r.version = version;
        r.zip = zip;
        State s = server.getState();
        synchronized (s) {
            data(s).routes.put(name, r);
        }
    }

    /** The reports uploaded so far (user, timeConsumption, systems, position, diagnosisReportNum). */
    public static List<JsonObject> reports(State s) {
        return s.table("btReports");
    }

    // ---------------- methods ----------------

    /** userInfo (user name) -> diagnosisInfo {sn, checkCode, program fields, obd {...}}. */
    static Reply getDiagnosisInfo(Req req, State s) {
        String user = req.first("userInfo", "username", "userName");
        if (user == null || user.trim().isEmpty()) return reply(Reply.IMS_MISSING_PARAM, "缺少参数: userInfo");
        if (s.user(user) == null) return reply(Reply.IMS_NO_USER, "用户不存在");
        Data d = data(s);
        JsonObject box = null;
        for (JsonObject b : d.boxes) {
            if (b.has("owner") && user.trim().equals(b.get("owner").getAsString())) box = b;
        }
        if (box == null) return reply(Reply.IMS_NOT_FOUND, "未绑定蓝牙盒子");
        Program main = latest(d, "main");
        if (main == null) return reply(Reply.IMS_NO_DATA, "暂无诊断程序");
        JsonObject info = program(main);
        info.addProperty("sn", box.get("sn").getAsString());
        info.addProperty("checkCode", box.get("pin").getAsString());
        Program obd = latest(d, "obd");
        if (obd != null) info.add("obd", program(obd));
        Reply r = reply(OK, "成功");
        r.body.addProperty("result_code", OK);
        r.body.add("diagnosisInfo", info);
        return r;
    }

    private static Program latest(Data d, String kind) {
        Program found = null;
        for (Program p : d.programs) {
            if (kind.equals(p.kind)) found = p;
        }
        return found;
    }

    private static JsonObject program(Program p) {
        JsonObject o = new JsonObject();
        o.addProperty("clientPath", p.clientPath);
        o.addProperty("versionNum", p.version);
        o.addProperty("filePath", "http://" + PROGRAM_HOST + p.path());
        o.addProperty("diagnosisNum", p.diagnosisNum);
        o.addProperty("cipherCode", p.cipherCode);
        o.addProperty("vehicleName", p.vehicleName);
        o.addProperty("fileSize", p.zip.length);
        return o;
    }

    /**
     * userInfo, timeConsumption, systems (AES, see InterceptorSign), position, sn, timestamp,
     * ranstr, sign -> diagnosisReport {diagnosisReportNum}.
     */
    static Reply reportUpload(Req req, State s) {
        String user = req.str("userInfo");
        if (user.isEmpty()) return reply(Reply.IMS_MISSING_PARAM, "缺少参数: userInfo");
        if (s.user(user) == null) return reply(Reply.IMS_NO_USER, "用户不存在");
        if (!req.has("systems")) return reply(Reply.IMS_MISSING_PARAM, "缺少参数: systems");
        // untrimmed: a '+' at either end of the Base64 arrives as a space
        String systems = req.get("systems");
        if (req.has("timestamp") && req.has("ranstr")) {
            // sn is the phone's serial number (may be empty)
            String plain = decrypt(systems, req.str("sn"), req.str("timestamp"), req.str("ranstr"));
            if (plain == null) return reply(Reply.IMS_FAIL, "报告解密失败");
            systems = plain;
        }
        String num = "BT" + String.format("%08d", s.nextId("btReports"));
        JsonObject row = new JsonObject();
        row.addProperty("diagnosisReportNum", num);
        row.addProperty("user", user);
        row.addProperty("timeConsumption", req.str("timeConsumption"));
        row.addProperty("systems", systems);
        row.addProperty("position", req.str("position"));
        row.addProperty("time", s.now());
        reports(s).add(row);
        Reply r = reply(OK, "成功");
        JsonObject rep = new JsonObject();
        rep.addProperty("diagnosisReportNum", num);
        r.body.add("diagnosisReport", rep);
        return r;
    }

    /** The client's AES: PBKDF2WithHmacSHA1(JBTBXAPI^sn@timestamp, JBTBXAPI^SALT^ranstr, 20202, 128), CBC. */
    static String decrypt(String base64, String sn, String timestamp, String ranstr) {
        try {
            PBEKeySpec spec = new PBEKeySpec(String.format("JBTBXAPI^%s@%s", sn, timestamp).toCharArray(),
                    String.format("JBTBXAPI^SALT^%s", ranstr).getBytes("UTF-8"), 20202, 128);
            byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                    new IvParameterSpec("JBTBX^^GXJBTDEV^".getBytes("UTF-8")));
            // the client puts the Base64 text into the form unescaped: its '+' arrive as spaces
            return new String(c.doFinal(Base64.getDecoder().decode(base64.replace(' ', '+'))), Charset.forName("UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }

    /** -> data [{name, version}] of the route packages. */
    static Reply routeQuery(Req req, State s) {
        JsonArray a = new JsonArray();
        for (Route r : data(s).routes.values()) {
            JsonObject o = new JsonObject();
            o.addProperty("name", r.name);
            o.addProperty("version", r.version);
            a.add(o);
        }
        Reply r = reply(OK, "成功");
        r.body.add("data", a);
        return r;
    }

    /** target, version -> the route zip with its Content-MD5; a version not current is refused. */
    static Reply routeUpdate(Req req, State s) {
        Route r = data(s).routes.get(req.str("target"));
        if (r == null) return reply(Reply.IMS_NOT_FOUND, "线路库不存在: " + req.str("target"));
        if (!r.version.equals(req.str("version"))) return reply(Reply.IMS_NOT_FOUND, "版本不存在: " + req.str("version"));
        FileReply f = new FileReply(r.zip, "application/zip");
        f.headers.put("Content-MD5", md5(r.zip));
        return f;
    }

    static String md5(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads a seed file the way State reads seed.json (class path, else stubs/server/). */
    static final class Seeds {
        static JsonObject read(String name) {
            try (java.io.InputStream in = open(name)) {
                if (in == null) return null;
                return new JsonParser().parse(new java.io.InputStreamReader(in, "UTF-8")).getAsJsonObject();
            } catch (Exception e) {
                return null;
            }
        }

        private static java.io.InputStream open(String name) throws java.io.IOException {
            java.io.InputStream in = DiagnosisHandler.class.getResourceAsStream("/server/" + name);
            if (in != null) return in;
            java.io.File f = new java.io.File("stubs/server/" + name);
            return f.isFile() ? new java.io.FileInputStream(f) : null;
        }
    }
}
