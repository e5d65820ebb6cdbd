/*
 * Bundles one course entry: a list of lesson types, a download string, a required flag, a count,
 * and four nested parts for learning settings, the lesson, the student record and the course base.
 * Two of those parts, the learning settings and the student record, are declared here as inner
 * classes. Their fields are all public yet also carry getters and setters, so reads and writes
 * through either path reach the same storage. Nothing in the class computes or checks values; it
 * only carries them.
 */
package com.welrarex.bean;

import java.util.List;

public class MyCourseInfo {

    /**
     * The lesson type list is held as a plain reference with no copy, and an unset list is null
     * rather than empty.
     */
    private List<String> lessontype;

    /**
     * The download value is a plain string; the class gives it no format or fixed set of allowed
     * values.
     */
    private String download;

    public List<String> getLessontype() {
        return lessontype;
    }

    public void setLessontype(List<String> lessontype) {
        this.lessontype = lessontype;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }


    /**
     * Boxed Boolean, so it has three states: true, false, and null when never set. Assigning
     * getRequiredCourse() to a primitive boolean while it is null throws NullPointerException.
     */
    public Boolean requiredCourse;

    public Boolean getRequiredCourse() {
        return requiredCourse;
    }

    public void setRequiredCourse(Boolean requiredCourse) {
        this.requiredCourse = requiredCourse;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    /**
     * Primitive int, so an unset count reads as 0 and cannot be told apart from a real zero. The
     * field is public, so code can write it without going through setTimes.
     */
    public int times;

    /**
     * The four nested parts are public and start as null. Each getter returns whatever was last
     * assigned; nothing is created on first access.
     */
    public CourseLearningSettingBean courseLearningSetting;

    public CourseLesson courseLesson;

    public CourseStudentBean courseStudent;

    public CourseBase courseBase;

    public CourseLearningSettingBean getCourseLearningSetting() {
        return courseLearningSetting;
    }

    public void setCourseLearningSetting(CourseLearningSettingBean courseLearningSetting) {
        this.courseLearningSetting = courseLearningSetting;
    }

    public CourseLesson getCourseLesson() {
        return courseLesson;
    }

    public void setCourseLesson(CourseLesson courseLesson) {
        this.courseLesson = courseLesson;
    }

    public CourseStudentBean getCourseStudent() {
        return courseStudent;
    }

    public void setCourseStudent(CourseStudentBean courseStudent) {
        this.courseStudent = courseStudent;
    }

    public CourseBase getCourseBase() {
        return courseBase;
    }

    public void setCourseBase(CourseBase courseBase) {
        this.courseBase = courseBase;
    }

    /**
     * Non-static inner class, so each instance is bound to an enclosing MyCourseInfo. Code outside
     * must create it as outer.new CourseLearningSettingBean(), and anything that builds objects by
     * reflection needs that outer instance as well.
     */
    public class CourseLearningSettingBean {
        /**
         * course_credit is an int here but a String in CoursesLearnSettings, so moving the value
         * between the two classes needs parsing or formatting.
         */
        public int course_credit;
        public int course_id;
        /**
         * credit and period are float here, while CoursesLearnSettings holds them as Double.
         * Copying from that class into this one unboxes the value, which throws
         * NullPointerException if the Double is null.
         */
        public float credit;
        public int exam_id;
        public int exam_times;
        public int id;
        /**
         * The is_ fields are ints rather than booleans, and any int value is accepted.
         */
        public int is_audition;
        public int is_comment;
        public int is_display;
        public int is_exam;
        public int is_forum;
        public int is_note;
        public int is_notice;
        public int is_survey;
        public int is_test;
        public float period;
        public int seq;
        public int test_id;
        /**
         * type is a free-form string; nothing here limits its values.
         */
        public String type;

        public int getCourse_credit() {
            return course_credit;
        }

        public void setCourse_credit(int course_credit) {
            this.course_credit = course_credit;
        }

        public int getCourse_id() {
            return course_id;
        }

        public void setCourse_id(int course_id) {
            this.course_id = course_id;
        }

        public float getCredit() {
            return credit;
        }

        public void setCredit(float credit) {
            this.credit = credit;
        }

        public int getExam_id() {
            return exam_id;
        }

        public void setExam_id(int exam_id) {
            this.exam_id = exam_id;
        }

        public int getExam_times() {
            return exam_times;
        }

        public void setExam_times(int exam_times) {
            this.exam_times = exam_times;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIs_audition() {
            return is_audition;
        }

        public void setIs_audition(int is_audition) {
            this.is_audition = is_audition;
        }

        public int getIs_comment() {
            return is_comment;
        }

        public void setIs_comment(int is_comment) {
            this.is_comment = is_comment;
        }

        public int getIs_display() {
            return is_display;
        }

        public void setIs_display(int is_display) {
            this.is_display = is_display;
        }

        public int getIs_exam() {
            return is_exam;
        }

        public void setIs_exam(int is_exam) {
            this.is_exam = is_exam;
        }

        public int getIs_forum() {
            return is_forum;
        }

        public void setIs_forum(int is_forum) {
            this.is_forum = is_forum;
        }

        public int getIs_note() {
            return is_note;
        }

        public void setIs_note(int is_note) {
            this.is_note = is_note;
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

        public int getIs_test() {
            return is_test;
        }

        public void setIs_test(int is_test) {
            this.is_test = is_test;
        }

        public float getPeriod() {
            return period;
        }

        public void setPeriod(float period) {
            this.period = period;
        }

        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public int getTest_id() {
            return test_id;
        }

        public void setTest_id(int test_id) {
            this.test_id = test_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Also a non-static inner class, so the same enclosing-instance rule applies. CoursesGroupInfo
     * uses this type as MyCourseInfo.CourseStudentBean and carries that requirement with it.
     */
    public class CourseStudentBean {
        public int course_id;
        public String course_type;
        /**
         * create_time is kept as an unparsed string, so any ordering or date arithmetic must parse
         * it first.
         */
        public String create_time;
        public int id;
        public int is_passed;
        public int is_visible;
        /**
         * Unlike the other counters, learned_hour is a long, so totals past int range do not
         * overflow. This class does not fix its unit.
         */
        public long learned_hour;
        public int learned_status;
        public int locked;
        public int note_num;
        /**
         * score is a float, so fractional values such as 87.5 keep their fraction, within float
         * precision.
         */
        public float score;
        public int student_id;
        /**
         * target_id and target_type read as a pair, but nothing here requires both to be set
         * together.
         */
        public int target_id;
        public String target_type;

        public int getCourse_id() {
            return course_id;
        }

        public void setCourse_id(int course_id) {
            this.course_id = course_id;
        }

        public String getCourse_type() {
            return course_type;
        }

        public void setCourse_type(String course_type) {
            this.course_type = course_type;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIs_passed() {
            return is_passed;
        }

        public void setIs_passed(int is_passed) {
            this.is_passed = is_passed;
        }

        public int getIs_visible() {
            return is_visible;
        }

        public void setIs_visible(int is_visible) {
            this.is_visible = is_visible;
        }

        public long getLearned_hour() {
            return learned_hour;
        }

        public void setLearned_hour(long learned_hour) {
            this.learned_hour = learned_hour;
        }

        public int getLearned_status() {
            return learned_status;
        }

        public void setLearned_status(int learned_status) {
            this.learned_status = learned_status;
        }

        public int getLocked() {
            return locked;
        }

        public void setLocked(int locked) {
            this.locked = locked;
        }

        public int getNote_num() {
            return note_num;
        }

        public void setNote_num(int note_num) {
            this.note_num = note_num;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public int getStudent_id() {
            return student_id;
        }

        public void setStudent_id(int student_id) {
            this.student_id = student_id;
        }

        public int getTarget_id() {
            return target_id;
        }

        public void setTarget_id(int target_id) {
            this.target_id = target_id;
        }

        public String getTarget_type() {
            return target_type;
        }

        public void setTarget_type(String target_type) {
            this.target_type = target_type;
        }
    }
}
