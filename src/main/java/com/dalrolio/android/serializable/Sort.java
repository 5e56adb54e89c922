/*
 * Search sort orders. Each one ties a label string resource to the value used for it as a query
 * parameter, and converts between the two.
 */
package com.dalrolio.android.serializable;

import android.content.Context;

import com.dalrolio.android.R;

public enum Sort {

    Default(R.string.label_best_match_sort, "default"),
    Distance(R.string.label_distance_sort, "distance"),
    Rating(R.string.label_rating_sort, "rating");
    private final String queryParam;
    private final int res;

    private Sort(int res, String queryParam) {
        this.res = res;
        this.queryParam = queryParam;
    }

    /**
     * Matches ignoring case, so "RATING" gives Rating. A null or unknown value returns null rather
     * than a default, and callers must handle that.
     */
    public static Sort fromQueryParameter(String queryParam) {
        if (queryParam != null) {
            for (Sort sort : Sort.values()) {
                if (queryParam.equalsIgnoreCase(sort.queryParam)) {
                    return sort;
                }
            }
        }
        return null;
    }

    /**
     * Resolves the label through the Context, so it follows the device's current language
     * resources.
     */
    public CharSequence getLabel(Context context) {
        return context.getText(res);
    }
}
