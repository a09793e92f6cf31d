package com.health.fatfighter.utils;

/**
 * Tint of the system status bar of an activity. BaseActivity keeps a field of this type for its
 * screens; the bars keep the theme's colours, so no tint is applied.
 */
public class SystemBarTintManager {
}
