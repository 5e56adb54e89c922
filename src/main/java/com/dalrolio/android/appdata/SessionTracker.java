package com.dalrolio.android.appdata;

/**
 * What the user did in this run of the app: how many businesses were saved to collections since
 * the collections screen was last seen (the screen sets it back to zero).
 */
public final class SessionTracker {
    private static final SessionTracker INSTANCE = new SessionTracker();

    private int collectionsCount;

    private SessionTracker() {
    }

    public static SessionTracker getInstance() {
        return INSTANCE;
    }

    public void setCollectionsCount(int count) {
        collectionsCount = count;
    }
}
