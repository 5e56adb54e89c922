package com.dalrolio.android.analytics.iris.source;

import java.util.HashMap;
import java.util.Map;

/**
 * Where the screen the user is on sends its events from: one source of each kind (the photo
 * viewer's likes, the review feedback, the compliments...), the last one a screen added.
 */
public class SourceManager {
    private final Map<Class<?>, Enum<?>> sources = new HashMap<>();

    public void addSource(Enum<?> source) {
        sources.put(source.getDeclaringClass(), source);
    }

}
