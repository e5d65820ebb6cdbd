package com.welrarex.bean;

/**
 * Arena ranking reply. No code reads its fields.
 */
public class LeiTaiRanking {
}
