/*
 * Combines a field-for-field user model with a process-wide holder for the signed-in account.
 * getInstance lazily parses the JSON stored under one settings key and caches the result together
 * with the application object it was read for. save and clear replace both the cache and the
 * stored text under the class lock, so a reader never sees one changed without the other. The
 * Parcelable part copies every field in a fixed order, so a model can travel between screens
 * inside an Intent or Bundle.
 */
package com.health.fatfighter.ui.login.module;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.health.fatfighter.base.MApplication;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.SPUtil;

/**
 * A user as the server describes one (login answers, profiles, user lists), and the logged-in
 * user of the app: getInstance() gives the saved user, kept as JSON in the app's settings so it
 * survives restarts; save() makes a model the logged-in user and stores it, clear() logs out.
 */
public class UserModel implements Parcelable {

    /** registered, profile not completed yet */
    public static final int USER_NEW = 0;
    /** profile complete; the app opens on the main screen */
    public static final int USER_OK = 1;

    /**
     * getInstance, save and clear all share this settings key, and changing it would make every
     * saved login unreadable.
     */
    private static final String SP_KEY = "CURRENT_USER_MODEL";

    /**
     * Cached logged-in user, valid only while sOwner matches the current application object.
     */
    private static UserModel sInstance;
    /** the application the cached user was read for; another one (a new process) reads again */
    private static Object sOwner;

    public int status;
    public String userId;
    public String userName;
    public String imageUrl;
    public String userImage;
    public int userSex;
    public String birthday;
    public int height;
    public String weight;
    public String waist;
    public String bmi;
    public String fatRate;
    public String city;
    public String rongToken;
    /** 1 fat reduction, 2 shaping, other keeping */
    public int thinPhase;
    public int thinAppeal;
    public String menstrualSwitch;
    public String honorTitle;
    public int followStatus;
    public String fansCount;
    /** whether the user already has an identity test on file (old plan users have none) */
    public boolean identity;
    /** why a user is recommended: "1" followed by a friend (followUserName), "2" popular */
    public String recommendType;
    public String followUserName;
    /** the user's name in the address book / phone number, for contact friends */
    public String bookUserName;
    public String phoneNumber;
    /** the friend's Weibo account, for Weibo friends */
    public String weiboId;
    public String weiboUserName;
    public String weiboImageUrl;
    /** 1 invited (or nothing to invite), 0 invite sent in this list (set by the friend lists) */
    public int isInvited;
    /** picked in a selection list (not stored) */
    public boolean isSelected;

    public UserModel() {
    }

    /**
     * The logged-in user: the one last saved (also after a restart), or an empty model (no
     * userId) when nobody is logged in.
     */
    public static synchronized UserModel getInstance() {
        // The comparison is by identity: a different application object discards the cache, and
        // the saved text is parsed again below.
        if (sOwner != MApplication.getInstance()) {
            sInstance = null;
        }
        if (sInstance == null) {
            UserModel saved = null;
            // A missing key yields the empty default, which skips parsing and ends in a fresh
            // empty model.
            String json = SPUtil.getString(SP_KEY, "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    // Stored text that is corrupt or no longer fits the class throws here. The
                    // error is only logged and saved stays null, so the caller still gets an empty
                    // model instead of an exception.
                    saved = JSON.parseObject(json, UserModel.class);
                } catch (Exception e) {
                    MLog.e("UserModel", "cannot read the saved user: " + e.getMessage());
                }
            }
            // The result is never null. With nothing usable stored, an empty model whose userId is
            // null stands for nobody logged in.
            sInstance = saved != null ? saved : new UserModel();
            // The owner is recorded only after the cache is filled, so later calls in the same
            // process return the cached object without parsing again.
            sOwner = MApplication.getInstance();
        }
        return sInstance;
    }

    /**
     * Makes this model the logged-in user and stores it.
     */
    public void save() {
        // Takes the same class lock as the synchronized getInstance, so a concurrent reader sees
        // either the old pair of cache and owner or the new one, never a mix.
        synchronized (UserModel.class) {
            sInstance = this;
            sOwner = MApplication.getInstance();
            // All public fields are written as JSON, and getInstance parses this same text back
            // after a restart.
            SPUtil.putString(SP_KEY, JSON.toJSONString(this));
        }
    }

    /**
     * Logs out: the stored user is removed and getInstance() gives an empty model from now on.
     */
    public void clear() {
        synchronized (UserModel.class) {
            // The key is removed first, so a restart also finds nobody logged in, not just the
            // running process.
            SPUtil.removeKey(SP_KEY);
            // A fresh empty model rather than null keeps getInstance's never-null result without a
            // new read of the removed key.
            sInstance = new UserModel();
            sOwner = MApplication.getInstance();
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    /**
     * The read order in UserModel(Parcel) must follow this write order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.imageUrl);
        dest.writeString(this.userImage);
        dest.writeInt(this.userSex);
        dest.writeString(this.birthday);
        dest.writeInt(this.height);
        dest.writeString(this.weight);
        dest.writeString(this.waist);
        dest.writeString(this.bmi);
        dest.writeString(this.fatRate);
        dest.writeString(this.city);
        dest.writeString(this.rongToken);
        dest.writeInt(this.thinPhase);
        dest.writeInt(this.thinAppeal);
        dest.writeString(this.menstrualSwitch);
        dest.writeString(this.honorTitle);
        dest.writeInt(this.followStatus);
        dest.writeString(this.fansCount);
        // Booleans travel as one byte: true is written as 1, and any non-zero byte reads back as
        // true.
        dest.writeByte(this.identity ? (byte) 1 : (byte) 0);
        dest.writeString(this.recommendType);
        dest.writeString(this.followUserName);
        dest.writeString(this.bookUserName);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.weiboId);
        dest.writeString(this.weiboUserName);
        dest.writeString(this.weiboImageUrl);
        dest.writeInt(this.isInvited);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    /**
     * A field added to only one side shifts every later read, so values land in the wrong fields
     * or a read fails on a type mismatch.
     */
    protected UserModel(Parcel in) {
        this.status = in.readInt();
        this.userId = in.readString();
        this.userName = in.readString();
        this.imageUrl = in.readString();
        this.userImage = in.readString();
        this.userSex = in.readInt();
        this.birthday = in.readString();
        this.height = in.readInt();
        this.weight = in.readString();
        this.waist = in.readString();
        this.bmi = in.readString();
        this.fatRate = in.readString();
        this.city = in.readString();
        this.rongToken = in.readString();
        this.thinPhase = in.readInt();
        this.thinAppeal = in.readInt();
        this.menstrualSwitch = in.readString();
        this.honorTitle = in.readString();
        this.followStatus = in.readInt();
        this.fansCount = in.readString();
        this.identity = in.readByte() != 0;
        this.recommendType = in.readString();
        this.followUserName = in.readString();
        this.bookUserName = in.readString();
        this.phoneNumber = in.readString();
        this.weiboId = in.readString();
        this.weiboUserName = in.readString();
        this.weiboImageUrl = in.readString();
        this.isInvited = in.readInt();
        this.isSelected = in.readByte() != 0;
    }

    /**
     * Parcelable requires this static field; the system uses it to rebuild single models and
     * arrays of models from a Parcel.
     */
    public static final Creator<UserModel> CREATOR = new Creator<UserModel>() {
        @Override
        public UserModel createFromParcel(Parcel source) {
            return new UserModel(source);
        }

        @Override
        public UserModel[] newArray(int size) {
            return new UserModel[size];
        }
    };
}
