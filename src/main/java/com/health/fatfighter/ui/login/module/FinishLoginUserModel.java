/*
 * Carries the answers of the registration form as one object. Weight, BMI and fat rate stay
 * strings, while sex and height are ints.
 */
package com.health.fatfighter.ui.login.module;

/**
 * The profile sent with UserApi.completeLogin when a new user finishes registering.
 */
public class FinishLoginUserModel {
    public String userName;
    public int userSex;
    public String birthday;
    public int height;
    public String weight;
    public String bmi;
    public String fatRate;
    /** upload string of the avatar (UploadInfo.getUploadString) */
    public String imageKey;
    /** slimming goal the user chose */
    public int thinAppeal;
}
