package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the article screens (see Backend): article detail, likes and collections, article
 * comments and their likes, my comments, guess-you-like courses, special pushes and interest tags.
 */
class ArticleRoutes {
    /** Courses of one push per page: pushDetail gives page 1, the push's load-more the later ones. */
    private static final int PUSH_PAGE = 4;

    static void register(Backend b) {
        b.route("/api/sxln/articleDetail", q -> articleDetail(b, q));
        b.route("/api/sxln/ckgoodArticle", q -> mark(b, q, true));
        b.route("/api/courseStudent/cancelArticleStatus", q -> mark(b, q, false));
        b.route("/api/course/articleComment", q -> articleComment(b, q));
        b.route("/api/courseStudent/addArticleComment", q -> addComment(b, q));
        b.route("/api/courseStudent/ckgArticleComment", q -> likeComment(b, q, true));
        b.route("/api/sxln/myCommits", q -> myCommits(b, q));
        b.route("/api/sxln/guessYouLikeList", q -> guessYouLike(b, q));
        b.route("/api/sxln/pushDetail", q -> pushDetail(b, q));
        b.route("/api/sxln/pushList", q -> pushList(b, q));
        b.route("/api/sxln/tagList", q -> tagList(b, b.table("tags")));
        b.route("/api/sxln/personCenter", q -> tagList(b, studentTags(b, Backend.intOf(q, "studentId"))));
        b.route("/api/sxln/addTags", q -> addTags(b, q));
    }

    /** Articles are those kept here and those of the home page's columns (column_articles). */
    private static List<JsonObject> articles(Backend b) {
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (String t : new String[]{"article_items", "column_articles"}) {
            if (b.table(t) != null) {
                for (JsonElement e : b.table(t)) {
                    JsonObject row = e.getAsJsonObject();
                    for (String k : new String[]{"ckgood_num", "collection_num"}) {
                        if (!row.has(k)) {
                            row.addProperty(k, 0);
                        }
                    }
                    if (!row.has("content")) {
                        row.addProperty("content", "");
                    }
                    all.add(row);
                }
            }
        }
        return all;
    }

    private static JsonObject findArticle(Backend b, int id) {
        for (JsonObject row : articles(b)) {
            if (row.get("id").getAsInt() == id) {
                return row;
            }
        }
        return null;
    }

    private static JsonObject article(Backend b, int id) {
        JsonObject row = findArticle(b, id);
        if (row == null) {
            throw new IllegalArgumentException("no such article: " + id);
        }
        return row;
    }

    private static JsonObject markOf(Backend b, int studentId, int articleId, int type) {
        for (JsonElement e : b.table("article_marks")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("studentId").getAsInt() == studentId && m.get("articleId").getAsInt() == articleId
                    && m.get("type").getAsInt() == type) {
                return m;
            }
        }
        return null;
    }

    /** The article, the student's like/collect state and up to 5 other articles of its category. */
    private static Object articleDetail(Backend b, Map<String, String> q) {
        int id = Backend.intOf(q, "articleId");
        int studentId = Backend.intOf(q, "studentId");
        JsonObject row = findArticle(b, id);
        JsonObject data = new JsonObject();
        JsonArray about = new JsonArray();
        if (row != null) {
            row.addProperty("browse", row.get("browse").getAsInt() + 1);
            data.add("article", row);
            for (JsonObject other : articles(b)) {
                if (other.get("id").getAsInt() != id && about.size() < 5
                        && other.get("category_id").getAsInt() == row.get("category_id").getAsInt()) {
                    JsonObject a = new JsonObject();
                    for (String k : new String[]{"id", "title", "browse", "source"}) {
                        a.add(k, other.get(k));
                    }
                    about.add(a);
                }
            }
        }
        data.addProperty("like", markOf(b, studentId, id, 1) != null ? 1 : 0);
        data.addProperty("collect", markOf(b, studentId, id, 2) != null ? 1 : 0);
        data.add("aboutArticles", about);
        return Backend.reply(data);
    }

    /**
     * Likes (type 1) or collects (type 2) an article, or takes that back; type 5 takes back the
     * like of a comment. A repeated or unknown change is refused.
     */
    private static Object mark(Backend b, Map<String, String> q, boolean on) {
        int type = Backend.intOf(q, "type");
        int studentId = Backend.intOf(q, "studentId");
        if (type == 5) {
            return likeComment(b, q, false);
        }
        if (type != 1 && type != 2) {
            throw new IllegalArgumentException("unknown type " + type);
        }
        int articleId = Backend.intOf(q, "articleId");
        JsonObject row = article(b, articleId);
        JsonObject m = markOf(b, studentId, articleId, type);
        if ((m != null) == on) {
            throw new IllegalStateException(on ? "already done" : "not done");
        }
        if (on) {
            m = new JsonObject();
            m.addProperty("studentId", studentId);
            m.addProperty("articleId", articleId);
            m.addProperty("type", type);
            b.table("article_marks").add(m);
        } else {
            b.table("article_marks").remove(m);
        }
        String count = type == 1 ? "ckgood_num" : "collection_num";
        row.addProperty(count, row.get(count).getAsInt() + (on ? 1 : -1));
        return Backend.OK;
    }

    private static JsonObject commentLike(Backend b, int studentId, int commentId) {
        for (JsonElement e : b.table("article_comment_likes")) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("studentId").getAsInt() == studentId && l.get("commentId").getAsInt() == commentId) {
                return l;
            }
        }
        return null;
    }

    /** An article's comments, newest (highest id) first, one page at a time, with the student's like on each. */
    private static Object articleComment(Backend b, Map<String, String> q) {
        int articleId = Backend.intOf(q, "articleId");
        int studentId = Backend.intOf(q, "studentId");
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (JsonElement e : b.table("article_comments")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("target_type").getAsString().equals("article") && c.get("target_id").getAsInt() == articleId) {
                all.add(c);
            }
        }
        all.sort((x, y) -> y.get("id").getAsInt() - x.get("id").getAsInt());
        JsonArray list = new JsonArray();
        for (JsonElement e : Backend.page(all, q, 10)) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("commentPrise", commentLike(b, studentId, c.get("id").getAsInt()) != null ? "1" : "0");
            list.add(c);
        }
        JsonObject out = new JsonObject();
        out.add("commentList", list);
        out.addProperty("commentTotalNum", all.size());
        return out;
    }

    /** Stores a new comment of the student on the article, dated now. */
    private static Object addComment(Backend b, Map<String, String> q) {
        int studentId = Backend.intOf(q, "studentId");
        int articleId = Backend.intOf(q, "articleId");
        String content = q.get("content");
        if (content == null || content.trim().isEmpty()) {
            throw new IllegalArgumentException("empty comment");
        }
        article(b, articleId);
        JsonObject student = Backend.find(b.table("students"), "id", studentId);
        if (student == null) {
            throw new IllegalArgumentException("no such student: " + studentId);
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", Backend.nextId(b.table("article_comments")));
        c.addProperty("target_type", "article");
        c.addProperty("target_id", articleId);
        c.addProperty("create_userid", studentId);
        c.add("student_name", student.get("name"));
        c.add("student_post", student.get("post"));
        c.add("student_head_img", student.has("head_img") ? student.get("head_img") : JsonNull.INSTANCE);
        c.addProperty("content", content.trim());
        c.addProperty("ckgood_num", 0);
        c.addProperty("created_time", Backend.now());
        b.table("article_comments").add(c);
        return Backend.OK;
    }

    /** The student likes a comment, or takes the like back; a repeated change is refused. */
    private static Object likeComment(Backend b, Map<String, String> q, boolean on) {
        int studentId = Backend.intOf(q, "studentId");
        int commentId = Backend.intOf(q, "commentId");
        JsonObject c = Backend.find(b.table("article_comments"), "id", commentId);
        if (c == null) {
            throw new IllegalArgumentException("no such comment: " + commentId);
        }
        JsonObject l = commentLike(b, studentId, commentId);
        if ((l != null) == on) {
            throw new IllegalStateException(on ? "already liked" : "not liked");
        }
        if (on) {
            l = new JsonObject();
            l.addProperty("studentId", studentId);
            l.addProperty("commentId", commentId);
            b.table("article_comment_likes").add(l);
        } else {
            b.table("article_comment_likes").remove(l);
        }
        c.addProperty("ckgood_num", c.get("ckgood_num").getAsInt() + (on ? 1 : -1));
        return Backend.OK;
    }

    /**
     * The student's own comments, newest first, each with the article or course it is on: those
     * kept here and those on the course screens (course_comments).
     */
    private static Object myCommits(Backend b, Map<String, String> q) {
        int studentId = Backend.intOf(q, "studentId");
        List<JsonObject> mine = new ArrayList<JsonObject>();
        for (JsonElement e : b.table("article_comments")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("create_userid").getAsInt() == studentId) {
                mine.add(c);
            }
        }
        JsonObject student = Backend.find(b.table("students"), "id", studentId);
        if (b.table("course_comments") != null) {
            for (JsonElement e : b.table("course_comments")) {
                JsonObject row = e.getAsJsonObject();
                if (row.get("student_id").getAsInt() == studentId) {
                    JsonObject c = new JsonObject();
                    c.addProperty("target_type", "course");
                    c.add("target_id", row.get("course_id"));
                    c.add("student_name", student != null ? student.get("name") : JsonNull.INSTANCE);
                    for (String k : new String[]{"content", "ckgood_num", "created_time"}) {
                        c.add(k, row.get(k));
                    }
                    mine.add(c);
                }
            }
        }
        mine.sort((x, y) -> y.get("created_time").getAsString().compareTo(x.get("created_time").getAsString()));
        JsonArray list = new JsonArray();
        for (JsonObject c : mine) {
            JsonObject item = new JsonObject();
            item.add("comment", c);
            item.add("ckGoodNum", c.get("ckgood_num"));
            int target = c.get("target_id").getAsInt();
            if (c.get("target_type").getAsString().equals("article")) {
                item.add("article", article(b, target));
            } else {
                item.add("courseBase", course(b, target).getAsJsonObject("courseBase"));
            }
            list.add(item);
        }
        return Backend.wrap("myCommentList", list);
    }

    /** A course of the courses table in the nested shape that the course beans read. */
    private static JsonObject course(Backend b, int id) {
        JsonObject r = Backend.find(b.table("courses"), "id", id);
        if (r == null) {
            throw new IllegalArgumentException("no such course: " + id);
        }
        JsonObject lesson = new JsonObject();
        lesson.add("title", r.get("name"));
        lesson.add("viewed_num", r.get("viewed_num"));
        lesson.addProperty("course_id", id);
        lesson.add("assemble_type", r.get("assemble_type"));
        JsonObject base = new JsonObject();
        base.addProperty("id", id);
        for (String k : new String[]{"name", "minutes", "small_img", "url", "assemble_type"}) {
            base.add(k, r.get(k));
        }
        JsonObject setting = new JsonObject();
        setting.add("period", r.get("period"));
        JsonObject out = new JsonObject();
        out.add("courseLesson", lesson);
        out.add("courseBase", base);
        out.add("courseLearningSetting", setting);
        return out;
    }

    /**
     * Courses whose tag is among the student's interest tags (all courses when the student has
     * none), paged; a later page past the end is null.
     */
    private static Object guessYouLike(Backend b, Map<String, String> q) {
        JsonArray tags = studentTags(b, Backend.intOf(q, "studentId"));
        List<JsonObject> matching = new ArrayList<JsonObject>();
        for (JsonElement e : b.table("recommend_courses")) {
            JsonObject r = e.getAsJsonObject();
            if (tags.size() == 0 || Backend.find(tags, "id", r.get("tag_id").getAsInt()) != null) {
                matching.add(r);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : Backend.page(matching, q, 10)) {
            list.add(course(b, e.getAsJsonObject().get("course_id").getAsInt()));
        }
        return Backend.wrap("guessLikeCourses", list.size() == 0 && Backend.intOf(q, "pageNumber") > 1 ? JsonNull.INSTANCE : list);
    }

    /** A push as the lists show it: id, title, intro and img. */
    private static JsonObject pushHead(JsonObject push) {
        JsonObject p = new JsonObject();
        for (String k : new String[]{"id", "title", "intro", "img"}) {
            p.add(k, push.get(k));
        }
        return p;
    }

    /** A push with one page of its courses, or null when that page is empty. */
    private static JsonElement pushVO(Backend b, JsonObject push, int page, int size) {
        JsonArray courses = new JsonArray();
        JsonArray ids = push.getAsJsonArray("course_ids");
        for (int i = (page - 1) * size; i < ids.size() && i < page * size; i++) {
            courses.add(course(b, ids.get(i).getAsInt()));
        }
        if (courses.size() == 0) {
            return JsonNull.INSTANCE;
        }
        JsonObject vo = new JsonObject();
        vo.add("push", pushHead(push));
        vo.add("courses", courses);
        return vo;
    }

    private static Object pushDetail(Backend b, Map<String, String> q) {
        JsonObject push = Backend.find(b.table("pushes"), "id", Backend.intOf(q, "pushId"));
        return Backend.wrap("pushVO", push == null ? JsonNull.INSTANCE : pushVO(b, push, 1, PUSH_PAGE));
    }

    /**
     * All pushes, plus pushVO: with pushId, that push's courses page pageNumber; without it, the
     * pageNumber-th push with all its courses; null past the end or when no page is asked for.
     * A student the backend does not know gets no data at all.
     */
    private static Object pushList(Backend b, Map<String, String> q) {
        if (Backend.find(b.table("students"), "id", Backend.intOf(q, "studentId")) == null) {
            return Backend.reply(null);
        }
        JsonArray all = new JsonArray();
        for (JsonElement e : b.table("pushes")) {
            all.add(pushHead(e.getAsJsonObject()));
        }
        JsonObject out = Backend.wrap("pushList", all);
        int page = Backend.intOf(q, "pageNumber");
        JsonElement vo = JsonNull.INSTANCE;
        if (page > 0 && q.containsKey("pushId")) {
            JsonObject push = Backend.find(b.table("pushes"), "id", Backend.intOf(q, "pushId"));
            vo = push == null ? JsonNull.INSTANCE : pushVO(b, push, page, PUSH_PAGE);
        } else if (page > 0 && page <= b.table("pushes").size()) {
            JsonObject push = b.table("pushes").get(page - 1).getAsJsonObject();
            vo = pushVO(b, push, 1, Integer.MAX_VALUE);
        }
        out.getAsJsonObject("data").add("pushVO", vo);
        return out;
    }

    /** The tags with the given ids, as {id, name}; an empty array when the student has none. */
    private static JsonArray studentTags(Backend b, int studentId) {
        JsonArray out = new JsonArray();
        JsonObject row = Backend.find(b.table("student_tags"), "studentId", studentId);
        if (row != null) {
            for (JsonElement id : row.getAsJsonArray("tagIds")) {
                out.add(Backend.find(b.table("tags"), "id", id.getAsInt()));
            }
        }
        return out;
    }

    private static Object tagList(Backend b, JsonArray tags) {
        return Backend.wrap("tagList", tags);
    }

    /** Replaces the student's interest tags with tagIds ("1,3,8"). */
    private static Object addTags(Backend b, Map<String, String> q) {
        int studentId = Backend.intOf(q, "studentId");
        String raw = q.get("tagIds");
        if (raw == null || raw.trim().isEmpty()) {
            throw new IllegalArgumentException("no tags");
        }
        JsonArray ids = new JsonArray();
        for (String id : raw.split(",")) {
            int tag = Integer.parseInt(id.trim());
            if (Backend.find(b.table("tags"), "id", tag) == null) {
                throw new IllegalArgumentException("no such tag: " + tag);
            }
            ids.add(tag);
        }
        JsonObject row = Backend.find(b.table("student_tags"), "studentId", studentId);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("studentId", studentId);
            b.table("student_tags").add(row);
        }
        row.add("tagIds", ids);
        return Backend.OK;
    }
}
