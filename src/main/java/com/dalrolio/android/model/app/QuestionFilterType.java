package com.dalrolio.android.model.app;

/*
    Implementation Notes:
               NONE MEANS NO FILTER
               The string should exactly match the string the API expects
 */
public enum QuestionFilterType {
    NONE(null),
    ANSWERED("answered"),
    UNANSWERED("unanswered"),
    RECOMMENDED("recommended");

    private String mQuery;

    QuestionFilterType(String str){
        mQuery = str;
    }

    /**
     * For NONE this returns null, so no filter value should be sent.
     */
    public final String getQuery() {
        return mQuery;
    }
}
