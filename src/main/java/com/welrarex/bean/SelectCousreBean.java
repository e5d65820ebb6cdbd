package com.welrarex.bean;

/**
 * Reply to selecting a course: error_code 0 and data.courseStudentId (the new enrolment's id,
 * needed to drop it again) on success, msg otherwise.
 */
public class SelectCousreBean {
    private int error_code;
    private String msg;
    private Data data;

    public int getError_code() {
        return error_code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String courseStudentId;

        public String getCourseStudentId() {
            return courseStudentId;
        }
    }
}
