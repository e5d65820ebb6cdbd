/*
 * Holds one course lesson as received: media urls and format, text fields, ids, flags, counters
 * and live timing. Each accessor only reads or writes its field, with no checks or conversion. A
 * lesson is nested inside CourceDetailAndListBean and FilterCourses as their courseLesson.
 */
package com.welrarex.bean;

public class CourseLesson {
	/**
	 * The type, time scope and format values are kept as plain strings, with no check against a
	 * fixed set of values.
	 */
	private String assemble_type;
	private String time_scope;
	private String video_url;
	private String download_url;
	private String audio_url;

	private String video_format;

	public String getVideo_format() {
		return video_format;
	}

	public void setVideo_format(String video_format) {
		this.video_format = video_format;
	}

	public String getAssemble_type() {
		return assemble_type;
	}

	public void setAssemble_type(String assemble_type) {
		this.assemble_type = assemble_type;
	}

	public String getTime_scope() {
		return time_scope;
	}

	public void setTime_scope(String time_scope) {
		this.time_scope = time_scope;
	}

	public String getVideo_url() {
		return video_url;
	}

	public void setVideo_url(String video_url) {
		this.video_url = video_url;
	}

	/**
	 * Integer rather than int, so a missing live start or end time stays null instead of turning
	 * into 0.
	 */
	private Integer live_end_time;
	private Integer live_start_time;

	public String getDownload_url() {
		return download_url;
	}

	public void setDownload_url(String download_url) {
		this.download_url = download_url;
	}

	private String audition_url;
	private String article_id;

	public String getArticle_id() {
		return article_id;
	}

	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}

	private int chapter_id;
	private int id;
	private int number;
	private String title;
	/**
	 * The flags are ints, not booleans, so the class does not limit them to 0 and 1; callers
	 * decide how to read each value.
	 */
	private int is_aicc;
	private int is_free;
	private int is_live;
	private int created_userid;
	private int is_scorm;
	private int course_id;
	/**
	 * Counters default to 0 when no value was set, so a zero here can also mean the value was
	 * never given.
	 */
	private int learned_num;
	private int material_num;
	private int download_num;
	private int quiz_num;
	private int viewed_num;
	private int live_member_num;
	/**
	 * seq and status are Integer, so, unlike the int fields, they can be null.
	 */
	private Integer seq;
	/**
	 * The creation time is kept as a string and is never parsed here.
	 */
	private String created_time;
	private Integer status;

	private String content;
	private int video_minutes;
	private String summary;
	private String tags;

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getCreated_time() {
		return created_time;
	}

	public void setCreated_time(String created_time) {
		this.created_time = created_time;
	}

	public int getChapter_id() {
		return chapter_id;
	}

	public void setChapter_id(int chapter_id) {
		this.chapter_id = chapter_id;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getIs_aicc() {
		return is_aicc;
	}

	public void setIs_aicc(int is_aicc) {
		this.is_aicc = is_aicc;
	}

	public int getIs_free() {
		return is_free;
	}

	public void setIs_free(int is_free) {
		this.is_free = is_free;
	}

	public int getIs_live() {
		return is_live;
	}

	public void setIs_live(int is_live) {
		this.is_live = is_live;
	}

	public int getCreated_userid() {
		return created_userid;
	}

	public void setCreated_userid(int created_userid) {
		this.created_userid = created_userid;
	}

	public int getIs_scorm() {
		return is_scorm;
	}

	public void setIs_scorm(int is_scorm) {
		this.is_scorm = is_scorm;
	}

	public int getCourse_id() {
		return course_id;
	}

	public void setCourse_id(int course_id) {
		this.course_id = course_id;
	}

	public int getLearned_num() {
		return learned_num;
	}

	public void setLearned_num(int learned_num) {
		this.learned_num = learned_num;
	}

	public int getMaterial_num() {
		return material_num;
	}

	public void setMaterial_num(int material_num) {
		this.material_num = material_num;
	}

	public int getDownload_num() {
		return download_num;
	}

	public void setDownload_num(int download_num) {
		this.download_num = download_num;
	}

	public int getQuiz_num() {
		return quiz_num;
	}

	public void setQuiz_num(int quiz_num) {
		this.quiz_num = quiz_num;
	}

	public int getViewed_num() {
		return viewed_num;
	}

	public void setViewed_num(int viewed_num) {
		this.viewed_num = viewed_num;
	}

	public int getLive_member_num() {
		return live_member_num;
	}

	public void setLive_member_num(int live_member_num) {
		this.live_member_num = live_member_num;
	}

}
