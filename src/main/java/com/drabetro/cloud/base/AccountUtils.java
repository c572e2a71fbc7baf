/*
 * Stores and reads the signed-in member id in a private "account" preferences file. saveAccount
 * writes it asynchronously with apply. getAccountEntity, isLogin and getMemberId all derive from
 * that one stored string.
 */
package com.drabetro.cloud.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabetro.cloud.entities.AccountEntity;

/**
 * The signed-in account, kept in preferences by the sign-in screen.
 */
public class AccountUtils {
    /**
     * Goes through the application context, so every caller reaches the same preferences file
     * whatever context it passes.
     */
    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    public static void saveAccount(Context context, String memberId) {
        preferences(context).edit().putString("memberid", memberId).apply();
    }

    /**
     * The signed-in account, or null when nobody is signed in.
     */
    public static AccountEntity getAccountEntity(Context context) {
        // A missing key gives null, which is the signed-out state.
        String memberId = preferences(context).getString("memberid", null);
        return memberId == null ? null : new AccountEntity(memberId);
    }

    public static boolean isLogin(Context context) {
        return getAccountEntity(context) != null;
    }

    public static String getMemberId(Context context) {
        AccountEntity account = getAccountEntity(context);
        // When signed out this gives an empty string, not null.
        return account == null ? "" : account.getMemberid();
    }
}
