/*
 * Holds a button's label, the course id it belongs to and whether the button is enabled.
 */
package com.health.fatfighter.ui.thin;

public class ButtonModel
{
    public String buttonName;

    /**
     * 课程id
     */
    public String courseId;

    /**
     * 是否可用
     */
    public boolean isSwitch;
}
