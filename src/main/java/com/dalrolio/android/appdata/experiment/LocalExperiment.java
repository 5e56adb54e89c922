package com.dalrolio.android.appdata.experiment;

/**
 * An experiment run on the device: the cohort is the subclass's own draw, made once and kept.
 */
public abstract class LocalExperiment<E extends Enum<E>> extends Experiment<E> {

    public LocalExperiment(String experimentName, Class<? extends E> cohortClass, Enum<E> defaultCohort) {
        super(experimentName, cohortClass, defaultCohort);
    }

    @Override
    protected abstract E pickCohort();
}
