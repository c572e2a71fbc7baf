/*
 * Opens the sign-in screen and passes the LoginType as the "login_type" extra; enums are
 * Serializable, so it travels as a Serializable extra.
 */
package com.drabetro.cloud.base;

import android.app.Activity;
import android.content.Intent;

import com.drabetro.cloud.listener.LoginType;
import com.mobile.auth.LoginActivity;

public class ActivityUtils {
    public static void startLoginActivity(Activity activity, LoginType type) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("login_type", type);
        activity.startActivity(intent);
    }
}
