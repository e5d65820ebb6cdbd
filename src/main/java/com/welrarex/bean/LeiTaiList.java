package com.welrarex.bean;

/**
 * One arena in the arena list. No code reads its fields.
 */
public class LeiTaiList {
}
