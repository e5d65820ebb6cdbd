package com.welrarex.bean;

/**
 * Arena submission reply. No code reads its fields.
 */
public class SubmitGoneLeiResult {
}
