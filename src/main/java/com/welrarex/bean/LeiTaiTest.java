package com.welrarex.bean;

/**
 * Arena test reply. No code reads its fields.
 */
public class LeiTaiTest {
}
