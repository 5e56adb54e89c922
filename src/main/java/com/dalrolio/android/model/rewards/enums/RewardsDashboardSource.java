package com.dalrolio.android.model.rewards.enums;

/**
 * Indicates where a user launch Rewards dashboard
 */
public enum RewardsDashboardSource {
    debug,
    nav_menu,
    splash,
    deeplink;

    /**
     * Key under which a RewardsDashboardSource value travels, e.g. as a launch parameter naming
     * where the dashboard was opened from.
     */
    public static final String PARAM_NAME = "source";
}
