/*
 * Experiment over five cohorts, built from its key, the Cohort enum and modern_status_quo.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.BaseExperiment;

public class BizPageModernizationExperiment extends BaseExperiment<BizPageModernizationExperiment.Cohort> {

    public BizPageModernizationExperiment() {
        super("rx.android.biz_page_modern", Cohort.class, Cohort.modern_status_quo);
    }

    /**
     * True for modern_enabled and modern_whitelist only; misbucket and both status quo cohorts
     * give false.
     */
    public boolean isEnabled() {
        return isInCohort(Cohort.modern_enabled) || isInCohort(Cohort.modern_whitelist);
    }

    public static enum Cohort {
        misbucket,
        modern_status_quo,
        modern_status_quo_aa,
        modern_enabled,
        modern_whitelist
    }
}
