/*
 * Callbacks WriteOpinionPresenter uses to toggle loading and report failure or a successful post.
 */
package com.health.fatfighter.ui.community.topic.view;

import com.health.fatfighter.base.IBaseView;

public interface IWriteOpinionView extends IBaseView {

    void showLoding(boolean isShow);

    void onField();

    void onSuccess();
}
