/*
 * Defines a two-cohort experiment under a fixed key, giving the base class the Cohort type and
 * status_quo.
 */
package com.dalrolio.android.appdata.experiment;

public class PhoneNumberSignupOpportunityExperiment extends Experiment<PhoneNumberSignupOpportunityExperiment.Cohort> {

    public enum Cohort {
        status_quo,
        phone_number
    }

    public PhoneNumberSignupOpportunityExperiment() {
        super("mobile.android.phone_number_signup_opportunity", Cohort.class, Cohort.status_quo);
    }
}
