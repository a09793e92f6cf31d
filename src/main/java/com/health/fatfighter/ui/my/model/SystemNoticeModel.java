/*
 * Data holder for one system notice: its id, title, content and creation time.
 */
package com.health.fatfighter.ui.my.model;

import com.health.fatfighter.base.BaseModel;

public class SystemNoticeModel extends BaseModel {

    public String content;
    public String createTime;
    public String noticeId;
    public String title;
}
