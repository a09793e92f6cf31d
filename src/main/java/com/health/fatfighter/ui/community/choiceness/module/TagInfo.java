/*
 * Plain data holder for one article tag, with its description, id, image url, name and contact
 * mail.
 */
package com.health.fatfighter.ui.community.choiceness.module;

import com.health.fatfighter.base.BaseModel;

public class TagInfo extends BaseModel {

    public String tagDesc;
    public String tagId;
    public String tagImageUrl;
    public String tagName;
    public String connectionMail;
}
