/*
 * One-method callback that receives a cache key string.
 */
package com.pelmevia.deliver.net.cache.manger;

public interface CacheCallback {

    void onGetCache(String cacahKey);

}
