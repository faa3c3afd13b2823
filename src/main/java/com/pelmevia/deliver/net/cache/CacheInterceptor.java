/*
 * Switches each request to cache-only whenever NetworkUtil reports no connection, and passes it
 * through unchanged otherwise.
 */
package com.pelmevia.deliver.net.cache;

import android.content.Context;

import com.pelmevia.deliver.net.NetworkUtil;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 没有网络时只从缓存读取（客户端不设缓存，于是立即得到 504，而不是等到超时）；有网络时照常请求
 */
public class CacheInterceptor implements Interceptor {

    private final Context context;

    public CacheInterceptor(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!NetworkUtil.isNetworkAvailable(context)) {
            // If nothing is cached, FORCE_CACHE makes OkHttp answer at once with a 504.
            // ExceptionHandle turns that 504 into its network-failure message.
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        return chain.proceed(request);
    }
}
