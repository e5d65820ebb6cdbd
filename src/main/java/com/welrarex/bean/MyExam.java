package com.welrarex.bean;

/**
 * An exam of the student; used only as a type argument. No code reads its fields.
 */
public class MyExam {
}
