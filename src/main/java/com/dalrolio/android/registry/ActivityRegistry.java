package com.dalrolio.android.registry;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The simple names of the screens that registered themselves when their class was loaded.
 */
public final class ActivityRegistry {
    public static final Set<String> activityNames = Collections.synchronizedSet(new LinkedHashSet<String>());

    private ActivityRegistry() {
    }
}
