package com.drabetro.cloud.activities;

import com.cj.yun.xianning.R;
import com.drabetro.cloud.views.TitleView;

/**
 * A web page ("url") under a title bar showing its "title".
 */
public class LinkActivity extends CommonWebActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_link;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TitleView) findView(R.id.title_view)).setTitle(getIntent().getStringExtra("title"));
    }
}
