/*
 * Callback that hands over the user ID of a tapped avatar.
 */
package com.health.fatfighter.ui.partner.listener;

public interface OnHeadClickListener {

    void onHeadClick(String userId);
}
