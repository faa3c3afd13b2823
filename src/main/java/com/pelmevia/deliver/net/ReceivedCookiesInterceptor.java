/*
 * Saves the Set-Cookie headers of each reply to shared preferences, under the file and key that
 * AddCookiesInterceptor reads back.
 */
package com.pelmevia.deliver.net;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 保存服务器下发的 Cookie（Set-Cookie），供 AddCookiesInterceptor 带回
 */
public class ReceivedCookiesInterceptor implements Interceptor {

    /**
     * These names are package-private so AddCookiesInterceptor reads the same file and key.
     * Renaming only one side stops cookies being replayed.
     */
    static final String PREF_NAME = "cookie";
    static final String KEY_COOKIES = "cookies";

    private final Context context;

    public ReceivedCookiesInterceptor(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        List<String> cookies = response.headers("Set-Cookie");
        // A reply without Set-Cookie leaves the stored set untouched, so earlier cookies survive
        // ordinary calls.
        if (!cookies.isEmpty()) {
            SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            // This replaces the whole stored set rather than merging into it, so a reply that sets
            // one cookie drops all the others. The HashSet also collapses identical header values,
            // and apply() writes asynchronously.
            preferences.edit().putStringSet(KEY_COOKIES, new HashSet<>(cookies)).apply();
        }
        return response;
    }
}
