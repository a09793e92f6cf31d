/*
 * Public string fields with no logic, named after WeChat user-info keys such as openid and
 * unionid.
 */
package com.health.fatfighter.wxapi;

public class WxUserInfo {
    public String access_token;
    public String openid;
    public String unionid;
    public String sex;
    public String nickname;
    public String headimgurl;
    public String userid;
    public String city;
    public String province;
    public String country;
    public String errcode;
}
