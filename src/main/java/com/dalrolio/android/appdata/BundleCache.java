package com.dalrolio.android.appdata;

import android.os.Bundle;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the state screens save while the app runs, outside the system's saved-state bundle (which
 * has a size limit): a screen puts its bundle in and saves only the key it gets back.
 */
public class BundleCache {
    private final Map<String, Bundle> bundles = new ConcurrentHashMap<>();

    /** Keeps the bundle; the key it is kept under. */
    public String put(Bundle bundle) {
        String key = UUID.randomUUID().toString();
        bundles.put(key, bundle);
        return key;
    }

    /** The bundle kept under the key, taken out of the cache; null when there is none. */
    public Bundle take(String key) {
        return key == null ? null : bundles.remove(key);
    }
}
