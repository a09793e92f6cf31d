/*
 * Single callback telling a screen that sharing to a friend succeeded.
 */
package com.health.fatfighter.ui.community.choiceness.view;

import com.health.fatfighter.base.IBaseView;

public interface IShareToFriendView extends IBaseView {
    void shareSuccess();
}
