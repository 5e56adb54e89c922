/*
 * Lists the screens a photo upload can start from, each holding a fixed lowercase string that
 * getValue returns for that source.
 */
package com.dalrolio.android.util;

public enum PhotoUploadSource {

    CHECK_IN("check_in"),

    TAB_ADD_PHOTO("tab_add_photo"),

    BIZ_BUTTON_BAR("biz_button_bar"),

    BIZ_PHOTOS_GRID("biz_photos_grid"),

    BIZ_SLIDESHOW("biz_slideshow"),

    REVIEW("review"),

    REVIEW_COMPOSE("review_compose"),

    UNKNOWN("unknown");

    private final String mValue;

    PhotoUploadSource(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
