package com.dalrolio.android.ui.activities.rewards.webview;

public enum RewardsWebViewType {
    signup,
    details,
    add_card;

    /**
     * Matches by substring in this order, so a value containing both "signup" and "details" maps
     * to signup. An "enrolled" URL maps to add_card. Null, empty or unmatched input returns null.
     */
    public static RewardsWebViewType parseRewardsWebViewType(String str) {
        if (str == null || str.isEmpty()) {
            return null;
        }
        if (str.contains("signup")) {
            return signup;
        }
        if (str.contains("details")) {
            return details;
        }
        if (str.contains("enrolled")) {
            return add_card;
        }
        return null;
    }
}
