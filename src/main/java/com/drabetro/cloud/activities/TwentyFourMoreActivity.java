/*
 * Hosts a ContentFragment for one content id and site inside a titled screen. The static start
 * method packs the ids and the title into the intent, and initData reads them back into fields.
 * initView applies the title, and afterViewInit puts the fragment built by createContentFragment
 * into the container.
 */
package com.drabetro.cloud.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.fragments.ContentFragment;
import com.drabetro.cloud.views.TitleView;
import com.mobile.auth.R;

public class TwentyFourMoreActivity extends BaseActivity{
    protected String contentId;
    private String title;
    private String siteId;
    /**
     * The site id travels under the lowercase key siteid, and initData and the fragment arguments
     * use that same key. Renaming any one of them breaks the chain.
     */
    public static void start(Context context, String contentId, String title,String siteId) {
        Intent intent = new Intent(context, TwentyFourMoreActivity.class);
        intent.putExtra("contentId", contentId);
        intent.putExtra("title", title);
        intent.putExtra("siteid", siteId);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return com.cj.yun.xianning.R.layout.aty_24_hotnews_more;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (null != intent) {
            contentId = intent.getStringExtra("contentId");
            title = intent.getStringExtra("title");
            siteId = intent.getStringExtra("siteid");
        }
    }

    @Override
    protected void afterViewInit() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, createContentFragment());
        transaction.commit();
    }
    /**
     * Subclasses can override this to host a different fragment. It reads contentId and siteId, so
     * it relies on initData having filled them; otherwise both arguments are null.
     */
    protected BaseFragment createContentFragment() {
        ContentFragment fragment = new ContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("contentId", contentId);
        bundle.putString("siteid", siteId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        TitleView titleView = (TitleView) findView(com.cj.yun.xianning.R.id.title_view);
        // With a null or empty title, the layout's own title text stays as it is.
        if (!TextUtils.isEmpty(title))
            titleView.setTitle(title);
    }

    @Override
    public void onClick(View v) {

    }

}
