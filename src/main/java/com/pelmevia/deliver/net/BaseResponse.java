/*
 * Gson fills this envelope by reflection, since it has no setters. GsonDConverterFactory has
 * already thrown for any status other than 200.
 */
package com.pelmevia.deliver.net;

/**
 * 服务器返回的统一格式：status 200 表示成功，msg 为提示文字，result 为数据，count 为列表总数
 */
public class BaseResponse<T> {
    private int status;
    private String msg;
    private T result;
    private int count;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }

    public int getCount() {
        return count;
    }
}
