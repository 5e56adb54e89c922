/*
 * Three-cohort CohortExperiment whose helper reports whether the user is outside status_quo.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.CohortExperiment;

public class MomentsCheckInExperiment
  extends CohortExperiment<MomentsCheckInExperiment.Cohort>
{
  public MomentsCheckInExperiment()
  {
    super("contributions.android.moments_checkin_experiment", Cohort.class, Cohort.status_quo);
  }
  
  /**
   * True for both internal and enabled.
   */
  public boolean isMomentsCheckInEnabled()
  {
    return !isInCohort(Cohort.status_quo);
  }
  
  public static enum Cohort
  {
    status_quo,  internal,  enabled;
  }
}
