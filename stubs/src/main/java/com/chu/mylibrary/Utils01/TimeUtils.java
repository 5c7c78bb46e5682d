// Stand-in for the maker's library (com.chu.mylibrary): formats a date as "yyyy-MM-dd_HH-mm-ss"
// (e.g. "2026-12-17_16-30-05"), text that is also a safe file name (no ':' or '/').
package com.chu.mylibrary.Utils01;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static String getCurrentTimeByDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(date);
    }
}
