/*
 * Stand-in for the click report of the analytics service, which is not rebuilt here: it logs the
 * event id.
 */
package base.app.module.report;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public class ReportUtils {
    public static void reportClick(Activity activity, View view, String eventId) {
        Log.i("ReportUtils", "click " + eventId);
    }
}
