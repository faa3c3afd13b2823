package com.pelmevia.deliver.store.pref;

import android.content.SharedPreferences;

/**
 * Base of the app's preference stores: a subclass names its SharedPreferences file, this reads and
 * writes values in it.
 */
public abstract class Preferences {

    public abstract SharedPreferences getPreference();

    public long getLong(String key, long defValue) {
        return getPreference().getLong(key, defValue);
    }

    public void saveLong(String key, long value) {
        getPreference().edit().putLong(key, value).commit();
    }
}
