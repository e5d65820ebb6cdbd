package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the exam screens (see Backend): my exams, rules, taking and grading a paper, the
 * handed-in paper, the learning archive and the message centre.
 */
class ExamRoutes {
    static void register(Backend b) {
        b.route("/api/myExam/myExam", q -> myExam(b, Backend.intOf(q, "studentId")));
        b.route("/api/myExam/examInfo", q -> examInfo(b, Backend.intOf(q, "examRuleId")));
        b.route("/api/myExam/beginMyExam", q -> beginMyExam(b, Backend.intOf(q, "studentId"), Backend.intOf(q, "examId")));
        b.route("/api/submitAnswer/submitPaper", q -> submitPaper(b, q));
        b.route("/api/paperResult/testPaper", q -> testPaper(b, Backend.intOf(q, "testpaperId")));
        b.route("/api/learning/myLearningReport", q -> learningReport(b, Backend.intOf(q, "studentId"), q.get("year") + "-"));
        b.route("/api/msgCenter/sysMsgCenter", q -> messages(b, Backend.intOf(q, "studentId")));
        b.route("/api/msgCenter/readMsg", q -> readMsg(b, Backend.intOf(q, "studentId"), Backend.intOf(q, "msgId")));
        b.route("/api/msgCenter/batchReadMsg", q -> batchReadMsg(b, Backend.intOf(q, "studentId"), q.get("msgIds")));
    }

    private static JsonObject error(String msg) {
        JsonObject out = new JsonObject();
        out.addProperty("error_code", 1);
        out.addProperty("msg", msg);
        return out;
    }

    /** The student's handed-in attempts at one exam. */
    private static JsonArray submitted(Backend b, int examId, int studentId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : b.table("exam_results")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("exam_id").getAsInt() == examId && r.get("student_id").getAsInt() == studentId
                    && r.get("submitted").getAsBoolean()) {
                out.add(r);
            }
        }
        return out;
    }

    private static int best(JsonArray attempts) {
        int best = 0;
        for (JsonElement e : attempts) {
            best = Math.max(best, e.getAsJsonObject().get("score").getAsInt());
        }
        return best;
    }

    /** Each exam of the student with the attempts left and the best score so far. */
    private static Object myExam(Backend b, int studentId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : b.table("exams")) {
            JsonObject exam = e.getAsJsonObject();
            if (!Backend.hasStudent(exam, studentId)) {
                continue;
            }
            JsonArray done = submitted(b, exam.get("id").getAsInt(), studentId);
            int left = Math.max(0, exam.get("times").getAsInt() - done.size());
            JsonObject examBean = new JsonObject();
            for (String key : new String[] {"id", "title", "end_time", "times", "makeup_times"}) {
                examBean.add(key, exam.get(key));
            }
            JsonObject row = new JsonObject();
            row.add("exam", examBean);
            row.add("img_path", exam.get("img_path"));
            row.addProperty("normalExamTimes", left);
            row.addProperty("leftNormalExamTimes", left);
            row.addProperty("makeupExamTimes", exam.get("makeup_times").getAsInt());
            row.addProperty("leftMakeupExamTimes", exam.get("makeup_times").getAsInt());
            row.addProperty("hasMakeup", exam.get("makeup_times").getAsInt() > 0 ? 1 : 0);
            row.addProperty("finalScore", best(done));
            row.addProperty("isPassedExam", done.size() == 0 ? 0 : best(done) >= 60 ? 1 : 2);
            list.add(row);
        }
        JsonObject out = new JsonObject();
        out.addProperty("error_code", 0);
        out.add("myExam", list);
        return out;
    }

    /** The rules of the exam with this id. */
    private static Object examInfo(Backend b, int examId) {
        JsonObject exam = Backend.find(b.table("exams"), "id", examId);
        if (exam == null) {
            return error("no such exam");
        }
        JsonObject out = new JsonObject();
        out.add("examRule", Backend.find(b.table("exam_rules"), "id", exam.get("rule_id").getAsInt()));
        return out;
    }

    /** The questions of an exam, with or without the right answers and a student's answers. */
    private static JsonArray questions(Backend b, int examId, JsonObject answers) {
        JsonArray out = new JsonArray();
        for (JsonElement e : b.table("exam_questions")) {
            JsonObject src = e.getAsJsonObject();
            if (src.get("exam_id").getAsInt() != examId) {
                continue;
            }
            JsonObject q = new JsonObject();
            for (String key : new String[] {"id", "type", "title"}) {
                q.add(key, src.get(key));
            }
            JsonArray metas = new JsonArray();
            for (JsonElement m : src.getAsJsonArray("metas")) {
                JsonObject meta = m.getAsJsonObject().deepCopy();
                meta.add("question_id", src.get("id"));
                metas.add(meta);
            }
            q.add("metas", metas);
            if (answers != null) {
                q.add("answer", src.get("answer"));
                q.add("myAnswer", answers.get(src.get("id").getAsString()));
            }
            out.add(q);
        }
        return out;
    }

    /** Starts an attempt (a test-paper result) and hands out its paper. */
    private static Object beginMyExam(Backend b, int studentId, int examId) {
        JsonObject exam = Backend.find(b.table("exams"), "id", examId);
        if (exam == null || !Backend.hasStudent(exam, studentId)) {
            return error("no such exam for this student");
        }
        if (submitted(b, examId, studentId).size() >= exam.get("times").getAsInt()) {
            return error("no attempts left");
        }
        JsonArray results = b.table("exam_results");
        JsonObject attempt = new JsonObject();
        attempt.addProperty("id", Backend.nextId(results));
        attempt.addProperty("exam_id", examId);
        attempt.addProperty("student_id", studentId);
        attempt.addProperty("submitted", false);
        attempt.addProperty("score", 0);
        attempt.addProperty("start_time", Backend.now());
        results.add(attempt);
        JsonArray questions = questions(b, examId, null);
        JsonObject data = new JsonObject();
        data.addProperty("questionTotal", questions.size());
        data.add("testPaperResult", attempt);
        data.add("questions", questions);
        JsonObject out = new JsonObject();
        out.addProperty("error_code", 0);
        out.addProperty("msg", "ok");
        out.add("data", data);
        return out;
    }

    /** Choice answers compare as sets of option letters, fill-in answers as trimmed text. */
    private static boolean correct(String type, String right, String given) {
        if (given == null) {
            return false;
        }
        if ("fill_blank".equals(type)) {
            return right.trim().equals(given.trim());
        }
        char[] a = right.toUpperCase().replaceAll("[^A-Z]", "").toCharArray();
        char[] g = given.toUpperCase().replaceAll("[^A-Z]", "").toCharArray();
        Arrays.sort(a);
        Arrays.sort(g);
        return Arrays.equals(a, g);
    }

    /** Grades an open attempt of the student from the answers, keyed by question id, and stores it. */
    private static Object submitPaper(Backend b, Map<String, String> q) {
        JsonObject attempt = Backend.find(b.table("exam_results"), "id", Backend.intOf(q, "testpaperResultId"));
        if (attempt == null || attempt.get("student_id").getAsInt() != Backend.intOf(q, "studentId")
                || attempt.get("submitted").getAsBoolean()) {
            return error("no open paper");
        }
        String raw = q.get("answer");
        JsonObject answers = raw == null || raw.isEmpty() ? new JsonObject() : new JsonParser().parse(raw).getAsJsonObject();
        int score = 0;
        for (JsonElement e : b.table("exam_questions")) {
            JsonObject question = e.getAsJsonObject();
            JsonElement given = answers.get(question.get("id").getAsString());
            if (question.get("exam_id").getAsInt() == attempt.get("exam_id").getAsInt()
                    && correct(question.get("type").getAsString(), question.get("answer").getAsString(),
                    given == null || given.isJsonNull() ? null : given.getAsString())) {
                score += question.get("score").getAsInt();
            }
        }
        attempt.addProperty("submitted", true);
        attempt.addProperty("score", score);
        attempt.add("answers", answers);
        attempt.addProperty("submit_time", Backend.now());
        JsonObject data = new JsonObject();
        data.addProperty("score", score);
        JsonObject out = new JsonObject();
        out.addProperty("error_code", 0);
        out.addProperty("msg", "ok");
        out.add("data", data);
        return out;
    }

    /** A handed-in paper: its score and each question with the right and the given answer. */
    private static Object testPaper(Backend b, int testpaperId) {
        JsonObject attempt = Backend.find(b.table("exam_results"), "id", testpaperId);
        if (attempt == null || !attempt.get("submitted").getAsBoolean()) {
            return error("no such handed-in paper");
        }
        JsonObject out = new JsonObject();
        out.addProperty("error_code", 0);
        out.add("score", attempt.get("score"));
        out.add("questions", questions(b, attempt.get("exam_id").getAsInt(), attempt.getAsJsonObject("answers")));
        return out;
    }

    /**
     * The student's required (B) and elective (X) course records and exam records of the year (courses
     * selected in it, exams that end in it).
     */
    private static Object learningReport(Backend b, int studentId, String year) {
        JsonArray required = new JsonArray();
        JsonArray elective = new JsonArray();
        for (JsonElement e : b.table("archive_courses")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("student_id").getAsInt() == studentId && c.get("selectedTime").getAsString().startsWith(year)) {
                ("B".equals(c.get("courseType").getAsString()) ? required : elective).add(c);
            }
        }
        JsonArray exams = new JsonArray();
        for (JsonElement e : b.table("exams")) {
            JsonObject exam = e.getAsJsonObject();
            if (!Backend.hasStudent(exam, studentId) || !exam.get("end_time").getAsString().startsWith(year)) {
                continue;
            }
            JsonArray done = submitted(b, exam.get("id").getAsInt(), studentId);
            JsonObject row = new JsonObject();
            row.add("examName", exam.get("title"));
            row.addProperty("status", done.size() == 0 ? "未参加考试" : best(done) >= 60 ? "通过考试" : "未通过考试");
            row.addProperty("examScore", best(done));
            row.add("submitTime", done.size() == 0 ? new JsonPrimitive("") : done.get(done.size() - 1).getAsJsonObject().get("submit_time"));
            exams.add(row);
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", required.size() + elective.size() + exams.size());
        out.addProperty("Btotal", required.size());
        out.addProperty("Xtotal", elective.size());
        out.addProperty("Etotal", exams.size());
        // A list with no records is sent as null.
        out.add("BstudyPlanCourseRecordList", required.size() == 0 ? null : required);
        out.add("XstudyPlanCourseRecordList", elective.size() == 0 ? null : elective);
        out.add("studyPlanCourseExamRecordList", exams.size() == 0 ? null : exams);
        return out;
    }

    private static JsonObject message(Backend b, int studentId, int msgId) {
        JsonObject m = Backend.find(b.table("msg_center"), "id", msgId);
        return m != null && m.get("student_id").getAsInt() == studentId ? m : null;
    }

    /** The student's messages, newest first. */
    private static Object messages(Backend b, int studentId) {
        List<JsonObject> mine = new ArrayList<JsonObject>();
        for (JsonElement e : b.table("msg_center")) {
            if (e.getAsJsonObject().get("student_id").getAsInt() == studentId) {
                mine.add(e.getAsJsonObject());
            }
        }
        mine.sort((x, y) -> y.get("create_time").getAsString().compareTo(x.get("create_time").getAsString()));
        JsonArray msgList = new JsonArray();
        for (JsonObject m : mine) {
            msgList.add(m);
        }
        JsonObject out = new JsonObject();
        out.addProperty("error_code", 0);
        out.add("msgList", msgList);
        return out;
    }

    /** One message of the student, which is marked read. */
    private static Object readMsg(Backend b, int studentId, int msgId) {
        JsonObject m = message(b, studentId, msgId);
        if (m == null) {
            return error("no such message");
        }
        m.addProperty("is_read", 1);
        JsonObject out = new JsonObject();
        out.addProperty("error_code", 0);
        out.add("message", m);
        return out;
    }

    /** Marks the student's messages with the comma-separated ids read. */
    private static Object batchReadMsg(Backend b, int studentId, String msgIds) {
        int count = 0;
        for (String id : (msgIds == null ? "" : msgIds).split(",")) {
            JsonObject m = id.trim().isEmpty() ? null : message(b, studentId, Integer.parseInt(id.trim()));
            if (m != null) {
                m.addProperty("is_read", 1);
                count++;
            }
        }
        if (count == 0) {
            return error("no such message");
        }
        JsonObject out = new JsonObject();
        out.addProperty("error_code", 0);
        out.addProperty("msg", count + " read");
        return out;
    }
}
