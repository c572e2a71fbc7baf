/*
 * Screen that only supplies the activity_link layout to BaseFragmentActivity; its view, data and
 * click hooks are all empty.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.View;

import com.cj.yun.xianning.R;
import com.drabetro.cloud.base.BaseFragmentActivity;

public class SolderServiceActivity extends BaseFragmentActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_link;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void afterViewInit() {

    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    public void onClick(View view) {

    }
}
