package com.dalrolio.android.appdata.experiment;

/**
 * An experiment with a status quo and an enabled cohort; status_quo when nothing is assigned.
 */
public class TwoBucketExperiment extends Experiment<TwoBucketExperiment.Cohort> {

    public enum Cohort {
        status_quo,
        enabled
    }

    public TwoBucketExperiment(String name) {
        super(name, Cohort.class, Cohort.status_quo);
    }
}
