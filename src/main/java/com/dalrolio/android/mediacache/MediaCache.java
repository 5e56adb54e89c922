package com.dalrolio.android.mediacache;

/**
 * The media lists the app keeps while it runs. Nothing in the build fills it yet; an edit of a
 * media invalidates it, so no later load shows the media as it stood before.
 */
public class MediaCache {
    private final java.util.Map<Object, Object> media = new java.util.concurrent.ConcurrentHashMap<>();

    public void invalidate() {
        media.clear();
    }
}
