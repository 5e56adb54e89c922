package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.CohortExperiment;

/**
 * Two-cohort CohortExperiment for promotional push; with no helpers, callers compare cohorts
 * directly.
 */
public class PromotionalPushExperiment
  extends CohortExperiment<PromotionalPushExperiment.Cohort>
{
  public PromotionalPushExperiment()
  {
    super("growth.notifications.promotional_push_activity", Cohort.class, Cohort.promotional_push_status_quo);
  }
  
  public static enum Cohort
  {
    promotional_push_status_quo,  promotional_push_treatment;
  }
}
