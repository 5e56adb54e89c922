package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.experiment.TwoBucketExperiment;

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
    /** Claim links open the app's claim screens; outside it they open in the in-app browser. */
    public static final TwoBucketExperiment bizClaimDeepLink = new TwoBucketExperiment("biz_claim_deep_link");

    public boolean isEnabled() {
        return AppData.instance().getFeatureConfig().isEnabled(name());
    }
}
