/*
 * Four-cohort CohortExperiment with two status-quo cohorts and one helper that groups the
 * remaining two.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.CohortExperiment;

public class MenuAutocompleteExperiment
  extends CohortExperiment<MenuAutocompleteExperiment.Cohort>
{
  /**
   * Package-private, so only code in this package can create the experiment.
   */
  MenuAutocompleteExperiment()
  {
    super("contributions.android.caption_autocomplete_experiment_v2", 
      Cohort.class, Cohort.status_quo_1);
  }
  
  /**
   * True for enabled and internal; both status_quo cohorts give false.
   */
  public boolean isAutocompleteEnabled()
  {
    return (isInCohort(Cohort.enabled)) || (isInCohort(Cohort.internal));
  }
  
  public static enum Cohort
  {
    status_quo_1,  status_quo_2,  enabled,  internal;
  }
}
