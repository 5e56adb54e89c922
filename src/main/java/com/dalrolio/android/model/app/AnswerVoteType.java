/*
 * Maps vote strings from the API to enum constants, and returns NOT_VOTED for null or unknown
 * input.
 */
package com.dalrolio.android.model.app;

import java.util.Locale;

public enum AnswerVoteType {

    HELPFUL("helpful"), NOT_HELPFUL("not_helpful"), NOT_VOTED("not_voted");

    private String mApiString;

    private AnswerVoteType(String apiString) {
        mApiString = apiString;
    }

    public final String getValue() {
        return mApiString;
    }

    public static AnswerVoteType fromApiString(String apiString) {
        if (apiString != null) {
            // "Not Helpful" becomes "not_helpful" and matches NOT_HELPFUL. The English locale
            // keeps lower-casing the same on every device.
            String normalizedString = apiString.replace(" ", "_").toLowerCase(Locale.ENGLISH);
            for (AnswerVoteType answerVoteType : values()) {
                if (answerVoteType.mApiString.equals(normalizedString)) {
                    return answerVoteType;
                }
            }
        }
        return NOT_VOTED;// default value
    }
}
