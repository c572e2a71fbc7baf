/*
 * Recycler adapter base that can also empty its list and redraw through clear().
 */
package com.cmstopcloud.librarys.views.refresh;

import android.content.Context;

public abstract class BaseRecyclerViewAdapter<T> extends BaseRecyclerAdapter<T> {
    public BaseRecyclerViewAdapter(Context context) {
        super(context);
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }
}
