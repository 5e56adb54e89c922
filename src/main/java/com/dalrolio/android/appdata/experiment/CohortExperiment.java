package com.dalrolio.android.appdata.experiment;

/**
 * An experiment (or control switch) whose cohort the experiment service assigns, falling back to
 * the default cohort.
 */
public class CohortExperiment<E extends Enum<E>> extends Experiment<E> {

    public CohortExperiment(String experimentName, Class<? extends E> cohortClass, Enum<E> defaultCohort) {
        super(experimentName, cohortClass, defaultCohort);
    }
}
