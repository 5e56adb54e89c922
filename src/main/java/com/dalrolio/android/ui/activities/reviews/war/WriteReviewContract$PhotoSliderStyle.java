/*
 * Names two photo slider styles, TAB and INLINE, with no behavior.
 */
package com.dalrolio.android.ui.activities.reviews.war;

public enum WriteReviewContract$PhotoSliderStyle {
    TAB,
    INLINE;

    WriteReviewContract$PhotoSliderStyle() {
    }
}
