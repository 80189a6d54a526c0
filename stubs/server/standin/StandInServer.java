// Shared part of the stand-in servers (CloudStandIn, CameraStandIn): a plain JDK HTTP server on
// 127.0.0.1 at a free port (HTTPS with a self-signed certificate made by the JDK's keytool, for the
// camera; its port also takes plain HTTP, as the native player stand-in's device-control GETs come),
// with the small request/answer wrapper their handlers use.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public abstract class StandInServer {
    static final SecureRandom RANDOM = new SecureRandom();
    private HttpServer server, plain;
    private java.net.ServerSocket front;   // an HTTPS server's port: TLS to server, plain HTTP (native GETs) to plain
    private ExecutorService pool;
    protected volatile boolean running;

    /** Binds 127.0.0.1 on a free port and starts answering; returns this. */
    public synchronized StandInServer start() throws IOException {
        if (server != null) return this;
        InetSocketAddress local = new InetSocketAddress(InetAddress.getLoopbackAddress(), 0);
        if (https()) {
            HttpsServer tls = HttpsServer.create(local, 0);
            tls.setHttpsConfigurator(new HttpsConfigurator(selfSigned()));
            server = tls;
        } else {
            server = HttpServer.create(local, 0);
        }
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, getClass().getSimpleName());
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        com.sun.net.httpserver.HttpHandler handler = exchange -> {
            Req req = new Req(exchange);
            try {
                handle(req);
                if (!req.sent) req.send(404, "text/plain", "not found");
            } catch (Throwable t) {
                if (!req.sent) req.send(500, "text/plain", String.valueOf(t));
            } finally {
                exchange.close();
            }
        };
        server.createContext("/", handler);
        running = true;
        server.start();
        if (https()) {
            plain = HttpServer.create(local, 0);
            plain.createContext("/", handler);
            plain.setExecutor(pool);
            plain.start();
            front = new java.net.ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            java.net.ServerSocket f = front;
            int tlsPort = server.getAddress().getPort(), plainPort = plain.getAddress().getPort();
            ExecutorService p = pool;
            p.execute(() -> {
                while (!f.isClosed()) {
                    try {
                        java.net.Socket s = f.accept();
                        p.execute(() -> pipe(s, tlsPort, plainPort));
                    } catch (Exception e) {
                        return;
                    }
                }
            });
        }
        return this;
    }

    /** Passes one connection to the TLS server (first byte 0x16, a handshake) or the plain one. */
    private static void pipe(java.net.Socket s, int tlsPort, int plainPort) {
        try (java.net.Socket in = s) {
            InputStream is = in.getInputStream();
            int first = is.read();
            if (first < 0) return;
            try (java.net.Socket out = new java.net.Socket(InetAddress.getLoopbackAddress(), first == 0x16 ? tlsPort : plainPort)) {
                out.getOutputStream().write(first);
                Thread up = new Thread(() -> {
                    try {
                        is.transferTo(out.getOutputStream());
                        out.shutdownOutput();
                    } catch (IOException ignored) {
                    }
                });
                up.setDaemon(true);
                up.start();
                out.getInputStream().transferTo(in.getOutputStream());
            }
        } catch (IOException ignored) {
        }
    }

    public synchronized void stop() {
        running = false;
        synchronized (this) {
            notifyAll();
        }
        if (server != null) server.stop(0);
        if (plain != null) plain.stop(0);
        try {
            if (front != null) front.close();
        } catch (IOException ignored) {
        }
        if (pool != null) pool.shutdownNow();
        server = plain = null;
        front = null;
        pool = null;
    }

    public synchronized int port() {
        return server == null ? -1 : front != null ? front.getLocalPort() : server.getAddress().getPort();
    }

    /** "http://127.0.0.1:port" (https for an HTTPS server) */
    public String url() {
        return (https() ? "https" : "http") + "://127.0.0.1:" + port();
    }

    protected abstract void handle(Req req) throws Exception;

    /** True for a server that speaks HTTPS (with a self-signed certificate for 127.0.0.1). */
    protected boolean https() {
        return false;
    }

    private static SSLContext tls;

    /** A self-signed key pair made once with the JDK's keytool, kept in the temp folder. */
    static synchronized SSLContext selfSigned() throws IOException {
        if (tls != null) return tls;
        try {
            char[] pass = "standin".toCharArray();
            File store = new File(System.getProperty("java.io.tmpdir"), "standin-tls.p12");
            if (!store.isFile()) {
                File tmp = File.createTempFile("standin-tls", ".p12");
                tmp.delete();
                Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                        "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                        "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12",
                        "-keystore", tmp.getPath(), "-storepass", "standin", "-keypass", "standin")
                        .redirectErrorStream(true).start();
                p.getInputStream().readAllBytes();
                if (p.waitFor() != 0) throw new IOException("keytool failed");
                Files.move(tmp.toPath(), store.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            }
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                ks.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return tls = ctx;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    static String sha256(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** One request: method, path, query, body; send() answers it once. */
    public static final class Req {
        final HttpExchange ex;
        final String method;
        final String path;
        final Map<String, String> query = new HashMap<>();
        final String body;
        boolean sent;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            parseForm(ex.getRequestURI().getRawQuery(), query);
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        }

        static void parseForm(String text, Map<String, String> into) {
            if (text == null || text.isEmpty()) return;
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String cookie(String name) {
            String all = header("Cookie");
            if (all == null) return null;
            for (String part : all.split(";")) {
                String p = part.trim();
                if (p.startsWith(name + "=")) return p.substring(name.length() + 1);
            }
            return null;
        }

        void setHeader(String name, String value) {
            ex.getResponseHeaders().add(name, value);
        }

        void send(int code, String contentType, String text) throws IOException {
            sent = true;
            byte[] bytes = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", contentType + "; charset=utf-8");
            ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) ex.getResponseBody().write(bytes);
        }

        void xml(String text) throws IOException {
            send(200, "application/xml", text);
        }

        void json(String text) throws IOException {
            send(200, "application/json", text);
        }
    }
}
