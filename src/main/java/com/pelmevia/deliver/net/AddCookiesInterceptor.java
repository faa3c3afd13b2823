/*
 * Replays the cookie set that ReceivedCookiesInterceptor saved in shared preferences, together
 * with a lang header, on each outgoing OkHttp request. The two interceptors share one preference
 * file and key, so the replayed cookies are those from the last reply that carried Set-Cookie.
 */
package com.pelmevia.deliver.net;

import android.content.Context;

import java.io.IOException;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 把保存的 Cookie 带到每个请求上；lang 为客户端语言标记（"ch"），作为请求头 lang 发送
 */
public class AddCookiesInterceptor implements Interceptor {

    private final Context context;
    private final String lang;

    public AddCookiesInterceptor(Context context, String lang) {
        // Keeps the application context, so passing an Activity does not tie that Activity's
        // lifetime to this interceptor.
        this.context = context.getApplicationContext();
        this.lang = lang;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // The set is read on every request rather than cached, so cookies saved from one reply go
        // out on the very next call.
        Set<String> cookies = context.getSharedPreferences(ReceivedCookiesInterceptor.PREF_NAME, Context.MODE_PRIVATE)
                .getStringSet(ReceivedCookiesInterceptor.KEY_COOKIES, null);
        if (cookies != null && !cookies.isEmpty()) {
            StringBuilder cookie = new StringBuilder();
            for (String value : cookies) {
                // 只取 name=value，去掉 path、expires 等属性
                if (cookie.length() > 0) {
                    cookie.append("; ");
                }
                // For example, "a=1; Path=/" and "b=2" are joined into "a=1; b=2". The set has no
                // fixed order, so the pairs can appear in any order.
                cookie.append(value.split(";")[0].trim());
            }
            // header() replaces any Cookie header the request already had instead of adding a
            // second one.
            builder.header("Cookie", cookie.toString());
        }
        if (lang != null) {
            builder.header("lang", lang);
        }
        return chain.proceed(builder.build());
    }
}
