/*
 * Runs a local experiment that picks one of three cohorts with a uniform random sampler,
 * defaulting to status_quo.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.LocalExperiment;
import com.dalrolio.android.sampling.UniformRandomSampler;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class FirstSessionOnboardingExperiment extends LocalExperiment {
    /**
     * Cohorts for the experiment
     */
    public enum Cohort {
        status_quo,
        onboarding_first,
        change_back_button
    }

    public FirstSessionOnboardingExperiment() {
        super("growth.android.first_session_deeplink_onboarding_v2", FirstSessionOnboardingExperiment.Cohort.class, FirstSessionOnboardingExperiment.Cohort.status_quo);
    }

    @Override
    protected Enum pickCohort() {
        // Each cohort appears in the list exactly once, so none is favoured by repetition;
        // sample() draws from this list using a fresh Random.
        final List<Cohort> bucketing = new ArrayList<Cohort>();
        bucketing.add(Cohort.onboarding_first);
        bucketing.add(Cohort.status_quo);
        bucketing.add(Cohort.change_back_button);
        final UniformRandomSampler<Cohort> sampler = new UniformRandomSampler<Cohort>(bucketing, new Random());
        return sampler.sample();
    }
}
