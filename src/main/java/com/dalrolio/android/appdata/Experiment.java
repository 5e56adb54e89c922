/*
 * Maps each experiment constant to its cohorts and to the classes it affects, and resolves the
 * cohort for a class from a preferences file named "Experiment", keyed by the constant's name. A
 * stored name that matches no cohort, or is absent, falls back to the default cohort, which is
 * looked up at construction from the name given to the constructor. Callers ask per class, either
 * one experiment at a time or for every constant whose class list holds that class, optionally
 * keeping only themed cohorts. New assignments go to an update task aimed at the same file.
 */
package com.dalrolio.android.appdata;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dalrolio.android.ui.activities.media.ActivityMediaContributionDelegate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public enum Experiment {
    none("") {
        public ExperimentCohort[] getCohorts() {
            return new ExperimentCohort[0];
        }

        public Class[] getClasses() {
            return new Class[0];
        }
    },
    mobile_android_combined_photo_library("status_quo") {
        public ExperimentCohort[] getCohorts() {
            return new ExperimentCohort[]{ExperimentCohort.forName("status_quo"), ExperimentCohort.forName("enabled")};
        }

        public Class[] getClasses() {
            return new Class[]{ActivityMediaContributionDelegate.class};
        }
    };
    
    private final ExperimentCohort defaultCohort;

    protected abstract Class[] getClasses();

    protected abstract ExperimentCohort[] getCohorts();

    Experiment(String defaultCohortName) {
        // defaultCohort is still null here, so an unmatched name leaves it null
        this.defaultCohort = getCohort(defaultCohortName);
    }

    /**
     * Scans the cohorts and returns the first whose name equals cohortName. TextUtils.equals
     * treats two nulls as equal, so a null name matches only a cohort with a null name; otherwise
     * the default cohort is returned.
     */
    protected ExperimentCohort getCohort(String cohortName) {
        ExperimentCohort[] cohorts = getCohorts();
        int length = cohorts.length;
        for (int i = 0; i < length; i++) {
            ExperimentCohort cohort = cohorts[i];
            if (TextUtils.equals(cohort.name, cohortName)) {
                return cohort;
            }
        }
        return this.defaultCohort;
    }

    public static final ArrayList<ExperimentCohort> getCohortsForAllExperiments(Class cls) {
        SharedPreferences preferences = AppData.instance().getSharedPreferences("Experiment", 0);
        ArrayList<ExperimentCohort> cohorts = new ArrayList();
        Experiment[] experiments = values();
        int length = experiments.length;
        for (int i = 0; i < length; i++) {
            Experiment experiment = experiments[i];
            if (experiment.appliesToClass(cls)) {
                // Each applicable experiment adds one entry, in enum declaration order, read from
                // its own preference key.
                cohorts.add(experiment.getCohort(preferences.getString(experiment.name(), null)));
            }
        }
        return cohorts;
    }

    public ExperimentCohort getCohortForClass(Class cls) {
        // Null here means the class is outside this experiment, which differs from the default
        // cohort returned for a missing preference.
        return appliesToClass(cls) ? getCohort(getCohortNameFromPreferences()) : null;
    }

    public boolean appliesToClass(Class cls) {
        boolean applies = false;
        for (Class c : getClasses()) {
            if (c.equals(cls)) {
                applies = true;
                break;
            }
        }
        return applies;
    }

    public boolean isDefaultCohort(Class cls) {
        return this.defaultCohort.equals(getCohortForClass(cls));
    }

    public static final ArrayList<ThemedCohort> getThemedCohortsForAllExperiments(Class cls) {
        ArrayList<ExperimentCohort> cohorts = getCohortsForAllExperiments(cls);
        ArrayList<ThemedCohort> themes = new ArrayList();
        Iterator it = cohorts.iterator();
        while (it.hasNext()) {
            ExperimentCohort cohort = (ExperimentCohort) it.next();
            // instanceof is false for null, so null entries from the lookup are dropped here.
            if (cohort instanceof ThemedCohort) {
                themes.add((ThemedCohort) cohort);
            }
        }
        return themes;
    }

    public static final void updateExperiments(Context context, Map<String, String> experimentToCohort) {
        new SharedPreferencesUpdateTask("Experiment", experimentToCohort).start(new Context[]{context});
    }

    protected String getCohortNameFromPreferences() {
        return AppData.instance().getSharedPreferences("Experiment", 0).getString(name(), null);
    }
}
