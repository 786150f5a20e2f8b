/*
 * Stores categories and their descriptions in a local SQLite database through SQLiteOpenHelper,
 * which calls onCreate on first open and onUpgrade when DB_VERSION rises. Each add, update, query
 * and count method opens the database itself, runs one statement and closes it on success; the two
 * remove methods run a single delete and leave the connection open. Descriptions link to a
 * category by a text copy of its id, and getAllDescription filters them by that id and by
 * language. The query methods read columns by position, so they depend on the column order in the
 * CREATE statements.
 */
package com.midefen.currentinshort.view;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class DBHandler extends SQLiteOpenHelper {

    /**
     * Raising this makes the helper call onUpgrade, which drops both tables with all their rows.
     */
    private static final int DB_VERSION = 1;
    private static final String DB_NAME = "currentinshort.db";

    // for Category Table
    private static final String TABLE_NAME_CATEGORY = "category";
    //for KEYS
    private static final String KEY_CATEGORY_ID = "categoryId";
    private static final String KEY_CATEGORY_NAME = "categoryName";
    private static final String KEY_CATEGORY_IMAGE = "categoryImage";
    private static final String KEY_CATEGORY_MAIN_IMAGE = "categoryMainImage";

    // for Description Table
    private static final String TABLE_NAME_DESC = "description";
    //for KEYS
    private static final String KEY_DESC_ID = "Id";
    private static final String KEY_ANOTHER_DESC = "categoryDescrption";
    private static final String KEY_ANOTHER_LANG = "categoryLanguage";


    /**
     * Category has no primary key or unique constraint, so duplicate ids are accepted. The image
     * columns are declared BLOB but are given Strings.
     */
    String CREATE_TABLE_CATEGORY = "CREATE TABLE " + TABLE_NAME_CATEGORY + " (" + KEY_CATEGORY_ID + " INTEGER," +
            KEY_CATEGORY_NAME + " TEXT," + KEY_CATEGORY_IMAGE + " BLOB," + KEY_CATEGORY_MAIN_IMAGE + " BLOB)";

    /**
     * Id is INTEGER PRIMARY KEY, so SQLite assigns it when addDescription leaves it out. Column
     * order Id, categoryId, description, language is the 0-3 order that getAllDescription reads.
     */
    String CREATE_TABLE_DESC = "CREATE TABLE " + TABLE_NAME_DESC + " (" + KEY_DESC_ID + " INTEGER PRIMARY KEY ," +
            KEY_CATEGORY_ID + " TEXT," + KEY_ANOTHER_DESC + " TEXT," + KEY_ANOTHER_LANG + " TEXT)";

    String DROP_TABLE_CATEGORY = "DROP TABLE IF EXISTS " + TABLE_NAME_CATEGORY;
    String DROP_TABLE_DESC = "DROP TABLE IF EXISTS " + TABLE_NAME_DESC;

    public DBHandler(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_CATEGORY);
        db.execSQL(CREATE_TABLE_DESC);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both tables are dropped before they are recreated, so a version change keeps no stored
        // data.
        db.execSQL(DROP_TABLE_CATEGORY);
        db.execSQL(DROP_TABLE_DESC);
        onCreate(db);
    }

    // For Category Table
    public void addCategory(Category category) {
        // getWritableDatabase is called outside the try, so if it fails the error reaches the
        // caller; errors inside the try are only logged.
        SQLiteDatabase db = getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(KEY_CATEGORY_ID, category.getCategoryID());
            values.put(KEY_CATEGORY_NAME, category.getCategoryName());
            values.put(KEY_CATEGORY_IMAGE, category.getCategoryImage());
            values.put(KEY_CATEGORY_MAIN_IMAGE, category.getCategoryMainImage());
            // A failed insert returns -1 rather than throwing, so nothing is logged in that case.
            db.insert(TABLE_NAME_CATEGORY, null, values);
            // The close runs only when every earlier step succeeds; if one throws, db stays open.
            db.close();
        } catch (Exception e) {
            Log.e("problem", e + "");
        }
    }

    public void updateCategory(Category category) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(KEY_CATEGORY_ID, category.getCategoryID());
            values.put(KEY_CATEGORY_NAME, category.getCategoryName());
            values.put(KEY_CATEGORY_IMAGE, category.getCategoryImage());
            values.put(KEY_CATEGORY_MAIN_IMAGE, category.getCategoryMainImage());
            // The id is bound as a string. Because there is no primary key, every row sharing this
            // id is overwritten, and if no row matches, nothing changes and nothing is inserted.
            db.update(TABLE_NAME_CATEGORY, values, KEY_CATEGORY_ID + " = ?",
                    new String[]{String.valueOf(category.getCategoryID())});
            db.close();
        } catch (Exception e) {
            Log.e("problem", e + "");

        }
    }

    /**
     * Clears the whole table in one statement and does not close db.
     */
    public void removeCategory() {
        SQLiteDatabase db = this.getWritableDatabase();
        // remove all values from Category Table
        String DELETE_CATEGORY = "delete from " + TABLE_NAME_CATEGORY;
        db.execSQL(DELETE_CATEGORY);
    }

    public ArrayList<Category> getAllCategory() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Replaced by an empty list before anything in the try can throw, so the caller always
        // gets a list, empty if the table is empty or the query fails.
        ArrayList<Category> categoryList = null;
        try {
            categoryList = new ArrayList<Category>();
            String QUERY = "SELECT * FROM " + TABLE_NAME_CATEGORY;
            Cursor cursor = db.rawQuery(QUERY, null);
            // A fresh cursor sits at position -1, and isLast is false there for any row count, so
            // the while loop always runs; on an empty cursor moveToNext returns false at once.
            if (!cursor.isLast()) {

                while (cursor.moveToNext()) {
                    Category category = new Category();
                    // Indexes 0-3 follow CREATE_TABLE_CATEGORY order; the BLOB image columns are
                    // read back with getString.
                    category.setCategoryID(cursor.getInt(0));
                    category.setCategoryName(cursor.getString(1));
                    category.setCategoryImage(cursor.getString(2));
                    category.setCategoryMainImage(cursor.getString(3));
                    categoryList.add(category);
                }
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e("error", e + "");
        }
        return categoryList;
    }


    public int getCategoryCount() {
        SQLiteDatabase db = this.getReadableDatabase();
        int num = 0;
        try {
            String QUERY = "SELECT * FROM " + TABLE_NAME_CATEGORY;
            Cursor cursor = db.rawQuery(QUERY, null);
            // The count comes from fetching every row and asking the cursor; 0 is returned if
            // anything inside the try fails.
            num = cursor.getCount();
            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e("error", e + "");
        }

        return num;
    }

    // For Description Table
    public void addDescription(Description description) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            // Id is left out so SQLite assigns the next rowid; the Description's own ID is never
            // written.
            values.put(KEY_CATEGORY_ID, description.getCategoryID());
            values.put(KEY_ANOTHER_DESC, description.getCategoryDesc());
            values.put(KEY_ANOTHER_LANG, description.getCategoryLang());
            db.insert(TABLE_NAME_DESC, null, values);
            db.close();
        } catch (Exception e) {
            Log.e("problem", e + "");
        }
    }

    public void removeDescription() {
        SQLiteDatabase db = this.getWritableDatabase();
        // remove all values from Description Table
        String DELETE_DESCRIPTION = "delete from " + TABLE_NAME_DESC;
        db.execSQL(DELETE_DESCRIPTION);
    }

    /**
     * id becomes text when it is bound, to match the TEXT categoryId column; id 5 is compared as
     * "5".
     */
    public ArrayList<Description> getAllDescription(int id, String lang) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Description> descriptionList = null;
        try {
            descriptionList = new ArrayList<Description>();
            // The category id must match exactly; lang is matched as a substring. Both are bound as
            // parameters. Rows come out highest Id first.
            String QUERY = "SELECT * FROM " + TABLE_NAME_DESC + " where " + KEY_CATEGORY_ID + " = ? AND " + KEY_ANOTHER_LANG + " like ? ORDER BY " + KEY_DESC_ID + " DESC ";
            Log.d("Query", QUERY);
            // For lang "en" the bound pattern is "%en%"; any % or _ inside lang also acts as a
            // wildcard.
            Cursor cursor = db.rawQuery(QUERY, new String[]{String.valueOf(id), "%" + lang + "%"});
            if (!cursor.isLast()) {
                while (cursor.moveToNext()) {
                    Description description = new Description();
                    // Indexes 0-3 follow CREATE_TABLE_DESC order: Id, categoryId, description,
                    // language.
                    description.setID(cursor.getInt(0));
                    description.setCategoryID(cursor.getString(1));
                    description.setCategoryDesc(cursor.getString(2));
                    description.setCategoryLang(cursor.getString(3));
                    descriptionList.add(description);
                }
            }
            cursor.close();
            db.close();

        } catch (Exception e) {
            Log.e("error", e + "");
        }
        return descriptionList;
    }


    public int getDescrptionCount() {
        SQLiteDatabase db = this.getReadableDatabase();
        int num = 0;
        try {
            String QUERY = "SELECT * FROM " + TABLE_NAME_DESC;
            Cursor cursor = db.rawQuery(QUERY, null);
            // Counts every description row, whatever its category or language; returns 0 if
            // anything inside the try fails.
            num = cursor.getCount();
            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e("error", e + "");
        }
        return num;
    }


    /**
     * Unlike updateCategory, the row this category's id belongs to plays no part: afterwards all
     * rows hold this id, name and images, and an empty table stays empty.
     */
    public void updateAllCategory(Category category) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(KEY_CATEGORY_ID, category.getCategoryID());
            values.put(KEY_CATEGORY_NAME, category.getCategoryName());
            values.put(KEY_CATEGORY_IMAGE, category.getCategoryImage());
            values.put(KEY_CATEGORY_MAIN_IMAGE, category.getCategoryMainImage());
            // A null where clause: every row gets the given values.
            db.update(TABLE_NAME_CATEGORY, values, null, null);
            db.close();
        } catch (Exception e) {
            Log.e("problem", e + "");
        }
    }

}
