package com.health.fatfighter.thirdmanager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.health.fatfighter.base.MApplication;
import com.health.fatfighter.db.SensitiveWordSQLiteOpenHelper;
import com.health.fatfighter.db.module.SensitiveWordsModel;
import com.health.fatfighter.utils.SPUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 敏感词管理类
 */
public class SensitiveWordsManager {

    /**
     * The database handle is opened once in the constructor and shared by every read and write.
     */
    SensitiveWordSQLiteOpenHelper helper;
    SQLiteDatabase db;

    private static SensitiveWordsManager cacheManager;
    /**
     * Stays null until initSet runs; while it is null, checks return false and insertWord and
     * deleteWord do nothing.
     */
    private Set<String> set;

    /**
     * Loads the stored words into the set; getInstance runs it when it creates the manager.
     */
    public void initSet() {
        set = getSensitiveWordSetFromDB();
    }

    public static SensitiveWordsManager getInstance() {
        if (cacheManager == null) {
            cacheManager = new SensitiveWordsManager();
            cacheManager.initSet();
        }
        return cacheManager;
    }

    public SensitiveWordsManager() {
        helper = new SensitiveWordSQLiteOpenHelper(MApplication.getInstance());
        db = helper.openDataBase();
    }

    /**
     * 插入一条敏感词数据
     *
     * @param sensitivewords
     * @param nanosec
     */
    public void insert(String sensitivewords, String nanosec) {
        ContentValues values = new ContentValues();
        values.put("sensitivewords", sensitivewords);
        values.put("nanosec", nanosec);
        db.insert("sensitive_words", null, values);
    }

    /**
     * 批量插入敏感词数据
     * 并且删除标记为删除的数据
     *
     * @param list 获取的数据
     */
    public void bulkInsert(List<SensitiveWordsModel> list) {
        if (list == null) {
            return;
        }
        // All deletes and inserts share one transaction. If any step throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the whole batch back.
        db.beginTransaction();
        try {
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                // Only the first element's insertNanoTime is saved to preferences, so list order
                // decides which value is kept. This write is outside the database and is not
                // rolled back.
                SPUtil.putString("insertNanoTime", list.get(i).insertNanoTime);
            }
            if ("1".equals(list.get(i).status)) {
                //status 1代表删除
                delete(list.get(i).wordValue);
            } else {
                //其他代表新增
                insert(list.get(i).wordValue, list.get(i).insertNanoTime);
            }
        }
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 删除敏感词数据
     *
     * @param sensitivewords
     */
    public void delete(String sensitivewords) {
        // Matches the stored raw text exactly; differently punctuated variants of a word are left
        // in the table.
        db.delete("sensitive_words", "sensitivewords=?", new String[]{sensitivewords});
    }

    /**
     * 是否含有敏感词
     */
    public boolean hasSensitiveWords(String srcText) {
        boolean flag = false;
        //过滤
        String tempstr = null;
        // The trailing * also matches empty runs, but replaceAll still simply deletes every
        // disallowed character.
        String regEx = "[^A-Za-z0-9\\u4e00-\\u9fa5]*";
        if (set != null) {
            // For example, "b-a-d w o r d" becomes "badword", which a stored word "bad" matches as
            // a substring. The first hit stops the loop.
            tempstr = srcText.replaceAll(regEx, "");
            Iterator<String> iterator = set.iterator();
            while (iterator.hasNext()) {
                String next = iterator.next();
                if (tempstr.contains(next)) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * 新增敏感词
     *
     * @param model
     */
    public void insertWord(SensitiveWordsModel model) {
        if (set != null) {
            String tempstr = null;
            String regEx = "[^A-Za-z0-9\\u4e00-\\u9fa5]*";
            tempstr = model.wordValue.replaceAll(regEx, "");
            // A word that strips to nothing is not added to the set, though its raw form is still
            // written to the table.
            if (!tempstr.isEmpty())
                set.add(tempstr);
            insert(model.wordValue, model.insertNanoTime);
        }
    }

    /**
     * 删除敏感词
     *
     * @param model
     */
    public void deleteWord(SensitiveWordsModel model) {
        if (set != null) {
            String tempstr = null;
            String regEx = "[^A-Za-z0-9\\u4e00-\\u9fa5]*";
            tempstr = model.wordValue.replaceAll(regEx, "");
            // Removes the stripped form from the set, matching how it was added, and the raw form
            // from the table.
            set.remove(tempstr);
            delete(model.wordValue);
        }
    }

    /**
     * 查询所有的敏感词
     *
     * @return Set集合
     */
    private Set<String> getSensitiveWordSetFromDB() {
        String sql = "select sensitivewords,nanosec from sensitive_words";

        //去除字母、数字和汉字以外的字符
        String regEx = "[^A-Za-z0-9\\u4e00-\\u9fa5]*";
        Cursor query = db.rawQuery(sql, null);
        if (query != null) {
            // Also replaces the set field directly; if the query returns null, the current set
            // (possibly null) is returned unchanged.
            set = new HashSet<String>();
            String tempstr = null;
            while (query.moveToNext()) {
                int sensitivewordsIndex = query.getColumnIndex("sensitivewords");
                String saveStr = query.getString(sensitivewordsIndex);
                tempstr = saveStr.replaceAll(regEx, "");
                // Words shorter than two characters after stripping are not loaded, though
                // insertWord adds non-empty words of any length.
                if (tempstr.length()>1)
                    set.add(tempstr);
            }
            query.close();
        }
        return set;
    }

    /**
     * 关闭数据库
     */
    public void close() {
        if (helper != null)
            helper.close();
    }

    /**
     * 清除敏感词表
     */
    public void clear() {
        // Empties the table only; words already in the set keep matching until the set is
        // reloaded.
        db.delete("sensitive_words", null, null);
    }

}
