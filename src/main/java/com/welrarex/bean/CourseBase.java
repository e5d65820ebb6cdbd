/*
 * Holds the flat record of a course: counts, ids, text fields, image paths, a media url and a
 * local download status. Apart from getFileName, each accessor only reads or writes its field. The
 * full constructor assigns each of the 33 fields, and the empty one leaves numbers at 0,
 * is_display false and strings null. getFileName computes its value from url whenever url is set,
 * so the stored fileName matters only while url is null.
 */
package com.welrarex.bean;

public class CourseBase {
    public CourseBase() {
    }

    /**
     * Parameters do not follow field declaration order; intro is ninth and id tenth. Many
     * neighbouring parameters share the same type, so a swapped argument still compiles and
     * silently stores values in the wrong fields.
     */
    public CourseBase(int downloadStatues, int category_id, int ckgood_num,
                      int collection_num, String course_no, String cycle, String domain,
                      String has_zsyd, String intro, int id, String url, int minutes,
                      int multi_category, String name, int share_num, String small_img,
                      String large_img, String teacher_ids, String teacher_name,
                      String type, String fileName, String middle_img, String tags,
                      String record_time, boolean is_display, String audiences,
                      String reviewguide, String bibliography, String create_userid,
                      String goals, String create_time, int is_recommend, String pinyin) {
        this.downloadStatues = downloadStatues;
        this.category_id = category_id;
        this.ckgood_num = ckgood_num;
        this.collection_num = collection_num;
        this.course_no = course_no;
        this.cycle = cycle;
        this.domain = domain;
        this.has_zsyd = has_zsyd;
        this.intro = intro;
        this.id = id;
        this.url = url;
        this.minutes = minutes;
        this.multi_category = multi_category;
        this.name = name;
        this.share_num = share_num;
        this.small_img = small_img;
        this.large_img = large_img;
        this.teacher_ids = teacher_ids;
        this.teacher_name = teacher_name;
        this.type = type;
        this.fileName = fileName;
        this.middle_img = middle_img;
        this.tags = tags;
        this.record_time = record_time;
        this.is_display = is_display;
        this.audiences = audiences;
        this.reviewguide = reviewguide;
        this.bibliography = bibliography;
        this.create_userid = create_userid;
        this.goals = goals;
        this.create_time = create_time;
        this.is_recommend = is_recommend;
        this.pinyin = pinyin;
    }

    public String getMiddle_img() {
        return middle_img;
    }

    public void setMiddle_img(String middle_img) {
        this.middle_img = middle_img;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getRecord_time() {
        return record_time;
    }

    public void setRecord_time(String record_time) {
        this.record_time = record_time;
    }

    /**
     * Boolean getter named with the "is" prefix added to the field name, so it reads isIs_display.
     */
    public boolean isIs_display() {
        return is_display;
    }



    public void setIs_display(boolean is_display) {
        this.is_display = is_display;
    }

    public String getAudiences() {
        return audiences;
    }

    public void setAudiences(String audiences) {
        this.audiences = audiences;
    }

    public String getReviewguide() {
        return reviewguide;
    }

    public void setReviewguide(String reviewguide) {
        this.reviewguide = reviewguide;
    }

    public String getBibliography() {
        return bibliography;
    }

    public void setBibliography(String bibliography) {
        this.bibliography = bibliography;
    }

    public String getCreate_userid() {
        return create_userid;
    }

    public void setCreate_userid(String create_userid) {
        this.create_userid = create_userid;
    }

    public String getGoals() {
        return goals;
    }

    public void setGoals(String goals) {
        this.goals = goals;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * An int, not a boolean like is_display, so the class accepts any number here, not only 0 or
     * 1.
     */
    public int getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    private String middle_img;
    private String tags;
    private String record_time;
    private boolean is_display;
    private String audiences;
    private String reviewguide;
    private String bibliography;
    private String create_userid;
    private String goals;//课程目标
    private String create_time;
    private int is_recommend; //是否推荐
    private String pinyin;

    /**
     * Reads url and overwrites fileName with the part after the last slash, so the getter changes
     * state. Examples: "a/b/c.mp4" gives "c.mp4"; a url with no slash gives the whole url, because
     * lastIndexOf returns -1 and adding 1 makes it 0; a trailing slash gives "". When url is null,
     * it returns whatever the constructor or setFileName stored.
     */
    public String getFileName() {
        if (url != null) {
            fileName = getUrl().substring(getUrl().lastIndexOf("/") + 1, getUrl().length());
        }
        return fileName;
    }

    /**
     * A value stored here lasts only while url is null, since the next getFileName call replaces
     * it.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    private String fileName;

    /**
     * Any int is accepted; no range is enforced here.
     */
    public int getDownloadStatues() {
        return downloadStatues;
    }

    public void setDownloadStatues(int downloadStatues) {
        this.downloadStatues = downloadStatues;
    }

    private int downloadStatues;

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    private String intro;
    private int category_id;
    private int ckgood_num;
    private int collection_num;
    private String course_no;
    private String cycle;
    private String domain;
    private String has_zsyd;
    private int id;
    private String url;
    private int minutes;
    private int multi_category;
    private String name;
    private int share_num;
    private String small_img;
    private String large_img;
    private String teacher_ids;
    private String teacher_name;
    private String type;

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public int getCkgood_num() {
        return ckgood_num;
    }

    public void setCkgood_num(int ckgood_num) {
        this.ckgood_num = ckgood_num;
    }

    public int getCollection_num() {
        return collection_num;
    }

    public void setCollection_num(int collection_num) {
        this.collection_num = collection_num;
    }

    public String getCourse_no() {
        return course_no;
    }

    public void setCourse_no(String course_no) {
        this.course_no = course_no;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getHas_zsyd() {
        return has_zsyd;
    }

    public void setHas_zsyd(String has_zsyd) {
        this.has_zsyd = has_zsyd;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Changing url changes what the next getFileName call returns and stores.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public int getMulti_category() {
        return multi_category;
    }

    public void setMulti_category(int multi_category) {
        this.multi_category = multi_category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getShare_num() {
        return share_num;
    }

    public void setShare_num(int share_num) {
        this.share_num = share_num;
    }

    public String getSmall_img() {
        return small_img;
    }

    public void setSmall_img(String small_img) {
        this.small_img = small_img;
    }

    public String getTeacher_ids() {
        return teacher_ids;
    }

    public void setTeacher_ids(String teacher_ids) {
        this.teacher_ids = teacher_ids;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLarge_img() {
        return large_img;
    }

    public void setLarge_img(String large_img) {
        this.large_img = large_img;
    }
}
