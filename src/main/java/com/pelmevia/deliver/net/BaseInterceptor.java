/*
 * Copies a fixed header map onto every request. The map is stored by reference, not copied, so
 * later changes to it reach later requests.
 */
package com.pelmevia.deliver.net;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给每个请求加上指定的请求头（为 null 时不加）
 */
public class BaseInterceptor implements Interceptor {

    private final Map<String, String> headers;

    public BaseInterceptor(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // header() replaces an existing header of the same name, so these values override
                // ones already on the request.
                builder.header(header.getKey(), header.getValue());
            }
        }
        return chain.proceed(builder.build());
    }
}
