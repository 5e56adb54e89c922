/*
 * Declares the three cohorts of the check-in mentions experiment and gives CohortExperiment its
 * key, the Cohort class and status_quo.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.CohortExperiment;

public class CheckInTagsExperiment
  extends CohortExperiment<CheckInTagsExperiment.Cohort>
{
  public CheckInTagsExperiment()
  {
    super("growth.mobile.check_in_mentions", Cohort.class, Cohort.status_quo);
  }
  
  public static enum Cohort
  {
    status_quo,  status_quo_2,  checkin_tag;
  }
}
