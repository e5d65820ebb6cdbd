package com.welrarex.bean;

import java.util.List;

/**
 * Reply of /api/sxln/aboutArticle and /api/sxln/getRealVideoUrl: error_code ("0" = ok), msg, and
 * data with the related articles and the course's real video url.
 */
public class AboutArtleListParseBean {
    private String error_code;
    private String msg;
    private Data data;

    public String getError_code() {
        return error_code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Object> aboutArticles;
        private CourseBase courseBase;

        public List<Object> getAboutArticles() {
            return aboutArticles;
        }

        public CourseBase getCourseBase() {
            return courseBase;
        }
    }
}
