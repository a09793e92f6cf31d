/*
 * Extends BaseModel with a group id and that group's members, each given by id, name, image URL
 * and honor title.
 */
package com.health.fatfighter.ui.partner.model;

import com.health.fatfighter.base.BaseModel;

import java.util.List;

public class PartenerListModel extends BaseModel {

    public String groupId;

    public List<UserInfoModel> userInfos;

    public static class UserInfoModel {
        public String userId;
        public String userName;
        public String userImageUrl;
        public String honorTitle;

    }
}
