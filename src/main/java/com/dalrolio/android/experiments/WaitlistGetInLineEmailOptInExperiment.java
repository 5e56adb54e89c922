/*
 * Declares a remote experiment with two cohorts whose default is not_shown, the second constant,
 * rather than the first one, shown.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.RemoteExperiment;

public final class WaitlistGetInLineEmailOptInExperiment extends RemoteExperiment<WaitlistGetInLineEmailOptInExperiment.Cohort> {

    public enum Cohort {
        shown,
        not_shown,
    }

    public WaitlistGetInLineEmailOptInExperiment() {
        super("dinerx.android.waitlist_get_in_line_email_opt_in", Cohort.class, Cohort.not_shown);
    }
}
