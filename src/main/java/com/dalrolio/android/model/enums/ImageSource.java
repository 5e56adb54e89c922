/*
 * Tags where an image came from, each with a string resource id for its label; MOMENT_BACKGROUND
 * holds 0 and UNKNOWN holds -1 rather than a resource.
 */
package com.dalrolio.android.model.enums;

import com.dalrolio.android.R;

/**
 * From where the image was selected
 */
public enum ImageSource {
    CAMERA(R.string.action_camera),
    MOMENT_BACKGROUND(0),
    FRONT_CAMERA(R.string.action_camera),
    GALLERY(R.string.action_library),
    FACEBOOK_PROFILE_PHOTO(R.string.action_facebook),
    SHARE(R.string.action_library),
    YELP_BUSINESS(R.string.yelp_business),
    UNKNOWN(-1);

    public final int res;

    ImageSource(int res) {
        this.res = res;
    }
}
