/*
 * Stand-in for the app's backend, which cannot be had here: a small HTTP server (the JDK's
 * com.sun.net.httpserver) on 127.0.0.1. Its data live in memory, seeded afresh from the data/*.json files;
 * each endpoint looks up, counts and stores on those data and answers in the JSON shape that the
 * app's beans read. The .html files beside the seed are served as pages.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.Predicate;

public class Backend {
    private static Backend running;
    private final ThreadPoolExecutor exchanges = (ThreadPoolExecutor) Executors.newCachedThreadPool();
    private File dir;
    private JsonObject db;
    private final Map<String, Route> routes = new HashMap<String, Route>();
    /** Each request's path and query, as a server's access log keeps them. */
    public static final List<String> requested = new CopyOnWriteArrayList<String>();
    private final Map<String, String> once = new HashMap<String, String>();

    interface Route {
        Object answer(Map<String, String> q);
    }

    /** Starts the backend once per process on 127.0.0.1:port, then seeds it afresh from dataDir. */
    public static synchronized Backend start(int port, File dataDir) throws IOException {
        if (running == null) {
            running = new Backend(port, dataDir);
        }
        running.dir = dataDir;
        running.seed();
        return running;
    }

    /** Whether no request is being answered now (tests wait on it before they end). */
    public static boolean idle() {
        return running == null || running.exchanges.getActiveCount() == 0;
    }

    /** For a test: the next request to path (until the next seed) gets body instead of its route's answer. */
    public static void answerOnce(String path, String body) {
        synchronized (running) {
            running.once.put(path, body);
        }
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("backend on 127.0.0.1:" + args[0]);
    }

    private Backend(int port, File dataDir) throws IOException {
        dir = dataDir;
        route("/api/course/courseCategoryList", this::courseCategoryList);
        route("/api/count/onlineTime", this::onlineTime);
        UserRoutes.register(this);
        HomeRoutes.register(this);
        ArticleRoutes.register(this);
        CourseRoutes.register(this);
        ExamRoutes.register(this);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(exchanges);
        server.start();
    }

    /**
     * Loads every data/*.json file; each holds its own top-level tables. Rows that screens filter by date
     * write {year} and {month} (yyyy, yyyy-MM), filled with today's.
     */
    private synchronized void seed() throws IOException {
        db = new JsonObject();
        requested.clear();
        once.clear();
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        java.util.Arrays.sort(files);
        Date today = new Date();
        String year = new SimpleDateFormat("yyyy").format(today);
        String month = new SimpleDateFormat("yyyy-MM").format(today);
        for (File f : files) {
            String json = read(f).replace("{year}", year).replace("{month}", month);
            for (Map.Entry<String, JsonElement> t : new JsonParser().parse(json).getAsJsonObject().entrySet()) {
                if (db.has(t.getKey())) {
                    throw new IllegalStateException("table " + t.getKey() + " is defined twice");
                }
                db.add(t.getKey(), t.getValue());
            }
        }
    }

    /** A path ending in "/" routes each file of that folder, its name as "file"; byte[] answers go as PNG. */
    void route(String path, Route route) {
        routes.put(path, route);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        requested.add(ex.getRequestURI().toString());
        Map<String, String> q = params(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            q.putAll(params(read(ex.getRequestBody())));
        }
        int code = 200;
        String body;
        byte[] out = null;
        Route route = routes.get(path);
        if (route == null && (route = routes.get(path.substring(0, path.lastIndexOf('/') + 1))) != null) {
            q.put("file", path.substring(path.lastIndexOf('/') + 1));
        }
        File page = new File(dir, path.substring(1));
        try {
            if (route != null) {
                Object answer;
                synchronized (this) {
                    answer = once.containsKey(path) ? once.remove(path) : route.answer(q);
                }
                body = String.valueOf(answer);
                type = "application/json; charset=utf-8";
                if (answer instanceof byte[]) {
                    out = (byte[]) answer;
                    type = "image/png";
                }
            } else if (path.endsWith(".html") && page.isFile()) {
                body = read(page);
                type = "text/html; charset=utf-8";
            } else {
                code = 404;
                body = "no such endpoint: " + path;
                type = "text/plain; charset=utf-8";
            }
        } catch (RuntimeException e) {
            code = 500;
            body = e.toString();
            type = "text/plain; charset=utf-8";
        }
        if (out == null) {
            out = body.getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    /** Query or form pairs; empty pairs (as in "?&classId=1") are skipped. */
    private static Map<String, String> params(String raw) {
        Map<String, String> q = new LinkedHashMap<String, String>();
        if (raw == null) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty() || eq == 0) {
                continue;
            }
            try {
                q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return q;
    }

    private static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    JsonArray table(String name) {
        return db.getAsJsonArray(name);
    }

    static int intOf(Map<String, String> q, String key) {
        String v = q.get(key);
        return v == null || v.isEmpty() ? 0 : Integer.parseInt(v.trim());
    }

    /** The reply of a change that went through. */
    static final String OK = "{\"error_code\":\"0\",\"msg\":\"success\"}";

    /** The time stamp stored with new rows. */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** One more than the highest id of the table (1 for an empty one). */
    static int nextId(JsonArray table) {
        int max = 0;
        for (JsonElement e : table) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }

    /** The first row whose key holds this number, or null (also for a missing table). */
    static JsonObject find(JsonArray table, String key, int value) {
        if (table != null) {
            for (JsonElement e : table) {
                JsonObject row = e.getAsJsonObject();
                if (row.has(key) && !row.get(key).isJsonNull() && row.get(key).getAsInt() == value) {
                    return row;
                }
            }
        }
        return null;
    }

    /**
     * Page pageNumber (from 1) of pageSize rows; a missing or non-positive pageSize means
     * defaultSize, a missing or non-positive pageNumber the first page.
     */
    static JsonArray page(List<JsonObject> all, Map<String, String> q, int defaultSize) {
        int size = intOf(q, "pageSize") > 0 ? intOf(q, "pageSize") : defaultSize;
        int from = (Math.max(1, intOf(q, "pageNumber")) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** Whether the row's student_ids (a class's members, an exam's examinees) hold the student. */
    static boolean hasStudent(JsonObject row, int studentId) {
        for (JsonElement id : row.getAsJsonArray("student_ids")) {
            if (id.getAsInt() == studentId) {
                return true;
            }
        }
        return false;
    }

    /** Removes the rows of the table that match; returns how many went. */
    static int removeAll(JsonArray table, Predicate<JsonObject> which) {
        int removed = 0;
        for (int i = table.size() - 1; i >= 0; i--) {
            if (which.test(table.get(i).getAsJsonObject())) {
                table.remove(i);
                removed++;
            }
        }
        return removed;
    }

    /** {error_code "0", data}. */
    static JsonObject reply(JsonObject data) {
        JsonObject out = new JsonObject();
        out.addProperty("error_code", "0");
        out.add("data", data);
        return out;
    }

    /** {error_code "0", msg "success", data: {key: value}}. */
    static JsonObject wrap(String key, JsonElement value) {
        JsonObject data = new JsonObject();
        data.add(key, value);
        JsonObject out = new JsonObject();
        out.addProperty("error_code", "0");
        out.addProperty("msg", "success");
        out.add("data", data);
        return out;
    }

    /** The category and topic groups of the side menu, each entry with its course count. */
    private Object courseCategoryList(Map<String, String> q) {
        JsonObject out = new JsonObject();
        out.addProperty("error_code", "0");
        out.add("courseTopicList", groups("topics", "topic_id", 1));
        out.add("courseCategoryList", groups("categories", "category_id", 2));
        return out;
    }

    private JsonArray groups(String tableName, String courseKey, int ctype) {
        Map<String, JsonObject> groups = new LinkedHashMap<String, JsonObject>();
        for (JsonElement e : table(tableName)) {
            JsonObject row = e.getAsJsonObject();
            String groupName = row.get("group").getAsString();
            JsonObject group = groups.get(groupName);
            if (group == null) {
                group = new JsonObject();
                group.addProperty("name", groupName);
                group.add("secodeArray", new JsonArray());
                groups.put(groupName, group);
            }
            int id = row.get("id").getAsInt();
            int count = 0;
            for (JsonElement c : table("courses")) {
                JsonElement key = c.getAsJsonObject().get(courseKey);
                if (key != null && key.getAsInt() == id) {
                    count++;
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("ctype", ctype);
            item.addProperty("name", ctype == 1 ? row.get("name").getAsString() : groupName);
            item.addProperty("secondName", row.get("name").getAsString());
            item.addProperty(ctype == 1 ? "topicId" : "secondId", id);
            item.addProperty("secondCourseCount", count);
            group.getAsJsonArray("secodeArray").add(item);
        }
        JsonArray out = new JsonArray();
        for (JsonObject group : groups.values()) {
            out.add(group);
        }
        return out;
    }

    /** Adds the reported online seconds to the student's total. */
    private Object onlineTime(Map<String, String> q) {
        JsonObject student = find(table("students"), "id", intOf(q, "studentId"));
        if (student != null) {
            int total = student.has("onlineSeconds") ? student.get("onlineSeconds").getAsInt() : 0;
            student.addProperty("onlineSeconds", total + intOf(q, "onlineTime"));
            return "{\"error_code\":\"0\"}";
        }
        return "{\"error_code\":\"1\",\"msg\":\"no such student\"}";
    }
}
