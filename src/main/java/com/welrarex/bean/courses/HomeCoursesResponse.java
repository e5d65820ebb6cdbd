/*
 * Models one course reply as a tree of mutable beans. The top object carries status texts, a
 * nested DataBean that lists GoodCoursesBean entries, and a sibling list of LastLearnedCoursesBean
 * entries. Each entry bundles a course record, a lesson record and a learning-setting value, but
 * the two branches use parallel classes whose same-named fields carry different Java types, so
 * values move between branches only by explicit conversion. Every method is a plain getter or
 * setter: the tree is filled from outside one setter at a time, and reading down from getData()
 * needs a null check at each level.
 */
package com.welrarex.bean.courses;

import java.util.List;

/**
 * Top-level holder for one response: a status pair (error_code, msg), a DataBean wrapping
 * goodCourses, and a lastLearnedCourses list kept beside data rather than inside it. No
 * constructor is declared, so the implicit no-arg one leaves every field null until a setter runs.
 */
public class HomeCoursesResponse {

    /**
     * The simple name DataBean resolves to the nested class declared below, because the generic
     * com.welrarex.bean.DataBean is in another package and is not imported. Renaming the nested
     * class would leave this field unresolved rather than fall back to that wrapper.
     */
    private DataBean data;
    /**
     * error_code is a String, so checks against it must compare text with equals, not numbers;
     * null means it was never set.
     */
    private String error_code;
    /**
     * Kept independently of error_code; nothing here requires a failure code to come with a
     * message, or a success code to have none.
     */
    private String msg;
    /**
     * Unlike goodCourses, this list sits on HomeCoursesResponse itself, so callers reach it without
     * going through getData().
     */
    private List<LastLearnedCoursesBean> lastLearnedCourses;

    /**
     * Returns null, not an empty DataBean, when setData was never called; guard before chaining
     * getGoodCourses().
     */
    public DataBean getData() {
        // Hands back the same nested instance on every call, so a change made through it, such as
        // setGoodCourses, is seen by this response and by every holder of the reference.
        return data;
    }

    public void setData(DataBean data) {
        // Replaces the whole nested holder; a goodCourses list fetched earlier through the old
        // DataBean is no longer reachable from this response, only from whoever kept it.
        this.data = data;
    }

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        // Any text is stored as given, with no trimming, so a stored " 0" would fail a "0".equals
        // test even though it looks like zero.
        this.error_code = error_code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        // Stored as given; nothing here clears msg when error_code changes, so an earlier message
        // survives a later setError_code call.
        this.msg = msg;
    }

    /**
     * Returns the stored list itself, not a copy: changes made through it are seen by every later
     * caller, and null comes back if nothing was set.
     */
    public List<LastLearnedCoursesBean> getLastLearnedCourses() {
        // A null list and an empty one behave differently: iterating null throws
        // NullPointerException, while iterating an empty list simply runs zero times.
        return lastLearnedCourses;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show up here too.
     */
    public void setLastLearnedCourses(List<LastLearnedCoursesBean> lastLearnedCourses) {
        this.lastLearnedCourses = lastLearnedCourses;
    }

    /**
     * Declared static so it can be created with no enclosing HomeCoursesResponse instance, which any
     * no-arg construction by reflection needs. The same holds for every nested class below.
     */
    public static class DataBean {

        /**
         * Elements are GoodCoursesBean, whose nested course and lesson types differ from the ones
         * used by lastLearnedCourses; entries from the two lists cannot be handed to the same
         * typed code.
         */
        private List<GoodCoursesBean> goodCourses;

        /**
         * The stored list itself comes back: with three entries set, one add through the returned
         * list makes the next call report a size of four. If setGoodCourses never ran, calling
         * size() on the result throws NullPointerException.
         */
        public List<GoodCoursesBean> getGoodCourses() {
            return goodCourses;
        }

        /**
         * Stores the given reference as is; no copy and no null check.
         */
        public void setGoodCourses(List<GoodCoursesBean> goodCourses) {
            this.goodCourses = goodCourses;
        }

        /**
         * One entry in goodCourses. None of the nested classes override equals or hashCode, so two
         * entries with the same ids still compare unequal, a list may hold both, and contains()
         * matches only the same instance.
         */
        public static class GoodCoursesBean {

            /**
             * Typed as this branch's nested CourseBaseBean; a CourseBaseBeanX taken from a
             * LastLearnedCoursesBean cannot be stored here, since the two classes share field
             * names but no type.
             */
            private CourseBaseBean courseBase;
            /**
             * Typed Object here, while LastLearnedCoursesBean uses CourseLearningSettingBean for
             * the same name; whatever was stored must be checked with instanceof before any cast.
             */
            private Object courseLearningSetting;
            /**
             * Bound to CourseLessonBean in the same way, so a lesson crosses from
             * lastLearnedCourses only by copying field by field and converting the fields whose
             * types differ.
             */
            private CourseLessonBean courseLesson;

            public CourseBaseBean getCourseBase() {
                // Null until setCourseBase runs, so chaining getCourseBase().getName() on a fresh
                // entry throws NullPointerException.
                return courseBase;
            }

            public void setCourseBase(CourseBaseBean courseBase) {
                // Stores the reference, not a copy; setting the same CourseBaseBean on two entries
                // makes an edit through one visible through the other.
                this.courseBase = courseBase;
            }

            public CourseLessonBean getCourseLesson() {
                return courseLesson;
            }

            public void setCourseLesson(CourseLessonBean courseLesson) {
                // Null is accepted and clears the lesson; later getCourseLesson calls then return
                // null.
                this.courseLesson = courseLesson;
            }

            /**
             * Returns the stored object with no conversion, so whatever was passed to
             * setCourseLearningSetting, whether a map, a String or a bean, comes back exactly as
             * given.
             */
            public Object getCourseLearningSetting() {
                return courseLearningSetting;
            }

            /**
             * The Object parameter accepts even a
             * LastLearnedCoursesBean.CourseLearningSettingBean; the compiler checks nothing here,
             * so only a runtime instanceof test tells later readers what was stored.
             */
            public void setCourseLearningSetting(Object courseLearningSetting) {
                this.courseLearningSetting = courseLearningSetting;
            }

            /**
             * Course fields for a goodCourses entry. Int fields default to 0 and the boolean to
             * false, so an unset value cannot be told apart from a real zero or false; only the
             * Object and String fields can show absence as null.
             */
            public static class CourseBaseBean {

                /**
                 * audiences and the other String fields of this class keep text as given; none is
                 * trimmed, checked for emptiness or limited in length.
                 */
                private String audiences;
                /**
                 * middle_img, small_img and large_img are three independent image texts; setting
                 * one leaves the others untouched, and each stays null until its own setter runs.
                 */
                private String middle_img;
                /**
                 * id is an int, so 0 when unset; since equals is not overridden, matching two
                 * entries means comparing ids explicitly.
                 */
                private int id;
                /**
                 * minutes is a whole-number int, so a duration of 45.5 would have to be rounded or
                 * cut before setMinutes; an unset value reads 0.
                 */
                private int minutes;
                /**
                 * category_id is one int and multi_category another; nothing in the class relates
                 * the two or checks either against a set of categories.
                 */
                private int category_id;
                /**
                 * course_no is text while id is an int, so the two identifiers are compared
                 * differently: equals for course_no, == for id.
                 */
                private String course_no;
                /**
                 * ckgood_num, collection_num, play_num and share_num are int counters with only a
                 * setter each, so adding one means reading, adding and setting back; past
                 * 2147483647 the addition wraps to -2147483648.
                 */
                private int ckgood_num;
                /**
                 * Object-typed fields in this class accept any value; a caller needing a number or
                 * text must test the runtime type first rather than cast blindly.
                 */
                private Object assemble_type;
                private String small_img;
                /**
                 * level is an int with no range check, so negative or very large values are stored
                 * as given.
                 */
                private int level;
                /**
                 * Object here but String in CourseBaseBeanX; code moving values between the two
                 * cannot assign directly.
                 */
                private Object type;
                private String large_img;
                /**
                 * record_time is kept as text and never parsed here, so no ordering or time
                 * arithmetic happens in this class.
                 */
                private String record_time;
                private String intro;
                private int multi_category;
                /**
                 * Object here but String in CourseBaseBeanX, and teacher_name below likewise.
                 */
                private Object teacher_ids;
                private String reviewguide;
                private String bibliography;
                /**
                 * url is plain text; setUrl does no format check, so any String is stored as
                 * given.
                 */
                private String url;
                private int collection_num;
                /**
                 * name is a String in both course classes, so it copies between the branches
                 * without conversion.
                 */
                private String name;
                /**
                 * tags is a single String rather than a list, so splitting it into separate tags
                 * is left to the caller; both lesson classes keep their own tags as Object.
                 */
                private String tags;
                private Object pinyin;
                private int play_num;
                /**
                 * last_play_time changes only through its setter; nothing in this class updates it
                 * when play_num changes.
                 */
                private String last_play_time;
                /**
                 * seq is Object here but int in CourseLessonBeanX and CourseLearningSettingBean,
                 * so sorting goodCourses entries by seq needs a type test and unboxing first.
                 */
                private Object seq;
                private int share_num;
                /**
                 * media_url is Object while url above is a String; they are separate fields and
                 * neither is filled from the other.
                 */
                private Object media_url;
                private Object teacher_name;
                private String goals;
                /**
                 * create_time is text, so sorting entries by it means comparing Strings or parsing
                 * them; nothing here does either.
                 */
                private String create_time;
                private String label;
                /**
                 * key_words is Object, so a caller may find text, a collection or null and must
                 * check which before use.
                 */
                private Object key_words;
                /**
                 * Object here but a primitive boolean in CourseBaseBeanX, so the X form can never
                 * hold null for it.
                 */
                private Object is_display;
                /**
                 * create_userid is Object here, while CourseLessonBean spells its field
                 * created_userid and types it int; both the spelling and the type differ.
                 */
                private Object create_userid;
                /**
                 * The getter below uses the boolean "is" prefix, so its bean property name is
                 * has_zsyd; renaming the field or accessor changes that name.
                 */
                private boolean has_zsyd;
                /**
                 * Object here, int in CourseBaseBeanX.
                 */
                private Object is_recommend;

                public String getAudiences() {
                    return audiences;
                }

                public void setAudiences(String audiences) {
                    this.audiences = audiences;
                }

                public String getMiddle_img() {
                    return middle_img;
                }

                public void setMiddle_img(String middle_img) {
                    this.middle_img = middle_img;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    // Overwrites the id with no uniqueness check, so two entries in one list may
                    // carry the same id.
                    this.id = id;
                }

                public int getMinutes() {
                    return minutes;
                }

                public void setMinutes(int minutes) {
                    this.minutes = minutes;
                }

                public int getCategory_id() {
                    return category_id;
                }

                public void setCategory_id(int category_id) {
                    this.category_id = category_id;
                }

                public String getCourse_no() {
                    return course_no;
                }

                public void setCourse_no(String course_no) {
                    this.course_no = course_no;
                }

                public int getCkgood_num() {
                    return ckgood_num;
                }

                public void setCkgood_num(int ckgood_num) {
                    this.ckgood_num = ckgood_num;
                }

                public Object getAssemble_type() {
                    return assemble_type;
                }

                public void setAssemble_type(Object assemble_type) {
                    // Boxed values are accepted: passing 2 stores an Integer, and getAssemble_type
                    // then returns that Integer typed as Object, not an int.
                    this.assemble_type = assemble_type;
                }

                public String getSmall_img() {
                    return small_img;
                }

                public void setSmall_img(String small_img) {
                    this.small_img = small_img;
                }

                public int getLevel() {
                    return level;
                }

                public void setLevel(int level) {
                    this.level = level;
                }

                public Object getType() {
                    return type;
                }

                public void setType(Object type) {
                    // Any object is accepted; storing the Integer 1 and later the String "1" gives
                    // two values that equals treats as different.
                    this.type = type;
                }

                public String getLarge_img() {
                    return large_img;
                }

                public void setLarge_img(String large_img) {
                    this.large_img = large_img;
                }

                public String getRecord_time() {
                    return record_time;
                }

                public void setRecord_time(String record_time) {
                    this.record_time = record_time;
                }

                public String getIntro() {
                    return intro;
                }

                public void setIntro(String intro) {
                    this.intro = intro;
                }

                public int getMulti_category() {
                    return multi_category;
                }

                public void setMulti_category(int multi_category) {
                    this.multi_category = multi_category;
                }

                public Object getTeacher_ids() {
                    return teacher_ids;
                }

                public void setTeacher_ids(Object teacher_ids) {
                    this.teacher_ids = teacher_ids;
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

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public int getCollection_num() {
                    return collection_num;
                }

                public void setCollection_num(int collection_num) {
                    this.collection_num = collection_num;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getTags() {
                    return tags;
                }

                public void setTags(String tags) {
                    this.tags = tags;
                }

                public Object getPinyin() {
                    return pinyin;
                }

                public void setPinyin(Object pinyin) {
                    this.pinyin = pinyin;
                }

                public int getPlay_num() {
                    return play_num;
                }

                public void setPlay_num(int play_num) {
                    this.play_num = play_num;
                }

                public String getLast_play_time() {
                    return last_play_time;
                }

                public void setLast_play_time(String last_play_time) {
                    this.last_play_time = last_play_time;
                }

                public Object getSeq() {
                    return seq;
                }

                public void setSeq(Object seq) {
                    this.seq = seq;
                }

                public int getShare_num() {
                    return share_num;
                }

                public void setShare_num(int share_num) {
                    this.share_num = share_num;
                }

                public Object getMedia_url() {
                    return media_url;
                }

                public void setMedia_url(Object media_url) {
                    this.media_url = media_url;
                }

                public Object getTeacher_name() {
                    return teacher_name;
                }

                public void setTeacher_name(Object teacher_name) {
                    this.teacher_name = teacher_name;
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

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public Object getKey_words() {
                    return key_words;
                }

                public void setKey_words(Object key_words) {
                    this.key_words = key_words;
                }

                public Object getIs_display() {
                    return is_display;
                }

                public void setIs_display(Object is_display) {
                    // Accepts a Boolean, an Integer or text alike; code reading it must handle
                    // each kind it may meet, since casting a stored Integer to Boolean fails with
                    // ClassCastException.
                    this.is_display = is_display;
                }

                public Object getCreate_userid() {
                    return create_userid;
                }

                public void setCreate_userid(Object create_userid) {
                    this.create_userid = create_userid;
                }

                public boolean isHas_zsyd() {
                    return has_zsyd;
                }

                public void setHas_zsyd(boolean has_zsyd) {
                    this.has_zsyd = has_zsyd;
                }

                public Object getIs_recommend() {
                    return is_recommend;
                }

                public void setIs_recommend(Object is_recommend) {
                    // An Integer stored here is unboxed for CourseBaseBeanX's int is_recommend
                    // with ((Integer) value).intValue(); calling that on a null value throws
                    // NullPointerException.
                    this.is_recommend = is_recommend;
                }
            }

            /**
             * Lesson fields for a goodCourses entry. Several names match CourseLessonBeanX but
             * with other types: learned_num, viewed_num, quiz_num, live_member_num and
             * material_num are int here and Object there; video_url and assemble_type are String
             * here and Object there; video_minutes is Object here and double there; seq is Object
             * here and int there.
             */
            public static class CourseLessonBean {

                /**
                 * article_id is Object while id and course_id are ints, so an article reference
                 * can read null, whereas the lesson's own ids read 0 when unset.
                 */
                private Object article_id;
                private int id;
                private String title;
                /**
                 * quiz_num, viewed_num, download_num and material_num are separate int counts;
                 * none is bounded below or derived from another, so a negative count is stored as
                 * given.
                 */
                private int quiz_num;
                /**
                 * video_url is a String while download_url and audio_url are Object, so the three
                 * media addresses need different handling when read.
                 */
                private String video_url;
                private Object download_url;
                /**
                 * is_aicc and is_scorm are separate int values; nothing here stops both from being
                 * non-zero at the same time.
                 */
                private int is_aicc;
                /**
                 * Held as Object, unlike the double in CourseLessonBeanX, so no arithmetic without
                 * a type check.
                 */
                private Object video_minutes;
                private int created_userid;
                private int live_member_num;
                /**
                 * course_id is an int kept apart from the entry's courseBase.id; nothing here
                 * checks that the two hold the same number.
                 */
                private int course_id;
                private Object audio_url;
                private Object tags;
                private Object audition_url;
                private Object status;
                /**
                 * String here, while CourseBaseBean above holds its own assemble_type as Object;
                 * the two are separate fields with separate types.
                 */
                private String assemble_type;
                /**
                 * live_start_time and live_end_time are Object, so no order between them is
                 * enforced; an end earlier than the start is stored without complaint.
                 */
                private Object live_start_time;
                /**
                 * number is an int with no link to seq, which this class keeps as Object; the two
                 * are set and read independently.
                 */
                private int number;
                private int material_num;
                private Object content;
                private Object seq;
                /**
                 * is_live is an int held apart from the live times above; a non-zero is_live with
                 * both times null is accepted.
                 */
                private int is_live;
                /**
                 * created_time is a String in both lesson classes, so it copies across directly,
                 * as do title, id, course_id and chapter_id.
                 */
                private String created_time;
                private Object live_end_time;
                /**
                 * The is_ fields are plain ints, not booleans: any int value can be stored, and 0
                 * is both the default and a stored 0.
                 */
                private int is_free;
                private int is_scorm;
                private int download_num;
                private Object summary;
                private int viewed_num;
                private Object video_format;
                /**
                 * int, so 0 when unset; the X variant keeps this as Object and returns null
                 * instead.
                 */
                private int learned_num;
                /**
                 * chapter_id is an int in both lesson classes, so 0 serves as the unset value on
                 * either branch.
                 */
                private int chapter_id;

                public Object getSummary() {
                    return summary;
                }

                public void setSummary(Object summary) {
                    this.summary = summary;
                }

                public int getChapter_id() {
                    return chapter_id;
                }

                public void setChapter_id(int chapter_id) {
                    this.chapter_id = chapter_id;
                }

                public Object getVideo_format() {
                    return video_format;
                }

                public void setVideo_format(Object video_format) {
                    this.video_format = video_format;
                }

                public int getLearned_num() {
                    return learned_num;
                }

                public void setLearned_num(int learned_num) {
                    // A negative value is stored as given; no lower bound is applied to this
                    // count.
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

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public Object getArticle_id() {
                    return article_id;
                }

                public void setArticle_id(Object article_id) {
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

                public Object getDownload_url() {
                    return download_url;
                }

                public void setDownload_url(Object download_url) {
                    this.download_url = download_url;
                }

                public int getIs_aicc() {
                    return is_aicc;
                }

                public void setIs_aicc(int is_aicc) {
                    this.is_aicc = is_aicc;
                }

                public Object getVideo_minutes() {
                    return video_minutes;
                }

                public void setVideo_minutes(Object video_minutes) {
                    // Passing 12.5 autoboxes to a Double, which getVideo_minutes returns typed as
                    // Object; an Integer or a String may equally have been stored, so check the
                    // type before unboxing.
                    this.video_minutes = video_minutes;
                }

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

                public int getCourse_id() {
                    return course_id;
                }

                public void setCourse_id(int course_id) {
                    this.course_id = course_id;
                }

                public Object getAudio_url() {
                    return audio_url;
                }

                public void setAudio_url(Object audio_url) {
                    this.audio_url = audio_url;
                }

                public Object getTags() {
                    return tags;
                }

                public void setTags(Object tags) {
                    this.tags = tags;
                }

                public Object getAudition_url() {
                    return audition_url;
                }

                public void setAudition_url(Object audition_url) {
                    this.audition_url = audition_url;
                }

                public Object getStatus() {
                    return status;
                }

                public void setStatus(Object status) {
                    this.status = status;
                }

                public String getAssemble_type() {
                    return assemble_type;
                }

                public void setAssemble_type(String assemble_type) {
                    // Takes a String, so a numeric assemble type must be turned into text first:
                    // String.valueOf(2) gives "2".
                    this.assemble_type = assemble_type;
                }

                public Object getLive_start_time() {
                    return live_start_time;
                }

                public void setLive_start_time(Object live_start_time) {
                    this.live_start_time = live_start_time;
                }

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

                public Object getContent() {
                    return content;
                }

                public void setContent(Object content) {
                    this.content = content;
                }

                public Object getSeq() {
                    return seq;
                }

                public void setSeq(Object seq) {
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

                public Object getLive_end_time() {
                    return live_end_time;
                }

                public void setLive_end_time(Object live_end_time) {
                    this.live_end_time = live_end_time;
                }

                public int getIs_free() {
                    return is_free;
                }

                public void setIs_free(int is_free) {
                    // Any int is accepted, so a value such as 2 or -1 is stored as readily as 0 or
                    // 1.
                    this.is_free = is_free;
                }

                public int getIs_scorm() {
                    return is_scorm;
                }

                public void setIs_scorm(int is_scorm) {
                    this.is_scorm = is_scorm;
                }
            }
        }
    }

    /**
     * One entry of lastLearnedCourses. Mirrors GoodCoursesBean but with typed X classes and a
     * concrete CourseLearningSettingBean; the X suffix keeps these distinct from the same-named
     * classes under DataBean.
     */
    public static class LastLearnedCoursesBean {

        /**
         * CourseBaseBeanX here, so code written against GoodCoursesBean.getCourseBase() will not
         * compile against this getter's return type without changes.
         */
        private CourseBaseBeanX courseBase;
        /**
         * CourseLessonBeanX here; because several of its counts are Object, reading them on this
         * branch takes instanceof tests and casts that GoodCoursesBean's int getters do not need.
         */
        private CourseLessonBeanX courseLesson;
        /**
         * Typed, unlike the Object field of the same name in GoodCoursesBean.
         */
        private CourseLearningSettingBean courseLearningSetting;


        /**
         * Null when never set; nothing here creates a default instance.
         */
        public CourseBaseBeanX getCourseBase() {
            return courseBase;
        }

        public void setCourseBase(CourseBaseBeanX courseBase) {
            // Accepts null, which clears the field; later getCourseBase calls then return null.
            this.courseBase = courseBase;
        }

        public CourseLessonBeanX getCourseLesson() {
            return courseLesson;
        }

        public void setCourseLesson(CourseLessonBeanX courseLesson) {
            // Stores the reference, so sharing one CourseLessonBeanX between entries shares its
            // edits too.
            this.courseLesson = courseLesson;
        }

        public CourseLearningSettingBean getCourseLearningSetting() {
            // Returns the typed bean, so fields such as getPeriod() are reached with no cast,
            // unlike the Object returned by GoodCoursesBean.
            return courseLearningSetting;
        }

        public void setCourseLearningSetting(CourseLearningSettingBean courseLearningSetting) {
            this.courseLearningSetting = courseLearningSetting;
        }

        /**
         * Settings per course. id and course_id are separate ints, and both read 0 when not set.
         */
        public static class CourseLearningSettingBean {

            /**
             * is_audition and the other is_ fields here are ints, not booleans, so Java will not
             * accept one as an if condition; compare it with a number, as in getIs_exam() != 0.
             */
            private int is_audition;
            /**
             * course_credit is Object while credit below is a double; they are stored
             * independently and neither is derived from the other here.
             */
            private Object course_credit;
            /**
             * is_display is an int here, a boolean in CourseBaseBeanX and an Object in
             * CourseBaseBean, so one name carries three types across this file.
             */
            private int is_display;
            private int is_forum;
            /**
             * exam_times is an int held apart from exam_id and is_exam; a non-zero count with
             * exam_id 0 is stored as given.
             */
            private int exam_times;
            /**
             * double, so fractional values are kept; a value of 1.5 stays 1.5 instead of
             * truncating to 1 as an int field would.
             */
            private double period;
            /**
             * type is a String here, as in CourseBaseBeanX, so within lastLearnedCourses the two
             * can be compared with equals without conversion.
             */
            private String type;
            /**
             * test_id and exam_id are separate int ids that share their stems with is_test and
             * is_exam; nothing here keeps an id consistent with its is_ value.
             */
            private int test_id;
            private int is_notice;
            private int is_survey;
            private int is_exam;
            private int is_comment;
            private int id;
            private int exam_id;
            /**
             * end_time and start_time are Object, so a window with only one end set can be stored,
             * and no order between them is checked.
             */
            private Object end_time;
            private int is_note;
            /**
             * This course_id and the entry's courseLesson.course_id are held separately; nothing
             * checks that they agree.
             */
            private int course_id;
            /**
             * seq is int here, so an absent seq and a seq of 0 read the same.
             */
            private int seq;
            private Object start_time;
            private int is_test;
            /**
             * credit is a double: 2.5 is held exactly, while a value like 0.1 is a binary
             * approximation, so compare credits with a small tolerance rather than ==.
             */
            private double credit;

            public int getIs_comment() {
                return is_comment;
            }

            public void setIs_comment(int is_comment) {
                this.is_comment = is_comment;
            }

            public Object getCourse_credit() {
                return course_credit;
            }

            public void setCourse_credit(Object course_credit) {
                this.course_credit = course_credit;
            }

            public int getIs_audition() {
                return is_audition;
            }

            public void setIs_audition(int is_audition) {
                this.is_audition = is_audition;
            }

            public int getIs_display() {
                return is_display;
            }

            public void setIs_display(int is_display) {
                this.is_display = is_display;
            }

            public int getIs_forum() {
                return is_forum;
            }

            public void setIs_forum(int is_forum) {
                this.is_forum = is_forum;
            }

            public int getExam_times() {
                return exam_times;
            }

            public void setExam_times(int exam_times) {
                this.exam_times = exam_times;
            }

            public double getPeriod() {
                return period;
            }

            public void setPeriod(double period) {
                // Takes a double, so an int argument such as 3 widens to 3.0 with no cast.
                this.period = period;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getTest_id() {
                return test_id;
            }

            public void setTest_id(int test_id) {
                this.test_id = test_id;
            }

            public int getIs_notice() {
                return is_notice;
            }

            public void setIs_notice(int is_notice) {
                this.is_notice = is_notice;
            }

            public int getIs_survey() {
                return is_survey;
            }

            public void setIs_survey(int is_survey) {
                this.is_survey = is_survey;
            }

            public int getIs_exam() {
                return is_exam;
            }

            public void setIs_exam(int is_exam) {
                this.is_exam = is_exam;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getExam_id() {
                return exam_id;
            }

            public void setExam_id(int exam_id) {
                this.exam_id = exam_id;
            }

            public Object getEnd_time() {
                return end_time;
            }

            public void setEnd_time(Object end_time) {
                this.end_time = end_time;
            }

            public int getIs_note() {
                return is_note;
            }

            public void setIs_note(int is_note) {
                this.is_note = is_note;
            }

            public int getCourse_id() {
                return course_id;
            }

            public void setCourse_id(int course_id) {
                this.course_id = course_id;
            }

            public int getSeq() {
                return seq;
            }

            public void setSeq(int seq) {
                // Any int is accepted, including negatives and duplicates of another entry's seq.
                this.seq = seq;
            }

            public Object getStart_time() {
                return start_time;
            }

            public void setStart_time(Object start_time) {
                this.start_time = start_time;
            }

            public int getIs_test() {
                return is_test;
            }

            public void setIs_test(int is_test) {
                this.is_test = is_test;
            }

            public double getCredit() {
                return credit;
            }

            public void setCredit(double credit) {
                this.credit = credit;
            }
        }

        /**
         * Lesson fields for a lastLearnedCourses entry; compare types with CourseLessonBean before
         * copying values across.
         */
        public static class CourseLessonBeanX {


            /**
             * summary, video_format and article_id are Object in both lesson classes, so they copy
             * across without conversion.
             */
            private Object summary;
            private int chapter_id;
            private Object video_format;
            /**
             * Object, so null, a number or text can all be stored here; the int counterpart in
             * CourseLessonBean cannot be null.
             */
            private Object learned_num;
            /**
             * viewed_num, quiz_num, live_member_num and material_num are Object here; copying one
             * into CourseLessonBean's int field needs a cast to Integer and unboxing, and unboxing
             * null throws NullPointerException.
             */
            private Object viewed_num;
            /**
             * download_num stays an int here, as in CourseLessonBean, unlike the other counts of
             * this class.
             */
            private int download_num;
            private int id;
            private Object article_id;
            private String title;
            private Object quiz_num;
            /**
             * Calling toString() on a stored video_url gives text for a String but throws
             * NullPointerException when nothing was set.
             */
            private Object video_url;
            private Object download_url;
            private int is_aicc;
            /**
             * double: a value such as 12.5 is kept as given, whereas CourseLessonBean holds its
             * video_minutes as an untyped Object.
             */
            private double video_minutes;
            private int created_userid;
            private Object live_member_num;
            /**
             * course_id is an int here, in CourseLessonBean and in CourseLearningSettingBean, so a
             * lesson and a setting can be matched with == without conversion.
             */
            private int course_id;
            private Object audio_url;
            private Object tags;
            private Object audition_url;
            private Object status;
            /**
             * assemble_type is Object here and in CourseBaseBeanX, so neither copy in this branch
             * is typed, while CourseLessonBean and CoursesInfo hold a String of that name.
             */
            private Object assemble_type;
            private Object live_start_time;
            private int number;
            private Object material_num;
            private Object content;
            /**
             * int here, while CourseLessonBean uses Object for seq.
             */
            private int seq;
            private int is_live;
            private String created_time;
            private Object live_end_time;
            /**
             * is_free is an int in both lesson classes, so a value of 1 copies across unchanged.
             */
            private int is_free;
            private int is_scorm;

            public Object getSummary() {
                return summary;
            }

            public void setSummary(Object summary) {
                this.summary = summary;
            }

            public int getChapter_id() {
                return chapter_id;
            }

            public void setChapter_id(int chapter_id) {
                this.chapter_id = chapter_id;
            }

            public Object getVideo_format() {
                return video_format;
            }

            public void setVideo_format(Object video_format) {
                this.video_format = video_format;
            }

            public Object getLearned_num() {
                return learned_num;
            }

            public void setLearned_num(Object learned_num) {
                this.learned_num = learned_num;
            }

            public Object getViewed_num() {
                return viewed_num;
            }

            public void setViewed_num(Object viewed_num) {
                this.viewed_num = viewed_num;
            }

            public int getDownload_num() {
                return download_num;
            }

            public void setDownload_num(int download_num) {
                this.download_num = download_num;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Object getArticle_id() {
                return article_id;
            }

            public void setArticle_id(Object article_id) {
                this.article_id = article_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public Object getQuiz_num() {
                return quiz_num;
            }

            public void setQuiz_num(Object quiz_num) {
                this.quiz_num = quiz_num;
            }

            public Object getVideo_url() {
                return video_url;
            }

            public void setVideo_url(Object video_url) {
                this.video_url = video_url;
            }

            public Object getDownload_url() {
                return download_url;
            }

            public void setDownload_url(Object download_url) {
                this.download_url = download_url;
            }

            public int getIs_aicc() {
                return is_aicc;
            }

            public void setIs_aicc(int is_aicc) {
                this.is_aicc = is_aicc;
            }

            public double getVideo_minutes() {
                return video_minutes;
            }

            public void setVideo_minutes(double video_minutes) {
                // An int such as 12 widens to 12.0; the primitive cannot hold null, so an unset
                // value reads 0.0.
                this.video_minutes = video_minutes;
            }

            public int getCreated_userid() {
                return created_userid;
            }

            public void setCreated_userid(int created_userid) {
                this.created_userid = created_userid;
            }

            public Object getLive_member_num() {
                return live_member_num;
            }

            public void setLive_member_num(Object live_member_num) {
                this.live_member_num = live_member_num;
            }

            public int getCourse_id() {
                return course_id;
            }

            public void setCourse_id(int course_id) {
                this.course_id = course_id;
            }

            public Object getAudio_url() {
                return audio_url;
            }

            public void setAudio_url(Object audio_url) {
                this.audio_url = audio_url;
            }

            public Object getTags() {
                return tags;
            }

            public void setTags(Object tags) {
                this.tags = tags;
            }

            public Object getAudition_url() {
                return audition_url;
            }

            public void setAudition_url(Object audition_url) {
                this.audition_url = audition_url;
            }

            public Object getStatus() {
                return status;
            }

            public void setStatus(Object status) {
                this.status = status;
            }

            public Object getAssemble_type() {
                return assemble_type;
            }

            public void setAssemble_type(Object assemble_type) {
                this.assemble_type = assemble_type;
            }

            public Object getLive_start_time() {
                return live_start_time;
            }

            public void setLive_start_time(Object live_start_time) {
                this.live_start_time = live_start_time;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public Object getMaterial_num() {
                return material_num;
            }

            public void setMaterial_num(Object material_num) {
                this.material_num = material_num;
            }

            public Object getContent() {
                return content;
            }

            public void setContent(Object content) {
                this.content = content;
            }

            public int getSeq() {
                return seq;
            }

            public void setSeq(int seq) {
                // Takes an int, so a seq held as Object in CourseBaseBeanX must be cast and
                // unboxed before it can be passed here.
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

            public Object getLive_end_time() {
                return live_end_time;
            }

            public void setLive_end_time(Object live_end_time) {
                this.live_end_time = live_end_time;
            }

            public int getIs_free() {
                return is_free;
            }

            public void setIs_free(int is_free) {
                this.is_free = is_free;
            }

            public int getIs_scorm() {
                return is_scorm;
            }

            public void setIs_scorm(int is_scorm) {
                this.is_scorm = is_scorm;
            }
        }

        /**
         * Course fields for a lastLearnedCourses entry. Differs from CourseBaseBean in types:
         * audiences, middle_img, record_time, reviewguide, bibliography, tags, last_play_time,
         * goals, create_time and label are Object here; type, teacher_ids and teacher_name are
         * String; is_display is boolean; is_recommend is int.
         */
        public static class CourseBaseBeanX {

            /**
             * audiences and middle_img are Object here, so text stored in them needs a cast or
             * toString() before any String method is called.
             */
            private Object audiences;
            private Object middle_img;
            /**
             * id is an int, as in CourseBaseBean, so the two branches can be matched on it with ==
             * even though many other fields differ in type.
             */
            private int id;
            private int minutes;
            private int category_id;
            /**
             * course_no is a String in both course classes, so it copies across directly.
             */
            private String course_no;
            private int ckgood_num;
            private Object assemble_type;
            private String small_img;
            private int level;
            /**
             * Because this is a String, a stored "1" is matched with "1".equals(getType()); it
             * never equals the Integer 1 that CourseBaseBean's Object type field might hold.
             */
            private String type;
            private String large_img;
            private Object record_time;
            private String intro;
            private int multi_category;
            /**
             * teacher_ids is one String; any list it may encode is not parsed here.
             */
            private String teacher_ids;
            private Object reviewguide;
            private Object bibliography;
            private String url;
            private int collection_num;
            private String name;
            private Object tags;
            /**
             * pinyin is Object in both course classes and copies across as is.
             */
            private Object pinyin;
            private int play_num;
            private Object last_play_time;
            /**
             * seq is Object here although CourseLessonBeanX and CourseLearningSettingBean keep seq
             * as an int, so one lastLearnedCourses entry holds seq under two types.
             */
            private Object seq;
            private int share_num;
            private Object media_url;
            /**
             * teacher_name is a String here, so this branch can pass it to String code without the
             * cast that CourseBaseBean's Object field needs.
             */
            private String teacher_name;
            private Object goals;
            private Object create_time;
            private Object label;
            private Object key_words;
            /**
             * Primitive boolean, so false covers both "not set" and an explicit false; the
             * accessor is isIs_display, making the bean property name is_display.
             */
            private boolean is_display;
            /**
             * create_userid is Object in both course classes, so it copies across without
             * conversion.
             */
            private Object create_userid;
            /**
             * has_zsyd is a primitive boolean in both course classes, the only boolean field typed
             * the same way in each.
             */
            private boolean has_zsyd;
            /**
             * int here, so 0 is both the default and a stored 0.
             */
            private int is_recommend;

            public Object getMiddle_img() {
                return middle_img;
            }

            public void setMiddle_img(Object middle_img) {
                this.middle_img = middle_img;
            }

            public String getTeacher_ids() {
                return teacher_ids;
            }

            public void setTeacher_ids(String teacher_ids) {
                this.teacher_ids = teacher_ids;
            }

            public Object getReviewguide() {
                return reviewguide;
            }

            public void setReviewguide(Object reviewguide) {
                this.reviewguide = reviewguide;
            }

            public Object getAudiences() {
                return audiences;
            }

            public void setAudiences(Object audiences) {
                this.audiences = audiences;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public Object getBibliography() {
                return bibliography;
            }

            public void setBibliography(Object bibliography) {
                this.bibliography = bibliography;
            }

            public int getCollection_num() {
                return collection_num;
            }

            public void setCollection_num(int collection_num) {
                this.collection_num = collection_num;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public String getTeacher_name() {
                return teacher_name;
            }

            public void setTeacher_name(String teacher_name) {
                this.teacher_name = teacher_name;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Object getLast_play_time() {
                return last_play_time;
            }

            public void setLast_play_time(Object last_play_time) {
                this.last_play_time = last_play_time;
            }

            public String getSmall_img() {
                return small_img;
            }

            public void setSmall_img(String small_img) {
                this.small_img = small_img;
            }

            public Object getPinyin() {
                return pinyin;
            }

            public void setPinyin(Object pinyin) {
                this.pinyin = pinyin;
            }

            public int getShare_num() {
                return share_num;
            }

            public void setShare_num(int share_num) {
                this.share_num = share_num;
            }

            public Object getTags() {
                return tags;
            }

            public void setTags(Object tags) {
                this.tags = tags;
            }

            public String getLarge_img() {
                return large_img;
            }

            public void setLarge_img(String large_img) {
                this.large_img = large_img;
            }

            public int getMinutes() {
                return minutes;
            }

            public void setMinutes(int minutes) {
                this.minutes = minutes;
            }

            public String getCourse_no() {
                return course_no;
            }

            public void setCourse_no(String course_no) {
                this.course_no = course_no;
            }

            public Object getRecord_time() {
                return record_time;
            }

            public void setRecord_time(Object record_time) {
                this.record_time = record_time;
            }

            public Object getMedia_url() {
                return media_url;
            }

            public void setMedia_url(Object media_url) {
                this.media_url = media_url;
            }

            public int getPlay_num() {
                return play_num;
            }

            public void setPlay_num(int play_num) {
                this.play_num = play_num;
            }

            public Object getAssemble_type() {
                return assemble_type;
            }

            public void setAssemble_type(Object assemble_type) {
                this.assemble_type = assemble_type;
            }

            public int getCategory_id() {
                return category_id;
            }

            public void setCategory_id(int category_id) {
                this.category_id = category_id;
            }

            public boolean isIs_display() {
                return is_display;
            }

            public void setIs_display(boolean is_display) {
                // A Boolean from CourseBaseBean's Object is_display must be cast and unboxed to
                // reach here; unboxing a null Boolean throws NullPointerException.
                this.is_display = is_display;
            }

            public int getCkgood_num() {
                return ckgood_num;
            }

            public void setCkgood_num(int ckgood_num) {
                this.ckgood_num = ckgood_num;
            }

            public Object getLabel() {
                return label;
            }

            public void setLabel(Object label) {
                this.label = label;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public boolean isHas_zsyd() {
                return has_zsyd;
            }

            public void setHas_zsyd(boolean has_zsyd) {
                this.has_zsyd = has_zsyd;
            }

            public Object getCreate_userid() {
                return create_userid;
            }

            public void setCreate_userid(Object create_userid) {
                this.create_userid = create_userid;
            }

            public int getMulti_category() {
                return multi_category;
            }

            public void setMulti_category(int multi_category) {
                this.multi_category = multi_category;
            }

            public Object getGoals() {
                return goals;
            }

            public void setGoals(Object goals) {
                this.goals = goals;
            }

            public Object getKey_words() {
                return key_words;
            }

            public void setKey_words(Object key_words) {
                this.key_words = key_words;
            }

            public Object getSeq() {
                return seq;
            }

            public void setSeq(Object seq) {
                this.seq = seq;
            }

            public Object getCreate_time() {
                return create_time;
            }

            public void setCreate_time(Object create_time) {
                this.create_time = create_time;
            }

            public int getIs_recommend() {
                return is_recommend;
            }

            public void setIs_recommend(int is_recommend) {
                // Takes an int, so a fractional or text value from CourseBaseBean's Object
                // is_recommend has to be converted before this call.
                this.is_recommend = is_recommend;
            }
        }
    }
}
