package com.welrarex.bean;

/**
 * Class comments reply. No code reads its fields.
 */
public class ClassCommentDetails {
}
