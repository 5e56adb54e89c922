package com.dalrolio.android.ui.activities.contributions;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.model.app.FlagReason;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Represents possible reasons for flagging an answer. For greater clarity,
 * this enum provides fields that map to the API-defined content identifiers,
 * the localized text resource ids of the above reasons to be displayed in the
 * respective UI, and the localized text resource ids of messages to display
 * to the user to solicit additional feedback as it relates to the selected
 * respective reasons.
 */
public enum AnswerFlagReason implements FlagReason {

    /**
     * The first argument is the alias sent to the API, the second the label shown in the reason
     * list, the third the hint asking for more detail; declaration order is the order
     * valuesAsArrayList lists them in.
     */
    DOES_NOT_ANSWER_QUESTION("wrong_content_type", R.string.it_does_not_answer_question,
            R.string.please_tell_us_how_this_does_not_answer_the_question),
    THREATS("threats", R.string.it_contains_threats_or_lewdness, R.string.please_tell_us_how_this_is_inappropriate),
    PRIVACY_VIOLATION("violates_privacy_standards", R.string.it_violates_yelps_privacy_standards, R.string.hint_privacy_standards),
    PROMOTIONAL("promotional", R.string.it_contains_promotional_material, R.string.hint_promotional_material);

    // Fields
    private String mApiAlias;
    /**
     * Both fields hold string resource ids, not text; resolve them against a Context before
     * display.
     */
    private int mDescription;
    private int mPlaceholderText;


    AnswerFlagReason(String apiAlias, int description, int placeholder) {
        mApiAlias = apiAlias;
        mDescription = description;
        mPlaceholderText = placeholder;
    }

    @Override
    public String getApiAlias() {
        return mApiAlias;
    }

    @Override
    public int getDescriptionResource() {
        return mDescription;
    }

    @Override
    public int getPlaceholderResource() {
        return mPlaceholderText;
    }

    public static ViewIri getViewIri() {
        return ViewIri.FlagAnswer;
    }

    /**
     * Used for listing possible flag reasons.
     *
     * @return List of enums, each representing a possible reason for
     * flagging an answer
     */
    public static ArrayList<AnswerFlagReason> valuesAsArrayList() {
        // Returns a fresh mutable copy on each call, so callers may add or remove reasons without
        // touching the enum's own values array.
        return new ArrayList<AnswerFlagReason>(Arrays.asList(AnswerFlagReason.values()));
    }

    /**
     * @return The string resource to use as the title for the flagging activity
     */
    public static int getTitleResourceForActivity() {
        return R.string.report_answer;
    }

}
