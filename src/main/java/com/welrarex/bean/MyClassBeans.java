package com.welrarex.bean;

/**
 * One of the student's classes. error_code "1" means the student has no class; msg then says so.
 */
public class MyClassBeans {
    private String error_code;
    private String msg;
    private Clazz clazz;

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Clazz getClazz() {
        return clazz;
    }

    public void setClazz(Clazz clazz) {
        this.clazz = clazz;
    }

    /**
     * The class; its children in the list are require_test and require_exam.
     */
    public static class Clazz {
        private String require_test;
        private String require_exam;
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRequire_test() {
            return require_test;
        }

        public void setRequire_test(String require_test) {
            this.require_test = require_test;
        }

        public String getRequire_exam() {
            return require_exam;
        }

        public void setRequire_exam(String require_exam) {
            this.require_exam = require_exam;
        }
    }
}
