package com.drabetro.cloud.listener;

/**
 * Where a sign-in was asked from.
 */
public enum LoginType {
    GOODDETAIL
}
