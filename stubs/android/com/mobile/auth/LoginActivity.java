/*
 * Stand-in for the sign-in service: the member id typed in becomes the signed-in account (empty: a
 * toast, nothing saved).
 */
package com.mobile.auth;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cmstopcloud.librarys.utils.ToastUtils;
import com.drabetro.cloud.base.AccountUtils;

public class LoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText memberId = new EditText(this);
        memberId.setHint("会员号");
        layout.addView(memberId);
        Button signIn = new Button(this);
        signIn.setText("登录");
        layout.addView(signIn);
        setContentView(layout);
        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = memberId.getText().toString().trim();
                if (id.isEmpty()) {
                    ToastUtils.show(LoginActivity.this, "请输入会员号");
                    return;
                }
                AccountUtils.saveAccount(LoginActivity.this, id);
                finish();
            }
        });
    }
}
