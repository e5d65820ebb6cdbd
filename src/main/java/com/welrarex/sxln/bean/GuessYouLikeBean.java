/*
 * Read-only holder for a page of recommended courses, data.guessLikeCourses. Each entry bundles
 * the shared CourseLesson, CourseBase and CourseLearningSetting types from com.welrarex.bean, not
 * nested copies like PushBean's.
 */
package com.welrarex.sxln.bean;

import com.welrarex.bean.CourseBase;
import com.welrarex.bean.CourseLearningSetting;
import com.welrarex.bean.CourseLesson;

import java.util.List;

/**
 * One page of "guess you like" courses (/api/sxln/guessYouLikeList).
 */
public class GuessYouLikeBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<GuessLikeCoursesEntity> guessLikeCourses;

        public List<GuessLikeCoursesEntity> getGuessLikeCourses() {
            return guessLikeCourses;
        }

        /**
         * Each of the three parts is a separate object field and is null when the reply omits it.
         */
        public static class GuessLikeCoursesEntity {
            private CourseLesson courseLesson;
            private CourseBase courseBase;
            private CourseLearningSetting courseLearningSetting;

            public CourseLesson getCourseLesson() {
                return courseLesson;
            }

            public CourseBase getCourseBase() {
                return courseBase;
            }

            public CourseLearningSetting getCourseLearningSetting() {
                return courseLearningSetting;
            }
        }
    }
}
