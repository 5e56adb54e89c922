package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.Experiment;

public final class BottomStickyRAQForServicesExperiment extends Experiment<BottomStickyRAQForServicesExperiment.Cohort> {
    /**
     * Constructor for the default cohort
     */
    public BottomStickyRAQForServicesExperiment() {
        super("rx.android.sticky_raq_for_services_v1", Cohort.class, Cohort.sticky_raq_for_services_status_quo);
    }

    /**
     * Cohorts for the experiment :
     * 1. Sticky RAQ for Services SQ
     * 2. Sticky RAQ for Services SQ AA
     * 3. Half blue CTA button
     * 4. Full blue CTA button
     */
    public enum Cohort {
        sticky_raq_for_services_status_quo,
        sticky_raq_for_services_status_quo_aa,
        sticky_raq_for_services_half_blue,
        sticky_raq_for_services_full_blue
    }

    /**
     * True for either blue CTA cohort. Both status quo cohorts, including the AA one, give false.
     */
    public boolean isAnyBlueEnabled() {
        return isAnyCohort(Cohort.sticky_raq_for_services_half_blue,
                Cohort.sticky_raq_for_services_full_blue);
    }

}
