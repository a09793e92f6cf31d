/*
 * Data holder for one user in a praise list, with profile fields and an int follow status.
 */
package com.health.fatfighter.ui.my.model;

public class PraiseModel {
    public String honorTitle;
    public String userId;
    public String userSex;
    public String imageUrl;
    public String userName;
    public String pariseId;
    public int followStatus;
}
