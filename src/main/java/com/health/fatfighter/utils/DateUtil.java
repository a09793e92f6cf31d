/*
 * Turns server times and the clock into display text. parseTime is the shared reader behind
 * dateFormat2, getFormatDateByType, getV3Date and getFormattedTimeKnows; when it returns null,
 * those methods hand back the original text. relative() holds the "how long ago" rules for both
 * text times and time stamps in seconds. Every formatter comes from format(), so all output
 * follows the device locale.
 */
package com.health.fatfighter.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and parsing. Times from the server come either as millisecond (or second) time
 * stamps, like the envelope's curTime, or as text such as "yyyy-MM-dd HH:mm:ss"; parseTime reads
 * both.
 */
public class DateUtil {

    /**
     * The longest patterns come first because SimpleDateFormat.parse accepts trailing text: trying
     * "yyyy-MM-dd" first would read a full date-time and silently drop its clock part.
     */
    private static final String[] TIME_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyyMMddHHmmss", "yyyyMMdd",
            "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"};

    private static SimpleDateFormat format(String pattern) {
        // A new formatter is made on each call because SimpleDateFormat keeps parse state and must
        // not be shared between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    /**
     * Reads a server time: a number is a time stamp (10 digits or fewer: seconds, else
     * milliseconds), anything else is tried against the usual text patterns. Null when nothing
     * fits.
     */
    static Date parseTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        String value = time.trim();
        // Nine to thirteen digits count as a time stamp, so an 8-digit "yyyyMMdd" text or a
        // 14-digit "yyyyMMddHHmmss" text falls through to the patterns. Example: "1500000000" has
        // 10 digits and becomes 1500000000000 ms.
        if (value.matches("\\d{9,13}")) {
            long stamp = Long.parseLong(value);
            if (value.length() <= 10) {
                stamp *= 1000L;
            }
            return new Date(stamp);
        }
        for (String pattern : TIME_PATTERNS) {
            try {
                SimpleDateFormat sdf = format(pattern);
                // Non-lenient parsing rejects out-of-range fields such as month 13 instead of
                // rolling them into the next year.
                sdf.setLenient(false);
                return sdf.parse(value);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }

    /** Today as yyyy-MM-dd. */
    public static String getCurrentDate() {
        return format("yyyy-MM-dd").format(new Date());
    }

    /** Now as yyyy-MM-dd HH:mm:ss. */
    public static String getCurrentDateTime() {
        return format("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The current year, four digits. */
    public static String getCurrentYear() {
        return format("yyyy").format(new Date());
    }

    /** Now in the given pattern, e.g. "yyyyMMdd". */
    public static String getCurrentDateString(String pattern) {
        return format(pattern).format(new Date());
    }

    /** Now in the given pattern, e.g. "HH" for the hour of day. */
    public static String getFormatCurrentTime(String pattern) {
        return format(pattern).format(new Date());
    }

    /**
     * Formats the current moment with the given text as pattern: getFormatDate("yyyyMMdd") gives
     * today's date. Text without pattern letters, like a stored birthday "1990-06-06", comes back
     * unchanged. Null or empty gives "".
     */
    public static String getFormatDate(String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            return "";
        }
        try {
            return format(pattern).format(new Date());
        } catch (IllegalArgumentException e) {
            return pattern;
        }
    }

    /** The date as yyyy-MM-dd. */
    public static String getFormatDate(Date date) {
        return format("yyyy-MM-dd").format(date);
    }

    public static String getFormatDateTime(Date date, String pattern) {
        return format(pattern).format(date);
    }

    public static String getDateString(Date date, String pattern) {
        return format(pattern).format(date);
    }

    /**
     * Parses the text with the pattern. Text that does not parse (or null) gives the current
     * time, so callers always get a date to show.
     */
    public static Date getDate(String date, String pattern) {
        if (!TextUtils.isEmpty(date)) {
            try {
                return format(pattern).parse(date);
            } catch (ParseException e) {
                MLog.e("DateUtil", "cannot parse " + date + " as " + pattern);
            }
        }
        // A caller cannot tell a failed parse from a real current time.
        return new Date();
    }

    /**
     * Re-formats a server time (time stamp or text) into the pattern. A value that cannot be read
     * comes back as it was ("" for null).
     */
    public static String dateFormat2(String time, String pattern) {
        Date date = parseTime(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        return format(pattern).format(date);
    }

    /**
     * Number of days of the month given as "yyyy-M" (month 1-based).
     */
    public static int getDaysOfCurMonth(String yearMonth) {
        Calendar calendar = Calendar.getInstance();
        try {
            String[] parts = yearMonth.split("-");
            // clear() drops the current time fields so that only the given year and month count.
            // Example: "yyyy-2" gives 28, or 29 in a leap year.
            calendar.clear();
            calendar.set(Calendar.YEAR, Integer.parseInt(parts[0].trim()));
            calendar.set(Calendar.MONTH, Integer.parseInt(parts[1].trim()) - 1);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        } catch (Exception e) {
            calendar = Calendar.getInstance();
        }
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Seconds as mm:ss, with hours in front (h:mm:ss) from one hour on. */
    public static String formatPlayTime(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // Example: 3725 s is 1 h, 2 min and 5 s, giving "1:02:05"; 125 s gives "02:05".
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, secs);
    }

    /** Seconds as mm:ss (minutes may exceed 59). */
    public static String getFormatMinAndSec(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // Example: 3725 gives "62:05".
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * A server time for lists: type 2 gives "MM-dd HH:mm", type 4 gives "yyyy-MM-dd", any other
     * type "yyyy-MM-dd HH:mm". A value that cannot be read comes back as it was.
     */
    public static String getFormatDateByType(String time, int type) {
        Date date = parseTime(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        String pattern;
        switch (type) {
            case 2:
                pattern = "MM-dd HH:mm";
                break;
            case 4:
                pattern = "yyyy-MM-dd";
                break;
            default:
                pattern = "yyyy-MM-dd HH:mm";
                break;
        }
        return format(pattern).format(date);
    }

    /**
     * Time of a post: "HH:mm" for today, "MM-dd" earlier this year, else "yyyy-MM-dd".
     */
    public static String getV3Date(String time) {
        Date date = parseTime(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        // Day-of-year is compared only within the same year, so the same day one year earlier is
        // not counted as today.
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            if (now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
                return format("HH:mm").format(date);
            }
            return format("MM-dd").format(date);
        }
        return format("yyyy-MM-dd").format(date);
    }

    /**
     * Relative time of a post: "刚刚" within a minute, "N分钟前" within an hour, "N小时前" earlier
     * today, "昨天 HH:mm", "MM-dd" earlier this year, else "yyyy-MM-dd".
     */
    public static String getFormattedTimeKnows(String time) {
        Date date = parseTime(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        return relative(date.getTime());
    }

    /**
     * Relative time (as getFormattedTimeKnows) of a time stamp in seconds.
     */
    public static String formatTimeed(long seconds) {
        return relative(seconds * 1000L);
    }

    private static String relative(long millis) {
        long now = System.currentTimeMillis();
        long diff = now - millis;
        // Times in the future give a negative diff and also show as "刚刚".
        if (diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff < 60 * 60 * 1000L) {
            // Whole minutes, rounded down: a post from 150 s ago shows "2分钟前".
            return diff / (60 * 1000L) + "分钟前";
        }
        Calendar today = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Date date = then.getTime();
        boolean sameYear = today.get(Calendar.YEAR) == then.get(Calendar.YEAR);
        if (sameYear && today.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            // Reached only after the first hour, so this always shows 1 or more; for example, 3 h
            // 40 min ago gives "3小时前".
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        Calendar yesterday = Calendar.getInstance();
        // Moving a calendar back one day keeps the yesterday check correct across the turn of a
        // month or a year.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (yesterday.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return "昨天 " + format("HH:mm").format(date);
        }
        if (sameYear) {
            return format("MM-dd").format(date);
        }
        return format("yyyy-MM-dd").format(date);
    }
}
