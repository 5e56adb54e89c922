/*
 * Pairs each sharing channel with the type string it sends, and picks a display-name string
 * resource for it.
 */
package com.dalrolio.android.model.enums;

import com.dalrolio.android.R;

/**
 * Enum for sharing type.
 *
 */
public enum ShareType {
    YELP("push"),
    FACEBOOK("facebook"),
    TWITTER("twitter"),
    INSTAGRAM("instagram");

    private String mTypeString;

    ShareType(String sharingTypeString) {
        mTypeString = sharingTypeString;
    }

    public final String getTypeString() {
        return mTypeString;
    }

    public final int getNameStringResource() {
        // Only two constants get a label of their own; the other two fall through to
        // share_default.
        switch (this) {
            case TWITTER:
                return R.string.share_twitter;
            case FACEBOOK:
                return R.string.share_facebook;
            default:
                return R.string.share_default;
        }
    }
}
