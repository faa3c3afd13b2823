/*
 * Turns any failure from a request chain into a ResponseThrowable that carries a numeric code and
 * a Chinese message for the rider. RestHelper sends every error through handleException, so
 * subscribers only ever receive this one type. Server errors keep the server's own status and msg,
 * and each other case takes one of the constants below.
 */
package com.pelmevia.deliver.net;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * 把请求过程中的各种异常统一转换成 ResponseThrowable（错误码 + 给骑手看的提示）
 */
public class ExceptionHandle {

    /** 未知错误 */
    public static final int UNKNOWN = 1000;
    /** 解析错误 */
    public static final int PARSE_ERROR = 1001;
    /** 网络错误 */
    public static final int NETWORK_ERROR = 1002;
    /** 协议出错 */
    public static final int HTTP_ERROR = 1003;
    /** 证书出错 */
    public static final int SSL_ERROR = 1005;
    /** 连接超时 */
    public static final int TIMEOUT_ERROR = 1006;

    public static ResponseThrowable handleException(Throwable e) {
        // An error that was already converted passes through unchanged, so converting it twice
        // keeps its code and message.
        if (e instanceof ResponseThrowable) {
            return (ResponseThrowable) e;
        }
        ResponseThrowable ex;
        if (e instanceof ServerException) {
            // 服务器返回的业务错误，保留其 status 和 msg
            ex = new ResponseThrowable(e, ((ServerException) e).code);
            // The code is the server's status, for example 401, not one of the constants. The
            // message may be "" when the reply had no msg.
            ex.message = e.getMessage();
        } else if (e instanceof HttpException) {
            // 没有网络时只读缓存，客户端没有缓存会得到 504
            if (((HttpException) e).code() == 504) {
                ex = new ResponseThrowable(e, NETWORK_ERROR);
                ex.message = "网络连接失败，请检查网络";
            } else {
                ex = new ResponseThrowable(e, HTTP_ERROR);
                // For example, a 500 reply gives code HTTP_ERROR and the message "网络错误（500）".
                ex.message = "网络错误（" + ((HttpException) e).code() + "）";
            }
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            ex = new ResponseThrowable(e, PARSE_ERROR);
            ex.message = "数据解析错误";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            ex = new ResponseThrowable(e, NETWORK_ERROR);
            ex.message = "网络连接失败，请检查网络";
        } else if (e instanceof SocketTimeoutException || e instanceof InterruptedIOException) {
            ex = new ResponseThrowable(e, TIMEOUT_ERROR);
            ex.message = "网络连接超时，请稍后重试";
        } else if (e instanceof SSLException) {
            ex = new ResponseThrowable(e, SSL_ERROR);
            ex.message = "证书验证失败";
        } else {
            ex = new ResponseThrowable(e, UNKNOWN);
            ex.message = "未知错误";
        }
        return ex;
    }

    /**
     * 交给订阅者的错误：code 为错误码（服务器错误即其 status），message 为提示文字
     */
    public static class ResponseThrowable extends Exception {
        public int code;
        /**
         * This field is public and mutable. handleException overwrites it after construction, and
         * getMessage returns it, so the Chinese text replaces the cause's own message.
         */
        public String message;

        public ResponseThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
            // This is only the default until the caller sets message. A null cause gives a null
            // message.
            this.message = throwable == null ? null : throwable.getMessage();
        }

        @Override
        public String getMessage() {
            return message;
        }
    }

    /**
     * 服务器返回 status 不是 200 时由 GsonDConverterFactory 抛出（转换器只能抛出非受检异常或 IOException）
     */
    public static class ServerException extends RuntimeException {
        /**
         * The server's status value, passed unchanged into ResponseThrowable.code.
         */
        public final int code;

        public ServerException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
