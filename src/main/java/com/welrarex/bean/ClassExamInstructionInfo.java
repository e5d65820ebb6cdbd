package com.welrarex.bean;

/**
 * Class exam instructions reply. No code reads its fields.
 */
public class ClassExamInstructionInfo {
}
