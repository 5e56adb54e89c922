package com.dalrolio.android.namespacedexperiment;

/**
 * An experiment in a namespace, whose cohort is fixed when it is built.
 */
public class NamespacedExperiment<E extends Enum<E>> {

    private final E cohort;

    public NamespacedExperiment(E cohort) {
        this.cohort = cohort;
    }

    public E getCohort() {
        return cohort;
    }

    public boolean isInCohort(E cohort) {
        return cohort != null && cohort == this.cohort;
    }

    /** The cohort's name, as the experiment is reported with a screen's events. */
    public String getParameterValue() {
        return cohort.name();
    }
}
