package com.pelmevia.deliver.store.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelmevia.deliver.App;
import com.pelmevia.deliver.model.UserBean;

/**
 * Keeps the signed-in rider in SQLite (database Constants.DB_NAME, table user_info, at most one
 * row). Every UserBean field is kept, the password included, so the welcome screen can sign in
 * again after a restart. Runs on the caller's thread.
 */
public class SQLDbService {

    private static UserDbHelper helper;

    private SQLDbService() {
    }

    private static synchronized SQLiteDatabase getDb() {
        App app = App.getApp();
        // A new App (a new process, or a new test) gets a helper of its own.
        if (helper == null || helper.context != app) {
            if (helper != null) {
                helper.close();
            }
            helper = new UserDbHelper(app);
        }
        return helper.getWritableDatabase();
    }

    /**
     * Returns the stored rider, or null when none is stored.
     */
    public static synchronized UserBean getUserInfo() {
        Cursor cursor = getDb().query(UserDbHelper.TABLE_USER, UserDbHelper.USER_COLUMNS,
                null, null, null, null, null, "1");
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            UserBean user = new UserBean();
            user.setId(cursor.getString(0));
            user.setUser_id(cursor.getString(1));
            user.setPhone(cursor.getString(2));
            user.setPassword(cursor.getString(3));
            user.setStatus(cursor.getString(4));
            user.setReason(cursor.getString(5));
            user.setName(cursor.getString(6));
            user.setHead(cursor.getString(7));
            user.setOnline(cursor.getString(8));
            user.setPaidan_status(cursor.getString(9));
            user.setPhone_status(cursor.getString(10));
            user.setGrab_status(cursor.getString(11));
            return user;
        } finally {
            cursor.close();
        }
    }

    /**
     * Stores the rider in place of any stored one.
     */
    public static synchronized void insertUserInfo(UserBean user) {
        ContentValues values = new ContentValues();
        values.put("id", user.getId());
        values.put("user_id", user.getUser_id());
        values.put("phone", user.getPhone());
        values.put("password", user.getPassword());
        values.put("status", user.getStatus());
        values.put("reason", user.getReason());
        values.put("name", user.getName());
        values.put("head", user.getHead());
        values.put("online", user.getOnline());
        values.put("paidan_status", user.getPaidan_status());
        values.put("phone_status", user.getPhone_status());
        values.put("grab_status", user.getGrab_status());
        SQLiteDatabase db = getDb();
        db.beginTransaction();
        try {
            db.delete(UserDbHelper.TABLE_USER, null, null);
            db.insert(UserDbHelper.TABLE_USER, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Removes the stored rider.
     */
    public static synchronized void deleteUser() {
        getDb().delete(UserDbHelper.TABLE_USER, null, null);
    }
}
