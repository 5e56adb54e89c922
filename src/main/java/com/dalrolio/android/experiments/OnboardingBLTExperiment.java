/*
 * Runs a local experiment over five onboarding cohorts, each given equal weight, and defaults to
 * s2_copya_imgcolorful_ctasq.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.LocalExperiment;
import com.dalrolio.android.random.WeightedRandomSelector;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public final class OnboardingBLTExperiment extends LocalExperiment {

    /**
     * AB Test Cohorts for BLT onboarding
     */
    public enum Cohort {
        s1_copya_imgsubtle_ctasq,
        s1_copya_imgcolorful_ctasq,
        s2_copya_imgcolorful_ctasq,
        s2_copya_imgcolorful_ctaa,
        s2_copyb_imgcolorful_ctaa
    }

    public OnboardingBLTExperiment() {
        // The default cohort is the third entry of the enum, not the first.
        super("growth.android.blt_onboarding_experiment_v2", Cohort.class, Cohort.s2_copya_imgcolorful_ctasq);
    }

    @Override
    protected Enum pickCohort() {
        Map<Cohort, Integer> experimentBucketing = new HashMap<Cohort, Integer>();
        // Five weights of 20 sum to 100, so each cohort gets about one pick in five when the
        // selector draws in proportion to weight.
        experimentBucketing.put(Cohort.s1_copya_imgsubtle_ctasq, 20);
        experimentBucketing.put(Cohort.s1_copya_imgcolorful_ctasq, 20);
        experimentBucketing.put(Cohort.s2_copya_imgcolorful_ctasq, 20);
        experimentBucketing.put(Cohort.s2_copya_imgcolorful_ctaa, 20);
        experimentBucketing.put(Cohort.s2_copyb_imgcolorful_ctaa, 20);

        WeightedRandomSelector<Cohort> sampler = new WeightedRandomSelector<Cohort>(experimentBucketing, new Random());
        return sampler.select();
    }
}
