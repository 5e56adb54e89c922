/*
 * Defines the fixed set of reasons an answer can be flagged for. Each constant pairs a string
 * alias with two string resources, a description and a placeholder, which are exposed through the
 * FlagReason getters. Static helpers supply every value as a list, the view identifier and the
 * title resource for the flagging activity.
 */
package com.dalrolio.android.ui.util;

import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.model.app.FlagReason;
import com.dalrolio.android.R;

import java.util.ArrayList;
import java.util.Arrays;

public enum AnswerFlagReason implements FlagReason {
    /**
     * An alias need not match its constant's name: DOES_NOT_ANSWER_QUESTION carries
     * "wrong_content_type".
     */
    DOES_NOT_ANSWER_QUESTION("wrong_content_type", R.string.flag_answer_does_not_answer_question, R.string.flag_answer_does_not_answer_question_placeholder),
    THREATS("threats", R.string.flag_answer_threats, R.string.flag_answer_threats_placeholder),
    PRIVACY_VIOLATION("violates_privacy_standards", R.string.flag_answer_privacy_violation, R.string.flag_answer_privacy_violation_placeholder),
    PROMOTIONAL("promotional", R.string.flag_answer_promotional, R.string.flag_answer_promotional_placeholder);

    private int mDescription;
    private int mPlaceholderText;
    private String mApiAlias;

    AnswerFlagReason(String apiAlias, int description, int placeholderText) {
        mApiAlias = apiAlias;
        mDescription = description;
        mPlaceholderText = placeholderText;
    }

    /**
     * Copies values() into a new ArrayList in declaration order, so callers get a list they can
     * resize, unlike the fixed-size Arrays.asList view.
     */
    public static ArrayList<AnswerFlagReason> valuesAsArrayList() {
        return new ArrayList<AnswerFlagReason>(Arrays.asList(AnswerFlagReason.values()));
    }

    public static ViewIri getViewIri() {
        return ViewIri.FlagAnswer;
    }

    public static int getTitleResourceForActivity() {
        return R.string.flag_answer_title;
    }

    @Override
    public final String getApiAlias() {
        return mApiAlias;
    }

    @Override
    public final int getDescriptionResource() {
        return mDescription;
    }

    @Override
    public final int getPlaceholderResource() {
        return mPlaceholderText;
    }
}
