package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.Experiment;

/**
 * Experiment for removing the in-line share button.
 */
public final class RemoveSharingExperiment extends Experiment<RemoveSharingExperiment.Cohort> {

    public enum Cohort {
        /**
         * default cohort.
         */
        unallocated,
        status_quo,
        /**
         * AA test: same as status quo
         */
        status_quo_aatest,
        enabled,
        whitelist
    }

    /**
     * Package-private. The default is unallocated, so users without an assigned cohort stay
     * distinct from status_quo.
     */
    RemoveSharingExperiment() {
        super("rx.android.remove_inline_share_rerun", Cohort.class, Cohort.unallocated);
    }

}
