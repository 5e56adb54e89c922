package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.CohortExperiment;

/**
 * Three-cohort CohortExperiment whose helper treats enabled and whitelist alike.
 */
public class NewBusinessPageExperiment
  extends CohortExperiment<NewBusinessPageExperiment.Cohort>
{
  public NewBusinessPageExperiment()
  {
    super("rx.android.new_biz_page", Cohort.class, Cohort.status_quo);
  }
  
  /**
   * True for enabled and whitelist; false for status_quo.
   */
  public boolean isNewBusinessPageEnabled()
  {
    return (isInCohort(Cohort.enabled)) || (isInCohort(Cohort.whitelist));
  }
  
  public static enum Cohort
  {
    status_quo,  enabled,  whitelist;
  }
}
