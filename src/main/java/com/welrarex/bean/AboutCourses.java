package com.welrarex.bean;

/**
 * An entry of "aboutCourses" in the course detail. No code reads its fields.
 */
public class AboutCourses {
}
