package com.welrarex.bean;

/**
 * A course found by search (the search screen types its unused course list with it): id and name.
 */
public class CourseBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
