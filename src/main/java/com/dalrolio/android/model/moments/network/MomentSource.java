/*
 * Each source pairs an API source string with a UTM content value, and EMPTY carries empty strings
 * for both.
 */
package com.dalrolio.android.model.moments.network;

/**
 * Types of Moments IRIS Sources
 */
public enum MomentSource {
    CHECKIN("checkin", "moment_checkin"),
    PHOTO("photo", "moment_bizphoto"),
    BUSINESS("business", "moment_bizpage"),
    EMPTY("", "");

    public String mSource;
    public String mUtmContent;

    MomentSource(String source, String utmContent) {
        mSource = source;
        mUtmContent = utmContent;
    }

    public String getSource() {
        return mSource;
    }

    public String getUtmContent() {
        return mUtmContent;
    }
}
