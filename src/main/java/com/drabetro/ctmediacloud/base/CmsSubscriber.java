package com.drabetro.ctmediacloud.base;

import android.content.Context;

/**
 * Receives one CMS reply on the main thread: its data, or the reason it failed.
 */
public abstract class CmsSubscriber<T> {
    protected Context context;

    public CmsSubscriber(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract void onSuccess(T data);

    public abstract void onFailure(String msg);
}
