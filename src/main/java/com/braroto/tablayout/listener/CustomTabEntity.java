/*
 * Contract for a tab entry: a title string plus two int values, one for the selected icon and one
 * for the unselected icon.
 */
package com.braroto.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
