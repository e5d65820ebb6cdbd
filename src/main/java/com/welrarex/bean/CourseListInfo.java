package com.welrarex.bean;

/**
 * Course list reply. No code reads its fields.
 */
public class CourseListInfo {
}
