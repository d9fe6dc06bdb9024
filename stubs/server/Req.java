// Stand-in for the app's backend server (which can't be had): a parsed HTTP request.
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

/**
 * A request as the server sees it. Through the JVM proxy setting the request line carries an
 * absolute URL (GET http://host:port/path?q HTTP/1.1); a plain relative path is read with the
 * Host header. Query fields and form-urlencoded (or flat JSON object) body fields are merged into
 * one map; a body field wins over a query field of the same name.
 */
public class Req {
    public final String httpMethod;
    public final String host;
    public final int port;
    public final String path;
    public final String rawQuery;
    public final Map<String, String> params;
    public final Headers headers;
    public final String body;

    Req(String httpMethod, String host, int port, String path, String rawQuery,
        Map<String, String> params, Headers headers, String body) {
        this.httpMethod = httpMethod;
        this.host = host;
        this.port = port;
        this.path = path;
        this.rawQuery = rawQuery;
        this.params = params;
        this.headers = headers;
        this.body = body;
    }

    static Req read(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        Headers headers = ex.getRequestHeaders();
        String host = uri.getHost();
        int port = uri.getPort();
        if (host == null) {
            String h = headers.getFirst("Host");
            if (h != null) {
                int colon = h.lastIndexOf(':');
                if (colon > 0 && h.indexOf(']') < colon) {
                    host = h.substring(0, colon);
                    try {
                        port = Integer.parseInt(h.substring(colon + 1));
                    } catch (NumberFormatException e) {
                        port = -1;
                    }
                } else {
                    host = h;
                }
            }
        }
        if (host == null) host = "";
        if (port < 0) port = 80;
        String path = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : decode(uri.getRawPath(), "UTF-8");
        String rawQuery = uri.getRawQuery();

        Map<String, String> params = new LinkedHashMap<>();
        parseForm(rawQuery, params, "UTF-8");

        List<String> files = new ArrayList<>();
        String body = "";
        byte[] bytes = readAll(ex.getRequestBody());
        if (bytes.length > 0) {
            String ct = headers.getFirst("Content-Type");
            // loopj callers set their own "Content-Type: text/html" over the form entity's: a text
            // body that reads as a form is taken as one
            if (ct != null && ct.toLowerCase().startsWith("text/")
                    && new String(bytes, StandardCharsets.ISO_8859_1).matches("[^=&\\s]+=[^&\\s]*(&[^=&\\s]+=[^&\\s]*)*")) {
                ct = "application/x-www-form-urlencoded";
            }
            String charset = charsetOf(ct);
            body = new String(bytes, Charset.forName(charset));
            String trimmed = body.trim();
            if (ct != null && ct.toLowerCase().contains("json") || trimmed.startsWith("{")) {
                try {
                    JsonElement el = new JsonParser().parse(trimmed);
                    if (el.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> e : ((JsonObject) el).entrySet()) {
                            JsonElement v = e.getValue();
                            params.put(e.getKey(), v.isJsonNull() ? null
                                    : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                        }
                    }
                } catch (RuntimeException ignored) {
                    // not JSON after all: left in body only
                }
            } else if (ct == null || ct.toLowerCase().contains("x-www-form-urlencoded")) {
                parseForm(body, params, charset);
            } else if (ct.toLowerCase().contains("multipart/form-data")) {
                parseMultipart(bytes, ct, params, files);
            }
        }
        if (Boolean.getBoolean("server.verbose")) System.out.println("[req] " + headers.entrySet() + " body=" + body.length() + ":" + body.substring(0, Math.min(200, body.length())));
        Req req = new Req(ex.getRequestMethod(), host.toLowerCase(), port, path, rawQuery,
                Collections.unmodifiableMap(params), headers, body);
        req.files.addAll(files);
        return req;
    }

    /** The file parts of a multipart body, as "field:filename" (their contents are not kept). */
    public final List<String> files = new ArrayList<>();

    /**
     * A multipart/form-data body: the text parts go into the fields (UTF-8), the file parts (those
     * with a filename) into files.
     */
    static void parseMultipart(byte[] bytes, String contentType, Map<String, String> into, List<String> files) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.toLowerCase().startsWith("boundary=")) boundary = part.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        // ISO-8859-1 maps each byte to one char, so binary parts survive the split
        String all = new String(bytes, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String value = part.substring(headEnd + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) {
                files.add(name.group(1) + ":" + file.group(1));
            } else {
                into.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    String cs = part.substring(8).replace("\"", "").trim();
                    if (Charset.isSupported(cs)) return cs;
                }
            }
        }
        return "UTF-8";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void parseForm(String s, Map<String, String> into, String charset) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq), charset);
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1), charset);
            into.put(k, v);
        }
    }

    private static String decode(String s, String charset) {
        try {
            return URLDecoder.decode(s, charset);
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** The field's value, or null when absent. */
    public String get(String name) {
        return params.get(name);
    }

    /** The first present field of the given names (fields whose names differ in case or spelling). */
    public String first(String... names) {
        for (String n : names) {
            String v = params.get(n);
            if (v != null) return v;
        }
        return null;
    }

    public boolean has(String name) {
        String v = params.get(name);
        return v != null && !v.trim().isEmpty();
    }

    /** The value trimmed, "" when absent. */
    public String str(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    public int intParam(String name, int dflt) {
        try {
            return Integer.parseInt(str(name));
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    public String header(String name) {
        List<String> v = headers.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    @Override
    public String toString() {
        return httpMethod + " http://" + host + (port == 80 ? "" : ":" + port) + path + " " + params;
    }
}
