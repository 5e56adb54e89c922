/*
 * Holds the drawable resource ids for an animated loading spinner, one constant per animation, and
 * hands them out through the SpinnerFrames interface. FINDING_PLACES lists 23 frames, numbered 01
 * to 23 in array order.
 */
package com.dalrolio.android.panels;

import com.dalrolio.android.ui.panels.SpinnerFrames;
import com.dalrolio.android.views.R;

public enum YelpLoadingSpinner implements SpinnerFrames {
    FINDING_PLACES(new int[] {
                    R.drawable.finding_places_frame_01,
                    R.drawable.finding_places_frame_02,
                    R.drawable.finding_places_frame_03,
                    R.drawable.finding_places_frame_04,
                    R.drawable.finding_places_frame_05,
                    R.drawable.finding_places_frame_06,
                    R.drawable.finding_places_frame_07,
                    R.drawable.finding_places_frame_08,
                    R.drawable.finding_places_frame_09,
                    R.drawable.finding_places_frame_10,
                    R.drawable.finding_places_frame_11,
                    R.drawable.finding_places_frame_12,
                    R.drawable.finding_places_frame_13,
                    R.drawable.finding_places_frame_14,
                    R.drawable.finding_places_frame_15,
                    R.drawable.finding_places_frame_16,
                    R.drawable.finding_places_frame_17,
                    R.drawable.finding_places_frame_18,
                    R.drawable.finding_places_frame_19,
                    R.drawable.finding_places_frame_20,
                    R.drawable.finding_places_frame_21,
                    R.drawable.finding_places_frame_22,
                    R.drawable.finding_places_frame_23,
    });

    /**
     * Stored without copying, and getFrames returns this same array on every call, so any change
     * to an element is seen by every user of the constant.
     */
    private int[] mFrames;

    private YelpLoadingSpinner(int[] frames) {
        mFrames = frames;
    }

    @Override
    public final int[] getFrames() {
        return mFrames;
    }
}
