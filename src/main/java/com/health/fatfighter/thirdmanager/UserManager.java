/*
 * Clears all local user state on logout. It deletes every row of the video-play, round-record and
 * upload-record tables, drops the per-user guide flag and clears the UserModel singleton. It then
 * resets notification and message counters to 0, blanks several stored strings, empties the record
 * database and clears the saved access token.
 */
package com.health.fatfighter.thirdmanager;

import com.health.fatfighter.base.MApplication;
import com.health.fatfighter.db.JYDbHelper;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.login.weibo.AccessTokenKeeper;
import com.health.fatfighter.ui.thin.record.cache.RecordDBUtils;
import com.health.fatfighter.utils.SPUtil;

public class UserManager {

    /**
     * 用户退出时 清空信息
     */
    public static void logoutAndClearInfo() {

        JYDbHelper helper = new JYDbHelper();
        helper.getSession().getVideoPlayDao().deleteAll();
        helper.getSession().getRoundRecordDao().deleteAll();
        helper.getSession().getUploadRecordDao().deleteAll();

        UserModel user = UserModel.getInstance();

        // The key is built from user.userId, so it must be removed before user.clear() runs on the
        // next line.
        SPUtil.removeKey("index_guide_"+user.userId);
        user.clear();
        SPUtil.putInt("parterner_notice", 0);
        SPUtil.putInt("group_message_count", 0);
        SPUtil.putInt("private_message_count", 0);
        SPUtil.putInt("user_notice", 0);
        SPUtil.putInt("NEW_FANS", 0);
        SPUtil.putInt("reply_count", 0);

        SPUtil.putString("uploadPhoneFlag", "");
        SPUtil.putString("JOIN_GROUP", "");
        SPUtil.putString("PREF_JY_PHONE_ADDR", "");
        SPUtil.putString("groupId", "");
        SPUtil.removeKey("PREF_XQQ_MIDDELSHOW");
        //清空记录数据库
        RecordDBUtils.cleanAllData();

        AccessTokenKeeper.clear(MApplication.getInstance());

    }


}
