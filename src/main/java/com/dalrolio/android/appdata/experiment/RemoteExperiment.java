package com.dalrolio.android.appdata.experiment;

/**
 * An experiment run on the server: the cohort is the experiment service's assignment, read by
 * parseCohort, or the default cohort without one.
 */
public class RemoteExperiment<E extends Enum<E>> extends Experiment<E> {

    public RemoteExperiment(String experimentName, Class<? extends E> cohortClass, Enum<E> defaultCohort) {
        super(experimentName, cohortClass, defaultCohort);
    }
}
