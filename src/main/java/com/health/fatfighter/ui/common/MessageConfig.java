/*
 * Serializable holder of fixed prompt texts for picking images; only the over-limit message for
 * adding depends on a count.
 */
package com.health.fatfighter.ui.common;

import java.io.Serializable;

public class MessageConfig implements Serializable {
    public static final String DEFAULT_TITLE = "选择相片";
    public static final String DEFAULT_NOSELECT_MSG_FOR_ADD = "请至少选择一张图片";
    public static final String DEFAULT_NOSELECT_MSG_FOR_REPLACE = "请选择一张图片";
    public static final String DEFAULT_OUT_OF_COUNT_MSG_FOR_REPLACE = "你只能选择一张图片";
    /**
     * This field is static, so each new MessageConfig rewrites it for all instances. After new
     * MessageConfig(9), every instance returns 最多只能添加9张图片, and it stays null until one is built.
     */
    public static String DEFAULT_OUT_OF_COUNT_MSG_FOR_ADD;
    private int maxcount;

    public MessageConfig(int maxcount) {
        this.maxcount = maxcount;
        DEFAULT_OUT_OF_COUNT_MSG_FOR_ADD = "最多只能添加" + maxcount + "张图片";
    }

    public String getTittle() {
        return DEFAULT_TITLE;
    }

    public String getNoSelectMsgForAdd() {
        return DEFAULT_NOSELECT_MSG_FOR_ADD;
    }

    public String getNoSelectMsgForReplace() {
        return DEFAULT_NOSELECT_MSG_FOR_REPLACE;
    }

    public String getOutOfCountMsgForAdd() {
        return DEFAULT_OUT_OF_COUNT_MSG_FOR_ADD;
    }

    public String getOutOfCountMsgForReplace() {
        return DEFAULT_OUT_OF_COUNT_MSG_FOR_REPLACE;
    }

}
