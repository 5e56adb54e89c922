package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.Experiment;

/**
 * enabled and whitelist are separate cohorts, so a check for the new header has to accept both.
 */
public final class TopBizHeaderExperiment extends Experiment<TopBizHeaderExperiment.Cohort> {

    /**
     * Cohorts for the experiment
     */
    public enum Cohort {

        /**
         * The status quo.
         */
        status_quo,

        /**
         * AA test cohort.
         */
        status_quo_aa_testing,

        /**
         * The top business header.
         */
        enabled,

        /**
         * Whitelist.
         */
        whitelist
    }

    /**
     * Constructor for the default cohort
     */
    public TopBizHeaderExperiment() {
        super("rx.android.top_biz_header", TopBizHeaderExperiment.Cohort.class, Cohort.status_quo);
    }
}
