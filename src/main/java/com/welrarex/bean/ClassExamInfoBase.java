package com.welrarex.bean;

/**
 * Exam or exercise paper reply. Only logged through toString().
 */
public class ClassExamInfoBase {
}
