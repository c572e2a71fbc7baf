/*
 * Paints the activity window's status bar in the given color.
 */
package app.cms.common.utils;

import android.app.Activity;

public class StatusBarUtils {
    public static void setStatusBar(Activity activity, int color, boolean darkText) {
        activity.getWindow().setStatusBarColor(color);
    }
}
