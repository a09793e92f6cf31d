/*
 * Callback for a like tap, carrying the source's ID, type, text and list position.
 */
package com.health.fatfighter.ui.partner.listener;

public interface OnPraiseClickListener {
    void onPraiseClick(String sourceId, String sourceType, String content, int position);
}
