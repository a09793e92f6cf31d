/*
 * Plain data holder with three public string fields and no behavior or checks.
 */
package com.health.fatfighter.db.module;

public class SensitiveWordsModel {
    public String wordValue;
    public String insertNanoTime;
    public String status;
}
