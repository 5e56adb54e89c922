package com.dalrolio.android.util;

/**
 * Sharing content to other apps.
 */
public final class ShareUtils {

    private ShareUtils() {
    }

    /**
     * Shares one kind of content.
     */
    public interface Sharer {
    }
}
