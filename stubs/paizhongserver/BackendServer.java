// Stand-in for the app's backend server (not available): an HTTP server on 127.0.0.1 answering the app's API
// paths (routed on the path only) with the {"code","msg","data"} envelope from in-memory data (Store), plus
// placeholder images (/img/N.png) and a placeholder update APK (/apk/...). Route areas register in Routes.
package paizhongserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.*;

public class BackendServer {
    public interface Route { Object handle(Req q); }

    public static class Fail extends RuntimeException {
        final String code; final Object data;
        public Fail(String code, String msg, Object data) { super(msg); this.code = code; this.data = data; }
    }

    public static class Req {
        final Map<String, String> p; Store.User user; String token, msg = "操作成功";
        Req(Map<String, String> p) { this.p = p; }
        public String s(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
        public int i(String k, int d) {
            try { return new BigDecimal(s(k)).intValue(); } catch (RuntimeException e) { return d; }
        }
        public <T> List<T> page(List<T> all) {
            int size = Math.max(1, i("pageSize", 10)), from = (Math.max(1, i("pageNum", i("page", 1))) - 1) * size;
            return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final int[] COLOURS = {0xE53935, 0x43A047, 0x1E88E5, 0xFDD835, 0x8E24AA, 0xFB8C00, 0x00ACC1, 0x6D4C41};
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> authed = new HashSet<>();
    private HttpServer http;
    final Store store;

    public BackendServer() {
        try (Reader r = new InputStreamReader(new FileInputStream("stubs/paizhongserver/seed.json"), StandardCharsets.UTF_8)) {
            store = new Store(this, GSON.fromJson(r, Store.Seed.class));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Routes.all(this);
    }

    /** A path that needs the logged-in user's token. */
    public void auth(String path, Route r) { routes.put(path, r); authed.add(path); }
    /** A path open to everyone. */
    public void open(String path, Route r) { routes.put(path, r); }

    public void start(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http.createContext("/", this::serve);
        http.start();
    }
    public int getPort() { return http.getAddress().getPort(); }
    public String url() { return "http://127.0.0.1:" + getPort(); }
    public void stop() { http.stop(0); }
    /** The last SMS code made for the phone (the SMS gateway stand-in). */
    public String lastCode(String phone) { return store.codes.get(phone); }
    /** The push token bound to the phone's user (bindXinGe), or null. */
    public String pushToken(String phone) { synchronized (store) { Store.User u = store.find(phone); return u == null ? null : u.pushToken; } }
    /** Logs the phone's user in (creating it if new) and answers a token, as an SMS-code login would. */
    public String token(String phone) { synchronized (store) { return store.login(store.user(phone)); } }
    String img(int n) { return url() + "/img/" + n + ".png"; }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), type = "application/json;charset=utf-8";
        int status = 200; byte[] out;
        try {
            if (path.matches("/img/\\d+\\.png")) { out = png(Integer.parseInt(path.replaceAll("\\D", ""))); type = "image/png"; }
            else if (path.startsWith("/apk/")) { out = apk(); type = "application/vnd.android.package-archive"; }
            else {
                Map<String, Object> env = new LinkedHashMap<>();
                Route r = routes.get(path);
                if (r == null) { status = 404; env.put("code", "404"); env.put("msg", "接口不存在: " + path); env.put("data", null); }
                else answer(r, path, ex, env);
                out = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500; out = GSON.toJson(Store.m("code", "500", "msg", e.toString(), "data", null)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private void answer(Route r, String path, HttpExchange ex, Map<String, Object> env) throws IOException {
        Req q = new Req(params(ex));
        String t = ex.getRequestHeaders().getFirst("token");
        if (t == null) t = ex.getRequestHeaders().getFirst("Authorization");
        q.token = (t == null ? q.s("token") : t).replaceFirst("^Bearer\\s+", "").trim();
        String code = "0000", msg; Object data = null;
        synchronized (store) {
            try {
                store.tick();
                q.user = store.tokens.get(q.token);
                if (q.user == null && authed.contains(path)) throw new Fail("401", "请先登录", null);
                data = r.handle(q); msg = q.msg;
            } catch (Fail f) { code = f.code; msg = f.getMessage(); data = f.data; }
        }
        env.put("code", code); env.put("msg", msg); env.put("data", data);
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        ByteArrayOutputStream b = new ByteArrayOutputStream(); byte[] buf = new byte[8192];
        for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) b.write(buf, 0, n);
        String body = new String(b.toByteArray(), StandardCharsets.UTF_8), ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (body.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet())
                p.put(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        } else if (ct.contains("multipart/")) {
            Matcher m = Pattern.compile("name=\"([^\"]*)\"[^\\n]*\\r?\\n(?:[^\\r\\n]+\\r?\\n)*\\r?\\n(.*?)\\r?\\n--", Pattern.DOTALL).matcher(body);
            while (m.find()) p.put(m.group(1), m.group(2));
        } else form(body, p);
        return p;
    }

    private static void form(String s, Map<String, String> p) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static byte[] png(int n) throws IOException {
        int c = COLOURS[n % COLOURS.length], w = 64, row = w * 3 + 1;
        byte[] raw = new byte[w * row];
        for (int i = 0; i < w * w; i++) {
            int o = i / w * row + 1 + i % w * 3;
            raw[o] = (byte) (c >> 16); raw[o + 1] = (byte) (c >> 8); raw[o + 2] = (byte) c;
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream(), o = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) { d.write(raw); }
        DataOutputStream d = new DataOutputStream(o);
        d.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(d, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(w).put(new byte[] {8, 2, 0, 0, 0}).array());
        chunk(d, "IDAT", z.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return o.toByteArray();
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32(); byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        crc.update(t); crc.update(data);
        d.writeInt(data.length); d.write(t); d.write(data); d.writeInt((int) crc.getValue());
    }

    private static byte[] apk() throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(o)) {
            z.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            z.write("Manifest-Version: 1.0\n".getBytes(StandardCharsets.US_ASCII));
        }
        return o.toByteArray();
    }

    public static void main(String[] args) {
        BackendServer s = new BackendServer();
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("[paizhong backend] " + s.url());
    }
}
