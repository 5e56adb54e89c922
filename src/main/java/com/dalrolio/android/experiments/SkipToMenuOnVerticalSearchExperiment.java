package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.Experiment;

/**
 * Experiment for verticalizing Yelp Search, which skips the search results page and lands directly
 * on the menu page when submitting a vertical search.
 */
public final class SkipToMenuOnVerticalSearchExperiment extends Experiment<SkipToMenuOnVerticalSearchExperiment.Cohort> {

  public enum Cohort {
    status_quo,
    internal_release,
    enabled
  }

  public SkipToMenuOnVerticalSearchExperiment() {
    super("txn.android.skip_to_menu_on_vertical_search", Cohort.class, Cohort.status_quo);
  }

  /**
   * Only enabled counts. internal_release gives false here, like status_quo.
   */
  public boolean isSkipEnabled() {
    return isCohort(Cohort.enabled);
  }
}
