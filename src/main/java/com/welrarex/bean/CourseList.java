package com.welrarex.bean;

/**
 * A course row of HomeLesson's former list: courseBase and a courseLesson whose course_id is a
 * String.
 */
public class CourseList {
    private CourseBase courseBase;
    private Lesson courseLesson;

    public CourseBase getCourseBase() {
        return courseBase;
    }

    public Lesson getCourseLesson() {
        return courseLesson;
    }

    public static class Lesson {
        private String assemble_type;
        private String course_id;

        public String getAssemble_type() {
            return assemble_type;
        }

        public String getCourse_id() {
            return course_id;
        }
    }
}
