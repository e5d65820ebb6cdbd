package com.welrarex.bean;

/**
 * Arena detail reply. No code reads its fields.
 */
public class LeiTaiDetail {
}
