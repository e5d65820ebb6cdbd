/* Stand-in for xUtils 2's HttpRequest (see HttpUtils): only the method names. */
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod {
        GET, POST
    }
}
