/*
 * Pairs each moment source with its source string and a utm content tag. EMPTY carries empty
 * strings for both.
 */
package com.dalrolio.android.model.network;

/**
 * Model object for MomentSource enum.
 */
public enum MomentSource {
    CHECKIN("checkin", "moment_checkin"),
    PHOTO("photo", "moment_bizphoto"),
    BUSINESS("business", "moment_bizpage"),
    /**
     * Used where no source applies, and yields "" rather than null.
     */
    EMPTY("", "");

    private String mSource;
    private String mUtmContent;

    MomentSource(final String source, final String utmContent) {
        mSource = source;
        mUtmContent = utmContent;
    }

    public final String getSource() {
        return mSource;
    }

    public final String getUtmContent() {
        return mUtmContent;
    }

}
