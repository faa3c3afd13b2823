/*
 * Header strings written as whole "Name:value" lines, ready to attach to a request as they are;
 * all but the last are Cache-Control directives.
 */
package com.pelmevia.deliver.net.cache.header;

public class CacheHeaders {
    /**
     * 不使用网络缓存（需要服务器判断）
     */
    public static final String NO_STORE = "Cache-Control:no-store";
    /**
     * 使用网络缓存，需要服务器进行校验，但是速度远远大于从服务器获取
     */
    public static final String NO_CACHE = "Cache-Control:no-cache";
    /**
     * 用户缓存
     */
    public static final String PRIVATE = "Cache-Control:private";
    public static final String PUBLIC = "Cache-Control:public";
    public static final String MAX_AGE = "Cache-Control:max-age=xxx";
    /**
     * 正常缓存  会缓存
     */
    public static final String NORMAL = "cache:true";
}
