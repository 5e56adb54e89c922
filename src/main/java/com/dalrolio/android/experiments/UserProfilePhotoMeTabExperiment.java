/*
 * Experiment with enabled, status_quo and internal cohorts, built with status_quo as the third
 * base-class argument.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.BaseExperiment;

public class UserProfilePhotoMeTabExperiment extends BaseExperiment<UserProfilePhotoMeTabExperiment.Cohort> {

    public UserProfilePhotoMeTabExperiment() {
        super("contributions.android.user_profile_photo_me_tab_enabled", Cohort.class, Cohort.status_quo);
    }

    /**
     * Compares getCohort by identity, calling it twice; true for enabled or internal, false for
     * status_quo.
     */
    public boolean isEnabled() {
        return (getCohort() == Cohort.enabled || getCohort() == Cohort.internal);
    }

    public enum Cohort {
        enabled,
        status_quo,
        internal
    }

}
