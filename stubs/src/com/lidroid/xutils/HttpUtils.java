/*
 * Stand-in for xUtils 2's HttpUtils (com.lidroid.xutils), which no registry serves: only the
 * members the app calls. Real HTTP over HttpURLConnection on a background thread; every callback
 * is posted to the main looper, never run inside send(), since callers set their listeners after
 * sending.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final int connTimeout;

    public HttpUtils() {
        this(15000);
    }

    public HttpUtils(int connTimeout) {
        this.connTimeout = connTimeout;
    }

    /** Nothing is cached, so there is nothing to expire. */
    public HttpUtils configCurrentHttpCacheExpiry(long expiry) {
        return this;
    }

    public HttpHandler<String> send(HttpMethod method, String url, RequestCallBack<String> callBack) {
        return send(method, url, null, callBack);
    }

    public HttpHandler<String> send(HttpMethod method, String url, RequestParams params, RequestCallBack<String> callBack) {
        return start(method, url, params, null, false, callBack);
    }

    /**
     * Downloads url into the file target; with autoResume an existing part of target is kept and the
     * rest asked for (HTTP Range) when the server serves parts. autoRename is not supported.
     */
    public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename, RequestCallBack<File> callBack) {
        return start(HttpMethod.GET, url, null, new File(target), autoResume, callBack);
    }

    @SuppressWarnings("unchecked")
    private <T> HttpHandler<T> start(final HttpMethod method, final String url, final RequestParams params,
                                     final File target, final boolean resume, final RequestCallBack<T> callBack) {
        final HttpHandler<T> handler = new HttpHandler<T>();
        post(handler, new Runnable() {
            public void run() {
                callBack.onStart();
            }
        });
        handler.future = POOL.submit(new Runnable() {
            public void run() {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(encode(url)).openConnection();
                    c.setConnectTimeout(connTimeout);
                    c.setReadTimeout(30000);
                    c.setRequestMethod(method.name());
                    long have = resume && target.exists() ? target.length() : 0;
                    if (have > 0) {
                        c.setRequestProperty("Range", "bytes=" + have + "-");
                    }
                    if (method == HttpMethod.POST) {
                        c.setDoOutput(true);
                        RequestParams body = params != null ? params : new RequestParams();
                        c.setRequestProperty("Content-Type", body.contentType());
                        OutputStream out = c.getOutputStream();
                        body.writeTo(out);
                        out.close();
                    }
                    int code = c.getResponseCode();
                    if (code / 100 != 2) {
                        throw new HttpException(code, code + " " + c.getResponseMessage());
                    }
                    boolean append = code == HttpURLConnection.HTTP_PARTIAL;
                    long done = append ? have : 0;
                    final long total = c.getContentLengthLong() < 0 ? -1 : done + c.getContentLengthLong();
                    InputStream in = c.getInputStream();
                    OutputStream sink = target != null ? new FileOutputStream(target, append) : new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0 && !handler.isCancelled(); ) {
                        sink.write(buf, 0, n);
                        final long current = done += n;
                        if (target != null) {
                            post(handler, new Runnable() {
                                public void run() {
                                    callBack.onLoading(total, current, false);
                                }
                            });
                        }
                    }
                    in.close();
                    sink.close();
                    final ResponseInfo<T> info = new ResponseInfo<T>((T) (target != null ? target
                            : new String(((ByteArrayOutputStream) sink).toByteArray(), StandardCharsets.UTF_8)));
                    info.statusCode = code;
                    post(handler, new Runnable() {
                        public void run() {
                            callBack.onSuccess(info);
                        }
                    });
                } catch (Exception e) {
                    final HttpException error = e instanceof HttpException ? (HttpException) e : new HttpException(e);
                    post(handler, new Runnable() {
                        public void run() {
                            callBack.onFailure(error, error.getMessage());
                        }
                    });
                }
            }
        });
        return handler;
    }

    private static void post(final HttpHandler<?> handler, final Runnable callback) {
        MAIN.post(new Runnable() {
            public void run() {
                if (!handler.isCancelled()) {
                    callback.run();
                }
            }
        });
    }

    /** Percent-encodes spaces and non-ASCII characters; everything else is sent as given. */
    static String encode(String url) {
        StringBuilder sb = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            if (b < 0 || b == ' ') {
                sb.append(String.format("%%%02X", b & 0xff));
            } else {
                sb.append((char) b);
            }
        }
        return sb.toString();
    }
}
