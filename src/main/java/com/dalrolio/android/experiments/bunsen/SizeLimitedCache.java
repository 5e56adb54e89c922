package com.dalrolio.android.experiments.bunsen;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map that holds at most maxSize entries, dropping the least recently used one past that.
 */
public class SizeLimitedCache<K, V> extends LinkedHashMap<K, V> {
    private final int maxSize;

    public SizeLimitedCache(int maxSize) {
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxSize;
    }
}
