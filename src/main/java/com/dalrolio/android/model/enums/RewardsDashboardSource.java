package com.dalrolio.android.model.enums;

/**
 * An enum to represent the analytics source of RewardsDashboard activation
 */

public enum RewardsDashboardSource {
    /**
     * Constant names are lower case because the name itself serves as the source value.
     */
    debug,
    nav_menu,
    splash,
    deeplink;

    /**
     * Key under which the constant's name is sent as the analytics source.
     */
    public static final String PARAM_NAME = "source";
}
