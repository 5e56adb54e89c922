/*
 * A two-cohort experiment, disabled or enabled, whose constructor passes the caller's name, cohort
 * class and default cohort straight to Experiment.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.Experiment;

public final class CouponReferralsExperiment extends Experiment<CouponReferralsExperiment.Cohort> {

    public static enum Cohort {
        disabled,
        enabled
    }

    public CouponReferralsExperiment(String name, Class cohortClass, Enum defaultCohort) {
        super(name, cohortClass, defaultCohort);
    }
}
