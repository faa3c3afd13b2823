/*
 * Plugs into Retrofit and checks each reply's envelope status before converting the body to the
 * declared type. The body is read in full as a string and parsed as a JSON object, and only status
 * 200 goes on to Gson. Any other status becomes a ServerException, which ExceptionHandle later
 * turns into the message shown to the rider.
 */
package com.pelmevia.deliver.net;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 用 Gson 把返回的 JSON 解析成声明的 BaseResponse<T>；status 不是 200 时抛出错误（code 为 status，message 为 msg）。
 * String 类型的返回不归这里解析，交给 ScalarsConverterFactory。
 */
public class GsonDConverterFactory extends Converter.Factory {

    private final Gson gson;

    private GsonDConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static GsonDConverterFactory create() {
        return new GsonDConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null makes Retrofit try the next registered converter factory for String
        // results.
        if (type == String.class) {
            return null;
        }
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws IOException {
                try {
                    JsonObject envelope;
                    int status;
                    try {
                        // body.string() reads the whole body once. A top-level array or plain text
                        // fails getAsJsonObject and is caught below.
                        envelope = JsonParser.parseString(body.string()).getAsJsonObject();
                        // A missing status makes getAsInt throw NullPointerException, and
                        // non-numeric text throws NumberFormatException. Both are caught as
                        // RuntimeException.
                        status = envelope.get("status").getAsInt();
                    } catch (RuntimeException e) {
                        // 不是 {"status":..} 这样的返回
                        throw new JsonParseException("unreadable reply", e);
                    }
                    if (status != 200) {
                        JsonElement msg = envelope.get("msg");
                        // A missing or JSON null msg becomes an empty message instead of null.
                        throw new ExceptionHandle.ServerException(status, msg == null || msg.isJsonNull() ? "" : msg.getAsString());
                    }
                    // Gson maps the whole envelope (status, msg, result and count) onto the
                    // declared type, for example BaseResponse<UserBean>.
                    return gson.fromJson(envelope, type);
                } finally {
                    // Closing in finally releases the body whether parsing succeeds or throws.
                    body.close();
                }
            }
        };
    }
}
