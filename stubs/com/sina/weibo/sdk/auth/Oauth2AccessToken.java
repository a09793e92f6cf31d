// Stand-in for the Sina Weibo SDK (not served by any registry): the Weibo client is never installed here and its web sign-in cannot be reached.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * A sign-in result: uid, access token and its expiry time (epoch ms). The session is valid while
 * the token is set and not expired.
 */
public class Oauth2AccessToken {

    private String uid = "";
    private String token = "";
    private long expiresTime;

    public Oauth2AccessToken() {
    }

    /**
     * Reads "uid", "access_token" and "expires_in" (seconds from now) from an authorization
     * answer; a missing or unparsable expiry leaves the token expired.
     */
    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        Oauth2AccessToken accessToken = new Oauth2AccessToken();
        if (values == null) {
            return accessToken;
        }
        // The SDK's token also keeps a refresh_token read from the same answer; that key is
        // dropped here.
        accessToken.setUid(values.getString("uid"));
        accessToken.setToken(values.getString("access_token"));
        String expiresIn = values.getString("expires_in");
        if (!TextUtils.isEmpty(expiresIn)) {
            try {
                long seconds = Long.parseLong(expiresIn);
                if (seconds > 0) {
                    accessToken.setExpiresTime(System.currentTimeMillis() + seconds * 1000L);
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return accessToken;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && expiresTime > System.currentTimeMillis();
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid == null ? "" : uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token == null ? "" : token;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }
}
