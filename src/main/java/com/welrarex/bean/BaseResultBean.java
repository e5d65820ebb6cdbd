package com.welrarex.bean;

/**
 * Generic result of a question or collection operation. No code reads its fields.
 */
public class BaseResultBean {
}
