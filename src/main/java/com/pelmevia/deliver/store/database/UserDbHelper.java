package com.pelmevia.deliver.store.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelmevia.deliver.Constants;

/**
 * Opens the database named Constants.DB_NAME. Its one table, user_info, holds the signed-in rider,
 * one text column per UserBean field.
 */
class UserDbHelper extends SQLiteOpenHelper {

    private static final int DB_VERSION = 1;

    static final String TABLE_USER = "user_info";

    /**
     * Column names, the same as UserBean's fields.
     */
    static final String[] USER_COLUMNS = {"id", "user_id", "phone", "password", "status", "reason",
            "name", "head", "online", "paidan_status", "phone_status", "grab_status"};

    /**
     * The context the helper was opened with, so SQLDbService can tell a new App apart.
     */
    final Context context;

    UserDbHelper(Context context) {
        super(context, Constants.DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE " + TABLE_USER + " (");
        for (int i = 0; i < USER_COLUMNS.length; i++) {
            sql.append(i == 0 ? "" : ", ").append(USER_COLUMNS[i]).append(" TEXT");
        }
        db.execSQL(sql.append(")").toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER);
        onCreate(db);
    }
}
