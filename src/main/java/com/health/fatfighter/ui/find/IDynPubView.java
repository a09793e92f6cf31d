/*
 * View contract for publishing; reports success with content, share id and image URL.
 */
package com.health.fatfighter.ui.find;

import com.health.fatfighter.base.IBaseView;

public interface IDynPubView extends IBaseView {
    /*
    * 发布动态成功
    * */
    void publishSuccess(String content, String shareId, String imageUrl);
}
