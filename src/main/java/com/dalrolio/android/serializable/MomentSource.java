package com.dalrolio.android.serializable;

/**
 * Lists moment origins, each pairing a source string with a UTM content string, both fixed at
 * construction and exposed through getters.
 */
public enum MomentSource {
    CHECKIN("checkin", "moment_checkin"),
    PHOTO("photo", "moment_bizphoto"),
    BUSINESS("business", "moment_bizpage"),
    EMPTY("", "");

    private String mSource;
    private String mUtmContent;

    private MomentSource(String source, String utmContent) {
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
