/*
 * Base subscriber for BaseResponse streams: onNext unwraps the result and count into onSuccess,
 * and onError turns every failure into an ExceptionHandle.ResponseThrowable, wrapping any other
 * throwable with the UNKNOWN code.
 */
package com.pelmevia.deliver.net;

import android.content.Context;

import io.reactivex.subscribers.DisposableSubscriber;

public abstract class BaseSubscriber<T> extends DisposableSubscriber<BaseResponse<T>> {

    private boolean needCount = false;
    private Context context;

    public BaseSubscriber(Context context) {
        this.context = context;
    }

    public BaseSubscriber(Context context, boolean needCount) {
        this.context = context;
        this.needCount = needCount;
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ExceptionHandle.ResponseThrowable) {
            // The cast selects the abstract overload; without it this call would resolve back to
            // this method and recurse.
            onError((ExceptionHandle.ResponseThrowable) e);
        } else {
            onError(new ExceptionHandle.ResponseThrowable(e, ExceptionHandle.UNKNOWN));
        }
    }

    /**
     * 请求错误方法
     */
    public abstract void onError(ExceptionHandle.ResponseThrowable e);

    @Override
    public void onNext(BaseResponse<T> response) {
        onSuccess(response.getResult(), response.getCount());
    }

    /**
     * 请求成功方法
     */
    public abstract void onSuccess(T data, int count);

    @Override
    public void onComplete() {
    }
}
