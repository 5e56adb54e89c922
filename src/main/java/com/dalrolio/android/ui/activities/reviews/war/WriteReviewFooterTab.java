/*
 * Names four footer tabs, including NONE, with no behavior of their own.
 */
package com.dalrolio.android.ui.activities.reviews.war;

public enum WriteReviewFooterTab {
    KEYBOARD,
    PREVIOUS_REVIEWS,
    PHOTOS,
    NONE;

    WriteReviewFooterTab() {
    }
}
