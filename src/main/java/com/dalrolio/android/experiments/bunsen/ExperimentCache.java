package com.dalrolio.android.experiments.bunsen;

import com.dalrolio.ExperimentAllocator.ParameterAllocation;

/**
 * Keeps the allocations already read, by param name.
 */
public class ExperimentCache {
    private final SizeLimitedCache<String, ParameterAllocation> cache;

    public ExperimentCache(SizeLimitedCache<String, ParameterAllocation> cache) {
        this.cache = cache;
    }

    public synchronized ParameterAllocation get(String paramName) {
        return cache.get(paramName);
    }

    public synchronized void put(ParameterAllocation allocation) {
        cache.put(allocation.getName(), allocation);
    }
}
