// Stand-in for the app's backend server (which can't be had): the HTTP server on loopback.
package server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Provider;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

/**
 * A small working replacement of the app's backends, serving on 127.0.0.1.
 * The app reaches it through one JVM setting, an HTTP proxy:
 *   -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT   (or {@link #useAsHttpProxy()})
 * okhttp and HttpURLConnection then send absolute request URLs (GET http://host/path?...) here,
 * and the dispatcher routes on host, path and fields; no address of the code is ever contacted.
 * Plain relative requests (with a Host header) are served the same way.
 * https: the same setting for https (https.proxyHost) leads to a CONNECT front on loopback, which
 * tunnels {@link #HTTPS_HOST} to an HttpsServer serving the same way (see below).
 */
public class BackendServer {

    private static volatile BackendServer current;

    private final HttpServer http;
    private HttpsServer https;
    private ServerSocket front;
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
        server.startHttps();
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
        // https too (the JDK reads http.nonProxyHosts for https as well); the JVM trusts the stand-in's certificate
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(front.getLocalPort()));
        System.setProperty("javax.net.ssl.trustStore", tlsStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", TLS_PASS);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    // ---------------- https ----------------
    // The host the code reaches over https (the token renewal, TokenInterceptor.reSignIn). A
    // self-signed certificate for it, made once with the JDK's keytool into a temp PKCS12 file,
    // serves an HttpsServer on loopback; a plain CONNECT front on 127.0.0.1 answers "200" for this
    // host and pipes the bytes both ways to it (two daemon threads that end with the sockets).

    static final String HTTPS_HOST = "api.platform.example";
    private static final String TLS_PASS = "standin";
    private static File tlsStore;

    private void startHttps() throws IOException {
        try {
            if (tlsStore == null) {
                File f = File.createTempFile("standin-tls", ".p12");
                f.delete();
                f.deleteOnExit();
                Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                        "-alias", "standin", "-keyalg", "EC", "-validity", "30", "-dname", "CN=" + HTTPS_HOST,
                        "-ext", "SAN=dns:" + HTTPS_HOST, "-storetype", "PKCS12", "-keystore", f.getPath(),
                        "-storepass", TLS_PASS).redirectErrorStream(true)
                        .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
                if (p.waitFor() != 0) throw new IOException("keytool failed");
                tlsStore = f;
            }
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(tlsStore)) {
                ks.load(in, TLS_PASS.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, TLS_PASS.toCharArray());
            // Under Robolectric Conscrypt is the first security provider, and the JDK's own TLS
            // can't start beside it (its EC groups fail): then Conscrypt serves TLS here too.
            Provider conscrypt = null;
            try {
                conscrypt = (Provider) Class.forName("org.conscrypt.OpenSSLProvider").getConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                // plain JVM
            }
            SSLContext tls = conscrypt == null ? SSLContext.getInstance("TLS") : SSLContext.getInstance("TLS", conscrypt);
            tls.init(kmf.getKeyManagers(), null, null);
            https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
        } catch (GeneralSecurityException | InterruptedException | ReflectiveOperationException e) {
            throw new IOException(e);
        }
        https.createContext("/", this::serve);
        https.setExecutor(pool);
        https.start();
        front = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (!front.isClosed()) {
                try {
                    Socket c = front.accept();
                    daemon(() -> tunnel(c));
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        });
    }

    private void tunnel(Socket c) {
        try (Socket s = c) {
            StringBuilder head = new StringBuilder();
            InputStream in = c.getInputStream();
            int b;
            while (!head.toString().endsWith("\r\n\r\n") && head.length() < 8192 && (b = in.read()) >= 0) {
                head.append((char) b);
            }
            if (!head.toString().startsWith("CONNECT " + HTTPS_HOST + ":")) {
                c.getOutputStream().write("HTTP/1.1 404 Not Served\r\nContent-Length: 0\r\n\r\n".getBytes("ISO-8859-1"));
                return;
            }
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("ISO-8859-1"));
            Socket to = new Socket(InetAddress.getLoopbackAddress(), https.getAddress().getPort());
            daemon(() -> pipe(to, c));
            pipe(c, to);
        } catch (IOException e) {
            // the client or the server went away
        }
    }

    /** Copies from one socket to the other until either ends, then closes both. */
    private static void pipe(Socket from, Socket to) {
        try (Socket a = from; Socket b = to) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = from.getInputStream().read(buf)) > 0) to.getOutputStream().write(buf, 0, n);
        } catch (IOException e) {
            // closed
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "server-https");
        t.setDaemon(true);
        t.start();
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException e) {
            // already closed
        }
        https.stop(0);
        http.stop(0);
        pool.shutdownNow();
        if (current == this) current = null;
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            if ("CONNECT".equalsIgnoreCase(ex.getRequestMethod())) {
                reply = Reply.notServed("CONNECT (https goes to https.proxyPort)");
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
        System.out.println("https (" + HTTPS_HOST + "): -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort="
                + s.front.getLocalPort() + " -Djavax.net.ssl.trustStore=" + tlsStore + " (PKCS12, " + TLS_PASS + ")");
    }
}
