package com.welrarex.bean;

/**
 * Exam instructions reply. No code reads its fields.
 */
public class ExamInstructionBean {
}
