/*
 * Holds one group's id and its users, each with name, image, consume, praise fields and honor
 * title, all as strings.
 */
package com.health.fatfighter.ui.partner.model;

import java.util.List;

public class CourseSituationModel {

    public String groupId;

    public List<CourseUser> userList;

    public static class CourseUser {
        public String userId;
        public String userName;
        public String userImage;
        public String consume;
        public String praisests;
        public String praisetype;
        public String honorTitle;

    }

}
