/*
 * Declares a local experiment whose pickCohort always returns primer_illustration, so it never
 * picks any of the other three cohorts; the constructor passes null for all base-constructor
 * arguments.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.LocalExperiment;

public final class OnboardingMarshmallowExperiment extends LocalExperiment {

    public enum Cohort {
        primer_illustration,
        illustration_primer,
        illustration_os_prompt,
        os_prompt_illustration
    }

    @Override
    public final Enum pickCohort() {
        return Cohort.primer_illustration;
    }

    protected OnboardingMarshmallowExperiment() {
        super(null, null, null);
    }
}
