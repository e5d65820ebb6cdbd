package com.welrarex.sxln.bean;

/**
 * Liked courses; the home page only types a list with its LikeCourseBasesEntity (course id and name).
 */
public class LikeBean {

    public static class DataEntity {

        public static class LikeCourseBasesEntity {
            private int id;
            private String name;
        }
    }
}
