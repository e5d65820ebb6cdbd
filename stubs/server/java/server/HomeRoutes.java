package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the home screens (see Backend), on home.json: banners, home_columns (the home page's
 * category columns, in the order of its sections), column_articles (the news columns' articles),
 * hot_words (search terms with their hit counts) and collected_questions (a student's collected
 * test questions); the courses and enrolments of course.json.
 */
class HomeRoutes {
    static void register(Backend b) {
        b.route("/api/course/getBanners", q -> banners(b, q));
        b.route("/api/sxln/homeCourses", q -> homeCourses(b, q));
        b.route("/api/sxln/categoryColumn", q -> categoryColumn(b));
        b.route("/api/sxln/topBottom", q -> topBottom(b));
        b.route("/api/sxln/articleList", q -> articleList(b, q));
        b.route("/api/sxln/articleSeatch", q -> articleSearch(b, q));
        b.route("/api/course/toSearchCourse", q -> hotWords(b));
        b.route("/api/course/searchCourse", q -> searchCourse(b, q));
        b.route("/api/courseStudent/collectionCourse", q -> collections(b, q));
        b.route("/api/courseStudent/delCollection", q -> deleteCollections(b, q));
    }

    private static List<JsonObject> rows(Backend b, String table) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : b.table(table)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    /** The banners of one place (type), in their order. */
    private static Object banners(Backend b, Map<String, String> q) {
        int type = Backend.intOf(q, "type");
        JsonArray images = new JsonArray();
        for (JsonObject row : rows(b, "banners")) {
            if (row.get("type").getAsInt() == type) {
                images.add(row);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("error_code", "0");
        out.add("bannerImages", images);
        return out;
    }

    /** A course as the home grids and the search list read it (CoursesGroupInfo / FilterCourses). */
    private static JsonObject course(Backend b, JsonObject c, int studentId) {
        JsonObject base = new JsonObject();
        for (String k : new String[]{"id", "url", "name", "small_img", "minutes", "assemble_type"}) {
            if (c.has(k)) {
                base.add(k, c.get(k));
            }
        }
        JsonObject lesson = new JsonObject();
        lesson.add("course_id", c.get("id"));
        lesson.add("viewed_num", c.get("viewed_num"));
        JsonObject setting = new JsonObject();
        setting.add("period", c.get("period"));
        setting.add("is_exam", c.get("is_exam"));
        JsonObject o = new JsonObject();
        o.add("courseBase", base);
        o.add("courseLesson", lesson);
        o.add("courseLearningSetting", setting);
        JsonObject enrolment = CourseRoutes.enrolment(b, studentId, c.get("id").getAsInt());
        o.addProperty("progress", enrolment == null ? 0
                : Math.min(100, enrolment.get("learned_hour").getAsInt() * 100 / Math.max(1, c.get("minutes").getAsInt())));
        if (enrolment != null) {
            o.addProperty("courseStudentId", str(enrolment, "id"));
        }
        return o;
    }

    /**
     * goodCourses: the 4 most liked courses; lastLearnedCourses (beside data): the student's
     * enrolled courses, most recently enrolled first.
     */
    private static Object homeCourses(Backend b, Map<String, String> q) {
        int studentId = Backend.intOf(q, "studentId");
        List<JsonObject> courses = rows(b, "courses");
        courses.sort(Comparator.comparingInt((JsonObject c) -> -c.get("ckgood_num").getAsInt()));
        JsonArray good = new JsonArray();
        for (JsonObject c : courses.subList(0, Math.min(4, courses.size()))) {
            JsonObject o = course(b, c, studentId);
            o.addProperty("selected", CourseRoutes.enrolment(b, studentId, c.get("id").getAsInt()) == null ? 0 : 1);
            good.add(o);
        }
        List<JsonObject> mine = new ArrayList<JsonObject>();
        for (JsonObject e : rows(b, "course_students")) {
            if (e.get("student_id").getAsInt() == studentId) {
                mine.add(e);
            }
        }
        mine.sort(Comparator.comparing((JsonObject e) -> str(e, "created_time")).reversed());
        JsonArray last = new JsonArray();
        for (JsonObject e : mine) {
            for (JsonObject c : courses) {
                if (c.get("id").getAsInt() == e.get("course_id").getAsInt()) {
                    JsonObject o = course(b, c, studentId);
                    o.addProperty("selected", 1);
                    last.add(o);
                }
            }
        }
        JsonObject out = Backend.wrap("goodCourses", good);
        out.add("lastLearnedCourses", last);
        return out;
    }

    private static Object categoryColumn(Backend b) {
        JsonArray columns = new JsonArray();
        for (JsonObject c : rows(b, "home_columns")) {
            columns.add(c);
        }
        JsonObject data = new JsonObject();
        data.add("categoryColums", columns);
        return Backend.reply(data);
    }

    /** The articles of a category, newest first. */
    private static List<JsonObject> articlesOf(Backend b, int categoryId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject a : rows(b, "column_articles")) {
            if (a.get("category_id").getAsInt() == categoryId) {
                out.add(a);
            }
        }
        out.sort(Comparator.comparing((JsonObject a) -> str(a, "create_time")).reversed());
        return out;
    }

    /** One section per home column, in column order: its title and its 4 newest articles. */
    private static Object topBottom(Backend b) {
        JsonArray sections = new JsonArray();
        for (JsonObject c : rows(b, "home_columns")) {
            JsonObject title = new JsonObject();
            for (String k : new String[]{"name", "type", "img", "category_id"}) {
                title.add(k, c.get(k));
            }
            JsonArray list = new JsonArray();
            List<JsonObject> articles = articlesOf(b, c.get("category_id").getAsInt());
            for (JsonObject a : articles.subList(0, Math.min(4, articles.size()))) {
                list.add(a);
            }
            JsonObject section = new JsonObject();
            section.add("titile", title);
            section.add("articlelist", list);
            sections.add(section);
        }
        JsonObject data = new JsonObject();
        data.add("resultList", sections);
        return Backend.reply(data);
    }

    private static Object articlePage(List<JsonObject> articles, Map<String, String> q) {
        return Backend.wrap("articleList", Backend.page(articles, q, 1));
    }

    /** A column's articles: type 1 newest first, 2 this month's (newest first), 3 all, most read first. */
    private static Object articleList(Backend b, Map<String, String> q) {
        int type = Backend.intOf(q, "type");
        List<JsonObject> articles = articlesOf(b, Backend.intOf(q, "categoryId"));
        if (type == 2) {
            String month = new SimpleDateFormat("yyyy-MM").format(new Date());
            articles.removeIf(a -> !str(a, "create_time").startsWith(month));
        } else if (type == 3) {
            articles.sort(Comparator.comparingInt((JsonObject a) -> -a.get("browse").getAsInt()));
        } else if (type != 1) {
            return "{\"error_code\":\"1\",\"msg\":\"未知的排序方式\"}";
        }
        return articlePage(articles, q);
    }

    /** A column's articles whose title holds the query, newest first (form body or query string). */
    private static Object articleSearch(Backend b, Map<String, String> q) {
        String query = q.containsKey("queryString") ? q.get("queryString") : "";
        List<JsonObject> articles = articlesOf(b, Backend.intOf(q, "categoryId"));
        articles.removeIf(a -> !str(a, "title").contains(query));
        return articlePage(articles, q);
    }

    /** The search terms, most searched first. */
    private static Object hotWords(Backend b) {
        List<JsonObject> words = rows(b, "hot_words");
        words.sort(Comparator.comparingInt((JsonObject w) -> -w.get("hits").getAsInt()));
        JsonArray list = new JsonArray();
        for (JsonObject w : words) {
            list.add(w.get("word"));
        }
        JsonObject out = new JsonObject();
        out.add("hotlist", list);
        return out;
    }

    /**
     * One page of the courses whose name, teacher or domain holds queryString (all for an empty
     * one), by id; each
     * with selected = the student's enrolment id or null. A non-empty query counts as a hit of
     * that term.
     */
    private static Object searchCourse(Backend b, Map<String, String> q) {
        String query = q.containsKey("queryString") ? q.get("queryString").trim() : "";
        int studentId = Backend.intOf(q, "studentId");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject c : rows(b, "courses")) {
            if (str(c, "name").contains(query) || str(c, "teacher_name").contains(query) || str(c, "domain").contains(query)) {
                JsonObject o = course(b, c, studentId);
                o.add("selected", o.has("courseStudentId") ? o.remove("courseStudentId") : JsonNull.INSTANCE);
                found.add(o);
            }
        }
        if (!query.isEmpty() && Backend.intOf(q, "pageNumber") <= 1) {
            countHit(b, query);
        }
        return Backend.page(found, q, 1);
    }

    private static void countHit(Backend b, String query) {
        for (JsonObject w : rows(b, "hot_words")) {
            if (str(w, "word").equals(query)) {
                w.addProperty("hits", w.get("hits").getAsInt() + 1);
                return;
            }
        }
        JsonObject w = new JsonObject();
        w.addProperty("word", query);
        w.addProperty("hits", 1);
        b.table("hot_words").add(w);
    }

    /** One page of the student's collected questions of a type, most recently collected first. */
    private static Object collections(Backend b, Map<String, String> q) {
        int studentId = Backend.intOf(q, "studentId");
        int type = Backend.intOf(q, "type");
        List<JsonObject> mine = new ArrayList<JsonObject>();
        for (JsonObject row : rows(b, "collected_questions")) {
            if (row.get("student_id").getAsInt() == studentId && row.get("collect_type").getAsInt() == type) {
                mine.add(row);
            }
        }
        mine.sort(Comparator.comparing((JsonObject r) -> str(r, "updated_time")).reversed());
        JsonObject data = new JsonObject();
        data.add("questionList", Backend.page(mine, q, 1));
        return Backend.reply(data);
    }

    /** Removes the listed collections (ids, comma separated) of the student. */
    private static Object deleteCollections(Backend b, Map<String, String> q) {
        int studentId = Backend.intOf(q, "studentId");
        int type = Backend.intOf(q, "type");
        List<String> ids = Arrays.asList(String.valueOf(q.get("ids")).split(","));
        int removed = Backend.removeAll(b.table("collected_questions"),
                row -> row.get("student_id").getAsInt() == studentId && row.get("collect_type").getAsInt() == type
                        && ids.contains(str(row, "id")));
        return removed > 0 ? Backend.OK : "{\"error_code\":\"1\",\"msg\":\"没有这些收藏\"}";
    }
}
