package com.dalrolio.android.serializable;

import com.dalrolio.android.R;

/**
 * A review asked for right after the user acted on a business.
 */
public final class ActionTriggerReview {

    private ActionTriggerReview() {
    }

    /**
     * The action that triggered the ask: its name in the logs, the source of the review it leads
     * to and what the splash says the user did.
     */
    public enum ActionType {
        CALL("call", "action_triggered_call", R.string.action_triggered_review_called),
        DIRECTIONS("directions", "action_triggered_directions", R.string.action_triggered_review_directions);

        public final String apiString;
        public final String reviewSource;
        public final int resourceId;

        ActionType(String apiString, String reviewSource, int resourceId) {
            this.apiString = apiString;
            this.reviewSource = reviewSource;
            this.resourceId = resourceId;
        }
    }
}
