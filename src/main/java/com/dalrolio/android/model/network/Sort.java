/*
 * Pairs each sort option with a string resource for its label and a query value, and maps a query
 * value back to its option.
 */
package com.dalrolio.android.model.network;

import android.content.Context;

import com.dalrolio.android.resources.R;

public enum Sort {
    Default(R.string.sortDefault, "default"),
    Distance(R.string.sortDistance, "distance"),
    Rating(R.string.sortRating, "rating"),
    MostReviewed(R.string.sortMostReviewed, "most_reviewed");

    private final String queryParam;
    private final int res;

    Sort(int i, String str) {
        this.res = i;
        this.queryParam = str;
    }

    /**
     * Reads the label through the given Context, so it follows that Context's resources and
     * locale.
     */
    public final CharSequence getLabel(Context context) {
        return context.getText(this.res);
    }

    /**
     * Compares ignoring case, so "Most_Reviewed" gives MostReviewed; a null or unmatched value
     * returns null rather than Default.
     */
    public static Sort fromQueryParameter(String str) {
        if (str != null) {
            for (Sort sort : values()) {
                if (str.equalsIgnoreCase(sort.queryParam)) {
                    return sort;
                }
            }
        }
        return null;
    }

    /** The name the API reads the sort by. */
    public final String getQueryParam() {
        return queryParam;
    }
}
