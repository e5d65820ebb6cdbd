package com.welrarex.sxln.bean;

/**
 * Reply of the splash banner request (welcome pages); nothing in it is read.
 */
public class SplashBannerBean {
}
