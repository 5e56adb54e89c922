package com.dalrolio.android.services;

/**
 * What a share posts to the user's connected accounts: each kind has its share endpoint (the
 * share type's name ends the path) and the parameter naming the shared object.
 */
public enum ShareObjectType {
    CHECKIN("check_in/share/", "check_in_id"),
    PHOTO("business/photo/share/", "photo_id"),
    REVIEW("review/share/", "review_id"),
    TIP("quicktip/share/", "quicktip_id"),
    BADGE("badge/share/", "badge_id");

    private final String mPath;
    private final String mIdParam;

    ShareObjectType(String path, String idParam) {
        mPath = path;
        mIdParam = idParam;
    }

    /** The endpoint of a share of this kind to the given account type ("push", "facebook"...). */
    public String getPath(String shareTypeString) {
        return mPath + shareTypeString;
    }

    public String getIdParam() {
        return mIdParam;
    }
}
