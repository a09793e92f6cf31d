/*
 * Integer codes for community search categories; SearchMoreActivity compares its type extra
 * against them to choose the API and hint.
 */
package com.health.fatfighter.ui.community;

public class SearchType {
    public static final int User = 0; // 用户
    public static final int Article = 1; // 资讯
    public static final int Question = 2; // 问答
    public static final int Dynamic = 3; // 动态
    public static final int None = 4; // 都没有
}
