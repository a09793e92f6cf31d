/*
 * Maps Weibo's profile JSON onto public fields named exactly like its keys, and offers one lenient
 * parse that never throws.
 */
package com.health.fatfighter.ui.login.weibo;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

/**
 * Profile of a Weibo account as Weibo's users/show answers it.
 */
public class WeiBoUserInfo {
    public String idstr;
    public String screen_name;
    /** "m" male, "f" female, "n" unknown */
    public String gender;
    /** large avatar */
    public String avatar_large;

    /**
     * The profile in the JSON text, or null when the text is not one (no id).
     */
    public static WeiBoUserInfo parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            WeiBoUserInfo info = JSON.parseObject(json, WeiBoUserInfo.class);
            // The id is the only required part. JSON that parses but has no idstr, such as an
            // error answer, counts as no profile, and parse errors also become null, so callers
            // only test for null.
            if (info == null || TextUtils.isEmpty(info.idstr)) {
                return null;
            }
            return info;
        } catch (Exception e) {
            return null;
        }
    }
}
