package com.welrarex.bean;

/**
 * A class exam. No code reads its fields.
 */
public class ClazzExam {
}
