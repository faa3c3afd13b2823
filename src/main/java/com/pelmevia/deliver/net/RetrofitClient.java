/*
 * Builds an OkHttp client and a Retrofit instance and exposes the BaseApiService implementation
 * generated from them. The one-argument getInstance returns one shared instance built lazily on
 * baseUrl, while the other two overloads build a fresh client on every call with their own URL and
 * headers. Every construction overwrites the static okHttpClient and retrofit fields, so those
 * hold whichever client was built last.
 */
package com.pelmevia.deliver.net;

import android.content.Context;
import android.text.TextUtils;

import com.pelmevia.deliver.net.cache.CacheInterceptor;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
* 网络请求封装
*/
public class RetrofitClient {

    /**
     * Seconds, applied to each of the connect, write and read timeouts.
     */
    private static final int DEFAULT_TIMEOUT = 20;

////————————————————————————————————http地址————————————————————————————————————————————————————————————————————

    //服务器正式环境
    public static final String Base_URL = "https://www.delivery-service.example/index.php/Home/";//正式线上链接地址


    /**
     * Non-final, so a new value only reaches clients constructed after it is assigned, including
     * the shared one if it has not been built yet.
     */
    public static String baseUrl = Base_URL;

    private static Retrofit retrofit;
    private BaseApiService apiService;
    private static OkHttpClient okHttpClient;
    private static Context mContext;

    private static class SingletonHolder {
        /**
         * Created on first access of SingletonHolder, inside getInstance(Context) after mContext
         * is set, so the shared instance keeps the context from that first call; later contexts
         * only update mContext.
         */
        private static RetrofitClient INSTANCE = new RetrofitClient(mContext);
    }

    /**
     * 获取RetrofitClient实例
     */
    public static RetrofitClient getInstance(Context context) {
        if (context != null) {
            mContext = context;
        }
        return RetrofitClient.SingletonHolder.INSTANCE;
    }

    /**
     * 用于自定义BaseUrl
     */
    public static RetrofitClient getInstance(Context context, String url) {
        if (context != null) {
            mContext = context;
        }
        // Not cached: each call builds a new client and connection pool.
        return new RetrofitClient(context, url);
    }

    /**
     * 用于BaseUrl和动态Header
     */
    public static RetrofitClient getInstance(Context context, String url, Map<String, String> headers) {
        if (context != null) {
            mContext = context;
        }
        return new RetrofitClient(context, url, headers);
    }

    private RetrofitClient(Context context) {
        this(context, baseUrl, null);
    }

    private RetrofitClient(Context context, String url) {
        this(context, url, null);
    }

    private RetrofitClient(Context context, String url, Map<String, String> headers) {
        // A null or empty url falls back to baseUrl; Retrofit needs a base URL ending in a slash,
        // which Base_URL has.
        if (TextUtils.isEmpty(url)) {
            url = baseUrl;
        }
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        // 不记录请求体，避免密码等敏感信息写入日志
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Application interceptors run in the order added, so logging sees the request after the
        // header, cache and cookie interceptors. The second CacheInterceptor runs only for
        // requests that reach the network. The pool keeps at most 8 idle connections, each for up
        // to 15 seconds.
        okHttpClient = new OkHttpClient.Builder()
                //错误重连
                .retryOnConnectionFailure(true)
                .addInterceptor(new BaseInterceptor(headers))
                .addInterceptor(new CacheInterceptor(context))
                .addInterceptor(new AddCookiesInterceptor(context, "ch"))
                .addInterceptor(new ReceivedCookiesInterceptor(context))
                .addNetworkInterceptor(new CacheInterceptor(context))
                //连接超时
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                //写操作 超时时间
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                //读操作超时时间
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                //最大空闲连接数和时间
                .connectionPool(new ConnectionPool(8, 15, TimeUnit.SECONDS))
                //日志拦截器
                .addInterceptor(loggingInterceptor)
                .build();
        // Scalars is registered first so String results such as addCard's are read as raw text;
        // types it declines fall through to GsonDConverterFactory.
        retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(okHttpClient)
                //支持解析string类型
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonDConverterFactory.create())
                // 支持 RXjava2
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        apiService = retrofit.create(BaseApiService.class);
    }

    public BaseApiService getApiService() {
        return apiService;
    }

}
