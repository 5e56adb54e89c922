package com.dalrolio.android.model.enums;

import com.dalrolio.android.lz.ResourceIds;

/**
 * From where the image was selected
 */
public enum ImageSource {
    /**
     * res is a string resource shown for the source. MOMENT_BACKGROUND uses 0 and UNKNOWN uses -1,
     * and neither is a real resource, so callers need to check for them before resolving the text.
     */
    CAMERA(ResourceIds.Strings.ACTION_CAMERA),
    MOMENT_BACKGROUND(0),
    FRONT_CAMERA(ResourceIds.Strings.ACTION_CAMERA),
    GALLERY(ResourceIds.Strings.ACTION_LIBRARY),
    FACEBOOK_PROFILE_PHOTO(ResourceIds.Strings.ACTION_FACEBOOK),
    SHARE(ResourceIds.Strings.ACTION_LIBRARY),
    YELP_BUSINESS(ResourceIds.Strings.YELP_BUSINESS),
    UNKNOWN(-1);

    public final int res;

    ImageSource(int res) {
        this.res = res;
    }
}
