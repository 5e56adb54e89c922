package com.dalrolio.android.appdata.experiment;

import com.dalrolio.bunsen.BunsenService;

/**
 * An experiment and the user's cohort in it. A subclass that draws its own cohort overrides
 * pickCohort; the draw is made once and kept. Without a draw the cohort is the one the experiment
 * service assigns, or the default cohort when it assigns none.
 */
public class Experiment<E extends Enum<E>> {

    /** Whether the share sheet offers direct share targets (logged with each share). */
    public static final TwoBucketExperiment DIRECT_SHARE = new TwoBucketExperiment("growth.android.direct_share");

    private final String experimentName;
    private final Class<? extends E> cohortClass;
    private final E defaultCohort;

    private E drawnCohort;
    private boolean drawn;

    public Experiment(String experimentName, Class<? extends E> cohortClass) {
        this(experimentName, cohortClass, null);
    }

    @SuppressWarnings("unchecked")
    public Experiment(String experimentName, Class<? extends E> cohortClass, Enum<E> defaultCohort) {
        this.experimentName = experimentName;
        this.cohortClass = cohortClass;
        this.defaultCohort = (E) defaultCohort;
    }

    /**
     * The local draw. Returns null here: the experiment draws nothing and takes the service's
     * assignment.
     */
    protected E pickCohort() {
        return null;
    }

    /**
     * Reads an assigned cohort name: the constant of that name, else the default cohort.
     */
    protected E parseCohort(String assignedCohort) {
        if (assignedCohort != null && cohortClass != null) {
            for (E cohort : cohortClass.getEnumConstants()) {
                if (cohort.name().equals(assignedCohort)) {
                    return cohort;
                }
            }
        }
        return defaultCohort;
    }

    public E getCohort() {
        E cohort = getDrawnCohort();
        if (cohort != null) {
            return cohort;
        }
        return parseCohort(BunsenService.getInstance().getAssignment(experimentName));
    }

    /** The cohort, under the name some screens call. */
    public E cohort() {
        return getCohort();
    }

    private synchronized E getDrawnCohort() {
        if (!drawn) {
            drawnCohort = pickCohort();
            drawn = true;
        }
        return drawnCohort;
    }

    public String getExperimentName() {
        return experimentName;
    }

    /** The name of the user's cohort, or null when there is none. */
    public String getCohortName() {
        E cohort = getCohort();
        return cohort == null ? null : cohort.name();
    }

    public boolean isInCohort(E cohort) {
        return cohort != null && cohort == getCohort();
    }

    public boolean isCohort(E cohort) {
        return isInCohort(cohort);
    }

    public boolean isEnabled(E cohort) {
        return isInCohort(cohort);
    }

    @SafeVarargs
    public final boolean isAnyCohort(E... cohorts) {
        E current = getCohort();
        for (E cohort : cohorts) {
            if (cohort != null && cohort == current) {
                return true;
            }
        }
        return false;
    }

    @SafeVarargs
    public final boolean isInAnyCohort(E... cohorts) {
        return isAnyCohort(cohorts);
    }

    @SafeVarargs
    public final boolean isInCohorts(E... cohorts) {
        return isAnyCohort(cohorts);
    }
}
