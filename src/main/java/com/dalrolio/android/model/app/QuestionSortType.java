package com.dalrolio.android.model.app;

import com.dalrolio.android.resources.R;

/*
    Implementation Notes:
               about the mDescriptionResource:
               NONE uses 0, which can never be a valid resource id
               The query string should exactly match the string the API expects
 */
public enum QuestionSortType {
    NONE(null, 0),
    POPULAR("best", R.string.sort_popular),
    MOST_ANSWERED("most_answered", R.string.sort_most_answered),
    NEWEST_QUESTION("newest_questions", R.string.sort_newest_questions);

    private String mQuery;
    private int mDescriptionResource;

    QuestionSortType(String str, int descriptionResource){
        mQuery = str;
        mDescriptionResource = descriptionResource;
    }

    public final int getDescriptionResource() {
        return mDescriptionResource;
    }

    /**
     * For NONE this returns null, meaning no sort value is sent.
     */
    public final String getQuery() {
        return mQuery;
    }

    /**
     * NONE is left out because it has no query and no description resource to show.
     */
    public static QuestionSortType[] getDisplayValues() {
        return new QuestionSortType[] {
                POPULAR,
                MOST_ANSWERED,
                NEWEST_QUESTION
        };
    }
}
