/*
 * Two-cohort experiment declaration: the base class receives its key, the Cohort enum and
 * new_user_email_status_quo; no enabled check is defined here.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.BaseExperiment;

public class NewUserEmailExperiment extends BaseExperiment<NewUserEmailExperiment.Cohort> {

    public NewUserEmailExperiment() {
        super("growth.notifications.new_user_email", Cohort.class, Cohort.new_user_email_status_quo);
    }


    public static enum Cohort {
        new_user_email_status_quo,
        new_user_email_treatment
    }
}
