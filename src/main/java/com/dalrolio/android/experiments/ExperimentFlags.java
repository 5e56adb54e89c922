package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.AppData;

/**
 * The experiments a build turns on by its flags ({@link AppData#getFlags()}), like its features: one
 * whose name is not among them stays off. The drawer's decluttering experiment, which draws its own
 * cohort, stands here too.
 */
public enum ExperimentFlags {
    native_order_history_experiment,
    elite_portal_entry_point_experiment,
    decluttered_drawer_experiment,
    ACTIVITY_MAP_REVIEW_INSIGHTS;

    public static final DeclutteredDrawerExperiment declutteredDrawer = new DeclutteredDrawerExperiment();

    public boolean isEnabled() {
        return AppData.instance().getFeatureConfig().isEnabled(name());
    }
}
