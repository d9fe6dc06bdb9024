// Stand-in for the app's backend server (which can't be had): the HTTP server on loopback.
package server;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * A small working replacement of the app's backends, serving on 127.0.0.1.
 * The app reaches it through one JVM setting, an HTTP proxy:
 *   -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT   (or {@link #useAsHttpProxy()})
 * okhttp and HttpURLConnection then send absolute request URLs (GET http://host/path?...) here,
 * and the dispatcher routes on host, path and fields; no address of the code is ever contacted.
 * Plain relative requests (with a Host header) are served the same way.
 */
public class BackendServer {

    private static volatile BackendServer current;

    private final HttpServer http;
    private final ExecutorService pool;
    private volatile State state;
    private final Dispatcher dispatcher;

    private BackendServer(HttpServer http, ExecutorService pool, State state, Dispatcher dispatcher) {
        this.http = http;
        this.pool = pool;
        this.state = state;
        this.dispatcher = dispatcher;
    }

    /** Starts a server with a fresh state from seed.json on the given port (0 = a free port). */
    public static BackendServer start(int port) throws IOException {
        State state = State.fromSeed();
        Dispatcher dispatcher = new Dispatcher();
        ImsHandler.register(dispatcher);
        PlatformHandler.register(dispatcher);
        PushHandler.register(dispatcher);
        UpdateHandler.register(dispatcher);
        StartHandler.register(dispatcher);
        AccountHandler.register(dispatcher);
        VehicleHandler.register(dispatcher);
        CarLinkHandler.register(dispatcher);
        RepairHandler.register(dispatcher);
        InsuranceHandler.register(dispatcher);
        DiagnosisHandler.register(dispatcher);

        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService pool = Executors.newCachedThreadPool();
        final BackendServer server = new BackendServer(http, pool, state, dispatcher);
        http.createContext("/", server::serve);
        http.setExecutor(pool);
        http.start();
        current = server;
        return server;
    }

    /** The state of the server started last (for tests: lastSmsCode, users ...). */
    public static State state() {
        BackendServer s = current;
        return s == null ? null : s.state;
    }

    /** The server started last, or null. */
    public static BackendServer current() {
        return current;
    }

    /** Drops everything the server learned and starts again from the seed data. */
    public void resetState() {
        state = State.fromSeed();
    }

    public State getState() {
        return state;
    }

    public Dispatcher getDispatcher() {
        return dispatcher;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** Points this JVM's plain-HTTP traffic at the server (http.proxyHost / http.proxyPort). */
    public void useAsHttpProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(getPort()));
        // loopback itself is never proxied
        System.setProperty("http.nonProxyHosts", "localhost|127.*|[::1]");
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        if (current == this) current = null;
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            if ("CONNECT".equalsIgnoreCase(ex.getRequestMethod())) {
                reply = Reply.notServed("CONNECT (https is not served)");
            } else {
                reply = dispatcher.dispatch(Req.read(ex), state);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.platform("9999", "服务器错误: " + e);
        }
        byte[] bytes;
        if (reply instanceof DiagnosisHandler.FileReply) {
            DiagnosisHandler.FileReply file = (DiagnosisHandler.FileReply) reply;
            bytes = file.bytes;
            for (java.util.Map.Entry<String, String> h : file.headers.entrySet()) {
                ex.getResponseHeaders().set(h.getKey(), h.getValue());
            }
        } else {
            bytes = reply.text().getBytes(Charset.forName("UTF-8"));
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        }
        ex.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Starts the server on args[0] (default 8089; 0 = a free port) and prints the port. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        BackendServer s = start(port);
        System.out.println("server port " + s.getPort());
        System.out.println("use: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.getPort());
    }
}
