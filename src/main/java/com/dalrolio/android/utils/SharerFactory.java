package com.dalrolio.android.utils;

import com.dalrolio.android.util.ShareUtils;

/**
 * Makes the sharers that content hands out.
 */
public final class SharerFactory {

    private SharerFactory() {
    }

    /**
     * The sharer of content with no sharer of its own.
     */
    public static final class Default implements ShareUtils.Sharer {

        public static ShareUtils.Sharer create() {
            return new Default();
        }
    }
}
