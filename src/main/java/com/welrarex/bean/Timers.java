package com.welrarex.bean;

/**
 * Watch timer reply (a JSON object). No code reads its fields.
 */
public class Timers {
}
