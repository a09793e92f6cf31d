/*
 * Data holder for one entry in a follow list: user id, name, image, follow state and fan count,
 * all kept as strings.
 */
package com.health.fatfighter.ui.my.model;

import com.health.fatfighter.base.BaseModel;

public class MyFollowsModel extends BaseModel {
    public String fansCount;
    public String followId;
    public String followStatus;
    public String followUsers;
    public String imageUrl;
    public String userId;
    public String userName;
}
