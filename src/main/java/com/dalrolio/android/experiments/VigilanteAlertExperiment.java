/*
 * Declares an experiment under the contributions key with cohorts disabled and enabled, passing
 * disabled to the base constructor.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.Experiment;

public final class VigilanteAlertExperiment extends Experiment<VigilanteAlertExperiment.Cohort> {
    public VigilanteAlertExperiment() {
        super("contributions.vigilante_alert", Cohort.class, Cohort.disabled);
    }

    public enum Cohort {disabled, enabled}
}
