package com.dalrolio.android.model.enums;

import com.dalrolio.android.R;

/**
 * ReviewState describes the states reviews can be in.
 * This enum also disambiguates review status type strings in different
 * review responses.

 */
public enum ReviewState {
    NOT_STARTED("not_started", R.string.review_state_not_started),
    DRAFTED("drafted", R.string.review_state_drafted),
    FINISHED_RECENTLY("finished_recently", R.string.review_state_finished_recently),
    FINISHED_NOT_RECENTLY("finished_not_recently", R.string.review_state_finished_not_recently);

    private String mDescription;
    private int mStringRes;

    /**
     * The description is the wire string that fromDescription matches against, so changing it
     * changes which responses parse.
     */
    ReviewState(String description, int stringRes) {
        mDescription = description;
        mStringRes = stringRes;
    }

    public final String getDescription() {
        return mDescription;
    }

    /** Whether a review in this state has never been posted (none at all, or a draft). */
    public static boolean isNew(ReviewState state) {
        return state == null || state == NOT_STARTED || state == DRAFTED;
    }

    /**
     * Matching ignores case; a null desc throws NullPointerException, and any other unmatched
     * string throws IllegalArgumentException, never returning null.
     */
    public static ReviewState fromDescription(String desc) {
        if (desc.equalsIgnoreCase(NOT_STARTED.getDescription())) {
            return NOT_STARTED;
        } else if (desc.equalsIgnoreCase(DRAFTED.getDescription())) {
            return DRAFTED;
        } else if (desc.equalsIgnoreCase(FINISHED_RECENTLY.getDescription())) {
            return FINISHED_RECENTLY;
        } else if (desc.equalsIgnoreCase(FINISHED_NOT_RECENTLY.getDescription())) {
            return FINISHED_NOT_RECENTLY;
        }
        throw new IllegalArgumentException("The description does not match any review states");
    }

    /**
     * Mapping of the review state to a compose type string.
     * @return The ReviewState as the matching compose type.
     */
    public final String getComposeTypeString() {
        // Every constant has a case, so the null default is reached only if a constant is added
        // without a mapping here.
        switch (this) {
            case DRAFTED:
                return "finish";
            case FINISHED_RECENTLY:
                return "edit";
            case FINISHED_NOT_RECENTLY:
                return "update";
            case NOT_STARTED:
                return "add";
            default:
                return null;
        }
    }

    /**
     * NOT_STARTED and DRAFTED both fall to "new"; only finished reviews report an edited or
     * updated state.
     */
    public final String getReviewStateString() {
        switch (this) {
            case FINISHED_RECENTLY:
                return "edited";
            case FINISHED_NOT_RECENTLY:
                return "updated";
            default:
                return "new";
        }
    }

    public final int getTextResourceForState() {
        return mStringRes;
    }
}
