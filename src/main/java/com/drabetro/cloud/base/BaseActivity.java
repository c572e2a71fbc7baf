/*
 * A base screen that fixes the creation order for its subclasses. After the superclass onCreate it
 * sets the layout from getLayoutId, then calls initData with the saved state, initView and
 * afterViewInit in that order. Views therefore exist before initView looks them up. It also keeps
 * the activity and the shared ImageLoader for subclasses, with helpers for toasts and for
 * cancelling a request client.
 */
package com.drabetro.cloud.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.cmstopcloud.librarys.utils.ToastUtils;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
    public static final String TAG = "CmsCloud";
    protected Activity activity;
    protected ImageLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        imageLoader = ImageLoader.getInstance();
        setContentView(getLayoutId());
        initData(savedInstanceState);
        initView();
        afterViewInit();
    }

    protected abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void afterViewInit();

    protected View findView(int id) {
        return findViewById(id);
    }

    protected void showToast(int resId) {
        ToastUtils.show(this, resId);
    }

    /**
     * The type argument is ignored; only the given activity is finished.
     */
    protected void finishActi(Activity activity, int type) {
        activity.finish();
    }

    protected void cancelApiRequest(OpenCmsClient client) {
        if (client != null) {
            client.cancel();
        }
    }
}
