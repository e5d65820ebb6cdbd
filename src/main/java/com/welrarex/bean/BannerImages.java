package com.welrarex.bean;

/**
 * Banner images reply. No code reads its fields.
 */
public class BannerImages {
}
