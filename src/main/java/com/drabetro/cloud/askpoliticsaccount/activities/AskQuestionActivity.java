/*
 * A screen that hosts a QuestionFragment and passes it the department and the follow-up string
 * taken from the intent. While the fragment reports isBusy, both the title's back button and the
 * hardware back key are ignored. Permission results are forwarded to the fragment.
 */
package com.drabetro.cloud.askpoliticsaccount.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import base.app.module.ask.fragments.QuestionFragment;

import com.cj.yun.xianning.R;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.consult.entity.ConsultDepartmentEntity;
import com.drabetro.cloud.views.TitleView;

public class AskQuestionActivity extends BaseFragmentActivity {
    public static int TYPE_NONE = 0;
    public static int TYPE_FIRST = 1;
    public static int TYPE_SECOND = 2;
    private TitleView titleView;
    private TextView titleLeftView;
    private QuestionFragment questionFragment;
    private ConsultDepartmentEntity department;
    private String followUp;
    @Override
    protected int getLayoutId() {
        return R.layout.ask_edit_select;
    }

    @Override
    protected void afterViewInit() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With no intent, department and followUp both stay null and are still put into the
        // fragment arguments.
        if(getIntent()==null)
            return;
        department = (ConsultDepartmentEntity)
                getIntent().getSerializableExtra("entity");
        // A missing zhuiwen extra becomes an empty string.
        followUp = getIntent().getStringExtra("zhuiwen")!=null?getIntent().getStringExtra("zhuiwen"):"";
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findView(R.id.title_view);
        titleView.setTitleRes(R.string.put_question_label);
        titleLeftView = findViewById(R.id.title_left);
        titleLeftView.setOnClickListener(this);
        // questionFragment is created only here, so onClick, onKeyDown and
        // onRequestPermissionsResult rely on initView having run before they are called.
        questionFragment = new QuestionFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("entity", department);
        arguments.putString("zhuiwen", followUp);
        questionFragment.setArguments(arguments);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(com.mobile.auth.R.id.container, questionFragment);
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                // Leaves only when the fragment is idle; while it is busy, the tap does nothing.
                if(!questionFragment.isBusy()) {
                    finishActi(this,1);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity stays open until the fragment is
        // no longer busy. Other keys go to the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK && questionFragment.isBusy()){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);

        // Forwarding gives the fragment the same request code, permissions and grant results the
        // activity received.
        questionFragment.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }
}
