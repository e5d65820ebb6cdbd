/*
 * Stand-in for OkGo's request builders (see OkGo): parameters go into the query of a GET and
 * into the form body of a POST; null values are dropped.
 */
package com.lzy.okgo.request;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class Request<T> {
    private final HttpMethod method;
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    public Request(HttpMethod method, String url) {
        this.method = method;
        this.url = url;
    }

    public Request<T> params(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
        return this;
    }

    public Request<T> params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public void execute(final StringCallback callback) {
        RequestParams body = new RequestParams();
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> p : params.entrySet()) {
                body.addBodyParameter(p.getKey(), p.getValue());
                query.append(query.length() == 0 ? (url.contains("?") ? "&" : "?") : "&")
                        .append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(p.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        RequestCallBack<String> relay = new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                callback.onSuccess(new Response<String>(responseInfo.result));
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                callback.onError(new Response<String>(null));
            }
        };
        if (method == HttpMethod.GET) {
            new HttpUtils().send(method, url + query, relay);
        } else {
            new HttpUtils().send(method, url, body, relay);
        }
    }
}
