package com.dalrolio.android.appdata.experiment;

/**
 * An experiment whose cohort the experiment service assigns, falling back to the default cohort.
 */
public class BaseExperiment<E extends Enum<E>> extends Experiment<E> {

    public BaseExperiment(String experimentName, Class<? extends E> cohortClass, Enum<E> defaultCohort) {
        super(experimentName, cohortClass, defaultCohort);
    }
}
