/*
 * Three-cohort CohortExperiment whose helper folds whitelist and enabled into a single holdback
 * flag.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.CohortExperiment;

public class ContributionsHoldbackExperiment
  extends CohortExperiment<ContributionsHoldbackExperiment.Cohort>
{
  public ContributionsHoldbackExperiment()
  {
    super("contributions.android.master_holdback", Cohort.class, Cohort.status_quo);
  }
  
  /**
   * True for enabled and whitelist; only status_quo gives false.
   */
  public boolean isHoldbackEnabled()
  {
    return (isInCohort(Cohort.enabled)) || (isInCohort(Cohort.whitelist));
  }
  
  public static enum Cohort
  {
    status_quo,  whitelist,  enabled;
  }
}
