package com.welrarex.bean.home;

import com.welrarex.bean.courses.CoursesGroupInfo;

import java.util.List;

/**
 * The home page courses of /api/sxln/homeCourses: error_code ("0" = ok) and msg, data.goodCourses
 * (the 点赞项目 grid) and, beside data, lastLearnedCourses (the boutique grid).
 */
public class HomeData {
    private String error_code;
    private String msg;
    private LikeCoursesInfo data;
    private List<CoursesGroupInfo> lastLearnedCourses;

    public String getError_code() {
        return error_code;
    }

    public String getMsg() {
        return msg;
    }

    public LikeCoursesInfo getData() {
        return data;
    }

    public List<CoursesGroupInfo> getLastLearnedCourses() {
        return lastLearnedCourses;
    }
}
