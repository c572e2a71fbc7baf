package com.drabetro.ctmediacloud.base;

import android.content.Context;

import java.util.List;

/**
 * A CmsSubscriber of a reply whose data is a list of T.
 */
public abstract class CmsListSubscriber<T> extends CmsSubscriber<List<T>> {
    public CmsListSubscriber(Context context) {
        super(context);
    }
}
