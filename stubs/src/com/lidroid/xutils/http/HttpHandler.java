/* Stand-in for xUtils 2's HttpHandler (see HttpUtils): a request that can be cancelled. */
package com.lidroid.xutils.http;

import java.util.concurrent.Future;

public class HttpHandler<T> {
    public Future<?> future;
    private volatile boolean cancelled;

    /** Stops the transfer; no callback runs after this. */
    public void cancel() {
        cancelled = true;
        if (future != null) {
            future.cancel(true);
        }
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
