package com.dalrolio.android.ui.util;

import com.dalrolio.android.R;

/**
 * What a long-pressed row offers.
 */
public final class ComplimentTarget {

    private ComplimentTarget() {
    }

    /** The labels of a business row's long-press menu. */
    public static final class MenuLabels {
        public static final int details = R.string.context_menu_view_business;
        public static final int share = R.string.share;
        public static final int bookmark = R.string.bookmark;
        public static final int writeReview = R.string.write_review;
        public static final int directions = R.string.get_directions;
        public static final int call = R.string.call;

        private MenuLabels() {
        }
    }
}
