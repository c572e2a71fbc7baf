package com.cmstopcloud.librarys.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CalendarUtils {
    /** The date of a ranking, which counts up to today. */
    public static String getAskRankTime() {
        return new SimpleDateFormat("截至yyyy年MM月dd日", Locale.CHINA).format(new Date());
    }
}
