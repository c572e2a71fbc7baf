package com.cmstopcloud.librarys.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimerUtils {
    /**
     * The "last updated" label of a refresh list, e.g. "最后更新 12-16 16:44".
     */
    public static String formatFreshDateTime(long millis) {
        return "最后更新 " + new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
