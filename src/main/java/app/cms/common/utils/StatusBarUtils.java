package app.cms.common.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class StatusBarUtils {
    /**
     * Colours the status bar; darkText asks for dark icons on a light bar.
     */
    public static void setStatusBar(Activity activity, int color, boolean darkText) {
        activity.getWindow().setStatusBarColor(color);
        if (darkText && Build.VERSION.SDK_INT >= 23) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
