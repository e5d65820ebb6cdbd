package com.welrarex.bean;

/**
 * Paper submission reply. No code reads its fields.
 */
public class PaperSubmitResult {
}
