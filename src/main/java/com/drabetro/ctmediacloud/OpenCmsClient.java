package com.drabetro.ctmediacloud;

import java.util.concurrent.Future;

/**
 * A CMS request in flight; cancel() stops it and drops its reply.
 */
public class OpenCmsClient {
    volatile boolean cancelled;
    Future<?> future;

    public void cancel() {
        cancelled = true;
        if (future != null) {
            future.cancel(true);
        }
    }
}
