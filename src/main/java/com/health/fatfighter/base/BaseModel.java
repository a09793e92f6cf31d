package com.health.fatfighter.base;

/**
 * Common envelope of every server answer. Models parsed from a whole response extend it, so the
 * envelope fields come along with the act's own fields.
 */
public class BaseModel {
    /** "SUCCESS" (or "BIZWARN") when the request was handled, otherwise an error code */
    public String retCode;
    /** message meant to be shown to the user */
    public String tooltip;
    /** server time stamp of the answer */
    public String curTime;
}
