package com.welrarex.bean;

/**
 * Message detail reply. No code reads its fields.
 */
public class MessageDetail {
}
