/*
 * Stand-in for OkGo (com.lzy.okgo), which no registry serves: only the members the app calls.
 * It sends through the xUtils stand-in's HttpUtils, so replies also arrive later on the main
 * thread.
 */
package com.lzy.okgo;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lzy.okgo.request.Request;

public class OkGo {
    public static <T> Request<T> get(String url) {
        return new Request<T>(HttpMethod.GET, url);
    }

    public static <T> Request<T> post(String url) {
        return new Request<T>(HttpMethod.POST, url);
    }
}
