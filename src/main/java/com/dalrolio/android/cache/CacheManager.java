package com.dalrolio.android.cache;

/**
 * The application's cache service, handed out by BaseAppData.getCacheManager.
 */
public class CacheManager {
}
