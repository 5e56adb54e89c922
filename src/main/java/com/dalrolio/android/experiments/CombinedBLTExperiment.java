/*
 * Runs a local experiment over seven cohorts whose own pickCohort puts all weight on
 * combined_location_blt. The helper methods group the cohorts: two status quo ones, an A and a B
 * body variant each with an old and new image, and the new-image pair. combined_location_blt
 * belongs to none of these groups, so every helper returns false for it.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.LocalExperiment;
import com.dalrolio.android.random.WeightedRandomSelector;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public final class CombinedBLTExperiment extends LocalExperiment {
    public CombinedBLTExperiment() {
        super("blt_onboarding_screen_experiment", Cohort.class, Cohort.status_quo_image_text_a);
    }

    public enum Cohort {
        status_quo_image_text_a,
        status_quo_image_text_b,
        old_image_textA,
        new_image_textA,
        old_image_textB,
        new_image_textB,
        combined_location_blt
    }

    public boolean isAnyNewImageTextEnabled() {
        return isAnyCohort(Cohort.new_image_textA, Cohort.new_image_textB);
    }

    @Override
    public Enum pickCohort() {
        Map<Cohort, Integer> bucketing = new HashMap<Cohort, Integer>();
        // All 100 of the weight sits on combined_location_blt; the other six entries are present
        // with weight 0.
        bucketing.put(Cohort.status_quo_image_text_a, 0);
        bucketing.put(Cohort.status_quo_image_text_b, 0);
        bucketing.put(Cohort.old_image_textA, 0);
        bucketing.put(Cohort.new_image_textA, 0);
        bucketing.put(Cohort.old_image_textB, 0);
        bucketing.put(Cohort.new_image_textB, 0);
        bucketing.put(Cohort.combined_location_blt, 100);

        WeightedRandomSelector<Cohort> sampler = new WeightedRandomSelector<Cohort>(bucketing, new Random());
        return sampler.select();
    }

    /**
     * True in the status quo cohorts, which keep the screen's first title.
     */
    public boolean selectCohort() {
        // True only for the two status quo cohorts, including the default status_quo_image_text_a.
        return isAnyCohort(Cohort.status_quo_image_text_a, Cohort.status_quo_image_text_b);
    }

    /**
     * Variant A covers both the old and the new image cohorts with text A; variant B below mirrors
     * this for text B.
     */
    public boolean isBodyVariantA() {
        return isAnyCohort(Cohort.old_image_textA, Cohort.new_image_textA);
    }

    public boolean isBodyVariantB() {
        return isAnyCohort(Cohort.old_image_textB, Cohort.new_image_textB);
    }

    /**
     * The new-image cohorts show the tips-on-the-go image.
     */
    public boolean isTipsOnTheGoVariant() {
        // Delegates to isAnyNewImageTextEnabled, so it is true exactly for new_image_textA and
        // new_image_textB.
        return isAnyNewImageTextEnabled();
    }
}
