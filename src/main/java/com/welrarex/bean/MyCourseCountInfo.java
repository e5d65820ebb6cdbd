package com.welrarex.bean;

/**
 * Course counts reply. No code reads its fields.
 */
public class MyCourseCountInfo {
}
