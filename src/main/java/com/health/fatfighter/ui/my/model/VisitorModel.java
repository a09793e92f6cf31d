/*
 * Data holder for a profile-visitor entry, including visit time, follow status and a total count,
 * all kept as strings.
 */
package com.health.fatfighter.ui.my.model;

public class VisitorModel {
    public String followStatus;
    public String userId;
    public String userName;
    public String visitTime;
    public String vistorList;
    public String honorTitle;
    public String totalCount;
    public String imageUrl;

}
