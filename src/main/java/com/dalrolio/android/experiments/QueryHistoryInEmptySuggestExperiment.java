package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.Experiment;

/**
 * An experiment for controlling query history inclusion in empty suggests for Yelp's auto suggest page
 */
public final class QueryHistoryInEmptySuggestExperiment
        extends Experiment<QueryHistoryInEmptySuggestExperiment.Cohort> {

    /**
     * Constructor for the default cohort
     */
    public QueryHistoryInEmptySuggestExperiment() {
        // The default empty_suggest_status_quo is the control. Only empty_suggest_enabled is the
        // other cohort.
        super("searchux.android.query_history_in_empty_suggest",
              Cohort.class, Cohort.empty_suggest_status_quo);
    }

    public enum Cohort {
        empty_suggest_status_quo,
        empty_suggest_enabled
    }
}
