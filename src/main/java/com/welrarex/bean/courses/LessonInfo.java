/*
 * Carries one lesson's data as private fields with getter and setter pairs. These cover ids
 * linking it to a course, chapter, article and creator, and media links for video, audio, audition
 * and download. There is also text such as title, summary, content and tags, live-session times
 * and a member count, counters for quizzes, materials, downloads, views and learners, and int
 * flags is_live, is_free, is_aicc and is_scorm. No value is checked, parsed or derived from
 * another, so setting is_live does not fill in the live fields.
 */
package com.welrarex.bean.courses;

public class LessonInfo {

    /**
     * article_id is a String while course_id, chapter_id and created_userid are ints, so ids are
     * not typed alike across the class.
     */
    private String article_id;
    private String assemble_type;
    private String audio_url;
    private String audition_url;
    private String content;
    private int course_id;
    private String created_time;
    private int created_userid;
    private int id;
    /**
     * is_live and the other is_ flags are ints; the class accepts any value, and a new object
     * holds 0.
     */
    private int is_live;

    private int download_num;
    /**
     * seq and status are Strings, so text ordering applies: "10" sorts before "2" unless the
     * values are parsed first.
     */
    private String seq;
    private String status;
    private String title;

    /**
     * The int counters start at 0, so an unset count reads the same as a real zero.
     */
    private int quiz_num;

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    private String summary;

    public int getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    private int chapter_id;

    public String getVideo_format() {
        return video_format;
    }

    public void setVideo_format(String video_format) {
        this.video_format = video_format;
    }

    private String video_format;

    public int getLearned_num() {
        return learned_num;
    }

    public void setLearned_num(int learned_num) {
        this.learned_num = learned_num;
    }

    public int getViewed_num() {
        return viewed_num;
    }

    public void setViewed_num(int viewed_num) {
        this.viewed_num = viewed_num;
    }

    public int getDownload_num() {
        return download_num;
    }

    public void setDownload_num(int download_num) {
        this.download_num = download_num;
    }

    private int learned_num;
    private int viewed_num;

    /**
     * number has its own getter and setter, but this class keeps no link between it and seq or id.
     */
    private int number;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getQuiz_num() {
        return quiz_num;
    }

    public void setQuiz_num(int quiz_num) {
        this.quiz_num = quiz_num;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    /**
     * material_num is declared beside video_url but is independent of it; its accessors sit
     * further down.
     */
    private int material_num;
    private String video_url;

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    private String download_url;

    public int getIs_aicc() {
        return is_aicc;
    }

    public void setIs_aicc(int is_aicc) {
        this.is_aicc = is_aicc;
    }

    private int is_aicc;

    public String getVideo_minutes() {
        return video_minutes;
    }

    public void setVideo_minutes(String video_minutes) {
        this.video_minutes = video_minutes;
    }

    /**
     * video_minutes is a String, so adding up lesson lengths needs parsing. As text, "12" and "8"
     * join to "128", but as numbers they add to 20.
     */
    private String video_minutes;

    public int getCreated_userid() {
        return created_userid;
    }

    public void setCreated_userid(int created_userid) {
        this.created_userid = created_userid;
    }

    public int getLive_member_num() {
        return live_member_num;
    }

    public void setLive_member_num(int live_member_num) {
        this.live_member_num = live_member_num;
    }

    private int live_member_num;

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    /**
     * tags is a single string, and this class defines no separator for holding several tags.
     */
    private String tags;

    public String getAudition_url() {
        return audition_url;
    }

    public void setAudition_url(String audition_url) {
        this.audition_url = audition_url;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAssemble_type() {
        return assemble_type;
    }

    public void setAssemble_type(String assemble_type) {
        this.assemble_type = assemble_type;
    }

    public String getLive_start_time() {
        return live_start_time;
    }

    public void setLive_start_time(String live_start_time) {
        this.live_start_time = live_start_time;
    }

    /**
     * live_start_time and live_end_time are unparsed strings, and nothing checks their order.
     */
    private String live_start_time;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getMaterial_num() {
        return material_num;
    }

    public void setMaterial_num(int material_num) {
        this.material_num = material_num;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public int getIs_live() {
        return is_live;
    }

    public void setIs_live(int is_live) {
        this.is_live = is_live;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getLive_end_time() {
        return live_end_time;
    }

    public void setLive_end_time(String live_end_time) {
        this.live_end_time = live_end_time;
    }

    private String live_end_time;

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    /**
     * is_free follows the same int-flag rule as the other is_ fields, and getIs_free returns the
     * raw int.
     */
    private int is_free;

    public int getIs_scorm() {
        return is_scorm;
    }

    public void setIs_scorm(int is_scorm) {
        this.is_scorm = is_scorm;
    }

    /**
     * is_scorm is likewise a raw int with no check against is_aicc or any other flag.
     */
    private int is_scorm;


}
