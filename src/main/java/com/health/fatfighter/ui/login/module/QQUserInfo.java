/*
 * The field names match the answer's keys exactly as they stand, so renaming a field would leave
 * it unfilled.
 */
package com.health.fatfighter.ui.login.module;

/**
 * Profile of a QQ account as its open API answers it (ret 0 for success).
 */
public class QQUserInfo {
    public int ret;
    public String msg;
    public String nickname;
    /** "男" or "女" */
    public String gender;
    /** avatar, 100 x 100 */
    public String figureurl_qq_2;
}
