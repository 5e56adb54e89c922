/*
 * Inflates one fixed layout as this fragment's entire view, with no state, listeners or logic of
 * its own.
 */
package com.dalrolio.android.ui.activities.reviewpage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrolio.android.R;
import com.dalrolio.android.support.YelpFragment;

public class FlagReviewNoTakingSidesFragment extends YelpFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Passing false lets the fragment manager attach the view; the container only supplies
        // layout parameters.
        View rootView = inflater.inflate(R.layout.fragment_flag_review_no_taking_sides, container, false);
        return rootView;
    }
}
