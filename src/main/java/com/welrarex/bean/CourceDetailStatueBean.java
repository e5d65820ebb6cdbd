package com.welrarex.bean;

/**
 * A student's state on a course. No code reads its fields.
 */
public class CourceDetailStatueBean {
}
