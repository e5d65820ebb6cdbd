/*
 * Stand-in for ShareSDK's Platform (cn.sharesdk.framework): a share target; the app only names the type.
 */
package cn.sharesdk.framework;

public class Platform {
}
