/*
 * Caches daily diet and exercise records in a local SQLite database with three tables: one summary
 * row per recordDate, food rows keyed by recordId, mealType and recordDate, and exercise rows
 * keyed by recordId and recordDate. Writers take a RecordIndexModule or lists of Food and Exercise
 * objects and turn each object into ContentValues. Before writing, they query for an existing row
 * to choose between insert and update. After a food or exercise list changes, updateRecordByDBData
 * recomputes the day's intake and consumption from the stored rows, so the summary row follows the
 * detail tables. Readers rebuild the models from cursors, and the JSON text columns are parsed
 * back into nested objects.
 */
package com.health.fatfighter.ui.thin.record.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.health.fatfighter.ui.thin.record.dietrecord.module.DietRecordModule;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;
import com.health.fatfighter.ui.thin.record.dietrecord.module.ImageFood;
import com.health.fatfighter.ui.thin.record.module.RecordIndexModule;
import com.health.fatfighter.ui.thin.record.sportrecord.module.SportRecordModule;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.widget.TagImageView.TagImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 记录数据库帮助类
 */

public class RecordDBHelper extends SQLiteOpenHelper {

    /**
     * Log tag used by every MLog call in this class.
     */
    private static final String TAG = "RecordDBHelper";
    //数据库名称
    private static final String DB_NAME = "database_record_cache";
    //版本号
    private static final int DB_VERSION = 4;
    //记录表
    private static final String RECORD_TABLE = "table_record";
    //饮食记录表
    private static final String FOOD_TABLE = "table_food";
    //运动记录表
    private static final String SPORT_TABLE = "table_sport";


    /**
     * The database is opened lazily: the file and tables are only created when a method below
     * first calls getWritableDatabase.
     */
    public RecordDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * SQLiteOpenHelper calls this only when the database has no schema yet; onUpgrade also calls
     * it after dropping the tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql;

        // The column names here must match the keys used in getFoodContentValues and
        // getFoodFormCursor. foodTagList, imageFood and extensionUnits hold JSON text rather than
        // scalar values.
        String createFoodSql = "create table " + FOOD_TABLE + "(" +
                " foodId TEXT," +
                "recordId TEXT," +
                "foodType TEXT," +
                "foodName TEXT," +
                "foodCount FLOAT," +
                "foodHeat INT," +
                "imageUrl TEXT," +
                "minCountHeat INT," +
                "minCount INT," +
                "unit TEXT," +
                "defaultUnit TEXT," +
                "foodGroup TEXT," +
                "imageKey TEXT," +
                "unitHeat INT," +
                "zsPercent DOUBLE," +
                "gsPercent DOUBLE," +
                "rdnPercent DOUBLE," +
                "zsHeat INT," +
                "gsHeat INT," +
                "rdnHeat INT," +
                "qtHeat INT," +
                "foodTagList TEXT," +
                "imageFood TEXT," +
                "extensionUnits TEXT," +
                "mealType TEXT," +
                "isMetrology TEXT," +
                "metrologyTag TEXT," +
                "recordDate TEXT," +
                "PRIMARY KEY(\"recordId\",\"mealType\",\"recordDate\")" +
                "  );";

        // The heat column is the one summed into the day's consumption by updateRecordByDBData.
        // exerciseHeat and sportHeat are stored but not summed.
        String createSportSql = "create table " + SPORT_TABLE + "( " +
                "exerciseId TEXT," +
                "exerciseName TEXT," +
                "exerciseType TEXT," +
                "exerciseCount DOUBLE," +
                "exerciseHeat INT," +
                "heat INT," +
                "imageUrl TEXT," +
                "imageKey TEXT," +
                "exerciseImage TEXT," +
                "unit TEXT," +
                "minCount INT," +
                "minCountHeat INT," +
                "unitHeat INT," +
                "courseId TEXT," +
                "courseName TEXT," +
                "courseDays INT," +
                "coursePhase INT," +
                "phaseDays INT," +
                "phaseName TEXT," +
                "sportCount INT," +
                "sportHeat INT," +
                "recordId TEXT," +
                "isFinish TEXT," +
                "exerciseKind INT," +
                "courseKind TEXT," +
                "recordDate TEXT," +
                "PRIMARY KEY(\"recordId\",\"recordDate\") " +
                ");";

        // The summary row is keyed only by recordDate. isRest holds the text "1" or "0", written
        // by getRecordContentValues and compared in getRecordData.
        String createRecordSql = "create table " + RECORD_TABLE + "( " +
                "recordDate TEXT PRIMARY KEY ," +
                "consumption INT," +
                "bmr INT," +
                "intake INT," +
                "thinPhase INT," +
                "isRest TEXT," +
                "recommentBreakfastHeat INT," +
                "recommentLunchHeat INT," +
                "recommentSupperHeat INT," +
                "recommentConsumeHeat INT," +
                "newWeightFlag TEXT," +
                "currentWeight TEXT," +
                "newCircumFlag TEXT," +
                "circumName TEXT," +
                "currentCircum TEXT," +
                "courseId TEXT," +
                "courseDays INT" +
                "  );";

        sql = createRecordSql;
        // The three statements run in order inside one try. If one throws, the tables after it are
        // not created, and the exception is only printed.
        try {
            db.execSQL(sql);
            db.execSQL(createFoodSql);
            db.execSQL(createSportSql);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs when DB_VERSION is higher than the version stored in the file.
        MLog.e(TAG, "onUpgrade: database is updating.....");

        // Any version change takes the same path: drop all three tables, then recreate them empty.
        // The cache is rebuilt from later writes; old rows are not migrated.
        if (oldVersion != newVersion) {
            String sql;

            sql = "DROP TABLE IF EXISTS \"" + RECORD_TABLE + "\"";
            db.execSQL(sql);

            sql = "DROP TABLE IF EXISTS \"" + SPORT_TABLE + "\"";
            db.execSQL(sql);

            sql = "DROP TABLE IF EXISTS \"" + FOOD_TABLE + "\"";
            db.execSQL(sql);

            // Reuses onCreate so the new schema is defined in one place.
            onCreate(db);
        }

    }

    /**
     * 创建或更新记录
     */
    public void updateOrInsertRecord(RecordIndexModule record, String recordDate) {

        // Entry point for saving a whole day. Nothing is written when record is null or recordDate
        // is empty.
        if (record != null && !TextUtils.isEmpty(recordDate)) {
            SQLiteDatabase database = getWritableDatabase();
            Cursor cursor = database.query(RECORD_TABLE,
                    null, "recordDate=?",
                    new String[]{recordDate},
                    null, null, null);

            if (cursor != null) {
                // The count is read before closing the cursor; 0 means the date has no summary row
                // yet.
                int columCount = cursor.getCount();
                cursor.close();

                MLog.d(TAG, "updateOrInsertRecord: recordDate==" + recordDate + " 有" + columCount + "条记录");

                // A new date inserts the summary, foods and exercises together. An existing date
                // goes through updateRecord, which checks for the row again before updating.
                if (columCount <= 0)
                    insertRecord(record, recordDate);
                else {
                    updateRecord(record, recordDate);
                    // Runs after updateRecord. It rewrites imageUrl on every stored row that
                    // shares a foodId, exerciseId or courseId with this record, including rows of
                    // other dates.
                    updateRecordImageUrl(record);
                }
            }

        }
    }

    /**
     * 仅仅更新记录里面的图片地址
     */
    private void updateRecordImageUrl(RecordIndexModule record) {
        // Refreshes only the imageUrl column of food and exercise rows, matched by id and not by
        // recordDate, so one call can touch rows from many days.
        List<DietRecordModule.Meal> mMealList = record.mealList;
        List<SportRecordModule.Exercise> mExercises = record.exerciseList;


        // All image updates share one transaction. An exception rolls back every one of them, and
        // the exception is only printed.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {


            //饮食
            if (mMealList != null && mMealList.size() > 0) {

                // Keyed by foodId, so a food that appears in several meals is updated once, using
                // the imageUrl of its last occurrence. For example, foodId "a" with url u1 at
                // breakfast and u2 at lunch ends as u2 on every "a" row.
                HashMap<String, String> updateFoods = new HashMap<>();

                for (DietRecordModule.Meal meal : mMealList) {
                    if (meal != null) {
                        List<Food> foodList = meal.getFoodList();
                        if (foodList != null && foodList.size() > 0) {
                            for (Food food : foodList) {
                                updateFoods.put(food.foodId, food.imageUrl);
                            }
                        }
                    }
                }

                int foodUpdateCount = 0;
                Set<Map.Entry<String, String>> foodEntries = updateFoods.entrySet();
                for (Map.Entry<String, String> entry : foodEntries) {
                    ContentValues values = new ContentValues();
                    values.put("imageUrl", entry.getValue());

                    // db.update returns the number of rows changed. The sum counts rows, not
                    // foods: one foodId stored on three days adds 3.
                    foodUpdateCount += db.update(FOOD_TABLE,
                            values,
                            "foodId=?",
                            new String[]{entry.getKey()});
                }
                MLog.d(TAG, "updateRecordImageUrl: 食物更新：" + foodUpdateCount + "条记录");
            }


            //运动
            if (mExercises != null && mExercises.size() > 0) {

                // Exercises are split into two maps so that exercises and courses are matched by
                // different columns.
                HashMap<String, String> udpateSports = new HashMap<>();
                HashMap<String, String> updateCourse = new HashMap<>();

                for (SportRecordModule.Exercise exercise : mExercises) {
                    if (exercise != null) {
                        // An exercise with no exerciseId but with a courseId is matched by
                        // courseId; any exercise with an exerciseId is matched by exerciseId; one
                        // with neither is skipped.
                        if (TextUtils.isEmpty(exercise.exerciseId) && !TextUtils.isEmpty(exercise.courseId)) {
                            updateCourse.put(exercise.courseId, exercise.imageUrl);
                        } else if (!TextUtils.isEmpty(exercise.exerciseId))
                            udpateSports.put(exercise.exerciseId, exercise.imageUrl);
                    }
                }


                int sportUpdateCount = 0;

                Set<Map.Entry<String, String>> sportEntries = udpateSports.entrySet();

                for (Map.Entry<String, String> entry : sportEntries) {
                    ContentValues sportValue = new ContentValues();
                    sportValue.put("imageUrl", entry.getValue());
                    sportUpdateCount += db.update(SPORT_TABLE,
                            sportValue,
                            "exerciseId=?",
                            new String[]{entry.getKey()});
                }

                Set<Map.Entry<String, String>> courseEntries = updateCourse.entrySet();

                for (Map.Entry<String, String> entry : courseEntries) {
                    ContentValues sportValue = new ContentValues();
                    sportValue.put("imageUrl", entry.getValue());
                    // Matches every row of the course on any date, since the condition holds only
                    // courseId.
                    sportUpdateCount += db.update(SPORT_TABLE,
                            sportValue,
                            "courseId=?",
                            new String[]{entry.getKey()});
                }
                MLog.d(TAG, "updateRecordImageUrl: 运动更新：" + sportUpdateCount + "条记录");
            }

            // Marks the transaction for commit only if every update above completed without
            // throwing.
            db.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }

    }

    /**
     * 更新记录
     */
    private void updateRecord(RecordIndexModule record, String recordDate) {
        // Updates the summary row and merges the record's foods and exercises into the detail
        // tables. If the row has disappeared since the caller checked, it falls back to
        // insertRecord.
        if (record != null && !TextUtils.isEmpty(recordDate)) {
            SQLiteDatabase db = getWritableDatabase();

            Cursor cursor = db.query(RECORD_TABLE,
                    null, "recordDate=?",
                    new String[]{recordDate},
                    null, null, null);

            // The cursor is only used to test existence, so it is closed before any writes.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.close();
                //数据库有当前记录，更新
                db.beginTransaction();
                // Nested transaction: updateOrInsertFoods, insertOrUpdateSports and their helpers
                // open their own transactions inside this one. On Android an inner transaction
                // that ends without success makes this outer one roll back as well.
                try {

                    // Writes every summary column from the record, including intake and
                    // consumption. The food and exercise merges below recompute those two columns
                    // from the stored rows.
                    ContentValues values = getRecordContentValues(record, recordDate);
                    db.update(RECORD_TABLE, values, "recordDate=?",
                            new String[]{recordDate});


                    //食物更新
                    List<DietRecordModule.Meal> mMealList = record.mealList;
                    // Each meal is merged separately, keyed by its own mealType. Every
                    // updateOrInsertFoods call ends with updateRecordByDBData, so intake becomes
                    // the sum of the stored food heat rather than record.intake.
                    if (mMealList != null && mMealList.size() > 0) {

                        for (DietRecordModule.Meal meal : mMealList) {
                            List<Food> foodList = meal.foodList;

                            if (foodList != null && foodList.size() > 0) {
                                updateOrInsertFoods(foodList, recordDate, meal.mealType);
                            }
                        }


                    }

                    //运动
                    List<SportRecordModule.Exercise> mExercises = record.exerciseList;

                    //运动更新
                    if (mExercises != null && mExercises.size() > 0) {
                        // Also ends with updateRecordByDBData. Rows already stored but missing
                        // from the lists are kept; this path never deletes.
                        insertOrUpdateSports(mExercises, recordDate);
                    }


                    MLog.d(TAG, "updateRecord: database update record ");
                    db.setTransactionSuccessful();

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    db.endTransaction();
                }

            } else {

                // The cursor can be non-null but empty here, so it is closed before inserting.
                if (cursor != null)
                    cursor.close();

                insertRecord(record, recordDate);
            }
        }

    }

    /**
     * 根据数据库中的食物和运动数据更新记录的摄入与消耗热量
     */
    public void updateRecordByDBData(String recordDate) {

        // Recomputes the day's summary from the detail tables. Callers run it after every change
        // to foods or exercises.
        SQLiteDatabase database = getWritableDatabase();


        String qureyString;
        Cursor cursor;

        int intake = 0;
        int consum = 0;

        // An aggregate query always returns exactly one row, so getCount is 1 even when the day
        // has no foods, in which case SUM yields NULL. For example, foods of 120 and 80 heat give
        // intake 200.
        qureyString = "SELECT SUM(foodHeat) as heat FROM " + FOOD_TABLE + " WHERE recordDate=?";
        cursor = database.rawQuery(qureyString, new String[]{recordDate});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                try {
                    int columnIndex = cursor.getColumnIndex("heat");
                    // A read failure is printed and leaves intake at 0.
                    intake = cursor.getInt(columnIndex);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
        }

        // Sums the heat column only. For example, two exercises with heat 150 and 50 give
        // consumption 200.
        qureyString = "SELECT SUM(heat) as heat FROM " + SPORT_TABLE + " WHERE recordDate=?";
        cursor = database.rawQuery(qureyString, new String[]{recordDate});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                try {
                    consum = cursor.getInt(cursor.getColumnIndex("heat"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
        }


        ContentValues values = new ContentValues();
        values.put("intake", intake);
        values.put("consumption", consum);

        // Only an existing summary row is changed. If the date has no row in RECORD_TABLE, the
        // sums are computed and then discarded.
        database.update(RECORD_TABLE, values, "recordDate=?",
                new String[]{recordDate});

        MLog.d(TAG, "updateRecordByDBData: database update record " + recordDate);
    }

    /**
     * 添加记录
     */
    private void insertRecord(RecordIndexModule record, String recordDate) {
        // Inserts the summary row and all of its foods and exercises in one transaction. Unlike
        // the merge paths, it does not recompute intake or consumption, so the summary keeps the
        // record's own values.
        SQLiteDatabase db = getWritableDatabase();


        db.beginTransaction();

        try {


            ContentValues values = getRecordContentValues(record, recordDate);
            // SQLiteDatabase.insert returns -1 instead of throwing when a row breaks a constraint
            // such as the recordDate primary key. The transaction then still commits the other
            // rows.
            db.insert(RECORD_TABLE, "", values);

            List<DietRecordModule.Meal> mMealList = record.mealList;

            if (mMealList != null && mMealList.size() > 0) {

                for (DietRecordModule.Meal meal : mMealList) {
                    String mealType = meal.getMealType();
                    List<Food> foodList = meal.getFoodList();
                    if (foodList != null && foodList.size() > 0) {
                        for (Food food : foodList) {

                            if (food != null) {
                                // mealType comes from the enclosing meal and recordDate from the
                                // parameter, so every food is stored under the day being saved.
                                ContentValues singleFood = getFoodContentValues(recordDate, mealType, food);
                                db.insert(FOOD_TABLE, "", singleFood);
                            }

                        }
                    }
                }
            }

            List<SportRecordModule.Exercise> mExercises = record.exerciseList;

            if (mExercises != null && mExercises.size() > 0) {

                for (SportRecordModule.Exercise exercise : mExercises) {
                    if (exercise != null) {
                        ContentValues singleSport = getSportContentValues(recordDate, exercise);
                        // An exercise whose recordId is already stored for this date breaks the
                        // primary key; insert returns -1 and that exercise is skipped.
                        db.insert(SPORT_TABLE, "", singleSport);
                    }

                }
            }

            // Reached only if nothing above threw; otherwise endTransaction rolls back the summary
            // row together with its foods and exercises.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }

    }

    /**
     * Maps every exercise field onto the SPORT_TABLE column of the same name. recordDate comes
     * from the parameter, so the row is filed under the day being written.
     */
    @NonNull
    private ContentValues getSportContentValues(String recordDate, SportRecordModule.Exercise exercise) {
        ContentValues singleSport = new ContentValues();
        singleSport.put("exerciseId", exercise.exerciseId);
        singleSport.put("exerciseName", exercise.exerciseName);
        singleSport.put("exerciseType", exercise.exerciseType);
        singleSport.put("exerciseCount", exercise.exerciseCount);
        singleSport.put("exerciseHeat", exercise.exerciseHeat);
        singleSport.put("heat", exercise.heat);
        singleSport.put("imageUrl", exercise.imageUrl);
        singleSport.put("imageKey", exercise.imageKey);
        singleSport.put("exerciseImage", exercise.exerciseImage);
        singleSport.put("unit", exercise.unit);
        singleSport.put("minCount", exercise.minCount);
        singleSport.put("minCountHeat", exercise.minCountHeat);
        singleSport.put("unitHeat", exercise.unitHeat);
        singleSport.put("courseId", exercise.courseId);
        singleSport.put("courseName", exercise.courseName);
        singleSport.put("courseDays", exercise.courseDays);
        singleSport.put("coursePhase", exercise.coursePhase);
        singleSport.put("phaseDays", exercise.phaseDays);
        singleSport.put("phaseName", exercise.phaseName);
        singleSport.put("sportCount", exercise.sportCount);
        singleSport.put("sportHeat", exercise.sportHeat);
        singleSport.put("recordId", exercise.recordId);
        singleSport.put("isFinish", exercise.isFinish);
        singleSport.put("exerciseKind", exercise.exerciseKind);
        singleSport.put("courseKind", exercise.courseKind);
        singleSport.put("recordDate", recordDate);
        return singleSport;
    }

    /**
     * Maps a food onto FOOD_TABLE columns. The list and object fields are serialized with fastjson
     * so they fit TEXT columns; getFoodFormCursor parses them back.
     */
    @NonNull
    private ContentValues getFoodContentValues(String recordDate, String mealType, Food food) {
        ContentValues singleFood = new ContentValues();
        singleFood.put("foodId", food.foodId);
        singleFood.put("recordId", food.recordId);
        singleFood.put("foodType", food.foodType);
        singleFood.put("foodName", food.foodName);
        singleFood.put("foodCount", food.foodCount);
        singleFood.put("foodHeat", food.foodHeat);
        singleFood.put("imageUrl", food.imageUrl);
        singleFood.put("minCountHeat", food.minCountHeat);
        singleFood.put("minCount", food.minCount);
        singleFood.put("unit", food.unit);
        singleFood.put("defaultUnit", food.defaultUnit);
        singleFood.put("foodGroup", food.foodGroup);
        singleFood.put("imageKey", food.imageKey);
        singleFood.put("unitHeat", food.unitHeat);
        singleFood.put("zsPercent", food.zsPercent);
        singleFood.put("gsPercent", food.gsPercent);
        singleFood.put("rdnPercent", food.rdnPercent);
        singleFood.put("zsHeat", food.zsHeat);
        singleFood.put("gsHeat", food.gsHeat);
        singleFood.put("rdnHeat", food.rdnHeat);
        singleFood.put("qtHeat", food.qtHeat);
        singleFood.put("foodTagList", JSON.toJSONString(food.foodTagList));
        singleFood.put("extensionUnits", JSON.toJSONString(food.extensionUnits));
        // mealType and recordDate come from the caller, so they define the row's primary key
        // together with food.recordId.
        singleFood.put("mealType", mealType);
        singleFood.put("isMetrology", food.isMetrology);
        singleFood.put("metrologyTag", food.metrologyTag);
        singleFood.put("recordDate", recordDate);
        singleFood.put("imageFood", JSON.toJSONString(food.imageFood));
        return singleFood;
    }

    /**
     * Builds the summary row. isRest is stored as "1" for true and "0" for false, so getRecordData
     * can restore the boolean by comparing with "1".
     */
    @NonNull
    private ContentValues getRecordContentValues(RecordIndexModule record, String recordDate) {
        ContentValues values = new ContentValues();
        values.put("recordDate", recordDate);
        values.put("consumption", record.consumption);
        values.put("bmr", record.bmr);
        values.put("intake", record.intake);
        values.put("thinPhase", record.thinPhase);
        values.put("isRest", record.isRest ? "1" : "0");
        values.put("recommentBreakfastHeat", record.recommentBreakfastHeat);
        values.put("recommentLunchHeat", record.recommentLunchHeat);
        values.put("recommentSupperHeat", record.recommentSupperHeat);
        values.put("recommentConsumeHeat", record.recommentConsumeHeat);
        values.put("newWeightFlag", record.newWeightFlag);
        values.put("currentWeight", record.currentWeight);
        values.put("newCircumFlag", record.newCircumFlag);
        values.put("circumName", record.circumName);
        values.put("currentCircum", record.currentCircum);
        values.put("courseId", record.courseId);
        values.put("courseDays", record.courseDays);
        return values;
    }

    /**
     * 根据recordDate获取记录及其饮食、运动数据
     */
    public RecordIndexModule getRecordData(String recordDate) {

        // Starts with an empty model, which is what the caller gets when the date has no summary
        // row. null is returned only if the query yields no cursor at all.
        RecordIndexModule model = new RecordIndexModule();
        // Opened writable even though this method only reads.
        SQLiteDatabase db = getWritableDatabase();

        Cursor cursor = db.query(RECORD_TABLE,
                null, "recordDate=?",
                new String[]{recordDate},
                null, null, null);

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                //记载记录表数据
                model = new RecordIndexModule();
                model.consumption = cursor.getInt(cursor.getColumnIndex("consumption"));
                model.bmr = cursor.getInt(cursor.getColumnIndex("bmr"));
                model.intake = cursor.getInt(cursor.getColumnIndex("intake"));
                model.thinPhase = cursor.getInt(cursor.getColumnIndex("thinPhase"));
                // Restores the boolean written by getRecordContentValues: "1" becomes true and any
                // other text becomes false.
                model.isRest = cursor.getString(cursor.getColumnIndex("isRest")).equals("1");
                model.recommentBreakfastHeat = cursor.getInt(cursor.getColumnIndex("recommentBreakfastHeat"));
                model.recommentLunchHeat = cursor.getInt(cursor.getColumnIndex("recommentLunchHeat"));
                model.recommentSupperHeat = cursor.getInt(cursor.getColumnIndex("recommentSupperHeat"));
                model.recommentConsumeHeat = cursor.getInt(cursor.getColumnIndex("recommentConsumeHeat"));
                model.newWeightFlag = cursor.getString(cursor.getColumnIndex("newWeightFlag"));
                model.currentWeight = cursor.getString(cursor.getColumnIndex("currentWeight"));
                model.newCircumFlag = cursor.getString(cursor.getColumnIndex("newCircumFlag"));
                model.circumName = cursor.getString(cursor.getColumnIndex("circumName"));
                model.currentCircum = cursor.getString(cursor.getColumnIndex("currentCircum"));
                model.courseId = cursor.getString(cursor.getColumnIndex("courseId"));
                model.courseDays = cursor.getInt(cursor.getColumnIndex("courseDays"));
                // Closed before the cursor variable is reused for the food and exercise queries
                // below.
                cursor.close();

                //运动数据
                List<SportRecordModule.Exercise> exercises;


                //记载饮食数据
                List<DietRecordModule.Meal> meals = new ArrayList<>();

                // Only mealType "1" to "4" are read back, one query per type. Foods stored under
                // any other digits stay in the table but never appear in the returned model.
                for (int i = 1; i <= 4; i++) {

                    cursor = db.query(FOOD_TABLE,
                            null,
                            "recordDate=? and mealType=?",
                            new String[]{recordDate, String.valueOf(i)},
                            null,
                            null,
                            null);

                    if (cursor != null) {

                        // A meal type with no foods is skipped, so mealList can hold fewer than
                        // four meals, ordered by type.
                        if (cursor.getCount() <= 0) {
                            cursor.close();
                            continue;
                        }

                        DietRecordModule.Meal meal = new DietRecordModule.Meal();
                        meal.mealType = String.valueOf(i);
                        meal.foodList = new ArrayList<Food>();

                        if (cursor.moveToFirst()) {

                            Food food = getFoodFormCursor(cursor);

                            // Each food's foodHeat is added to mealHeat; for example, foods of 200
                            // and 150 add 350 to the meal.
                            meal.mealHeat += food.foodHeat;

                            meal.foodList.add(food);

                            while (cursor.moveToNext()) {
                                food = getFoodFormCursor(cursor);
                                meal.mealHeat += food.foodHeat;
                                meal.foodList.add(food);
                            }

                        }
                        meals.add(meal);

                        cursor.close();


                    }
                }

                // Set whenever the summary row exists, even if the list is empty.
                model.mealList = meals;


                //记载运动数据
                exercises = new ArrayList<>();

                cursor = db.query(SPORT_TABLE, null, "recordDate=?", new String[]{recordDate}, null, null, null);

                if (cursor != null) {

                    // With no exercise rows, exerciseList is left as a new RecordIndexModule sets
                    // it.
                    if (cursor.getCount() == 0) {
                        //数据库中没有运动数据，不设置运动列表
                        cursor.close();
                    } else {
                        if (cursor.moveToFirst()) {
                            SportRecordModule.Exercise exercise = getExerciseFormCursor(cursor);

                            exercises.add(exercise);

                            while (cursor.moveToNext()) {

                                exercises.add(getExerciseFormCursor(cursor));

                            }

                        }
                        // Assigned only when at least one exercise row exists.
                        model.exerciseList = exercises;
                        cursor.close();

                    }
                }

            } else {
                // No summary row for the date: the empty model from the start is returned without
                // its detail tables being read.
                cursor.close();
            }


        } else {
            model = null;
        }


        return model;
    }

    /**
     * 根据recordDate,mealType获取食物记录
     */
    public List<Food> getFoodList(String recordDate, String mealType) {
        // Returns the foods of one meal on one day. It returns an empty list rather than null when
        // nothing matches.
        SQLiteDatabase db = getWritableDatabase();
        List<Food> foods = new ArrayList<>();
        Cursor cursor = db.query(FOOD_TABLE, null, "recordDate=? and mealType=?",
                new String[]{recordDate, mealType}, null, null, null);

        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // getFoodFormCursor reads the row the cursor already points at, so the cursor
                    // is positioned first and then advanced.
                    Food model = getFoodFormCursor(cursor);

                    foods.add(model);

                    while (cursor.moveToNext()) {
                        model = getFoodFormCursor(cursor);
                        foods.add(model);
                    }

                }
            }
        } catch (Exception e) {
            // A failure while reading is printed, and the foods read before it are still returned.
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }


        return foods;
    }

    /**
     * 根据recordDate获取运动记录
     */
    public List<SportRecordModule.Exercise> getSprotList(String recordDate) {
        // Returns every exercise stored for the date, or an empty list if there are none. A read
        // failure is printed and the rows read so far are returned.
        List<SportRecordModule.Exercise> exercises = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.query(SPORT_TABLE, null, "recordDate=?", new String[]{recordDate},
                null, null, null);
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    SportRecordModule.Exercise model = getExerciseFormCursor(cursor);
                    exercises.add(model);
                    while (cursor.moveToNext()) {
                        model = getExerciseFormCursor(cursor);
                        exercises.add(model);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return exercises;
    }

    /**
     * Reads the row the cursor currently points at and does not move the cursor; the caller must
     * position it. The column names must match createSportSql.
     */
    @NonNull
    private SportRecordModule.Exercise getExerciseFormCursor(Cursor cursor) {
        SportRecordModule.Exercise model;
        model = new SportRecordModule.Exercise();
        model.exerciseId = cursor.getString(cursor.getColumnIndex("exerciseId"));
        model.exerciseName = cursor.getString(cursor.getColumnIndex("exerciseName"));
        model.exerciseType = cursor.getString(cursor.getColumnIndex("exerciseType"));
        model.exerciseCount = cursor.getDouble(cursor.getColumnIndex("exerciseCount"));
        model.exerciseHeat = cursor.getInt(cursor.getColumnIndex("exerciseHeat"));
        model.heat = cursor.getInt(cursor.getColumnIndex("heat"));
        model.imageUrl = cursor.getString(cursor.getColumnIndex("imageUrl"));
        model.imageKey = cursor.getString(cursor.getColumnIndex("imageKey"));
        model.exerciseImage = cursor.getString(cursor.getColumnIndex("exerciseImage"));
        model.unit = cursor.getString(cursor.getColumnIndex("unit"));
        model.minCount = cursor.getInt(cursor.getColumnIndex("minCount"));
        model.minCountHeat = cursor.getInt(cursor.getColumnIndex("minCountHeat"));
        model.unitHeat = cursor.getInt(cursor.getColumnIndex("unitHeat"));
        model.courseId = cursor.getString(cursor.getColumnIndex("courseId"));
        model.courseName = cursor.getString(cursor.getColumnIndex("courseName"));
        model.courseDays = cursor.getInt(cursor.getColumnIndex("courseDays"));
        model.coursePhase = cursor.getInt(cursor.getColumnIndex("coursePhase"));
        model.phaseDays = cursor.getInt(cursor.getColumnIndex("phaseDays"));
        model.phaseName = cursor.getString(cursor.getColumnIndex("phaseName"));
        model.sportCount = cursor.getInt(cursor.getColumnIndex("sportCount"));
        model.sportHeat = cursor.getInt(cursor.getColumnIndex("sportHeat"));
        model.recordId = cursor.getString(cursor.getColumnIndex("recordId"));
        model.isFinish = cursor.getString(cursor.getColumnIndex("isFinish"));
        model.exerciseKind = cursor.getInt(cursor.getColumnIndex("exerciseKind"));
        model.courseKind = cursor.getString(cursor.getColumnIndex("courseKind"));
        return model;
    }

    /**
     * Reads the current cursor row into a new Food. Column names must match createFoodSql, and the
     * caller must position the cursor.
     */
    @NonNull
    private Food getFoodFormCursor(Cursor cursor) {
        Food food = new Food();
        food.foodId = cursor.getString(cursor.getColumnIndex("foodId"));
        food.recordId = cursor.getString(cursor.getColumnIndex("recordId"));
        food.foodType = cursor.getString(cursor.getColumnIndex("foodType"));
        food.foodName = cursor.getString(cursor.getColumnIndex("foodName"));
        food.foodCount = cursor.getFloat(cursor.getColumnIndex("foodCount"));
        food.foodHeat = cursor.getInt(cursor.getColumnIndex("foodHeat"));
        food.imageUrl = cursor.getString(cursor.getColumnIndex("imageUrl"));
        food.minCountHeat = cursor.getInt(cursor.getColumnIndex("minCountHeat"));
        food.minCount = cursor.getInt(cursor.getColumnIndex("minCount"));
        food.unit = cursor.getString(cursor.getColumnIndex("unit"));
        food.defaultUnit = cursor.getString(cursor.getColumnIndex("defaultUnit"));
        food.foodGroup = cursor.getString(cursor.getColumnIndex("foodGroup"));
        food.imageKey = cursor.getString(cursor.getColumnIndex("imageKey"));
        food.unitHeat = cursor.getInt(cursor.getColumnIndex("unitHeat"));
        food.zsPercent = cursor.getDouble(cursor.getColumnIndex("zsPercent"));
        food.gsPercent = cursor.getDouble(cursor.getColumnIndex("gsPercent"));
        food.rdnPercent = cursor.getDouble(cursor.getColumnIndex("rdnPercent"));
        food.zsHeat = cursor.getInt(cursor.getColumnIndex("zsHeat"));
        food.gsHeat = cursor.getInt(cursor.getColumnIndex("gsHeat"));
        food.rdnHeat = cursor.getInt(cursor.getColumnIndex("rdnHeat"));
        food.qtHeat = cursor.getInt(cursor.getColumnIndex("qtHeat"));
        food.isMetrology = cursor.getString(cursor.getColumnIndex("isMetrology"));
        food.metrologyTag = cursor.getString(cursor.getColumnIndex("metrologyTag"));

        String foodTagList = cursor.getString(cursor.getColumnIndex("foodTagList"));
        String imageFood = cursor.getString(cursor.getColumnIndex("imageFood"));
        String extensionUnits = cursor.getString(cursor.getColumnIndex("extensionUnits"));
        // JSON columns are parsed only when their text is non-empty; otherwise the Food keeps its
        // default for that field.
        if (!TextUtils.isEmpty(extensionUnits))
            food.extensionUnits = JSON.parseArray(extensionUnits, Food.ExtensionUnit.class);
        if (!TextUtils.isEmpty(foodTagList))
            food.foodTagList = JSON.parseArray(foodTagList, TagImageView.Tag.class);
        if (!TextUtils.isEmpty(imageFood))
            food.imageFood = JSON.parseObject(imageFood, ImageFood.class);

        return food;
    }

    /**
     * 更新或者插入食物
     *
     * @param foods      要添加的食物
     * @param recordDate 食物记录的recordDate
     * @param mealType   食物记录的mealType
     */
    public void updateOrInsertFoods(List<Food> foods, String recordDate, String mealType) {
        // Rejects an empty list or a mealType that is not made only of digits; for example, "2"
        // passes and "lunch" is logged and ignored.
        if (foods == null || foods.size() == 0 || TextUtils.isEmpty(mealType) || !TextUtils.isDigitsOnly(mealType)) {
            MLog.e(TAG, "addFoods 参数错误");
            return;
        }

        // An empty date falls back to today's date on the device clock as an eight-digit yyyyMMdd
        // string.
        if (TextUtils.isEmpty(recordDate)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            recordDate = dateFormat.format(new Date());
        }

        SQLiteDatabase db = getWritableDatabase();
        List<Food> updateFoods = new ArrayList<>();
        List<Food> insertFoods = new ArrayList<>();

        // Each food costs one query. The lookup uses recordId, recordDate and mealType, the
        // table's full primary key, so at most one row can match.
        for (Food food : foods) {

            Cursor cursor = db.query(FOOD_TABLE,
                    null, "recordId=? and recordDate=? and mealType=?",
                    new String[]{food.recordId, recordDate, mealType}, null, null, null);

            if (cursor != null) {

                if (cursor.getCount() > 0) {
                    updateFoods.add(food);
                } else {
                    insertFoods.add(food);
                }

                cursor.close();
            }

        }

        // Inserts run before updates, each batch in its own transaction, so one batch can commit
        // while the other rolls back.
        if (insertFoods.size() > 0) {
            addFoods(insertFoods, recordDate, mealType);
        }

        if (updateFoods.size() > 0) {
            updateFoods(updateFoods, recordDate, mealType);
        }


        //更新完食物列表，饮食总热量应该更新
        //根据数据库数据更新
        updateRecordByDBData(recordDate);
    }

    /**
     * Rewrites only foodCount, foodHeat and unit of rows matched by primary key; the other columns
     * keep their stored values. It does not recompute the summary, which updateOrInsertFoods does
     * after calling it.
     */
    private void updateFoods(List<Food> foods, String recordDate, String mealType) {
        if (foods == null || foods.size() == 0 || TextUtils.isEmpty(mealType) || !TextUtils.isDigitsOnly(mealType)) {
            MLog.e(TAG, "addFoods 参数错误");
            return;
        }

        // Same date fallback as updateOrInsertFoods, so a direct call with an empty date targets
        // today.
        if (TextUtils.isEmpty(recordDate)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            recordDate = dateFormat.format(new Date());
        }

        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();

        try {

            // A food whose key matches no row changes nothing and raises no error.
            for (Food food : foods) {


                ContentValues values = new ContentValues();

                values.put("foodCount", food.foodCount);
                values.put("foodHeat", food.foodHeat);
                values.put("unit", food.unit);

                db.update(FOOD_TABLE, values, "recordId=? and recordDate=? and mealType=?",
                        new String[]{food.recordId, recordDate, mealType});


            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }


    /**
     * 向饮食表添加饮食
     *
     * @param foods      要添加的食物
     * @param recordDate 食物记录的recordDate
     * @param mealType   食物记录的mealType
     */
    private int addFoods(List<Food> foods, String recordDate, String mealType) {
        // Returns how many foods were inserted. A null entry is skipped and does not count.
        int successCount = 0;

        if (foods == null || foods.size() == 0 || TextUtils.isEmpty(mealType) || !TextUtils.isDigitsOnly(mealType)) {
            MLog.e(TAG, "addFoods 参数错误");
            return successCount;
        }

        if (TextUtils.isEmpty(recordDate)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            recordDate = dateFormat.format(new Date());
        }

        // The whole batch shares one transaction, so a thrown exception rolls every insert back
        // while successCount may still be non-zero.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();

        try {

            for (Food food : foods) {

                if (food != null) {

                    ContentValues singleFood = getFoodContentValues(recordDate, mealType, food);

                    long insert = db.insert(FOOD_TABLE, "", singleFood);

                    // insert returns -1 when the primary key already exists. For example, three
                    // foods with one duplicate return 2.
                    successCount += insert > -1 ? 1 : 0;

                }

            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }


        return successCount;
    }


    /**
     * 更新或者插入运动
     *
     * @param exercises  要添加的运动
     * @param recordDate 运动记录的recordDate
     */
    public void insertOrUpdateSports(List<SportRecordModule.Exercise> exercises, String recordDate) {

        // Does nothing for a null or empty list. Unlike the food path, it adds no check on the
        // date beyond the fallback below.
        if (exercises == null || exercises.size() == 0) return;

        if (TextUtils.isEmpty(recordDate)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            recordDate = dateFormat.format(new Date());
        }

        List<SportRecordModule.Exercise> updateExercise = new ArrayList<>();
        List<SportRecordModule.Exercise> insertExercise = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        // Each exercise is classified by whether a row with its recordId and recordDate, the
        // table's primary key, already exists. Both branches below use that same lookup.
        for (SportRecordModule.Exercise exercise : exercises) {

            if (!TextUtils.isEmpty(exercise.exerciseId)) {
                Cursor cursor = db.query(SPORT_TABLE,
                        null, "recordId=? and recordDate=?",
                        new String[]{exercise.recordId, recordDate},
                        null, null, null);


                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        updateExercise.add(exercise);
                    } else {
                        insertExercise.add(exercise);
                    }

                    cursor.close();

                }
            } else {

                Cursor cursor = db.query(SPORT_TABLE,
                        null, "recordId=? and recordDate=?",
                        new String[]{exercise.recordId, recordDate},
                        null, null, null);
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        updateExercise.add(exercise);
                    } else {
                        insertExercise.add(exercise);
                    }

                    cursor.close();

                }

            }

        }

        // Inserts run before updates, and the summary is recomputed last, so consumption includes
        // both batches.
        if (insertExercise.size() > 0) {
            addSport(insertExercise, recordDate);
        }

        if (updateExercise.size() > 0) {
            updateSports(updateExercise, recordDate);
        }

        //更新完运动列表，运动总热量应该更新
        //根据数据库数据更新
        updateRecordByDBData(recordDate);
    }

    /**
     * Rewrites the count and heat columns of existing exercise rows. Course rows also get their
     * course description fields rewritten.
     */
    private void updateSports(List<SportRecordModule.Exercise> exercises, String recordDate) {

        if (exercises == null || exercises.size() == 0) return;

        if (TextUtils.isEmpty(recordDate)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            recordDate = dateFormat.format(new Date());
        }

        // An exercise with no exerciseId but a courseId is handled as a course; one with an
        // exerciseId as a plain exercise; one with neither is dropped without being written.
        List<SportRecordModule.Exercise> updateSports = new ArrayList<>();
        List<SportRecordModule.Exercise> updateCourse = new ArrayList<>();

        for (SportRecordModule.Exercise exercise : exercises) {
            if (exercise != null) {
                if (TextUtils.isEmpty(exercise.exerciseId) && !TextUtils.isEmpty(exercise.courseId)) {
                    updateCourse.add(exercise);
                } else if (!TextUtils.isEmpty(exercise.exerciseId))
                    updateSports.add(exercise);
            }
        }

        int sportUpdateCount = 0;

        SQLiteDatabase db = getWritableDatabase();

        // Every update is keyed by recordId and recordDate, even though the split above was made
        // on exerciseId and courseId.
        for (SportRecordModule.Exercise exercise : updateSports) {
            ContentValues sportValue = new ContentValues();
            sportValue.put("exerciseCount", exercise.exerciseCount);
            sportValue.put("exerciseHeat", exercise.exerciseHeat);
            sportValue.put("sportCount", exercise.sportCount);
            sportValue.put("sportHeat", exercise.sportHeat);
            sportValue.put("heat", exercise.heat);
            sportUpdateCount += db.update(SPORT_TABLE,
                    sportValue,
                    "recordId=? and recordDate=?",
                    new String[]{exercise.recordId, recordDate});
        }

        // Course rows rewrite courseDays, courseKind, courseName and coursePhase in addition to
        // the count and heat columns.
        for (SportRecordModule.Exercise exercise : updateCourse) {
            ContentValues sportValue = new ContentValues();
            sportValue.put("courseDays", exercise.courseDays);
            sportValue.put("courseKind", exercise.courseKind);
            sportValue.put("courseName", exercise.courseName);
            sportValue.put("coursePhase", exercise.coursePhase);
            sportValue.put("exerciseCount", exercise.exerciseCount);
            sportValue.put("exerciseHeat", exercise.exerciseHeat);
            sportValue.put("heat", exercise.heat);
            sportValue.put("sportHeat", exercise.sportHeat);
            sportValue.put("sportCount", exercise.sportCount);

            sportUpdateCount += db.update(SPORT_TABLE,
                    sportValue,
                    "recordId=? and recordDate=?",
                    new String[]{exercise.recordId, recordDate});
        }


        // The count covers both loops together.
        MLog.d(TAG, "updateSports: database update sports ：" + sportUpdateCount + "条记录");
    }

    /**
     * 向运动表添加运动
     *
     * @param exercises  要添加的运动
     * @param recordDate 运动记录的recordDate
     */
    private int addSport(List<SportRecordModule.Exercise> exercises, String recordDate) {

        // Returns the number of exercises inserted. It returns 0 without writing when the date is
        // empty, so callers pass a date that already has the fallback applied.
        int successCount = 0;

        if (exercises != null && exercises.size() != 0 && !TextUtils.isEmpty(recordDate)) {
            SQLiteDatabase db = getWritableDatabase();
            db.beginTransaction();
            try {
                for (SportRecordModule.Exercise exercise : exercises) {
                    if (exercise != null) {
                        MLog.d(TAG, "addSport: database insert sport " + exercise.exerciseName
                                + " " + recordDate);
                        ContentValues singleSport = getSportContentValues(recordDate, exercise);

                        // An exercise whose recordId already exists for the date makes insert
                        // return -1 and is not counted.
                        long insert = db.insert(SPORT_TABLE, "", singleSport);

                        successCount += insert > -1 ? 1 : 0;

                    }
                }

                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
        }

        return successCount;

    }


    /**
     * 更新或新增食物记录
     */
    public void increaseOrInsertFoodRecord(List<Food> foods, String recordDate, String mealType) {
        // Adds amounts onto an existing entry of the same food, rather than replacing it. It needs
        // non-empty recordDate and mealType, and unlike updateOrInsertFoods it has no date
        // fallback.
        if (foods == null || foods.size() == 0 || TextUtils.isEmpty(recordDate)
                || TextUtils.isEmpty(mealType)) return;

        SQLiteDatabase db = getWritableDatabase();

        db.beginTransaction();
        // All foods share one transaction; an exception on any food rolls back the whole batch and
        // is only printed.
        try {
            for (Food food : foods) {
                if (food == null) continue;

                // Matches on foodId and unit instead of recordId, so the same food logged again in
                // the same unit and meal is merged into the stored row. A different unit creates a
                // new row.
                Cursor cursor = db.query(FOOD_TABLE,
                        null,
                        "foodId=? and recordDate=? and mealType=? and unit=?",
                        new String[]{food.foodId, recordDate, mealType, food.unit},
                        null, null, null);

                if (cursor != null) {
                    int count = cursor.getCount();
                    if (count > 0) {
                        //当前记录已存在，更新记录
                        if (cursor.moveToFirst()) {
                            // If several rows match, only the first is merged.
                            float foodCount = cursor.getFloat(cursor.getColumnIndex("foodCount"));
                            int foodHeat = cursor.getInt(cursor.getColumnIndex("foodHeat"));
                            // The stored recordId is kept so that the update below hits the
                            // existing row's primary key.
                            String storedRecordId = cursor.getString(cursor.getColumnIndex("recordId"));
                            // The stored amounts are added onto the caller's Food object itself;
                            // for example, stored 1.5 and 150 plus incoming 1 and 100 leave the
                            // object at 2.5 and 250.
                            food.foodHeat += foodHeat;
                            food.foodCount += foodCount;
                            ContentValues values = getFoodContentValues(recordDate, mealType, food);
                            values.put("recordId", storedRecordId);
                            // The added amounts are written back through the full row values, so
                            // every column except recordId is replaced with the incoming food's
                            // data, not only count and heat.
                            db.update(FOOD_TABLE, values, "recordId=? and recordDate=? and mealType=?",
                                    new String[]{storedRecordId, recordDate, mealType});
                        }
                    } else {
                        //当前没有记录，执行插入
                        ContentValues values = getFoodContentValues(recordDate, mealType, food);
                        // A new row takes the incoming food's own recordId as part of its key.
                        db.insert(FOOD_TABLE, "", values);
                    }

                    cursor.close();
                }


            }

            // Commits both the merges and the inserts; the summary is recomputed after the
            // transaction ends.
            db.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }


        //更新完食物列表，饮食总热量应该更新
        //根据数据库数据更新
        updateRecordByDBData(recordDate);
    }


    /**
     * 删除某条食物记录
     */
    public boolean deleteFood(String recordId, String recordDate, String mealType) {
        // Deletes one food by its full primary key. It returns false for missing arguments or when
        // no row matched, and does not recompute the summary totals.
        boolean result = true;

        // Only null is rejected for recordId; an empty string is passed on to the delete.
        if (recordId == null || TextUtils.isEmpty(recordDate) || TextUtils.isEmpty(mealType))
            return false;

        MLog.d(TAG, "deleteFood: datebase delete one food " + recordId + " " + recordDate + " " + mealType);
        SQLiteDatabase db = getWritableDatabase();

        int delete = db.delete(FOOD_TABLE,
                "recordId=? and recordDate=? and mealType=?",
                new String[]{recordId, recordDate, mealType});
        // db.delete returns the number of rows removed; 0 means nothing matched.
        if (delete == 0) {
            result = false;
        }

        return result;
    }

    /**
     * 删除某条运动记录
     */
    public boolean deleteSport(SportRecordModule.Exercise exercise, String recordDate) {

        // Deletes one exercise by recordId and recordDate. It returns false for missing arguments
        // or when no row matched, and does not recompute the summary totals.
        boolean result = true;

        if (exercise == null || TextUtils.isEmpty(recordDate))
            return false;

        SQLiteDatabase db = getWritableDatabase();


        MLog.d(TAG, "deleteSport: database delete one sport " + exercise.exerciseName + " " + recordDate);
        // Both branches delete by recordId and recordDate, so a course row and a plain exercise
        // row are removed the same way.
        if (TextUtils.isEmpty(exercise.courseId)) {
            int delete = db.delete(SPORT_TABLE, "recordId=? and recordDate=?",
                    new String[]{exercise.recordId, recordDate});
            if (delete == 0)
                result = false;
        } else {
            int delete = db.delete(SPORT_TABLE, "recordId=? and recordDate=?",
                    new String[]{exercise.recordId, recordDate});
            if (delete == 0)
                result = false;
        }

        return result;

    }

    /**
     * 清空所有数据
     */
    public void cleanAllData() {

        // Empties all three tables but keeps their schema.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        // The three deletes run in one transaction, so either all tables are cleared or, on an
        // exception, none are.
        try {

            db.delete(SPORT_TABLE, null, null);

            db.delete(FOOD_TABLE, null, null);

            db.delete(RECORD_TABLE, null, null);
            MLog.d(TAG, "cleanAllData: database clean all date");
            db.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }


    }
}
