/*
 * Maps the API's answer sort keys to enum constants, and each constant to the string resource id
 * that describes it.
 */
package com.dalrolio.android.model.app;

import com.dalrolio.android.resources.R;

import java.util.Locale;

public enum AnswerSortType {

    POPULAR("best", R.string.sort_answers_by_popular), NEWEST("newest_answers",
            R.string.sort_answers_by_newest);

    private final String mApiAlias;
    private final int mDescriptionResource;

    private AnswerSortType(String apiString, int descriptionResource) {
        mApiAlias = apiString;
        mDescriptionResource = descriptionResource;
    }

    public final String getApiString() {
        return mApiAlias;
    }

    public final int getDescriptionResource() {
        return mDescriptionResource;
    }

    public static AnswerSortType fromApiString(String apiString) {
        // The argument must not be null, because replace is called on it. Spaces become
        // underscores and letters are lower-cased with a fixed English locale, so "Newest Answers"
        // becomes "newest_answers" and matches NEWEST.
        String normalizedString = apiString.replace(" ", "_").toLowerCase(Locale.ENGLISH);
        for (AnswerSortType answerSortType : values()) {
            if (answerSortType.getApiString().equals(normalizedString)) {
                return answerSortType;
            }
        }
        // Unrecognized input falls back to POPULAR rather than null.
        return POPULAR; // default
    }
}
