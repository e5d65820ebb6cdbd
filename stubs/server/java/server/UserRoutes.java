package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Map;

/**
 * Endpoints of the user screens (see Backend): sign-in, account deletion, avatar upload (the avatars
 * served at /img/), password change and feedback, on the students table (user.json).
 */
class UserRoutes {
    /** Where uploaded avatars are named: the backend's address in the app's settings. */
    private static final String IMAGE_BASE = "http://127.0.0.1:18080/img/";

    static void register(Backend b) {
        b.route("/api/user/userLogin", q -> userLogin(b, q));
        b.route("/api/user/loginOff", q -> loginOff(b, q));
        b.route("/api/user/uploadImage", q -> uploadImage(b, q));
        b.route("/api/user/resetPassword", q -> resetPassword(b, q));
        b.route("/api/feedBack/feedBack", q -> feedback(b, q));
        b.route("/img/", q -> image(b, q));
    }

    private static JsonObject find(JsonArray table, String key, String value) {
        for (JsonElement e : table) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(key) && !row.get(key).isJsonNull() && row.get(key).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    private static JsonObject student(Backend b, Map<String, String> q) {
        JsonObject row = find(b.table("students"), "id", String.valueOf(Backend.intOf(q, "studentId")));
        if (row == null || row.has("closed")) {
            throw new IllegalArgumentException("no such student: " + q.get("studentId"));
        }
        return row;
    }

    /** Checks username and password of an open account; remembers the device's UUID if sent. */
    private static Object userLogin(Backend b, Map<String, String> q) {
        JsonObject row = find(b.table("students"), "username", String.valueOf(q.get("username")));
        if (row == null || row.has("closed") || !row.get("password").getAsString().equals(q.get("password"))) {
            JsonObject out = new JsonObject();
            out.addProperty("error_code", "1");
            out.addProperty("msg", "用户名或密码错误");
            return out;
        }
        if (q.get("UUID") != null) {
            row.addProperty("uuid", q.get("UUID"));
        }
        JsonObject student = new JsonObject();
        for (String key : new String[]{"id", "username", "name", "post", "organization", "little_img"}) {
            student.add(key, row.get(key));
        }
        JsonObject sysUser = new JsonObject();
        sysUser.add("id", row.get("sysUserId"));
        JsonObject out = new JsonObject();
        out.addProperty("error_code", "0");
        out.addProperty("msg", "success");
        out.add("userType", row.get("userType"));
        out.add("student", student);
        out.add("sysUser", sysUser);
        return out;
    }

    /** Closes the account of the system user; it can no longer sign in. */
    private static Object loginOff(Backend b, Map<String, String> q) {
        JsonObject row = find(b.table("students"), "sysUserId", String.valueOf(Backend.intOf(q, "userId")));
        if (row == null || row.has("closed")) {
            return "{\"error_code\":1,\"msg\":\"no such user\"}";
        }
        row.addProperty("closed", Backend.now());
        return "{\"error_code\":0,\"msg\":\"success\"}";
    }

    /** Stores the Base64 image as the student's avatar; the next sign-in returns its address. */
    private static Object uploadImage(Backend b, Map<String, String> q) {
        JsonObject row = student(b, q);
        byte[] png = Base64.getMimeDecoder().decode(String.valueOf(q.get("headImg")));
        if (png.length == 0) {
            throw new IllegalArgumentException("no headImg");
        }
        JsonArray images = b.table("head_images");
        JsonObject image = new JsonObject();
        image.addProperty("id", images.size() + 1);
        image.add("studentId", row.get("id"));
        image.addProperty("bytes", png.length);
        image.addProperty("data", q.get("headImg"));
        images.add(image);
        String url = IMAGE_BASE + "head_" + row.get("id").getAsInt() + "_" + image.get("id").getAsInt() + ".png";
        row.addProperty("little_img", url);
        JsonObject out = new JsonObject();
        out.addProperty("error_code", "0");
        out.addProperty("msg", "success");
        out.addProperty("headUrl", url);
        return out;
    }

    /** The stored avatar head_<student>_<n>.png (see uploadImage), as its picture's bytes. */
    private static Object image(Backend b, Map<String, String> q) {
        String[] name = q.get("file").split("[_.]");
        JsonObject image = Backend.find(b.table("head_images"), "id", Integer.parseInt(name[2]));
        if (image == null || image.get("studentId").getAsInt() != Integer.parseInt(name[1])) {
            throw new IllegalArgumentException("no such image: " + q.get("file"));
        }
        return Base64.getMimeDecoder().decode(image.get("data").getAsString());
    }

    /** Sets the student's new password. */
    private static Object resetPassword(Backend b, Map<String, String> q) {
        JsonObject row = student(b, q);
        String password = q.get("password");
        if (password == null || password.isEmpty()) {
            throw new IllegalArgumentException("no password");
        }
        row.addProperty("password", password);
        return Backend.OK;
    }

    /** Files the student's feedback with the time it came. */
    private static Object feedback(Backend b, Map<String, String> q) {
        JsonObject row = student(b, q);
        String info = q.get("info");
        if (info == null || info.trim().isEmpty()) {
            throw new IllegalArgumentException("no feedback text");
        }
        JsonArray feedbacks = b.table("feedbacks");
        JsonObject f = new JsonObject();
        f.addProperty("id", feedbacks.size() + 1);
        f.add("studentId", row.get("id"));
        f.addProperty("info", info);
        f.addProperty("contact", q.get("contact"));
        f.addProperty("created_time", Backend.now());
        feedbacks.add(f);
        return Backend.OK;
    }
}
