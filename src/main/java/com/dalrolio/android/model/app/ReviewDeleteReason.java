/*
 * Selectable reason for deleting a review, wrapping one ReviewDeleteReasonOption together with a
 * selected flag. The option supplies the API alias and the string resources, and the getters here
 * guard against a missing option. toggleSelection and clearSelection change only the flag.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.resources.R;

public class ReviewDeleteReason extends ReviewDeleteReasonBase {
    public static final Parcelable.Creator<ReviewDeleteReason> CREATOR = new Parcelable.Creator<ReviewDeleteReason>() {
        @Override
        public ReviewDeleteReason[] newArray(final int size) {
            return new ReviewDeleteReason[size];
        }

        @Override
        public ReviewDeleteReason createFromParcel(final Parcel in) {
            ReviewDeleteReason reviewDeleteReason = new ReviewDeleteReason();
            reviewDeleteReason.readFromParcel(in);
            return reviewDeleteReason;
        }

    };

    public ReviewDeleteReason(){ }

    /**
     * A reason built from an option starts unselected.
     */
    public ReviewDeleteReason(ReviewDeleteReasonOption reason) {
        this.reasonOption = reason;
        this.selected = false;
    }

    /**
     * Returns 0 in place of a resource id when no option is set, for example on an instance built
     * with the empty constructor that has no option assigned.
     */
    public final int getTitleResource() {
        return (reasonOption == null) ? 0 : reasonOption.getTitle();
    }

    /**
     * Returns null when no option is set; otherwise returns the option's API string, such as
     * "reason_other".
     */
    public final String getAlias() {
        return (reasonOption == null) ? null : reasonOption.getAlias();
    }

    /**
     * Flips the flag on each call, so two calls in a row restore the earlier state.
     */
    public final void toggleSelection() {
        this.selected = !this.selected;
    }

    public final void clearSelection() {
        this.selected = false;
    }

    public enum ReviewDeleteReasonOption {
        REASON_LEGAL_ACTION("reason_legal_action", R.string.reason_legal_action_title, R.string.reason_legal_action_subtitle),
        REASON_COMPENSATION("reason_compensation", R.string.reason_compensation_title, R.string.reason_compensation_subtitle),
        REASON_CONTRACT("reason_contract", R.string.reason_contract_title, R.string.reason_contract_subtitle),
        REASON_CHANGED_VIEW("reason_changed_view", R.string.reason_changed_view_title, R.string.reason_changed_view_subtitle),
        /**
         * REASON_OTHER has no subtitle resource and stores -1, which getSubtitle returns as is.
         */
        REASON_OTHER("reason_other", R.string.reason_other_title, -1);

        private String mApiString;
        private int mTitle;
        private int mSubtitle;

        ReviewDeleteReasonOption(String apiString, int title, int subtitle) {
            this.mApiString = apiString;
            this.mTitle = title;
            this.mSubtitle = subtitle;
        }

        public final String getAlias() {
            return mApiString;
        }

        public final int getTitle() {
            return mTitle;
        }

        public final int getSubtitle() {
            return mSubtitle;
        }

        /**
         * Matches the alias exactly; unknown or null input gives null.
         */
        public static ReviewDeleteReasonOption fromApiString(String apiString) {
            for (ReviewDeleteReasonOption option : ReviewDeleteReasonOption.values()) {
                if (option.mApiString.equals(apiString)) {
                    return option;
                }
            }
            return null;
        }
    }
}
