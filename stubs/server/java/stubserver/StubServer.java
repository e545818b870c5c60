/*
 * Stand-in for the app's backend, for running and testing the app on this machine.
 * StubServer: the HTTP side. It binds 127.0.0.1, parses each request, checks the session token
 * where the real service would, hands the request to MainApi or SideApis, logs one line per
 * request and writes the JSON answer. Unknown paths get 404 with a JSON error.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class StubServer {
    static final String MAIN = "/4.2.1/sg";

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    private final MainApi mainApi;
    private final SideApis sideApis;

    private StubServer(int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        store = new Store(Store.readSeed(), server.getAddress().getPort());
        mainApi = new MainApi(store);
        sideApis = new SideApis(store);
        executor = Executors.newFixedThreadPool(8, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) {
                serve(exchange);
            }
        });
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port) and returns it running. */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.server.start();
            System.out.println("[stub] listening on " + s.store.base);
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("stub server could not start on port " + port + ": " + e, e);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        try {
            executor.awaitTermination(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        System.out.println("[stub] stopped " + store.base);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) {
        String p = args.length > 0 ? args[0] : System.getProperty("stub.port", "8089");
        start(Integer.parseInt(p.trim()));
    }

    // ---- Request handling ---------------------------------------------------------------------

    private void serve(HttpExchange ex) {
        long t0 = System.nanoTime();
        Reply reply;
        String line = ex.getRequestMethod() + " " + ex.getRequestURI().getRawPath()
                + (ex.getRequestURI().getRawQuery() != null ? "?" + ex.getRequestURI().getRawQuery() : "");
        try {
            Req req = new Req(ex);
            synchronized (store) {
                reply = dispatch(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(500, Store.o("status", "500", "error", "Stub server error: " + e));
        }
        try {
            byte[] body = reply.bytes;
            ex.getResponseHeaders().set("Content-Type", reply.type);
            for (Map.Entry<String, String> h : reply.headers.entrySet()) {
                ex.getResponseHeaders().set(h.getKey(), h.getValue());
            }
            ex.sendResponseHeaders(reply.code, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                OutputStream out = ex.getResponseBody();
                out.write(body);
                out.close();
            }
        } catch (Exception e) {
            System.out.println("[stub] could not answer: " + e);
        } finally {
            ex.close();
        }
        if (line.length() > 300) {
            line = line.substring(0, 300) + "...";
        }
        System.out.println("[stub] " + line + " -> " + reply.code + " (" + (System.nanoTime() - t0) / 1000000 + " ms)");
    }

    private Reply dispatch(Req r) {
        String p = r.path;
        boolean mainSession = (p.startsWith(MAIN + "/") && !p.equals(MAIN + "/authenticate"))
                || p.equals("/4.2.1/version/check") || p.startsWith("/loyalty/") || p.startsWith("/dash/");
        boolean menuSession = p.equals("/menus") || p.startsWith("/menus/") || p.equals("/menu_headings") || p.equals("/menu_items");
        if (mainSession || menuSession) {
            String token = r.q("session_token");
            if (token.length() == 0 && r.body != null) {
                token = Store.str(r.body, "session_token");
            }
            if (!store.validToken(mainSession ? "main" : "menu", token)) {
                return Reply.json(419, Store.o("status", "419", "error", "Invalid or expired session token"));
            }
        }
        Reply reply = mainApi.handle(r);
        if (reply == null) {
            reply = sideApis.handle(r);
        }
        if (reply == null) {
            reply = Reply.json(404, Store.o("status", "404", "error", "No such endpoint: " + r.method + " " + p));
        }
        return reply;
    }

    /** One parsed request: method, decoded path, query (multi-valued), JSON body and path variables. */
    static final class Req {
        final String method;
        final String path;
        final String[] segments;
        final Map<String, List<String>> query = new LinkedHashMap<String, List<String>>();
        final Map<String, String> vars = new HashMap<String, String>();
        final String rawBody;
        final JsonObject body;

        Req(HttpExchange ex) throws Exception {
            method = ex.getRequestMethod().toUpperCase();
            String raw = ex.getRequestURI().getRawPath();
            List<String> segs = new ArrayList<String>();
            for (String s : raw.split("/")) {
                if (s.length() > 0) {
                    segs.add(decode(s.replace("+", "%2B")));
                }
            }
            segments = segs.toArray(new String[0]);
            StringBuilder sb = new StringBuilder();
            for (String s : segments) {
                sb.append('/').append(s);
            }
            path = sb.length() == 0 ? "/" : sb.toString();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    if (pair.length() == 0) {
                        continue;
                    }
                    int eq = pair.indexOf('=');
                    String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                    String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                    if (!query.containsKey(k)) {
                        query.put(k, new ArrayList<String>());
                    }
                    query.get(k).add(v);
                }
            }
            rawBody = new String(Store.readAll(ex.getRequestBody(), 32 << 20), StandardCharsets.UTF_8);
            JsonObject parsed = null;
            if (rawBody.trim().startsWith("{")) {
                try {
                    JsonElement e = JsonParser.parseString(rawBody);
                    parsed = e.isJsonObject() ? e.getAsJsonObject() : null;
                } catch (RuntimeException e) {
                    parsed = null;
                }
            }
            body = parsed;
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        /**
         * Matches method and path pattern. "{name}" captures one segment, "*" skips one segment,
         * "**" at the end accepts any rest. Captured values land in vars.
         */
        boolean is(String m, String pattern) {
            if (!m.equals(method) && !m.equals("ANY")) {
                return false;
            }
            String[] pat = pattern.substring(1).split("/");
            Map<String, String> found = new HashMap<String, String>();
            int i = 0;
            for (; i < pat.length; i++) {
                if (pat[i].equals("**")) {
                    found.put("**", i < segments.length ? join(i) : "");
                    vars.putAll(found);
                    return true;
                }
                if (i >= segments.length) {
                    return false;
                }
                if (pat[i].startsWith("{")) {
                    found.put(pat[i].substring(1, pat[i].length() - 1), segments[i]);
                } else if (!pat[i].equals("*") && !pat[i].equals(segments[i])) {
                    return false;
                }
            }
            if (i != segments.length) {
                return false;
            }
            vars.putAll(found);
            return true;
        }

        private String join(int from) {
            StringBuilder sb = new StringBuilder();
            for (int i = from; i < segments.length; i++) {
                sb.append(i > from ? "/" : "").append(segments[i]);
            }
            return sb.toString();
        }

        /** Path variable. */
        String v(String name) {
            String s = vars.get(name);
            return s == null ? "" : s;
        }

        /** First query value, trimmed; "" when absent. */
        String q(String name) {
            List<String> l = query.get(name);
            return l == null || l.isEmpty() ? "" : l.get(0).trim();
        }

        List<String> qAll(String name) {
            List<String> l = query.get(name);
            return l == null ? Collections.<String>emptyList() : l;
        }

        int qi(String name, int def) {
            try {
                return q(name).length() == 0 ? def : (int) Double.parseDouble(q(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        Double qd(String name) {
            try {
                return q(name).length() == 0 ? null : Double.valueOf(q(name));
            } catch (NumberFormatException e) {
                return null;
            }
        }

        boolean qb(String name) {
            String s = q(name);
            return s.equalsIgnoreCase("true") || s.equals("1") || s.equalsIgnoreCase("y");
        }

        /** The JSON body, or an empty object. */
        JsonObject b() {
            return body != null ? body : new JsonObject();
        }
    }

    /** An answer: HTTP code, content type, bytes and extra headers. */
    static final class Reply {
        final int code;
        final String type;
        final byte[] bytes;
        final Map<String, String> headers = new HashMap<String, String>();

        Reply(int code, String type, byte[] bytes) {
            this.code = code;
            this.type = type;
            this.bytes = bytes;
        }

        static Reply json(int code, JsonElement e) {
            return new Reply(code, "application/json; charset=UTF-8", Store.GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
        }

        Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }
}
