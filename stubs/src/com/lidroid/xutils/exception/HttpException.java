/* Stand-in for xUtils 2's HttpException (see HttpUtils): a non-2xx reply or an I/O error. */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    private final int exceptionCode;

    /** code is the HTTP status. */
    public HttpException(int code, String msg) {
        super(msg);
        exceptionCode = code;
    }

    public HttpException(Throwable cause) {
        super(cause.toString(), cause);
        exceptionCode = 0;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
