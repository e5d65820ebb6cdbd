/*
 * Holds a login reply: two status texts, a userType text and two nested records, each reached
 * through its own getter. Accessors store and return references only, so a missing student or
 * sysUser comes back as null and must be checked before chaining, as in getStudent().getName().
 */
package com.welrarex.bean;

/**
 * Login reply. error_code is numeric text; "0" with msg "success" means logged in.
 */
public class LoginInf {
    /**
     * A String here, unlike the int error_code of DataBean and OffBean, so test it with
     * "0".equals(getError_code()), which returns false rather than throwing when the field is
     * null.
     */
    private String error_code;
    private String msg;
    /**
     * userType is set independently of student and sysUser; nothing in this class ties it to which
     * of the two is filled.
     */
    private String userType;
    private Student student;
    private SysUser sysUser;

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

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public Student getStudent() {
        return student;
    }

    public void setStudent(Student student) {
        this.student = student;
    }

    public SysUser getSysUser() {
        return sysUser;
    }

    public void setSysUser(SysUser sysUser) {
        this.sysUser = sysUser;
    }

    /**
     * The logged-in student.
     */
    public static class Student {
        private int id;
        private String username;
        private String name;
        private String post;
        private String organization;
        /**
         * Has the same name as the little_img field of ClassBookInfo.Student, but the two Student
         * classes are unrelated types.
         */
        private String little_img;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPost() {
            return post;
        }

        public void setPost(String post) {
            this.post = post;
        }

        public String getOrganization() {
            return organization;
        }

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public String getLittle_img() {
            return little_img;
        }

        public void setLittle_img(String little_img) {
            this.little_img = little_img;
        }
    }

    /**
     * The system user of the login.
     */
    public static class SysUser {
        /**
         * The only field of SysUser; because it is an int, an unset id reads 0.
         */
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
