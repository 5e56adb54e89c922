/*
 * Experiment built on Experiment with its Cohort type and status_quo as the third argument;
 * isEnabled is true for enabled or whitelist and false for status_quo.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.Experiment;

public class UserProfileV2Experiment extends Experiment<UserProfileV2Experiment.Cohort> {

    public UserProfileV2Experiment() {
        super("contributions.android.me_tab_v2", Cohort.class, Cohort.status_quo);
    }

    public boolean isEnabled() {
        return isInCohort(Cohort.enabled) || isInCohort(Cohort.whitelist);
    }

    public static enum Cohort {
        status_quo,
        enabled,
        whitelist
    }

}
