/*
 * Lists the bookmark sort orders. Each has the query value sent for it and two string resource
 * ids, one for a label and one for a phrase in the past participle such as sorted by distance.
 */
package com.dalrolio.android.model.app;

import com.dalrolio.android.resources.R;

import java.io.Serializable;

public enum BookmarksSortType implements Serializable {
    DISTANCE("distance", R.string.distance, R.string.sorted_by_distance),
    ALPHABETICAL("alpha", R.string.alphabetical, R.string.sorted_alphabetically),
    CHRONOLOGICAL("date", R.string.date, R.string.sorted_by_date);
    /**
     * The query values are "distance", "alpha" and "date".
     */
    public final String query;
    public final int description;
    public final int descriptionPastParticiple;

    private BookmarksSortType(String query, int description, int descriptionPastParticiple) {
        this.query = query;
        this.description = description;
        this.descriptionPastParticiple = descriptionPastParticiple;
    }
}
