/*
 * Kinds of sign-in request passed to the sign-in screen as an extra.
 */
package com.drabetro.cloud.listener;

public enum LoginType {
    GOODDETAIL
}
