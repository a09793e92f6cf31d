/*
 * Static text helpers for the app. They split and join the '|' or separator-joined lists from the
 * server, parse numbers and dates, and format numbers and durations. They also derive storage keys
 * from CDN urls and decorate text with spans. setTagSpan recolours #topic# runs in an Editable
 * each time it is called, and setPhoneClickable sets a TextView's text with dialer links. No state
 * is kept apart from the compiled patterns and the tag colour.
 */
package com.health.fatfighter.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String helpers.
 */
public class StringUtils {

    /** #topic# with a half- or full-width '#', as TopicTagUtils matches it */
    private static final Pattern TAG_PATTERN = Pattern.compile("([#＃](([^#＃\r\n])+?)[＃#])");
    /** mobile numbers and fixed-line numbers with area code */
    private static final Pattern PHONE_PATTERN = Pattern.compile("(1\\d{10})|(0\\d{2,3}-?\\d{7,8})|(\\d{3,4}-\\d{3,4}-\\d{4})");
    /** colour of the #topic# text while writing a post */
    private static final int TAG_COLOR = Color.parseColor("#4A90E2");

    /**
     * A random id of 32 hex characters (a UUID without its dashes).
     */
    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * True for null, "" and text of only white space.
     */
    public static boolean isEmpty(String str) {
        // Trimming makes "   " count as empty, unlike the TextUtils.isEmpty used by the helpers
        // below, which only checks for null or length 0.
        return str == null || str.trim().length() == 0;
    }

    /**
     * Splits a '|'-joined list (how image urls and id lists travel) into a new ArrayList; empty
     * parts are dropped, and null or "" gives an empty list.
     */
    public static List<String> splitString(String str) {
        ArrayList<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(str)) {
            return list;
        }
        // A bare "|" would be regex alternation and split at every position, so the class [|]
        // makes it literal. Example: "a||b|" gives [a, b]; split drops the trailing empty string
        // and the filter drops the one between the bars.
        for (String part : str.split("[|]")) {
            if (!TextUtils.isEmpty(part)) {
                list.add(part);
            }
        }
        return list;
    }

    /**
     * Splits by the separator into a new (modifiable) list; null or "" gives an empty list.
     */
    public static List<String> splitToStringList(String str, String separator) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(str)) {
            return list;
        }
        // Pattern.quote makes the separator literal, so "." splits only at dots instead of at
        // every character.
        for (String part : str.split(Pattern.quote(separator))) {
            if (!TextUtils.isEmpty(part)) {
                list.add(part);
            }
        }
        return list;
    }

    /**
     * Splits by the separator and parses each part as a float. Null when the text is empty or a
     * part is not a number.
     */
    public static float[] splitToFloatArray(String str, String separator) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // Unlike the list splitters, empty parts are kept here and fail the parse. "1,,2" with ","
        // gives null, while "1.5, 2" gives [1.5, 2.0] because each part is trimmed. A trailing
        // separator, as in "1,2,", yields no empty part, so that gives [1.0, 2.0].
        String[] parts = str.split(Pattern.quote(separator));
        float[] values = new float[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) {
                values[i] = Float.parseFloat(parts[i].trim());
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return values;
    }

    /**
     * Joins the items with the separator; null gives "".
     */
    public static String join(String separator, List<String> items) {
        if (items == null) {
            return "";
        }
        return TextUtils.join(separator, items);
    }

    /**
     * True when the JSON text holds something: not null, "", "null", "[]" or "{}".
     */
    public static boolean verifyJsonEmpty(String json) {
        if (json == null) {
            return false;
        }
        String value = json.trim();
        // Only these exact trimmed forms count as empty; "[ ]" with a space inside still counts as
        // content.
        return value.length() > 0 && !"null".equals(value) && !"[]".equals(value) && !"{}".equals(value);
    }

    /**
     * Whole years between the birthday and the current date, both yyyy-MM-dd; 0 when either
     * cannot be read or the birthday lies ahead.
     */
    public static int getAge(String birthday, String currentDate) {
        if (TextUtils.isEmpty(birthday) || TextUtils.isEmpty(currentDate)) {
            return 0;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Calendar birth = Calendar.getInstance();
            birth.setTime(sdf.parse(birthday));
            Calendar now = Calendar.getInstance();
            now.setTime(sdf.parse(currentDate));
            int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
            // One year is taken off when this year's birthday has not come yet. A birthday of
            // 06-15 and a current date of 06-14 twenty years on have the same month, and 14 < 15,
            // so the result is 20 - 1 = 19.
            if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                    || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                    && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
                age--;
            }
            // A birthday after the current date makes the difference negative, and it is clamped
            // to 0.
            return age < 0 ? 0 : age;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * The number without trailing zeros: 2.0 gives "2", 2.50 gives "2.5".
     */
    public static String trimZero(float value) {
        // Float.toString goes first, so 0.1f gives "0.1" rather than the float's exact binary
        // value. toPlainString turns 100.0 into "100", where stripTrailingZeros alone would print
        // "1E+2".
        return new BigDecimal(Float.toString(value)).stripTrailingZeros().toPlainString();
    }

    public static String trimZero(double value) {
        return new BigDecimal(Double.toString(value)).stripTrailingZeros().toPlainString();
    }

    /**
     * A length in minutes as text: "30分钟" for whole minutes, "30分20秒" otherwise.
     */
    public static String formatTimeLen(double minutes) {
        if (minutes < 0) {
            minutes = 0;
        }
        // The length is rounded to whole seconds before splitting, so 30.5 gives 1830 s and
        // "30分30秒". 0.999 gives 59.94, which rounds to 60 s and gives "1分钟", so "60秒" never
        // appears.
        long totalSeconds = Math.round(minutes * 60);
        long min = totalSeconds / 60;
        long sec = totalSeconds % 60;
        if (sec == 0) {
            return min + "分钟";
        }
        return min + "分" + sec + "秒";
    }

    /**
     * Storage key of a file on the image/video CDN: the url's path without the leading '/' and
     * without the query (processing parameters), e.g. "http://host/video/a1.zip?x" gives
     * "video/a1.zip". The same file gives the same key whatever host or parameters.
     */
    public static String getQiniuHashKey(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String key = url;
        // The query is cut off before the path is searched, so a '/' inside the parameters is
        // never taken as the path start.
        int query = key.indexOf('?');
        if (query >= 0) {
            key = key.substring(0, query);
        }
        int scheme = key.indexOf("://");
        if (scheme >= 0) {
            int pathStart = key.indexOf('/', scheme + 3);
            key = pathStart >= 0 ? key.substring(pathStart + 1) : "";
        }
        while (key.startsWith("/")) {
            key = key.substring(1);
        }
        return key;
    }

    /**
     * The key of getQiniuHashKey without its folders and extension, usable as a plain file name:
     * "http://host/audio/bg1.mp3" gives "bg1".
     */
    public static String getQiniuHashKeyUnPre(String url) {
        String key = getQiniuHashKey(url);
        int slash = key.lastIndexOf('/');
        if (slash >= 0) {
            key = key.substring(slash + 1);
        }
        int dot = key.lastIndexOf('.');
        // dot > 0 lets a name that starts with a dot keep it. Only the last extension is removed,
        // so "b.tar.gz" gives "b.tar".
        if (dot > 0) {
            key = key.substring(0, dot);
        }
        return key;
    }

    /**
     * Colours every #topic# in the text being written, removing the colour of earlier matches
     * first so an edited tag loses it.
     */
    public static void setTagSpan(Editable s) {
        if (s == null) {
            return;
        }
        // Every ForegroundColorSpan in the text is removed, whatever set it, so any other colour
        // on the same Editable goes too.
        for (ForegroundColorSpan span : s.getSpans(0, s.length(), ForegroundColorSpan.class)) {
            s.removeSpan(span);
        }
        // The matcher runs on a snapshot string. Its offsets fit the Editable because nothing
        // changes the text between the snapshot and the setSpan calls.
        Matcher m = TAG_PATTERN.matcher(s.toString());
        while (m.find()) {
            // Exclusive bounds keep a span from growing as the user types at either edge; the next
            // call works out the runs again.
            s.setSpan(new ForegroundColorSpan(TAG_COLOR), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Shows the text with every phone number in it clickable; a click opens the dialer with it.
     */
    public static void setPhoneClickable(final Context context, TextView textView, String text) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            textView.setText(text);
            return;
        }
        SpannableString span = new SpannableString(text);
        // At each position the alternatives are tried from left to right. For example,
        // "0571-1234567" matches the second one and "400-123-4567" the third.
        Matcher m = PHONE_PATTERN.matcher(text);
        boolean found = false;
        while (m.find()) {
            found = true;
            final String number = m.group();
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // With no context given, the clicked view's context is used.
                    Context ctx = context != null ? context : widget.getContext();
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                    // NEW_TASK lets startActivity work when the context is not an activity, such
                    // as the application context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ctx.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // The TextView's own link colour is used, with an underline so the number
                    // reads as a link.
                    ds.setColor(ds.linkColor);
                    ds.setUnderlineText(true);
                }
            }, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);
        // Without LinkMovementMethod the ClickableSpans never receive taps. It is set only when a
        // number was found, so text without numbers keeps its normal touch handling.
        if (found) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
