/*
 * Stores one user id in the private ACCOUNT preferences file behind a single shared instance. The
 * inherited getLong and saveLong helpers presumably read and write through getPreference, and the
 * two synchronized accessors lock that instance.
 */
package com.pelmevia.deliver.store.pref;

import android.app.Activity;
import android.content.SharedPreferences;

import com.pelmevia.deliver.App;

public class AccountPreferences extends Preferences {
    /**
     * 用户信息SharedPreferences文件名
     */
    private static final String PREFERENCE_NAME = "ACCOUNT";
    /**
     * 帐号
     */
    private static final String USER_ID = "user_id";
    /**
     * 用户信息
     */
    private static AccountPreferences userPreferences;

    private AccountPreferences() {
    }

    /**
     * The instance is built on the first call while the field is still null, and later calls
     * return the stored object.
     */
    public static AccountPreferences getInstance() {
        if (userPreferences == null) {
            synchronized (AccountPreferences.class) {
                userPreferences = new AccountPreferences();
            }
        }
        return userPreferences;
    }

    @Override
    public SharedPreferences getPreference() {
        // The application context is used, so every caller opens the same ACCOUNT file whichever
        // screen it runs on.
        return App.getApp().getSharedPreferences(PREFERENCE_NAME,
                Activity.MODE_PRIVATE);
    }


    public synchronized long getUserId() {
        return getLong(USER_ID, 0L);
    }

    public synchronized void saveUserId(long id) {
        saveLong(USER_ID, id);
    }
}
