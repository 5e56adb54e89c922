/*
 * Shows the confirmation screen that ActivityUserReport swaps in after a report posts
 * successfully. It only inflates its layout and keeps no state.
 */
package com.dalrolio.android.ui.activities.messaging.userreport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrolio.android.resources.R;
import com.dalrolio.android.support.YelpFragment;

public class ReportDoneFragment extends YelpFragment {

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_report_done, container, false);
    }
}
