/*
 * Declares a four-cohort experiment defaulting to status_quo; its helper combines the cohort with
 * the app's current locale.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.experiment.Experiment;

import java.util.Locale;

public final class PersonalPreferencesExperiment extends Experiment<PersonalPreferencesExperiment.Cohort> {

    /**
     * Constructor for the default cohort
     */
    public PersonalPreferencesExperiment() {
        super("searchux.android.personal_preferences_external", Cohort.class, Cohort.status_quo);
    }

    public static enum Cohort {
        status_quo,
        enabled_with_ranking,
        enabled_no_ranking,
        dark_launch
    }

    public boolean isEnabledForUsLocale() {
        // Both conditions must hold: an enabled cohort, and a locale equal to Locale.US.
        // Locale.equals also compares any variant or script, so a plain English locale without the
        // US country gives false, as do dark_launch and status_quo.
        return (isCohort(Cohort.enabled_with_ranking) || isCohort(Cohort.enabled_no_ranking))
                && Locale.US.equals(AppData.instance().getLocaleSettings().locale);
    }
}
