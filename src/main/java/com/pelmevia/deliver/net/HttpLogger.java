/*
 * Forwards each line from OkHttp's logging interceptor to the Logger library at error level.
 */
package com.pelmevia.deliver.net;

import com.orhanobut.logger.Logger;

import java.io.UnsupportedEncodingException;

import okhttp3.logging.HttpLoggingInterceptor;

/**
* 日志显示
*/

public class HttpLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        try {
            // Round-trips through UTF-8 bytes, decoding them back with the platform default
            // charset.
            String text = new String(message.getBytes("UTF-8"));
            Logger.e(text);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
