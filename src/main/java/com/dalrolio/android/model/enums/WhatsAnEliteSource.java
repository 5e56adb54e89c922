/*
 * Single-constant enum tying USER_PROFILE to the source name getSourceName returns.
 */
package com.dalrolio.android.model.enums;

public enum WhatsAnEliteSource {
    USER_PROFILE("user_profile");

    String mSource;

    WhatsAnEliteSource(String s) {
        this.mSource = s;
    }

    public final String getSourceName() {
        return mSource;
    }
}
