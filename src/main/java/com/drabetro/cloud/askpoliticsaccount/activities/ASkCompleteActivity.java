/*
 * A screen that marks the askstatement key in XmlUtils storage when its views are built and
 * announces its closing through EventBus events.
 */
package com.drabetro.cloud.askpoliticsaccount.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cj.yun.xianning.R;
import com.drabetro.cloud.askpoliticsaccount.entity.EBBackToConsultEntity;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.cjy.entity.EBAskEntity;
import com.drabetro.cloud.views.TitleView;
import com.cmstopcloud.librarys.utils.XmlUtils;

import de.greenrobot.event.EventBus;

/**
 * 提交成功 页面
 */

public class ASkCompleteActivity extends BaseActivity {
    private TextView backToConsultView;
    private String stance;

    @Override
    protected int getLayoutId() {
        return R.layout.ask_complet_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing weizhen extra falls back to an empty string, so the field is never null.
        stance = getIntent().getStringExtra("weizhen") != null ? getIntent().getStringExtra(
                "weizhen") : "";
    }

    @Override
    protected void afterViewInit() {

    }

    @Override
    protected void initView() {
        TitleView titleView = (TitleView) findView(R.id.title_view);
        titleView.setTitleRes(R.string.put_question_label);
        titleView.findViewById(R.id.title_left).setOnClickListener(this);
        backToConsultView = findViewById(R.id.back_to_consult);
        backToConsultView.setOnClickListener(this);
        XmlUtils.getInstance(activity).saveKey("askstatement", "askstatement");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_to_consult:
                // Closing through this button posts EBBackToConsultEntity first and then, through
                // the overridden finish, EBAskEntity. The title's back button posts only
                // EBAskEntity.
                EventBus.getDefault().post(new EBBackToConsultEntity());
                finish();
                break;
            case R.id.title_left:
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        // Any call to finish, from either button or from elsewhere, posts EBAskEntity after
        // super.finish has run.
        super.finish();
        EventBus.getDefault().post(new EBAskEntity());
    }

}
