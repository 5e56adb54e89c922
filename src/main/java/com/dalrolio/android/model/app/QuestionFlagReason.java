/*
 * Lists the reasons a question can be flagged. Each one pairs the alias sent to the API with
 * string resources for its label and its input hint, and exposes them through the FlagReason
 * interface. Static helpers give all reasons as a list and one shared screen title.
 */
package com.dalrolio.android.model.app;

import com.dalrolio.android.resources.R;

import java.util.ArrayList;
import java.util.Arrays;

public enum QuestionFlagReason implements FlagReason {
    NOT_A_QUESTION("wrong_content_type", R.string.flag_not_a_question, R.string.flag_not_a_question_placeholder),
    DUPLICATE("duplicate", R.string.flag_duplicate, R.string.flag_duplicate_placeholder),
    NOT_HELPFUL("not_helpful", R.string.flag_not_helpful, R.string.flag_not_helpful_placeholder),
    NOT_RELATED("not_related", R.string.flag_not_related, R.string.flag_not_related_placeholder);

    private String mApiAlias;
    private int mDescription;
    private int mPlaceholderText;

    QuestionFlagReason(final String apiAlias, final int description, final int placeholderResource) {
        this.mApiAlias = apiAlias;
        this.mDescription = description;
        this.mPlaceholderText = placeholderResource;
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

    /**
     * Builds a new, independently modifiable ArrayList on every call, holding the four reasons in
     * declaration order.
     */
    public static ArrayList<QuestionFlagReason> valuesAsArrayList() {
        return new ArrayList<QuestionFlagReason>(Arrays.asList(QuestionFlagReason.values()));
    }

    /**
     * The same title resource serves every reason, so it is static rather than held per constant.
     */
    public static int getTitleResourceForActivity() {
        return R.string.flag_question_title;
    }
}
