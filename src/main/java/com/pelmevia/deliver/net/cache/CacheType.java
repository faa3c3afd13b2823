/*
 * String labels for where a cached response came from: memory or disk.
 */
package com.pelmevia.deliver.net.cache;

public class CacheType {
    /**
     * 内存缓存
     */
    public static final String MEMORY_CACHE = "from memory cache";
    /**
     * 磁盘缓存
     */
    public static final String DISK_CACHE = "from disk cache";
}
