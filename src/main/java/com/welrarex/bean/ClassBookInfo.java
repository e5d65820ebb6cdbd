/*
 * Holds one address-book row as a company text plus a nested Student record; every accessor reads
 * or writes a single field with no checks or copies, so anything never set comes back as null.
 */
package com.welrarex.bean;

/**
 * One entry of a class address book.
 */
public class ClassBookInfo {
    private String company;
    /**
     * Typed as the nested ClassBookInfo.Student, which is a separate class from LoginInf.Student
     * despite the shared simple name, so one cannot be assigned to the other.
     */
    private Student student;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public Student getStudent() {
        return student;
    }

    public void setStudent(Student student) {
        this.student = student;
    }

    /**
     * The class member.
     */
    public static class Student {
        private String name;
        private String mobile;
        private String email;
        private String little_img;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getLittle_img() {
            return little_img;
        }

        public void setLittle_img(String little_img) {
            this.little_img = little_img;
        }
    }
}
