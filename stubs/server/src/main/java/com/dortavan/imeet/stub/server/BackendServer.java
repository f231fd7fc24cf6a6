// Stand-in for the app's backend: the loopback HTTP server (routing, parameters, envelopes, files and web pages).
package com.dortavan.imeet.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/** The stand-in backend: every placeholder host of the app is pointed at this one server. */
public final class BackendServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final int PAGE_SIZE = 20;

    /** One endpoint. Returns an envelope map (see {@link #ok}) or a {@link Raw} answer. */
    public interface Handler { Object handle(Req r) throws Exception; }

    /** A non-envelope answer: stored files, generated images, HTML pages. */
    static final class Raw {
        final int status; final String type; final byte[] body;
        Raw(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
    }

    /** One uploaded file part of a multipart request. */
    static final class Part {
        final String name, filename, type; final byte[] body;
        Part(String name, String filename, String type, byte[] body) { this.name = name; this.filename = filename; this.type = type; this.body = body; }
    }

    /** A request: query, form and multipart fields merged; names are matched case-insensitively. */
    public static final class Req {
        final String method, path;
        final Headers headers;
        final Map<String, String> params = new LinkedHashMap<>();
        final List<Part> files = new ArrayList<>();
        State.Member me;

        Req(String method, String path, Headers headers) { this.method = method; this.path = path; this.headers = headers; }

        /** Raw value ("" when absent). */
        String raw(String k) {
            String v = params.get(k);
            if (v == null) for (Map.Entry<String, String> e : params.entrySet()) if (e.getKey().equalsIgnoreCase(k)) { v = e.getValue(); break; }
            return v == null ? "" : v;
        }

        /** Trimmed value, trying each name in turn. */
        String s(String... names) {
            for (String n : names) { String v = raw(n).trim(); if (!v.isEmpty()) return v; }
            return "";
        }

        long l(String k, long def) {
            try { return Long.parseLong(s(k)); } catch (NumberFormatException e) { return def; }
        }

        int page() { return (int) Math.max(1, l("Page", 1)); }

        String lang() { return State.normLang(!s("Language").isEmpty() ? s("Language") : me != null ? me.language : "en"); }

        /** File parts with one of the names, else every file part. */
        List<Part> files(String... names) {
            List<Part> out = new ArrayList<>();
            for (Part p : files) for (String n : names) if (n.equalsIgnoreCase(p.name)) out.add(p);
            return out.isEmpty() ? files : out;
        }
    }

    private static final class Route {
        final boolean open; final Handler h;
        Route(boolean open, Handler h) { this.open = open; this.h = h; }
    }

    private final HttpServer server;
    private final ExecutorService pool;
    private final State state;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();

    private BackendServer(int port, String base) throws IOException {
        System.setProperty("java.awt.headless", "true");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        state = new State(base != null ? base : "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        MemberApi.register(this, state);
        ContentApi.register(this, state);
        webRoutes();
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "imeet-backend-stub"); t.setDaemon(true); return t; });
        server.setExecutor(pool);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts on 127.0.0.1 (port 0 = any free port). */
    public static BackendServer start(int port) { return start(port, null); }

    static BackendServer start(int port, String baseUrl) {
        try {
            return new BackendServer(port, baseUrl);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return state.baseUrl; }

    public State state() { return state; }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
        try (var files = Files.list(state.dir)) {
            for (Path p : (Iterable<Path>) files::iterator) Files.deleteIfExists(p);
            Files.deleteIfExists(state.dir);
        } catch (IOException ignored) {
            // temp files are best-effort
        }
    }

    public static void main(String[] args) throws InterruptedException {
        String base = System.getProperty("imeet.backend", "http://127.0.0.1:18090/");
        if (!base.endsWith("/")) base += "/";
        int port = URI.create(base).getPort();
        BackendServer s = start(port < 0 ? 18090 : port, base);
        System.out.println("iMeet backend stand-in listening on http://127.0.0.1:" + s.port() + "/ (base URL " + s.baseUrl() + ")");
        new CountDownLatch(1).await();
    }

    // ---- routing ----
    void route(String path, boolean open, Handler h) { routes.put(norm(path), new Route(open, h)); }

    static String norm(String p) {
        p = p.replaceAll("/{2,}", "/");
        if (!p.startsWith("/")) p = "/" + p;
        if (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.toLowerCase(Locale.ROOT);
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        String path = "/";
        try {
            // The request target may be "//api/..." which URI parsing would read as an authority: use the raw text.
            String target = ex.getRequestURI().toString();
            if (target.matches("(?i)^https?://.*")) target = target.replaceFirst("(?i)^https?://[^/]*", "");
            int q = target.indexOf('?');
            String query = q >= 0 ? target.substring(q + 1) : "";
            path = norm(decode(q >= 0 ? target.substring(0, q) : target, false));
            Req r = new Req(ex.getRequestMethod(), path, ex.getRequestHeaders());
            form(query, r);
            readBody(ex, r);
            out = dispatch(r);
        } catch (Exception e) {
            e.printStackTrace();
            out = fail(0, "Server error: " + e);
        }
        Raw raw = out instanceof Raw ? (Raw) out : new Raw(200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        if (Boolean.getBoolean("imeet.backend.log")) System.out.println("[backend-stub] " + ex.getRequestMethod() + " " + path + " -> "
                + (out instanceof Map ? "Code " + ((Map<?, ?>) out).get("Code") : "HTTP " + raw.status));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        if (raw.body.length > 0) ex.getResponseBody().write(raw.body);
        ex.close();
    }

    private Object dispatch(Req r) throws Exception {
        if (r.path.startsWith("/files/")) return file(r.path.substring(7));
        if (r.path.startsWith("/img/")) return image(r.path.substring(5));
        Route rt = routes.get(r.path);
        if (rt == null) return r.path.startsWith("/api/") ? fail(0, "Unknown endpoint " + r.path)
                : text(404, "Not found: " + r.path);
        synchronized (state) {
            r.me = state.auth(r.headers.getFirst("Member"), r.headers.getFirst("Token"));
            if (!rt.open && r.me == null) return fail(0, "Not signed in: missing or invalid Member/Token headers");
            return rt.h.handle(r);
        }
    }

    // ---- envelopes ----
    static Map<String, Object> ok(Object obj) { return env(obj, 1, ""); }

    static Map<String, Object> fail(int code, String msg) { return env(null, code, msg); }

    static Map<String, Object> env(Object obj, int code, String msg) { return State.obj("Obj", obj, "Code", code, "errorMsg", msg); }

    /** BasePagerResponse of one page (1-based, up to 20 items). */
    static Map<String, Object> page(List<?> all, int page) {
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE), to = Math.min(all.size(), from + PAGE_SIZE);
        return State.obj("List", new ArrayList<>(all.subList(from, to)), "curPage", page, "offset", from, "over", to >= all.size(),
                "pageCount", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE, "size", to - from, "total", all.size());
    }

    static Map<String, Object> okPage(List<?> all, Req r) { return ok(page(all, r.page())); }

    static Raw text(int status, String body) { return new Raw(status, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8)); }

    // ---- parameters ----
    static String decode(String s, boolean plus) {
        try {
            return URLDecoder.decode(plus ? s : s.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    static void form(String s, Req r) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            r.params.put(decode(eq < 0 ? kv : kv.substring(0, eq), true), eq < 0 ? "" : decode(kv.substring(eq + 1), true));
        }
    }

    private static void readBody(HttpExchange ex, Req r) throws IOException {
        byte[] body;
        try (InputStream in = ex.getRequestBody()) { body = in.readAllBytes(); }
        if (body.length == 0) return;
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(ct);
        if (ct.toLowerCase(Locale.ROOT).startsWith("multipart/") && b.find()) multipart(body, b.group(1), r);
        else if (!ct.toLowerCase(Locale.ROOT).contains("json")) form(new String(body, StandardCharsets.UTF_8), r);
    }

    private static final Pattern NAME = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\""),
            FILE = Pattern.compile("(?i)filename=\"([^\"]*)\""), TYPE = Pattern.compile("(?im)^content-type:\\s*(\\S+)");

    static void multipart(byte[] b, String boundary, Req r) {
        byte[] d = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, d, 0);
        while (pos >= 0) {
            int start = pos + d.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
            if (start + 1 < b.length && b[start] == '\r' && b[start + 1] == '\n') start += 2;
            int next = indexOf(b, d, start);
            if (next < 0) break;
            int end = next >= 2 && b[next - 2] == '\r' && b[next - 1] == '\n' ? next - 2 : next;
            int hEnd = indexOf(b, crlf2, start);
            if (hEnd >= 0 && hEnd <= end) {
                String h = new String(b, start, hEnd - start, StandardCharsets.UTF_8);
                byte[] body = Arrays.copyOfRange(b, Math.min(hEnd + 4, end), end);
                Matcher n = NAME.matcher(h), f = FILE.matcher(h), t = TYPE.matcher(h);
                String name = n.find() ? n.group(1) : "";
                if (f.find()) {
                    if (body.length > 0) r.files.add(new Part(name, f.group(1), t.find() ? t.group(1) : "", body));
                } else r.params.put(name, new String(body, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- files and generated pictures ----
    static String mime(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        return n.endsWith(".png") ? "image/png" : n.endsWith(".gif") ? "image/gif" : n.endsWith(".webp") ? "image/webp"
                : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : n.endsWith(".amr") ? "audio/amr"
                : n.endsWith(".mp3") ? "audio/mpeg" : "application/octet-stream";
    }

    private Raw file(String name) throws IOException {
        for (String stored : state.fileTypes.keySet())
            if (stored.equalsIgnoreCase(name)) return new Raw(200, state.fileTypes.get(stored), Files.readAllBytes(state.dir.resolve(stored)));
        return new Raw(404, "text/plain", "No such file".getBytes(StandardCharsets.UTF_8));
    }

    /** /img/{kind}/{key}.png: a small picture drawn from the key (avatars, flags, gifts, splash, privileges). */
    private Raw image(String key) throws IOException {
        if (!key.matches("[a-z0-9_\\-/.]+\\.png")) return new Raw(404, "text/plain", "No such image".getBytes(StandardCharsets.UTF_8));
        byte[] png = images.get(key);
        if (png == null) {
            boolean flag = key.startsWith("flag/");
            int w = flag ? 48 : 128, h = flag ? 32 : 128;
            BufferedImage im = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = im.createGraphics();
            Color c = Color.getHSBColor((key.hashCode() & 0xffff) / 65535f, 0.55f, 0.85f);
            g.setColor(c);
            g.fillRect(0, 0, w, h);
            g.setColor(c.brighter().brighter());
            if (flag) g.fillRect(0, 0, w / 3, h);
            else g.fillOval(w / 4, h / 4, w / 2, h / 2);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(im, "png", out);
            images.put(key, png = out.toByteArray());
        }
        return new Raw(200, "image/png", png);
    }

    // ---- web pages (legal texts, mall, orders, checkout) ----
    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static Raw html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body style=\"font-family:sans-serif;margin:16px\"><h2>" + esc(title) + "</h2>"
                + body + "</body></html>";
        return new Raw(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** Legal page: the seed text in the asked language; its first line is the title. */
    private Raw legal(String key, Req r) {
        String[] lines = State.loc(state.seed.legal.get(key), State.normLang(r.s("language"))).split("\n");
        StringBuilder b = new StringBuilder();
        for (int i = 1; i < lines.length; i++) b.append("<p>").append(esc(lines[i])).append("</p>");
        return html(lines[0], b.toString());
    }

    /** The page-level member: query token/Member (mall and orders URLs) or the headers. */
    private State.Member pageMember(Req r) {
        State.Member m = state.auth(r.s("Member"), r.s("token"));
        return m != null ? m : r.me;
    }

    private void webRoutes() {
        route("/Home/Terms", true, r -> legal("terms", r));
        route("/Home/Privacy_Policy", true, r -> legal("privacy", r));
        route("/Home/TERMS_OF_SERVICE", true, r -> legal("service", r));
        route("/", true, r -> ok("iMeet backend stand-in"));
        route("/Web/Mall", true, r -> {
            State.Member m = pageMember(r);
            return html("Mall", m == null ? "<p>Please sign in again.</p>"
                    : "<p>Hello " + esc(m.name) + ". The mall has no products in this stand-in.</p>"
                    + "<button onclick=\"window.androidApp&&androidApp.goBack()\">Back</button>");
        });
        route("/Web/OrderList", true, r -> {
            State.Member m = pageMember(r);
            if (m == null) return html("Orders", "<p>Please sign in again.</p>");
            StringBuilder b = new StringBuilder("<table border=\"1\" cellpadding=\"4\"><tr><th>Order</th><th>Time</th><th>USD</th><th>State</th></tr>");
            int n = 0;
            for (State.Recharge x : State.newestFirst(state.recharges, x -> x.time))
                if (x.member.equals(m.name)) {
                    n++;
                    b.append("<tr><td>").append(esc(x.id)).append("</td><td>").append(State.time(x.time)).append("</td><td>")
                            .append(String.format(Locale.ROOT, "%.2f", x.usd)).append("</td><td>").append(x.state == 1 ? "paid" : "unpaid").append("</td></tr>");
                }
            return html("Orders", n == 0 ? "<p>No orders yet.</p>" : b.append("</table>").toString());
        });
        route("/Pay/Checkout", true, r -> {
            State.Recharge o = null;
            for (State.Recharge x : state.recharges) if (x.id.equals(r.s("Order"))) o = x;
            if (o == null) return html("Checkout", "<p>Unknown order.</p><button onclick=\"window.androidApp&&androidApp.fail()\">Close</button>");
            return html("Checkout", "<p>Order " + esc(o.id) + " for " + esc(o.target) + ": "
                    + String.format(Locale.ROOT, "%.2f", o.usd) + " USD via " + esc(o.method) + ".</p>"
                    + "<p>Payments are not available in this stand-in; the order stays unpaid.</p>"
                    + "<button onclick=\"window.androidApp&&androidApp.fail()\">Cancel</button>");
        });
    }
}
