package com.welrarex.bean;

/**
 * Message center reply (not android.os.Message). No code reads its fields.
 */
public class Message {
}
