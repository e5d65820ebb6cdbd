/*
 * Read-only holder for one special, where data.pushVO pairs the push header (intro and picture)
 * with its courses. Each course splits into a lesson part (view count, assemble_type, course id),
 * a base part (name, minutes, small picture, url) and a learning setting (period). These are
 * nested copies of course data, kept apart from the shared types in com.welrarex.bean.
 */
package com.welrarex.sxln.bean;

import java.util.List;

/**
 * One special (push) of /api/sxln/pushDetail and /api/sxln/pushList: error_code ("0" = ok), msg and
 * data.pushVO, the push (intro, img) with its courses (a mutable list: load-more appends to it).
 */
public class PushBean {
    private String error_code;
    private String msg;
    /**
     * Stays null when the reply carries no data object.
     */
    private DataEntity data;

    public String getError_code() {
        return error_code;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private PushVOEntity pushVO;

        public PushVOEntity getPushVO() {
            return pushVO;
        }

        public static class PushVOEntity {
            private PushEntity push;
            private List<CoursesEntity> courses;

            public PushEntity getPush() {
                return push;
            }

            public List<CoursesEntity> getCourses() {
                return courses;
            }

            public static class PushEntity {
                private String intro;
                private String img;

                public String getIntro() {
                    return intro;
                }

                public String getImg() {
                    return img;
                }
            }

            public static class CoursesEntity {
                /**
                 * The only course id is courseLesson.course_id, since courseBase has none.
                 */
                private CourseLessonEntity courseLesson;
                private CourseBaseEntity courseBase;
                private CourseLearningSettingEntity courseLearningSetting;

                public CourseLessonEntity getCourseLesson() {
                    return courseLesson;
                }

                public CourseBaseEntity getCourseBase() {
                    return courseBase;
                }

                public CourseLearningSettingEntity getCourseLearningSetting() {
                    return courseLearningSetting;
                }

                public static class CourseLessonEntity {
                    /**
                     * Ints default to 0 when absent, so a missing count reads as 0 views.
                     */
                    private int viewed_num;
                    /**
                     * Text, like CourseBaseEntity's assemble_type in CommentListBean.
                     */
                    private String assemble_type;
                    private int course_id;

                    public int getViewed_num() {
                        return viewed_num;
                    }

                    public String getAssemble_type() {
                        return assemble_type;
                    }

                    public int getCourse_id() {
                        return course_id;
                    }
                }

                public static class CourseBaseEntity {
                    private String name;
                    /**
                     * A whole number of minutes, so fractional lengths cannot be held.
                     */
                    private int minutes;
                    private String small_img;
                    private String url;

                    public String getName() {
                        return name;
                    }

                    public int getMinutes() {
                        return minutes;
                    }

                    public String getSmall_img() {
                        return small_img;
                    }

                    public String getUrl() {
                        return url;
                    }
                }

                public static class CourseLearningSettingEntity {
                    /**
                     * A boxed Double, so it is null rather than 0 when absent, and unboxing a null
                     * period into a double throws NullPointerException.
                     */
                    private Double period;

                    public Double getPeriod() {
                        return period;
                    }
                }
            }
        }
    }
}
