/* Stand-in for xUtils 2's ResponseInfo (see HttpUtils): the body of a successful request. */
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    public final T result;
    /** The HTTP status of the reply (always 2xx here: other replies go to onFailure). */
    public int statusCode;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
