/*
 * Gives static access to the record database through a single RecordDBHelper that is created on
 * first use. Every public method first calls getInstance to make sure the helper exists, then
 * hands its arguments to the matching helper method. The single-item update methods wrap their
 * argument in a one-element list and reuse the batch methods. No state other than the shared
 * helper is kept here.
 */
package com.health.fatfighter.ui.thin.record.cache;

import android.database.sqlite.SQLiteDatabase;

import com.health.fatfighter.base.MApplication;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;
import com.health.fatfighter.ui.thin.record.module.RecordIndexModule;
import com.health.fatfighter.ui.thin.record.sportrecord.module.SportRecordModule;
import com.health.fatfighter.utils.MLog;

import java.util.ArrayList;
import java.util.List;

public class RecordDBUtils {

    /**
     * This is shared by all static methods and stays null until the first call to getInstance.
     */
    private static RecordDBHelper mDBHelper;

    /**
     * Being synchronized means concurrent first calls create only one helper. The database is
     * opened once at creation, and its version is read only to be logged.
     */
    private static synchronized void getInstance(){
        if (mDBHelper == null){
            mDBHelper = new RecordDBHelper(MApplication.getInstance());
            SQLiteDatabase database = mDBHelper.getWritableDatabase();
            int version = database.getVersion();
            MLog.d("ContentValues", "getInstance: "+version);
        }
    }

    public static void updateOrInsertRecord(RecordIndexModule record,String date){
        // Each entry point must call getInstance before touching mDBHelper, or it would
        // dereference null on first use.
        getInstance();
        mDBHelper.updateOrInsertRecord(record,date);
    }

    public static RecordIndexModule getRecord(String date){
        getInstance();
        return mDBHelper.getRecordData(date);
    }

    public static void updateOrInsertFoods(List<Food> foodList, String date,String mealType){
        getInstance();
        mDBHelper.updateOrInsertFoods(foodList,date,mealType);
    }

    public static void insertOrUpdateSports(List<SportRecordModule.Exercise> sports, String date){
        getInstance();
        mDBHelper.insertOrUpdateSports(sports,date);
    }

    public static boolean deleteFood(String foodId,String date,String mealType){
        getInstance();
       // This returns whatever the helper reports for the delete. Foods are identified by id, date
       // and meal type together.
       return  mDBHelper.deleteFood(foodId,date,mealType);
    }
    public static boolean deleteSport(SportRecordModule.Exercise sport, String date){
        getInstance();
       return mDBHelper.deleteSport(sport,date);
    }

    /**
     * 添加或更新一个新的
     * @param food
     * @param date
     * @param mealType
     */
    public static void updateFood(Food food, String date, String mealType) {
        getInstance();
        // A single food goes through the same batch path as updateOrInsertFoods, so both follow
        // one insert-or-update rule.
        List<Food> foods = new ArrayList<>();
        foods.add(food);
        mDBHelper.updateOrInsertFoods(foods,date,mealType);
    }

    public static void updateSport(SportRecordModule.Exercise sport, String date) {
        getInstance();
        List<SportRecordModule.Exercise> sports = new ArrayList<>();
        sports.add(sport);
        mDBHelper.insertOrUpdateSports(sports,date);
    }

    public static List<Food> getFoodList(String date, String mealType){
        getInstance();
        return mDBHelper.getFoodList(date,mealType);
    }

    public static List<SportRecordModule.Exercise> getSportList(String date){
        getInstance();
        // The date is the only key for sports. Food queries also take a meal type.
        return mDBHelper.getSprotList(date);
    }

    /**
     * 清除所有数据
     */
    public static void cleanAllData() {
        getInstance();
        mDBHelper.cleanAllData();
    }

    /**
     * 添加或累计食物
     * @param food
     * @param date
     * @param mealType
     */
    public static void increaseOrInsertFood(List<Food> food, String date, String mealType) {
        getInstance();
        // This goes to increaseOrInsertFoodRecord rather than updateOrInsertFoods. It is the path
        // the doc comment describes as accumulating amounts instead of replacing them.
        mDBHelper.increaseOrInsertFoodRecord(food,date,mealType);
    }
}
