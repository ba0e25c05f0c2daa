// Stand-in for the app's sync/statistics/feedback server. Everything is kept in memory only:
// shopping lists (sync), stat events and feedback messages are lost when the server stops.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;

public class SyncServer {
    /** One shared list: its text (with "(8enter)" for newlines), deleted flag and allowed devices. */
    static final class ListData {
        String text;
        boolean deleted;
        final Set<String> devices = new LinkedHashSet<>();
    }

    public final List<String> stats = new CopyOnWriteArrayList<>();
    public final List<String> feedback = new CopyOnWriteArrayList<>();
    private final Map<String, ListData> lists = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(8);

    private SyncServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api/shoppinglists/", ex -> reply(ex, sync(query(ex))));
        http.createContext("/api/stat.php", ex -> {
            String c = query(ex).getOrDefault("comment", "");
            stats.add(c);
            System.out.println("stat: " + c);
            reply(ex, "ok");
        });
        http.createContext("/api/feedback.php", ex -> {
            feedback.add(query(ex).getOrDefault("message", ""));
            reply(ex, "12");
        });
        http.setExecutor(pool);
        http.start();
    }

    public static SyncServer start(int port) {
        try {
            return new SyncServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start stand-in server on port " + port, e);
        }
    }

    public String url(String path) { return "http://127.0.0.1:" + http.getAddress().getPort() + path; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public synchronized String text(String listMask) {
        ListData l = lists.get(listMask);
        return l == null ? null : l.text;
    }

    public synchronized boolean isDeleted(String listMask) {
        ListData l = lists.get(listMask);
        return l != null && l.deleted;
    }

    /** Handles one sync request and returns the JSON reply. */
    synchronized String sync(Map<String, String> q) {
        String m = q.get("listmask"), p = q.get("permissionmask"), t = q.get("text");
        if (m == null || p == null) return json("104", "");
        ListData l = lists.get(m);
        if (q.containsKey("new")) {
            if (t == null) return json("104", "");
            l = new ListData();
            l.text = t;
            l.devices.add(p);
            lists.put(m, l);
            return json("ok", t);
        }
        boolean get = q.containsKey("get"), update = q.containsKey("update"), addapp = q.containsKey("addapp");
        boolean delete = q.containsKey("delete"), deleteAll = q.containsKey("deleteall");
        if (!(get || update || addapp || delete || deleteAll) || (update && t == null)) return json("104", "");
        if (l == null) return json("101", "");
        if ((get || update || addapp) && l.deleted) return json("102", "");
        if (!l.devices.contains(p)) return json("103", "");
        if (addapp) {
            String n = q.get("permissionmasknew");
            if (n == null) return json("104", "");
            l.devices.add(n);
            return json("ok", l.text);
        }
        if (delete) { l.devices.remove(p); return json("ok", ""); }
        if (deleteAll) { l.deleted = true; return json("ok", ""); }
        if (update) l.text = t;
        return json(l.devices.size() == 1 ? "107" : "ok", l.text);
    }

    static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            String[] kv = part.split("=", 2);
            q.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
        }
        return q;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s; // malformed %-escape: keep the raw text
        }
    }

    static String json(String status, String text) {
        return "{\"status\":\"" + esc(status) + "\",\"text\":\"" + esc(text == null ? "" : text) + "\"}";
    }

    static String esc(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"': b.append("\\\""); break;
                case '\\': b.append("\\\\"); break;
                case '\n': b.append("\\n"); break;
                case '\r': b.append("\\r"); break;
                case '\t': b.append("\\t"); break;
                default:
                    if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
            }
        }
        return b.toString();
    }

    static void reply(HttpExchange ex, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    public static void main(String[] args) {
        SyncServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("sync:     " + s.url("/api/shoppinglists/"));
        System.out.println("stat:     " + s.url("/api/stat.php"));
        System.out.println("feedback: " + s.url("/api/feedback.php"));
    }
}
