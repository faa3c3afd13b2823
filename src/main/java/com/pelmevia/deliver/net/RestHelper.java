/*
 * One shared instance runs any Flowable request under the app's threading and error rules before a
 * subscriber sees the result.
 */
package com.pelmevia.deliver.net;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求在 io 线程执行，结果回到主线程，错误统一经 ExceptionHandle 转换
 */
public class RestHelper {

    private static final RestHelper INSTANCE = new RestHelper();

    private RestHelper() {
    }

    public static RestHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Raw types let any Flowable and Subscriber pair through. If the item types do not match, the
     * failure shows up only at run time.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void subscribe(Flowable flowable, Subscriber subscriber) {
        // Runs the request on the io pool, converts any error, and then delivers results and
        // errors on the main thread, so the subscriber can update views directly.
        flowable.subscribeOn(Schedulers.io())
                .onErrorResumeNext(new Function<Throwable, Publisher>() {
                    @Override
                    public Publisher apply(Throwable throwable) {
                        // Every error is replaced by its converted ResponseThrowable, so onError
                        // always receives that type.
                        return Flowable.error(ExceptionHandle.handleException(throwable));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
