package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the course screens (see Backend), on course.json: the courses with their lessons and
 * practice questions, course_students (enrolments and learned seconds), course_watches (watch
 * sessions), course_actions (download 1 / like 2 / collect 3 / share 4 of a student),
 * course_comments and classes. The lesson files are served under /files/lesson<courseId>.mp4.
 */
class CourseRoutes {
    private static final String[] ACTIONS = {null, "download_num", "ckgood_num", "collection_num", "share_num"};
    private static final String[] DONE = {null, "已加入下载", "点赞成功", "收藏成功", "分享成功"};

    static void register(Backend b) {
        b.route("/api/course/courseListByCategoryId", q -> courseList(b, q, "category_id", "categoryId"));
        b.route("/api/courseTopic/courseListByTopicId", q -> courseList(b, q, "topic_id", "topicId"));
        b.route("/api/courseStudent/selectedCourse", q -> select(b, q));
        b.route("/api/courseStudent/delMyCourse", q -> drop(b, q));
        b.route("/api/courseStudent/myCourse", q -> myCourse(b, q));
        b.route("/api/course/getCourseInfo", q -> courseInfo(b, q));
        b.route("/api/courseStudent/InitializeWatchCourse", q -> initWatch(b, q));
        b.route("/api/courseStudent/watchCourse", q -> watch(b, q));
        b.route("/api/sxln/aboutArticle", q -> aboutArticle(b, q));
        b.route("/api/courseStudent/operateCourse", q -> operate(b, q));
        b.route("/api/courseStudent/cancelStatus", q -> cancel(b, q));
        b.route("/api/courseStudent/courseComment", q -> comment(b, q));
        b.route("/api/course/courseComment", q -> comments(b, q));
        b.route("/api/clazz/myClazz", q -> myClazz(b, q));
        b.route("/api/clazz/myClazzCourse", q -> clazzCourses(b, q));
        b.route("/files/", q -> lessonFile(b, Integer.parseInt(q.get("file").replaceAll("^lesson|\\.mp4$", ""))));
    }

    private static JsonObject course(Backend b, int id) {
        JsonObject c = Backend.find(b.table("courses"), "id", id);
        if (c == null) {
            throw new IllegalArgumentException("no such course: " + id);
        }
        return c;
    }

    /** The row of (student, course) in a table keyed by student_id and course_id, or null. */
    private static JsonObject studentCourseRow(Backend b, String table, int studentId, int courseId) {
        for (JsonElement e : b.table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("student_id").getAsInt() == studentId && row.get("course_id").getAsInt() == courseId) {
                return row;
            }
        }
        return null;
    }

    /** The student's enrolment in the course, or null. */
    static JsonObject enrolment(Backend b, int studentId, int courseId) {
        return studentCourseRow(b, "course_students", studentId, courseId);
    }

    private static JsonObject watchRecord(Backend b, int studentId, int courseId) {
        return studentCourseRow(b, "course_watches", studentId, courseId);
    }

    /** How far (percent) the enrolment got through the course: 0 without one or for a course of no length. */
    private static int progress(JsonObject c, JsonObject enrolment) {
        int minutes = c.get("minutes").getAsInt();
        return enrolment == null || minutes == 0 ? 0 : Math.min(100, enrolment.get("learned_hour").getAsInt() * 100 / minutes);
    }

    private static JsonObject action(Backend b, int studentId, int courseId, int type) {
        for (JsonElement e : b.table("course_actions")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("student_id").getAsInt() == studentId && row.get("course_id").getAsInt() == courseId
                    && row.get("type").getAsInt() == type) {
                return row;
            }
        }
        return null;
    }

    private static int inc(JsonObject row, String key, int by) {
        int v = Math.max(0, row.get(key).getAsInt() + by);
        row.addProperty(key, v);
        return v;
    }

    /** courseBase as the beans read it (seconds in minutes, the lesson file as url). */
    private static JsonObject base(JsonObject c) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "intro", "teacher_name", "minutes", "url", "small_img", "assemble_type",
                "collection_num", "ckgood_num", "share_num", "domain", "cycle", "category_id"}) {
            if (c.has(k)) {
                o.add(k, c.get(k));
            }
        }
        return o;
    }

    private static JsonObject lesson(JsonObject c) {
        JsonObject o = new JsonObject();
        o.add("course_id", c.get("id"));
        o.add("video_url", c.get("url"));
        for (String k : new String[]{"created_time", "viewed_num", "download_num", "assemble_type", "time_scope"}) {
            o.add(k, c.get(k));
        }
        return o;
    }

    private static JsonObject setting(JsonObject c) {
        JsonObject o = new JsonObject();
        o.add("course_id", c.get("id"));
        o.add("period", c.get("period"));
        o.add("is_exam", c.get("is_exam"));
        return o;
    }

    private static JsonElement student(JsonObject enrolment) {
        if (enrolment == null) {
            return JsonNull.INSTANCE;
        }
        JsonObject o = new JsonObject();
        o.add("id", enrolment.get("id"));
        o.add("course_id", enrolment.get("course_id"));
        o.add("learned_hour", enrolment.get("learned_hour"));
        return o;
    }

    /** Adds the course as courseBase, courseLesson and courseLearningSetting to o. */
    private static void addParts(JsonObject o, JsonObject c) {
        o.add("courseBase", base(c));
        o.add("courseLesson", lesson(c));
        o.add("courseLearningSetting", setting(c));
    }

    /** A course row of the lists: the course, and whether (and under which id) the student took it. */
    private static JsonObject row(Backend b, JsonObject c, int studentId) {
        JsonObject e = enrolment(b, studentId, c.get("id").getAsInt());
        JsonObject o = new JsonObject();
        addParts(o, c);
        o.add("courseStudent", student(e));
        o.addProperty("selected", e == null ? 0 : 1);
        o.add("courseStudentId", e == null ? JsonNull.INSTANCE : new JsonPrimitive(e.get("id").getAsString()));
        return o;
    }

    /** One page of the courses of a category or topic, newest id first. */
    private static Object courseList(Backend b, Map<String, String> q, String key, String param) {
        int group = Backend.intOf(q, param);
        int studentId = Backend.intOf(q, "studentId");
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (JsonElement e : b.table("courses")) {
            JsonObject c = e.getAsJsonObject();
            if (c.has(key) && c.get(key).getAsInt() == group) {
                all.add(row(b, c, studentId));
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("error_code", "0");
        out.add("courseList", Backend.page(all, q, 1));
        return out;
    }

    /** Enrols the student; the reply names the enrolment (also when refused, for the app's parser). */
    private static Object select(Backend b, Map<String, String> q) {
        int studentId = Backend.intOf(q, "studentId");
        JsonObject c = course(b, Backend.intOf(q, "courseId"));
        JsonObject out = new JsonObject();
        JsonObject data = new JsonObject();
        JsonObject e = enrolment(b, studentId, c.get("id").getAsInt());
        if (e != null) {
            out.addProperty("error_code", 1);
            out.addProperty("msg", "您已选过该课程");
            data.addProperty("courseStudentId", "");
        } else {
            e = new JsonObject();
            e.addProperty("id", Backend.nextId(b.table("course_students")));
            e.addProperty("student_id", studentId);
            e.add("course_id", c.get("id"));
            e.addProperty("learned_hour", 0);
            e.addProperty("created_time", Backend.now());
            b.table("course_students").add(e);
            out.addProperty("error_code", 0);
            out.addProperty("msg", "选课成功");
            data.addProperty("courseStudentId", e.get("id").getAsString());
        }
        out.add("data", data);
        return out;
    }

    /** Deletes the student's enrolments named by courseStudentID or the list courseStudent_ids. */
    private static Object drop(Backend b, Map<String, String> q) {
        int studentId = Backend.intOf(q, "studentId");
        String ids = q.containsKey("courseStudent_ids") ? q.get("courseStudent_ids") : q.get("courseStudentID");
        List<String> wanted = Arrays.asList(String.valueOf(ids).split(","));
        int removed = Backend.removeAll(b.table("course_students"),
                e -> e.get("student_id").getAsInt() == studentId && wanted.contains(e.get("id").getAsString()));
        return removed > 0 ? Backend.OK : "{\"error_code\":\"1\",\"msg\":\"没有这条选课记录\"}";
    }

    /** The student's courses: (status 0, type 1) all, (0, 0) unfinished, (1, -1) finished. */
    private static Object myCourse(Backend b, Map<String, String> q) {
        int studentId = Backend.intOf(q, "studentId");
        boolean all = Backend.intOf(q, "type") == 1;
        boolean finished = Backend.intOf(q, "status") == 1;
        JsonArray out = new JsonArray();
        for (JsonElement el : b.table("course_students")) {
            JsonObject e = el.getAsJsonObject();
            if (e.get("student_id").getAsInt() != studentId) {
                continue;
            }
            JsonObject c = course(b, e.get("course_id").getAsInt());
            boolean done = e.get("learned_hour").getAsInt() >= c.get("minutes").getAsInt();
            if (all || done == finished) {
                out.add(row(b, c, studentId));
            }
        }
        return out;
    }

    /** The course page: course, lesson, the student's enrolment, watch record and actions, questions. */
    private static Object courseInfo(Backend b, Map<String, String> q) {
        int studentId = Backend.intOf(q, "studentId");
        JsonObject c = course(b, Backend.intOf(q, "id"));
        int courseId = c.get("id").getAsInt();
        JsonObject e = enrolment(b, studentId, courseId);
        int selectedNum = 0;
        for (JsonElement el : b.table("course_students")) {
            if (el.getAsJsonObject().get("course_id").getAsInt() == courseId) {
                selectedNum++;
            }
        }
        JsonObject w = watchRecord(b, studentId, courseId);
        JsonObject out = new JsonObject();
        out.addProperty("selected", e == null ? "0" : "1");
        out.addProperty("courseSelectedNum", selectedNum);
        out.add("watchId", w == null ? JsonNull.INSTANCE : w.get("id"));
        addParts(out, c);
        out.add("courseStudent", student(e));
        out.addProperty("download", action(b, studentId, courseId, 1) == null ? "0" : "1");
        out.addProperty("praise", action(b, studentId, courseId, 2) == null ? "0" : "1");
        out.addProperty("collection", action(b, studentId, courseId, 3) == null ? "0" : "1");
        out.addProperty("progress", progress(c, e));
        out.add("questionList", c.get("questions"));
        out.add("aboutCourses", new JsonArray());
        return out;
    }

    /**
     * Opens a watch session of (student, course): creates the record, or closes its last session by
     * adding that session's seconds to the total. Counts one play of the course.
     */
    private static Object initWatch(Backend b, Map<String, String> q) {
        int studentId = Backend.intOf(q, "studentId");
        JsonObject c = course(b, Backend.intOf(q, "courseId"));
        JsonObject w = watchRecord(b, studentId, c.get("id").getAsInt());
        if (w == null) {
            w = new JsonObject();
            w.addProperty("id", Backend.nextId(b.table("course_watches")));
            w.addProperty("student_id", studentId);
            w.add("course_id", c.get("id"));
            w.addProperty("total_seconds", 0);
            w.addProperty("session_seconds", 0);
            b.table("course_watches").add(w);
        } else {
            inc(w, "total_seconds", w.get("session_seconds").getAsInt());
            w.addProperty("session_seconds", 0);
        }
        inc(c, "viewed_num", 1);
        JsonObject out = new JsonObject();
        out.addProperty("error_code", "0");
        out.add("watchId", w.get("id"));
        return out;
    }

    /**
     * A study report: learnedTimes (seconds of this session so far) and learnedLocation (position,
     * seconds). The session's seconds and the enrolment's learned_hour only ever grow, so stale or
     * zero reports change nothing; learned_hour stops at the course length.
     */
    private static Object watch(Backend b, Map<String, String> q) {
        int studentId = Backend.intOf(q, "studentId");
        JsonObject c = course(b, Backend.intOf(q, "courseId"));
        int courseId = c.get("id").getAsInt();
        JsonObject w = watchRecord(b, studentId, courseId);
        if (w != null) {
            w.addProperty("session_seconds", Math.max(w.get("session_seconds").getAsInt(), Backend.intOf(q, "learnedTimes")));
        }
        JsonObject e = enrolment(b, studentId, courseId);
        if (e != null) {
            int at = Math.min(c.get("minutes").getAsInt(), Backend.intOf(q, "learnedLocation"));
            e.addProperty("learned_hour", Math.max(e.get("learned_hour").getAsInt(), at));
        }
        return "{}";
    }

    private static Object aboutArticle(Backend b, Map<String, String> q) {
        JsonObject c = course(b, Backend.intOf(q, "courseId"));
        JsonObject data = new JsonObject();
        data.add("aboutArticles", c.get("about_articles"));
        data.add("courseBase", base(c));
        return Backend.reply(data);
    }

    /** Records a download, like, collect or share; likes and collects count once per student. */
    private static Object operate(Backend b, Map<String, String> q) {
        int studentId = Backend.intOf(q, "studentId");
        JsonObject c = course(b, Backend.intOf(q, "courseId"));
        int type = Backend.intOf(q, "type");
        if (type < 1 || type > 4) {
            return "{\"error_code\":\"1\",\"msg\":\"未知操作\"}";
        }
        if ((type == 2 || type == 3) && action(b, studentId, c.get("id").getAsInt(), type) != null) {
            return "{\"error_code\":\"1\",\"msg\":\"" + (type == 2 ? "您已点过赞" : "您已收藏过") + "\"}";
        }
        JsonObject a = new JsonObject();
        a.addProperty("student_id", studentId);
        a.add("course_id", c.get("id"));
        a.addProperty("type", type);
        a.addProperty("created_time", Backend.now());
        b.table("course_actions").add(a);
        inc(c, ACTIONS[type], 1);
        return "{\"error_code\":\"0\",\"msg\":\"" + DONE[type] + "\"}";
    }

    /** Takes back a like (2) or collect (3). A refusal carries no "0": the app looks for one. */
    private static Object cancel(Backend b, Map<String, String> q) {
        int studentId = Backend.intOf(q, "studentId");
        JsonObject c = course(b, Backend.intOf(q, "courseId"));
        int type = Backend.intOf(q, "type");
        JsonObject a = action(b, studentId, c.get("id").getAsInt(), type);
        if ((type != 2 && type != 3) || a == null) {
            return "{\"error_code\":\"1\",\"msg\":\"没有可取消的操作\"}";
        }
        b.table("course_actions").remove(a);
        inc(c, ACTIONS[type], -1);
        return Backend.OK;
    }

    /** Adds the student's comment to the course. A refusal carries no "0": the app looks for one. */
    private static Object comment(Backend b, Map<String, String> q) {
        String content = q.get("content") == null ? "" : q.get("content").trim();
        JsonObject c = course(b, Backend.intOf(q, "courseId"));
        if (content.isEmpty()) {
            return "{\"error_code\":\"1\",\"msg\":\"评论内容不能为空\"}";
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", Backend.nextId(b.table("course_comments")));
        row.add("course_id", c.get("id"));
        row.addProperty("student_id", Backend.intOf(q, "studentId"));
        row.addProperty("content", content);
        row.addProperty("ckgood_num", 0);
        row.addProperty("created_time", Backend.now());
        b.table("course_comments").add(row);
        return Backend.OK;
    }

    /** One page of a course's comments, newest first, with their authors and the total. */
    private static Object comments(Backend b, Map<String, String> q) {
        int courseId = Backend.intOf(q, "id");
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (JsonElement el : b.table("course_comments")) {
            JsonObject row = el.getAsJsonObject();
            if (row.get("course_id").getAsInt() != courseId) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.add("id", row.get("id"));
            o.add("target_id", row.get("course_id"));
            o.add("create_userid", row.get("student_id"));
            o.add("content", row.get("content"));
            o.add("ckgood_num", row.get("ckgood_num"));
            o.add("created_time", row.get("created_time"));
            o.addProperty("commentPrise", "0");
            JsonObject s = Backend.find(b.table("students"), "id", row.get("student_id").getAsInt());
            if (s != null) {
                o.add("student_name", s.get("name"));
                o.add("student_post", s.get("post"));
                o.add("student_head_img", s.get("little_img"));
            }
            all.add(0, o);
        }
        JsonObject out = new JsonObject();
        out.add("commentList", Backend.page(all, q, 1));
        out.addProperty("commentTotalNum", all.size());
        return out;
    }

    /** The student's classes, or one record with error_code "1" when there is none. */
    private static Object myClazz(Backend b, Map<String, String> q) {
        int studentId = Backend.intOf(q, "studentId");
        JsonArray out = new JsonArray();
        for (JsonElement el : b.table("classes")) {
            JsonObject clazz = el.getAsJsonObject();
            if (Backend.hasStudent(clazz, studentId)) {
                JsonObject o = new JsonObject();
                o.addProperty("error_code", "0");
                o.addProperty("msg", "success");
                JsonObject c = new JsonObject();
                for (String k : new String[]{"id", "name", "require_test", "require_exam"}) {
                    c.add(k, clazz.get(k));
                }
                o.add("clazz", c);
                out.add(o);
            }
        }
        if (out.size() == 0) {
            out.add(new com.google.gson.JsonParser().parse("{\"error_code\":\"1\",\"msg\":\"您还没有加入任何班级\"}"));
        }
        return out;
    }

    /** One page of a class's courses with the student's progress in each (percent). */
    private static Object clazzCourses(Backend b, Map<String, String> q) {
        int studentId = Backend.intOf(q, "studentId");
        int classId = Backend.intOf(q, "classId");
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (JsonElement el : b.table("classes")) {
            JsonObject clazz = el.getAsJsonObject();
            if (clazz.get("id").getAsInt() != classId || !Backend.hasStudent(clazz, studentId)) {
                continue;
            }
            for (JsonElement id : clazz.getAsJsonArray("course_ids")) {
                JsonObject c = course(b, id.getAsInt());
                JsonObject e = enrolment(b, studentId, id.getAsInt());
                JsonObject o = new JsonObject();
                addParts(o, c);
                o.add("selected", e == null ? JsonNull.INSTANCE : new JsonPrimitive(e.get("id").getAsString()));
                o.addProperty("progress", progress(c, e));
                all.add(o);
            }
        }
        JsonArray out = Backend.page(all, q, 1);
        return out.size() == 0 ? "{\"error_code\":\"1\",\"msg\":\"暂无课程\"}" : out;
    }

    /** The lesson file of a course: a small text stand-in for the video, named after the course. */
    private static Object lessonFile(Backend b, int courseId) {
        JsonObject c = course(b, courseId);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 64; i++) {
            sb.append("ZQZX lesson ").append(courseId).append(' ').append(c.get("name").getAsString())
                    .append(" frame ").append(i).append('\n');
        }
        return sb;
    }
}
