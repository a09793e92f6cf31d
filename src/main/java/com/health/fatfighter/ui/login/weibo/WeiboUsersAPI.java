/*
 * Holds the access token of a signed-in Weibo account and nothing else; the class defines no
 * requests of its own.
 */
package com.health.fatfighter.ui.login.weibo;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Access to the users part of the Weibo open API for a signed-in Weibo account. The profile
 * itself is fetched through UserApi.getWeiboApi().
 */
public class WeiboUsersAPI {

    private final Oauth2AccessToken mAccessToken;

    public WeiboUsersAPI(Oauth2AccessToken accessToken) {
        mAccessToken = accessToken;
    }
}
