/*
 * Stand-in for the app's two servers, the mood server (BASE_URL_CALREMEX) and WeChat's login API
 * (BASE_URL_LOGIN), which cannot be reached here. It serves every call the app makes, on this
 * machine, with the JDK's HTTP server: diaries kept per user, uploaded files served back, members
 * that are never paid (billing is not rebuilt: an order is answered, no payment is confirmed),
 * a version code it is given (the app compares it number by number with its versionName, 25.01:
 * a later one such as 25.02 offers an update), daily sentences from sentences.json beside this file, and
 * a sign-in stand-in that answers an openid for the code it is given.
 *
 * Alone: mvn -q compile exec:java -Dexec.mainClass=moodserver.MoodServer -Dexec.args="8080 25.01"
 * then start the app with -DBASE_URL_CALREMEX=http://127.0.0.1:8080 -DBASE_URL_LOGIN=http://127.0.0.1:8080
 */
package moodserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Runs the app's HTTP API on the loopback address from in-memory maps: handle merges query,
 * urlencoded and multipart parameters, dispatches on the path and answers with a JSON object whose
 * code field starts at 200. Diaries are kept per openid, keyed by their yyyyMMdd diary_id, and
 * store gives each one a server id from the shared ids counter, which also numbers orders and file
 * keys. Uploaded images go into files and are served back under /files/, and download regroups a
 * user's diaries by month. The constructor starts serving at once, so useForApp, markPaid and
 * setVersionCode act on a running server until stop.
 */
public class MoodServer {

    /** Sentences per page of get_Daily_sentences_all. */
    static final int PAGE = 3;

    private final HttpServer server;
    private final Gson gson = new Gson();
    /** openid -> diary_id -> the diary as uploaded (CalremexDbName fields). */
    private final Map<String, Map<Long, JsonObject>> diaries = new ConcurrentHashMap<>();
    /**
     * Key made by saveFile (counter, dash, cleaned name) mapped to the raw uploaded bytes, read
     * back by the /files/ branch of handle.
     */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /**
     * Openids reported as member 1; markPaid is the only writer and nothing here removes an entry.
     */
    private final Set<String> paid = ConcurrentHashMap.newKeySet();
    /**
     * Access token mapped to the openid it was issued for; filled by the access_token path and
     * checked by userinfo, and nothing removes entries despite the 7200 expires_in.
     */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /**
     * Loaded once in the constructor; the daily and the paged sentence paths both index into it.
     */
    private final JsonArray sentences;
    /**
     * One counter shared by diary ids, order numbers and file keys, so each of them sees gaps in
     * its own sequence.
     */
    private final AtomicLong ids = new AtomicLong();
    /**
     * Volatile because setVersionCode may run on another thread than the executor threads that
     * read it.
     */
    private volatile String versionCode;

    public MoodServer(int port, String versionCode) throws IOException {
        this.versionCode = versionCode;
        // The resource is looked up beside this class; if it is absent, in is null and the reader
        // constructor throws, so no server starts.
        try (InputStream in = MoodServer.class.getResourceAsStream("sentences.json")) {
            sentences = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // A cached pool handles requests concurrently, which is why every shared map is
        // concurrent.
        server.setExecutor(Executors.newCachedThreadPool());
        // One context for "/" sends every path to handle, which does its own dispatch.
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        MoodServer s = new MoodServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : "0");
        System.out.println("mood server at " + s.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Points the app's base-URL setting at this server. */
    public MoodServer useForApp() {
        System.setProperty("BASE_URL_CALREMEX", baseUrl());
        System.setProperty("BASE_URL_LOGIN", baseUrl());
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    /** Marks a user paid; only test code calls this. */
    public void markPaid(String openId) {
        paid.add(openId);
    }

    /** The diaries stored for a user, by diary_id. */
    public Map<Long, JsonObject> diariesOf(String openId) {
        // Reading also registers the user with an empty map; a null openid throws
        // NullPointerException from ConcurrentHashMap, which handle answers with a 500.
        return diaries.computeIfAbsent(openId, k -> new ConcurrentHashMap<>());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                // Dropping the 7-character "/files/" prefix leaves the key saveFile built; this
                // branch runs for any method, before the body is read.
                byte[] data = files.get(path.substring(7));
                send(ex, data == null ? 404 : 200, data == null ? new byte[0] : data);
                return;
            }
            // Query parameters are taken first, so urlencoded or multipart fields with the same
            // name replace them.
            Map<String, String> params = query(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            // A missing header becomes the text "null", so neither branch matches and the body is
            // then only used by upload_calremex.
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, byte[]> parts = new HashMap<>();
            Map<String, String> fileNames = new HashMap<>();
            if (type.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(query(new String(body, StandardCharsets.UTF_8)));
            } else if (type.startsWith("multipart/")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9), parts, fileNames);
                // Parts without a file name become plain text parameters; file parts stay in parts
                // only.
                for (Map.Entry<String, byte[]> p : parts.entrySet()) {
                    if (!fileNames.containsKey(p.getKey())) {
                        params.put(p.getKey(), new String(p.getValue(), StandardCharsets.UTF_8));
                    }
                }
            }
            JsonObject res = new JsonObject();
            // Branches signal errors by overwriting this code while the HTTP status stays 200.
            res.addProperty("code", 200);
            switch (path) {
                case "/api/calremex/upload_calremex": {
                    // The body is parsed as a JSON array whatever the content type; anything else
                    // throws and becomes a 500.
                    JsonArray batch = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonArray();
                    // A batch is stored whole or not at all: a diary_id that is no day (yyyyMMdd) rejects it.
                    for (JsonElement e : batch) {
                        if (day(e.getAsJsonObject().get("diary_id").getAsLong()) == null) {
                            res.addProperty("code", 400);
                            res.addProperty("error", "diary_id is not a day: " + e.getAsJsonObject().get("diary_id"));
                        }
                    }
                    for (JsonElement e : batch) {
                        JsonObject d = e.getAsJsonObject();
                        // The code only changes in the loop above, so either every diary is stored
                        // or none; each is filed under its own appid, so one batch can reach
                        // several users.
                        if (res.get("code").getAsInt() == 200) store(d.get("appid").getAsString(), d);
                    }
                    break;
                }
                case "/api/calremex/add_calremex": {
                    // Only these fields are copied, all as strings; store's getAsLong still parses
                    // a numeric diary_id string.
                    JsonObject d = new JsonObject();
                    for (String k : new String[]{"diary_id", "createDate", "calremex_phiz", "calremex",
                            "calremex_content", "isDeleted", "tickers"}) {
                        if (params.containsKey(k)) d.addProperty(k, params.get(k));
                    }
                    if (parts.containsKey("image")) {
                        // The image is saved before the diary so its URL can be kept as image_url,
                        // which download returns.
                        String url = saveFile(fileNames.get("image"), parts.get("image"));
                        d.addProperty("image_url", url);
                        res.addProperty("url", url);
                        res.addProperty("imgCode", 200);
                    }
                    store(params.get("appid"), d);
                    break;
                }
                case "/api/calremex/upload_img":
                    if (parts.containsKey("image")) {
                        res.addProperty("url", saveFile(fileNames.get("image"), parts.get("image")));
                    } else {
                        res.addProperty("code", 400);
                    }
                    break;
                case "/api/calremex/download_calremex":
                    res.add("data", download(diariesOf(params.get("openid"))));
                    res.addProperty("member", paid.contains(params.get("openid")) ? 1 : 0);
                    break;
                case "/api/calremex/del_calremex":
                    // A missing or non-numeric diary_id throws NumberFormatException and yields a
                    // 500; an unknown id gives code 404 inside a 200 response.
                    if (diariesOf(params.get("openid")).remove(Long.parseLong(params.get("diary_id"))) == null) {
                        res.addProperty("code", 404);
                    }
                    break;
                case "/api/Wx_calremex_pay/wx_pay": {
                    JsonObject info = new JsonObject();
                    info.addProperty("appid", "wx-stand-in");
                    info.addProperty("partnerid", "stand-in");
                    // Nothing records the order or marks the user paid; only markPaid does that.
                    info.addProperty("prepayid", "order" + ids.incrementAndGet());
                    info.addProperty("package", "Sign=WXPay");
                    info.addProperty("noncestr", Long.toHexString(System.nanoTime()));
                    info.addProperty("sign", "unsigned");
                    info.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                    res.add("info", info);
                    break;
                }
                case "/api/Wx_calremex_pay/get_members":
                    res.addProperty("member", paid.contains(params.get("openid")) ? 1 : 0);
                    // Derived from the openid's hash, so the same user always gets the same
                    // number; a missing openid hashes the text "null".
                    res.addProperty("moodNo", String.valueOf(Math.abs(String.valueOf(params.get("openid")).hashCode())));
                    break;
                case "/api/versions/get_versions_code":
                    res.addProperty("versions_code", versionCode);
                    break;
                case "/api/calremex/get_Daily_sentences":
                    // The sentence rotates daily: with 7 sentences, epoch day 20000 picks index
                    // 20000 % 7 = 1; an empty array divides by zero and yields a 500.
                    res.add("data", sentences.get((int) (LocalDate.now().toEpochDay() % sentences.size())));
                    break;
                case "/api/calremex/get_Daily_sentences_all": {
                    // per_page is a start offset, not a page number, and negatives clamp to 0;
                    // with 5 sentences, per_page=3 returns items 3 and 4, and an offset past the
                    // end returns an empty list.
                    int from = Math.max(0, Integer.parseInt(params.getOrDefault("per_page", "0")));
                    JsonArray list = new JsonArray();
                    for (int i = from; i < Math.min(from + PAGE, sentences.size()); i++) list.add(sentences.get(i));
                    res.addProperty("count", sentences.size());
                    res.addProperty("per_page", from);
                    res.add("list", list);
                    break;
                }
                case "/sns/oauth2/access_token": {
                    String code = params.get("code");
                    // Errors here use errcode in the body while code stays 200.
                    if (code == null || code.isEmpty()) {
                        res.addProperty("errcode", 40029);
                        res.addProperty("errmsg", "invalid code");
                        break;
                    }
                    // Token and openid are derived from the code, so code "abc" always gives
                    // openid "openid-abc" and the same user.
                    String token = "token-" + code;
                    tokens.put(token, "openid-" + code);
                    res.addProperty("access_token", token);
                    res.addProperty("expires_in", 7200);
                    res.addProperty("refresh_token", "refresh-" + code);
                    res.addProperty("openid", "openid-" + code);
                    res.addProperty("scope", "snsapi_userinfo");
                    break;
                }
                case "/sns/userinfo": {
                    String openid = tokens.get(params.get("access_token"));
                    // The token must have been issued and must belong to the openid asked for.
                    if (openid == null || !openid.equals(params.get("openid"))) {
                        res.addProperty("errcode", 40001);
                        break;
                    }
                    res.addProperty("openid", openid);
                    res.addProperty("nickname", openid);
                    res.addProperty("headimgurl", "");
                    break;
                }
                default:
                    send(ex, 404, "{\"code\":404}".getBytes(StandardCharsets.UTF_8));
                    return;
            }
            send(ex, 200, gson.toJson(res).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            // Any RuntimeException, such as from malformed input, becomes a 500 carrying the
            // exception's text as a JSON string; IOException is not caught here.
            send(ex, 500, ("{\"code\":500,\"error\":" + gson.toJson(String.valueOf(e)) + "}").getBytes(StandardCharsets.UTF_8));
        }
    }

    private void store(String openId, JsonObject diary) {
        long id = diary.get("diary_id").getAsLong();
        // Re-storing a diary_id keeps the id it got first and replaces its content.
        JsonObject old = diariesOf(openId).get(id);
        diary.addProperty("id", old != null ? old.get("id").getAsLong() : ids.incrementAndGet());
        diariesOf(openId).put(id, diary);
    }

    /** Diaries grouped by year and month, newest first, as DownloadResponse reads them. */
    private JsonArray download(Map<Long, JsonObject> stored) {
        // Keys are zero-padded yyyyMM, so reverse string order is newest month first (202501
        // before 202412); items within a month keep the map's iteration order.
        Map<String, JsonArray> months = new TreeMap<>((a, b) -> b.compareTo(a));
        for (JsonObject d : stored.values()) {
            long diaryId = d.get("diary_id").getAsLong();
            LocalDate day = day(diaryId);
            JsonObject item = new JsonObject();
            item.addProperty("id", d.get("id").getAsLong());
            item.addProperty("diary_id", diaryId);
            item.addProperty("day", String.valueOf(day.getDayOfMonth()));
            // Short weekday name in Chinese.
            item.addProperty("week", day.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.CHINA));
            // A field the stored diary lacks comes out as JSON null.
            item.add("calremex_phiz", d.get("calremex_phiz"));
            // createDate is returned under the name calremex_time.
            item.add("calremex_time", d.get("createDate"));
            item.add("calremex_content", d.get("calremex_content"));
            item.add("calremex", d.get("calremex"));
            item.add("image_url", d.get("image_url"));
            item.add("tickers", d.get("tickers"));
            months.computeIfAbsent(String.format("%04d%02d", day.getYear(), day.getMonthValue()), k -> new JsonArray()).add(item);
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, JsonArray> m : months.entrySet()) {
            JsonObject month = new JsonObject();
            // The key splits back into year "2025" and month "01", padding kept.
            month.addProperty("year", m.getKey().substring(0, 4));
            month.addProperty("month", m.getKey().substring(4));
            month.add("data", m.getValue());
            data.add(month);
        }
        return data;
    }

    /** The day a diary_id (yyyyMMdd) names, or null when it names none. */
    private static LocalDate day(long diaryId) {
        try {
            // 20250131 gives 2025-01-31; 20250230 names February 30, so LocalDate throws and null
            // is returned.
            return LocalDate.of((int) (diaryId / 10000), (int) (diaryId / 100 % 100), (int) (diaryId % 100));
        } catch (DateTimeException e) {
            return null;
        }
    }

    private String saveFile(String name, byte[] data) {
        // The counter prefix keeps keys unique for equal names; the decoded name has other
        // characters replaced, so with counter 7 "my photo.jpg" becomes "7-my_photo.jpg", and a
        // missing name becomes "null".
        String key = ids.incrementAndGet() + "-" + URLDecoder.decode(String.valueOf(name), StandardCharsets.UTF_8).replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(key, data);
        return baseUrl() + "/files/" + key;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        // Always a mutable map, since handle adds form fields to it.
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            // A pair without '=' gets the value ""; a repeated key keeps its last value.
            map.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    /** Splits a multipart/form-data body into its parts, by name; file parts keep their file name. */
    private static void multipart(byte[] body, String boundary, Map<String, byte[]> parts, Map<String, String> fileNames) {
        // Quotes around the boundary are removed; ISO-8859-1 maps each char to one byte.
        byte[] delimiter = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        List<Integer> marks = new ArrayList<>();
        // Every delimiter position is collected, each search resuming after the previous match.
        for (int i = indexOf(body, delimiter, 0); i >= 0; i = indexOf(body, delimiter, i + delimiter.length)) marks.add(i);
        for (int m = 0; m + 1 < marks.size(); m++) {
            // Skips the CRLF after the delimiter; end drops the CRLF before the next one, and the
            // closing "--boundary--" only ends the last part.
            int start = marks.get(m) + delimiter.length + 2;
            int end = marks.get(m + 1) - 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            // A part with no blank line inside its span is skipped.
            if (headerEnd < 0 || headerEnd > end) continue;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            ByteArrayOutputStream value = new ByteArrayOutputStream();
            // The value starts after the four-byte blank line; Math.max keeps the length from
            // going negative.
            value.write(body, headerEnd + 4, Math.max(0, end - headerEnd - 4));
            // A later part with the same name replaces an earlier one.
            parts.put(name, value.toByteArray());
            if (fileName != null) fileNames.put(name, fileName);
        }
    }

    private static String attribute(String headers, String key) {
        // The leading space or semicolon keeps name from matching inside filename: in `form-data;
        // name="image"; filename="a.jpg"` name gives "image".
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) i = headers.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        // Skips the leading character, the key and the `="` that follow.
        int from = i + key.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange ex, int status, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        // A length of -1 tells HttpExchange there is no body, so an empty array sends none.
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        // Closing the body stream ends the exchange.
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
