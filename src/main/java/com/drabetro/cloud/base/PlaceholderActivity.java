package com.drabetro.cloud.base;

import android.os.Bundle;
import android.view.View;

import com.cj.yun.xianning.R;
import com.drabetro.cloud.views.TitleView;

/**
 * A screen that this app opens but does not hold yet: a title bar showing the "title" extra, or
 * the screen's label from the manifest.
 */
public class PlaceholderActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_placeholder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        ((TitleView) findView(R.id.title_view)).setTitle(title != null ? title : getTitle().toString());
    }

    @Override
    protected void afterViewInit() {
    }

    @Override
    public void onClick(View v) {
    }
}
