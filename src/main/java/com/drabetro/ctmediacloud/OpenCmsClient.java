/*
 * Handle for one CMS request: cancel stops delivery and interrupts the running task.
 */
package com.drabetro.ctmediacloud;

import java.util.concurrent.Future;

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
