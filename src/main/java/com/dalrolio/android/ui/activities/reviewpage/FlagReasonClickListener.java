package com.dalrolio.android.ui.activities.reviewpage;

import android.view.View;

/**
 * A reason's row in the flag reasons list: a tap tells the fragment's listener the reason, while
 * the fragment is attached.
 */
class FlagReasonClickListener implements View.OnClickListener {
    private final FlagReviewReasonsFragment fragment;
    private final FlagReviewReasonsFragment.FlagType reason;

    FlagReasonClickListener(FlagReviewReasonsFragment fragment, FlagReviewReasonsFragment.FlagType reason) {
        this.fragment = fragment;
        this.reason = reason;
    }

    @Override
    public void onClick(View v) {
        if (fragment.listener != null) {
            fragment.listener.onReasonSelected(reason);
        }
    }
}
