/*
 * Logs at error level through Android Log, under the given tag.
 */
package com.drabetro.cloud.utils;

import android.util.Log;

public class LogUtils {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
